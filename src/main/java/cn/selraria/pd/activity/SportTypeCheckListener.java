/*
 * Checkbox listener for one item in the sport type list. It copies each check change into its
 * SportTypeItem, so the adapter's items hold the selection that submitting and returning the
 * result later read.
 */
package cn.selraria.pd.activity;

import android.widget.CompoundButton;

class SportTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PersonSelectSportTypeActivity.SportTypeAdapter owner;

    SportTypeCheckListener(PersonSelectSportTypeActivity.SportTypeAdapter owner, SportTypeItem item) {
        this.owner = owner;
        this.item = item;
    }

    private final SportTypeItem item;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        item.setChecked(b);
    }
}
