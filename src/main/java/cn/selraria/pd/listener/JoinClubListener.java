package cn.selraria.pd.listener;

public interface JoinClubListener {
	/**
	 * 加入该俱乐部成功
	 * 
	 * @param clubId
	 */
	public void addSuccess(long clubId);

	/**
	 * 加入该俱乐部失败
	 * 
	 */
	public void onFaile();
}
