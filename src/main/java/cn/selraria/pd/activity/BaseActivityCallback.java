/*
 * Adapts NetReqAgent's callback to the host activity by passing each response object and its flag
 * unchanged to ResponseDealFront.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.netif.NetReqAgent;

class BaseActivityCallback implements NetReqAgent.NetReqCallBack{
	
	final BaseActivity activity;
	
	BaseActivityCallback(BaseActivity host){
		this.activity = host;
	}

	@Override
	public void reqCallBack(Object obj, String flag) {
		activity.ResponseDealFront(obj, flag);		
	}
	
}
