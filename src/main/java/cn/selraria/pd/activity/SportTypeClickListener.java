/*
 * Click handler for the sport type screen. The back button closes the screen, and submit gathers
 * the ids of checked items and passes them to submitSportTypes.
 */
package cn.selraria.pd.activity;

import android.view.View;
import android.widget.Toast;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

class SportTypeClickListener implements View.OnClickListener {
    final PersonSelectSportTypeActivity activity;

    SportTypeClickListener(PersonSelectSportTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                activity.close();
                break;
            case R.id.submit:
                ArrayList<SportTypeItem> items = activity.sportAdapter.getItems();
                int size = items.size();
                // The check is on the item list, not on the selection: when items exist but none
                // is checked, an empty id list is still submitted.
                if (size == 0) {
                    ToastUtil.showToast(activity, R.string.choice_like_empty);
                } else {
                    ArrayList<Integer> sportList = new ArrayList<Integer>();
                    for (int i = 0; i < size; i++) {
                        if (items.get(i).isChecked()) {
                            sportList.add(items.get(i).getId());
                            // A long toast with each checked id is shown as that id is added.
                            Toast.makeText(activity, items.get(i).getId()+"", Toast.LENGTH_LONG).show();
                        }
                    }
                    //save user sport type list
                    activity.submitSportTypes(sportList);
                }
                break;
            default:
                break;
        }

    }
}
