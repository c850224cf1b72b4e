/*
 * Click-style listener that copies a compound button's checked state onto one ChoiceLikeItem
 * through setSelected, so the item's selection follows the button.
 */
package cn.selraria.pd.activity;

import android.widget.CompoundButton;

class ItemCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener
{

	/**
	 * The item whose selected flag is set on every checked-state change, both checking and
	 * unchecking.
	 */
	private final ChoiceLikeItem listener;

	ItemCheckedListener(ChoiceLikeActivity.SportAdapter sportadapter,
			ChoiceLikeItem choicelikeitem)
	{
		item = sportadapter;
		listener = choicelikeitem;
	}

	final ChoiceLikeActivity.SportAdapter item;

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		listener.setSelected(flag);
	}
}
