package cn.selraria.pd.netif;

/**
 * Sends one request and returns its parsed response, or null.
 */
public interface RequestSender {

	Object doRequest(Object request);
}
