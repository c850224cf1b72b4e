/*
 * Callback with two no-argument hooks, one for each button side.
 */
package cn.selraria.pd.listener;

public interface FinishDialogListener {
	public void rightBtn();
	public void leftBtn();
}
