/*
 * Extends Response rather than Result; its contents hold a praise count, a praise type, a list of
 * praise entries and one dynamic record.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.netif.Response;

import java.util.List;

public class IndexPraiseResult extends Response {

	public class Content {

		public int praiseNum;

		public int praiseType;

		public List<UserPraiseInfoList> praiseInfoResultList;

		public DynamicInfoVo dynamicInfo;

	}

	public Content contents;

}
