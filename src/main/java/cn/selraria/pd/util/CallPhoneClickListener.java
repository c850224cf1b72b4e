/*
 * Routes clicks from the call dialog's two buttons: left closes the dialog through its
 * package-visible field, and right hands off to CallPhoneDialog.callPhone, which dismisses and
 * dials.
 */
package cn.selraria.pd.util;

import android.view.View;

import cn.selraria.pd.R;

class CallPhoneClickListener implements View.OnClickListener{
	 
	
	final CallPhoneDialog dialog;
	
	CallPhoneClickListener(CallPhoneDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View currentView) {
		int id = currentView.getId();
		
		switch (id) {
		case R.id.left:
			dialog.dialog.dismiss();
			break;

		case R.id.right:
			dialog.callPhone();
			break;
			
		default:
			break;
		}
		
	}

}
