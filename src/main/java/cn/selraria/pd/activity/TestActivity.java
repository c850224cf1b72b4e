/*
 * Minimal activity that only shows the login layout when created; it has no listeners.
 */
package cn.selraria.pd.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.selraria.pd.R;

public class TestActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}
}
