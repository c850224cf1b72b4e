/*
 * Hosts a DynamicEventFragment for the activity id in the launching intent and passes comment
 * counts returned by child screens on to it. initView adds the fragment on a fresh start, or finds
 * the restored one by its container id. onActivityResult writes the returned count into the
 * adapter's view state.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.DynamicEventAdapter;

/**
 *     动态活动Fragment切换 
 */
public class DynamicEventConnetActivity extends BaseFragmentActivity {
	private Button backButton;
	private TextView titleText;
	private DynamicEventFragment fragment;
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_member_list);
		backButton = (Button) findViewById(R.id.back_topbar_left);
		titleText = (TextView) findViewById(R.id.back_topbar_txt);
		backButton.setOnClickListener(new DynamicEventBackClickListener(this));
		Intent intent = getIntent();
		// Defaults to 0 when the intent has no activityId extra.
		long activityId = intent.getLongExtra("activityId",0);
		
		// A restored screen gets its fragment back from the fragment manager.
		if (savedInstanceState != null) {
			fragment = (DynamicEventFragment) getSupportFragmentManager().findFragmentById(R.id.member_id_index_content);
			return;
		}
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragment = new DynamicEventFragment(activityId,titleText);
		fragmentTransaction.add(R.id.member_id_index_content,fragment);
		fragmentTransaction.show(fragment);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Any result that carries data updates the count, whatever its codes, and a missing commentNum
	 * extra writes 0. The text shown is the value read back from praiseResult after it is set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		int commentNum = data.getIntExtra("commentNum",0);
		DynamicEventAdapter.ViewState praiseResultHolder = fragment.getAdapterHolder();
		praiseResultHolder.praiseResult.setCommentNum(commentNum);
		praiseResultHolder.commentCount.setText(praiseResultHolder.praiseResult.getCommentNum()+"");
		
	}
}
