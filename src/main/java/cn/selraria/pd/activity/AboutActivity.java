package cn.selraria.pd.activity;

import android.os.Bundle;

import cn.selraria.pd.R;

/**
 * 关于: the app's name, closed by the top-left view.
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		findViewById(R.id.topbar_left).setOnClickListener(new AboutCloseListener(this));
	}
}
