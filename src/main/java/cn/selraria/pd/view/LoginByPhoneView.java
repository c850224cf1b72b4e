/*
 * Compound view for phone login: it inflates a layout with a phone field, a code field and a
 * get-code button, checks their contents with toasts and sends the authcode request. Sending
 * disables the button, stores the send time and posts the handler a message carrying 60 seconds.
 * On construction the stored time is read back, so an unfinished countdown resumes with the
 * seconds remaining. A static helper also DES-encrypts a string and encodes the result with
 * ByteEncoder.
 */
package cn.selraria.pd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.HttpRequestUtil;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendLoginAuthcode;
import cn.selraria.pd.util.ActivationTimePrefs;
import cn.selraria.pd.util.AuthcodeHelper;
import cn.selraria.pd.util.ByteEncoder;
import cn.selraria.pd.util.PhoneValidator;
import cn.selraria.pd.util.ToastUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@SuppressLint("NewApi")
public class LoginByPhoneView extends LinearLayout{
	Button getCodeButton;
	private EditText phoneEdit;
	EditText codeEdit;
	
	/** 倒计时 */
	public static final int COUNTDOWN_SECONDS = 60;
	
	Context context;
	
	AuthcodeHelper authcodeHelper;
	
	private static final String SECRET_KEY = "PLACEHOLDER_KEY";
	private static final String DES_ALGORITHM = "DES";
	
    /**
     * Encrypts the bytes of src in the platform default charset. DESKeySpec reads the first 8
     * bytes of the key and throws if fewer are given.
     */
    public static String encrypt(String src, String key) throws Exception {
        byte[] bt = desEncrypt(src.getBytes(), key.getBytes());
        new ByteEncoder();
        String strs = ByteEncoder.encode(bt);
        return strs;
    }
    
    private static byte[] desEncrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory
                .getInstance(DES_ALGORITHM);
        SecretKey securekey = keyFactory.generateSecret(dks);
        // using DES in ECB mode
        Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        // 现在，获取加密数据并输出
        return cipher.doFinal(src);
    }
	
	/**
	 * The countdown starts and the send time is stored before the request goes out, so the button
	 * is disabled first; the callback receives this view and the request.
	 */
	final void getActivitionCode(){
		SendLoginAuthcode code = new SendLoginAuthcode();
		code.action = ACTION_SEND_CODE;
		code.setMobile(phoneEdit.getText().toString());
		startCountdownNow();
		AuthcodeRequestCallback callback = new AuthcodeRequestCallback(this, code);
		HttpRequestUtil.send(context, code, callback);
	}
	
	/**
	 * Field initialisers run before the constructor bodies, so handler already exists when
	 * initView calls restoreCountdown.
	 */
	Handler handler = new LoginCountdownHandler(this);
	
	public LoginByPhoneView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public LoginByPhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public LoginByPhoneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(); 
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_login_by_phone, this, true);
		
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit = (EditText) findViewById(R.id.code_edit);
        getCodeButton = (Button) findViewById(R.id.get_code);  
        
        restoreCountdown();
        
        getCodeButton.setOnClickListener(new LoginGetCodeClickListener(this));
	}
	private void restoreCountdown() {
		long actionTime = ActivationTimePrefs.getActivationTime(context);
		// A stored time of 0 or less is treated as no send recorded.
		if(actionTime > 0) {
			// Whole seconds elapsed since the stored send. A send 25 s ago resumes the countdown
			// at 35, and 60 s or more restarts nothing.
			Long curseconds = (System.currentTimeMillis() - actionTime) / 1000;
			int current = curseconds.intValue();
			
			if(current < COUNTDOWN_SECONDS) {
				startCountdown(COUNTDOWN_SECONDS - current);
			}
		}
	}
	
	/**
	 * 倒计时
	 * @param second
	 */
	private void startCountdown(int second) {
		// Unlike startCountdownNow, this does not rewrite the stored send time, so resuming keeps
		// the original deadline.
		setButtonEnabled(getCodeButton, false);
		
		Message msg = new Message();
		msg.what = ACTION_SEND_CODE;
		msg.arg1 = second;
		handler.sendMessage(msg);
	}
	
	/**
	 * 客户端倒计时
	 */
	private void startCountdownNow(){
		setButtonEnabled(getCodeButton,false);
		ActivationTimePrefs.setActivationTime(context, System.currentTimeMillis());
		Message msg = new Message();
		msg.what = ACTION_SEND_CODE;
		msg.arg1 = COUNTDOWN_SECONDS;
		handler.sendMessage(msg);
	}
	
	/**
	 * 倒计时结束
	 */
	final void enableGetCodeButton() {
		setButtonEnabled(getCodeButton, true);
		handler.sendEmptyMessage(ACTION_COUNTDOWN_END);
	}
	
	/**
	 * 设置获取激活码按钮是否可用
	 * @param button
	 * @param enabled
	 */
	void setButtonEnabled(Button button, boolean enabled) {
		// The background reflects the state, and enabled and clickable are always switched
		// together.
		if (enabled) {
			button.setBackgroundResource(R.drawable.btn_get_code);
		} else {
			button.setBackgroundResource(R.drawable.icon_login_get_code_check);
		}
		
		button.setEnabled(enabled);
		button.setClickable(enabled);
	}
	
	/**
	 * The phone is checked first, and only the first failing check shows a toast. The code must be
	 * non-empty and exactly 4 characters long, so "123" and "12345" are both rejected.
	 */
	public boolean checkCodeValid() {
		boolean valid = false;
		//检查激活码
		String code = codeEdit.getEditableText().toString();
		
		//检查电话号码
		if (checkPhoneValid()) {
			//电话号码有效
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(getContext(),R.string.login_code_empty);
				
			} else if (code.length() != 4) {
				ToastUtil.showToast(getContext(),R.string.login_code_correct);
				
			} else {
				valid = true;
			}
		}
		
		return valid;
	}

	final boolean checkPhoneValid() {
		//检查电话号码
		boolean valid = false;
		String phoneNumber = phoneEdit.getEditableText()
				.toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.showToast(getContext(),R.string.login_phone_empty);
			
		} else if (!PhoneValidator.isValid(phoneNumber)) {
			ToastUtil.showToast(getContext(),R.string.login_phone_correct);
			
		} else {
			valid = true;
		}
		
		return valid;
	}

	public long getPhoneNumber() {
		// Throws NumberFormatException if the field is empty or not all digits, so call it after
		// checkPhoneValid. Leading zeros are lost, e.g. "0123" becomes 123.
		return Long.parseLong(phoneEdit.getText().toString());
	}

	public String getCode() {
		return codeEdit.getText().toString();
	}
	
	 public static final int ACTION_UNUSED_FLAG = 1;
	
	 /**
	  * ACTION_SEND_CODE is both the request action and the handler's countdown message code;
	  * ACTION_COUNTDOWN_END is posted when the button is re-enabled.
	  */
	 public static final int ACTION_SEND_CODE = 4097;
	 public static final int ACTION_COUNTDOWN_END = 4098;
	 
	/**
	 * Returns the same text as getCode.
	 */
	public String getCodeString(){
		return codeEdit.getText().toString();
	}
	
}
