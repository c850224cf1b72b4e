package cn.selraria.pd.util;

import android.view.View;

import cn.selraria.pd.R;

class DelClubMemberClickListener implements View.OnClickListener{
	 
	
	final DelClubMemberDialog dialog;
	
	DelClubMemberClickListener(DelClubMemberDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View currentView) {
		int id = currentView.getId();
		
		switch (id) {
		case R.id.left:
			dialog.dialog.dismiss();
			break;

		// Dismisses before calling deleteMember, so the dialog is already closed whatever the
		// listener then does.
		case R.id.right:
			dialog.dialog.dismiss();
			dialog.listener.deleteMember(dialog.memberId);
			break;
			
		default:
			break;
		}
		
	}

}
