/*
 * Lets the user edit company name, job title and a two-level profession, with each field filled
 * from the locally stored user info. create() fills the fields and wires the choice, submit and
 * close listeners. A profession picked on another screen comes back through onActivityResult and
 * is kept in selectedProfession, and submit() uses it in place of the stored codes. submit()
 * checks the three fields in order, skips the request when nothing changed, and otherwise sends an
 * edit request with a save callback.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import cn.zendavan.base.domain.vo.user.UserProfessionInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendEditUserProfessionInfo;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

public class OccupationActivity extends BaseActivity {
	
	private TextView choiceText;
	EditText companyNameEdit,  professionEdit;
	LocalUserInfo userInfo;
	/**
	 * Stays null until a profession comes back from the picker. Being non-null both counts as a
	 * change and supplies the codes that are sent.
	 */
	UserProfessionInfo selectedProfession;
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_occupation);
		choiceText = (TextView) findViewById(R.id.choice_pro);
		companyNameEdit = (EditText) findViewById(R.id.input_company_name);
		professionEdit = (EditText) findViewById(R.id.input_pro);
		
		userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
		companyNameEdit.setText(userInfo.companyName);
		professionEdit.setText(userInfo.professionName);
		
		// Both stored names are needed; if either is empty the choice text keeps whatever the
		// layout gave it.
		if (!TextUtils.isEmpty(userInfo.firstProfessionName) && !TextUtils.isEmpty(userInfo.secondProfessionName))
		choiceText.setText(userInfo.firstProfessionName + ","
				+ userInfo.secondProfessionName);
		
		choiceText.setOnClickListener(new OccupationChoiceClickListener(this));

		findViewById(R.id.topbar_right).setOnClickListener(new OccupationSubmitClickListener(this));
		findViewById(R.id.topbar_left).setOnClickListener(new OccupationCloseClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4097 is read, and it must carry the picked profession under
		// "professinfo". Any other code leaves the current choice alone.
		switch (resultCode) {
		case 4097:
			selectedProfession = (UserProfessionInfo) data.getSerializableExtra("professinfo");
			choiceText.setText(selectedProfession.firstCodeName + "," 
					+ selectedProfession.secondCodeName);
			break;
		default:
			break;
		}
	}
	
    final void submit() {
    	// The first failing check shows its toast and returns. The choice check reads the shown
    	// text, so a profession filled in from stored info counts as chosen.
    	if (TextUtils.isEmpty(choiceText.getText())){
    		ToastUtil.showToast(this, "请选择您的职业");
			return;
		}
    	if (TextUtils.isEmpty(companyNameEdit.getText())){
    		ToastUtil.showToast(this, "请填写您的公司名称");
			return;
		}
    	if (TextUtils.isEmpty(professionEdit.getText())){
    		ToastUtil.showToast(this, "请填写您的职位信息");
			return;
		}
		//如果 没有选择 过职业，并且输入的公司和职位名 与本地相同
		if((selectedProfession == null) 
				&& userInfo.companyName.trim().equals(companyNameEdit.getText().toString().trim())
				&& userInfo.professionName.trim().equals(professionEdit.getText().toString().trim())){
			// Both sides are trimmed before the comparison, so a stored " ABC" and a typed "ABC "
			// count as unchanged.
			ToastUtil.showToast(this, "没有需要保存的信息");
		}else{
			// Any change sends all three values. For example, if only the company name is edited,
			// selectedProfession is null, so the stored title codes go out next to the new name.
			SendEditUserProfessionInfo sendRequest=new SendEditUserProfessionInfo();
			sendRequest.setCompanyName(companyNameEdit.getText().toString());
			sendRequest.setProfessionName(professionEdit.getText().toString());
			if(selectedProfession!=null){
				sendRequest.setFirstProfession(selectedProfession.firstCodeValue);
				sendRequest.setSecondProfession(selectedProfession.secondCodeValue);
			}else{
				sendRequest.setFirstProfession(userInfo.firstProfession);
				sendRequest.setSecondProfession(userInfo.secondProfession);
			}
			// The callback is given the request's action code.
			HttpRequestUtil.send(this, sendRequest, new OccupationSaveCallback(this,sendRequest.action));
		}
	}
}
