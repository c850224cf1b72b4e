/*
 * Loads a page of comments into CommentListFragment. On success the adapter's items are replaced
 * with the returned list and the last comment's id becomes the paging cursor. The pull-to-refresh
 * then ends, and the adapter's refresh mode is set from the response's isFinish flag.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.selraria.pd.remote.request.CommentList;
import app.api.ResponseCallback;

import java.util.List;

class CommentListCallback extends ResponseCallback {
    final CommentListFragment fragment;

    CommentListCallback(CommentListFragment fragment, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        CommentList commentList = (CommentList) response;
        // Items are cleared before appending, so each response replaces the list rather than
        // adding a page to it.
        fragment.commentAdapter.clearAndNotify(false, false);
        List<CommentInfo> comments = commentList.contents.commentInfoList;
        if (comments != null && !comments.isEmpty()) {
            // If the comments have ids 11, 12 and 15, the cursor becomes 15; a null or empty list
            // keeps the previous cursor.
            fragment.commentAdapter.setLastId(
                    comments.get(comments.size() - 1).getCommentId());
        }
        fragment.commentAdapter.appendItems(commentList.contents.commentInfoList);
        fragment.commentAdapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
        fragment.commentAdapter.setRefreshMode(commentList.contents.isFinish);
    }

    @Override
    public void onFailureCode(int errorCode) {
        // A failure clears the paging cursor and ends the refresh.
        fragment.commentAdapter.setLastId(0);
        fragment.listView.onRefreshComplete();
    }
}
