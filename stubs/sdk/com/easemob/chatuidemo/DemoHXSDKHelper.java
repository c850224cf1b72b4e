/*
 * Stand-in for the chat demo's DemoHXSDKHelper: tells whether a chat user is logged in to
 * EMChatManager.
 */
package com.easemob.chatuidemo;

import com.easemob.chat.EMChatManager;

public class DemoHXSDKHelper {

    private static final DemoHXSDKHelper instance = new DemoHXSDKHelper();

    public static DemoHXSDKHelper getInstance() {
        return instance;
    }

    public boolean isLogined() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
