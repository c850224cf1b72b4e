/*
 * Dispatches clicks on the club search screen. Cancel closes the screen, and clear empties the
 * query and reruns the search. The type label opens a popup under the title, and the popup's two
 * items switch between club and activity results.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;

class ClubSearchClickListener implements View.OnClickListener {
    final ClubSearchActivity activity;

    ClubSearchClickListener(ClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                activity.finish();
                break;
            case R.id.search_clear:
                // Setting empty text also fires ClubSearchTextWatcher, which hides the clear
                // button before the search refreshes.
                activity.searchEdit.setText("");
                activity.refreshSearch();
                break;
            case R.id.id_search_type:
                activity.typePopup.showAsDropDown(activity.titleView);
                break;
            case R.id.pop_item_1:
                // The label copies the chosen item's text, and the popup is dismissed before the
                // fragment swap.
                activity.typeText.setText(activity.clubItem.getText().toString());
                activity.typePopup.dismiss();
                activity.switchFragment(activity.getClubFragment());
                break;
            case R.id.pop_item_2:
                activity.typeText.setText(activity.activityItem.getText().toString());
                activity.typePopup.dismiss();
                activity.switchFragment(activity.getActivityFragment());
                break;
            default:
                break;
        }
    }
}
