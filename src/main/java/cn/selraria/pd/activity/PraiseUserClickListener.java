/*
 * Opens CustomCenterActivity for the user whose id is the clicked view's tag. When that id is the
 * local user's own, the click does nothing.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.util.UserInfoStore;

class PraiseUserClickListener implements View.OnClickListener {
    final PraiseResponseCallback owner;
    
    PraiseUserClickListener(PraiseResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
         // The tag's string form must parse as a long, or Long.valueOf throws.
         String  user_id = String.valueOf(v.getTag());
         if(Long.valueOf(user_id) != UserInfoStore.getInstance().loadLocalUserInfo(owner.activity).userId){
         Intent i = new Intent(owner.activity,CustomCenterActivity.class);
         i.putExtra("USER_ID", Long.valueOf(user_id));
         owner.activity.startActivity(i);
         }
         
    }
}
