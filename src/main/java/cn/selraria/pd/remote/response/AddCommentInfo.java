/*
 * Pairs one comment record with an integer comment count, carried as contents by
 * ResultAddCommentInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.CommentInfo;

public class AddCommentInfo {

	public CommentInfo commentInfo;
	public int commentNum;
}
