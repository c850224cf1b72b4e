/*
 * Finishes the photo publish screen once an atlas has been created. The result intent always
 * carries refresh=true and the new atlas when one is returned.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.selraria.pd.remote.response.ResultAtlasUserCreateAtlas;

import app.api.ResponseCallback;

class AtlasCreateCallback extends ResponseCallback {

    final PublishPhotoActivity.AtlasUploadThread owner;

    AtlasCreateCallback(PublishPhotoActivity.AtlasUploadThread owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int resultCode) {
        super.onFailureCode(resultCode);
        // On failure only the loading dialog is closed; the screen stays open.
        owner.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        // A null object leaves the dialog and the screen as they are.
        if (object != null) {
            ResultAtlasUserCreateAtlas result = (ResultAtlasUserCreateAtlas) object;
            AtlasInfoVo atlasInfo = result.contents.AtlasInfo;
            owner.activity.loadingDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            if (atlasInfo != null) {
                intent.putExtra("atls_info", atlasInfo);
            }

            // The result code reports whether the owner had an activity set: 4097 when it did,
            // 4098 when it did not.
            if (owner.activity.activity != null) {
                owner.activity.setResult(4097, intent);
            } else {
                owner.activity.setResult(4098, intent);
            }
            owner.activity.finish();
        }
    }
}
