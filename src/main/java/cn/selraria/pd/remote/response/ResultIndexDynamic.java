/*
 * Result for the index feed, whose contents hold recommendation records, regular and top dynamic
 * arrays and an isFinish flag. getCache rebuilds a whole result from a JSON file in the app's
 * files directory. The updateLastId overloads flatten both arrays into typed DataType entries and
 * write the last id into the request params.
 */
package cn.selraria.pd.remote.response;

import android.content.Context;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.zendavan.base.domain.vo.index.IndexRecommendInfoVo;
import cn.selraria.pd.remote.request.IndexDynamicParams;
import cn.selraria.pd.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ResultIndexDynamic extends Result {

	public Content contents;

	public class Content {

		public ArrayList<IndexRecommendInfoVo> indexRecommendInfoList;
		public DynamicInfoVo[] dynamicInfoList;
		public DynamicInfoVo[] topDynamicInfoList;
		//是否已经全部加载完成（0：否，1：是）
		public int isFinish;
	}
	
	/**
	 * Returns null when the file cannot be read (the IOException is printed) or is empty;
	 * otherwise parses the whole JSON text as a ResultIndexDynamic.
	 */
	public static ResultIndexDynamic getCache(Context context, String fileName) {
		ResultIndexDynamic result = null;
		File file = new File(context.getFilesDir(), fileName);
		String cacheJson = null;
		try {
			cacheJson = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (cacheJson != null && !"".equals(cacheJson)) {
			result = JsonUtil.getGson().fromJson(cacheJson, ResultIndexDynamic.class);
		}
		return result;
	}
	
	public class DataType {
		public int type;
		public DynamicInfoVo info;
	}
	
	public class IndexActivityClubMerge {
		public ClubInfoVo clubInfo;
		public ActivityInfoVo activityInfo;
	}
	
	
	/**
	 * 更新最后一条的Id
	 */
	public List<DataType> updateLastId(IndexDynamicParams params) {
		// Top records come first, then regular ones; dynamic type 1 becomes DataType 1 and any
		// other becomes 2. lastId ends as the last regular record's id, or the last top record's
		// id when the regular array is empty, or 0 when both are empty. With top [9] and regular
		// [5, 4], it is 4. A null contents leaves params unchanged.
		long lastId = 0;
		List<DataType> listData = new ArrayList<DataType>();
		if(contents != null){
			if (contents.topDynamicInfoList != null
					&& contents.topDynamicInfoList.length > 0) {
				int type;
				for (DynamicInfoVo info : contents.topDynamicInfoList) {
					DataType dt = new DataType();
					type = info.getDynamicType() == 1 ? 1 : 2;
	
					dt.type = type;
					dt.info = info;
					lastId = info.getDynamicId();
					listData.add(dt);
				}
			}
			if (contents.dynamicInfoList != null
					&& contents.dynamicInfoList.length > 0) {
				int type;
				for (DynamicInfoVo info : contents.dynamicInfoList) {
					DataType dt = new DataType();
					type = info.getDynamicType() == 1 ? 1 : 2;
	
					dt.type = type;
					dt.info = info;
					lastId = info.getDynamicId();
					listData.add(dt);
				}
			}
			params.setLastId(lastId);
		}
		return listData;
	}
	
	/**
	 * @Description: 获取信息流状态
	 */
	public int getFinishStatus(){
		// A null contents yields 1, the value the isFinish comment gives for finished.
		return contents == null ? 1 : contents.isFinish;
	}
	
	/**
	 * Flattens the same way as the other overload, but on a supplied Content; a null Content
	 * returns an empty list and leaves params unchanged.
	 */
	public List<DataType> updateLastId(Content contents, IndexDynamicParams params) {
		long lastId = 0;
		List<DataType> listData = new ArrayList<DataType>();
		if(contents == null) return listData;
		if (contents.topDynamicInfoList != null
				&& contents.topDynamicInfoList.length > 0) {
			int type;
			for (DynamicInfoVo info : contents.topDynamicInfoList) {
				DataType dt = new DataType();
				type = info.getDynamicType() == 1 ? 1 : 2;

				dt.type = type;
				dt.info = info;
				lastId = info.getDynamicId();
				listData.add(dt);
			}
		}
		if (contents.dynamicInfoList != null
				&& contents.dynamicInfoList.length > 0) {
			int type;
			for (DynamicInfoVo info : contents.dynamicInfoList) {
				DataType dt = new DataType();
				type = info.getDynamicType() == 1 ? 1 : 2;

				dt.type = type;
				dt.info = info;
				lastId = info.getDynamicId();
				listData.add(dt);
			}
		}
		params.setLastId(lastId);
		return listData;
	}
}
