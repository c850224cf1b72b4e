package cn.selraria.pd.remote.response;

// 获取地址信息列表
public class ResultPubGetInfoLocationList extends Result {

    /**
     * Each entry names its parent through info_parent_code; hot_info_tag is Y or N.
     */
    public PubGetInfoLocationList contents;

//    contents	详细返回内容	List<Content>	对应表1:Content
//            输出参数说明，如果返回内容有多条则以“,”分隔
//    表 1 ：Content	名称	类型	备注
//    info_code	检索ID	String	必输
//    info_name	检索名称	String	必输
//    info_parent_code	PID	String	必输
//    hot_info_tag	热点城市标识	Y为热点城市，N非热点城市	必输

}
