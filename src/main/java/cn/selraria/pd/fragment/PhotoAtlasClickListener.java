/*
 * Click handler on a photo-type feed row: opens the dynamic detail screen, passing the atlas id as
 * dynamic_id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.DynamicDetailActivity;

class PhotoAtlasClickListener implements View.OnClickListener {
    final PersonalDynamicFragment.AtlasViewHolder holder;
    private final DynamicInfoVo dynamicInfo;

    PhotoAtlasClickListener(PersonalDynamicFragment.AtlasViewHolder holder, DynamicInfoVo dynamic) {
        this.holder = holder;
        this.dynamicInfo = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamicInfo.getAtlasInfo().getAtlasId());
        // Request code 0x1f44 separates this return from the 0x1002 club and 0x1003 event results.
        this.holder.fragment.startActivityForResult(intent, 0x1f44);
    }
}
