/*
 * Shows a dialog for calling a member when their phone field is tapped, or a toast if the number
 * turns out empty.
 */
package cn.selraria.pd.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.selraria.pd.util.CallPhoneDialog;
import cn.selraria.pd.util.ToastUtil;

class MemberPhoneClickListener implements View.OnClickListener {
    final MemberListAdapter2 outer;

    @Override
    public void onClick(final View v) {
        // String.valueOf turns the mobile value into text; only an empty result shows the error
        // toast, and any other text goes to CallPhoneDialog.
        final String contact = String.valueOf(member.getMemberMobile());
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(outer.context, "联系人电话错误");
        } else {
            new CallPhoneDialog(outer.context).showTip(contact);
        }
    }

    private final ActivityMemberInfoVo member;

    MemberPhoneClickListener(final MemberListAdapter2 outer, final ActivityMemberInfoVo member) {
        this.outer = outer;
        this.member = member;
    }
}
