/*
 * Adds a comment: the comment type, the value it attaches to, and the text.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 添加评论
 */
public class SendAddCommentInfo extends Send {
	/**
	 * Defaults to 0, and commentValue to 0 too, until set.
	 */
	private int commentType;
	private long commentValue;
	private String content;

	public SendAddCommentInfo() {
		super();
		action = ApiCodes.ADD_COMMENT_INFO;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setCommentValue(long commentValue) {
		this.commentValue = commentValue;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
