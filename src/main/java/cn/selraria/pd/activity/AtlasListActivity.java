/*
 * Shows a club's atlas list in a pull-to-refresh list. create reads the ClubInfoVo and an optional
 * title from the Intent and builds a SendClubGetClubAtlasList for that club's id. It attaches that
 * request to the callback, gives the callback to ClubAtlasAdapter, binds the adapter, and then
 * starts a refresh to load the first page.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ClubAtlasAdapter;
import cn.selraria.pd.remote.request.SendClubGetClubAtlasList;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AtlasListActivity extends BaseActivity {
	public static final String CLUB_INFO_EXTRA = "club_info";
	public static final String TITLE_EXTRA = "title";
	ClubAtlasAdapter atlasAdapter;
	PullToRefreshListView atlasList;
	/**
	 * Built at field initialization, before create runs; it only receives its request inside
	 * create.
	 */
	ResponseCallback atlasCallback = new AtlasListCallback(this, 4120);

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_atlas_list);
		// The club extra is required: clubInfo is dereferenced below without a null check.
		ClubInfoVo clubInfo = (ClubInfoVo) getIntent().getSerializableExtra(CLUB_INFO_EXTRA);
		String title = getIntent().getStringExtra(TITLE_EXTRA);
		// A missing or empty title leaves the layout's default text in place.
		if(!TextUtils.isEmpty(title)){
			((TextView)findViewById(R.id.changeClubName)).setText(title);
		}
		findViewById(R.id.id_index_btn_back).setOnClickListener(new AtlasListBackListener(this));
		atlasList = (PullToRefreshListView) findViewById(R.id.pull_layout);
		SendClubGetClubAtlasList sendClubGetClubAtlasList = new SendClubGetClubAtlasList();
		sendClubGetClubAtlasList.setClubId(clubInfo.getClubId());
		//获取适配器
		atlasAdapter = new ClubAtlasAdapter(
				this,
				atlasList,
				LayoutInflater.from(this),clubInfo,false);
		//设置响应回调对象里面的参数
		atlasCallback.setRequest(sendClubGetClubAtlasList);
		//设置响应回调
		atlasAdapter.setLoadCallback(atlasCallback);
		//绑定listView
		atlasAdapter.bindAdapter();
		//自动加载数据
		atlasList.setRefreshing(true);
	}
	
}
