/*
 * Callback for the share prompt after an activity is created. Confirming installs a
 * ShareBoardListener and then sends the create result with the stored info. Cancelling finishes
 * the screen with finishWithResult(true).
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.request.CreateActivityInfo;

import callback.ShareCallback;

class PublishShareCallback implements ShareCallback {
    final PublishActivityActivity activity;
    private final CreateActivityInfo info;

    PublishShareCallback(PublishActivityActivity activity, CreateActivityInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onConfirm() {
        // The board listener is set first, so it is in place before the create result is sent.
        activity.shareHelper.setShareListener(new ShareBoardListener(this));
        activity.sendCreateResult(info);
    }

    @Override
    public void onCancel() {
        activity.finishWithResult(true);
    }
}
