/*
 * Response callback for one page of event members. It rebuilds the fragment's title from the
 * sign-up counts, refills the adapter with the page sorted by sign-in state, and records the
 * paging cursor and refresh mode. A failure shows the adapter's reminder, and both paths stop the
 * pull-to-refresh.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.selraria.pd.remote.response.EventMemberListResult;

import java.util.Collections;
import java.util.List;

class EventMemberListCallback extends ResponseCallback {
    final EventMemberListFragment fragment;

    EventMemberListCallback(EventMemberListFragment fragment, int requestCode) {
        super(requestCode);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        EventMemberListResult eventMemberListResult = (EventMemberListResult) obj;
        fragment.adapter.clearAndNotify(false, false);
        // The fragment's buffer is replaced on every successful load with a fresh StringBuffer
        // that holds only the label.
        fragment.buffer=new StringBuffer("报名人数");
        int maxJoinCount = eventMemberListResult.contents.maxJoinCount;
        int clubActivityUserNum = eventMemberListResult.contents.clubActivityUserNum;
        // A maxJoinCount of 0 puts the member count on both sides: 12 members with max 0 reads
        // (12/12), and with max 20 it reads (12/20).
        if(eventMemberListResult.contents.getMaxJoinCount() == 0){
            fragment.titleView.setText("报名成员(" + eventMemberListResult.contents.getClubActivityUserNum() + "/" + eventMemberListResult.contents.getClubActivityUserNum() + ")");
        }else{
            fragment.titleView.setText("报名成员(" + eventMemberListResult.contents.getClubActivityUserNum() + "/" + eventMemberListResult.contents.getMaxJoinCount() + ")");
        }

        List<ActivityMemberInfoVo> infos = eventMemberListResult.contents.activityMemberInfoList;
        if (infos != null && !infos.isEmpty()) {
            // lastId is read before the sort, so it is the id of the last member in the server's
            // order, not in the sorted order.
            fragment.adapter.setLastId(infos.get(infos.size() - 1).getActivityMemberId());
           // The list is sorted in place, and that same list is appended below. Collections.sort
           // is stable, so members with equal states keep the server's order.
           Collections.sort(infos,new ActivityMemberComparator(this));
        }

        fragment.adapter.appendItems(eventMemberListResult.contents.activityMemberInfoList);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
        fragment.adapter.setRefreshMode(eventMemberListResult.contents.isFinish);
    }

    @Override
    public void onFailureCode(int code) {
        fragment.adapter.showRemind(null);
        fragment.listView.onRefreshComplete();
    }
}
