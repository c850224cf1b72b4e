/*
 * Stand-in for the Umeng feedback SDK's agent (obfuscated name a_2). There is no feedback server:
 * b() gives the one conversation, kept in memory for the life of the process.
 */
package com.umeng.fb;

import android.content.Context;

import cn.FeedbackRequest;

public class a_2 {

    private static final FeedbackRequest conversation = new FeedbackRequest();

    public a_2(Context context) {
    }

    public FeedbackRequest b() {
        return conversation;
    }
}
