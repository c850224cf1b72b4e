/*
 * A sub-profession's code and name with a selection flag that starts false.
 */
package cn.zendavan.base.domain.vo.user;

/**
 * 二级职业
 */
public class UserSecondProfession {
	public String codeValue;
	public String codeName;
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
