/*
 * Response callback for one page of users who praised a dynamic. On success the praise adapter is
 * cleared, refilled with the returned list and given its paging cursor and refresh mode. On
 * failure the adapter shows its reminder. Both paths call onRefreshComplete, so the
 * pull-to-refresh indicator stops either way.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;
import cn.selraria.pd.remote.request.GetUserPariseInfoList;

import java.util.List;

class DynamicPraiseUserCallback extends ResponseCallback {
    final DynamicPraiseUserListFragment fragment;

    DynamicPraiseUserCallback(DynamicPraiseUserListFragment fragment, int requestCode) {
        super(requestCode);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object obj) {
        GetUserPariseInfoList list = (GetUserPariseInfoList) obj;
        fragment.praiseUserAdapter.clearAndNotify(false, false);
        List<UserPraiseInfoList> infos = list.contents.userPariseInfoList;


        // The cursor is the praiseId of the last returned entry; a null or empty list keeps the
        // earlier cursor.
        if (infos != null && !infos.isEmpty())
            fragment.praiseUserAdapter.setLastId(infos.get(infos.size() - 1).getPraiseId());

        fragment.praiseUserAdapter.appendItems(list.contents.userPariseInfoList);
        fragment.praiseUserAdapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();

        fragment.praiseUserAdapter.setRefreshMode(list.contents.isFinish);

    }

    @Override
    public void onFailureCode(int code) {
        String message = null;
        fragment.praiseUserAdapter.showRemind(message);
        fragment.listView.onRefreshComplete();
    }
}
