package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultClubRank;

class RankingCallback extends ResponseCallback {
    final RankingFragment fragment;

    RankingCallback(RankingFragment fragment, int request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onFailureCode(int code) {
        super.onFailureCode(code);
        // A failure shows the generic HTTP error and still stops the loading indicator.
        fragment.adapter.showRemind(fragment.getActivity().getResources().getString(R.string.http_error));
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultClubRank rankingResult = (ResultClubRank) object;
            // Data is cleared before adding, so a success always replaces
            // the list. A null result leaves the list as it was.
            fragment.adapter.clearItems();
            //填充数据源
            fragment.adapter.appendItems(rankingResult.contents.ClubInfoList);
        }
        //关闭加载动效
        fragment.listView.onRefreshComplete();
    }
}
