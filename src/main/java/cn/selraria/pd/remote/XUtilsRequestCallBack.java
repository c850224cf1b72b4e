/*
 * Bridges an HttpCallback<String> to an XUtilsCallBackListener, which must be non-null because
 * every callback reads it. Each reply is first parsed as the Result envelope. Type 0 hands the raw
 * text to listener.setResponse, 1001 toasts the message and logs out, 3 logs out, and any other
 * type toasts when enabled and calls doFaild with that type. Transport errors and unparseable
 * replies call doFaild(4369).
 */
package cn.selraria.pd.remote;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;

/**
 * 使用xutils框架的网络访问回调
 * 
 */
public class XUtilsRequestCallBack extends HttpCallback<String> {

	/**
	 * Created only in onStart when isShowDialog is true. Each dismiss checks the same flag, so it
	 * must not be switched on mid-request.
	 */
	private Dialog    dialog;

	private final Context    mContext;

	private final XUtilsCallBackListener listener;

	public XUtilsRequestCallBack(Context context, XUtilsCallBackListener listener) {
		mContext = context;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (listener.isShowDialog()) {
			dialog = new Dialog(mContext, R.style.DialogStyle);
			dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.remote_alert_view, null));
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (listener.isShowDialog()) {
			dialog.dismiss();
		}
		if (listener.isShowToast()) {
			Log.d(XUtilsHttpUtil.TAG, " exception: \n" + exception.getMessage());
			ToastUtil.showToast(mContext, R.string.http_error);
		}
		listener.doFaild(4369);
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		Log.d(XUtilsHttpUtil.TAG, " response: \n" + response.result);
		Result result = null;
		try {
			result = JSONObject.parseObject(response.result, Result.class);
		} catch (RuntimeException e) {
			Log.d(XUtilsHttpUtil.TAG, " parse error: \n" + e.getMessage());
		}
		if (result == null) {
			// Routed through onFailure so the dialog is dismissed there; the return skips the
			// second dismiss below.
			onFailure(new HttpException("unparseable response"), response.result);
			return;
		}
		if (result.type == 0) {
			listener.setResponse(mContext, response.result);
		} else if (result.type == 1001) {
				ToastUtil.showToast(mContext, result.message);
				ToastUtil.logout(mContext);
		} else if(result.type == 3) {
			ToastUtil.logout(mContext);
		}else {
			if (listener.isShowToast()) {
				if (TextUtils.isEmpty(result.message)) {
					ToastUtil.showToast(mContext, "获取数据失败");
				} else {
					ToastUtil.showToast(mContext, result.message);
				}
			}
			listener.doFaild(result.type);
		}
		// Dismissed only after the listener has run, so refreshUI executes while the dialog is
		// still showing.
		if (listener.isShowDialog()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		listener.doCancel();
		if (listener.isShowDialog()) {
			dialog.dismiss();
		}
	}

}
