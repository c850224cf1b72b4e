/*
 * Receives the club info response requested by openClubDetail and opens ClubDetailActivity for the
 * first club in the result, passing it under "club_info" with "is_result" set to false. A null
 * response, or a null or empty club list, opens nothing.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;

class ClubDetailCallback extends ResponseCallback {
    final SystemNotifyAdapter adapter;

    ClubDetailCallback(SystemNotifyAdapter adapter, int action) {
        super(action);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultClubGetClubInfo home = (ResultClubGetClubInfo) object;

            if (home.contents.clubInfoList != null && !home.contents.clubInfoList.isEmpty()) {
                ClubInfoVo res = home.contents.clubInfoList.get(0);
                Intent intent = new Intent(adapter.context, ClubDetailActivity.class);
                intent.putExtra("is_result", false);
                intent.putExtra("club_info", res);
                adapter.context.startActivity(intent);
            }
        }
    }
}
