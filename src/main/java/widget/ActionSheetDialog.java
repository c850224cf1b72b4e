/*
 * Builds a bottom-anchored dialog as one vertical LinearLayout of text rows and reports item taps
 * to their listeners. builder() must run first, because it creates the layout, the hidden title
 * and message rows, the cancel row and the Dialog that the other methods use. show() attaches the
 * layout and pins the window to the bottom at full width. A click on any row closes the dialog and
 * then calls that row's listener, if it has one.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: an optional title and message, the added items, then a
 * cancel item. Items are numbered from 1 in the order they were added.
 */
public class ActionSheetDialog implements View.OnClickListener {

	public enum SheetItemColor {
		Blue_1(0xFF037BFF);

		final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	public interface ActionSheetItemListener {
		void onClick(int position, String name);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout content;
	private TextView titleView;
	private TextView messageView;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		titleView = createText(null, Color.DKGRAY);
		messageView = createText(null, Color.GRAY);
		// Title and message stay children even while hidden, so item positions count from index 2
		// whether or not they are set.
		titleView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		content.addView(titleView);
		content.addView(messageView);
		// The cancel item has no listener, so it only closes the dialog.
		TextView cancel = createText("取消", Color.RED);
		cancel.setOnClickListener(this);
		content.addView(cancel);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return this;
	}

	public ActionSheetDialog cancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog cancelOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog title(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog message(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog addItem(String name, SheetItemColor color, ActionSheetItemListener listener) {
		TextView item = createText(name, color.color);
		// The listener is kept in the view's tag, where onClick reads it back; a null listener
		// makes the item only close the dialog.
		item.setTag(listener);
		item.setOnClickListener(this);
		// Items go above the cancel item: the first one sits at child 2, which is position 1.
		content.addView(item, content.getChildCount() - 1);
		return this;
	}

	public void show() {
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		ActionSheetItemListener listener = (ActionSheetItemListener) view.getTag();
		if (listener != null) {
			// Position is the child index minus one: with the title at 0 and the message at 1, the
			// second item added, at index 3, reports 2.
			listener.onClick(content.indexOfChild(view) - 1, ((TextView) view).getText().toString());
		}
	}

	private TextView createText(String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		view.setTextSize(16);
		view.setGravity(Gravity.CENTER);
		// Twelve density-independent pixels converted to pixels and truncated; at density 2.0 this
		// is 24.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		return view;
	}
}
