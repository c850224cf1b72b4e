/*
 * Callback receiving one VenueInfoVo as the search result.
 */
package cn.selraria.pd.listener;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

public interface SearchCallBackListener {
	public void searchResult(VenueInfoVo infoVo);
}
