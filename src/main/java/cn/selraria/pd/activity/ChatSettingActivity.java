/*
 * Settings for one chat group. It shows the name passed in the Intent, and a checkbox that
 * reflects whether the group's messages are blocked. The checkbox is wired to
 * ChatSettingBlockListener; ChatSettingClickListener handles the clear and back buttons.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.selraria.pd.R;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

public class ChatSettingActivity extends BaseActivity {
	public static final String GROUP_ID_EXTRA = "groupId";
	String groupId;
	View.OnClickListener clickListener = new ChatSettingClickListener(this);
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_chait_setting);
		//设置标题
		String name = getIntent().getStringExtra("name");
		TextView title = ((TextView)findViewById(R.id.title));
		title.setText(name);
		groupId = getIntent().getStringExtra(GROUP_ID_EXTRA);
		findViewById(R.id.clear).setOnClickListener(clickListener);
		findViewById(R.id.topbar_left).setOnClickListener(clickListener);
		CheckBox checkBox = (CheckBox) findViewById(R.id.index_publish_activity_checkbox_cost);
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		// The checked state is set before the listener is attached, so filling in the initial
		// value does not fire it. getGroup's result is used without a null check.
		checkBox.setChecked(group.getMsgBlocked());
		checkBox.setOnCheckedChangeListener(new ChatSettingBlockListener(this));
		
	}
}
