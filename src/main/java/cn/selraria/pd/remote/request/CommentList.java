/*
 * Extends Result with a public contents field holding a CommentListVo.
 */
package cn.selraria.pd.remote.request;

import cn.zendavan.base.domain.vo.activity.CommentListVo;
import cn.selraria.pd.remote.response.Result;

public class CommentList extends Result {
	public CommentListVo contents;
}
