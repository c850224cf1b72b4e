/*
 * Adapts an HttpCallback<String> to a ResponseCallback. It shows an optional progress dialog while
 * the request runs, parses the reply's envelope to check its type field, and then either forwards
 * the full body to handleResponse or reports a failure code.
 */
package app.api;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.ToastUtil;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

public class ResultCallback2 extends HttpCallback<String> {
	private final Context context;
	/**
	 * Created only in onStart when showDialog is set; every dismiss below is guarded by the same
	 * flag.
	 */
	private Dialog dialog;
	private final ResponseCallback callback;

	public ResultCallback2(Context context, ResponseCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (callback.isShowDialog()) {
			dialog = new Dialog(context,R.style.DialogStyle);
			View view=LayoutInflater.from(context).inflate(R.layout.remote_alert_view, null);
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	public void onFailure(HttpException ex, String strMsg) {
		if (callback.isShowDialog()) {
			dialog.dismiss();
		}
		if (callback.isShowError()) {
                    Log.d(HttpRequestUtil.TAG, " exception: \n" + ex.getMessage());
                    ToastUtil.showToast(context, R.string.http_error);
		}
		// Transport failures always report 4369, whether or not a toast was shown.
		callback.onFailureCode(4369);
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		// The body is first parsed only as the base Result to read type and message; the full
		// parse happens later in handleResponse.
		Result backModel = JSON.parseObject(result.result, Result.class);
		if (backModel == null) {
			if (callback.isShowDialog()) {
				dialog.dismiss();
			}
			callback.onFailureCode(4369);
			return;
		}

		// Type 0 forwards the body. 1001 always toasts the server message and reports 4369. 3 logs
		// out with no failure callback. Any other value reports that type itself, with a toast
		// only when showError is set.
		if (backModel.type == 0) {
			callback.handleResponse(context, result.result);
		} else if (backModel.type == 1001) {
                    ToastUtil.showToast(context, backModel.message);
                    callback.onFailureCode(4369);
		} else if (backModel.type == 3) {
                    // 重新登录
                    ToastUtil.logout(context);
		}else{
                    if (callback.isShowError()) {
                        if(TextUtils.isEmpty(backModel.message)) {
                            ToastUtil.showToast(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        } else {
						ToastUtil.showToast(context, backModel.message);
					}
				}
				callback.onFailureCode(backModel.type);
		}
		// Dismissed after the callbacks run, so the dialog stays up while onSuccess handling runs.
		if (callback.isShowDialog()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		// onFinish runs only on cancel, before the dialog is dismissed.
		callback.onFinish();
		if (callback.isShowDialog()) {
			dialog.dismiss();
		}
	}

}
