/*
 * Lists the users signed up for an activity, showing each one's avatar, nickname and sign-in
 * state. The state appears as colored text on the row's button. Paging moves a lastId cursor on
 * the listener's SendActivityGetActivityUser. Pull-down clears it to null, and pull-up sets it to
 * the last loaded member's activityMemberId; both then repost the same request.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.URLRecord;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendActivityGetActivityUser;
import cn.selraria.pd.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 报名用户adpter
 */
public class ClubEventDetailAdapter extends ClubBaseAdapter<ActivityMemberInfoVo>{
	
	private Context mContext;
	private PullToRefreshListView refreshView;
	private LayoutInflater inflater;
	public ClubEventDetailAdapter(Context ctx,PullToRefreshListView refreshView,LayoutInflater inflater) {
		super(ctx, refreshView,inflater);
		mContext = ctx;
		this.refreshView = refreshView;
		this.inflater = inflater;
	}
	
	@Override
	public View getView(int position, View view) {
		ActivityMemberInfoVo info = getData().get(position);
		ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.club_detail_members_item, null);
			hodler.head = (ImageView) view.findViewById(R.id.item_head);
			hodler.name = (TextView) view.findViewById(R.id.item_name);
			hodler.frend = (Button) view.findViewById(R.id.item_frend);
			hodler.mark = (ImageView) view.findViewById(R.id.item_create_mark);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		// The creator mark from the shared row layout is hidden for every member.
		hodler.mark.setVisibility(View.GONE);
		ToastUtil.displayImage(mContext, hodler.head,URLRecord.getHeaderPicUrl(info.getUserInfo().getHeadUrl()));
		hodler.name.setText(info.getUserInfo().getNickName());
		
		// The button's background is removed so it acts as a plain status label rather than a
		// clickable friend button.
		hodler.frend.setBackground(null);
		// Only states 1 to 4 set text and color; any other value leaves whatever label and color a
		// recycled row already had.
		switch (info.getSignInState()) {
		case 1: hodler.frend.setText("已报名");
				hodler.frend.setTextColor(mContext.getResources().getColor(R.color.blue_1));
			break;
		case 2: hodler.frend.setText("已签到");
				hodler.frend.setTextColor(mContext.getResources().getColor(R.color.blue_1));
			break;
		case 3: hodler.frend.setText("放鸽子");
				hodler.frend.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 4: hodler.frend.setText("未参加");
				hodler.frend.setTextColor(mContext.getResources().getColor(R.color.gray_2));
				break;
		}
		return view;
	}
	
	@Override
	public void onPullDownToRefresh() {
		super.onPullDownToRefresh();
		if (listener != null && listener.getSend() != null) {
			SendActivityGetActivityUser send = (SendActivityGetActivityUser) listener.getSend();
			// A null cursor makes the reposted request start again from the first page.
			send.setLastId(null);
			// 发起请求
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}
	}
	
	@Override
	public void onPullUpToRefresh() {
		super.onPullUpToRefresh();
		if (listener != null && listener.getSend() != null) {
			SendActivityGetActivityUser send = (SendActivityGetActivityUser) listener.getSend();
			// The cursor comes from the last loaded member, so pull-up assumes the list already
			// has at least one row.
			send.setLastId(getData().get(getData().size() - 1).getActivityMemberId());
			// 发起请求
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}
	}
	
	class ViewHodler {
		ImageView head;
		TextView name;
		Button frend;
		ImageView mark;
	}
	
}
