/*
 * Upload request that collects files in a list and tags them with an upload type.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;
import java.io.File;
import java.util.ArrayList;

/**
 * 图片上传
 * <p>
 * Title: SendPubUploadFile
 * </p>
 * 
 */
public class SendPubUploadFile extends Send {

	/**
	 * The initializer leaves null; the constructor's empty list is what lets addFile work.
	 */
	private ArrayList<File> files = null;

	/** 上传类型 上传属性名 */
	public static final String UPLOAD_TYPE_KEY = "uploadType";

	/** 上传类型 1.个人头像 UPLOAD_TYPE_PERSONAL_HEAD */
	public static final int UPLOAD_TYPE_PERSONAL_HEAD = 1;

	/** 上传类型 2.俱乐部徽标UPLOAD_TYPE_CLUB_BADGE */
	public static final int UPLOAD_TYPE_CLUB_BADGE = 2;

	/** 上传类型 3.相册上传 UPLOAD_TYPE_ALBUM */
	public static final int UPLOAD_TYPE_ALBUM = 3;

	/** 上传类型 5.创建活动UPLOAD_TYPE_CREATE_ACTIVITY */
	public static final int UPLOAD_TYPE_CREATE_ACTIVITY = 5;

	public SendPubUploadFile() {
		super();
		action = ApiCodes.UPLOAD_FILE;
		files = new ArrayList<File>();
	}

	/**
	 * Starts at 0, matching none of the UPLOAD_TYPE constants.
	 */
	private int uploadType;

	public void addFile(File file) {
		files.add(file);
	}

	public void addFiles(ArrayList<File> files) {
		this.files.addAll(files);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<File> getUploadFiles() {
		return files;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	/**
	 * Replaces the list outright; passing null makes later adds throw NullPointerException.
	 */
	public void setUploadFiles(ArrayList<File> upFiles) {
		this.files = upFiles;
	}

}
