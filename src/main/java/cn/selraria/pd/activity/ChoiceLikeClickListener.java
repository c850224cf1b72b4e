/*
 * Handles the preference screen's back and submit buttons. Submit gathers the ids of the selected
 * items, warns when there are none, and saves them unless nothing changed.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

/**
 * 页面点击事件
 */
class ChoiceLikeClickListener implements View.OnClickListener{
	
	final ChoiceLikeActivity activity;
	
	ChoiceLikeClickListener(ChoiceLikeActivity host){
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			activity.goBack();
			break;
		case R.id.submit:
			ArrayList<ChoiceLikeItem> sportTypes = activity.sportAdapter.getItems();
			int size = sportTypes.size();
			ArrayList<Integer> selectedTypes = new ArrayList<Integer>();
			// Ids are collected in adapter order, and the comparison below depends on that order.
			for(int i=0;i<size;i++){
				if(sportTypes.get(i).isSelected()){
					selectedTypes.add(sportTypes.get(i).getId());
				}
			}
			
			if(selectedTypes.isEmpty()){
				ToastUtil.showToast(activity, R.string.choice_like_empty);
			}else{
				
				// The comparison uses toString, so the lists match only with the same ids in the
				// same order: [3, 5] equals [3, 5] but not [5, 3]. A visit from login always
				// saves.
				if( !activity.fromLogin
						&& activity.selectedSportIds.toString().equals(
						selectedTypes.toString()) ){
					/*如果不是从登录页面过来的，喜欢没有做任何改变，那么退出页面*/
					activity.finish();
				} else {
					activity.saveSportTypes(selectedTypes);
				}
			}
			break;

		default:
			break;
		}
	}
}
