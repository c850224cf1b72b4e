/*
 * Handles the reply to the club-info request sent by the recommendation adapter: on success it
 * takes the first club in the result and opens the club detail screen with it.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;

class ClubInfoCallback extends ResponseCallback {
    final AdRecommendAdapter adapter;

    ClubInfoCallback(AdRecommendAdapter adapter, int request) {
        super(request);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultClubGetClubInfo resultClubGetClubInfo = (ResultClubGetClubInfo) object;
            // A null reply or a null or empty list opens nothing; when several clubs come back,
            // only index 0 is used.
            if (resultClubGetClubInfo.contents.clubInfoList != null && !resultClubGetClubInfo.contents.clubInfoList.isEmpty()) {
                ClubInfoVo clubInfoVo = resultClubGetClubInfo.contents.clubInfoList.get(0);
                Intent intent = new Intent(adapter.context, ClubDetailActivity.class);
                intent.putExtra("is_result", false);
                intent.putExtra("club_info", clubInfoVo);
                adapter.context.startActivity(intent);
            }
        }
    }
}
