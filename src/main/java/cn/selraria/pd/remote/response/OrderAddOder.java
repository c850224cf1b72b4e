/*
 * Holds the order id as a String.
 */
package cn.selraria.pd.remote.response;

public class OrderAddOder {

	public String orderId;
}
