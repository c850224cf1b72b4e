/*
 * Holds a user's two-level profession as code and name pairs in public fields, with no accessors
 * or checks.
 */
package cn.zendavan.base.domain.vo.user;

import java.io.Serializable;

public class UserProfessionInfo implements Serializable{

	private static final long serialVersionUID = 7599204179660257322L;
	public String firstCodeValue; //一级职业码id
	public String firstCodeName; //一级职业名字
	public String secondCodeValue; //二级职业码id
	public String secondCodeName; //二级职业名字
}
