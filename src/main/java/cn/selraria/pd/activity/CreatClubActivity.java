/*
 * Runs a screen that creates a new club or edits an existing one, depending on whether the intent
 * carries a ClubInfoVo under CLUB_INFO. When it does, the form is prefilled and the sport type is
 * locked. save checks the form and builds the request. It then shows a progress dialog that cannot
 * be cancelled and starts SaveClubThread. That thread uploads a head image when needed, then sends
 * the request with CreatClubResponseCallback. Head picks arrive in onActivityResult under result
 * code 4097 and sport picks under 8001. The screen reports back to its caller with result code
 * 4097 and an is_create flag.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import callback.ShareCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.datatype.SprotTypeData;
import cn.selraria.pd.remote.request.SendClubCreateClubInfo;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.SuccessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class CreatClubActivity extends BaseFragmentActivity {
	private ImageView headView;
	/**
	 * Sets the picture type that save sends: true gives 1 and false gives 2. Only a user-picked
	 * image file coming back in onActivityResult sets it to false.
	 */
	private boolean isDefaultHead = true;
	private Button typeButton;
	private EditText tipEdit;
	private EditText nameEdit;
	private Bitmap headBitmap;
	/**
	 * Set in initView when an existing club is passed in; SaveClubThread uses it to decide whether
	 * the head upload can be skipped.
	 */
	private boolean isEditMode = false;

	private int headResId;

	Dialog progressDialog;
	SuccessDialog alertView;
	ClubInfoVo clubInfo;
	ShareHelper shareHelper;
	public static final String CLUB_INFO = "club_info";
	ClubInfoVo resultClubInfo;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_creat_club);
		shareHelper = new ShareHelper(this);
		clubInfo = (ClubInfoVo) getIntent().getSerializableExtra(CLUB_INFO);
		headView = (ImageView) this.findViewById(R.id.create_club_head);
		headView.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.id_index_btn_back)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.creat_club_save)).setOnClickListener(clickListener);
		typeButton = (Button) this.findViewById(R.id.create_club_type);
		typeButton.setOnClickListener(clickListener);
		nameEdit = (EditText) this.findViewById(R.id.create_club_name);
		tipEdit = (EditText) this.findViewById(R.id.create_club_tip);
		if (clubInfo != null) {
			isEditMode = true;
			ToastUtil.loadClubHead(this, headView, clubInfo);
			nameEdit.setText(clubInfo.getClubName());
			typeButton.setText(SprotTypeData
					.GetSprotName(clubInfo.getSportTypeId()));
			// Editing cannot change the sport type, so the type button stops taking clicks and
			// focus.
			setViewEnabled(typeButton, false);

			String tip = clubInfo.getClubIntroduce();
			tipEdit.setText(TextUtils.isEmpty(tip) ? "" : tip);
		}

		// Posts an empty message 0 to CreatClubHandler half a second after the views are wired.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	private void setViewEnabled(View v, boolean enabled) {
		v.setClickable(enabled);
		v.setFocusable(enabled);
	}

	Handler handler = new CreatClubHandler(this);

	View.OnClickListener clickListener = new CreatClubClickListener(this);

	/**
	 * Each empty field shows its own toast and stops the save. The type check reads the button
	 * label, so it passes whenever the button shows any text.
	 */
	final void save() {
		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, R.string.club_create_clubinfo_name_emputy);
			return;
		}

		String type = typeButton.getText().toString();
		if (TextUtils.isEmpty(type)) {
			ToastUtil.showToast(this, R.string.club_create_clubinfo_type_emputy);
			return;
		}

		SendClubCreateClubInfo send = new SendClubCreateClubInfo();
		if (isDefaultHead) {
			send.setPicType(1);
		} else {
			send.setPicType(2);
		}
		send.setClubName(name);
		// An edit request carries the club id and no sport type. A create request carries
		// sportTypeId instead, which stays 0 until a type arrives with result code 8001.
		if (clubInfo != null) {
			send.setClubId(clubInfo.getClubId());
		} else {
			send.setSportTypeId(sportTypeId);
		}
		send.setClubIntroduce(tipEdit.getText().toString());
		submitClub(send);
	}

	int sportTypeId = 0;

	/**
	 * Returns the key of the last map entry whose value equals name, or -1 when none does.
	 */
	private int findSportTypeId(String name) {
		int sprotTypeId = -1;
		for (Map.Entry<Integer, String> oldP : ChoiceLikeActivity.SPORT_NAME_MAP
				.entrySet()) {
			if (oldP.getValue().equals(name)) {
				sprotTypeId = oldP.getKey();
			}
		}
		return sprotTypeId;
	}

	/**
	 * The dialog cannot be cancelled, so the screen stays blocked until it is dismissed, as
	 * uploadHead does on failure. The network work runs on a separate thread.
	 */
	private void submitClub(SendClubCreateClubInfo send) {
		progressDialog = new Dialog(this, R.style.DialogStyle);
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.remote_alert_view, null);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.show();

		(new SaveClubThread(this, send, headBitmap)).start();
	}

	/**
	 * Its clubInfo field is the outgoing request and shadows the activity's ClubInfoVo of the same
	 * name, so the activity's copy is reached through CreatClubActivity.this.
	 */
	class SaveClubThread extends Thread {
		final CreatClubActivity activity = CreatClubActivity.this;
		private SendClubCreateClubInfo clubInfo;
		private Bitmap headBitmap;
		private Context context;
		private File photoFile;

		public SaveClubThread(Context context, SendClubCreateClubInfo clubInfo,
				Bitmap headBitmap) {
			this.context = context;
			this.clubInfo = clubInfo;
			this.headBitmap = headBitmap;
		}

		@Override
		public void run() {
			// Editing with no new bitmap reuses the club's current picture URL and sends at once.
			// Creating with no bitmap uploads a rounded bundled drawable. Any case that has a
			// bitmap uploads it first.
			if (isEditMode) {
				if (CreatClubActivity.this.headBitmap == null) {
					if (CreatClubActivity.this.clubInfo != null) {
						clubInfo.setUserPicUrl(CreatClubActivity.this.clubInfo
								.getUserPicUrl());
					}
					sendClubInfo(clubInfo);
				} else {
					uploadHead(headBitmap);
				}
			} else {
				if (CreatClubActivity.this.headBitmap == null) {
					// The default picture is stored back into the activity field, so a later save
					// attempt uploads this same bitmap.
					CreatClubActivity.this.headBitmap = ToastUtil
							.toRoundBitmap(BitmapFactory
									.decodeResource(
											CreatClubActivity.this
													.getResources(),
											R.drawable.tmp_index_dynamic_today_img_1));
					uploadHead(CreatClubActivity.this.headBitmap);
				} else {
					uploadHead(headBitmap);
				}
			}
		}

		/**
		 * Writes the bitmap to a temporary file and uploads it with upload type 1 into the club
		 * images folder. The first returned path becomes the picture URL, and only then is the
		 * club request sent.
		 */
		private void uploadHead(Bitmap headBitmap) {
			photoFile = ToastUtil.saveBitmap(context,
					ToastUtil.getTempLargeHeadFileName(context), headBitmap);
			SendPubUploadFile sendClubImage = new SendPubUploadFile();
			sendClubImage.addFile(photoFile);
			sendClubImage.setUploadType(1);
			ArrayList<String> resultPaths = HttpRequestUtil.uploadImages(
					context, sendClubImage, "selraria_images/clubImages/");
			if (!resultPaths.isEmpty()) {
				String path = resultPaths.get(0);
				clubInfo.setUserPicUrl(path);
				sendClubInfo(clubInfo);
			} else {
				// An empty path list means the upload failed. The dialog closes, the handler gets
				// message 4353 carrying the upload error text, and no club request is sent.
				progressDialog.dismiss();
				Message msg = new Message();
				msg.what = 4353;
				msg.obj = getResources().getString(
						R.string.psersonal_info_save_upload_head_error);
				handler.sendMessage(msg);
			}
		}

		private void sendClubInfo(SendClubCreateClubInfo clubInfo) {
			ResponseCallback callback = new CreatClubResponseCallback(this,
					clubInfo.action);
			HttpRequestUtil.send(context, clubInfo, callback);
		}
	}

	/**
	 * Without an active session, only a login tip is shown and the share board stays closed.
	 */
	final void shareClub() {
		if (!UserInfoStore.getInstance().getSessionActive()) {
			ToastUtil.showLoginTip(this);
		} else {
			shareHelper.shareClub(this, resultClubInfo);
			shareHelper.openShareBoard();
		}
	}

	/**
	 * Does nothing while resultClubInfo is null. The detail page opens under request code 4098;
	 * when it returns result code 4098, this screen finishes with is_create true.
	 */
	final void openClubDetail() {
		if (resultClubInfo != null) {
			resultClubInfo.setUserClubType(1);
			Intent intent = new Intent(this, ClubDetailActivity.class);
			intent.putExtra("is_result", true);
			intent.putExtra(CLUB_INFO, resultClubInfo);
			startActivityForResult(intent, 4098);
		}
	}

	ShareCallback callback = new CreatClubShareCallback(this);

	void finishWithResult(boolean isCreate) {
		Intent data = new Intent();
		data.putExtra("is_create", isCreate);
		setResult(4097, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The action tells the two head sources apart. user_action brings a file path, which is
		// decoded and rounded; defult_action brings a drawable id, which is applied only when it
		// is positive.
		if (resultCode == 4097) {
			if (data.getAction().equals("user_action")) {
				isDefaultHead = false;
				String path = data.getStringExtra("path");
				headBitmap = BitmapFactory.decodeFile(path);
				headBitmap = ToastUtil.toRoundBitmap(headBitmap);
				headView.setImageBitmap(headBitmap);
			} else if (data.getAction().equals("defult_action")) {
				isDefaultHead = true;
				headResId = data.getIntExtra("head_id", -1);
				if (headResId > 0) {
					headBitmap = BitmapFactory.decodeResource(getResources(),
							headResId);
					headView.setImageBitmap(headBitmap);
				}
			}
		} else if (resultCode == 4098) {
			finishWithResult(true);
		} else if (resultCode == 8001) {
			// Missing extra gives 0, and the button then shows that id's name.
			sportTypeId = data.getIntExtra("sprot_type", 0);
			typeButton.setText(SprotTypeData.GetSprotName(sportTypeId));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first event of a back press is handled, closing with is_create false. Repeats
		// and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finishWithResult(false);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
