/*
 * Opens the dynamic detail screen for one atlas item when its photo grid is tapped, sending the
 * same "dynamic_id" extra as the content listener, so both taps reach the same screen class.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.selraria.pd.activity.DynamicDetailActivity;

class AtlasPhotoClickListener implements View.OnClickListener {

    final ClubAtlasAdapter owner;

    private final AtlasUserActivityMergeVo item;

    AtlasPhotoClickListener(ClubAtlasAdapter owner,AtlasUserActivityMergeVo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", item.getAtlasInfo().getAtlasId());
        owner.context.startActivity(intent);
    }

}
