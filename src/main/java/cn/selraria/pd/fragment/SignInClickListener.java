/*
 * Handles the sign-in control on an activity card. The view's tag holds the row position, which is
 * used to read the item from the fragment's adapter; for types 0 and 1 the card's activity and
 * club info are taken. A logged-in user whose club type is below 4 either requests a
 * location-checked sign-in (state 1) or opens the activity (state 4), and other states do nothing.
 * Non-members and logged-out users get a toast instead.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import analytics.Analytics;

class SignInClickListener implements View.OnClickListener {
    final IndexDynamic dynamic;

    SignInClickListener(IndexDynamic dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        if (UserInfoStore.getInstance().getSessionActive()) {
            // The tag is turned into text and parsed, so it must hold the position as an integer
            // or its string form; anything else throws NumberFormatException.
            int position = Integer.valueOf(String.valueOf(v.getTag())).intValue();
            ActivityInfoVo activityInfoVo = null;
            ClubInfoVo clubInfoVo = null;
            DynamicInfoVo info = this.dynamic.adapter.getItems().get(position).info;
            if (this.dynamic.adapter.getItems().get(position).type == 0) {
                activityInfoVo = info.getActivityInfo();
                clubInfoVo = info.getClubInfo();
            } else if (this.dynamic.adapter.getItems().get(position).type == 1) {
                activityInfoVo = info.getActivityInfo();
                clubInfoVo = info.getClubInfo();
            }
            // Values below 4 pass this check; for example, 3 goes on to the sign-in state, while 4
            // gets the join-club toast.
            if (clubInfoVo.getUserClubType() < 4) {
                int signInState = activityInfoVo.getSignInState();
                if (signInState == 1) {
                    // The analytics event is logged before the distance check, so attempts that
                    // fail the check are counted too.
                    Analytics.onEvent(this.dynamic.getActivity(), "1011");

                    SelraRiaApplication application = (SelraRiaApplication) this.dynamic.getActivity().getApplication();
                    // isSigin compares the application's stored coordinates with the activity's.
                    // Only when it returns true is requestSignIn called, with the row position, 2
                    // and the activity id.
                    if (ToastUtil.isSigin(application, activityInfoVo.getLatitude(), activityInfoVo.getLongitude())) {
                        this.dynamic.requestSignIn(position, 2, activityInfoVo.getActivityId());
                    } else {
                        ToastUtil.showToast(this.dynamic.getActivity(), "请在一公里以内签到");
                    }
                } else if (signInState == 4) {
                    // State 4 calls the fragment's onActivityClick with the activity, the position
                    // and 1, and does not sign in.
                    this.dynamic.onActivityClick(activityInfoVo, position, 1);
                }
            } else {
                ToastUtil.showToast(this.dynamic.getActivity(), "请先加入俱乐部");
            }
        } else {
            ToastUtil.showLoginTip(this.dynamic.getActivity());
        }
    }
}
