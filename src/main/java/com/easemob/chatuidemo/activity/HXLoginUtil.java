/*
 * Logs the current user into the chat server, loads local groups and conversations, and seeds two
 * fixed contact entries. Progress is reported to the caller through the Handler passed to the
 * constructor. login checks whether the SDK helper already reports a session and, if so, only
 * reloads local data. Otherwise loginByUser checks the network and the credentials, then calls the
 * SDK's asynchronous login. Its callback saves the credentials, loads data, builds the contact
 * list and updates the nickname. Each branch that returns normally sends empty message 4097 to the
 * handler, on success or failure alike.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.util.ToastUtil;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HXLoginUtil {
	
    public static final int REQUEST_CODE_SETNICK = 1;
    
    /**
     * Set to true when login finds an existing session; the only other reader is onResume.
     */
    private boolean autoLogin = false;
    
    /**
     * Trimmed credentials from the latest loginByUser call; the login callback reads these fields,
     * not the arguments, so they must keep the values sent to the SDK until it answers.
     */
    private String currentUsername;
    
    private String currentPassword;
    
    private Context mContext;
    
    /**
     * Receives the 4097 message and the posted Runnables, which run on this handler's looper
     * thread rather than on the thread invoking the SDK callback.
     */
    private Handler handler;
    		
    public HXLoginUtil(Context context,Handler handler){
		this.mContext = context;
		this.handler = handler;
	}

    /**
     * Already-logged-in path: reloads cached groups and conversations and signals completion,
     * without contacting the server or rebuilding contacts.
     */
    private void  autoLogin(){

		// 加载所有本地群和会话
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();

		handler.sendEmptyMessage(4097);
    }
    
     /**
     * 登录，已登录时直接加载本地数据
     * 
     */
    public void login(String username,String password){ 
    	// With an existing session the given username and password are ignored.
    	if(DemoHXSDKHelper.getInstance().isLogined()){
    		autoLogin = true;
    		autoLogin();
    		return;
    	}
        loginByUser(username,password);
    }
    /**
     * 登录
     * 
     */
    public void loginByUser(String username,String password) {
    	
        // The network check comes first, so an offline device gets a toast and the 4097 message
        // before the credentials are trimmed or checked.
        if (!CommonUtils.isNetWorkConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(4097);
            return;
        }
        // trim() throws on a null argument; whitespace-only values become empty and are rejected
        // below.
        currentUsername = username.trim();
        currentPassword = password.trim();
        
        if (TextUtils.isEmpty(currentUsername)||
        		TextUtils.isEmpty(currentPassword)) {
        	ToastUtil.showToast(mContext, "用户信息错误");
        	handler.sendEmptyMessage(4097);
            return;
        }
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
            	
                // 登陆成功，保存用户名密码
            	SelraRiaApplication.getInstance().setUserName(currentUsername);
            	SelraRiaApplication.getInstance().setPassword(currentPassword);
            	
                // A failure while loading data or building contacts is caught, so the nickname
                // update and the 4097 message below still run; the logout is posted to the
                // handler.
                try {
                    // ** 加载所有本地群和会话
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    
                    // 处理好友和群组
                    initializeContacts();
                    
                    handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            // 取好友或者群聊失败，退出登录
                        	SelraRiaApplication.getInstance().logout(null);
                        }
                    });
                }
                // 更新当前用户的nickname
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                		SelraRiaApplication.currentUserNick.trim());
                // A failed nickname update is only logged and does not stop login from completing.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // 进入主页面
                handler.sendEmptyMessage(4097);
            }
            
            @Override
            public void onProgress(int progress, String status) {}

			@Override
			public void onError(int code, final String message) {
				// On error the 4097 message is sent before the toast is posted, and the
				// credentials are not saved to the application object.
				handler.sendEmptyMessage(4097);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Uses the application context and appends the SDK's error text to the
						// Login_failed string.
						Toast.makeText(mContext.getApplicationContext(),  mContext.getString(R.string.Login_failed)+ 
								message, Toast.LENGTH_SHORT).show();
					}
				});
			}

        });
    }


    /**
     * Builds a map holding exactly two placeholder users, keyed item_new_friends and item_groups,
     * with localized nicknames. It passes the map to the application's setContactList and saves
     * the same two users through UserDao. Only the group entry gets an explicit empty header.
     */
    private void initializeContacts() {
        Map<String, User> userlist = new HashMap<String, User>();
        User user = new User();
        user.setUsername("item_new_friends");
        String strChat = mContext.getResources().getString(R.string.Application_and_notify);
        user.setNick(strChat);
        userlist.put("item_new_friends", user);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = mContext.getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 存入内存
        SelraRiaApplication.getInstance().setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(mContext);
        // saveContactList takes a List, so the values are copied out; their order follows HashMap
        // iteration and is unspecified.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

    public void onResume() {
        if (autoLogin) {
        	
        }
    }
}
