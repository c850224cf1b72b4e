/*
 * Handles the join request's response for a JoinClubDialog. On a failure code it shows a toast,
 * closes the dialog and calls onFailure; on non-null success data with a callback set, it closes
 * the dialog and passes the chosen club to onSuccess.
 */
package cn.selraria.pd.util;

import app.api.ResponseCallback;

class JoinClubCallback extends ResponseCallback {
	final JoinClubDialog dialog;

	JoinClubCallback(JoinClubDialog dialog, int type) {
		super(type);
		this.dialog = dialog;
	}

	@Override
	public void onFailureCode(int code) {
		super.onFailureCode(code);
		ToastUtil.showToast(dialog.context, "\u6dfb\u52a0\u4ff1\u4e50\u90e8\u5931\u8d25");

		dialog.dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onFailure();
		}

	}

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			if (data != null) {
				if (dialog.callback != null) {
					dialog.dialog.dismiss();
					dialog.callback.onSuccess(dialog.clubInfo);

				}
			}
		}

	}
}
