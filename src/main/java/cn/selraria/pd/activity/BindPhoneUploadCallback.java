package cn.selraria.pd.activity;

import android.os.Message;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;
import cn.selraria.pd.remote.request.SendPubUploadFile;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;

/**
 * 头像文件获取回调
 */
class BindPhoneUploadCallback extends HttpCallback<File>{
	
	final BindPhoneActivity activity;
	
	/**
	 * Chosen at construction and passed unchanged to UploadFileThread.
	 */
	private final boolean replaceExisting;
	
	BindPhoneUploadCallback(BindPhoneActivity host,boolean replace){
		this.activity = host;
		this.replaceExisting = replace;
	}
	
	/**
	 * Dismisses the loading dialog first, then posts the failure text to the handler.
	 */
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		//提示上传图片失败
		activity.loadingDialog.dismiss();
		Message msg=new Message();
		msg.what = 4353;
		msg.obj="上传头像失败";
		activity.handler.sendMessage(msg);
	}
	
	@Override
	public void onSuccess(HttpResponse2<File> result) {
		// The fetched avatar file is uploaded with type 1 on a new UploadFileThread.
		File newFile = result.result;
		
		//开始上传请求
		SendPubUploadFile uploadFile = new SendPubUploadFile();
		uploadFile.addFile(newFile);
		uploadFile.setUploadType(1);
		activity.new UploadFileThread(replaceExisting, uploadFile).start();
	}
}
