/*
 * Opens ClubDetailActivity for one club row. Each row gets its own listener, which holds that
 * row's club, and the club is sent as the "club_info" extra.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;

class ClubItemClickListener implements View.OnClickListener {
    private final ClubInfoVo clubInfo;
    final ClubListAdapter owner;

    ClubItemClickListener(ClubListAdapter clublistadapter, ClubInfoVo clubinfovo) {
        owner = clublistadapter;
        clubInfo = clubinfovo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, ClubDetailActivity.class);
        intent.putExtra("club_info", clubInfo);
        // The fragment starts the activity, not the adapter, so the result with request code 4097
        // comes back to FragmentClub.
        owner.owner.startActivityForResult(intent, 4097);
    }
}
