/*
 * Base for HTTP requests that turn their own fields into parameters: a subclass sets httpUrl,
 * callers fill fields and usually call setUserInfo, then getRequestParams builds the
 * RequestParams.
 */
package cn.selraria.pd.remote.request;

import android.util.Log;

import app.httpdata.RequestParams;

import cn.selraria.pd.remote.response.LocalUserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Params {
	
	/** 接口地址 */
	public String httpUrl;
	
	public String ptToken;
	public long userId;

	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		params.addParameter("protocolVer", "1.3");
		if (userId > 0) {
			params.addParameter("userId", userId + "");
		}
		if (ptToken != null) {
			params.addParameter("ptToken", ptToken);
		}
		// 通过反射获取所赋值的参数
		Field[] fields = this.getClass().getDeclaredFields();
		if (fields.length > 0) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
				for (Field field : fields) {
					String name = field.getName();
					if (!field.isAccessible()) {
						field.setAccessible(true);
					}
					Object value = null;
					// A failed read leaves value null, so that field is dropped without failing
					// the request.
					try {
						value = field.get(this);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					// Primitive fields box to non-null values and are always sent; only null
					// references are skipped.
					if (value != null) {
						Log.d("XUtilsHttpUtil", "httpUrl: " + httpUrl);
						Log.d("XUtilsHttpUtil", "parame: " + name + "=" + value);
						list.add(new BasicNameValuePair(name, String.valueOf(value)));
					}
				}
			params.addBodyParameter(list);
			return params;
		}
		return params;
	}

	/**
	 * Throws NullPointerException if info is null.
	 */
	public void setUserInfo(LocalUserInfo info) {
		this.userId = info.userId;
		this.ptToken = info.ptToken;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getHttpUrl() {
		return httpUrl;
	}
}
