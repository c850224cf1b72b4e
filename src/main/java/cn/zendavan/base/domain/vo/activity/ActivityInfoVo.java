/*
 * Serializable holder for one activity's details: its club, creator, times, place, fee, counts,
 * and its member, comment and picture data, reached only through plain getters and setters.
 * Nothing is checked or derived here; each setter stores what it is given, and the list setters
 * keep the caller's list itself, so later changes to that list show up through the getter.
 */
package cn.zendavan.base.domain.vo.activity;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动信息
 * startTime is in epoch milliseconds; the four date strings carry the same kind of times as
 * "yyyy-MM-dd HH:mm".
 */
public class ActivityInfoVo implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long activityId;
	/**
	 * Set on its own; nothing ties it to creatorInfo.
	 */
	private long userId;
	/**
	 * Object fields stay null until set; no getter substitutes a default.
	 */
	private ClubInfoVo clubInfoVo;
	private UserInfoVo creatorInfo;
	private String activityName;
	/**
	 * A number, unlike the four date fields below, which are text and are not derived from it.
	 */
	private long startTime;
	private String startDate;
	private String endDate;
	private String signStartDate;
	private String signEndDate;
	/**
	 * Doubles default to 0 when never set, which is itself a valid coordinate rather than a
	 * missing one.
	 */
	private double longitude;
	private double latitude;
	private String activityAddress;
	/**
	 * A whole number; no fraction can be stored.
	 */
	private int fee;
	/**
	 * Stored as given; nothing here compares it with clubActivityUserNum.
	 */
	private int maxJoinCount;
	private String activityDes;
	private long mobile;
	private String posterUrl;
	private int clubActivityUserNum;
	private int commentNum;
	private int praiseNum;
	private int atlasNum;
	/**
	 * Plain int, 0 when never set; no value is checked.
	 */
	private int signInState;
	/**
	 * Two independent fields; setting one does not update the other.
	 */
	private double distanceDouble;
	private String distanceString;
	private List<ActivityMemberInfoVo> activityMemberInfoVo;
	private List<UserInfoVo> memberHeadUrlList;
	/**
	 * Declared as ArrayList, so its getter and setter demand that concrete type, unlike the other
	 * two lists.
	 */
	private ArrayList<CommentInfo> commentInfoList;
	/**
	 * The single newest picture set, kept apart from atlasNum, which is a separate count.
	 */
	private AtlasUserMerge newestAtlasInfo;

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public ClubInfoVo getClubInfoVo() {
		return clubInfoVo;
	}

	public void setClubInfoVo(ClubInfoVo clubInfoVo) {
		this.clubInfoVo = clubInfoVo;
	}

	public UserInfoVo getCreatorInfo() {
		return creatorInfo;
	}

	public void setCreatorInfo(UserInfoVo creatorInfo) {
		this.creatorInfo = creatorInfo;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSignStartDate() {
		return signStartDate;
	}

	public void setSignStartDate(String signStartDate) {
		this.signStartDate = signStartDate;
	}

	public String getSignEndDate() {
		return signEndDate;
	}

	public void setSignEndDate(String signEndDate) {
		this.signEndDate = signEndDate;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getMaxJoinCount() {
		return maxJoinCount;
	}

	public void setMaxJoinCount(int maxJoinCount) {
		this.maxJoinCount = maxJoinCount;
	}

	public String getActivityDes() {
		return activityDes;
	}

	public void setActivityDes(String activityDes) {
		this.activityDes = activityDes;
	}

	public long getMobile() {
		return mobile;
	}

	public void setMobile(long mobile) {
		this.mobile = mobile;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public int getClubActivityUserNum() {
		return clubActivityUserNum;
	}

	public void setClubActivityUserNum(int clubActivityUserNum) {
		this.clubActivityUserNum = clubActivityUserNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getAtlasNum() {
		return atlasNum;
	}

	public void setAtlasNum(int atlasNum) {
		this.atlasNum = atlasNum;
	}

	public int getSignInState() {
		return signInState;
	}

	public void setSignInState(int signInState) {
		this.signInState = signInState;
	}

	public double getDistanceDouble() {
		return distanceDouble;
	}

	public void setDistanceDouble(double distanceDouble) {
		this.distanceDouble = distanceDouble;
	}

	public String getDistanceString() {
		return distanceString;
	}

	public void setDistanceString(String distanceString) {
		this.distanceString = distanceString;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ActivityMemberInfoVo> getActivityMemberInfoVo() {
		return activityMemberInfoVo;
	}

	public void setActivityMemberInfoVo(List<ActivityMemberInfoVo> activityMemberInfoVo) {
		this.activityMemberInfoVo = activityMemberInfoVo;
	}

	public List<UserInfoVo> getMemberHeadUrlList() {
		return memberHeadUrlList;
	}

	public void setMemberHeadUrlList(List<UserInfoVo> memberHeadUrlList) {
		this.memberHeadUrlList = memberHeadUrlList;
	}

	public ArrayList<CommentInfo> getCommentInfoList() {
		return commentInfoList;
	}

	/**
	 * Keeps the given list; a caller that later changes it changes this record.
	 */
	public void setCommentInfoList(ArrayList<CommentInfo> commentInfoList) {
		this.commentInfoList = commentInfoList;
	}

	public AtlasUserMerge getNewestAtlasInfo() {
		return newestAtlasInfo;
	}

	/**
	 * Stores the reference; a null clears it.
	 */
	public void setNewestAtlasInfo(AtlasUserMerge newestAtlasInfo) {
		this.newestAtlasInfo = newestAtlasInfo;
	}
}
