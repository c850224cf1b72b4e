/*
 * Lets the user report an error about a venue. The intent carries an index into errorMessages and
 * a venue type id. The chosen message becomes the starting text. submit checks the type and the
 * text length, then sends SendVenueUpdateVenueInfo, and GroundDebugCallback handles the reply.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendVenueUpdateVenueInfo;
import cn.selraria.pd.util.ToastUtil;

public class GroundDebugActivity extends BaseActivity implements View.OnClickListener {

	public static final String ERROR_ID_KEY = "error_id";
	
	public static final String VENUE_TYPE_ID_KEY = "venue_type_id";
	
	/**
	 * errorType indexes this array, so the usable values are 0 to 4.
	 */
	public static final String[] errorMessages = {
		"场馆已关闭",
		"场馆位置错误",
		"场馆信息错误",
		"场馆重复",
		"其他",
	};
	
	private int errorType;
	
	private EditText errorMsgView;
	
	private long venueTypeId;
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.index_ground_debug);
		
		// -1 marks a missing extra; the text box then starts empty and submit refuses to send.
		errorType = getIntent().getIntExtra(ERROR_ID_KEY, -1);
		venueTypeId = getIntent().getLongExtra(VENUE_TYPE_ID_KEY, -1);
		
		findViewById(R.id.id_index_btn_back).setOnClickListener(this);
		
		findViewById(R.id.submit).setOnClickListener(this);
		
		errorMsgView = (EditText) findViewById(R.id.error_msg);
		if (errorType >= 0) {
			errorMsgView.setText(errorMessages[errorType]);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.id_index_btn_back:
			finish();
			break;
		case R.id.submit:
			submit();
			break;
		default:
			break;
		}
	}
	
	private void submit() {
		if (errorType < 0) {
			ToastUtil.showToast(this, "纠错类型错误");
			return;
		}
		String msg = errorMsgView.getText().toString();
		// Counts UTF-16 chars, so "场馆重复" (length 4) passes, while the preset "其他" (length 2) must
		// be extended before it is accepted.
		if (msg.length() < 4) {
			ToastUtil.showToast(this, "至少输入4个字");
			return;
		}
		SendVenueUpdateVenueInfo param = new SendVenueUpdateVenueInfo();
		param.setErrorMesssage(msg);
		param.setErrorType(errorType);
		param.setSpaceTypeId(venueTypeId);
		ResponseCallback responseCallback = new GroundDebugCallback(this, param.action);
		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);
		HttpRequestUtil.send(GroundDebugActivity.this, param, responseCallback);
	}
}
