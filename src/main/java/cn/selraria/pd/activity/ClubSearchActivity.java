/*
 * Search screen that hosts two search fragments, one for clubs and one for activities, in the same
 * container. The user switches between them with a full-screen popup. currentFragment tracks the
 * one on show: switchFragment hides the old one and adds or shows the new one, and refreshSearch
 * resets whichever is current. The IME search action passes the keyword to the current fragment
 * through search2, and emptying the text triggers refreshSearch. onActivityResult writes an
 * updated comment count back into the activity fragment's item tag.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ActivityListAdapter;
import cn.selraria.pd.fragment.FragmentSearchaActivity;
import cn.selraria.pd.fragment.FragmentSearchaClub;
import cn.selraria.pd.util.PageState;
import cn.selraria.pd.util.ToastUtil;

import java.util.List;

public class ClubSearchActivity extends BaseFragmentActivity
{
    public final static String EXTRA_SEARCH_TYPE="search_type";
	/**
	 * Only TYPE_CLUB selects the club fragment at start. Any other EXTRA_SEARCH_TYPE value,
	 * including a missing one, opens the activity search.
	 */
	public final static int TYPE_CLUB=4097;
	public final static int TYPE_ACTIVITY=4098;
    LinearLayout titleView;
	private Fragment clubFragment;
	private Fragment activityFragment;
	/**
	 * Creates the fragment lazily on first use, unless hideAllFragments already stored a restored
	 * instance.
	 */
	public Fragment getClubFragment(){
		if(clubFragment==null){
			clubFragment=Fragment.instantiate(this, FragmentSearchaClub.class.getName());
		}
		return clubFragment;
	}
	public Fragment getActivityFragment(){
		if(activityFragment==null){
			activityFragment=Fragment.instantiate(this, FragmentSearchaActivity.class.getName());
		}
		return activityFragment;
	}
    EditText searchEdit;
    ImageView clearButton;
    private TextView cancelButton;
    View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.search_clear:
				searchEdit.setText("");
				break;
			case R.id.search_cancel:
				finish();
				break;
			case R.id.pop_item_1:
				typePopup.dismiss();
				switchFragment(getClubFragment());
				typeText.setText("俱乐部");
				break;
			case R.id.pop_item_2:
				typePopup.dismiss();
				switchFragment(getActivityFragment());
				typeText.setText("活动");
				break;
			case R.id.id_search_type:
				// Opens the popup below the type label, and only when it is not already showing.
				if(!typePopup.isShowing())
				typePopup.showAsDropDown(v);
				break;
			}
			// Runs after every click this listener handles, cancel and clear included.
			refreshSearch();
		}

		
	};
	private Fragment currentFragment;
    TextView typeText;
    TextView clubItem;
    TextView activityItem;
    private PageState popupHelper;
	PopupWindow typePopup;
	
	/**
	 * The club fragment reloads and the activity fragment returns to its default view. With no
	 * current fragment, nothing happens.
	 */
	final void refreshSearch(){
	    if(currentFragment instanceof FragmentSearchaClub){
	    	FragmentSearchaClub searchClub=(FragmentSearchaClub) currentFragment;
	    	searchClub.reload();
	    }else if(currentFragment instanceof FragmentSearchaActivity){
	    	((FragmentSearchaActivity) currentFragment).hideRadioAndShowDefault();
	    }
	}
    
    /**
     * After a restore, the fragment manager already holds the earlier fragments. Each is hidden
     * and stored in its field, so the getters reuse it instead of adding a second copy. The null
     * check covers a manager that has no fragments.
     */
    private void hideAllFragments(){
    	List<Fragment> fragments=getSupportFragmentManager().getFragments();
		if(fragments==null||fragments.isEmpty())return;
		FragmentTransaction fm=getSupportFragmentManager().beginTransaction();
		for(Fragment _fragement:fragments){
			fm.hide(_fragement);
			if(_fragement instanceof FragmentSearchaClub){
				clubFragment=_fragement;
			}else if(_fragement instanceof FragmentSearchaActivity){
				activityFragment=_fragement;
			}
		}
	    fm.commit();
    }
    void switchFragment(Fragment _fragment){
		// Reselecting the fragment already on show does nothing, with no transaction and no label
		// change.
		if(_fragment==currentFragment)return;
		if(_fragment instanceof FragmentSearchaClub){
			 typeText.setText("俱乐部");
		}else if(_fragment instanceof FragmentSearchaActivity){
			 typeText.setText("活动");
		}
		FragmentTransaction fm=getSupportFragmentManager().beginTransaction();
		if (this.currentFragment != null && this.currentFragment.isAdded()) {
			fm.hide(this.currentFragment);
		}
		if(!_fragment.isAdded()){
			fm.add(R.id.id_index_content, _fragment);
		}
		fm.show(_fragment);
		this.currentFragment=_fragment;
	    fm.commit();
	    // refreshSearch, which runs after a switch from the popup, needs the fragment's views now
	    getSupportFragmentManager().executePendingTransactions();
	}
    
    @Override
    public void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragemnt_club_search);      
        // Must run before the switchFragment call at the end, so the getters return restored
        // fragments. initTypePopup also must run before any click, since the listener uses
        // typePopup.
        hideAllFragments();
        initTypePopup();
        typeText=(TextView) findViewById(R.id.id_search_type);
        typeText=(TextView) findViewById(R.id.id_search_type);
        typeText.setOnClickListener(clickListener);
        titleView=(LinearLayout) findViewById(R.id.title_view);
        clearButton=(ImageView) findViewById(R.id.search_clear);
        clearButton.setOnClickListener(clickListener);
        cancelButton=(TextView) findViewById(R.id.search_cancel);
        cancelButton.setOnClickListener(clickListener);
        searchEdit=(EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					//执行搜索任务
					search2();
					return true;
				}
				return false;
			}
		});
        searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only emptying the field triggers a refresh. Typing alone never searches, because
				// a search runs only on the IME search action.
				if(TextUtils.isEmpty(s.toString())){
					refreshSearch();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        int codeInfo=getIntent().getIntExtra(EXTRA_SEARCH_TYPE, 0);
		if(codeInfo==TYPE_CLUB){
			switchFragment(getClubFragment());
		}else{
			switchFragment(getActivityFragment());
		}
    }
    final void search2(){
    	String keyWord=searchEdit.getText().toString();
		// An empty keyword shows a toast asking for search text.
		if(TextUtils.isEmpty(keyWord)){
			ToastUtil.showToast(this, "请输入搜索内容");
		}
		 if(currentFragment instanceof FragmentSearchaClub){
		    	FragmentSearchaClub searchClub=(FragmentSearchaClub) currentFragment;
		    	searchClub.searchClub(keyWord,null);
		    }else if(currentFragment instanceof FragmentSearchaActivity){
		    	FragmentSearchaActivity activeSearch = ((FragmentSearchaActivity) currentFragment);
		    	activeSearch.search(keyWord,null);
		    }
    }
    private void initTypePopup(){
		View vPopWindow=LayoutInflater.from(this).inflate(R.layout.club_pop_up, null);
		// The popup fills the screen. A tap on its root view outside the two items dismisses it.
		typePopup=new PopupWindow(vPopWindow,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		
		LinearLayout item1=(LinearLayout) vPopWindow.findViewById(R.id.pop_item_1);
		clubItem=(TextView) vPopWindow.findViewById(R.id.getsearchclub);
		LinearLayout item2=(LinearLayout) vPopWindow.findViewById(R.id.pop_item_2);
		activityItem=(TextView) vPopWindow.findViewById(R.id.getsearchactivity);
		
		item1.setOnClickListener(clickListener);
		item2.setOnClickListener(clickListener);
		
		vPopWindow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				typePopup.dismiss();
			}
		});
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Always reads the item tag from activityFragment, whichever fragment is on show.
		FragmentSearchaActivity fragementSearch=(FragmentSearchaActivity) activityFragment;
		ActivityListAdapter.ActivityItemTag activityItem=fragementSearch.getItemTag();
		int commentNum = data.getIntExtra("commentNum", 0);
		int commenttype = data.getIntExtra("commenttype", 0);
		// Only a discussion result with comment type 1 updates the item's count and the text of
		// its nameView.
		if (requestCode == PageBackTypeDate.ACTIVITY_RESULT_DISCUSS) {
			if (commenttype == 1) {
				activityItem.activityInfo.setCommentNum(commentNum);
				activityItem.nameView.setText(String
						.valueOf(activityItem.activityInfo.getCommentNum()));

			}
		}
	}
	
}
