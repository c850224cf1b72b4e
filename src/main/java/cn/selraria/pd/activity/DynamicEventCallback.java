/*
 * Response callback for one page of dynamic events. On success the fragment's list is cleared and
 * refilled with the returned entries, and the last atlas id is kept as the paging cursor. On
 * failure the adapter shows its reminder, and both paths end the pull-to-refresh.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.remote.request.DynamicEventList;

import java.util.List;

class DynamicEventCallback extends ResponseCallback {
    final DynamicEventFragment fragment;

    DynamicEventCallback(DynamicEventFragment fragment, int requestCode) {
        super(requestCode);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object obj) {
        DynamicEventList list = (DynamicEventList) obj;
        fragment.listAdapter.clearAndNotify(false, false);
        List<AtlasUserMerge> infos = list.contents.atlasUserActivityMergeList;


        // The last entry's atlasId becomes the adapter's lastId; a null or empty page leaves the
        // earlier cursor in place.
        if (infos != null && infos.size() > 0)
            fragment.listAdapter.setLastId(infos.get(infos.size() - 1).atlasId);

        fragment.listAdapter.appendItems(list.contents.atlasUserActivityMergeList);
        fragment.listAdapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();

        // The server's isFinish flag decides the adapter's refresh mode once the rows are shown.
        fragment.listAdapter.setRefreshMode(list.contents.isFinish);

    }

    @Override
    public void onFailureCode(int code) {
        String message = null;
        fragment.listAdapter.showRemind(message);
        fragment.listView.onRefreshComplete();
    }
}
