/* Stand-in for the Umeng social SDK's listener interfaces, with the method names the app calls. */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    /** Share board: a() when the board is shown, b() when it is dismissed. */
    public interface UMShareBoardListener {
        void a();

        void b();
    }

    /** Third-party sign-in: value holds "uid" (the account id) and "access_token". */
    public interface UMAuthListener {
        void onComplete(Bundle value, SHARE_MEDIA platform);
    }
}
