/*
 * Hosts an EventMemberListFragment for the activity id in the launching intent and passes it the
 * host's top-bar title view. On a fresh start initView adds the fragment; after a restore it
 * returns early and leaves it to the fragment manager to bring the fragment back.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import cn.selraria.pd.R;

/**
 * 活动MemberFragment切换
 */
public class EventActivityConnetActivity extends BaseFragmentActivity{

	private Button backButton;
	private TextView titleText;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_member_list);
		backButton = (Button) findViewById(R.id.back_topbar_left);
		titleText = (TextView) findViewById(R.id.back_topbar_txt);
		backButton.setOnClickListener(new EventActivityCloseListener(this));
		Intent intent = getIntent();
		// Defaults to 0 when the intent has no activityId extra.
		long activityId = intent.getLongExtra("activityId",0);
		
		// A restored screen gets its fragment back from the fragment manager.
		if (savedInstanceState != null) {
			return;
		}
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		EventMemberListFragment fragment = new EventMemberListFragment(activityId,titleText);
		// Puts the id into the fragment's arguments before the commit, so the fragment can still
		// read it after a restore.
		Bundle bundle = new Bundle();
		bundle.putLong("activityId", activityId);
		fragment.setArguments(bundle );
		fragmentTransaction.add(R.id.member_id_index_content,fragment);
		fragmentTransaction.show(fragment);
		fragmentTransaction.commit();	
	}


}
