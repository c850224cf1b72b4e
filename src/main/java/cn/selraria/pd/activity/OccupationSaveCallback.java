/*
 * After the server accepts an occupation save, stores the company and profession text locally and
 * returns to the caller. The two profession names come from selectedProfession when one was
 * picked, and otherwise from the profile's existing first and second profession names. It then
 * finishes with result code 4098 and puts selectedProfession in the professinfo extra, even when
 * it is null.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.selraria.pd.util.UserInfoStore;

class OccupationSaveCallback extends ResponseCallback {
    final OccupationActivity activity;
    
    OccupationSaveCallback(OccupationActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result saves nothing and keeps the screen open.
        if (result != null) {
            if (activity.selectedProfession != null) {
                UserInfoStore.getInstance().saveProfession(
                        activity,
                        activity.companyNameEdit.getText().toString(),
                        activity.professionEdit.getText().toString(),
                        activity.selectedProfession.firstCodeName,
                        activity.selectedProfession.secondCodeName);
            } else {
                UserInfoStore.getInstance().saveProfession(
                        activity,
                        activity.companyNameEdit.getText().toString(),
                        activity.professionEdit.getText().toString(),
                        activity.userInfo.firstProfessionName,
                        activity.userInfo.secondProfessionName);
            }
            
            Intent intent = new Intent();
            intent.putExtra("professinfo", activity.selectedProfession);
            activity.setResult(4098, intent);
            activity.finish();
        }
    }
}
