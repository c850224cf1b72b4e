/*
 * Lets the user pick a club head image, either one of twelve built-in drawables shown in a grid or
 * a photo from the camera or album through ImagePicker. create builds the picker with
 * ChoiceClubHeadImageListener as its callback, and onActivityResult forwards every result to it.
 * SaveBitmapThread writes a chosen bitmap to a path off the main thread and dismisses
 * progressDialog. It then returns the path with USER_ACTION and result code 4097, and finishes.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ResourceImageAdapter;
import cn.selraria.pd.util.ImagePicker;
import cn.selraria.pd.util.ToastUtil;

import callback.ImagePickListener;

public class ChoiceClubHeadActivity extends BaseActivity {
	public static final String HEAD_ID_EXTRA = "head_id";
	public static final String USER_ACTION = "user_action";
	public static final String DEFAULT_ACTION = "defult_action";
	private GridView headGrid;
	private ResourceImageAdapter headAdapter;
	//显示进度的dialog
	Dialog progressDialog;
	//选择图片提供者
	ImagePicker imageChooser;
	/**
	 * The array order is the grid order: cell n shows head n+1.
	 */
	int[] headDrawables={
			R.drawable.icon_defalut_club_head_1,
			R.drawable.icon_defalut_club_head_2,
			R.drawable.icon_defalut_club_head_3,
			R.drawable.icon_defalut_club_head_4,
			R.drawable.icon_defalut_club_head_5,
			R.drawable.icon_defalut_club_head_6,
			R.drawable.icon_defalut_club_head_7,
			R.drawable.icon_defalut_club_head_8,
			R.drawable.icon_defalut_club_head_9,
			R.drawable.icon_defalut_club_head_10,
			R.drawable.icon_defalut_club_head_11,
			R.drawable.icon_defalut_club_head_12,

	};
	private View.OnClickListener clickListener = new ChoiceClubHeadClickListener(this);
	ImagePickListener chooserCallback = new ChoiceClubHeadImageListener(this);
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choice_club_head);
		headGrid = (GridView) findViewById(R.id.activity_choice_club_head_gv);
		headAdapter = new ResourceImageAdapter(this, headDrawables);
		headGrid.setOnItemClickListener(new ChoiceClubHeadItemListener(this));
		headGrid.setAdapter(headAdapter);
		imageChooser = new ImagePicker(this);
		imageChooser.setCallback(chooserCallback );
		findViewById(R.id.camera).setOnClickListener(clickListener );
		findViewById(R.id.album).setOnClickListener(clickListener);
		findViewById(R.id.id_index_btn_back).setOnClickListener(clickListener );
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// super runs first, then every result is forwarded without filtering by request code, so
		// the picker decides which results are its own.
		imageChooser.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 保存选择的头像图片并返回结果
	 *
	 */
	class SaveBitmapThread extends Thread{

		private Context context;
		private String path;
		private Bitmap bitmap;
		public SaveBitmapThread(Context context, String path,Bitmap bitmap) {
			this.context = context;
			this.path = path;
			this.bitmap = bitmap;
		}
		@Override
		public void run() {
			// The file is written before the result is set, so the caller receives a path that
			// already exists. progressDialog is dereferenced here, so it must be created before
			// the thread starts.
			ToastUtil.saveBitmap(context, path,bitmap);
			progressDialog.dismiss();
			Intent data = new Intent();
			data.putExtra("path", path);
			data.setAction(USER_ACTION);
			// The caller gets result code 4097 with the path under "path" and the action
			// USER_ACTION.
			setResult(4097, data);
			finish();
		}
	}
}
