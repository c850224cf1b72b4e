package cn.selraria.pd.remote.response;

// 获取某区域以下的场地列表信息
public class ResultVenueSearchVenueList extends Result{

    /**
     * Venue list plus isFinish. With isFinish 2, scoring is unfinished and no game can be arranged
     * yet.
     */
    public VenueSearchVenueList contents;

//    venueInfoList	场所集合	List<VenueInfo>	场所列表信息
//    isFinish	球型是否完善	int	1－已打分完善；2－未打分完善暂时不能约球
    // VenueInfo
//    表 2 ：VenueInfo	名称	类型	备注
//    venueId	场地ID	Long
//    venueTypeName	场地类型	String
//    exerciseTypeName    项目名称    String
//    isForeign	是否涉外场地	String	Y是/N否
//    floorType	场地地板类型	String
//    openTimes	开放时间及收费	List	数组（[00:00-6:00=10元/小时,6:00-12:00=5元/小时,12:00-24:00=20元/小时]）
//    courtNumberType	场地球场个数	String
//    longDegree	经度	String
//    latkDegree	维度	String
//    distance	距离公里	int
}
