/*
 * Stand-in for the Easemob chat SDK's EMChatOptions: the notification switches handed to
 * EMChatManager.setChatOptions. The stand-in posts no notifications, so it only keeps them.
 */
package com.easemob.chat;

public class EMChatOptions {

    private boolean notificationEnable = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }

    public void setNoticeBySound(boolean enable) {
        noticeBySound = enable;
    }

    public void setNoticedByVibrate(boolean enable) {
        noticedByVibrate = enable;
    }
}
