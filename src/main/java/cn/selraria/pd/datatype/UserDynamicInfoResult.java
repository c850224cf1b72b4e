/*
 * Holds one post's details, set through the setters and read through the getters, with nothing
 * computed or checked on the way. Numbers start at 0 and references at null until something is
 * set.
 */
package cn.selraria.pd.datatype;

import java.util.List;

/**
 * 动态详情：发布者、所属俱乐部和图集内容
 */
public class UserDynamicInfoResult {
	private long userId;
	private String nickName;
	private String headUrl;
	/**
	 * Ids are long; an unset club id reads as 0.
	 */
	private long clubId;
	private String clubName;
	private String clubInfoPic;
	private String content;
	/**
	 * Stays null until set, so readers must handle a missing picture list as well as an empty one.
	 */
	private List<String> pictureUrlList;
	/**
	 * An unset count reads as 0, the same as a real zero.
	 */
	private int praiseNum;
	private int commentNum;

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

	public long getClubId() {
		return clubId;
	}

	public void setClubId(long clubId) {
		this.clubId = clubId;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getClubInfoPic() {
		return clubInfoPic;
	}

	public void setClubInfoPic(String clubInfoPic) {
		this.clubInfoPic = clubInfoPic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getPictureUrlList() {
		return pictureUrlList;
	}

	public void setPictureUrlList(List<String> pictureUrlList) {
		this.pictureUrlList = pictureUrlList;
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
}
