/*
 * Shows an existing activity's details in the publish form. create sets the layout, reads the
 * ActivityInfoVo from the "activity_info" intent extra and scrolls to the top. fillFields then
 * finds each form field and copies the activity's values into it, loading the poster image through
 * the image loader. The caller must supply that extra, because fillFields reads from it without a
 * null check.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;

public class UpdateActivityActivity extends BaseActivity{
	
	//活动信息
	private ActivityInfoVo activityInfo;
	//活动地址字段
	public static final String ACTIVITY_ADDRESS_KEY="activity_address";
	//拍照或相册选项
    public static final String[] PICK_OPTIONS = new String[]{"拍照","相册"};
	/**
	 * Built with this activity in create; not used further in this class.
	 */
	private ShareHelper utilHelper;
    private ScrollView scrollView;
    //活动名称
    private EditText nameEdit;
    //活动地址
    private EditText addressEdit;
    //活动报名开始时间
    private EditText applyBeginEdit;
    //活动报名结束时间
    private EditText applyEndEdit;
  //举办时间
    private EditText beginEdit;
    private EditText endEdit;
  //发起人的联系电话
    private EditText phoneEdit;
  //海报
    private ImageView posterView;
  //金额
    private EditText costEdit;
  //人数
    private EditText personNumEdit;
  //注意事项
    private EditText tipEdit;
    //备注说明标签
    private EditText secondTipEdit;
	@Override
	public void create(Bundle savedInstanceState) {
		// The layout must be set first, since create and fillFields both look up views in it.
		setContentView(R.layout.index_publish_activity);
		//接受传过来的活动信息
		activityInfo = (ActivityInfoVo) getIntent().getSerializableExtra("activity_info");
		utilHelper=new ShareHelper(this);
		secondTipEdit = (EditText) findViewById(R.id.two_index_publish_activity_tip);
		scrollView = (ScrollView) findViewById(R.id.tmp_scrollview_1);
		// Scrolls the form to its top edge.
		scrollView.smoothScrollTo(0, 0);
		// Runs after the view lookups above; fillFields finds the rest of the fields itself.
		fillFields(activityInfo);
		
	}
	
	/**
	 * Finds each form field and fills it from the given activity; the argument must not be null.
	 */
	private void fillFields(ActivityInfoVo activityInfo){
	    nameEdit = (EditText) findViewById(R.id.index_publish_activity_name);
	    addressEdit = (EditText) findViewById(R.id.index_publish_activity_address);
	    applyBeginEdit = (EditText) findViewById(R.id.please_activity_apply_begin_time);
	    applyEndEdit = (EditText) findViewById(R.id.please_activity_apply_over_time);
	    beginEdit = (EditText) findViewById(R.id.please_activity_begin_time);
	    endEdit = (EditText) findViewById(R.id.please_activity_over_time);
	    
	    phoneEdit = (EditText) findViewById(R.id.please_activity_connect_telphone);
	    // Phone input is limited to number-class input.
	    phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	    posterView = (ImageView) findViewById(R.id.poster_show);
	    costEdit=(EditText) findViewById(R.id.index_publish_activity_checkbox_cost_value);
	    personNumEdit = (EditText) findViewById(R.id.index_publish_activity_checkbox_person_num);
	    tipEdit=(EditText) findViewById(R.id.index_publish_activity_tip);
	    
	    
	    nameEdit.setText(activityInfo.getActivityName());
	    addressEdit.setText(activityInfo.getActivityAddress());
	    // Numeric values are shown as text; a fee of 0 appears as "0".
	    costEdit.setText(String.valueOf(activityInfo.getFee()));
	    personNumEdit.setText(String.valueOf(activityInfo.getMaxJoinCount()));
	    applyBeginEdit.setText(activityInfo.getSignStartDate());
	    applyEndEdit.setText(activityInfo.getSignEndDate());
	    beginEdit.setText(activityInfo.getStartDate());
	    endEdit.setText(activityInfo.getEndDate());
	    
	    phoneEdit.setText(String.valueOf(activityInfo.getMobile()));
		// The poster is loaded asynchronously by the shared image loader from the activity's
		// poster URL.
		ToastUtil.getImageLoader(this).display(posterView, activityInfo.getPosterUrl());
	    tipEdit.setText(activityInfo.getActivityDes());
	}
}
