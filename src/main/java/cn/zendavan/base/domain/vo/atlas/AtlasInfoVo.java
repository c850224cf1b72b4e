/*
 * Serializable picture-set record: id, text, insert time and picture URLs in public fields with
 * getters only, and the praise count, comment count and praising users behind getters and setters.
 */
package cn.zendavan.base.domain.vo.atlas;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图集信息
 */
public class AtlasInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long atlasId;
	public String content;
	/**
	 * Boxed, so a missing time stays null instead of 0.
	 */
	public Long insertTime;
	/**
	 * The getter returns this list itself, so callers that change it change the record.
	 */
	public ArrayList<String> pictureUrlList;
	private int praiseNum;
	private int commentNum;
	/**
	 * Null until set; getPraiseUserList does not substitute an empty list.
	 */
	private List<UserInfoVo> praiseUserList;

	public long getAtlasId() {
		return atlasId;
	}

	public String getContent() {
		return content;
	}

	public Long getInsertTime() {
		return insertTime;
	}

	public ArrayList<String> getPictureUrlList() {
		return pictureUrlList;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public List<UserInfoVo> getPraiseUserList() {
		return praiseUserList;
	}

	public void setPraiseUserList(List<UserInfoVo> praiseUserList) {
		this.praiseUserList = praiseUserList;
	}
}
