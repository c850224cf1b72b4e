/*
 * Every message, whatever its content, reloads the personal center's home page with the argument
 * true.
 */
package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

class PersonalCenterHandler extends Handler {
    final PersonalCenter center;

    PersonalCenterHandler(PersonalCenter center) {
        this.center = center;
    }

    @Override
    public void dispatchMessage(Message msg) {
        center.loadHomePage(true);
    }
}
