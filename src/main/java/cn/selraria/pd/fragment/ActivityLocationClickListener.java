/*
 * When a session is active, a click loads the card's activity info into the fragment's share
 * helper and then opens the share board. Otherwise it shows the login tip and shares nothing.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.fragment.IndexDynamic.ActivityViewHolder;
import cn.selraria.pd.remote.response.ResultIndexDynamic.DataType;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class ActivityLocationClickListener implements View.OnClickListener {
    /**
     * Card holder this listener was built for; its outer fragment supplies the host Activity and
     * the share helper.
     */
    final ActivityViewHolder holder;
    private final DataType dataType;

    ActivityLocationClickListener(ActivityViewHolder activityViewHolder, DataType dataType) {
        this.holder = activityViewHolder;
        this.dataType = dataType;
    }

    @Override
    public void onClick(View v) {
        DynamicInfoVo tagInfo = this.dataType.info;
        if (UserInfoStore.getInstance().getSessionActive()) {
            // The activity info is handed to the helper before openShareBoard is called on that
            // same helper.
            this.holder.outer.helper.shareActivity(this.holder.outer.getActivity(), tagInfo.getActivityInfo());
            this.holder.outer.helper.openShareBoard();
            return;
        }
        ToastUtil.showLoginTip(this.holder.outer.getActivity());
    }
}
