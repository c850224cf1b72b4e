/*
 * Sends form-encoded POST requests built from Send objects and routes each reply either to a
 * caller's HttpCallback or, through XUtilsRequestCallBack, to an XUtilsCallBackListener. Every
 * public post method funnels into doPostRequest. Unless the action is 4098 or UserInfoStore is
 * flagged as logged in, doPostRequest first posts a SendBackStart, stores the returned token, sets
 * the flag and only then sends the original request. doPost reads the userId and ptToken headers
 * from UserInfoStore, turns the Send's fields into body pairs by reflection, and looks up the URL
 * by action code. Separate helpers upload files and download to a path.
 */
package cn.selraria.pd.remote;

import android.content.Context;
import android.util.Log;

import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.request.SendAtlasUserCreateAtlas;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.util.UserInfoStore;

import app.http.HttpClient2;
import app.httpdata.RequestParams;
import app.callback.HttpCallback;
import app.httpclient.HttpRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lidroid.xutils.exception.HttpException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 使用xutils框架访问网络的封装方法
 * 
 */
public class XUtilsHttpUtil {
	/**
	 * Log tag, also used by XUtilsRequestCallBack.
	 */
	public static final String TAG               = "XUtilsHttpUtil";
	/**
	 * Header names sent on every post and upload; PROTOCOLVER always carries PROTOCOLVER_VALUE.
	 */
	public static final String USERID            = "userId";
	public static final String PTTOKEN           = "ptToken";
	public static final String PROTOCOLVER       = "protocolVer";
	public static final String PROTOCOLVER_VALUE = "1.1";

	public static final int    LOGIN_PLAT        = 1;

	/************************ 超时时间 ************************/
	public static final int    TIME_OUT          = 10000;
	
	/****
	 *                                             post方式发送请求
	 */
	public static <T> void doPostHttpRequest(final Context context,Send send,final XUtilsCallBackListener listener  ) {
		doPostRequest(context, send, null, listener,null);
	}
	
	
	/****
	 *                                             post方式发送请求
	 */
	public static <T> void doPostHttpRequest(final Context context, Send send, HttpCallback<T> callBack) {
		// When callBack is given it receives the raw reply, and no XUtilsCallBackListener parsing,
		// dialog or broadcast takes place.
		doPostRequest(context, send, callBack, null,null);
	}
	
	/***********************************************************************
	 * 
	 * @param context
	 * @param send
	 * @param sendMsg 如果需要传非json的字符串 请在此传进来
	 * @param listener
	 */
	public static <T> void doPostHttpRequestByString(final Context context,Send send,String sendMsg,final XUtilsCallBackListener listener  ) {
		doPostRequest(context, send, null, listener,sendMsg);
	}
	
	/***********************************************************************
	 * 
	 * @param context
	 * @param send
	 * @param sendMsg 如果需要传非json的字符串 请在此传进来
	 * @param callBack
	 */
	public static <T> void doPostHttpRequestByString(final Context context,Send send,String sendMsg,HttpCallback<T> callBack) {
		doPostRequest(context, send, callBack, null, sendMsg);
	}
	
	private static <T> void doPostRequest(final Context context, final Send send, final HttpCallback<T> callBack,final XUtilsCallBackListener listener,final String sendMsg) {
		// Action 4098 is sent regardless of the timeliness flag. Every other action first waits
		// for a SendBackStart round trip unless UserInfoStore reports timeliness.
		if (send.action == 4098 || UserInfoStore.getInstance().getLoggedIn()) {
			doPost(context, send, callBack, listener,sendMsg);
		} else {
			SendBackStart sendTimeliness = new SendBackStart();
			sendTimeliness.init(context);
			// Its refreshUI casts the result to ResultBackStart, which holds only while
			// sendTimeliness.action is one that recove maps to ResultBackStart (4098 or 24577).
			XUtilsCallBackListener timeLinessListener = new XUtilsCallBackListener(sendTimeliness.action) {
				@Override
				public void doFaild(int resCode) {
					super.doFaild(resCode);
					// The caller hears about this failure through whichever callback it passed in.
					if (listener != null) {
						listener.doFaild(resCode);
					}
					if (callBack != null) {
						callBack.onFailure(new HttpException(resCode, "session request failed"), null);
					}
				}
				

				@Override
				public void refreshUI(Object object) {
						// A null result ends the chain here: the queued request is not sent and no
						// failure is reported.
						if (object != null) {
							ResultBackStart result = (ResultBackStart) object;
							// The token is saved before the retried doPost because doPost reads
							// ptToken from UserInfoStore when it builds the headers.
							UserInfoStore.getInstance().saveUserToken(context, result.contents);
							UserInfoStore.getInstance().setLoggedIn(true);
							doPost(context, send, callBack, listener,sendMsg);
						}

				}
			};
			// The handshake uses the listener path with default flags, so it shows no dialog and
			// no toast of its own.
			doPost(context, sendTimeliness, null, timeLinessListener,null);
		}
	}

