/*
 * Toggles the host's clear button and remind text as the search box text changes. Non-empty text
 * reveals the clear button; empty text hides the clear button and the remind text.
 */
package cn.selraria.pd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框文字监听
 */
class AddFriendSearchTextWatcher implements TextWatcher{
		
	final AddFriendSearchActivity activity;
	
	AddFriendSearchTextWatcher(AddFriendSearchActivity host){
		this.activity = host;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length() > 0){
			// Only an INVISIBLE button is made visible, so a button set to GONE elsewhere stays
			// gone.
			if(activity.clearButton.getVisibility() == View.INVISIBLE){
				activity.clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			// INVISIBLE keeps the button's layout space, unlike GONE.
			activity.clearButton.setVisibility(View.INVISIBLE);
			if(activity.remindText.getVisibility() == View.VISIBLE){
				activity.remindText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {}
}
