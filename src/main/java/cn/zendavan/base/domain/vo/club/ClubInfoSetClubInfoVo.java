/*
 * Pairs a club id with two Integer settings, validateType and noDisturbType, through plain
 * accessors and a toString.
 */
package cn.zendavan.base.domain.vo.club;

public class ClubInfoSetClubInfoVo {

	private Long clubId;
	/**
	 * validateType and noDisturbType are Integers, so they read null rather than 0 when they are
	 * unset.
	 */
	private Integer validateType;
	private Integer noDisturbType;

	/**
	 * Prints the two settings before clubId, which differs from declaration order, under the label
	 * ClubInfoSetClubInfo.
	 */
	@Override
	public String toString() {
		return "ClubInfoSetClubInfo [validateType=" + validateType
				+ ", noDisturbType=" + noDisturbType + ", clubId=" + clubId
				+ "]";
	}

	/**----------------------setter/getter-------------**/
	
	public Integer getValidateType() {
		return validateType;
	}

	public void setValidateType(Integer validateType) {
		this.validateType = validateType;

	}

	public Integer getNoDisturbType() {
		return noDisturbType;
	}

	public void setNoDisturbType(Integer noDisturbType) {
		this.noDisturbType = noDisturbType;
	}

	
	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

}
