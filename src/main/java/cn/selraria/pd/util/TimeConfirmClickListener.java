/*
 * Positive-button handler for the date-time dialog: it writes the owner's selectedDateTime into
 * the EditText only after checking that it parses with the Chinese date-time pattern.
 */
package cn.selraria.pd.util;

import android.content.DialogInterface;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TimeConfirmClickListener implements DialogInterface.OnClickListener {
	 
	private final EditText editText;
	final DateTimePickerDialog owner;
	
	TimeConfirmClickListener(DateTimePickerDialog owner, EditText edit) {
		this.owner = owner;
		this.editText = edit;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				DateTimePickerDialog.DATETIME_FORMAT_CN);
		long timeMills = 0;
		try {
			Date date = sdf.parse(owner.selectedDateTime);
			timeMills = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure it returns early, so the EditText keeps its previous text.
			return;
		}
		editText.setText(owner.selectedDateTime);
	}
	
}
