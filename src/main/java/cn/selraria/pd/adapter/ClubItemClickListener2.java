/*
 * Opens ClubDetailActivity for a tapped row in the club search list. The club comes from the
 * tapped view's tag, which ClubSearchAdapter sets to the current item on every bind, and is passed
 * with "is_result" false.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;

class ClubItemClickListener2 implements View.OnClickListener {
    final ClubSearchAdapter adapter;

    ClubItemClickListener2(ClubSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //打开俱乐部详情
        ClubInfoVo info = (ClubInfoVo) v.getTag();
        Intent intent = new Intent(adapter.getContext(), ClubDetailActivity.class);
        intent.putExtra("is_result", false);
        intent.putExtra("club_info", info);
        adapter.getContext().startActivity(intent);
    }
}
