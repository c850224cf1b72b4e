package cn.selraria.pd.remote.request;

/**
 * 搜索好友 根据好友或者标注的名称搜索好友
 */
public class SendSearchFriendByKey extends Send {

	private String qryKey;

	public SendSearchFriendByKey() {
		super();
		action = 0x4105;
	}

	public String getQryKey() {
		return qryKey;
	}

	public void setQryKey(String qryKey) {
		this.qryKey = qryKey;
	}
}
