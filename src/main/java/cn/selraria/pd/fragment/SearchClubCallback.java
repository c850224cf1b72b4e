/*
 * On success, the no-results toast comes first, then the list is cleared in both branches and the
 * returned list is appended. Unlike the activity search callback, this one never changes the
 * refresh mode. On a failure code the old items stay on screen while the reminder view is shown
 * and the refresh ends.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.remote.response.ResultClubSearchClub;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

import app.api.ResponseCallback;

/**
 * Fills the club search list. Old items are cleared when results arrive; an empty response
 * clears them and shows the empty view instead.
 */
class SearchClubCallback extends ResponseCallback {
    final FragmentSearchaClub club;

    SearchClubCallback(FragmentSearchaClub club, int requestId) {
        super(requestId);
        this.club = club;
    }

    @Override
    public void onSuccess(Object result) {
        ResultClubSearchClub clubResult = (ResultClubSearchClub) result;
        ArrayList<ClubInfoVo> clubInfoVoList = clubResult.contents.clubInfoVoList;
        if (clubInfoVoList == null || clubInfoVoList.isEmpty()) {
            ToastUtil.showToast(this.club.getActivity(), "没有搜索到相关的俱乐部信息");
        }
        if (clubInfoVoList == null || clubInfoVoList.isEmpty()) {
            this.club.clubSearchAdapter.clearItems();
            this.club.clubSearchAdapter.showRemind(null);
        } else {
            this.club.clubSearchAdapter.clearItems();
        }
        // appendItems is reached in both branches, including when the list is null or empty.
        this.club.clubSearchAdapter.appendItems(clubInfoVoList);
        this.club.resultList.onRefreshComplete();
    }

    @Override
    public void onFailureCode(int status) {
        super.onFailureCode(status);
        this.club.clubSearchAdapter.showRemind(null);
        this.club.resultList.onRefreshComplete();
    }
}
