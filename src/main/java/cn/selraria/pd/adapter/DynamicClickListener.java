/*
 * Opens the detail screen for one dynamic when its row is tapped, passing that dynamic's atlas id.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.activity.DynamicDetailActivity;

class DynamicClickListener implements View.OnClickListener {
    final DynamicEventAdapter outer;

    private final AtlasUserMerge merge;

    DynamicClickListener(final DynamicEventAdapter outer, final AtlasUserMerge merge) {
        this.outer = outer;
        this.merge = merge;
    }

    @Override
    public void onClick(final View v) {
        // Starts from the adapter's context, so that context must be set before any click.
        final Intent dynamicDetailIntent = new Intent(outer.context, DynamicDetailActivity.class);
        // The id comes from the AtlasUserMerge captured at bind time, so later list changes do not
        // redirect the click.
        dynamicDetailIntent.putExtra("dynamic_id", merge.getAtlasId());
        outer.context.startActivity(dynamicDetailIntent);
    }
}
