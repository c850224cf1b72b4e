/*
 * Gathers one phone contact's name and its phone numbers, creating the number list on first use.
 */
package cn.zendavan.base.domain.vo.user;

import android.text.TextUtils;

import java.util.ArrayList;

public class ContactData {
	private String mobileName;
	private ArrayList<String> mobileArray;
	public String getMobileName() {
		return mobileName;
	}
	public void setMobileName(String mobileName) {
		this.mobileName = mobileName;
	}
	
	public ArrayList<String> getMobileArray() {
		return mobileArray;
	}
	public void setMobileArray(ArrayList<String> mobileArray) {
		this.mobileArray = mobileArray;
	}
	
	/**
	 * 添加通讯录电话号码
	 */
	public void addContactMobile(String mobile){
		// The list is created even when the number is empty, so hasPhoneNum stays false until a
		// non-empty number is added; duplicate numbers are kept.
		if(mobileArray == null){
			mobileArray = new ArrayList<String>();
		}
		if(!TextUtils.isEmpty(mobile))
			mobileArray.add(mobile);
	}
	
	/**
	 * 是否存在电话号码
	 */
	public boolean hasPhoneNum(){
		return mobileArray != null && !mobileArray.isEmpty();
	}
}
