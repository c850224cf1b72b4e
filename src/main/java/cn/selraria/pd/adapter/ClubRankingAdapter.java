/*
 * Shows ranked clubs in a pull-to-refresh list, binding each club's name, member count,
 * introduction and logo into a recycled row. Tapping a row hands the club to
 * ClubItemClickListener, which reads the activity field and this adapter's items. A refresh
 * resends the request held by the ResponseCallback set through setLoader; with no loader or no
 * request nothing is sent.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubRankingAdapter extends PullToRefreshListAdapter<ClubInfoVo> {

	private PullToRefreshListView refreshListView;


	Activity activity;

	/**
	 * Holds both the request and its response handling; it must be set before a refresh can fetch
	 * anything.
	 */
	private ResponseCallback loader;

	private Bitmap placeholder = null;

	public ClubRankingAdapter(Activity activity, PullToRefreshListView listView, LayoutInflater inflater) {
		super(activity, listView, inflater);
		this.activity = activity;
		this.refreshListView = listView;
	}

	@Override
	public View getItemView(int position, View convertView) {
		final ClubInfoVo vo = getItems().get(position);
		ClubViewHolder holder;
		// A new row gets its child views looked up once and cached in a holder tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_fragment_ranking_item, null);
			holder = new ClubViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.item_head);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.count = (TextView) convertView.findViewById(R.id.item_count);
			holder.tip = (TextView) convertView.findViewById(R.id.item_tip);
			convertView.setTag(holder);
		} else {
			holder = (ClubViewHolder) convertView.getTag();
		}

		// 设置内容
		holder.name.setText(vo.getClubName());
		// Formats the member count with the club_ranking_count_format string through ToastUtil.
		holder.count.setText(ToastUtil.genderCount(activity, vo.getMemberNum(), R.string.club_ranking_count_format));
		holder.tip.setText(vo.getClubIntroduce());
		ToastUtil.loadClubHead(activity, holder.logo, vo);

		// A new listener is set on each bind so a recycled row opens the club at its current
		// position, not its old one.
		convertView.setOnClickListener(new ClubItemClickListener(this, position));

		return convertView;
	}

	class ClubViewHolder {
		ImageView logo;
		TextView name;
		TextView count;
		TextView tip;
	}

	@Override
	public void onRefreshStart() {
		super.onRefreshStart();
		// Resends the loader's own request with the loader as callback after the superclass
		// handles the refresh start.
		if (loader != null && loader.getRequest() != null) {
			HttpRequestUtil.send(activity, loader.getRequest(), loader);
		}
	}

	public ResponseCallback getLoader() {
		return loader;
	}

	public void setLoader(ResponseCallback loader) {
		this.loader = loader;
	}

}
