/*
 * Serializable record of one comment: its id, the writer's id, nickname and avatar URL, the text,
 * and the insert date as a string, each behind a plain getter and setter.
 */
package cn.zendavan.base.domain.vo.activity;

import java.io.Serializable;

/**
 * 评论信息
 */
public class CommentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long commentId;
	private long userId;
	/**
	 * The name and head URL are stored on the comment itself, not looked up through userId.
	 */
	private String nickName;
	private String headUrl;
	private String content;
	private String insertDate;

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}
}
