/*
 * Shows 26 sport-type tiles, each tied through itemStates to a SportTypeState that holds its id
 * and selected flag. In single-selection mode the screen keeps at most one tile selected and
 * returns its id with result 8001. In multi-selection mode it preselects the ids stored in local
 * user info and submits the chosen ids to the server. toggleItem is the one place that flips a
 * tile's flag and restyles it, so the state and the look stay in step. When the screen was opened
 * from login, back shows an exit dialog instead of closing.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendUserEditEditUserSportType;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import com.easemob.chatuidemo.activity.HXLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SprotTypeActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Intent extra key; when true, the screen runs in single-selection mode.
	 */
	public static final String SINGLE_SELECTION_KEY = "single_selection";
	/**
	 * Intent extra key used both to receive a preselected sport id and to return the chosen id in
	 * the result intent.
	 */
	public static final String SPORT_TYPE_KEY = "sprot_type";
	
	private ImageView backButton;
	private TextView titleView;
	private TextView submitView;
	
	private LinearLayout footballLayout;
	private LinearLayout basketballLayout;
	private LinearLayout tennisballLayout;
	private LinearLayout badmintonLayout;
	private LinearLayout runLayout;
	private LinearLayout bodybuildingLayout;
	private LinearLayout yogaLayout;
	private LinearLayout danceLayout;
	private LinearLayout bikeLayout;
	private LinearLayout golfLayout;
	private LinearLayout pingPangLayout;
	private LinearLayout swimmingLayout;
	private LinearLayout chessLayout;
	private LinearLayout skiLayout;
	private LinearLayout rockClimbingLayout;
	private LinearLayout onfootLayout;
	private LinearLayout mountaineeringLayout;
	private LinearLayout skatingLayout;
	private LinearLayout kungfuLayout;
	private LinearLayout campingLayout;
	private LinearLayout theCarLayout;
	private LinearLayout fightWithLayout;
	private LinearLayout fishingLayout;
	private LinearLayout rollerSkatingLayout;
	private LinearLayout shootingLayout;
	private LinearLayout otherLayout;
	
	/**
	 * Tile-to-state map filled by initItems; it is a HashMap, so iterating it does not follow the
	 * on-screen tile order.
	 */
	private Map<LinearLayout, SportTypeState> itemStates = null;

	/**
	 * Stored sport ids, set only in multi-selection mode; the submit step compares the new choice
	 * against them to skip unchanged saves.
	 */
	private List<Integer> selectedSportTypeIds = null;
	/**
	 * Set on the first back press from login so the exit dialog is shown only once.
	 */
	private boolean exitPrompted = false;
	/**
	 * Read from the "from_login" extra; it changes back handling and forces a submit even when the
	 * selection is unchanged.
	 */
	boolean fromLogin = false;
	private boolean singleSelection = false;
	/**
	 * Chosen id in single-selection mode; 0 means none, and each tile click overwrites it.
	 */
	private int selectedSportType = 0;
	HXLoginUtil chatLoginHelper;
	
	Handler handler = new SportTypeHandler(this);
	
	@Override
	public void create(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.sprot_type_page);
		
		backButton = (ImageView)findViewById(R.id.stpIvGoBack);
		backButton.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.stpTvTitle);
		
		submitView = (TextView)findViewById(R.id.stpTvSubmit);
		submitView.setOnClickListener(this);
		
		// set click listener
		footballLayout = (LinearLayout)findViewById(R.id.stpLlFootball);
		// Every tile uses this activity as its click listener; onClick handles any view other than
		// back or submit as a tile.
		footballLayout.setOnClickListener(this);

		basketballLayout = (LinearLayout)findViewById(R.id.stpLlBasketball);
		basketballLayout.setOnClickListener(this);

		tennisballLayout = (LinearLayout)findViewById(R.id.stpLlTennisball);
		tennisballLayout.setOnClickListener(this);

		badmintonLayout = (LinearLayout)findViewById(R.id.stpLlBadminton);
		badmintonLayout.setOnClickListener(this);

		runLayout = (LinearLayout)findViewById(R.id.stpLlRun);
		runLayout.setOnClickListener(this);

		bodybuildingLayout = (LinearLayout)findViewById(R.id.stpLlBodybuilding);
		bodybuildingLayout.setOnClickListener(this);

		yogaLayout = (LinearLayout)findViewById(R.id.stpLlYoga);
		yogaLayout.setOnClickListener(this);

		danceLayout = (LinearLayout)findViewById(R.id.stpLlDance);
		danceLayout.setOnClickListener(this);

		bikeLayout = (LinearLayout)findViewById(R.id.stpLlBike);
		bikeLayout.setOnClickListener(this);

		golfLayout = (LinearLayout)findViewById(R.id.stpLlGolf);
		golfLayout.setOnClickListener(this);

		pingPangLayout = (LinearLayout)findViewById(R.id.stpLlPingPang);
		pingPangLayout.setOnClickListener(this);

		swimmingLayout = (LinearLayout)findViewById(R.id.stpLlSwimming);
		swimmingLayout.setOnClickListener(this);

		chessLayout = (LinearLayout)findViewById(R.id.stpLlChess);
		chessLayout.setOnClickListener(this);

		skiLayout = (LinearLayout)findViewById(R.id.stpLlSki);
		skiLayout.setOnClickListener(this);

		rockClimbingLayout = (LinearLayout)findViewById(R.id.stpLlRockClimbing);
		rockClimbingLayout.setOnClickListener(this);

		onfootLayout = (LinearLayout)findViewById(R.id.stpLlOnfoot);
		onfootLayout.setOnClickListener(this);

		mountaineeringLayout = (LinearLayout)findViewById(R.id.stpLlMountaineering);
		mountaineeringLayout.setOnClickListener(this);
		
		skatingLayout = (LinearLayout)findViewById(R.id.stpLlSkating);
		skatingLayout.setOnClickListener(this);
		
		kungfuLayout = (LinearLayout)findViewById(R.id.stpLlKungfu);
		kungfuLayout.setOnClickListener(this);
		
		campingLayout = (LinearLayout)findViewById(R.id.stpLlCamping);
		campingLayout.setOnClickListener(this);

		theCarLayout = (LinearLayout)findViewById(R.id.stpLlTheCar);
		theCarLayout.setOnClickListener(this);

		fightWithLayout = (LinearLayout)findViewById(R.id.stpLlFightWith);
		fightWithLayout.setOnClickListener(this);

		fishingLayout = (LinearLayout)findViewById(R.id.stpLlFishing);
		fishingLayout.setOnClickListener(this);

		rollerSkatingLayout = (LinearLayout)findViewById(R.id.stpLlRollerSkating);
		rollerSkatingLayout.setOnClickListener(this);

		shootingLayout = (LinearLayout)findViewById(R.id.stpLlShooting);
		shootingLayout.setOnClickListener(this);
		
		otherLayout = (LinearLayout)findViewById(R.id.stpLlOther);
		otherLayout.setOnClickListener(this);
		
		// Extras are read before preselection because singleSelection and selectedSportType decide
		// which branch runs below.
		Intent intent = this.getIntent();
		if(intent != null)
		{
			fromLogin = intent.getBooleanExtra("from_login", false);
			singleSelection = intent.getBooleanExtra(SINGLE_SELECTION_KEY, false);
			selectedSportType = intent.getIntExtra(SPORT_TYPE_KEY, 0);
		}
		
		// initItems must run before any toggleItem call, since toggleItem looks up each tile's
		// state in itemStates.
		initItems();
		
		if(singleSelection == true)
		{
			titleView.setText("请选择俱乐部运动类型");
			// Example: an extra of 5 selects the tennis tile, registered with id 5; the loop stops
			// at the first match because ids are unique.
			if(selectedSportType != 0)
			{
				for(View view : itemStates.keySet())
				{
					SportTypeState sportTypeState = itemStates.get(view);
					if(selectedSportType == sportTypeState.sportTypeId)
					{
						toggleItem((LinearLayout)view);
						break;
					}
				}
			}
		}
		else
		{
			// load local loved sport type list and sync ui 
			selectedSportTypeIds = UserInfoStore.getInstance().loadLocalUserInfo(this).sportTypeIdList;
			
			// All tiles start unselected, so toggling selects each tile whose id is stored; stored
			// ids [3, 1] select football and run.
			for(View view : itemStates.keySet())
			{
				SportTypeState sportTypeState = itemStates.get(view);
				if(selectedSportTypeIds.contains(sportTypeState.sportTypeId))
				{
					toggleItem((LinearLayout)view);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Views are matched by identity against the stored back and submit views.
		if(v == backButton)
		{
			goBack();
		}
		else if(v == submitView)
		{
			if(singleSelection == false)
			{
				// multi selection and submit
				ArrayList<Integer> sportTypeIds = new ArrayList<Integer>();
				
				// Ids are gathered in HashMap iteration order, not tile order.
				for(View view : itemStates.keySet())
				{
					SportTypeState sportTypeState = itemStates.get(view);
					if(sportTypeState.selected == true)
					{
						sportTypeIds.add(Integer.valueOf(sportTypeState.sportTypeId));
					}
				}
				
				// An empty selection is refused with a toast and nothing is sent.
				if(sportTypeIds.isEmpty() == true)
				{
					// at least one item must be selected
					// show prompt
					ToastUtil.showToast(this,R.string.choice_like_empty);
					return;
				}
				
				// not from login and selection unchanged: nothing to submit
				if(fromLogin == false && new HashSet<Integer>(selectedSportTypeIds).equals(new HashSet<Integer>(sportTypeIds)))
				{
					// Comparing as sets ignores order and duplicates, so stored [1, 3] and
					// selected [3, 1] count as unchanged and the screen just closes.
					finish();
					return;
				}

				// Only reached with a non-empty, changed selection, or any non-empty selection
				// when opened from login.
				submitSportTypes(sportTypeIds);
			}
			else
			{
				// single selection and submit
				Intent data = new Intent();
				// If no tile was clicked, this returns the preselected id from the intent, or 0
				// when none was given.
				data.putExtra(SPORT_TYPE_KEY, selectedSportType);
				setResult(8001, data);
				finish();
			}
		}
		else
		{
			// Clicking the tile that is already selected does nothing, so single mode never ends
			// with zero tiles selected once one is chosen.
			if(singleSelection == true)
			{
				SportTypeState sportTypeState = itemStates.get(v);
				selectedSportType = sportTypeState.sportTypeId;
				if(sportTypeState.selected == false)
				{
					// The previously selected tile is deselected first, so at most one tile is
					// ever selected.
					for(View view : itemStates.keySet())
					{
						SportTypeState sportTypeStateTmp = itemStates.get(view);
						if(sportTypeStateTmp.selected == true)
						{
							toggleItem((LinearLayout)view);
							break;
						}
					}
					
					toggleItem((LinearLayout)v);
				}
			}
			else
			{
				// item click
				toggleItem((LinearLayout)v);
			}
		}
	}

	/**
	 * Flips a tile's selected flag and restyles it. Football, basketball, tennis, badminton and
	 * run have an image at child 0 and text at child 1; every other tile has only text at child 0.
	 * The layout XML must keep that child order or the casts fail.
	 */
	private void toggleItem(LinearLayout layout)
	{
		SportTypeState sportTypeState = itemStates.get(layout);
		if(sportTypeState.selected == true)
		{
			// update data
			sportTypeState.selected = false;
			
			// update background
			layout.setBackgroundResource(R.drawable.stp_select_bg_normal);
			
			// update layout content
			if(layout == footballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_football_unselected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
			else if(layout == basketballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_basketball_unselected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
			else if(layout == tennisballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_tennisball_unselected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
			else if(layout == badmintonLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_badminton_unselected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
			else if(layout == runLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_run_unselected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
			else
			{
				((TextView)layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_text_2));
			}
		}
		else
		{
			// update data
			sportTypeState.selected = true;

			// update background
			layout.setBackgroundResource(R.drawable.stp_select_bg_pressed);
			
			// update layout content
			if(layout == footballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_football_selected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
			else if(layout == basketballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_basketball_selected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
			else if(layout == tennisballLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_tennisball_selected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
			else if(layout == badmintonLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_badminton_selected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
			else if(layout == runLayout)
			{
				((ImageView)layout.getChildAt(0)).setImageResource(R.drawable.stp_run_selected);
				((TextView)layout.getChildAt(1)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
			else
			{
				((TextView)layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.table_bar_bg));
			}
		}
	}

	/**
	 * Ids do not follow tile order; for example run is 1, basketball 2, football 3 and other 4.
	 * Each id appears once, which the preselection loops rely on.
	 */
	private void initItems()
	{
		itemStates = new HashMap<LinearLayout, SprotTypeActivity.SportTypeState>();
		
		registerItem(footballLayout,3);
		registerItem(basketballLayout,2);
		registerItem(tennisballLayout,5);
		registerItem(badmintonLayout,6);
		registerItem(runLayout,1);
		registerItem(bodybuildingLayout,7);
		registerItem(yogaLayout,8);
		registerItem(danceLayout,9);
		registerItem(bikeLayout,10);
		registerItem(golfLayout,11);
		registerItem(pingPangLayout,12);
		registerItem(swimmingLayout,13);
		registerItem(chessLayout,14);
		registerItem(skiLayout,15);
		registerItem(rockClimbingLayout,16);
		registerItem(onfootLayout,17);
		registerItem(mountaineeringLayout,18);
		registerItem(skatingLayout,19);
		registerItem(kungfuLayout,20);
		registerItem(campingLayout,21);
		registerItem(theCarLayout,22);
		registerItem(fightWithLayout,23);
		registerItem(fishingLayout,24);
		registerItem(rollerSkatingLayout,25);
		registerItem(shootingLayout,26);
		registerItem(otherLayout,4);
		
	}
	
	/**
	 * Each new state starts unselected; the preselection in create then sets the starting
	 * selection.
	 */
	private void registerItem(LinearLayout layout,int sportTypeId)
	{
		SportTypeState sportTypeState = new SportTypeState();
		sportTypeState.sportTypeId = sportTypeId;
		itemStates.put(layout, sportTypeState);
	}
	
	private class SportTypeState
	{
		public boolean selected = false;
		/**
		 * The default of 1 is always overwritten by registerItem.
		 */
		public int sportTypeId = 1;
	}
	
	/**
	 * When opened from login the screen never closes here; the first press shows the exit dialog
	 * and later presses do nothing.
	 */
	private void goBack()
	{
		if(fromLogin == true)
		{
			if(exitPrompted == false)
			{
				exitPrompted = true;
				ToastUtil.showExitDialog(this);
			}
		}
		else
		{
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first down event of a back press is handled; repeats from a held key go to the
		// superclass. Returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds the sport-type edit request, attaches a callback keyed by the request's action that
	 * shows a progress dialog and errors, and sends it.
	 */
	private void submitSportTypes(ArrayList<Integer> sportTypeIds)
	{
		SendUserEditEditUserSportType sendUserEditEditUserSportType = new SendUserEditEditUserSportType();
		sendUserEditEditUserSportType.setSportTypeIds(sportTypeIds);
		
		ResponseCallback responseCallback = new SportTypeSaveCallback3(this,sendUserEditEditUserSportType.action);
		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);
		
		HttpRequestUtil.send(this, sendUserEditEditUserSportType, responseCallback);
	}
}
