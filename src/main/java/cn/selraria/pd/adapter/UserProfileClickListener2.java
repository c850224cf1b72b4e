/*
 * Opens the profile screen of an atlas row's poster, passing their user id under "USER_ID", after
 * checking that a session is active.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

// 点击进入发布者的个人主页
class UserProfileClickListener2 implements View.OnClickListener {

    final ClubAtlasAdapter owner;

    private final int position;

    UserProfileClickListener2(ClubAtlasAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (!UserInfoStore.getInstance().getSessionActive()) {// 未登录
            ToastUtil.showLoginTip(owner.context);
            return;
        }
        // Unlike the member profile listener, this one opens the profile even when the poster is
        // the signed-in user; the item is read by position at tap time.
        AtlasUserActivityMergeVo userMerge = owner.getItems().get(position);
        Intent intent = new Intent(owner.context, CustomCenterActivity.class);
        intent.putExtra("USER_ID", userMerge.getUserInfo().getUserId());
        owner.context.startActivity(intent);
    }

}
