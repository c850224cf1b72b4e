package cn.selraria.pd.remote.request;

/**
 * 添加评论
 */
public class SendAddCommentInfo extends Send {
	private int commentType;
	private long commentValue;
	private String content;

	public SendAddCommentInfo() {
		super();
		action = 0x4113;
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
