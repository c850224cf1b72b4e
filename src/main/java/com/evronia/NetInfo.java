/*
 * Plain holder for a snapshot of network connection details, with one getter and setter per field
 * and no checks or derived values. The field names follow what Android reports about a connection:
 * detailed state, reason, subtype and its name, extra info and type. Nothing here reads the
 * system; callers fill the fields and read them back.
 */
package com.evronia;

public class NetInfo {
	/**网络连接类型，是wifi还是移动网络*/
	private String	network_type;
	/**网络连接信息详细描述*/
	private String	netstate_detailedState;
	private String	netstate_reason;
	/**
	 * The numeric subtype and type stay 0 until set, so 0 cannot be told apart from never filled.
	 */
	private int		netstate_subtype;
	private String	netstate_subtypeName;
	private String	netstate_extraInfo;
	private int		netstate_type;
	public String getNetstate_detailedState() {
		return netstate_detailedState;
	}
	public void setNetstate_detailedState(String netstate_detailedState) {
		this.netstate_detailedState = netstate_detailedState;
	}
	public String getNetstate_reason() {
		return netstate_reason;
	}
	public void setNetstate_reason(String netstate_reason) {
		this.netstate_reason = netstate_reason;
	}
	public int getNetstate_subtype() {
		return netstate_subtype;
	}
	public void setNetstate_subtype(int netstate_subtype) {
		this.netstate_subtype = netstate_subtype;
	}
	public String getNetstate_subtypeName() {
		return netstate_subtypeName;
	}
	public void setNetstate_subtypeName(String netstate_subtypeName) {
		this.netstate_subtypeName = netstate_subtypeName;
	}
	public String getNetstate_extraInfo() {
		return netstate_extraInfo;
	}
	public void setNetstate_extraInfo(String netstate_extraInfo) {
		this.netstate_extraInfo = netstate_extraInfo;
	}
	public int getNetstate_type() {
		return netstate_type;
	}
	public void setNetstate_type(int netstate_type) {
		this.netstate_type = netstate_type;
	}
	public String getNetwork_type() {
		return network_type;
	}
	public void setNetwork_type(String network_type) {
		this.network_type = network_type;
	}
}
