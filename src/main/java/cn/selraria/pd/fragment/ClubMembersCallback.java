/*
 * Handles the club-members response. It clears the member adapter, notes the id of the last member
 * in server order, and sorts the members by user club type. Then it appends them, notifies the
 * adapter, ends the pull refresh and sets the refresh mode from isFinish.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;
import cn.selraria.pd.remote.response.ResultClubGetClubMember;

import java.util.ArrayList;
import java.util.Collections;

class ClubMembersCallback extends ResponseCallback {
    final ClubDetailMembersFragment owner;

    ClubMembersCallback(ClubDetailMembersFragment membersfragment, int i) {
        super(i);
        owner = membersfragment;
    }

    @Override
    public void onFailureCode(int errorCode) {
        // On failure the remind text is null, and the list refresh still ends.
        owner.memberAdapter.showRemind(null);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast without a null check.
        ResultClubGetClubMember resultclubgetclubmember = (ResultClubGetClubMember) obj;
        owner.memberAdapter.clearAndNotify(false, false);
        ArrayList list = resultclubgetclubmember.contents.clubMemberInfoList;
        if (list != null && !list.isEmpty()) {
            // The last id is read before sorting, so it is the server's last member, not the last
            // one after the sort. For example, ids 10, 11, 12 with types 2, 1, 2 give lastId 12.
            // The sort then orders them 11, 10, 12, since Collections.sort keeps equal types in
            // their order.
            ClubMemberInfoVo lastMember = (ClubMemberInfoVo) list.get(-1 + list.size());
            owner.memberAdapter.setLastId(lastMember.getMemberId().longValue());
            Collections.sort(list, new MemberTypeComparator(this));
        }
        owner.memberAdapter.appendItems(resultclubgetclubmember.contents.clubMemberInfoList);
        owner.memberAdapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
        // The refresh mode is set after onRefreshComplete, from the boxed isFinish value.
        owner.memberAdapter.setRefreshMode(resultclubgetclubmember.contents.isFinish);
    }
}
