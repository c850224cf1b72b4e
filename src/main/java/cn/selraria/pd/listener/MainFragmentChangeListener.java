/*
 * Callback receiving an int position on each change.
 */
package cn.selraria.pd.listener;

/**
 * 主界面碎片切换监听器
 */
public interface MainFragmentChangeListener {
	public void change(int position);
}
