/*
 * Response callback that, after a successful remove request, deletes the member with a given user
 * id from ClubMemberAdapter's list. It then refreshes the list and tells memberCallback that the
 * data changed.
 */
package cn.selraria.pd.adapter;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;

import java.util.List;

import app.api.ResponseCallback;

class RemoveMemberByIdCallback extends ResponseCallback {

	final ClubMemberAdapter adapter;
	private final long userId;

	RemoveMemberByIdCallback(ClubMemberAdapter adapter, int what, long userId) {
		super(what);
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onSuccess(Object result) {
		List<ClubMemberInfoVo> items = adapter.getItems();
		// Searches by user id instead of position, so the right member is removed even if the list
		// order has changed since the request.
		for (int i = 0; i < items.size(); i++) {
			ClubMemberInfoVo item = items.get(i);
			if (item.getUserInfo().getUserId().longValue() == userId) {
				items.remove(i);
				adapter.notifyDataSetChanged();
				adapter.memberCallback.onDataChanged();
				// Stops at the first match; if no member has that id, nothing changes and no
				// notification is sent.
				break;
			}
		}
	}

}
