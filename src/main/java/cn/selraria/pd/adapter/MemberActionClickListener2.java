/*
 * Click handler that removes a club member. It asks ClubMemberAdapter to remove the member at the
 * position captured when the handler was created.
 */
package cn.selraria.pd.adapter;

import android.view.View;

/**
 * 移除成员
 */
class MemberActionClickListener2 implements View.OnClickListener {

    final ClubMemberAdapter adapter;
    private final int position;

    /**
     * The position is fixed at creation, so the row must be rebound after the list changes for it
     * to point at the right member.
     */
    MemberActionClickListener2(ClubMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removeMemberAt(position);
    }

}
