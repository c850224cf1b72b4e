/*
 * Shows a two-level profession picker and returns the chosen pair to the caller. The first-level
 * list is backed by firstProfessions, and the second-level list by secondProfessions. The
 * profession data is requested over HTTP when the screen is created. Choosing a first-level item
 * comes back through showSecondProfessions, which refills the second list from
 * secondProfessionsByFirst. The confirm button reads the selected item from each adapter, packs
 * the pair into a UserProfessionInfo and finishes with result code 4097.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.listener.OccuptionListener;
import cn.zendavan.base.domain.vo.user.UserFirstProfession;
import cn.zendavan.base.domain.vo.user.UserProfessionInfo;
import cn.zendavan.base.domain.vo.user.UserSecondProfession;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.FirstProfessionAdapter;
import cn.selraria.pd.adapter.SecondProfessionAdapter;
import cn.selraria.pd.remote.request.SendUserGetProfessionInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceOccActivity extends BaseActivity implements
			View.OnClickListener,OccuptionListener {
	
	public final static String GET_OCCUPATION="get_occupation";
	
	/**
	 * Second-level professions keyed by first-level code value. This class only reads the map, and
	 * showSecondProfessions needs an entry for every code value it is given.
	 */
	HashMap<String,ArrayList<UserSecondProfession>> secondProfessionsByFirst=new HashMap<String,ArrayList<UserSecondProfession>>();
	private ListView firstList, secondList;
	/**
	 * Intent extra key under which the confirm button returns the UserProfessionInfo.
	 */
	public static final String EXTRA_PROFESSION_INFO="professinfo";
	FirstProfessionAdapter firstAdapter;
	SecondProfessionAdapter secondAdapter;
	ArrayList<UserFirstProfession> firstProfessions = new ArrayList<UserFirstProfession>();
	ArrayList<UserSecondProfession> secondProfessions=new ArrayList<UserSecondProfession>();	

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_occ);

		findViewById(R.id.topbar_right).setOnClickListener(this);

		findViewById(R.id.topbar_left).setOnClickListener(this);

		firstList = (ListView) findViewById(R.id.list_1);
		secondList = (ListView) findViewById(R.id.list_2);
		// Passes this activity as the OccuptionListener, so choosing a first-level item
		// ends up in showSecondProfessions.
		firstAdapter = new FirstProfessionAdapter(this, firstProfessions, this);
		// The second adapter takes no listener, so choosing a second-level item goes no further
		// than its adapter.
		secondAdapter = new SecondProfessionAdapter(this,secondProfessions);
		firstList.setAdapter(firstAdapter);
		secondList.setAdapter(secondAdapter);
		//执行任务
		loadProfessions();
	}

	private void loadProfessions() {
		
		SendUserGetProfessionInfo request = new SendUserGetProfessionInfo();

		ResponseCallback responseCallback = new ProfessionInfoCallback(this,
				request.action);

		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);
		
		HttpRequestUtil.send(this, request, responseCallback);
	}

	@Override
	public void showSecondProfessions(String firstCodeValue) {
		
		// Refills the list in place rather than replacing it, because secondAdapter was built over
		// this same list object.
		secondProfessions.clear();
		// Precondition: the map must hold an entry for firstCodeValue, since get returns null for
		// an unknown key and addAll would then throw.
		secondProfessions.addAll(secondProfessionsByFirst.get(firstCodeValue));
		// Selects only the first entry. For example, three entries end up as true, false, false,
		// and an empty list is left untouched.
		if(!secondProfessions.isEmpty()){
			for(int i=0;i<secondProfessions.size();i++){
				if(i==0){
					secondProfessions.get(i).setSelect(true);
				}else{
					secondProfessions.get(i).setSelect(false);
				}
			}
		}
		// The adapter must be told of the in-place change, or the list view keeps drawing the old
		// rows.
		secondAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int ID = v.getId();
		switch (ID) {
		case R.id.topbar_left:
			finish();
			break;
		case R.id.topbar_right:
			UserProfessionInfo info=new UserProfessionInfo();
			info.firstCodeName=firstAdapter.getSelectedProfession().codeName;
			info.firstCodeValue=firstAdapter.getSelectedProfession().codeValue;
			info.secondCodeName=secondAdapter.getSelectedProfession().codeName;
			info.secondCodeValue=secondAdapter.getSelectedProfession().codeValue;
			Intent intent = new Intent();
			intent.putExtra(EXTRA_PROFESSION_INFO, info);
			// Result code 4097 carries the extra to the caller, which must check for this code.
			setResult(4097, intent);
			finish();
			break;
		}
	}
	
	

}
