/*
 * Order-creation request holding the member's mobile, an order type, a related value and a price,
 * beside the action code set in the constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 订单接口
 */
public class SendOrderAddOrderInfo extends Send {
	/**
	 * Kept as a String and null until set; no format check is made.
	 */
	private String memberMobile;
	/**
	 * 订单类型
	 */
	private int orderType = 1;

	/**
	 * 订单关联值
	 */
	private long orderValue;

	/**
	 * 订单价格
	 */
	private int orderPrice;

	public SendOrderAddOrderInfo() {
		super();
		this.action = ApiCodes.ADD_ORDER_INFO;
	}

	@Override
	public String toString() {
		// Prints every field; with only defaults it gives orderType=1, orderValue=0, orderPrice=0,
		// memberMobile=null.
		return "SendOrderAddOrderInfo [orderType=" + orderType + ", orderValue="
				+ orderValue + ", orderPrice=" + orderPrice + ", memberMobile="
				+ memberMobile + "]";
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public long getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(long orderValue) {
		this.orderValue = orderValue;
	}

	public int getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(int orderPrice) {
		this.orderPrice = orderPrice;
	}

}
