/*
 * Opens the sport score screen for one technology score. The user id comes from UserInfoStore on
 * each click, and the sport type id from the score held by this listener.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.activity.SprotScoreActivity;
import cn.selraria.pd.util.UserInfoStore;

class SportScoreClickListener implements View.OnClickListener {
    private final UserTechnologyScoreMerge technologyScore;
    final FragmentPersonalCenter owner;

    SportScoreClickListener(FragmentPersonalCenter fragmentpersonalcenter, UserTechnologyScoreMerge usertechnologyscoremerge) {
        owner = fragmentpersonalcenter;
        technologyScore = usertechnologyscoremerge;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), SprotScoreActivity.class);
        intent.putExtra("user_id", UserInfoStore.getInstance().loadLocalUserInfo(owner.getActivity()).userId);
        intent.putExtra("sport_id", technologyScore.getSportTypeId());
        // Started from the host activity, not the fragment, so the result with code 4097 goes to
        // the activity's onActivityResult.
        owner.getActivity().startActivityForResult(intent, 4097);
    }
}
