/*
 * One page of picture-set posts with an isFinish flag, in public fields.
 */
package cn.zendavan.base.domain.vo.activity;

import java.util.List;

/**
 * 活动的图集动态列表
 */
public class DynamicEventListVo {
	public List<AtlasUserMerge> atlasUserActivityMergeList;
	public int isFinish;
}
