package cn.selraria.pd.netif;

import cn.selraria.pd.remote.response.Result;

/**
 * Result of the old net layer, read through getters.
 */
public class Response extends Result {

	public int getType() {
		return type;
	}
}
