/*
 * Negative-button handler for the date dialog; it does nothing itself, and AlertDialog closes on
 * its own after the click.
 */
package cn.selraria.pd.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	 
	final DateTimePickerDialog owner;
	
	CancelClickListener(DateTimePickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
