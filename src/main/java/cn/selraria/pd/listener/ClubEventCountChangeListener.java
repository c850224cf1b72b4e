/*
 * Callback receiving two ints, a count and a type.
 */
package cn.selraria.pd.listener;

public interface ClubEventCountChangeListener {
	public void change(int count,int type);
}
