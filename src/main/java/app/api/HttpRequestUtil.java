/*
 * Builds and sends the app's API requests as HTTPS POSTs, and uploads images to OSS. Every async
 * send passes through sendWithLogin. When the shared UserInfoStore reports no login, it first
 * sends a SendBackStart request, whose RetryAfterLoginCallback stores the returned token and then
 * calls doSend for the original request. doSend attaches userId, ptToken and protocolVer from
 * stored login info, and turns the request object into body pairs, through buildAtlasParams for
 * action 4130 and buildParams by reflection otherwise. It picks the URL from the action code and
 * hands the reply to the caller's HttpCallback, or to a ResultCallback2 wrapping a
 * ResponseCallback. sendSync does the same blocking, and OssSignatureProvider uses it to fetch
 * signatures for uploadImages.
 */
package app.api;

import android.content.Context;
import android.content.res.AssetManager;

import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.request.SendAtlasUserCreateAtlas;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.remote.response.LoginMobileLogin;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import app.callback.HttpCallback;
import app.http.HttpClient2;
import app.httpclient.HttpRequest;
import app.httpdata.RequestParams;
import app.oss.FileRequest;
import app.oss.OssUploadTask;
import app.ossclient.OssClient;
import app.ossinit.OssInitializer;

import com.alibaba.sdk.android.oss.model.a_2;
import com.alibaba.sdk.android.oss.model.b_2;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequestUtil extends ToastUtil {
	/**
	 * Log tag; ResultCallback2 also logs transport errors under it.
	 */
	public static final String TAG = "XUtilsHttpUtil";
	public static final int DEFAULT_TYPE = 1;
	/**
	 * Sent as the protocolVer parameter by both doSend and sendSync.
	 */
	public static final String PROTOCOL_VERSION = "1.3";
	public static final String USER_ID_KEY = "userId";
	public static final String PT_TOKEN_KEY = "ptToken";
	public static final String PROTOCOL_VER_KEY = "protocolVer";
	/**
	 * 10 * 1000 ms is 10 s; doSend uses it for both connect and read timeouts, downloadFile only
	 * for the read timeout.
	 */
	public static final int TIMEOUT_MS = 10 * 1000;

	public static final String USER_IMAGE_DIR = "selraria_images/userImages/";
	public static final String CLUB_IMAGE_DIR = "selraria_images/clubImages/";
	public static final String ATLAS_IMAGE_DIR = "selraria_images/atlasImages/";

    /**
     * Each of the four send overloads fills exactly one of the two callback slots of sendWithLogin
     * and leaves the other null; doSend later uses the HttpCallback when it is non-null and
     * otherwise wraps the ResponseCallback.
     */
    public static <T> void send(Context context, final Send request, final ResponseCallback callback) {
        sendWithLogin(context, request, null, callback, null);
    }

    public static <T> void send(Context context, final Send request, final HttpCallback<T> callback) {
        sendWithLogin(context, request, callback, null, null);
    }

    /**
     * Same routing as above, with requestText carried along to doSend.
     */
    public static <T> void send(Context context, final Send request, String requestText, final ResponseCallback callback) {
        sendWithLogin(context, request, null, callback, requestText);
    }

    public static <T> void send(Context context, final Send request, String requestText, final HttpCallback<T> callback) {
        sendWithLogin(context, request, callback, null, requestText);
    }

    /**
     * Requests other than action 4098 need a login. Without one, a fresh SendBackStart is sent
     * first, and the original request, both callbacks and requestText are held in a
     * RetryAfterLoginCallback that sends them once the token is stored. If that first request
     * fails, the original is never sent and only cb hears the failure code.
     */
    private static <T> void sendWithLogin(final Context context, final Send request, final HttpCallback<T> callback, final ResponseCallback cb, final String requestText) {
        // 4098 为后台初始化请求，未登录时先执行它再重发原请求
        if (request.action != 4098 && !UserInfoStore.getInstance().getLoggedIn()) {
            SendBackStart backStartRequest = new SendBackStart();
            backStartRequest.init(context);
            // The callback's requestCode is the back-start action, so ResponseCallback parses the
            // reply by that code rather than by the original request's.
            RetryAfterLoginCallback retryCallback = new RetryAfterLoginCallback(backStartRequest.action, cb, context, request, callback, requestText);
            // Both caller slots are null here, so doSend routes the reply through ResultCallback2
            // to retryCallback.
            doSend(context, backStartRequest, null, retryCallback, null);
        } else {
            doSend(context, request, callback, cb, requestText);
        }
    }

    /**
     * Package-private so RetryAfterLoginCallback can resend without passing the login check in
     * sendWithLogin again, which keeps a resend from starting another back-start round.
     */
    static <T> void doSend(Context context, final Send request, final HttpCallback<T> requestCallback, final ResponseCallback cb, final String requestText) {
        RequestParams params = new RequestParams();
        // Credentials come from the auto-login record, which RetryAfterLoginCallback writes just
        // before calling here; userId becomes text by string concatenation.
        LoginMobileLogin info = UserInfoStore.getInstance().loadAutoLoginInfo(context);
        params.addParameter(USER_ID_KEY, info.userId + "");
        params.addParameter(PT_TOKEN_KEY, info.ptToken);
        params.addParameter(PROTOCOL_VER_KEY, PROTOCOL_VERSION);
        List<NameValuePair> bodyParams = null;
        // Action 4130 gets a hand-built body with only content, clubActivityId, clubId and
        // pictureUrls; every other request is flattened by reflection.
        if (request.action == 4130) {
            bodyParams = buildAtlasParams((SendAtlasUserCreateAtlas) request);
        } else {
            try {
                bodyParams = buildParams(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bodyParams != null) {
            params.setBodyParams(bodyParams);
        }
        // The URL depends only on the action code; the request's own fields travel in the body.
        String url = ApiUrls.buildUrl(request.action);
        HttpClient2 HttpClient2 = new HttpClient2();
        HttpClient2.setConnectTimeout(TIMEOUT_MS);
        HttpClient2.setReadTimeout(TIMEOUT_MS);
        // Retry interval, thread count and retry count are passed straight to this HttpClient2
        // instance, which is new for every send.
        HttpClient2.setRetryInterval(0);
        HttpClient2.setThreadCount(10);
        HttpClient2.setRetryCount(3);
        // A new SSL factory is built per call from the bundled certificate; if building it fails,
        // the client is left without one and the send still goes ahead.
        SSLSocketFactory socketFactory = createSslFactory(context);
        if (socketFactory != null) {
            HttpClient2.setSslSocketFactory(socketFactory);
        }
        // The caller's HttpCallback gets the raw reply; otherwise ResultCallback2 checks the
        // reply's type field before handing the body to cb.
        if (requestCallback != null) {
            HttpClient2.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
        } else {
            HttpClient2.send(HttpRequest.HttpMethod.POST, url, params, new ResultCallback2(context, cb));
        }
    }

    /**
     * Builds a socket factory whose trust store holds only the one certificate read from the app's
     * assets. It is parsed as X.509, stored under the alias trust in an empty in-memory PKCS12
     * store from the BC provider, and hostnames are checked with the browser-compatible verifier.
     * Any exception is printed and null is returned, so callers must null-check.
     */
    public static SSLSocketFactory createSslFactory(Context context) {
        SSLSocketFactory sf = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream certInputStream = assetManager.open("test.rest.selraria.cn_bundle.crt");
            Certificate ca;
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                ca = cf.generateCertificate(certInputStream);
            } finally {
                // The stream is closed even when certificate parsing throws.
                certInputStream.close();
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            // load(null, null) creates an empty store; setCertificateEntry throws on a store that
            // was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);
            sf = new SSLSocketFactory(keyStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sf;
    }

	/**
	 * Content is always added, even when null. The three optional fields are added only when
	 * non-null: the ids through toString, the urls text as given.
	 */
	private static ArrayList<NameValuePair> buildAtlasParams(
			SendAtlasUserCreateAtlas request) {
		ArrayList<NameValuePair> attachments = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> modelParams = new ArrayList<NameValuePair>();

		modelParams.add(new BasicNameValuePair("content", request.getContent()));
		if (request.getClubActivityId() != null) {
			modelParams.add(new BasicNameValuePair("clubActivityId", request
					.getClubActivityId().toString()));
		}
		if (request.getClubId() != null) {
			modelParams.add(new BasicNameValuePair("clubId", request.getClubId()
					.toString()));
		}
		if (request.getUrls() != null) {
			String value = request.getUrls();
			modelParams.add(new BasicNameValuePair("pictureUrls", value));
		}
		return modelParams;
	}

	/**
	 * 请求保存文件
	 * 
	 * @param context
	 * @param url
	 * @param target
	 * @param requestCallback
	 */
	public static void downloadFile(Context context, String url,
			String target, final HttpCallback<File> requestCallback) {
		// Uses the same certificate-based SSL factory as doSend, but only the read timeout is set
		// here. The two true flags are passed as they are to HttpClient2.download, along with the
		// file callback.
		HttpClient2 HttpClient2 = new HttpClient2();
		SSLSocketFactory socketFactory = createSslFactory(context);
		if (socketFactory != null) {
			HttpClient2.setSslSocketFactory(socketFactory);
		}
		// 设置超时
		HttpClient2.setReadTimeout(TIMEOUT_MS);
		// 请求保存文件
		HttpClient2.download(url, target, true, true, requestCallback);

	}

        /**
         * Endpoint host for OSS, passed through ApiUrls.onServer before the client gets it.
         */
        private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
        /**
         * Shared static folder name; uploadImages sets it to selraria on every call before
         * creating the upload task.
         */
        private static String ossFolder = "";

        /**
         * Uploads the request's files one after another on the calling thread and returns the
         * object names that uploaded. The shared OssClient singleton is set up again on every
         * call. The signature provider set here fetches each signature with a blocking sendSync
         * call, so this method must not run on Android's main thread.
         */
        public static ArrayList<String> uploadImages(Context context, SendPubUploadFile request, String uploadUrlPrefix) {
            OssInitializer.initialize();
            OssClient ossClient = OssClient.getInstance();
            ossClient.init(context);
            ossClient.setAcl(a_2.PRIVATE);
            ossClient.setSignatureType(b_2.ORIGIN_AKSK);
            ossClient.setEndpoint(ApiUrls.onServer(OSS_ENDPOINT, ""));
            ossClient.setSignatureProvider(new OssSignatureProvider(context));
            // The time offset is given in whole seconds since the epoch, taken from the device
            // clock.
            ossClient.setTimeOffset(System.currentTimeMillis() / 1000);

            ossFolder = "selraria";
            OssUploadTask uploadTask = ossClient.newUploadTask(ossFolder);
            ArrayList<File> uploadFiles = request.getUploadFiles();
            ArrayList<String> imgUrls = new ArrayList<String>();
            // A null or empty file list returns an empty list, but only after the client has been
            // set up.
            if (uploadFiles == null || uploadFiles.isEmpty()) {
                return imgUrls;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            StringBuffer sb = new StringBuffer();
            sb.append(uploadUrlPrefix);
            // Each name is the prefix, then getTimeSuffix(), then .png. For example, prefix p/
            // with sequence 5 gives p/<millis>_5.png, and the counter keeps names distinct even
            // when two files start in the same millisecond.
            for (int i = 0; i < uploadFiles.size(); i++) {
                String obj = sb.toString() + getTimeSuffix() + ".png";

                FileRequest fileRequest = ossClient.newFileRequest(uploadTask, obj);
                // A failed file is printed and skipped, so the returned list can be shorter than
                // the file list and its positions need not match file positions.
                try {
                    // The object is stored with the generic binary content type, whatever its .png
                    // name says.
                    fileRequest.setUploadFile(uploadFiles.get(i).getAbsolutePath(), "application/octet-stream");
                    fileRequest.prepare();
                    fileRequest.uploadFile();
                    imgUrls.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return imgUrls;
        }

	/**
	 * Process-wide counter, only touched inside the synchronized getTimeSuffix.
	 */
	private static int uploadSequence = 0;

	/** A time-based object name part, unique within this process. */
	private static synchronized String getTimeSuffix() {
		// Pre-increment, so the first suffix in a process ends in _1; synchronized so two
		// uploading threads never read the same value.
		return System.currentTimeMillis() + "_" + (++uploadSequence);
	}

	/**
	 * Blocking variant of doSend: credentials come from loadLocalUserInfo rather than the
	 * auto-login record, and there is no login check. No SSL factory, timeouts or retries are set
	 * here. Any send error yields an empty string, which OssSignatureProvider treats as no
	 * signature.
	 */
	public static String sendSync(Context context, final Send request) {
		RequestParams params = new RequestParams();
		params.addParameter(USER_ID_KEY, UserInfoStore.getInstance()
				.loadLocalUserInfo(context).userId
				+ "");
		params.addParameter(PT_TOKEN_KEY, UserInfoStore.getInstance()
				.loadLocalUserInfo(context).ptToken);
		params.addParameter(PROTOCOL_VER_KEY, PROTOCOL_VERSION);
		// Not wrapped in a try as in doSend; buildParams catches its own reflection errors.
		List<NameValuePair> bodyParams = buildParams(request);
		if (bodyParams != null) {
			params.setBodyParams(bodyParams);
		}
		HttpClient2 HttpClient2 = new HttpClient2();
                String result = "";
		try {
                    // Only the reply body text is returned; the response status is not looked at
                    // here.
                    result = HttpClient2.sendSync(HttpRequest.HttpMethod.POST, ApiUrls.buildUrl(request.action),
                        params).getBody();
		} catch (Exception e) {
                    e.printStackTrace();
                }
		return result;
	}

	/**
	 * 根据实体类取出所有的变量名与变量值组装集合 从一个对象中获取其多有的属性-string型
	 * 
	 * @param 实体类
	 */
	public static List<NameValuePair> buildParams(Object object) {

            // Flattens an object into name/value pairs from the fields declared by its class and
            // by its direct superclass only; fields of further ancestors are not read. Static
            // fields are included too, since getDeclaredFields returns them. For example, a
            // request with action=4102, name="a" and a null id yields just name=a.
            List<NameValuePair> propertys = new ArrayList<NameValuePair>();
            ArrayList<Field> fields = new ArrayList<Field>();
            addFields(fields, object.getClass().getDeclaredFields());
            addFields(fields, object.getClass().getSuperclass()
                            .getDeclaredFields());
            int size = fields.size();
            for (int i = 0; i < size; i++) {
                String name = fields.get(i).getName();
                try {
                    // The action code picks the URL, so it is never sent as a parameter; this
                    // skips any field of that name in either class.
                    if (name.equals("action"))
                            continue;
                    boolean ac = fields.get(i).isAccessible();
                    // Access is opened so private fields can be read, and the earlier
                    // accessibility flag is put back after reading.
                    fields.get(i).setAccessible(true);
                    Object value = null;
                    value = fields.get(i).get(object);
                    // Null values are dropped rather than sent; the rest go through
                    // String.valueOf, so numbers and booleans become their text.
                    if (value != null) {
                        propertys.add(new BasicNameValuePair(name, String
                                        .valueOf(value)));
                    }
                    fields.get(i).setAccessible(ac);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

                return propertys;

    }

	/**
	 * Appends in array order; reflection returns declared fields in no guaranteed order, so
	 * parameter order must not be relied on.
	 */
	private static void addFields(ArrayList<Field> list, Field[] fields) {
		for (int i = 0; i < fields.length; i++) {
			list.add(fields[i]);
		}
	}

	/**
	 * Upper-cases only the first character, so club becomes Club; null returns null.
	 */
	public static String capitalize(String s) {
		if (s == null)
			return null;

		StringBuffer buffer = new StringBuffer(s);
		buffer.setCharAt(0, Character.toUpperCase(buffer.charAt(0)));

		return buffer.toString();
	}

}
