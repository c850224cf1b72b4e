/*
 * Reads dynamic_id from the intent, defaulting to 0. It places a DynamicPraiseUserListFragment,
 * built with that id and the top bar title view, into the content container. The back button goes
 * to DynamicActivityBackClickListener.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import cn.selraria.pd.R;

public class DynamicActivityConnetActivity extends BaseFragmentActivity {
	private Button backButton;
	private TextView titleView;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_member_list);
	    backButton=(Button)findViewById(R.id.back_topbar_left);
	    titleView=(TextView)findViewById(R.id.back_topbar_txt);
	    backButton.setOnClickListener(new DynamicActivityBackClickListener(this));
		long dynamicId=getIntent().getLongExtra("dynamic_id", 0);
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		DynamicPraiseUserListFragment fragment = new DynamicPraiseUserListFragment(dynamicId,titleView);
		// replace removes any fragment already in the container before this one is added.
		fragmentTransaction.replace(R.id.member_id_index_content, fragment);
		fragmentTransaction.show(fragment);
		fragmentTransaction.commit();
	}
	
}
