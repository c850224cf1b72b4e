package cn.selraria.pd.listener;

/**
 * 获取用户是否可以拼球回调
 */
public interface CustomUserFriendStateListener {
	
	/**
	 * 用户是否可以拼球
	 */
	public boolean friendState();
}
