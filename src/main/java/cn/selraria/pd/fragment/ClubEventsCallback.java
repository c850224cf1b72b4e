package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultClubGetActivityList;

/**
 * Callback for a club's events list; both success and failure end by calling listView.onRefreshComplete().
 */
class ClubEventsCallback extends ResponseCallback {
    final ClubDetailEventsFragment owner;

    ClubEventsCallback(ClubDetailEventsFragment eventsfragment, int i) {
        super(i);
        owner = eventsfragment;
    }

    @Override
    public void onFailureCode(int errorCode) {
        owner.eventAdapter.showRemind(owner.getActivity().getResources().getString(R.string.http_error));
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        ResultClubGetActivityList resultclubgetactivitylist;
        // A null result or a null activity list leaves the adapter untouched; only onRefreshComplete() still runs.
        if (obj != null && (resultclubgetactivitylist = (ResultClubGetActivityList) obj).contents.activityInfoList != null) {
            owner.eventAdapter.clearAndNotify(false, false);
            // The response's isFinish value sets the refresh mode before the items are appended.
            owner.eventAdapter.setRefreshMode(resultclubgetactivitylist.contents.isFinish.intValue());
            owner.eventAdapter.appendItems(resultclubgetactivitylist.contents.activityInfoList);
            owner.eventAdapter.notifyDataSetChanged();
        }
        owner.listView.onRefreshComplete();
    }
}
