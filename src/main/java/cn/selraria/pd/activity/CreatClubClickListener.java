/*
 * Handles clicks on the create-club form. Back finishes with false, the head image and sport type
 * open pickers for a result, and save hands off to the activity's save.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;

class CreatClubClickListener implements View.OnClickListener {
    final CreatClubActivity activity;

    CreatClubClickListener(CreatClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_index_btn_back:
                activity.finishWithResult(false);
                break;
            case R.id.create_club_head:
                Intent intent = new Intent(activity, ChoiceClubHeadActivity.class);
                // The head picker's reply returns under request code 4097.
                activity.startActivityForResult(intent, 4097);

                break;
            case R.id.creat_club_save:
                activity.save();
                break;
            case R.id.create_club_type:
                Intent sportType = new Intent(activity, SprotTypeActivity.class);
                // The type picker opens in single-selection mode with the current sportTypeId
                // passed in, and its reply comes back under request code 8001.
                sportType.putExtra("single_selection", true);
                sportType.putExtra("sprot_type", activity.sportTypeId);
                activity.startActivityForResult(sportType, 8001);
                break;
            default:
                break;
        }
    }
}
