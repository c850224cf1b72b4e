/*
 * Finishes CommentListConnetActivity on any click it is attached to, without setting a result
 * first.
 */
package cn.selraria.pd.activity;

import android.view.View;

class CommentListBackClickListener implements View.OnClickListener {
    final CommentListConnetActivity activity;

    CommentListBackClickListener(CommentListConnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
