/*
 * Fills the activity search result list from a search reply. On success the old items are cleared.
 * An empty result then gets a toast and the reminder view, and a non-empty one is appended. In
 * both cases the refresh ends and the refresh mode is set from isFinish. On a failure code the
 * current items stay, the reminder is shown and the refresh ends.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.remote.response.ResultActivitySearchActivity;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

import app.api.ResponseCallback;

class SearchActivityCallback extends ResponseCallback {
    final FragmentSearchaActivity activity;

    SearchActivityCallback(FragmentSearchaActivity activity, int requestId) {
        super(requestId);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ResultActivitySearchActivity activityResult = (ResultActivitySearchActivity) result;
        ArrayList<ActivityInfoVo> activityInfoVoList = activityResult.contents.activityInfoList;
        // A null list and an empty list are treated alike, both here and in the branch below.
        if (activityInfoVoList == null || activityInfoVoList.isEmpty()) {
            ToastUtil.showToast(this.activity.getActivity(), "没有搜索到相关的活动信息");
        }
        this.activity.searchAdapter.clearItems();
        if (activityInfoVoList == null || activityInfoVoList.isEmpty()) {
            this.activity.searchAdapter.clearItems();
            this.activity.searchAdapter.showRemind(null);
        } else {
            this.activity.searchAdapter.appendItems(activityInfoVoList);
        }
        this.activity.resultList.onRefreshComplete();
        // The refresh mode is updated even when nothing was found, since isFinish is read from
        // contents either way.
        this.activity.searchAdapter.setRefreshMode(activityResult.contents.isFinish);
    }

    @Override
    public void onFailureCode(int status) {
        super.onFailureCode(status);
        this.activity.searchAdapter.showRemind(null);
        this.activity.resultList.onRefreshComplete();
    }
}
