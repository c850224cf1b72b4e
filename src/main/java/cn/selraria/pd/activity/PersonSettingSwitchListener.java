/*
 * Routes the settings switches for message notifications, ring and vibration to the chat SDK and
 * to local preferences. Each branch changes one flag on the activity's shared chatOptions and
 * pushes the whole object to EMChatManager. It then stores the same flag in SettingsHolder's
 * notify prefs, so the SDK and the saved settings stay in step.
 */
package cn.selraria.pd.activity;

import android.widget.CompoundButton;

import cn.selraria.pd.R;

import com.easemob.chat.EMChatManager;

import settings.SettingsHolder;

class PersonSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonSettingActivity activity;

    PersonSettingSwitchListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.recivermessage) {// 消息接受开关
            activity.chatOptions.setNotificationEnable(isChecked);
            // The full options object is sent, so the other two flags go with it in their current
            // state.
            EMChatManager.getInstance().setChatOptions(activity.chatOptions); // 环信请求
            SettingsHolder.getInstance().getNotifyPrefs().setMessageEnabled(isChecked);
        } else if (buttonView.getId() == R.id.ringcheckbox) {// 铃声开关
            activity.chatOptions.setNoticeBySound(isChecked);
            EMChatManager.getInstance().setChatOptions(activity.chatOptions); // 环信
            SettingsHolder.getInstance().getNotifyPrefs().setRingEnabled(isChecked);
        } else if (buttonView.getId() == R.id.vibrationcheckbox) {// 震动开关
            activity.chatOptions.setNoticedByVibrate(isChecked);
            EMChatManager.getInstance().setChatOptions(activity.chatOptions); // 环信
            SettingsHolder.getInstance().getNotifyPrefs().setVibrationEnabled(isChecked);
        }
    }
}
