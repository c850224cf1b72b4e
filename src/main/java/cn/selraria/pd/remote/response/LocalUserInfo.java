/*
 * Flat local record of the logged-in user: identity, login token, profile, counts, profession ids
 * and names, payment-account fields and the splash screen info, all as public fields with no
 * logic.
 */
package cn.selraria.pd.remote.response;

import cn.selraria.pd.datatype.SplashScreenInfoVo;

import java.util.List;

/**
 * 登录本地实体类
 *
 */
public class LocalUserInfo {
	public String headUrl;
	public long userId;
	public String nickName;
	public long mobile;
	public int loginType; // 登录方式 默认手机号登录1，3代表第三方登录
	public int userState;
	public int userIdentityType; // 1、普通用户 2、认证用户
	public String ptToken;
	/**
	 * Distance is kept twice, as a double and as a String; nothing here keeps the two in step.
	 */
	public double distanceDouble;
	public String distanceString;
	public int sex;
	public int age;
	public int height;
	public int weight;
	public SplashScreenInfoVo splashScreenInfo;
	public List<Integer> sportTypeIdList;
	public String companyName;
	public int dynamicNum;
	public String firstLetter;
	public String hxUserName;
	public String hxPasswd;
	
	public String firstProfession; //第一职业Id
	public String secondProfession; //第二职业Id
	
	public String firstProfessionName; //第一职业Name
	public String secondProfessionName; //第二职业Name
	
	public int activityNum; //参加的活动数
	
    public int clubNum; // 加入的俱乐部数
	
	public String birthday; // 生日
	
	public String professionName;
	
	public int friendNum; //好友数量
	
	public String alipayAccount; // 支付宝账号

	public String alipayName; // 实名验证姓名

	/**
	 * Boxed Long, so unlike the primitive fields, which default to 0, it can be null.
	 */
	public Long lastLoginTime; // 上次登录时间

	public String creatorIsBindAliPay;// 是否绑定支付宝 1 已绑定 0 未绑定
	
	public int applyType; // 0-普通用户,1-线下活动申请中
	
}
