/*
 * Switches the main screen between its normal tab bar and its pop-up menu when the add toggle is
 * checked or unchecked. It works directly on MainActivity's fields: it animates the toggle, hides
 * or shows the four tab views, recolours tabGroup and addCopyView, shows or hides popLayout with a
 * 400 ms fade, and slides popGrid. Each step picks its resource from isChecked, so one method
 * drives both directions. It ends by refreshing the home fragment, which must be a Page1Fragment.
 */
package cn.selraria.pd.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import cn.selraria.pd.R;
import cn.selraria.pd.fragment.Page1Fragment;

class AddButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final MainActivity activity;
    
    AddButtonCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // animate add button
        int resId = isChecked ? R.anim.index_bar_addbtn_forward : R.anim.index_bar_addbtn_reverse;
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), resId);
        activity.addCheckBox.startAnimation(anim);
        
        // hide/show tab info
        int visibility = isChecked ? View.INVISIBLE : View.VISIBLE;
        activity.homeTab.setVisibility(visibility);
        activity.clubTab.setVisibility(visibility);
        activity.chatTab.setVisibility(visibility);
        activity.mineTab.setVisibility(visibility);
        
        // change bgcolor
        resId = isChecked ? R.color.white : R.color.table_bar_bg_nomal;
        activity.tabGroup.setBackgroundResource(resId);
        activity.addCopyView.setBackgroundResource(resId);
        
        // show/hide popup panel
        visibility = isChecked ? View.VISIBLE : View.GONE;
        activity.popLayout.setVisibility(visibility);
        
        // from and to always mirror each other: checked gives 0 to 1, a fade in, and unchecked
        // gives 1 to 0, a fade out.
        float from = isChecked ? 0.0f : 1.0f;
        float to = 1.0f - from;

        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(400);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setStartOffset(0);
        alphaAnimation.setFillAfter(false); 
        activity.popLayout.startAnimation(alphaAnimation);
      
        // move up/down popup items
        resId = isChecked ? R.anim.index_bar_item_d2u : R.anim.index_bar_item_u2d;
        Animation cover_animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), resId);
        // Fill-after keeps popGrid at the slide's end position, unlike the fade above, whose alpha
        // is dropped once it ends.
        cover_animation.setFillAfter(true);
        activity.popGrid.startAnimation(cover_animation);

        ((Page1Fragment) activity.getHomeFragment()).refresh();
    }
    
}
