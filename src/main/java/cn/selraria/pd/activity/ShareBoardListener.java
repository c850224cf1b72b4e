package cn.selraria.pd.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * a() does nothing. b() finishes the publish screen through finishWithResult(true).
 */
class ShareBoardListener implements SocializeListeners.UMShareBoardListener {
    final PublishShareCallback parent;

    ShareBoardListener(PublishShareCallback params) {
        parent = params;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        parent.activity.finishWithResult(true);
    }
}
