/*
 * Changes the user's job data: two profession levels, company and job title.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 修改职业信息
 */
public class SendEditUserProfessionInfo extends Send {
	/**
	 * All four are strings; any left unset stays null.
	 */
	private String firstProfession;
	private String secondProfession;
	private String companyName;
	private String professionName;

	public SendEditUserProfessionInfo() {
		super();
		action = ApiCodes.EDIT_USER_PROFESSION_INFO;
	}

	public void setFirstProfession(String firstProfession) {
		this.firstProfession = firstProfession;
	}

	public void setSecondProfession(String secondProfession) {
		this.secondProfession = secondProfession;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}
}
