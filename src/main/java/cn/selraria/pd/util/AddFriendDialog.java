/*
 * Shows a dialog that sends a friend request, with an optional message, to one user and reports
 * success through a callback. The constructor inflates the layout and wires both buttons to one
 * listener. showAddDialog must be called first to set the target id. The confirm button builds a
 * SendMessageAddFriend request and posts it through XUtilsHttpUtil, and the response handler
 * closes the dialog.
 */
package cn.selraria.pd.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.selraria.pd.R;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendMessageAddFriend;

public class AddFriendDialog {
	private Context mContext;
	private Dialog dialog;

	private EditText tip;
	private AddFrendCallBack callBack;
	
	public AddFriendDialog(Context mContext,AddFrendCallBack callBack) {
		this.mContext = mContext;
		this.callBack = callBack;
		dialog = new Dialog(mContext,R.style.DialogStyle);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_friend, null);
		dialog.setContentView(view);
		// Back presses and outside taps do nothing, so the dialog closes only through the left
		// button or after a request finishes.
		dialog.setCancelable(false);
		initView(view);
	}

	private void initView(View view) {
		view.findViewById(R.id.left).setOnClickListener(onClickListener);
		view.findViewById(R.id.right).setOnClickListener(onClickListener);
		tip = (EditText) view.findViewById(R.id.tip);
	}
	
	/**
	 * Stays -1 until showAddDialog supplies an id; addFriend treats any negative value as no
	 * target chosen and only shows a toast.
	 */
	private long userId = -1 ;
	
	public void showAddDialog(long userId){
		this.userId = userId;
		dialog.show();
		
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left:
				dialog.dismiss();
				break;
			case R.id.right:
				addFriend();
				break;
			}
		}
	};

	private void addFriend() {
		if(userId<0){
			ToastUtil.showToast(mContext, "请选择好友");
		}else{
			SendMessageAddFriend sendAdd=new SendMessageAddFriend();
			sendAdd.setContent(tip.getText().toString());
			sendAdd.setToUserId(userId);
			XUtilsCallBackListener callBackLinster = new XUtilsCallBackListener(sendAdd.action) {
				@Override
				public void doFaild(int resCode) {
					super.doFaild(resCode);
					ToastUtil.showToast(mContext, "添加好友失败");
					dialog.dismiss();
				}
				@Override
				public void refreshUI(Object object) {
					// A null response, or a null callback, leaves the dialog open.
					if (object != null) {
						if(callBack!=null){
							dialog.dismiss();
							callBack.addSuccess(userId);
						}
					}
				}
			};
			XUtilsHttpUtil.doPostHttpRequest(mContext, sendAdd, callBackLinster);
		}
	}
}
