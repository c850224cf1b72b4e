/*
 * Hosts the sports-venue screen: it sets the layout, wires the back and search buttons, and places
 * an IndexGround fragment in id_index_content.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.selraria.pd.R;
import cn.selraria.pd.fragment.IndexGround;

/**
 * 运动场地功能
 *
 */
public class GroundActivity extends BaseFragmentActivity {

	@Override
	public void initView(Bundle savedInstanceState) {
		// 初始化头部
		setContentView(R.layout.activity_ground);
		findViewById(R.id.topbar_left).setOnClickListener(new GroundBackListener(this));
		findViewById(R.id.id_index_btn_search).setOnClickListener(new GroundSearchClickListener(this));
		
		// Adds an IndexGround instance to id_index_content unless one is restored from saved state.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			Fragment netFragment = Fragment.instantiate(GroundActivity.this, IndexGround.class.getName());
			transaction.add(R.id.id_index_content, netFragment);
			transaction.show(netFragment);
			// commit only schedules the transaction, so the fragment is attached after initView
			// returns, not during it.
			transaction.commit();
		}
	}
}
