/*
 * Links a space type to a tag through spaceTypeId and spaceTypeTagId, plus an int spaceTagId, as a
 * serializable bean with getters and setters.
 */
package cn.zendavan.base.domain.vo.venue;

import java.io.Serializable;

/** 空间标签 */
public class SpaceTypeTagVo implements Serializable {
    private static final long serialVersionUID = 8813533084950049328L;

    /** 标签ID */
    private int spaceTagId;
    /** ID */
    private Long spaceTypeId;
    /** 标签ID */
    private Integer spaceTypeTagId;

    /** 默认构造函数 */
    public SpaceTypeTagVo() {
    }

    /**
     * Stores spaceTypeId and spaceTypeTagId as given; spaceTagId keeps its default of 0 until
     * setSpaceTagId is called.
     */
    public SpaceTypeTagVo(String spaceTagName, Long spaceTypeId, Integer spaceTypeTagId) {
        this.spaceTypeId = spaceTypeId;
        this.spaceTypeTagId = spaceTypeTagId;
    }

    /** 获取标签ID */
    public Integer getSpaceTypeTagId() {
        return this.spaceTypeTagId;
    }

    /** 设置标签ID */
    public void setSpaceTypeTagId(Integer spaceTypeTagId) {
        this.spaceTypeTagId = spaceTypeTagId;
    }

    /** 获取ID */
    public Long getSpaceTypeId() {
        return this.spaceTypeId;
    }

    /** 设置ID */
    public void setSpaceTypeId(Long spaceTypeId) {
        this.spaceTypeId = spaceTypeId;
    }

    /** 获取标签ID */
    public int getSpaceTagId() {
        // The field is a primitive int, so an unset tag id reads as 0 rather than null, unlike the
        // Integer spaceTypeTagId.
        return this.spaceTagId;
    }

    /** 设置标签ID */
    public void setSpaceTagId(int spaceTagId) {
        this.spaceTagId = spaceTagId;
    }
}
