/*
 * Shows the name, start time and fee of the activity passed in by intent, and places an order for
 * it. The activity info and the member mobile come from the launching intent's extras. The payment
 * helper is built with a handler bound to this screen. submitOrder() sends an order priced at the
 * activity fee, with the activity id as the order value, and hands the reply to the order
 * callback.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import pay.PaymentHelper;
import app.api.HttpRequestUtil;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendOrderAddOrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayActivity extends BaseActivity {
	public static final String
			ACT_INFO="act_info",
			PAY_SUCCESS="pay_success";
	
	ActivityInfoVo activityInfo;
    PaymentHelper payHelper;
    /**
     * The pattern gives a two-digit year and a 24-hour clock.
     */
    private String memberMobile,timeFormat="yy年MM月dd日 HH:mm";
    private Handler handler=new PayResultHandler(this);
    
    @Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay);
		// The ACT_INFO extra must be present, because the lines below read from activityInfo right
		// away.
		activityInfo=(ActivityInfoVo) getIntent().getSerializableExtra(ACT_INFO);
		memberMobile=getIntent().getStringExtra("memberMobile");
		
		((TextView) findViewById(R.id.act_name)).setText(activityInfo.getActivityName());
		((TextView) findViewById(R.id.act_time)).setText(formatStartTime());
		((TextView) findViewById(R.id.act_cast)).setText(activityInfo.getFee()+"");
		
		payHelper=new PaymentHelper(handler);
		
		findViewById(R.id.pay_btn).setOnClickListener(new PayRetryClickListener(this));
		findViewById(R.id.topbar_left).setOnClickListener(new PayCloseClickListener(this));
		}
	final void submitOrder(){
		SendOrderAddOrderInfo sendRequest=new SendOrderAddOrderInfo();
		sendRequest.setOrderPrice(activityInfo.getFee());
		sendRequest.setOrderValue(activityInfo.getActivityId());
		sendRequest.setMemberMobile(memberMobile);
		HttpRequestUtil.send(this, sendRequest, new PayOrderCallback(this, sendRequest.action));
	}
	private String formatStartTime(){
		// new Date(long) reads the start time as milliseconds since the epoch. A new formatter is
		// built on each call.
		return (new SimpleDateFormat(timeFormat)).format(new Date(activityInfo.getStartTime()));
	}
}
