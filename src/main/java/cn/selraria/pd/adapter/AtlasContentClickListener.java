/*
 * Opens the dynamic detail screen for one atlas item when its text is tapped, passing the atlas id
 * under "dynamic_id".
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.selraria.pd.activity.DynamicDetailActivity;

// 动态内容点击事件监听
class AtlasContentClickListener implements View.OnClickListener {

    final ClubAtlasAdapter owner;

    /**
     * Captured when the row is bound, so the tap uses this item object rather than looking the row
     * up again.
     */
    private final AtlasUserActivityMergeVo item;

    AtlasContentClickListener(ClubAtlasAdapter owner,AtlasUserActivityMergeVo item) {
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
