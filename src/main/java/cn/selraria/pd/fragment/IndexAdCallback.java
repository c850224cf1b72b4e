/*
 * Applies an ad recommendation reply to IndexAdFragment's list. On success it replaces all items
 * with the returned list, ends the pull refresh and sets the refresh mode from isFinish. On a
 * failure code it runs the base handling, shows the list's reminder view and ends the refresh.
 */
package cn.selraria.pd.fragment;

import cn.selraria.pd.remote.response.ResultIndexGetIndexRecommendInfo;

import app.api.ResponseCallback;

class IndexAdCallback extends ResponseCallback {
    final IndexAdFragment fragment;

    IndexAdCallback(IndexAdFragment fragment, int requestId) {
        super(requestId);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultIndexGetIndexRecommendInfo adResult = (ResultIndexGetIndexRecommendInfo) result;
        this.fragment.listAdapter.clearItems();
        this.fragment.listAdapter.appendItems(adResult.contents.indexRecommendInfoList);
        this.fragment.refreshList.onRefreshComplete();
        this.fragment.listAdapter.setRefreshMode(adResult.contents.isFinish);
    }

    @Override
    public void onFailureCode(int status) {
        super.onFailureCode(status);
        this.fragment.listAdapter.showRemind(null);
        this.fragment.refreshList.onRefreshComplete();
    }
}
