package cn.selraria.pd.listener;

public interface AddFrendCallBack {

	/**
	 * 成功添加好友的回调
	 * 
	 * @param userId
	 */
	public void addSuccess(long userId);
}
