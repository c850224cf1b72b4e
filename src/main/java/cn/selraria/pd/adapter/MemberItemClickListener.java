/*
 * Click handler for a club member row. It opens that member's profile screen, asks the user to log
 * in first when no session is active, and does nothing for the signed-in user's own row.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 成员中的item点击事件
 */
class MemberItemClickListener implements View.OnClickListener {

    private final int position;
    final ClubMemberAdapter adapter;

    MemberItemClickListener(ClubMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!UserInfoStore.getInstance().getSessionActive()) {
            // The login tip replaces navigation, and no profile is opened.
            ToastUtil.showLoginTip(adapter.context);
            return;
        }
        ClubMemberInfoVo member = adapter.getItems().get(position);
        Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
        // Compares the row's user id with the locally stored id, so tapping your own row does not
        // start the activity.
        if (adapter.getItems().get(position).getUserInfo().getUserId().longValue() != UserInfoStore.getInstance().loadLocalUserInfo(adapter.getContext()).userId) {
            // Passes the member's id under the "USER_ID" extra, as the comment avatar handler
            // does.
            intent.putExtra("USER_ID", member.getUserInfo().getUserId());
            adapter.context.startActivity(intent);
        }
    }

}
