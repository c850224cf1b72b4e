/*
 * Opens dynamic detail when a HorScrollView reports a single click, passing the atlas id of the
 * AtlasUserMerge captured at bind time.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.view.HorScrollView;

/**
 * Uses HorScrollView's single-click callback, not View.OnClickListener, and starts the same screen
 * with the same dynamic_id extra as DynamicClickListener.
 */
class DynamicScrollClickListener implements HorScrollView.OnSingleClickListener {
    final DynamicEventAdapter outer;

    @Override
    public void onSingleClick(final View view) {
        final Intent dynamicDetailIntent = new Intent(outer.context, DynamicDetailActivity.class);

        dynamicDetailIntent.putExtra("dynamic_id", merge.getAtlasId());
        outer.context.startActivity(dynamicDetailIntent);
    }

    private final AtlasUserMerge merge;

    DynamicScrollClickListener(final DynamicEventAdapter outer, final AtlasUserMerge merge) {
        this.outer = outer;
        this.merge = merge;
    }
}
