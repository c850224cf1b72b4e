/*
 * Shows and edits the signed-in user's profile. initView puts one shared click listener on the
 * fields, and unless the screen was opened from login, fillUserInfo fills them from the locally
 * stored user info. save checks the nickname, gender and birthday and builds an edit request. It
 * hands the request to HeadUploadThread, which first uploads a head image set through
 * setHeadBitmap, if any, and then sends the request; the failure text reaches the UI through
 * messageHandler. onActivityResult refreshes one field per result code from child screens and
 * passes the rest to the image picker.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import cn.zendavan.base.domain.vo.user.UserProfessionInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.remote.request.SendUserEditUserInfo;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.DateTimePickerDialog;
import cn.selraria.pd.util.ImagePicker;
import cn.selraria.pd.util.PhoneValidator;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.ActionSheet;
import cn.selraria.pd.view.LoginByPhoneView;
import callback.ImagePickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalInfoActivity extends BaseFragmentActivity {

	/**
	 * Boolean intent extra. When it is true, the back button is hidden, fillUserInfo is skipped,
	 * and back finishes without setting a result.
	 */
	public final static String EXTRA_FROM_LOGIN = "from_login";
	/**
	 * Boolean extra in the result intent built by finishWithResult; it carries infoChanged.
	 */
	public static final String EXTRA_REFRESH = "refresh";

	private Button saveButton;
	private EditText nicknameInput;
	EditText genderInput;
	EditText birthdayInput;

	private ImageView headView;
	ImagePicker photoHelper;
	/**
	 * Rounded copy of the last picked head image, uploaded by the next save; null means the stored
	 * head URL is reused.
	 */
	private Bitmap headBitmap;
	DateTimePickerDialog dateHelper;
	Dialog loadingDialog;
	private boolean headChanged = false;
	/**
	 * Set when result code 4097 comes back; handleBack passes it on as the refresh flag.
	 */
	private boolean infoChanged = false;

	/**
	 * These, along with occupationView and interestInput, are only looked up in fillUserInfo, so
	 * they stay null in the login flow.
	 */
	private EditText phoneInput, accountInput;
	private EditText interestInput;
	private LoginByPhoneView loginByPhoneView;
	private TextView occupationView;
	private LinearLayout choiceView;
	boolean fromLogin;

	/**
	 * Also used by PublishPhotoActivity as the items of its photo-source action sheet.
	 */
	public final static String[] PHOTO_OPTIONS = new String[] { "拍照", "相册" };
	/**
	 * Index 0 maps to sex code 1 and index 1 to code 2, both when reading and when saving.
	 */
	public final static String[] GENDER_NAMES = new String[] { "男", "女" };

	View.OnClickListener clickListener = new PersonalInfoClickListener(this);

	ActionSheet.ActionSheetListener photoSheetListener = new GenderSelectListener(this);
	ActionSheet.ActionSheetListener choiceSheetListener = new HeadPhotoSelectListener(this);

	ImagePickListener uploadCallback = new PhotoPickCallback(this);

	/**
	 * HeadUploadThread posts its failure text here as message.obj.
	 */
	Handler messageHandler = new PersonalInfoMessageHandler(this);

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_info);

		ImageButton backButton = (ImageButton) findViewById(R.id.topbar_left);
		backButton.setOnClickListener(clickListener);

		// The login flag is read first because it decides both the back button's visibility and
		// whether fillUserInfo runs at the end.
		Intent intent = getIntent();
		if (intent != null) {
			fromLogin = intent.getBooleanExtra(EXTRA_FROM_LOGIN, false);
			if (fromLogin) {
				backButton.setVisibility(View.GONE);
			}
		}

		dateHelper = new DateTimePickerDialog(this);

		headView = (ImageView) findViewById(R.id.personal_info_head);
		loginByPhoneView = (LoginByPhoneView) findViewById(R.id.login_by_phone_view);
		choiceView = (LinearLayout) findViewById(R.id.choice_view);
		genderInput = (EditText) findViewById(R.id.personal_info_input_xb);
		genderInput.setOnClickListener(clickListener);
		nicknameInput = (EditText) findViewById(R.id.personal_info_input_nickname);
		birthdayInput = (EditText) findViewById(R.id.personal_info_input_birthday);
		birthdayInput.setOnClickListener(clickListener);
		saveButton = (Button) findViewById(R.id.topbar_right);
		saveButton.setOnClickListener(clickListener);

		LinearLayout headLayout = (LinearLayout) findViewById(R.id.personal_info_input_head);
		headLayout.setOnClickListener(clickListener);

		// Images the picker delivers go to uploadCallback.
		photoHelper = new ImagePicker(this);
		photoHelper.setCallback(uploadCallback);

		if (!fromLogin) {
			fillUserInfo();
		}
	}

	/**
	 * Loads the stored LocalUserInfo, then fills occupation, gender, binding label, masked phone,
	 * nickname, birthday and interests from it.
	 */
	private void fillUserInfo() {
		occupationView = (TextView) findViewById(R.id.personal_info_input_occ);
		occupationView.setOnClickListener(clickListener);
		accountInput = (EditText) findViewById(R.id.personal_info_input_account);
		accountInput.setOnClickListener(clickListener);
		phoneInput = (EditText) findViewById(R.id.personal_info_input_phone);
		phoneInput.setOnClickListener(clickListener);
		LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);

		loadHeadImage(localUserInfo);

		// 职业
		setOccupationText(localUserInfo.firstProfessionName, localUserInfo.secondProfessionName);

		// 性别
		if (localUserInfo.sex > 0) {
			// A sex of 0 or below leaves the field empty, so save will ask for a gender.
			setGenderText(genderInput, localUserInfo.sex);
		}

		// 绑定账号
		if (localUserInfo.creatorIsBindAliPay.equals("1")) {
			accountInput.setText("已绑定");
		} else {
			accountInput.setText("未绑定");
		}

		// 绑定手机号
		setMaskedPhone(localUserInfo.mobile + "");

		if (!TextUtils.isEmpty(localUserInfo.nickName)) {
			nicknameInput.setText(localUserInfo.nickName);
			String nickName = localUserInfo.nickName;
			// The caret is placed at position 16 at most; for a 20-character stored name it sits
			// at 16, not at the end of the text.
			if (nickName.length() > 16) {
				nickName = nickName.substring(0, 16);
			}
			nicknameInput.setSelection(nickName.length());
		}

		// 生日
		setBirthdayText(birthdayInput, localUserInfo.birthday);
		interestInput = (EditText) findViewById(R.id.personal_info_input_chioce);
		interestInput.setOnClickListener(clickListener);
		interestInput.setText(buildInterestText());
	}

	/**
	 * The view changes only when both names are present; if either is missing, the previous text
	 * stays.
	 */
	private void setOccupationText(String firstName, String secondName) {
		if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
			occupationView.setText(firstName + "," + secondName);
		}
	}

	/**
	 * Keeps the first three and last four digits, so 13800001234 becomes 138****1234. Empty or
	 * invalid input shows the unbound label; callers pass mobile + "", so a null mobile arrives as
	 * the text null.
	 */
	private void setMaskedPhone(String phone) {

		if (TextUtils.isEmpty(phone)) {
			phoneInput.setText("未绑定");
		} else {
			if (PhoneValidator.isValid(phone)) {
				StringBuilder builder = new StringBuilder();
				builder.append(phone.substring(0, 3));
				builder.append("****");
				builder.append(phone.substring(phone.length() - 4, phone.length()));
				phoneInput.setText(builder);
			} else {
				phoneInput.setText("未绑定");
			}
		}
	}

	private void loadHeadImage(LocalUserInfo localUserInfo) {
		String smallUrl = ApiUrls.getSmallHeadUrl(localUserInfo.headUrl);
		ToastUtil.displayImage(this, headView, smallUrl);
	}

	/**
	 * Looks up each stored sport id in ChoiceLikeActivity.SPORT_NAME_MAP and joins the names with
	 * commas, then cuts the final comma: two ids give "A,B,", which becomes "A,B". An empty list
	 * yields "".
	 */
	private String buildInterestText() {
		List favIds = UserInfoStore.getInstance().loadLocalUserInfo(this).sportTypeIdList;
		StringBuilder favBuilder = new StringBuilder();
		for (int i = 0; i < favIds.size(); i++) {
			favBuilder.append(ChoiceLikeActivity.SPORT_NAME_MAP.get(favIds.get(i))).append(",");
		}

		String favString;
		if (TextUtils.isEmpty(favBuilder)) {
			favString = "";
		} else {
			favString = favBuilder.substring(0, favBuilder.length() - 1);
		}
		return favString;
	}

	/**
	 * With no stored birthday the field shows today's date in the yyyy年MM月dd日 pattern; otherwise
	 * it shows the stored value after dateHelper.toCnDate.
	 */
	private void setBirthdayText(EditText birthdayInput, String birthday) {
		if (TextUtils.isEmpty(birthday)) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			String defaultDate = formatter.format(new Date(System.currentTimeMillis()));
			birthdayInput.setText(defaultDate);
		} else {
			birthdayInput.setText(dateHelper.toCnDate(birthday));
		}
	}

	/**
	 * Checks nickname, gender and birthday in that order and stops with a toast at the first empty
	 * one. The displayed birthday is turned back into request form by dateHelper.toIsoDate.
	 */
	final void save() {
		String nickName = nicknameInput.getText().toString();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.showToast(this, R.string.personal_info_save_nick_name_empty);
			return;
		}
		String gender = genderInput.getText().toString();
		int genderCode = toGenderCode(gender);
		if (TextUtils.isEmpty(gender)) {
			ToastUtil.showToast(this, R.string.personal_info_save_nick_gender_empty);
			return;
		}

		String birthday = birthdayInput.getText().toString();
		if (TextUtils.isEmpty(birthday)) {
			ToastUtil.showToast(this, R.string.personal_info_save_nick_birthday_empty);
			return;
		}

		String time = dateHelper.toIsoDate(birthday);

		LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);

		SendUserEditUserInfo request = new SendUserEditUserInfo();
		request.setBirthday(time);
		request.setNickName(nickName);
		request.setSex(genderCode);
		// User state 3 adds scence 1 to the request; any other state leaves it unset.
		if (localUserInfo.userState == 3) {
			request.setScence(1);
		}

		submitUserInfo(request);
	}

	/**
	 * The loading dialog cannot be cancelled, and the network work runs on a separate thread;
	 * HeadUploadThread dismisses the dialog when the head upload fails.
	 */
	private void submitUserInfo(SendUserEditUserInfo request) {
		loadingDialog = new Dialog(this, R.style.DialogStyle);
		loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.remote_alert_view, null));
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		HeadUploadThread headUploadThread = new HeadUploadThread(this, headBitmap, request);
		headUploadThread.start();
	}

	/**
	 * Without a new bitmap, sends the request with the stored head URL. Otherwise it writes the
	 * bitmap to a temp file and uploads it, and stores the small-image URL locally. It then puts
	 * the server path into the request before sending.
	 */
	class HeadUploadThread extends Thread {
		final PersonalInfoActivity activity = PersonalInfoActivity.this;
		Context context;
		private Bitmap bitmap;
		private File headFile;
		private SendUserEditUserInfo request;

		public HeadUploadThread(final Context context, final Bitmap bitmap, SendUserEditUserInfo request) {
			this.bitmap = bitmap;
			this.context = context;
			this.request = request;
		}

		@Override
		public void run() {
			if (bitmap == null) {
				String headUrl = UserInfoStore.getInstance().loadLocalUserInfo(PersonalInfoActivity.this).headUrl;
				request.setHeadUrl(headUrl);
				sendUserInfo();
				return;
			}

			// This temp file is deleted on both outcomes below; on success, renameFile is called
			// with a name derived from the small URL before the delete.
			headFile = ToastUtil.saveBitmap(context, ToastUtil.getTempLargeHeadFileName(context), bitmap);

			// 创建请求对象
			SendPubUploadFile fileRequest = new SendPubUploadFile();
			fileRequest.addFile(headFile);
			fileRequest.setUploadType(1);

			ArrayList<String> serverPaths = HttpRequestUtil.uploadImages(context, fileRequest,
					"selraria_images/userImages/");
			// Only the first returned path is used: the local store gets its small-image URL,
			// while the request carries the path itself.
			if (!serverPaths.isEmpty()) {
				String smallUrl = ApiUrls.getSmallHeadUrl(serverPaths.get(0));
				UserInfoStore.getInstance().saveHeadUrl(context, smallUrl);
				ToastUtil.renameFile(headFile.getAbsolutePath(), ToastUtil.getUserHeadFileName(context, smallUrl));
				headFile.delete();
				request.setHeadUrl(serverPaths.get(0));
				sendUserInfo();
			} else {
				headFile.delete();
				loadingDialog.dismiss();
				Message message = new Message();
				message.obj = "上传头像失败";
				messageHandler.sendMessage(message);
			}
		}

		private void sendUserInfo() {
			SaveInfoCallback saveInfoCallback = new SaveInfoCallback(this, request.action);
			HttpRequestUtil.send(context, request, saveInfoCallback);
		}
	}

	/**
	 * Anything other than the first gender name, an empty string included, maps to 2.
	 */
	private int toGenderCode(String genderName) {
		return GENDER_NAMES[0].equals(genderName) ? 1 : 2;
	}

	/**
	 * Codes other than 1 and 2 leave the field as it was.
	 */
	private void setGenderText(EditText genderInput, int sex) {
		switch (sex) {
		case 1:
			genderInput.setText(GENDER_NAMES[0]);
			break;
		case 2:
			genderInput.setText(GENDER_NAMES[1]);
			break;
		}
	}

	/**
	 * True only when nickname, sex code and birthday all equal the stored values; the birthday is
	 * compared as given, with no format conversion.
	 */
	private boolean isUnchanged(String nickName, int gender, String birthday, LocalUserInfo localInfo) {
		return nickName.equals(localInfo.nickName) && gender == localInfo.sex && birthday.equals(localInfo.birthday);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回结果值
		if (resultCode == 4097) {
			// Result code 4097 marks the info as changed and rebuilds the interests text from the
			// store.
			infoChanged = true;
			interestInput.setText(buildInterestText());
		} else if (resultCode == 4098) {
			// The occupation screen stored the names; its extra is null when no new one was picked.
			LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
			setOccupationText(localUserInfo.firstProfessionName, localUserInfo.secondProfessionName);
		} else if (resultCode == 4099) {
			// The label is updated only when the bing_status extra is true; false keeps the
			// current label.
			boolean bingStatus = data.getBooleanExtra("bing_status", false);
			if (bingStatus) {
				accountInput.setText("已绑定");
			}
		} else if (resultCode == 4100) {
			boolean bingStatus = data.getBooleanExtra("bing_status", false);
			if (bingStatus) {
				// The new number is read back from the store, not from the result intent.
				LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
				setMaskedPhone(localUserInfo.mobile + "");
			}
		} else {
			// Every other result code goes to the image picker, which reports back through
			// uploadCallback.
			photoHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Marks the head as changed and shows the picked bitmap, keeping a rounded copy in headBitmap
	 * for the next save.
	 */
	void setHeadBitmap(Bitmap bitmap) {
		headChanged = true;
		Bitmap result = ToastUtil.toRoundBitmap(bitmap);
		headView.setImageBitmap(bitmap);
		headBitmap = result;
	}

	/**
	 * Writes birthday, nickname and sex to the login_user_info preferences, each with its own
	 * synchronous commit. The head URL is written only when the request has one, so an empty URL
	 * keeps the old value.
	 */
	private void cacheUserInfo(SendUserEditUserInfo request) {
		SharedPreferences sharedPreferences = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("login_birthday", request.getBirthday()).commit();
		if (!TextUtils.isEmpty(request.getHeadUrl())) {
			sharedPreferences.edit().putString("login_head_url", request.getHeadUrl()).commit();
		}
		sharedPreferences.edit().putString("login_nickname", request.getNickName()).commit();
		sharedPreferences.edit().putInt("login_sex", request.getSex()).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back key event is handled here; repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handleBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Outside the login flow it always finishes with a result that carries infoChanged; in the
	 * login flow it finishes without one.
	 */
	final void handleBack() {
		if (!fromLogin) {
			if (infoChanged) {
				finishWithResult(true);
			} else {
				finishWithResult(false);
			}
		} else {
			finish();
		}
	}

	void finishWithResult(boolean result) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_REFRESH, result);
		// The result code is 4097 in both cases; the refresh extra tells the caller whether to
		// reload.
		setResult(4097, intent);
		finish();
	}
}