	/**
	 * 使用post方式访问网络
	 * 
	 * @param context
	 * @param send 参数封装类
	 * @param listener 网络访问的回调 用于更新UI以及获取返回的结果
	 */
	private static <T> void doPost(final Context context, Send send, final HttpCallback<T> callBack, final XUtilsCallBackListener listener,String sendMsg) {

		RequestParams params = new RequestParams();
		
		// Headers are read from UserInfoStore when the request is built, not when it was queued.
		LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(context);
		// userId is concatenated with an empty string to get its text form for the header.
		params.addHeader(USERID, localUserInfo.userId + "");
		params.addHeader(PTTOKEN, localUserInfo.ptToken);
		Log.d(TAG, "userId="+localUserInfo.userId);
		params.addHeader(PROTOCOLVER, PROTOCOLVER_VALUE);

		List<NameValuePair> pairs = null;
		// Action 4130 bodies are built by assembleAtlasParames, so the Send must then be a
		// SendAtlasUserCreateAtlas or the cast throws ClassCastException.
		if(send.action == 4130){
			SendAtlasUserCreateAtlas atlasSend = (SendAtlasUserCreateAtlas) send;
			pairs = assembleAtlasParames(atlasSend);
		}else{
			try {
				// A reflection error is printed and leaves pairs null, so no body parameters are
				// added below.
				pairs=getAllComponents(send);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if(pairs != null){
			params.addBodyParameter(pairs);
		}
		for (int i = 0; i < pairs.size(); i++) {
			Log.d(TAG, "parames：" + pairs.get(i).getName() + " = " +pairs.get(i).getValue());
		}
		// The URL comes only from the action code, which is why getAllComponents leaves action out
		// of the body.
		String url = URLRecord.getUrlByAction(send.action);
		HttpClient2 http = new HttpClient2();
		http.setConnectTimeout(TIME_OUT);
		http.setThreadCount(10);
		// A non-null callBack takes precedence; otherwise the listener is wrapped. The public
		// methods pass only one of the two.
		if (callBack != null) {
			http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
		} else {
			http.send(HttpRequest.HttpMethod.POST, url, params, new XUtilsRequestCallBack(context, listener));
		}
	}

	/**
	 * Builds the body for action 4130 by hand. content is always added, and each id only when it
	 * is non-null. The comma-separated urls become numbered pictureUrl pairs, so "a.jpg,b.jpg"
	 * gives pictureUrl0=a.jpg and pictureUrl1=b.jpg.
	 */
	private static ArrayList<NameValuePair> assembleAtlasParames(SendAtlasUserCreateAtlas atlasSend) {
		String content = atlasSend.getContent();
		Long activityId = atlasSend.getClubActivityId();
		Long clubId = atlasSend.getClubId();
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("content", content));
		if(atlasSend.getClubActivityId() != null){
			pairs.add(new BasicNameValuePair("clubActivityId", activityId.toString()));
		}
		if(atlasSend.getClubId() != null){
			pairs.add(new BasicNameValuePair("clubId", clubId.toString()));
		}
		List<String> paths = Arrays.asList(atlasSend.getUrls().split(","));
		for(int i = 0;i < paths.size();i ++){
			pairs.add(new BasicNameValuePair("pictureUrl"+i, paths.get(i)));
		}
		
		return pairs;
	}


	/**
	 * 文件附件下载网络访问
	 * 
	 * @param url 下载文件路径
	 * @param savePath 文件下载到本地后的路径
	 * @param callBack 下载后的回调
	 */
	public static void downloadFile(String url, String savePath, HttpCallback<File> callBack) {
		HttpClient2 http = new HttpClient2();
		http.download(url, savePath, true, true, callBack);
	}

	/**
	 * 上传文件
	 * 
	 * @param context
	 * @param send 文件上传的封装类
	 * @param listener 上传后的回调
	 */
	public static void upnloadFile(final Context context, SendPubUploadFile send, HttpCallback<String> callBack, final XUtilsCallBackListener listener) {
		// Sends the same three headers as doPost, then each file as file1, file2 and so on,
		// numbered from 1, plus uploadType. A null or empty file list still sends uploadType.
		RequestParams params = new RequestParams();
		params.addHeader(USERID, UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "");
		params.addHeader(PTTOKEN, UserInfoStore.getInstance().loadLocalUserInfo(context).ptToken);
		params.addHeader(PROTOCOLVER, PROTOCOLVER_VALUE);
		ArrayList<File> uploadFiles = send.getUploadFiles();
		if(uploadFiles != null && !uploadFiles.isEmpty()){
			for(int i =0; i<uploadFiles.size(); i++){
				params.addBodyParameter("file"+(i+1), uploadFiles.get(i).getAbsoluteFile());
			}
		}
		params.addBodyParameter(new BasicNameValuePair("uploadType", send.getUploadType() + ""));
		HttpClient2 http = new HttpClient2();
		if (callBack != null) {
			http.send(HttpRequest.HttpMethod.POST, URLRecord.getUrlByAction(send.action), params, callBack);
		} else {
			http.send(HttpRequest.HttpMethod.POST, URLRecord.getUrlByAction(send.action), params, new XUtilsRequestCallBack(context, listener));
		}
	}


	/**
	 * 获取Object的成员变量的名字和值，并根据成员名字和值得到一个NameValuePair的变量，返回NameValuePair类型的List
	 * @param f Object类型
	 * @return List<NameValuePair> 返回值
	 */
	public static List<NameValuePair>  getAllComponents(Object f){
		// Reads the fields declared on the object's own class and on its direct superclass only,
		// child fields first; deeper ancestors are not visited, and static fields are included.
		// Each field except one named action becomes a name=value pair, so an Integer page holding
		// 2 gives page=2, and a null field gives a pair with a null value.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		ArrayList<Field> fields = new ArrayList<Field>();
		/* 得到Object子类的成员变量值 */
		Field[] childfields = f.getClass().getDeclaredFields();
		getComponents(fields,childfields);
		/* 得到Object父类的成员变量值 */
		Field[] fatherfields = f.getClass().getSuperclass().getDeclaredFields();
		getComponents(fields,fatherfields);
		int len = fields.size();

		for(int i=0;i<len;i++){
			String varName = fields.get(i).getName();
			try {
				if(!varName.equals("action")){
					boolean accessFlag = fields.get(i).isAccessible(); // 获取原来的访问控制权限
					fields.get(i).setAccessible(true); // 修改访问控制权限
					Object o;
					o = fields.get(i).get(f);
					BasicNameValuePair pair = null;
					if(o == null){
						pair = new BasicNameValuePair(varName, null);
					}else{
						pair = new BasicNameValuePair(varName, String.valueOf(o));
					}
					pairs.add(pair);
					fields.get(i).setAccessible(accessFlag); // 恢复访问控制权限
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return pairs;
	}

	/**
	 * 将Field[]数组中的元素添加到ArrayList<Field>中
	 * @param fields 一个ArrayList<Field>数组
	 * @param childfields Field类型数组值
	 */
	private static void getComponents(ArrayList<Field> fields,Field[] childfields){
		for(int i=0;i<childfields.length;i++){
			fields.add(childfields[i]);
		}
	}

	/**
	 * 将首字母转换成大写
	 * @param src 一个字符串
	 * @return String value 转换后的字符串
	 */
	public static String change(String src){
		// Upper-cases only the first character, so "name" becomes "Name". A null input returns
		// null, and an empty string makes setCharAt throw.
		String s=null;
		if(src!=null){
			StringBuffer sb = new StringBuffer(src);
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
			s = sb.toString();
		}
		return s;
	}
}
