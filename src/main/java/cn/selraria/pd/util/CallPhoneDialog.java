/*
 * Wraps a non-cancelable Dialog that shows a phone number and dials it when confirmed. The
 * constructor inflates the layout and binds both buttons to one CallPhoneClickListener. showTip
 * writes the number into the tip view, and callPhone later reads it back from that view, so the
 * view's text is the only place the number is held.
 */
package cn.selraria.pd.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.selraria.pd.R;

public class CallPhoneDialog {
	Dialog dialog;
	private TextView tipText;
	
	/**
	 * Field initializers run before the constructor body, so the listener already exists when
	 * bindViews attaches it.
	 */
	View.OnClickListener clickListener = new CallPhoneClickListener(this);
	private Context context;
	
	
	public CallPhoneDialog(Context context) {
		this.context = context;
		
		dialog = new Dialog(context, R.style.DialogStyle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		
		bindViews(view);
	}
	
	private void bindViews(View view) {
		view.findViewById(R.id.left).setOnClickListener(clickListener);
		view.findViewById(R.id.right).setOnClickListener(clickListener);
		tipText = (TextView) view.findViewById(R.id.tip);
	}

	public void showTip(String phone) {
		tipText.setText(phone);
		tipText.setTextColor(context.getResources().getColor(R.color.blue_1));
		dialog.show();
	}

	final void callPhone() {
		dialog.dismiss();
		String phone = tipText.getText().toString();
		// ACTION_CALL places the call directly instead of opening the dialer and needs the
		// CALL_PHONE permission. The number is appended to tel: as displayed.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
	
}
