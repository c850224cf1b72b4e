/*
 * Turns a club-picker choice into a start of PublishPhotoActivity. It passes the chosen ClubInfoVo
 * as "club_info" and waits for a result under request code 4098.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import widget.ActionSheetDialog;

class ClubPhotoItemClickListener implements ActionSheetDialog.ActionSheetItemListener {
    final PersonalCenterDynamicActivity activity;

    ClubPhotoItemClickListener(PersonalCenterDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position, String name) {
        // Positions are one higher than list indices, so position 1 selects clubs.get(0).
        ClubInfoVo club = activity.clubs.get(position - 1);
        Intent publish = new Intent(activity.getApplicationContext(), PublishPhotoActivity.class);
        publish.putExtra("club_info", club);
        activity.startActivityForResult(publish, 4098);
    }
}
