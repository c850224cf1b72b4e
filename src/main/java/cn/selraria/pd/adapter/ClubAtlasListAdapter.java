/*
 * Shows club photo-album entries, each with the poster's avatar, nickname, post time, a photo grid
 * and an optional activity-name button. Tapping the activity button or the title area requires an
 * active session; otherwise the user is sent to log in. Paging keeps its cursor on the request
 * object held by the listener. Pull-up sets lastId to the atlas id of the last loaded row, and
 * pull-down clears lastId to null before reposting, so both paths send the same request object.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.remote.URLRecord;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendClubGetClubAtlasList;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.util.DateFormatter;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PhotoGridLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 会所相册适配器
 */
public class ClubAtlasListAdapter extends
		ClubBaseAdapter<AtlasUserActivityMergeVo> {

	private Context mContext;
	private ClubInfoVo clubInfo;
	/**
	 * When false, the activity-name button stays hidden for every row, whether or not the entry
	 * has an activity.
	 */
	private boolean isShowActivityName;

	public ClubAtlasListAdapter(Context ctx, PullToRefreshListView refreshView,
			LayoutInflater inflater, ClubInfoVo clubInfo,
			boolean isShowActivityName) {
		super(ctx, refreshView, inflater);
		mContext = ctx;
		this.clubInfo = clubInfo;
		this.isShowActivityName = isShowActivityName;
	}

	@Override
	public View getView(final int position, View view) {
		final AtlasUserActivityMergeVo info = getData().get(position);
		ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.club_altas_adapter_item, null);
			hodler.head = (ImageView) view.findViewById(R.id.id_index_head_img);
			hodler.name = (TextView) view.findViewById(R.id.id_index_club_name);
			hodler.time = (TextView) view.findViewById(R.id.id_index_time);
			hodler.grid = (PhotoGridLayout) view
					.findViewById(R.id.id_index_gridlayout);
			hodler.activityName = (Button) view
					.findViewById(R.id.id_index_dynamic_report_count);

			hodler.view = view.findViewById(R.id.item_titl_view);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		// 装配用户头像和昵称
		ToastUtil.displayImage(mContext, hodler.head,
				URLRecord.getHeaderPicUrl(info.getUserInfo().getHeadUrl()));
		// An empty or null nickname clears the text explicitly, so a recycled row cannot keep the
		// previous user's name.
		if (!TextUtils.isEmpty(info.getUserInfo().getNickName())) {
			hodler.name.setText(info.getUserInfo().getNickName());
		} else {
			hodler.name.setText(null);
		}
		// 装配时间
		if (info.getAtlasInfo().getInsertTime() != null) {
			hodler.time.setText(DateFormatter.format(info
					.getAtlasInfo().getInsertTime()));
		} else {
			hodler.time.setText(null);
		}
		// 装配活动名称
		if (info.getActivityInfo() != null && isShowActivityName) {
			hodler.activityName.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(info.getActivityInfo().getActivityName())) {
				hodler.activityName.setText(info.getActivityInfo()
						.getActivityName());
				hodler.activityName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// If no session is active, a re-login prompt is shown instead of the
						// activity detail page.
						if (!UserInfoStore.getInstance().getSessionActive()) {
							ToastUtil.reLogin(mContext);
						} else {
							Intent intent = new Intent(mContext,
									ClubEventDetailActivity.class);
							intent.putExtra("activity_info",
									getData().get(position).getActivityInfo());
							intent.putExtra("activity_id", getData().get(position).getActivityInfo().getActivityId());
							intent.putExtra("club_info", clubInfo);
							mContext.startActivity(intent);
						}
					}
				});
			} else {
				// An activity with an empty name still shows the button, but its old label and
				// click listener from a recycled row are removed.
				hodler.activityName.setText(null);
				hodler.activityName.setOnClickListener(null);
			}
		} else {
			hodler.activityName.setVisibility(View.GONE);
		}
		// The photo grid lays out the images for this entry on every bind, whether or not the row
		// was recycled.
		hodler.grid.loadAtlasUserActivity(mContext, info);
		hodler.view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!UserInfoStore.getInstance().getSessionActive()) {
					ToastUtil.reLogin(mContext);
				} else {
					AtlasUserActivityMergeVo info = getData().get(position);
					Intent intent = new Intent(mContext,CustomCenterActivity.class);
					// longValue() unboxes the poster's user id, so the entry's user info must
					// carry a non-null id.
					intent.putExtra(CustomCenterActivity.EXTRA_USER_ID, info.getUserInfo().getUserId().longValue());
					mContext.startActivity(intent);
				}
			}
		});
		return view;
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh() {
		super.onPullUpToRefresh();
		if (listener != null && listener.getSend() != null) {
			// The request stored in the listener must be a SendClubGetClubAtlasList, or this cast
			// throws ClassCastException.
			SendClubGetClubAtlasList send = (SendClubGetClubAtlasList) listener.getSend();
			// Paging cursor: the atlas id of the last loaded row, set only when a row exists.
			if (!getData().isEmpty()) {
				send.setLastId(getData().get(getData().size() - 1).getAtlasInfo()
						.getAtlasId());
			}
			// If no rows are loaded, the request is sent with whatever lastId it already holds.
			XUtilsHttpUtil.doPostHttpRequest(mContext, send, listener);
		}
	}

	// 为数据为空的listview 填充控件
	@Override
	public View getEmptyView() {
		return inflater.inflate(R.layout.club_detail_atlas_none, null);
	}

	// 下拉加载刷新
	@Override
	public void onPullDownToRefresh() {
		// Reposts the listener's request object from the first page.
		if (listener != null && listener.getSend() != null) {
			((SendClubGetClubAtlasList) listener.getSend()).setLastId(null);
			// 发起请求
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}
	}

	// 填充控件
	class ViewHodler {
		ImageView head;// 用户头像
		TextView name;// 用户昵称
		TextView time;// 相册时间
		PhotoGridLayout grid;// 相册图片
		Button activityName;// 活动名称

		View view;
	}
}
