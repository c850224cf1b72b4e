/*
 * Passes the user's sport score list from the reply to the score screen.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.remote.response.ResultPersonUserGetUserTechnologyScore;

import java.util.ArrayList;

import app.api.ResponseCallback;

class ScoreCallback extends ResponseCallback {

    final SprotScoreActivity owner;

    ScoreCallback(SprotScoreActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        ResultPersonUserGetUserTechnologyScore result = (ResultPersonUserGetUserTechnologyScore) object;
        // The list is handed on as received, with no null or empty check.
        ArrayList<UserTechnologyScoreMerge> scores = result.contents.userTechnologyScoreMerge;
        owner.showScores(scores);
    }
}
