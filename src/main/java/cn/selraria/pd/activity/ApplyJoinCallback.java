package cn.selraria.pd.activity;

import callback.JoinResultCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

/**
 * Result of the join dialog on the club detail screen: a sent application reloads the club.
 */
class ApplyJoinCallback implements JoinResultCallback {
    final ClubDetailActivity activity;

    ApplyJoinCallback(ClubDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ClubInfoVo clubInfo) {
        activity.onDataChanged();
    }

    @Override
    public void onFailure() {
    }
}
