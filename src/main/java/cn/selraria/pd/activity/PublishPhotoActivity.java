/*
 * Publishes photos to a club as an album, optionally tied to one of the club's activities.
 * initView reads the club and an optional preset activity from the intent. onImagePicked puts each
 * picked image into the grid as a square view. publishAlbum requires a non-empty photos list and
 * builds the album request, then starts AtlasUploadThread. The thread compresses each bitmap to a
 * temp file and uploads them all, deletes the files, and sends the request with the returned URLs.
 * The club's activity list is fetched on first use and cached in activities for the selection
 * sheet.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendActivityGetClubActivityList;
import cn.selraria.pd.remote.request.SendAtlasUserCreateAtlas;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.util.ImagePicker;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.ActionSheet;
import cn.selraria.pd.view.PhotoGridLayout;
import callback.ImagePickListener;
import image.ImageLoader;
import image.ImageLoadCallback;

import java.io.File;
import java.util.ArrayList;

public class PublishPhotoActivity extends BaseFragmentActivity implements View.OnClickListener, ImagePickListener {

	/**
	 * Optional Serializable extra; when present, it fixes the activity, and chooseActivity does
	 * nothing.
	 */
	public final static String EXTRA_ACTIVITY_INFO = "activity_info";
	/**
	 * Required Serializable extra; initView reads the club name without a null check.
	 */
	public final static String EXTRA_CLUB_INFO = "club_info";

	private ClubInfoVo club;
	/**
	 * Used only when no preset activity was passed; a value of zero or below sends the album
	 * without an activity id.
	 */
	long activityId;
	ActivityInfoVo activity;

	private PhotoGridLayout photoGrid;
	private TextView clubNameView;
	private ImageButton backButton;
	Button publishActivityButton;

	ImagePicker photoHelper;
	/**
	 * Cache of the club's activities; while it is empty, chooseActivity fetches the list again.
	 */
	ArrayList<ActivityInfoVo> activities = new ArrayList<ActivityInfoVo>();
	/**
	 * Bitmaps AtlasUploadThread uploads, in list order; publishAlbum will not start while this is
	 * empty.
	 */
	ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
	Dialog loadingDialog;
	Handler loadHandler = new PhotoStatHandler(this);
	Handler uploadHandler = new PhotoToastHandler(this);
	private int itemHeight;
	private ImageLoader photoLoader;

	ActionSheet.ActionSheetListener photoSheetListener = new PhotoSourceSheetListener(this);
	ActionSheet.ActionSheetListener activitySheetListener = new ActivitySelectListener(this);
	ImageLoadCallback<ImageView> imageLoadCallback = new PhotoLoadCallback(this);

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.index_publish_photo);
		findViewById(R.id.publish_button).setOnClickListener(this);
		clubNameView = (TextView) findViewById(R.id.changeClubName);
		backButton = (ImageButton) findViewById(R.id.id_index_btn_back);
		backButton.setOnClickListener(this);
		photoGrid = (PhotoGridLayout) findViewById(R.id.photo_layout);

		photoHelper = new ImagePicker(this);
		photoHelper.setCallback(this);
		photoHelper.setCropEnabled(false);
		findViewById(R.id.choice_photo).setOnClickListener(this);
		publishActivityButton = (Button) findViewById(R.id.publish_activiyt);
		publishActivityButton.setOnClickListener(this);
		club = (ClubInfoVo) getIntent().getSerializableExtra(EXTRA_CLUB_INFO);
		activity = (ActivityInfoVo) getIntent().getSerializableExtra(EXTRA_ACTIVITY_INFO);
		clubNameView.setText(club.getClubName());

		// Side length in pixels of each square photo view made in onImagePicked.
		itemHeight = Float.valueOf(getResources().getDimensionPixelSize(R.dimen.publish_photo_item_height)).intValue();

		photoLoader = ToastUtil.getImageLoader(this);
		// Images for the grid are loaded at 700 by 700.
		photoLoader.setSize(700, 700);
		if (activity != null) {
			publishActivityButton.setText(activity.getActivityName());
		}
		// loadHandler gets an empty message 500 ms after setup.
		loadHandler.sendEmptyMessageDelayed(0, 500L);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_index_btn_back:
			finish();
			break;
		case R.id.publish_button:
			publishAlbum();
			break;
		case R.id.choice_photo:
			// Any image load in progress is cancelled before the source sheet opens.
			photoLoader.cancel();
			// The sheet theme is set on this activity before the sheet is created;
			// showActivitySheet does the same.
			setTheme(R.style.ActionSheetStyleIOS7);
			ActionSheet.create(this, getSupportFragmentManager()).setCancelTitle(R.string.cancel).setItems(PersonalInfoActivity.PHOTO_OPTIONS)
					.setCancelable(true).setListener(photoSheetListener).show();
			break;
		case R.id.publish_activiyt:
			chooseActivity();
			break;
		}
	}

	/**
	 * A preset activity takes precedence over activityId. An empty note is sent as "".
	 */
	private void publishAlbum() {

		if (photos.isEmpty()) {
			ToastUtil.showToast(this, "请选择照片");
			return;
		}

		SendAtlasUserCreateAtlas request = new SendAtlasUserCreateAtlas();

		if (activity != null) {
			request.setClubActivityId(activity.getActivityId());
		} else {
			if (activityId > 0) {
				request.setClubActivityId(activityId);
			}
		}
		request.setClubId(club.getClubId());

		String content = ((EditText) findViewById(R.id.content)).getText().toString();
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		request.setContent(content);

		startUpload(request);
	}

	private void startUpload(SendAtlasUserCreateAtlas request) {
		loadingDialog = new Dialog(this, R.style.DialogStyle);
		loadingDialog.setContentView(LayoutInflater.from(PublishPhotoActivity.this).inflate(
				R.layout.remote_alert_view, null));
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		Thread thread = new AtlasUploadThread(this, photos, request);
		thread.start();
	}

	/**
	 * Temp file names include the photo index, so photo 0 and photo 1 get separate files.
	 */
	class AtlasUploadThread extends Thread {
		final PublishPhotoActivity activity = PublishPhotoActivity.this;
		private SendAtlasUserCreateAtlas request;
		private Context context;
		private ArrayList<Bitmap> photos;

		public AtlasUploadThread(final Context context, final ArrayList<Bitmap> photos,
				SendAtlasUserCreateAtlas request) {
			this.context = context;
			this.photos = photos;
			this.request = request;
		}

		@Override
		public void run() {
			SendPubUploadFile fileRequest = new SendPubUploadFile();
			fileRequest.setUploadType(3);
			for (int i = 0; i < photos.size(); i++) {
				fileRequest.addFile(ToastUtil.compressBmpToFile(ToastUtil.getTempLargeHeadFileName(context, i + ""), photos.get(i)));
			}

			ArrayList<String> serverPaths = HttpRequestUtil.uploadImages(context, fileRequest,
					"selraria_images/atlasImages/");
			// 删除图片文件
			for (File file : fileRequest.getUploadFiles()) {
				if (file.exists()) {
					file.delete();
				}
			}
			// An empty path list counts as failure: the dialog is dismissed and the failure text
			// goes to uploadHandler as message.obj. On success every path is added to the request
			// in the order returned.
			if (!serverPaths.isEmpty()) {
				if (serverPaths != null && !serverPaths.isEmpty()) {
					for (String string : serverPaths) {
						request.addUrl(string);
					}
				}

				sendAlbum();
			} else {
				loadingDialog.dismiss();
				Message uploadMsg = uploadHandler.obtainMessage();
				uploadMsg.obj = "上传相册失败";
				uploadHandler.sendMessage(uploadMsg);
			}
		}

		private void sendAlbum() {
			AtlasCreateCallback atlasCreateCallback = new AtlasCreateCallback(this, request.action);
			HttpRequestUtil.send(context, request, atlasCreateCallback);
		}
	}

	/**
	 * With no cached list, it requests the club's activities with lastId -1 and the position
	 * stored on the application, showing a dialog and errors; ActivityListCallback handles the
	 * reply. Later calls reuse the cache.
	 */
	private void chooseActivity() {

		if (activity != null) {
			return;
		}

		if (activities.isEmpty()) {
			SendActivityGetClubActivityList request = new SendActivityGetClubActivityList();
			request.setClubId(club.getClubId());
			request.setLastId(-1l);
			SelraRiaApplication app = (SelraRiaApplication) getApplication();
			request.setLatitude(app.latitude);
			request.setLongitude(app.longitude);

			ResponseCallback callback = new ActivityListCallback(this, request.action);
			callback.setShowDialog(true);
			callback.setShowError(true);

			HttpRequestUtil.send(this, request, callback);
		} else {
			showActivitySheet();
		}
	}

	final void showActivitySheet() {
		// Item i is the name of activities.get(i), so a picked index can be looked up in
		// activities.
		String[] options = new String[activities.size()];
		for (int i = 0; i < activities.size(); i++) {
			options[i] = activities.get(i).getActivityName();
		}
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.create(this, getSupportFragmentManager()).setCancelTitle(R.string.cancel).setItems(options).setCancelable(true)
				.setListener(activitySheetListener).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 4097) {
			// Result code 4097 carries a wxUrls string list, which is only printed to standard
			// output.
			ArrayList<String> list = data.getStringArrayListExtra("wxUrls");
			System.out.println(list);
		} else {
			// Other results go to the picker, which calls onImagePicked on this activity.
			photoHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onImagePicked(Intent intent, Bitmap bitmap, String uri) {
		ImageView photoView = new ImageView(this);
		photoView.setScaleType(ImageView.ScaleType.FIT_XY);
		photoView.setLayoutParams(new LinearLayout.LayoutParams(itemHeight, itemHeight));
		photoLoader.display(photoView, uri, imageLoadCallback);
		photoGrid.addPhotoView(photoView);
	}
}
