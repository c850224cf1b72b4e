/*
 * Positive-button handler for the date dialog. It copies the owner's selectedDate, already in the
 * Chinese date pattern from initPicker or onDateChanged, into the target EditText.
 */
package cn.selraria.pd.util;

import android.content.DialogInterface;
import android.widget.EditText;

class DateConfirmClickListener implements DialogInterface.OnClickListener {
	 
	private final EditText editText;
	final DateTimePickerDialog owner;
	
	DateConfirmClickListener(DateTimePickerDialog owner, EditText edit) {
		this.owner = owner;
		this.editText = edit;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		editText.setText(owner.selectedDate);
	}
	
}
