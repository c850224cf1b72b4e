/*
 * Builds a full-screen dialog whose background is a blurred screenshot of the calling activity.
 * buildDialog inflates the layout, wires the click listener and starts saveBlurredBackground,
 * which grabs the window, crops off the status bar and hands the image to a worker thread. That
 * thread blurs the image, stores it to a file, then posts back to the UI thread, where
 * applyBlurredBackground loads the file into the header image. buildDialog must run before show or
 * the setters, which use the views and dialog it creates.
 */
package cn.selraria.pd.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ShareCallback;
import cn.selraria.pd.R;

import com.npi.blureffect.ScrollableImageView;

import java.io.File;

public class SuccessDialog {
	
	/**
	 * Id given to the root view so the click listener can tell a tap on it apart from the buttons.
	 */
	int dismissId = 100;
	
	private Display display;
	private Activity activity;
	
	private ImageView imageView;
	private TextView remindText;
	private ScrollableImageView blurredImage;
	Button leftButton;
	Button rightButton;
	
	Dialog dialog;
	
	/**
	 * 分享回调
	 */
	private ShareCallback listener;
	
	public SuccessDialog(Activity activity) {
		this.activity = activity;
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	public SuccessDialog buildDialog() {
		
		View view = LayoutInflater.from(activity).inflate(
				R.layout.index_success_dialog, null);
		view.setOnTouchListener(new TouchConsumeListener(this));
		
		// 设置自定义Dialog最小宽度为屏幕宽度
		int screenWidth = display.getWidth();
		view.setMinimumWidth(screenWidth);
		view.setMinimumHeight(display.getHeight());
		view.setId(dismissId);
		view.setOnClickListener(clickListener);
		
		// 定义Dialog布局和参数
		dialog = new Dialog(activity, R.style.IndexFinishedDialogStyle);
		dialog.setContentView(view);
		
		imageView = (ImageView) view.findViewById(R.id.id_dialog_image);
		remindText = (TextView) view.findViewById(R.id.id_dialog_remind);
		leftButton = (Button) view.findViewById(R.id.id_dialog_btn_left);
		rightButton = (Button) view.findViewById(R.id.id_dialog_btn_right);
		
		blurredImage = (ScrollableImageView) view.findViewById(R.id.blurred_image_header);
		blurredImage.setScreenWidth(screenWidth);
		// The screenshot is taken from the activity's decor view at this moment, before the dialog
		// is shown.
		saveBlurredBackground(activity);
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		view.setOnClickListener(clickListener);
		
		// 设置居中
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置显示位置
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);
		
		return this;
	}
	
	final void applyBlurredBackground(int screenWight) {
		// Reads the file written by the blur thread; this path expression must match the one in
		// saveBlurredBackground.
		Bitmap bitmap = BitmapFactory.decodeFile(activity.getFilesDir()
				+ "finish_dialog" + ".png");
		// Scales to the screen width while keeping the aspect ratio: a 360x590 image at width 720
		// becomes 720x1180.
		Bitmap result = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, screenWight,
				(int) (screenWight * ((float) bitmap.getHeight())
						/ bitmap.getWidth()), false);
		
		if (result != null) {
			blurredImage.setoriginalImage(result);
		} else {
			// A missing or undecodable file falls back to a plain color.
			blurredImage.setBackgroundColor(activity.getResources().getColor(R.color.durationtext));
		}
	}
	
	public void saveBlurredBackground(final Activity activity) {
		
		final File file = new File(activity.getFilesDir() + "finish_dialog"
				+ ".png");
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top is the status bar height, so the crop starts just below it and is that much
		// shorter than the display.
		int statusBarHeight = frame.top;
		/**
		 * 不包含状态栏的高度
		 */
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		Bitmap result = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width,
				activity.getWindowManager().getDefaultDisplay().getHeight()
						- statusBarHeight);
		// The cache is destroyed only after the crop has been made from it.
		view.destroyDrawingCache();
		
		final int screenWight = width;
		
		// Blurring and writing the file happen off the UI thread and the result is applied later,
		// so the header image may still be empty when the dialog first shows.
		Thread blurImageThread = new Thread(new BlurImageTask(activity, result, file, screenWight));
		
		blurImageThread.start();
	}
	
	/**
	 * 显示Dialog
	 */
	public void show() {
		dialog.show();
	}
	
	/**
	 * 设置bg
	 */
	public void setBackgroundResource(int resId) {
		imageView.setBackgroundResource(resId);
	}
	
	/**
	 * 设置提示文字
	 */
	public void setRemindText(String text) {
		remindText.setText(text);
	}
	
	public void onConfirm() {
		if (listener != null) {
			listener.onConfirm();
		}
	}
	
	public void onCancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}
	
	public ShareCallback getListener() {
		return listener;
	}
	
	public void setListener(ShareCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener exists before
	 * buildDialog uses it.
	 */
	private View.OnClickListener clickListener = new SuccessDialogClickListener(this);
	
	private class BlurImageTask implements Runnable {
		
		private final Activity activity;
		private final Bitmap result;
		private final File file;
		private final int screenWight;
		
		public BlurImageTask(Activity activity, Bitmap result, File file, int screenWight) {
			super();
			this.activity = activity;
			this.result = result;
			this.file = file;
			this.screenWight = screenWight;
		}

		@Override
		public void run() {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			// 将原始截屏图片模糊处理并写入文件作为background。
			com.npi.blureffect.ImageUtils.storeImage(com.npi.blureffect.Blur.fastblur(activity, result, 20),
					file);
			// Applying the image is posted back to the activity because views may only be changed
			// on the main thread.
			activity.runOnUiThread(new BlurResultTask(screenWight));
		}
	}
	
	private class BlurResultTask implements Runnable {
		
		private final int screenWight;
		
		public BlurResultTask(int screenWight) {
			super();
			this.screenWight = screenWight;
		}

		@Override
		public void run() {
			applyBlurredBackground(screenWight);
		}
	}

}
