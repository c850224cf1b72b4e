/*
 * One page of comments with an isFinish flag, read through public fields.
 */
package cn.zendavan.base.domain.vo.activity;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListVo {
	public List<CommentInfo> commentInfoList;
	public int isFinish;
}
