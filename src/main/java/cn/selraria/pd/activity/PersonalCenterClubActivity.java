/*
 * Hosts a club fragment for the id passed in the intent, using a generic content layout titled for
 * clubs. The fragment is created only on a fresh start, with its own title hidden. The back button
 * finishes the screen.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.fragment.FragmentClub;

public class PersonalCenterClubActivity extends BaseFragmentActivity {
	public static final String USER_INFO="user_info";
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_content);
		
		// This is a long extra that defaults to -1 when absent, and it is passed to the fragment
		// as is.
		long userInfo=getIntent().getLongExtra(USER_INFO, -1);
		((TextView) findViewById(R.id.title_txt)).setText("俱乐部");
		
		findViewById(R.id.activity_add_friend_btn_back).setOnClickListener(new ClubFinishListener(this));
		// A restored screen gets its fragment back from the fragment manager.
		if (savedInstanceState != null) {
			return;
		}
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		FragmentClub fragmentClub = new FragmentClub(userInfo);
		fragmentClub.hideTitle();
		fragmentTransaction.add(R.id.content, fragmentClub);
		fragmentTransaction.show(fragmentClub);
		fragmentTransaction.commit();
	}
}
