package cn.selraria.pd.remote.request;

import android.util.Log;

import bh.d_2;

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

	/**
	 * Always adds protocolVer "1.3". userId goes in only when above 0, ptToken only when non-null.
	 */
	public d_2 getRequestParams() {
		d_2 params = new d_2();
		params.a("protocolVer", "1.3");
		if (userId > 0) {
			params.a("userId", userId + "");
		}
		if (ptToken != null) {
			params.a("ptToken", ptToken);
		}
		// 通过反射获取所赋值的参数
		Field[] fields = this.getClass().getDeclaredFields();
		// Reads only the runtime class's own fields, so a field's name is its parameter name. Null
		// values and fields that fail to read are skipped.
		if (fields.length > 0) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
				for (Field field : fields) {
					String name = field.getName();
					if (!field.isAccessible()) {
						field.setAccessible(true);
					}
					Object value = null;
					try {
						value = field.get(this);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					if (value != null) {
						Log.d("XUtilsHttpUtil", "httpUrl: " + httpUrl);
						Log.d("XUtilsHttpUtil", "parame: " + name + "=" + value);
						list.add(new BasicNameValuePair(name, String.valueOf(value)));
					}
				}
			params.d(list);
			return params;
		}
		return params;
	}

	/**
	 * info must not be null.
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
