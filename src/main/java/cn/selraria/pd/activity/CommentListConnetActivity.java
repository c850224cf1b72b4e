/*
 * Hosts a CommentListFragment for the comment type and value taken from the intent, and gives it
 * the top-bar title view. Both intent values default to 0 when missing, and the back button
 * finishes the screen.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.selraria.pd.R;

public class CommentListConnetActivity extends BaseFragmentActivity {

	private Button backButton;
	private TextView titleText;
	
	
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_member_list);

		backButton = (Button) findViewById(R.id.back_topbar_left);
		titleText = (TextView) findViewById(R.id.back_topbar_txt);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		long commentValue=getIntent().getLongExtra("commentValue", 0L);
		int commentType=getIntent().getIntExtra("commentType", 0);
		// A restored screen gets its fragment back from the fragment manager.
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The fragment receives the activity's title view directly so that it can set the screen
		// title.
		CommentListFragment memberlistFragment = new CommentListFragment(commentType, commentValue,titleText);
		ft.add(R.id.member_id_index_content, memberlistFragment);
		ft.show(memberlistFragment);
		ft.commit();
	}

}
