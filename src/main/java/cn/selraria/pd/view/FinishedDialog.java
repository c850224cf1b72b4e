/*
 * Shows a full-screen dialog over an Activity, with a blurred snapshot of that Activity's current
 * screen behind an icon, a message and two buttons. The constructor only records the default
 * display. builder() must run before show(), setIconImage() or setRmindText(), because it creates
 * the dialog and looks up every child view. builder() calls createBlurredImage(), which captures
 * the screen on the calling thread, blurs and saves it on a worker thread, then has updateView()
 * load the saved file on the UI thread. All clicks go through one listener to the optional
 * FinishDialogListener.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.listener.FinishDialogListener;

import com.npi.blureffect.Blur;
import com.npi.blureffect.ImageUtils;
import com.npi.blureffect.ScrollableImageView;

import java.io.File;

/**
 * 皮豆首页点击运动后，对页面执行了高斯模糊,结束时的dialog
 *
 */
public class FinishedDialog {

	private Activity context;
	private Dialog dialog;
    private Display display;
    private ImageView iconImage;
    private TextView remindText;
    private Button leftBtn;
    private Button rightBtn;
    private ScrollableImageView blureImage;
    /**
     * Id given to the inflated root view so that clickListener can tell a click on the root apart
     * from clicks on the two buttons, which it checks by their own ids.
     */
    private int viewId = 100;
    private FinishDialogListener finishListener;

    public FinishedDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    
    public FinishedDialog builder(){
    	 // 获取Dialog布局  
        View view = LayoutInflater.from(context).inflate(  
                R.layout.index_success_dialog, null);
        
      //点击view外其他区域不能跳出
        view.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes every touch delivered to the root view itself.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
        
        // 设置Dialog最小宽度为屏幕宽度  
        int screenWidth = display.getWidth();
        // Minimum width and height are set to the full display size so the dialog layout covers
        // the whole screen.
        view.setMinimumWidth(screenWidth);  
        view.setMinimumHeight(display.getHeight());  
        view.setId(viewId);
        view.setOnClickListener(clickListener);
        
        // 定义Dialog布局和参数  
        dialog = new Dialog(context, R.style.IndexFinishedDialogStyle);
        dialog.setContentView(view); 
        
        iconImage = (ImageView) view.findViewById(R.id.id_dialog_image);
        remindText = (TextView) view.findViewById(R.id.id_dialog_remind);
        leftBtn = (Button) view.findViewById(R.id.id_dialog_btn_left);
        rightBtn = (Button) view.findViewById(R.id.id_dialog_btn_right);
        blureImage = (ScrollableImageView) view.findViewById(R.id.blurred_image_header);
        blureImage.setScreenWidth(screenWidth);
        // Runs after blureImage is found because the worker thread's callback, updateView, writes
        // into blureImage.
        createBlurredImage(context);
        
        leftBtn.setOnClickListener(clickListener);
        rightBtn.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets leave the window exactly at the position given by CENTER gravity.
        lp.x = 0; // 新位置X坐标  
        lp.y = 0; // 新位置Y坐标  
        dialogWindow.setAttributes(lp);
        
        return this;
    }
    //更新view
    private void updateView(int width){
    	// Decodes the file written by createBlurredImage and scales it to the given width, keeping
    	// the aspect ratio: a 540x900 image at width 1080 becomes 1080x1800 (900*1080/540). If
    	// decoding returns null, the header gets a plain colour instead.
    	Bitmap bmpBlurred = BitmapFactory.decodeFile(context.getFilesDir()
    			+ FILE_NAME);
    	
    	if (bmpBlurred != null) {
    		bmpBlurred = Bitmap.createScaledBitmap(bmpBlurred, width, (int) ((float) bmpBlurred.getHeight()
					* width / bmpBlurred.getWidth()), false);
			blureImage.setoriginalImage(bmpBlurred);
		} else {
			blureImage.setBackgroundColor(context.getResources().getColor(R.color.durationtext));
		}
    }
    
    //处理点击事件
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A root click only dismisses. The left button runs its callback and then dismisses.
			// The right button only runs its callback and leaves the dialog open.
			int clickId = view.getId(); 
			if (clickId == viewId) {
				dialog.dismiss();
			} else if (clickId == leftBtn.getId()) {
				onClickLeftBtn();
				dialog.dismiss();
			} else if (clickId == rightBtn.getId()) {
				onClickRightBtn();
			}
		}
	};
    
    // 生成模糊效果后的图像
    final String FILE_NAME = "finish_dialog.png";
    public void createBlurredImage(final Activity context) {
		// Cache file that the worker thread writes and updateView later reads back.
		final File blurredImage = new File(context.getFilesDir() + FILE_NAME);// 缓存的图像
		final View view = context.getWindow().getDecorView();// 当前页面的view
		// With the drawing cache enabled, getDrawingCache returns a bitmap of the whole window,
		// including the status bar area.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		final Bitmap b1 = view.getDrawingCache();

		Rect frame = new Rect();
		context.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top is where visible content starts. The crop starts there and spans the display
		// height minus it, so a 1920-pixel display with a top of 72 yields 1848 rows starting at
		// row 72.
		int statusBarHeight = frame.top;
		final int width = context.getWindowManager().getDefaultDisplay()
				.getWidth();
		final Bitmap image = Bitmap
				.createBitmap(
						b1,
						0,
						statusBarHeight,
						width,
						context.getWindowManager().getDefaultDisplay()
								.getHeight()
								- statusBarHeight);

		// The cropped bitmap has already been taken, so the cache can be released before the blur
		// starts.
		view.destroyDrawingCache();
		new Thread(new Runnable() {
			@Override
			public void run() {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;

				// Blurs with radius 20 off the UI thread and stores the result before posting
				// back, so updateView reads a fully written file.
				Bitmap newImg = Blur.fastblur(context, image, 20);
				ImageUtils.storeImage(newImg, blurredImage);

				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Posted to the UI thread because updateView changes blureImage.
						updateView(width);
					}
				});
			}
		}).start();
	}
    
    public void show(){
    	dialog.show();
    }
    
    public void setIconImage(int imageResource){
    	iconImage.setBackgroundResource(imageResource);
    }
    
    public void setRmindText(String text){
    	 remindText.setText(text);
    }
    
    /**
     * Does nothing when no listener is set; the click handler still dismisses after a left click.
     */
    public void onClickLeftBtn(){
    	if (finishListener != null) 
    	 finishListener.leftBtn();
    }
    
    public void onClickRightBtn(){
    	if (finishListener != null) 
    	 finishListener.rightBtn();
    }

    /**
     * 获取成功与否的回调
     */
	public FinishDialogListener getFinishListener() {
		return finishListener;
	}

	/**
	 * 设置成功与否的回调
	 * @param finishListener
	 */
	public void setFinishListener(FinishDialogListener finishListener) {
		this.finishListener = finishListener;
	}
}
