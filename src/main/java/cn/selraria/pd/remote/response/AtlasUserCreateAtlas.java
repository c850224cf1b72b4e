/*
 * Holds one atlas record in the capitalised field AtlasInfo, carried as contents by
 * ResultAtlasUserCreateAtlas.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;

public class AtlasUserCreateAtlas {

	public AtlasInfoVo AtlasInfo;
}
