/*
 * Returns the tapped default head to the caller and closes the picker.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选择默认头像点击事件
 */
class ChoiceClubHeadItemListener implements AdapterView.OnItemClickListener{
	
	final ChoiceClubHeadActivity activity;
	
	ChoiceClubHeadItemListener(ChoiceClubHeadActivity host){
		this.activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent backIntent = new Intent();
		backIntent.setAction("defult_action");
		// position indexes headDrawables, so the grid must list the same items in the same order
		// as that array. The caller reads head_id under action defult_action.
		backIntent.putExtra("head_id", activity.headDrawables[position]);
		activity.setResult(4097, backIntent);
		activity.finish();
	}
}
