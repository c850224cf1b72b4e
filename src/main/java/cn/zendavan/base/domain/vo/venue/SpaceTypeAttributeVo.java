/*
 * Holds one named attribute value that belongs to a space type, linked to it through spaceTypeId.
 * It can be built empty and filled through setters, or filled in one step by the all-fields
 * constructor, and its toString prints every field.
 */
package cn.zendavan.base.domain.vo.venue;

import java.io.Serializable;

public class SpaceTypeAttributeVo implements Serializable {
	/**
	 * Fixed serial version: changing it makes deserializing instances written with the old value
	 * fail.
	 */
	private static final long serialVersionUID = 2906662694662290368L;
	
	/** 属性id */
	private Long spaceAttributeId;
	/** 属性名 */
	private String spaceAttributeName;
	/** 属性值 */
	private String spaceAttributeValue;
	/** place_id */
	private Long spaceTypeId;
	
	/** 默认构造函数 */
	public SpaceTypeAttributeVo() {
	}

	/**
	 * Assigns the four arguments in field order without checking them, so nulls are stored as
	 * given.
	 */
	public SpaceTypeAttributeVo(Long spaceAttributeId, String spaceAttributeName, String spaceAttributeValue, Long spaceTypeId) {
		this.spaceAttributeId = spaceAttributeId;
		this.spaceAttributeName = spaceAttributeName;
		this.spaceAttributeValue = spaceAttributeValue;
		this.spaceTypeId = spaceTypeId;
	}
	@Override
	public String toString() {
		// The printed label is SpaceTypeAttribute rather than the class name, and unset fields
		// print as null.
		return "SpaceTypeAttribute [spaceAttributeId="+spaceAttributeId + ",spaceAttributeName="+spaceAttributeName + ",spaceAttributeValue="+spaceAttributeValue + ",spaceTypeId="+spaceTypeId + "]";
	}
	/** 获取属性id */
	public Long getSpaceAttributeId() {
		return this.spaceAttributeId;
	}
	/** 设置属性id */
	public void setSpaceAttributeId(Long spaceAttributeId) {
		this.spaceAttributeId = spaceAttributeId;
	}
	/** 获取属性名 */
	public String getSpaceAttributeName() {
		return this.spaceAttributeName;
	}
	/** 设置属性名 */
	public void setSpaceAttributeName(String spaceAttributeName) {
		this.spaceAttributeName = spaceAttributeName;
	}
	/** 获取属性值 */
	public String getSpaceAttributeValue() {
		return this.spaceAttributeValue;
	}
	/** 设置属性值 */
	public void setSpaceAttributeValue(String spaceAttributeValue) {
		this.spaceAttributeValue = spaceAttributeValue;
	}
	/** 获取place_id */
	public Long getSpaceTypeId() {
		return this.spaceTypeId;
	}
	/** 设置place_id */
	public void setSpaceTypeId(Long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}
}
