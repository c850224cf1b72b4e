package cn.selraria.pd.remote.request;

/**
 * 修改职业信息
 */
public class SendEditUserProfessionInfo extends Send {
	private String firstProfession;
	private String secondProfession;
	private String companyName;
	private String professionName;

	public SendEditUserProfessionInfo() {
		super();
		action = 0x5003;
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
