/*
 * Click handler that requests a login code from the view only when the view reports the phone
 * number as valid.
 */
package cn.selraria.pd.view;

import android.view.View;

class LoginGetCodeClickListener implements View.OnClickListener {
    final LoginByPhoneView loginView;

    LoginGetCodeClickListener(LoginByPhoneView loginView) {
        super();
        this.loginView = loginView;
    }

    public void onClick(View view) {
        if(this.loginView.checkPhoneValid()) {
            this.loginView.getActivitionCode();
        }
    }
}
