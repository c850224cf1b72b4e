/*
 * Loads the user's clubs for MainActivity's club picker. On success it builds one list with
 * FragmentClub.buildClubList and shows a no-data toast when that list is empty; otherwise it
 * passes the list and the stored type to showClubPicker. A failure code goes to ResponseCallback
 * first and is then reported with a long toast.
 */
package cn.selraria.pd.activity;

import android.widget.Toast;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.fragment.FragmentClub;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;

import java.util.List;

class MyClubInfoCallback extends ResponseCallback {
    final MainActivity activity;
    /**
     * Fixed at construction and handed unchanged to showClubPicker.
     */
    private final int type;
    
    MyClubInfoCallback(MainActivity activity, int requestCode, int type) {
        super(requestCode);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailureCode(int code) {
        super.onFailureCode(code);
        Toast.makeText(activity.getApplicationContext(), "获取已加入俱乐部信息失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultClubShowMyClubInfo response = (ResultClubShowMyClubInfo) result;
            List allClubs = FragmentClub.buildClubList(
                    response.contents);
            
            if (allClubs.size() == 0) {
                Toast.makeText(activity.getApplicationContext(),
                        R.string.fragment_club_content_nodata_desctop, Toast.LENGTH_LONG).show();
            } else {
                activity.showClubPicker(allClubs, type);
            }
        }
    }
}
