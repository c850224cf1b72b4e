/*
 * Builds a button panel in code, lays it with a dimmed backdrop over the activity's decor view,
 * and sends clicks back through one listener. The setters must run before show, which reads the
 * items, cancel title and cancelable flag. The backdrop and every button share onClick, which
 * reports a chosen item and then calls dismiss.
 */
package cn.selraria.pd.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A sheet of buttons laid over the activity's window, with a cancel button under the items.
 * Picking an item reports its position in the given titles; the sheet then goes away.
 */
public class ActionSheet implements View.OnClickListener {

	public interface ActionSheetListener {
		void onItemSelected(ActionSheet actionSheet, int index);

		void onDismissed(ActionSheet actionSheet, boolean isCancel);
	}

	private final Activity activity;
	private String cancelTitle;
	private String[] items = new String[0];
	private boolean cancelable;
	private ActionSheetListener listener;

	ViewGroup rootGroup;
	View sheetView;

	/**
	 * The context must be an Activity; any other context fails this cast with a
	 * ClassCastException.
	 */
	private ActionSheet(Context context) {
		this.activity = (Activity) context;
	}

	public static ActionSheet create(Context context, FragmentManager fragmentManager) {
		return new ActionSheet(context);
	}

	public ActionSheet setCancelTitle(int resId) {
		cancelTitle = activity.getString(resId);
		return this;
	}

	public ActionSheet setItems(String... items) {
		this.items = items;
		return this;
	}

	/** Whether a touch outside the buttons cancels the sheet. */
	public ActionSheet setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public ActionSheet setListener(ActionSheetListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		// A clickable panel takes taps that land between buttons, so they never reach the
		// backdrop's listener and cancel the sheet.
		panel.setClickable(true);
		// The loop runs one step past the items, so its last pass builds the cancel button. With
		// items {"A", "B"} the tags are 0, 1 and -1, and with no items only cancel appears.
		for (int i = 0; i <= items.length; i++) {
			Button button = new Button(activity);
			// The cancel button comes last and carries -1.
			button.setText(i < items.length ? items[i] : cancelTitle);
			button.setTag(i < items.length ? i : -1);
			button.setOnClickListener(this);
			panel.addView(button);
		}
		FrameLayout frame = new FrameLayout(activity);
		frame.setBackgroundColor(0x88000000);
		frame.setOnClickListener(this);
		frame.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		sheetView = frame;
		rootGroup = (ViewGroup) activity.getWindow().getDecorView();
		rootGroup.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View view) {
		// When cancelable is false, a backdrop tap is ignored and the sheet stays.
		if (view == sheetView) {
			if (cancelable) {
				dismiss(true);
			}
			return;
		}
		int index = (Integer) view.getTag();
		if (index >= 0 && listener != null) {
			listener.onItemSelected(this, index);
		}
		// The cancel button's -1 skips onItemSelected and reports the dismissal as a cancel.
		dismiss(index < 0);
	}

	private void dismiss(boolean isCancel) {
		// Posting runs the task later on the root view's thread, after onDismissed has been
		// called.
		rootGroup.post(new ActionSheetDismissTask(this));
		if (listener != null) {
			listener.onDismissed(this, isCancel);
		}
	}
}
