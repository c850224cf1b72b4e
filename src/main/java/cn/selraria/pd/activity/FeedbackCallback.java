/*
 * Responds to the feedback reply callbacks: a shows a success toast and closes the screen, b
 * ignores its list.
 */
package cn.selraria.pd.activity;

import java.util.List;

import cn.selraria.pd.util.ToastUtil;

class FeedbackCallback implements com.umeng.fb.d_2 {

    final UserfeedbackActivity owner;

    FeedbackCallback(UserfeedbackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(List<cn.k_2> devReply) {
        ToastUtil.showToast(owner, "反馈成功");
        owner.finish();
    }

    @Override
    public void b(List<cn.k_2> devReply) {
        // do nothing
    }
}
