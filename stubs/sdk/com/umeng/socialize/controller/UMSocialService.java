/*
 * Stand-in for the Umeng social SDK's share service and third-party sign-in. No share board or
 * platform app is shown: openShare() reports the board shown, keeps the content as shared (in
 * memory, getShared()) and reports the board dismissed. Sign-in needs the platform added first; it
 * hands back a stable account id per platform and a random token, which is kept until the
 * authorization is deleted or the account logged out.
 */
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    private static final List<Bundle> shared = new ArrayList<Bundle>();
    private static final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, String> tokens = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);

    private Bundle content = new Bundle();
    private SocializeListeners.UMShareBoardListener boardListener;

    public static List<Bundle> getShared() {
        return shared;
    }

    public void setShareContent(Bundle content) {
        this.content = content;
    }

    public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
        boardListener = listener;
    }

    public void openShare(Activity activity) {
        if (boardListener != null) {
            boardListener.a();
        }
        shared.add(new Bundle(content));
        if (boardListener != null) {
            boardListener.b();
        }
    }

    public void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        if (!platforms.contains(platform)) {
            throw new IllegalStateException("no sign-in handler added for " + platform);
        }
        String token = tokens.get(platform);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(platform, token);
        }
        Bundle value = new Bundle();
        value.putString("uid", UUID.nameUUIDFromBytes(platform.name().getBytes()).toString());
        value.putString("access_token", token);
        listener.onComplete(value, platform);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform) {
        tokens.remove(platform);
    }

    public void loginout(Context context) {
        tokens.clear();
    }
}
