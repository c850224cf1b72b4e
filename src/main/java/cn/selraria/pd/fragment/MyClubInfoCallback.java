/*
 * Handles the show-my-club-info response for FragmentClub. On success it clears the adapter if it
 * is refreshing, sets refresh mode 1 and appends the flat list made by FragmentClub.buildClubList.
 * Both success and failure end the pull refresh.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;

class MyClubInfoCallback extends ResponseCallback {
    final FragmentClub owner;

    MyClubInfoCallback(FragmentClub fragmentclub, int i) {
        super(i);
        owner = fragmentclub;
    }

    @Override
    public void onFailureCode(int errorCode) {
        // The base class handles the error code first. Then the adapter shows the http_error text.
        super.onFailureCode(errorCode);
        owner.clubAdapter.showRemind(owner.getActivity().getResources().getString(R.string.http_error));
        owner.clubListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result skips the list update but still calls onRefreshComplete().
        if (obj != null) {
            ResultClubShowMyClubInfo resultclubshowmyclubinfo = (ResultClubShowMyClubInfo) obj;
            owner.clubAdapter.clearIfRefreshing();
            owner.clubAdapter.setRefreshMode(1);
            owner.clubAdapter.appendItems(FragmentClub.buildClubList(resultclubshowmyclubinfo.contents));
        }
        owner.clubListView.onRefreshComplete();
    }
}
