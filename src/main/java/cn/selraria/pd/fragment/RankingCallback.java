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
        fragment.adapter.setErrorMessage(fragment.getActivity().getResources().getString(R.string.http_error));
        fragment.listView.finishLoading();
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultClubRank rankingResult = (ResultClubRank) object;
            // Data is cleared and the page reset to 1 before adding, so a success always replaces
            // the list. A null result leaves the list as it was.
            fragment.adapter.clearData();
            fragment.adapter.setPage(1);
            //填充数据源
            fragment.adapter.addData(rankingResult.contents.ClubInfoList);
        }
        //关闭加载动效
        fragment.listView.finishLoading();
    }
}
