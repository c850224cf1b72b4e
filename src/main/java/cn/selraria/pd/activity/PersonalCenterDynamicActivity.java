/*
 * Shows a user's posts in a fragment and lets the user pick one of the clubs to post photos to.
 * initView() finishes at once when no user id is passed. Otherwise it sets the title by comparing
 * the id with the local user's id, and adds the fragment only on a fresh start. loadClubs() asks
 * the server for clubs while the list is empty, and showClubPicker() lists them in an action sheet
 * whose items share one listener. A refresh result from a child screen is sent to the fragment and
 * passed on to the caller.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.fragment.PersonalDynamicFragment;
import cn.selraria.pd.remote.request.SendClubShowMyClubInfo;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterDynamicActivity extends BaseFragmentActivity {
	public static final String USER_ID = "user_id";
	private long userId;

	private PersonalDynamicFragment dynamicFragment;
	/**
	 * An empty list means the clubs are not loaded yet or there are none. loadClubs() asks again
	 * for as long as it stays empty.
	 */
	List<ClubInfoVo> clubs = new ArrayList<ClubInfoVo>();

	private ActionSheetDialog.ActionSheetItemListener clubPickListener = new ClubPhotoItemClickListener(
			this);

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_content);

		userId = getIntent().getLongExtra(USER_ID, -1);
		// -1 is the default when the extra is missing, so any negative id finishes the screen.
		if (userId < 0) {
			ToastUtil.showToast(this, "不能获取用户动态");
			finish();
		} else {
			
			TextView title = (TextView) findViewById(R.id.title_txt);
			long myuserid = UserInfoStore.getInstance()
					.loadLocalUserInfo(this).userId;

			if (userId == myuserid) {
				title.setText("我的动态");
			} else {
				title.setText("Ta的动态");
			}
			findViewById(R.id.activity_add_friend_btn_back).setOnClickListener(
					new DynamicFinishListener(this));
			View eidtBtn = findViewById(R.id.edit);
			eidtBtn.setVisibility(View.GONE);
			eidtBtn.setOnClickListener(new DynamicRefreshListener(this));
			// A restored screen gets its fragment back from the fragment manager.
			if (savedInstanceState != null) {
				// After a restore the fragment is looked up again, because onActivityResult calls
				// dynamicFragment.
				dynamicFragment = (PersonalDynamicFragment) getSupportFragmentManager().findFragmentById(R.id.content);
				return;
			}
			FragmentTransaction fragmentTransaction = this
					.getSupportFragmentManager().beginTransaction();
			dynamicFragment = new PersonalDynamicFragment(userId);
			fragmentTransaction.add(R.id.content, dynamicFragment);
			fragmentTransaction.show(dynamicFragment);
			fragmentTransaction.commit();
		}
	}

	final void loadClubs() {
    	// The first call with an empty list sends the request. A later call, once the list is
    	// filled, goes straight to the picker.
    	if(clubs.isEmpty()){
    		SendClubShowMyClubInfo sendRequest=new SendClubShowMyClubInfo();
    		sendRequest.setQryUserId(userId);
    		ResponseCallback responseCallback= new ClubInfoCallback2(this,sendRequest.action);
    		responseCallback.setShowDialog(true);
    		responseCallback.setShowError(true);
        	HttpRequestUtil.send(this,sendRequest,responseCallback);
    	}else{
    		showClubPicker();
    	}
    }
	final void showClubPicker(){
		if (!clubs.isEmpty()) {
			ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
					.cancelable(false).cancelOnTouchOutside(false);
			dialog.title("选择俱乐部");
			dialog.message("选择您要发布的照片到俱乐部");
			for (ClubInfoVo vo : clubs) {
				dialog.addItem(vo.getClubName(), ActionSheetDialog.SheetItemColor.Blue_1,
						clubPickListener);
			}
			dialog.show();
		} else {
			ToastUtil.showToast(this, "您还没有加入俱乐部");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 4098 with refresh set to true acts. It sends message 0 to the
		// fragment's handler, then sets result 4097 with refresh so the caller can refresh as
		// well.
		if (resultCode == 4098) {
			boolean refresh = data.getBooleanExtra("refresh", false);
			if (refresh) {// 需要刷新
				dynamicFragment.getHandler().sendEmptyMessage(0);
				
				Intent intent = new Intent();
				intent.putExtra("refresh", true);
				setResult(4097, intent);
			}
		}
	}
}
