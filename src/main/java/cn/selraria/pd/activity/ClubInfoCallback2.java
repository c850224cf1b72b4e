/*
 * Handles the club-list response for the dynamic screen. It appends created clubs, then joined
 * clubs, to activity.clubs, and then opens the club picker.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;

import app.api.ResponseCallback;

class ClubInfoCallback2 extends ResponseCallback {
    final PersonalCenterDynamicActivity activity;

    ClubInfoCallback2(PersonalCenterDynamicActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultClubShowMyClubInfo resul = (ResultClubShowMyClubInfo) result;
            // Either list may be null and is then skipped. Created clubs go first, and that fixes
            // the order ClubPhotoItemClickListener indexes into.
            if (resul.contents.createClubInfoList != null) {
                activity.clubs.addAll(resul.contents.createClubInfoList);
            }
            if (resul.contents.joinClubInfoList != null) {
                activity.clubs.addAll(resul.contents.joinClubInfoList);
            }

            activity.showClubPicker();
        }
    }
}
