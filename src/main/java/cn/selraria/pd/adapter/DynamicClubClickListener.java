/*
 * Handles clicks on the title bar of a feed row. It looks up the DynamicViewTag that
 * DynamicListAdapter.getView stored under that title view, and when the entry has club info it
 * opens ClubDetailActivity. The activity gets a ClubInfoVo that carries only the club id and is
 * started for a result with request code 4098. The adapter's context must be a BaseActivity for
 * the cast to succeed.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.datatype.ClubInfo;
import cn.selraria.pd.datatype.DynamicInfo;

/**
 * 俱乐部Click
 */
class DynamicClubClickListener implements View.OnClickListener{
	final DynamicListAdapter outerAdapter;
	
	DynamicClubClickListener(DynamicListAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	@Override
	public void onClick(View v) {
		
		// The clicked view is the title layout, the same key getView registers, so the tag
		// describes whichever entry that recycled row showed most recently.
		DynamicListAdapter.DynamicViewTag tag = this.outerAdapter.viewTagMap.get(v);
		DynamicInfo info = tag.info;
		if(info != null)
		{
			ClubInfo clubInfo = info.getClubInfo();
			if(clubInfo != null)
			{
				ClubInfoVo club = new ClubInfoVo();
				club.setClubId(clubInfo.getClubId());
				
				Intent intent = new Intent(this.outerAdapter.context, ClubDetailActivity.class);
				intent.putExtra("club_info", club); 
				
				((BaseActivity)outerAdapter.context).startActivityForResult(intent, 
						4098);
			}
		}

	}

}
