/*
 * Turns raw HTTP string responses into three overridable hooks. A 200 response is parsed once as
 * Result to read its type. Type 0 parses the body again as cls, or passes null when cls is null,
 * to onHttpSuccess. Any other type reports Result.message through setError. Both framework
 * overrides are final, so subclasses act only through the hooks.
 */
package cn.selraria.pd.remote;

import android.content.Context;
import android.content.Intent;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.LoginActivity;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;

/**
 * 网络访问回调接口
 */
public class ParamsCallback extends HttpCallback<String> {

	private Context ctx;
	private Class<?> cls;

	public ParamsCallback(Context ctx, Class<?> cls) {
		this.ctx = ctx;
		this.cls = cls;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		// setError runs with the generic network text before onHttpFailure is called.
		setError(ctx.getResources().getString(R.string.http_error));
		onHttpFailure(exception, msg);
	}

	@Override
	public final void onSuccess(HttpResponse2<String> responseInfo) {
		if (responseInfo.statusCode == 200) {
			Result ret = JsonUtil.getGson().fromJson(responseInfo.result,
					Result.class);
			// Gson yields null for an empty body. That case reports the empty-list text and calls
			// no success hook.
			if (ret == null) {
				setError(ctx.getResources().getString(
						R.string.index_page_dynamic_empty));
				return;
			}
			if (ret.type == 0) {
				if (cls == null) {
					onHttpSuccess(null, responseInfo);
				} else {
					onHttpSuccess(
							JsonUtil.getGson().fromJson(responseInfo.result, cls),
							responseInfo);
				}
			} else {
				// 1001: 需要重新登录
				if (ret.type == 1001) {
					// Type 1001 opens LoginActivity and still reports the message.
					Intent intent = new Intent(ctx, LoginActivity.class);
					ctx.startActivity(intent);
				}
				setError(ret.message);
			}
		} else {
			setError(ctx.getResources().getString(R.string.http_error));

		}
	}

	public void onHttpFailure(HttpException exception, String msg) {
		// 网络联网失败

	}

	public void onHttpSuccess(Object object, HttpResponse2<String> responseInfo) {
		// 网络联网成功

	}

	public void setError(String error) {
		// 联网失败原因
	}

}
