/*
 * Turns a my-club-info response into a club picker on GroundDetailActivity. It rebuilds
 * activity.clubList from the created clubs followed by the joined clubs. It then shows an
 * ActionSheet that lists clubList.clubNames and sends the choice to the activity's
 * photoSheetListener.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;
import cn.selraria.pd.view.ActionSheet;

class ClubInfoCallback extends ResponseCallback {
   
    final GroundDetailActivity activity;
    
    ClubInfoCallback(GroundDetailActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result keeps the previous clubList and shows no sheet.
        if (result != null) {
            ResultClubShowMyClubInfo response = (ResultClubShowMyClubInfo) result;
            activity.clubList = activity.new ClubList();
            activity.clubList.addAll(response.contents.createClubInfoList);
            activity.clubList.addAll(response.contents.joinClubInfoList);
            activity.setTheme(R.style.ActionSheetStyleIOS7);
            ActionSheet.create(activity,
                activity.getSupportFragmentManager()) .setCancelTitle(R.string.cancel)
                .setItems(activity.clubList.clubNames.toArray(new String[activity.clubList.clubNames.size()]))
                .setCancelable(true).setListener(activity.photoSheetListener).show();
        }
    }
}
