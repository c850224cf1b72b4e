/*
 * Routes the join-club dialog's button clicks: the left button closes the dialog, the right one
 * submits the application, and any other view is ignored.
 */
package cn.selraria.pd.util;

import android.view.View;

import cn.selraria.pd.R;

class DialogClickListener implements View.OnClickListener {
	final JoinClubDialog dialog;

	DialogClickListener(JoinClubDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			dialog.dialog.dismiss();
			break;
		case R.id.right:
			dialog.submitApply();
			break;
		default:
			break;
		}
	}
}
