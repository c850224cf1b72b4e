/*
 * Describes one club member: a member id, the nested UserInfoVo, the member's club type and apply
 * state, and an insert time. Plain accessors and a toString complete the class.
 */
package cn.zendavan.base.domain.vo.club;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

public class ClubMemberInfoVo {

	private Long memberId;
	private UserInfoVo userInfo;
	/**
	 * Here userClubType and clubUserApplyState are Integers and may be null. The fields with the
	 * same names in ClubInfoVo are ints that default to 0.
	 */
	private Integer userClubType;
	private Integer clubUserApplyState;
	private Long insertTime;

	/**
	 * Prints userInfo through its own toString, or "null" when unset, under the label
	 * ClubMemberInfo without the Vo suffix.
	 */
	@Override
	public String toString() {
		return "ClubMemberInfo [memberId=" + memberId + ", userInfo="
				+ userInfo + ", userClubType=" + userClubType
				+ ", clubUserApplyState=" + clubUserApplyState
				+ ", insertTime=" + insertTime + "]";
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public UserInfoVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoVo userInfo) {
		this.userInfo = userInfo;
	}

	public Integer getUserClubType() {
		return userClubType;
	}

	public void setUserClubType(Integer userClubType) {
		this.userClubType = userClubType;
	}

	public Integer getClubUserApplyState() {
		return clubUserApplyState;
	}

	public void setClubUserApplyState(Integer clubUserApplyState) {
		this.clubUserApplyState = clubUserApplyState;
	}

	public Long getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Long insertTime) {
		this.insertTime = insertTime;
	}

}
