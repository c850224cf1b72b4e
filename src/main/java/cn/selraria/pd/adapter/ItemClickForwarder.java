/*
 * Forwards a tap on a personal-centre row to the adapter, using the number stored in the row's tag
 * as the action.
 */
package cn.selraria.pd.adapter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final PersonalCenterAdapter adapter;

    ItemClickForwarder(PersonalCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is turned into text and parsed, so it must hold an integer such as 3.
        adapter.performItemAction(Integer.valueOf(String.valueOf(view.getTag())));
    }
}
