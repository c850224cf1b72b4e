/*
 * Collects free-text feedback and sends it through the feedback agent created in create. Submit
 * with empty text shows a prompt and sends nothing. Otherwise the local user id is placed in a
 * contact map under "plain", and the text is added as a reply and submitted with a
 * FeedbackCallback bound to this screen. Back simply closes the screen.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.FeedbackRequest;
import cn.RequestParams;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class UserfeedbackActivity extends BaseActivity implements
		View.OnClickListener
{
	com.umeng.fb.a_2 feedbackAgent;
	@Override
	public void create(Bundle savedInstanceState)
	{
		setContentView(R.layout.userfeedback);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		
		// Created once per screen and reused for every submit.
		feedbackAgent = new com.umeng.fb.a_2(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.submit:
			TextView userbackInfo = (TextView) findViewById(R.id.userback);
			// Blank text stops here with a toast, and no request is built.
			if (TextUtils.isEmpty(userbackInfo.getText()))
			{
				ToastUtil.showToast(this, "请输入反馈信息");
				break;
			}
			RequestParams rp = new RequestParams();
			Map<String, String> contact = rp.getContact();
			// A contact map is created when RequestParams has none, so the put below never works
			// on null.
			if(contact == null)
			{
				contact = new HashMap<String, String>();
			}
			// Concatenating with an empty string turns the user id into text, for example 42
			// becomes "42".
			contact.put("plain", "" + UserInfoStore.getInstance().loadLocalUserInfo(this).userId);
			rp.setContact(contact);
			// The request object comes from the agent; the entered text is added as a reply before
			// submit.
			FeedbackRequest clientFb = feedbackAgent.b();
			clientFb.addReply(userbackInfo.getText().toString());
			clientFb.submit(new FeedbackCallback(this));
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
