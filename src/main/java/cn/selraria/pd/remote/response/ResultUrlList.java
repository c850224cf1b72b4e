/*
 * Holds the addresses returned after an upload.
 */
package cn.selraria.pd.remote.response;

import java.util.ArrayList;

/**
 * 上传后的文件地址列表
 */
public class ResultUrlList {
	/**
	 * Public and null until filled.
	 */
	public ArrayList<UrlInfo> urlList;
}
