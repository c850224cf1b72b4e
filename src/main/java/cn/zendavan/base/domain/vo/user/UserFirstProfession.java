/*
 * A top-level profession code and name with its sub-professions and a selection flag that starts
 * false.
 */
package cn.zendavan.base.domain.vo.user;

import java.util.ArrayList;

/**
 * 一级职业
 */
public class UserFirstProfession {
	public String codeValue;
	public String codeName;
	public ArrayList<UserSecondProfession> userSecondProfessionVoList;
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
