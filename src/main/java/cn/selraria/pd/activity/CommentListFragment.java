/*
 * Shows a pull-to-refresh list of comments for one comment type and value, built on
 * EventActivityMemberFragment. The values come from the arguments in onCreateView, so a fragment
 * recreated through the no-argument constructor can rebuild itself. onCreateView sets the title
 * and inflates the list view. It then creates a CommentAdapter and gives the adapter
 * requestCallback as its loader, after loading the callback with CommentListParams for this type
 * and value. Finally it binds the adapter and puts the list into the refreshing state.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.CommentAdapter;
import cn.selraria.pd.remote.request.CommentListParams;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommentListFragment extends EventActivityMemberFragment{
	CommentAdapter commentAdapter = null;
	ResponseCallback requestCallback=new CommentListCallback(this, 32789);
	private boolean canDelete;
	private ClubMemberCallback listener;
	private long commentValue;
	private int commentType;
	private TextView titleView;
	
	public CommentListFragment() {
	}

	/**
	 * titleText belongs to the hosting activity's top bar. This fragment writes the screen title
	 * into it. The two values are also kept in the arguments, for a fragment that the system
	 * restores.
	 */
	public CommentListFragment(int commentType,long commentValue, TextView titleText) {
		this.commentValue=commentValue;
		this.commentType=commentType;
		this.titleView=titleText;
		Bundle args = new Bundle();
		args.putInt("commentType", commentType);
		args.putLong("commentValue", commentValue);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		// Reading the arguments rather than the fields keeps this working after a restore, when
		// only the no-argument constructor has run.
		commentType = getArguments().getInt("commentType");
		commentValue = getArguments().getLong("commentValue");
		titleView = hostTitle(titleView);
		titleView.setText("评论列表");
		listView=(PullToRefreshListView) inflater
			    .inflate(R.layout.club_detail_event, container, false);
		commentAdapter = new CommentAdapter(getActivity(),listView, inflater,commentValue,commentType,listener, canDelete);
			  CommentListParams params=new CommentListParams();
			  params.setCommentType(commentType);
			  params.setCommentValue(commentValue);
			  // The first request is built with no last id.
			  params.setLastId(null);
			// The parameters must be set on the callback before it is handed to the adapter as its
			// loader.
			requestCallback.setRequest(params);
			commentAdapter.setLoader(requestCallback);
			commentAdapter.bindAdapter();
			listView.setRefreshing(true);
			  return listView;
	}
}
