/*
 * Shows a non-cancelable dialog for applying to join a club and sends the application. The
 * constructor inflates the layout and wires both buttons to a DialogClickListener. show(club)
 * stores the club before displaying, and the right button then calls submitApply. That sends the
 * request with a JoinClubCallback, which dismisses the dialog and reports to the
 * JoinResultCallback. The package-private fields are shared with those two helper classes.
 */
package cn.selraria.pd.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import callback.JoinResultCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendClubUserApplyClub;

public class JoinClubDialog {
	Dialog dialog;

	Context context;
	ClubInfoVo clubInfo;
	JoinResultCallback callback;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * bindViews attaches it.
	 */
	View.OnClickListener clickListener = new DialogClickListener(this);

	private EditText tipInput;

	public JoinClubDialog(Context context, JoinResultCallback callback) {
		this.context = context;
		this.callback = callback;

		dialog = new Dialog(context, R.style.DialogStyle);
		View root = LayoutInflater.from(context).inflate(
				R.layout.dialog_join_club, null);
		
		dialog.setContentView(root);
		dialog.setCancelable(false);
		bindViews(root);

	}

	private void bindViews(View v) {
		v.findViewById(R.id.left).setOnClickListener(clickListener);
		v.findViewById(R.id.right).setOnClickListener(clickListener);
		tipInput = (EditText) v.findViewById(R.id.tip);
	}

	public void show(ClubInfoVo club) {
		this.clubInfo = club;
		dialog.show();
	}

	final void submitApply() {
		if (clubInfo == null) {
			ToastUtil.showToast(context, "\u8bf7\u9009\u62e9\u4ff1\u4e50\u90e8");
		} else {
			SendClubUserApplyClub request = new SendClubUserApplyClub();
			request.setClubId(clubInfo.getClubId());

			// 设置请求原因
			String reason = tipInput.getText().toString();
			// An empty reason is replaced by generated text built from the user's nickname and the
			// club name.
			if (TextUtils.isEmpty(reason)) {
				String nickName = UserInfoStore.getInstance().getNickName(
						context);
				String contentText = nickName + "\u8bf7\u6c42\u52a0\u5165"
						+ clubInfo.getClubName() + "\u4ff1\u4e50\u90e8";
				request.setContent(contentText);

			} else {
				request.setContent(reason);
			}

			ResponseCallback callback = new JoinClubCallback(this,
					request.action);
			callback.setShowDialog(true);
			callback.setShowError(true);
			HttpRequestUtil.send(context, request, callback);
		}
	}
}
