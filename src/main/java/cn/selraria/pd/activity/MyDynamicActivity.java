/*
 * Lists the logged-in user's dynamics. create sets up the adapter and sends the list request,
 * whose callback fills the adapter; addPraise sends a praise for one photo post. Pictures come
 * through BaseActivity.LoadPic, which tags an ImageView and later calls UpdateImage with the same
 * tag, so UpdateImage finds the view by that tag in the window.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.DynamicListAdapter;
import cn.selraria.pd.netif.AddPraiseRequest;
import cn.selraria.pd.remote.request.SendUserGetHomePage;
import cn.selraria.pd.util.UserInfoStore;

/**
 * "我的动态": the logged-in user's own events and photo posts; a photo post can be praised.
 */
public class MyDynamicActivity extends BaseActivity {

	DynamicListAdapter adapter;
	private View decorView;

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_dynamic);
		// The decor view is kept so UpdateImage can search the whole window for a tagged view.
		decorView = getWindow().getDecorView();
		findViewById(R.id.my_dynamic_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new DynamicListAdapter(this);
		((ListView) findViewById(R.id.my_dynamic_list)).setAdapter(adapter);
		loadDynamics();
	}

	/** Asks for the user's dynamics (/user/getDynamicListByUserId); MyDynamicListCallback adds them. */
	private void loadDynamics() {
		SendUserGetHomePage request = new SendUserGetHomePage();
		// Reuses the home page request class with its action replaced; the callback below is built
		// with the replaced action.
		request.action = 32788;
		request.setQryUserId(UserInfoStore.getInstance().loadLocalUserInfo(this).userId);
		ResponseCallback callback = new MyDynamicListCallback(this, request.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

	/** Praises the photo post; PraiseResponseCallback updates its row. */
	public void addPraise(long atlasId) {
		AddPraiseRequest request = new AddPraiseRequest();
		request.setAtlasId(atlasId);
		request.setPraiseType(2);
		request.setUserId(UserInfoStore.getInstance().loadLocalUserInfo(this).userId);
		ResponseCallback callback = new PraiseResponseCallback(this, request.action);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

	@Override
	public void UpdateImage(String strPath, String uri, int nWidth, int tag) {
		// A null result means no view in the window carries the tag any more, and the picture is
		// not shown.
		ImageView iv = (ImageView) decorView.findViewWithTag(tag);
		if (iv != null) {
			m_pAsynImageLoader.loadImage(iv, uri, strPath, nWidth);
		}
		super.UpdateImage(strPath, uri, nWidth, tag);
	}
}
