package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

import java.util.ArrayList;

public class VenueSearchVenueList {

    public ArrayList<VenueInfoVo> venueInfoList;

    /**
     * 1 when scoring is complete, 2 when games can't be arranged yet.
     */
    public int isFinish;

//    venueInfoList	场所集合	List<VenueInfo>	场所列表信息
//    isFinish	球型是否完善	int	1－已打分完善；2－未打分完善暂时不能约球
}
