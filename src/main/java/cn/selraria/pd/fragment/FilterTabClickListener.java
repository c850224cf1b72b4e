/*
 * Toggles the filter panel from the two tab check boxes: checking one unchecks the other, shows
 * the panel and loads that tab's options, and unchecking hides the panel. A tap on the filter
 * content area also hides it.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class FilterTabClickListener implements View.OnClickListener {
    final IndexGround ground;

    FilterTabClickListener(IndexGround ground) {
        this.ground = ground;
    }

    @Override
    public void onClick(View v) {
                        /*
                         * 筛选器显示与隐藏处理
                         */
        int viewId = v.getId();
        if (viewId == ground.nearbyCheckBox.getId()) {
            // Clearing the other tab first means only one tab stays checked after this click.
            ground.projectCheckBox.setChecked(false);
            if (ground.nearbyCheckBox.isChecked()) {
                ground.showFilter();
                ground.loadNearbyFilter();
            } else {
                ground.hideFilter();
            }
        } else if (viewId == ground.projectCheckBox.getId()) {
            ground.nearbyCheckBox.setChecked(false);
            if (ground.projectCheckBox.isChecked()) {
                ground.showFilter();
                ground.loadProjectFilter();
            } else {
                ground.hideFilter();
            }
        } else if (viewId == ground.filterContent.getId()) {
            ground.hideFilter();
        }
    }
}
