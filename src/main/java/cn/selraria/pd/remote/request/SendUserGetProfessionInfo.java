package cn.selraria.pd.remote.request;

/**
 * 
 * <p>Title: SendUserGetProfessionInfo</p>
 * <p>Description: 获取行业列表</p>
 *
 */
public class SendUserGetProfessionInfo extends Send{
	
	
	/**
	 * Adds no fields; only action 0x5001 sets this request apart.
	 */
	public SendUserGetProfessionInfo(){
		this.action = 0x5001;
	}
}
