/*
 * Shows a pull-to-refresh list of users who liked one item, identified by atlasId, and sets the
 * host's title to 点赞的用户. It reads the id from the arguments and builds a PraiseUserAdapter. It
 * gives the adapter the callback with a PraiseUserParams request whose lastId is null, binds it
 * and starts refreshing.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.PraiseUserAdapter;
import cn.selraria.pd.remote.request.PraiseUserParams;

import app.api.ResponseCallback;
import callback.ClubMemberCallback;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 点赞用户列表
 */
public class DynamicPraiseUserListFragment extends EventActivityMemberFragment{
	
	private boolean isEditable;
	private StringBuffer textBuffer;
	PraiseUserAdapter praiseUserAdapter = null;
	/**
	 * One callback per fragment; its request is set in onCreateView before the adapter uses it as
	 * the loader.
	 */
	ResponseCallback requestCallback = new DynamicPraiseUserCallback(this,32786);
	private TextView titleText;
	private long atlasId;
	private ClubMemberCallback actionListener;
	public DynamicPraiseUserListFragment() {
	}

	/**
	 * atlasId is the value sent as PraiseUserParams' atlasId. The title view belongs to the host
	 * activity. atlasId is also kept in the arguments, for a fragment that the system restores.
	 */
	public DynamicPraiseUserListFragment(long atlasId,TextView title){
		this.atlasId = atlasId;
		this.titleText = title;
		Bundle args = new Bundle();
		args.putLong("atlasId", atlasId);
		setArguments(args);
	}
	
	/**
	 * The arguments, not the field, supply atlasId, so a fragment rebuilt through the no-argument
	 * constructor still has it; isEditable and actionListener stay false and null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		atlasId = getArguments().getLong("atlasId");
		titleText = hostTitle(titleText);
		titleText.setText("点赞的用户");
		listView = (PullToRefreshListView)inflater.inflate(
				R.layout.club_detail_event, container, false);	
		praiseUserAdapter = new PraiseUserAdapter(this.getActivity(),listView,inflater,atlasId,actionListener,isEditable);
		PraiseUserParams requestModel = new PraiseUserParams();
		requestModel.setAtlasId(atlasId);
		requestModel.setLastId(null);//刚开始的时候lastId为null
		requestCallback.setRequest(requestModel);
		praiseUserAdapter.setLoader(requestCallback);
		praiseUserAdapter.bindAdapter();
		listView.setRefreshing(true);
		return listView;
	} 

}
