/*
 * Handles a pick in MainActivity's club action sheet: it looks up the chosen club and opens the
 * publish screen that matches the activity's pendingType.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import widget.ActionSheetDialog;

class ClubPickListener implements ActionSheetDialog.ActionSheetItemListener {
    final MainActivity activity;
    
    ClubPickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(int position, String item) {
        // Position is treated as one-based, so position 1 maps to clubs.get(0).
        ClubInfoVo vo = (ClubInfoVo) activity.clubs.get(position - 1);
        Intent i = null;
        if (activity.pendingType == 101) {
            i = new Intent(activity.getApplicationContext(), PublishActivityActivity.class);
            i.putExtra("club_info", vo);
            i.putExtra("activity_id", "MainActivity");
        } else if (activity.pendingType == 102) {
            i = new Intent(activity.getApplicationContext(), PublishPhotoActivity.class);
            i.putExtra("club_info", vo);
        } else {
            // A pendingType other than 101 or 102 starts nothing.
            return;
        }
            
        activity.startActivity(i);
    }
}
