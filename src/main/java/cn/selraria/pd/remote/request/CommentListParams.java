/*
 * Carries commentValue, commentType and lastId under action 32789, which the constructor writes
 * into the inherited Send field.
 */
package cn.selraria.pd.remote.request;

public class CommentListParams extends Send {
	private Long commentValue;
	private int commentType;
	private Long lastId;

	public CommentListParams() {
		super();
		action = 32789;
	}

	/**
	 * Prints null for an unset Long, and 0 for an unset commentType.
	 */
	@Override
	public String toString() {
		return "CommentListParams [commentValue=" + commentValue + ", lastId=" + lastId + ", commentType=" + commentType
				+ "]";
	}

	public Long getCommentValue() {
		return commentValue;
	}

	public void setCommentValue(Long commentValue) {
		this.commentValue = commentValue;
	}

	public int getCommentType() {
		return commentType;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}
}
