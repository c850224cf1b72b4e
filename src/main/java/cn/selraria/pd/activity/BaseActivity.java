package cn.selraria.pd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.api.HttpRequestUtil;
import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;
import cn.selraria.pd.netif.NetReqAgent;
import cn.selraria.pd.netif.RequestSender;
import cn.selraria.pd.util.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;

/**
 * Base of the plain screens: onCreate hands over to create. It also runs the older request and
 * picture helpers: sendNetReq answers through ResponseDeal, and LoadPic saves a picture to a
 * file and hands it to UpdateImage with the tag of the view that waits for it.
 */
public class BaseActivity extends Activity {

	/** Shows a saved picture in a view. */
	public class AsynImageLoader {
		public void loadImage(ImageView iv, String uri, String strPath, int nWidth) {
			ToastUtil.getImageLoader(BaseActivity.this).display(iv, strPath);
		}
	}

	protected AsynImageLoader m_pAsynImageLoader = new AsynImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		create(savedInstanceState);
	}

	/** Sets up the screen; called once from onCreate. */
	public void create(Bundle savedInstanceState) {
	}

	public void sendNetReq(Object request, String caller, RequestSender sender) {
		new NetReqAgent().doRequest(request, caller, sender, new BaseActivityCallback(this));
	}

	/** Every answer of sendNetReq comes here first, while the screen is still open. */
	public void ResponseDealFront(Object obj, String flag) {
		if (!isFinishing()) {
			ResponseDeal(obj, flag);
		}
	}

	public void ResponseDeal(Object result, String caller) {
	}

	/** Tags the view, saves the picture at url to a file and hands it to UpdateImage. */
	public void LoadPic(final ImageView iv, final String url, final int tag, int type) {
		iv.setTag(tag);
		final String path = ToastUtil.getPicFileName(this, url);
		HttpRequestUtil.downloadFile(this, url, path, new HttpCallback<File>() {
			@Override
			public void onSuccess(HttpResponse2<File> response) {
				UpdateImage(path, url, iv.getWidth(), tag);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	public void UpdateImage(String strPath, String uri, int nWidth, int tag) {
	}
}
