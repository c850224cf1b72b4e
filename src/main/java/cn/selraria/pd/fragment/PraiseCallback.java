/*
 * Handles the reply to a praise request for one atlas card. The card ref is captured at
 * construction, so the reply updates that card even if other rows were bound in the meantime. When
 * the reply has contents, the card's AtlasInfoVo is updated first and then the views are redrawn
 * from it. A reply without contents, or a network failure, only shows a toast.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.IndexPraiseResult;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ToastUtil;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;

import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * Applies a praise response to the atlas card whose praise was clicked, updating its praise count
 * and the avatars of the users who praised it.
 */
class PraiseCallback extends HttpCallback<String> {
    final IndexDynamic dynamic;

    /**
     * Card ref from the fragment's atlas map; clubNameView shows the praise count and
     * picturesLayout holds the praiser avatars.
     */
    final IndexDynamic.AtlasCardRef atlasCardRef;

    PraiseCallback(IndexDynamic dynamic, IndexDynamic.AtlasCardRef atlasCardRef) {
        this.dynamic = dynamic;
        this.atlasCardRef = atlasCardRef;
    }

    @Override
    public void onSuccess(HttpResponse2<String> responseInfo) {
        IndexPraiseResult praiseResult = JsonUtil.getGson().fromJson(responseInfo.result, IndexPraiseResult.class);
        if (praiseResult.contents != null) {
            int praiseNum = praiseResult.contents.praiseNum;
            AtlasInfoVo atlasInfoVo = praiseResult.contents.dynamicInfo.getAtlasInfo();
            // The avatar layout is emptied before showPraiseUsers gets it back with the new user
            // list.
            atlasCardRef.picturesLayout.removeAllViews();
            // The model is updated before the views, and the count text is read back from the
            // model, so the screen and the stored value agree. For example, praiseNum 7 is shown
            // as "7".
            atlasCardRef.info.getAtlasInfo().setPraiseNum(praiseNum);
            atlasCardRef.info.getAtlasInfo().setPraiseUserList(atlasInfoVo.getPraiseUserList());
            atlasCardRef.clubNameView.setText(String.valueOf(atlasCardRef.info.getAtlasInfo().getPraiseNum()));
            List<UserInfoVo> praiseUserList = atlasCardRef.info.getAtlasInfo().getPraiseUserList();
            this.dynamic.showPraiseUsers(atlasCardRef.picturesLayout, praiseUserList);
        } else {
            // Without contents, only the response message is shown.
            ToastUtil.showToast(this.dynamic.getActivity(), praiseResult.message);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure shows the generic http_error string instead of a server message.
        ToastUtil.showToast(this.dynamic.getActivity(), R.string.http_error);
    }
}
