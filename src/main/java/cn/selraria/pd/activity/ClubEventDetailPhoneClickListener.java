/*
 * Handles a tap on the event contact's phone. It turns the mobile value into a string and checks
 * it with the activity's checkPhone, then either shows an error toast or offers the number in a
 * CallPhoneDialog.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.util.CallPhoneDialog;
import cn.selraria.pd.util.ToastUtil;

class ClubEventDetailPhoneClickListener implements View.OnClickListener {
    final ClubEventDetailActivity activity;

    private final ActivityInfoVo activityInfo;

    ClubEventDetailPhoneClickListener(ClubEventDetailActivity activity, ActivityInfoVo activityInfo) {
        this.activity = activity;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a null mobile into the text "null", which then goes to checkPhone.
        String phone = String.valueOf(activityInfo.getMobile());
        boolean isTrue = activity.checkPhone(phone);
        if (!isTrue) {
            ToastUtil.showToast(activity, "联系人电话错误");
        } else {
            CallPhoneDialog dialog = new CallPhoneDialog(activity);
            dialog.showTip(phone);
        }
    }
}
