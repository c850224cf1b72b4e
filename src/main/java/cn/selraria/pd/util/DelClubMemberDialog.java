/*
 * Holds a non-cancelable confirmation dialog for removing a club member. showForMember stores the
 * id and shows the dialog. On the right button, DelClubMemberClickListener dismisses it and passes
 * the stored memberId to the ClubDeleteMemeberCallBack given to the constructor; the left button
 * only dismisses.
 */
package cn.selraria.pd.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.selraria.pd.listener.ClubDeleteMemeberCallBack;
import cn.selraria.pd.R;

public class DelClubMemberDialog {
	Dialog dialog;
	private EditText tipEdit;
	
	/**
	 * Stays -1 until showForMember is called, and keeps the last id between showings.
	 */
	long memberId = -1;
	
	View.OnClickListener clickListener = new DelClubMemberClickListener(this);
	private Context context;
	
	ClubDeleteMemeberCallBack listener;
	
	
	public DelClubMemberDialog(Context context, ClubDeleteMemeberCallBack listener) {
		this.context = context;
		this.listener = listener;
		
		dialog = new Dialog(context, R.style.DialogStyle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_club_member, null);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		
		bindViews(view);
	}
	
	private void bindViews(View view) {
		view.findViewById(R.id.left).setOnClickListener(clickListener);
		view.findViewById(R.id.right).setOnClickListener(clickListener);
		tipEdit = (EditText) view.findViewById(R.id.tip);
	}

	public void showForMember(long memberId) {
		this.memberId = memberId;
		dialog.show();
	}

}
