/*
 * Handles a tap on a club join request's agree button by sending the agree request at most once at
 * a time, guarded by the adapter's shared joining flag, and shows a toast if building or sending
 * the request throws.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.club.MessageContentInfo;
import cn.selraria.pd.util.ToastUtil;

import com.easemob.chat.EMMessage;

class AgreeClubClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;
    private final EMMessage message;
    private final int position;

    AgreeClubClickListener(SystemNotifyAdapter adapter, EMMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.joining) {
            // Cleared before sending so that repeated taps do nothing until JoinClubCallback sets
            // it back to true.
            adapter.joining = false;

            MessageContentInfo info = (MessageContentInfo) v.getTag();
            try {
                adapter.agreeClubApply(message, info, position);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(adapter.context, "操作失败");
            }
        }
    }
}
