/*
 * Lists a club's activities, showing each one's name, start time, address, distance and
 * participant count. Tapping a row opens ClubEventDetailActivity for a result, passing the
 * activity, its id and the club. Paging writes lastId on the listener's
 * SendActivityGetClubActivityList and reposts it. Pull-up uses the last loaded activity's id, and
 * pull-down resets lastId to -1.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendActivityGetClubActivityList;
import cn.selraria.pd.util.DateTimePickDialogUtil;
import cn.selraria.pd.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;

/**
 * 活动列表数据adapter
 */
public class ClubDetailEventAdapter extends ClubBaseAdapter<ActivityInfoVo> {
	/**
	 * Kept as an Activity, not a plain Context, because the row click needs
	 * startActivityForResult.
	 */
	private Activity mContext;
	private PullToRefreshListView refreshView;
	private LayoutInflater inflater;
	private View noneView;
	private ClubInfoVo clubInfo;
	public ClubDetailEventAdapter(Activity ctx,
			PullToRefreshListView refreshView, LayoutInflater inflater,
			ClubInfoVo clubInfo) {
		super(ctx, refreshView, inflater);
		mContext = ctx;
		this.refreshView = refreshView;
		this.inflater = inflater;
		this.clubInfo = clubInfo;
	}

	@Override
	public View getView(final int position, View view) {
		ActivityInfoVo info = getData().get(position);
		ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.club_detail_event_item, null);

			hodler.name = (TextView) view.findViewById(R.id.item_name);
			hodler.count = (TextView) view.findViewById(R.id.item_count);
			hodler.time = (TextView) view.findViewById(R.id.item_time);
			hodler.location = (TextView) view.findViewById(R.id.item_location);
			hodler.distance = (TextView) view.findViewById(R.id.item_distance);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		hodler.name.setText(info.getActivityName());
		hodler.time
				.setText(DateTimePickDialogUtil.formatShowDateTime(info
						.getStartTime()));
		hodler.location.setText(info.getActivityAddress());
		hodler.distance.setText(info.getDistanceString());
		// The participant count is formatted through the club_event_count_format string resource.
		hodler.count.setText(ToastUtil.genderCount(mContext,
				info.getClubActivityUserNum(),R.string.club_event_count_format));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ClubEventDetailActivity.class);
				// The cast selects the Serializable overload of putExtra.
				intent.putExtra("activity_info", (Serializable) getData().get(position));
				intent.putExtra("activity_id", getData().get(position).getActivityId());
				intent.putExtra("club_info",clubInfo);
				// The result comes back to this Activity's onActivityResult with request code
				// 4097.
				mContext.startActivityForResult(intent,
						4097);
			}
		});
		return view;
	}
	
	@Override
	public View getEmptyView() {
		// A new empty view is inflated on every call, and the field keeps the most recent one.
		noneView = LayoutInflater.from(ctx).inflate(
				R.layout.club_detail_event_none_event, null);
		return noneView;
	}

	@Override
	public void onPullUpToRefresh() {
		super.onPullUpToRefresh();
		if (listener != null && listener.getSend() != null) {
			SendActivityGetClubActivityList send = (SendActivityGetClubActivityList) listener.getSend();
			// Reads the last row to get the cursor, so at least one row must be loaded when a
			// pull-up happens.
			send.setLastId(getData().get(getData().size() - 1).getActivityId());
			// 发起请求
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}

	}

	@Override
	public void onPullDownToRefresh() {

		if (listener != null && listener.getSend() != null) {
			SendActivityGetClubActivityList send = (SendActivityGetClubActivityList) listener.getSend();
			// The cursor is reset to -1 before the request is resent.
			send.setLastId(-1L);
			// 发起请求
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}
	}
	
	class ViewHodler {
		TextView name;
		TextView count;
		TextView time;
		TextView location;
		TextView distance;
	}
}
