/*
 * Builds the settings screen from the shared chat settings. Button and box clicks go through
 * onClick, while switch changes go through a separate checked-change listener. A cache size scan
 * starts once the switches are set. Clearing the cache runs a background thread and also removes
 * web view databases and folders directly. Logout clears third-party account data, asks the
 * application to log out with a chat-clear callback, and shows a progress dialog that cannot be
 * cancelled. requestBackStart() sends a restart request handled by the logout callback.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import settings.SettingsHolder;
import settings.ChatSettings;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.util.NotifyDialog;
import cn.selraria.pd.util.ThirdPartyLoginHelper;
import cn.selraria.pd.util.ToastUtil;
import callback.ClubMemberCallback;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

import java.io.File;

/**
 * Chat notification switches, cache clearing, update check, feedback, about and logout.
 * NotifyDialog's confirm comes back to onDataChanged().
 */
public class PersonSettingActivity extends BaseActivity implements
		View.OnClickListener, ClubMemberCallback {

	private ImageButton backButton;
	private CheckBox receiveMessageBox, ringBox, vibrationBox;
	private RelativeLayout userFeedbackItem, ringItem, vibrationItem;
	private ChatSettings settings;
	EMChatOptions chatOptions;
	
	TextView clearMemoryText;
	
	Handler handler=new ClearCacheHandler(this);
	CompoundButton.OnCheckedChangeListener checkedListener=new PersonSettingSwitchListener(this);
	/**
	 * Logout and cache clearing share this field, and each replaces the dialog before showing its
	 * own.
	 */
	Dialog dialog;
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.personsetting);
 		chatOptions = EMChatManager.getInstance().getChatOptions();
 		//聊天设置项
 		settings=SettingsHolder.getInstance().getSettings();
 		
		userFeedbackItem = (RelativeLayout) findViewById(R.id.userfeedback);
		userFeedbackItem.setOnClickListener(this);
		clearMemoryText=(TextView)findViewById(R.id.clear_memory);
		receiveMessageBox = (CheckBox) findViewById(R.id.recivermessage);
		ringBox = (CheckBox) findViewById(R.id.ringcheckbox);
		vibrationBox = (CheckBox) findViewById(R.id.vibrationcheckbox);
		backButton = (ImageButton) findViewById(R.id.personsettingback);
		receiveMessageBox.setOnClickListener(this);
		ringBox.setOnClickListener(this);
		vibrationBox.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.update).setOnClickListener(this);
		ringItem = (RelativeLayout) findViewById(R.id.personring);
		vibrationItem = (RelativeLayout) findViewById(R.id.personvibration);
		findViewById(R.id.exit).setOnClickListener(this);
		clearMemoryText.setOnClickListener(this);
		
		initSwitches();
		
		findViewById(R.id.about_item).setOnClickListener(this);
	}

	private void initSwitches(){
		// When notifications are off, the ring and vibration rows are hidden, the same as onClick
		// does when the box is unticked.
		if (settings.isMessageNotifyEnabled()) {
			receiveMessageBox.setChecked(true);
		} else {
			receiveMessageBox.setChecked(false);
			ringItem.setVisibility(View.GONE);
			vibrationItem.setVisibility(View.GONE);
		}
		if (settings.isRingEnabled()) {
			ringBox.setChecked(true);
		} else {
			ringBox.setChecked(false);
		}
		if (settings.isVibrationEnabled()) {
			vibrationBox.setChecked(true);
		} else {
			vibrationBox.setChecked(false);
		}
		
		// The listeners are attached only after the first states are set, so the setChecked calls
		// above do not fire them.
		receiveMessageBox.setOnCheckedChangeListener(checkedListener);
		ringBox.setOnCheckedChangeListener(checkedListener);
		vibrationBox.setOnCheckedChangeListener(checkedListener);
		
		startCacheScan();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personsettingback:
			finish();
			break;
		case R.id.recivermessage:
			// Here a click only shows or hides the dependent rows; the setting itself changes
			// through checkedListener.
			if(receiveMessageBox.isChecked()){
				ringItem.setVisibility(View.VISIBLE);
				vibrationItem.setVisibility(View.VISIBLE);
			}else{
				ringItem.setVisibility(View.GONE);
				vibrationItem.setVisibility(View.GONE);
			}
			break;
		case R.id.clear_memory:
			confirmClearCache();
			break;
			
		case R.id.update:
			ToastUtil.update(this, true);
			break;
		case R.id.userfeedback:
			startActivity(new Intent(this, UserfeedbackActivity.class));
			break;
		case R.id.about_item:
			startActivity(new Intent(this, AboutActivity.class));
			break;
 		
		case R.id.exit:
			logout();
			break;

		default:
			break;
		}
	}

	private void logout(){
		dialog = new Dialog(this, R.style.DialogStyle);
		View view = LayoutInflater.from(this).inflate(R.layout.remote_alert_view,
				null);
		((TextView)view.findViewById(R.id.view_txt)).setText("正在退出。。。");
		dialog.setContentView(view);
		// It cannot be cancelled, so back cannot dismiss it while logout runs.
		dialog.setCancelable(false);
		ThirdPartyLoginHelper helper =new ThirdPartyLoginHelper(this);
		helper.clearAccount();
		helper.clearAuthorization();
		SelraRiaApplication.getInstance().logout(new ChatClearCallback(this));
		
		dialog.show();
	}

	final void requestBackStart(){
		SendBackStart restart=new SendBackStart();
		restart.action=24577;
    	// The action is set before init(this) is called, and the same action code is passed to the
    	// callback.
    	restart.init(this);
    	HttpRequestUtil.send(this, restart, new LogoutCallback(this, restart.action));
		
	}
		
 	final void startCacheScan(){
    	new CacheSizeThread(PersonSettingActivity.this).start();
	}
    private void confirmClearCache(){
    	new NotifyDialog(this) .show("是否清除缓存", this);
    }


 	@Override
	public void onDataChanged() {
		dialog = new Dialog(this, R.style.DialogStyle);
		View view = LayoutInflater.from(this).inflate(R.layout.remote_alert_view,
				null);
		((TextView)view.findViewById(R.id.view_txt)).setText("正在清除。。。");
		dialog.setContentView(view);
		// Unlike the logout dialog, this one can be dismissed with back.
		dialog.setCancelable(true);
		
		new ClearCacheThread(this) .start();
		
		dialog.show();
		
		// This runs on the calling thread while ClearCacheThread works in the background.
		clearWebCache();//清除webview缓存
	}
 	public void clearWebCache() {
 		try {
 			// Any exception is only printed, so the folder cleanup below still runs.
 			deleteDatabase("webview.db");
 			deleteDatabase("webviewCache.db");
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		File fileDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
 		
 		File fileDir2 = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
 		if (fileDir2.exists()) {
 			deleteFile(fileDir2);
 		}
 		if (fileDir.exists()) {
 			deleteFile(fileDir);
 		}
 	}
 	/**
 	 * Takes a File, so it is a different overload from Context.deleteFile(String). It works depth
 	 * first: children are removed before their directory, because File.delete does not remove a
 	 * directory that still has entries.
 	 */
 	public void deleteFile(File file) {
 		if (file.exists()) {
 			if (file.isFile()) {
 				file.delete();
 			} else if (file.isDirectory()) {
 				File files[] = file.listFiles();
 				// listFiles() can return null, for example on an I/O error, and the null check
 				// stops the loop in that case.
 				for (int i = 0; files != null && i < files.length; i++) {
 					this.deleteFile(files[i]);
 				}
 			}
 			file.delete();
 		}
 	}
}
