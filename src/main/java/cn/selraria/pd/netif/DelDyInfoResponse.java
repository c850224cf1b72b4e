package cn.selraria.pd.netif;

/**
 * 删除动态结果：flag 为 true 时已删除
 */
public class DelDyInfoResponse extends Response {

	public Content contents;

	public static class Content {
		public boolean flag;
	}
}
