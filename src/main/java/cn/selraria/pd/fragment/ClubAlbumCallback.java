/*
 * Handles the album response for ClubDetailAlbumFragment. A non-null result replaces the adapter's
 * items with its atlasUserActivityMergeList and sets refresh mode from isFinish, and a failure
 * calls showRemind with null. Both paths end the list's pull refresh.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;

import cn.selraria.pd.remote.response.ResultClubGetAltasClub;

class ClubAlbumCallback extends ResponseCallback {
	
	final ClubDetailAlbumFragment albumFragment;
	ClubAlbumCallback(ClubDetailAlbumFragment albumFragment ,int action) {
		super(action);
		this.albumFragment = albumFragment;
	}

	@Override
	public void onFailureCode(int statusCode) {
		albumFragment.albumAdapter.showRemind((String) null);
		albumFragment.listView.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(Object result) {
		if(result!=null){
			ResultClubGetAltasClub clubAlbo = (ResultClubGetAltasClub)result;
			albumFragment.albumAdapter.clearItems();
			albumFragment.albumAdapter.setRefreshMode(clubAlbo.contents.isFinish);
			albumFragment.albumAdapter.appendItems(clubAlbo.contents.atlasUserActivityMergeList);
		}
		albumFragment.listView.onRefreshComplete();
	}
}
