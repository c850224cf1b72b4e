/*
 * Opens club detail from a notification row's avatar, whose tag is its MessageContentInfo; rows
 * whose name is exactly "系统通知" are ignored.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.club.MessageContentInfo;

class ClubInfoClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;

    ClubInfoClickListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //查看俱乐部详情
        MessageContentInfo info = (MessageContentInfo) v.getTag();
        if (!info.getName().equals("系统通知")) {
            adapter.openClubDetail(info.getClubId());
        }
    }
}
