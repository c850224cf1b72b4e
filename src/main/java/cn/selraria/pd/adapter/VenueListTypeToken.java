/*
 * Captures the generic type List<VenueInfoVo> as a Gson TypeToken, so setupHeader can turn the
 * cached JSON array back into venue objects.
 */
package cn.selraria.pd.adapter;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VenueListTypeToken extends TypeToken<List<VenueInfoVo>> {
	final IndexGroundAdapter outerAdapter;

	VenueListTypeToken(IndexGroundAdapter outerAdapter) {
		super();
		this.outerAdapter = outerAdapter;
	}
	
}
