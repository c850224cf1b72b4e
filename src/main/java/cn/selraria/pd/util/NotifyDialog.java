package cn.selraria.pd.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import callback.ClubMemberCallback;

/**
 * Asks the user to confirm a message. OK hands over to the listener; cancel only closes.
 */
public class NotifyDialog implements DialogInterface.OnClickListener {
	private final Context context;
	private ClubMemberCallback listener;

	public NotifyDialog(Context context) {
		this.context = context;
	}

	public void show(String message, ClubMemberCallback listener) {
		this.listener = listener;
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", this)
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onDataChanged();
	}
}
