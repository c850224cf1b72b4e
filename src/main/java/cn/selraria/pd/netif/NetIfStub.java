package cn.selraria.pd.netif;

import android.content.Context;

import app.api.HttpRequestUtil;

import com.alibaba.fastjson.JSON;

/**
 * Synchronous calls of the old net layer; run them off the main thread.
 */
public class NetIfStub {
	private final Context context;

	public NetIfStub(Context context) {
		this.context = context;
	}

	public Object doAddPraiseNum(AddPraiseRequest request) {
		return JSON.parseObject(HttpRequestUtil.sendSync(context, request), AddPraiseResponse.class);
	}
}
