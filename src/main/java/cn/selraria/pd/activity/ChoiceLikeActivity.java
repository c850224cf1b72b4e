/*
 * Lets the user pick favourite sports from six fixed options and save them. create reads the
 * from_login flag and loads the saved sport ids. It builds one ChoiceLikeItem per option, marks it
 * selected when its id is saved, and shows the items in a grid through SportAdapter. Checkbox
 * changes go through an ItemCheckedListener bound to each item, and saveSportTypes sends the
 * chosen ids with SportTypeSaveCallback. goBack finishes the screen unless it was opened from
 * login; in that case it shows the exit dialog once.
 */
package cn.selraria.pd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendUserEditEditUserSportType;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import com.easemob.chatuidemo.activity.HXLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择喜好运动
 *
 */
@SuppressLint("UseSparseArrays")
public class ChoiceLikeActivity extends BaseActivity {
	/**
	 * SPORT_TYPE_IDS and SPORT_NAMES are parallel arrays: index i pairs an id with a name, so
	 * index 0 is id 3, "足球". The loop in create indexes SPORT_TYPE_IDS by SPORT_NAMES.length, so
	 * both arrays must keep the same length.
	 */
	public static final int[] SPORT_TYPE_IDS = {3,2,6,5,1,4};
	public static final String[] SPORT_NAMES = {"足球","篮球","羽毛球","网球","跑步","综合"};
	/**
	 * Filled once in the static block from the two arrays, giving a lookup by id, for example 1 →
	 * "跑步".
	 */
	public static final HashMap<Integer, String> SPORT_NAME_MAP = new HashMap<Integer, String>();
	SportAdapter sportAdapter;//适配器
	
	HXLoginUtil hxLoginHelper;//环信登陆助手
	boolean fromLogin;//是否来自登陆界面
	List<Integer> selectedSportIds;
	//存放选项的集合
	private ArrayList<ChoiceLikeItem> sportItems = new ArrayList<ChoiceLikeItem>();
	View.OnClickListener clickListener = new ChoiceLikeClickListener(this);
	Handler handler = new ChoiceLikeHandler(this);
	/**
	 * Set to true on the first goBack from login and reset nowhere in this class, so the exit
	 * dialog shows only once.
	 */
	private boolean isSaving = false;
	
	static{
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[0], SPORT_NAMES[0]);
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[1], SPORT_NAMES[1]);
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[2], SPORT_NAMES[2]);
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[3], SPORT_NAMES[3]);
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[4], SPORT_NAMES[4]);
		SPORT_NAME_MAP.put(SPORT_TYPE_IDS[5], SPORT_NAMES[5]);
		
	}
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choice_like);
		((Button)findViewById(R.id.topbar_left)).setOnClickListener(clickListener );
		Intent intent = getIntent();
		if(intent != null){
			fromLogin = intent.getBooleanExtra("from_login", false);
		}
		//进入时显示数据
		selectedSportIds = UserInfoStore.getInstance().loadLocalUserInfo(this).sportTypeIdList;
		for(int i = 0 ; i < SPORT_NAMES.length; i++){//获得选项集合
			ChoiceLikeItem item = new ChoiceLikeItem(SPORT_TYPE_IDS[i],SPORT_NAMES[i]);
			//如果用户的运动爱好包含当前的
			if(selectedSportIds.contains(SPORT_TYPE_IDS[i])){
				item.setSelected(true);
			}
			sportItems.add(item);
			}
			GridView gridView = (GridView) findViewById(R.id.gridview);
			//获取到适配器
			sportAdapter = new SportAdapter(this, sportItems);
			gridView.setAdapter(sportAdapter );
			//提交按钮
			((Button)findViewById(R.id.submit)).setOnClickListener(clickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The call is skipped while no login helper has been assigned.
		if(hxLoginHelper != null){
			hxLoginHelper.onResume();
		}
	}
	
	class SportAdapter extends BaseAdapter {

		private ArrayList<ChoiceLikeItem> items=null;
		private LayoutInflater inflater;
		public SportAdapter(Context context, ArrayList<ChoiceLikeItem> sportItems) {
			super();
			this.items=sportItems;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ChoiceLikeItem item=items.get(position);
			ViewHolder holder=null;
			// Inflated views keep a ViewHolder in their tag, so recycled rows skip findViewById.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.choice_like_item, null);
				holder=new ViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.choice_item);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// An id outside 1 to 6 gives 0, and setBackgroundResource(0) clears the background.
			int resId=getIconRes(item.getId());
			holder.checkBox.setBackgroundResource(resId);
			// The old listener is removed before setChecked, so restoring the state of a recycled
			// row does not fire the previous item's listener.
			holder.checkBox.setOnCheckedChangeListener(null);
			if(item.isSelected()){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			// A new listener is attached on every bind and tied to this position's item.
			holder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, item));
			return convertView;
		}
		/**
		 * 获得选项集合
		 * @return
		 */
		public ArrayList<ChoiceLikeItem> getItems(){
			// Returns the same list object the activity passed in, so changes to it show up in the
			// activity's sportItems.
			return items;
		}
		private int getIconRes(int sportId){
			int resId=0;
			switch(sportId){
			case 1://跑步
				resId=R.drawable.choice_like_run;
				break;
			case 2://篮球
				resId=R.drawable.choice_like_basket_ball;
				break;
			case 3://足球
				resId=R.drawable.choice_like_foot_ball;
				break;
			case 4://综合
				resId=R.drawable.choice_like_other;
				break;
			case 5://网球
				resId=R.drawable.choice_like_tennis;
				break;
			case 6://羽毛球
				resId=R.drawable.choice_like_badminton;
				break;
			}
			return resId;
		}
		class ViewHolder{
			public CheckBox checkBox;
		}
	}
	/**
	 * 保存运动喜好
	 * @param sportTypeIds
	 */
	final void saveSportTypes(ArrayList<Integer> sportTypeIds){
		SendUserEditEditUserSportType request = new SendUserEditEditUserSportType();
		// The request carries whatever id list the caller passes; an empty list is sent as is.
		request.setSportTypeIds(sportTypeIds);
		ResponseCallback callback = new SportTypeSaveCallback(this, request.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}
	/**
	 * 返回操作：从登陆界面进入时只处理一次，否则关闭页面
	 */
	final void goBack(){
		// From login, the first back press sets isSaving and shows the exit dialog, and later
		// presses do nothing. Otherwise the screen simply finishes.
		if(fromLogin){
			if(!isSaving){
				isSaving = true;
				ToastUtil.showExitDialog(this);
			}
		}else{
			finish();
		}
	}
	
	/**
	 * 系统返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 keeps a held-down back key from calling goBack more than once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
