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
    public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        owner.clubAdapter.showRemind(owner.getActivity().getResources().getString(R.string.http_error));
        owner.clubListView.f();
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result skips the list update but still calls f().
        if (obj != null) {
            ResultClubShowMyClubInfo resultclubshowmyclubinfo = (ResultClubShowMyClubInfo) obj;
            owner.clubAdapter.clearIfRefreshing();
            // Refresh mode is always 1 here, while the events and members callbacks take it from
            // isFinish.
            owner.clubAdapter.setRefreshMode(1);
            owner.clubAdapter.appendItems(FragmentClub.buildClubList(resultclubshowmyclubinfo.contents));
        }
        owner.clubListView.f();
    }
}
