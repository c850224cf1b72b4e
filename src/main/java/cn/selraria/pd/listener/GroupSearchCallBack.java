/*
 * Callback receiving a page count as an int.
 */
package cn.selraria.pd.listener;

public interface GroupSearchCallBack {
	public void searchCallBack(int pageCount);
}
