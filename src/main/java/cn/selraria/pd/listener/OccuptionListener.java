package cn.selraria.pd.listener;

public interface OccuptionListener {
	public void changeSelect(String select);
}
