package cn.selraria.pd.activity;

import android.widget.CompoundButton;

import com.easemob.chat.EMGroupManager;

class ChatSettingBlockListener implements CompoundButton.OnCheckedChangeListener{
	
	final ChatSettingActivity activity;
	
	ChatSettingBlockListener(ChatSettingActivity host){
		this.activity = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked blocks group messages and unchecked unblocks them. Exceptions are printed and
		// swallowed, and the switch is changed back to its previous state.
		try {
			if (isChecked) {
				EMGroupManager.getInstance().blockGroupMessage(activity.groupId);
			} else {
				EMGroupManager.getInstance().unblockGroupMessage(activity.groupId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			buttonView.setOnCheckedChangeListener(null);
			buttonView.setChecked(!isChecked);
			buttonView.setOnCheckedChangeListener(this);
		}
		
	}
}
