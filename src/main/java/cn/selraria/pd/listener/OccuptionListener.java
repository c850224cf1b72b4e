/*
 * Callback passing one selected string to its implementer.
 */
package cn.selraria.pd.listener;

public interface OccuptionListener {
	public void showSecondProfessions(String select);
}
