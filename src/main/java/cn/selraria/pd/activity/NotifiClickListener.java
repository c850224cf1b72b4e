/*
 * Handles the top bar back button, which closes the screen, and the clear button, which clears the
 * notifications.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;

class NotifiClickListener implements View.OnClickListener {

    final SystemNotifiActivity owner;

    NotifiClickListener(SystemNotifiActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                owner.finish();
                break;
            case R.id.clear:
                owner.clearMessages();
                break;
            default:
                break;
        }
    }
}
