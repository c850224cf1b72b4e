/*
 * Describes one image attached to a space type: its id, URL, display name and the owning
 * spaceTypeId. It is a serializable bean that is either filled through setters or built in one
 * step by the all-fields constructor.
 */
package cn.zendavan.base.domain.vo.venue;

import java.io.Serializable;

/** 空间图片 */
public class SpaceTypeImageVo implements Serializable {
	/**
	 * Fixed serial version: changing it makes deserializing instances written with the old value
	 * fail.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 图片id */
	private Long spaceTypeImageId;
	/** 图片url */
	private String spaceTypeImageUrl;
	/** 图片名 */
	private String spaceTypeImageName;
	/** place_id */
	private Long spaceTypeId;
	
	/** 默认构造函数 */
	public SpaceTypeImageVo() {
	}

	/**
	 * The URL comes before the name and both are Strings, so swapping them at a call site still
	 * compiles and stores them in the wrong fields.
	 */
	public SpaceTypeImageVo(Long spaceTypeImageId, String spaceTypeImageUrl, String spaceTypeImageName, Long spaceTypeId) {
		this.spaceTypeImageId = spaceTypeImageId;
		this.spaceTypeImageUrl = spaceTypeImageUrl;
		this.spaceTypeImageName = spaceTypeImageName;
		this.spaceTypeId = spaceTypeId;
	}
	@Override
	public String toString() {
		// The label is SpaceTypeImage, and unset fields print as null.
		return "SpaceTypeImage [spaceTypeImageId="+spaceTypeImageId + ",spaceTypeImageUrl="+spaceTypeImageUrl + ",spaceTypeImageName="+spaceTypeImageName + ",spaceTypeId="+spaceTypeId + "]";
	}
	/** 获取图片id */
	public Long getSpaceTypeImageId() {
		return this.spaceTypeImageId;
	}
	/** 设置图片id */
	public void setSpaceTypeImageId(Long spaceTypeImageId) {
		this.spaceTypeImageId = spaceTypeImageId;
	}
	/** 获取图片url */
	public String getSpaceTypeImageUrl() {
		return this.spaceTypeImageUrl;
	}
	/** 设置图片url */
	public void setSpaceTypeImageUrl(String spaceTypeImageUrl) {
		this.spaceTypeImageUrl = spaceTypeImageUrl;
	}
	/** 获取图片名 */
	public String getSpaceTypeImageName() {
		return this.spaceTypeImageName;
	}
	/** 设置图片名 */
	public void setSpaceTypeImageName(String spaceTypeImageName) {
		this.spaceTypeImageName = spaceTypeImageName;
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
