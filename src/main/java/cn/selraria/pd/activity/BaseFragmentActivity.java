package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments: onCreate hands over to initView.
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(savedInstanceState);
	}

	/** Sets up the screen; called once from onCreate. */
	public void initView(Bundle savedInstanceState) {
	}
}
