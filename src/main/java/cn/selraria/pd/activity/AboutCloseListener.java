/*
 * Click listener that ends the AboutActivity it was built with when its view is clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener
{
	final AboutActivity activity;

	AboutCloseListener(AboutActivity aboutActivity)
	{
		activity = aboutActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
