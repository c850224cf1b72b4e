package cn.selraria.pd.activity;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

/**
 * The application: the location the screens read (kept up to date by the location client that
 * LocationServer runs), the chat account, and the push that opened the app.
 */
public class SelraRiaApplication extends Application {

	/** Hears the answers of requests the application itself sends. */
	public interface ApplicationListener {
	}

	private static SelraRiaApplication instance;

	/** The chat nickname shown with the messages this user sends. */
	public static String currentUserNick = "";

	public LocationClient locationClient;
	/** The last fix (bd09ll), or none yet. */
	public double latitude;
	public double longitude;
	public BDLocation location = new BDLocation();
	/** The last fix that named a city; null until one came. */
	public BDLocation locationCity;

	private String userName;
	private String password;
	private Map<String, User> contactList;

	private String pushType;
	private Long pushActivityId;
	private Long pushDynamicId;
	private Long pushClubId;
	private String pushWebUrl;

	public static SelraRiaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation fix) {
				if (fix == null) {
					return;
				}
				latitude = fix.getLatitude();
				longitude = fix.getLongitude();
				location = fix;
				if (fix.getCityCode() != null) {
					locationCity = fix;
				}
			}
		});
	}

	/** Logs the chat account out; the callback hears how it went. */
	public void logout(EMCallBack callback) {
		userName = null;
		password = null;
		contactList = null;
		EMChatManager.getInstance().logout(callback);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public Long getPushActivityId() {
		return pushActivityId;
	}

	public Long getPushDynamicId() {
		return pushDynamicId;
	}

	public Long getPushClubId() {
		return pushClubId;
	}

	public String getPushWebUrl() {
		return pushWebUrl;
	}
}
