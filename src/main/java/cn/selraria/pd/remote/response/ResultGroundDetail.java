/*
 * Result holding one venue record behind a private contents field; getVenueInfo returns it, or
 * null when contents is absent.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

public class ResultGroundDetail extends Result {
	
	private Content contents;
	
	public VenueInfoVo getVenueInfo(){
		return contents == null ? null : contents.venueInfo;
	}
	
	public class Content {
		
		VenueInfoVo venueInfo;
	}
	
}
