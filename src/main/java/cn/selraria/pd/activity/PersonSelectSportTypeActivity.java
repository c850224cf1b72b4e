/*
 * Shows a grid of checkable sport icons built from a fixed id-to-name table, and submits the
 * chosen sport ids. create() turns each SPORT_TYPES entry into a SportTypeItem and passes the list
 * to SportTypeAdapter. It also wires the back and submit buttons to one shared click listener.
 * Each grid cell gets a check listener tied to the item it shows. submitSportTypes() sends a given
 * list of ids with a callback set to show a dialog and errors. The back key and close() both just
 * finish the screen.
 */
package cn.selraria.pd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.easemob.chatuidemo.activity.HXLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonSelectSportTypeActivity extends BaseActivity {
	/**
	 * Ids 1 to 6 map to sport names. getIconResource switches on the same ids, so a new sport
	 * needs an entry here and a case there.
	 */
	@SuppressLint("UseSparseArrays")
	public final static HashMap<Integer, String> SPORT_TYPES = new HashMap<Integer, String>();

	static {
		SPORT_TYPES.put(3,  "足球");
		SPORT_TYPES.put(2, "篮球");
		SPORT_TYPES.put(6, "羽毛球");
		SPORT_TYPES.put(5, "网球");
		SPORT_TYPES.put(1, "跑步");
		SPORT_TYPES.put(4, "综合");
	}
    public final static String[] SPORT_NAMES = {"足球","篮球", "羽毛球", "网球", "跑步", "综合"};
    static int SPORT_REQUEST_CODE = 0x1000;
    SportTypeAdapter sportAdapter;

    private ArrayList<SportTypeItem> sportTypes = new ArrayList<SportTypeItem>();
    View.OnClickListener clickListener=new SportTypeClickListener(this);
    Handler handler=new SportTypeResultHandler(this);
    private HXLoginUtil chatConnectionHelper;

    @Override
    public void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_like);

        ((Button) findViewById(R.id.topbar_left)).setOnClickListener(clickListener);

        // HashMap does not keep insertion order, so the grid follows the map's iteration order,
        // not the order of the put calls above.
        for(Map.Entry<Integer, String> entry :SPORT_TYPES.entrySet()){
            SportTypeItem item = new SportTypeItem(entry.getKey(), entry.getValue());
            sportTypes.add(item);
        }
        GridView gridview = (GridView) findViewById(R.id.gridview);
        sportAdapter = new SportTypeAdapter(this, sportTypes);
        gridview.setAdapter(sportAdapter);
        ((Button) findViewById(R.id.submit)).setOnClickListener(clickListener);

    }
    @Override
	protected void onResume() {
    	super.onResume();
		// onResume() is called only when chatConnectionHelper has been set.
		if (null != chatConnectionHelper){
		chatConnectionHelper.onResume();}
	}

    final void submitSportTypes(ArrayList<Integer> sportIds){
        SendUserEditEditUserSportType sendUserEditSportType = new SendUserEditEditUserSportType();
        sendUserEditSportType.setSportTypeIds(sportIds);
        // The callback gets the request's action code, and the two setters below are applied
        // before the send.
        ResponseCallback responseCallback=new SportTypeSaveCallback2(this, sendUserEditSportType.action);
        responseCallback.setShowDialog(true);
        responseCallback.setShowError(true);
        HttpRequestUtil.send(this, sendUserEditSportType, responseCallback);

    }

    final void close(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, is consumed here. Repeats from a held
        // key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity's own list, not a copy, so getItems() and sportTypes refer to the same
     * items.
     */
    class SportTypeAdapter extends BaseAdapter {
        private ArrayList<SportTypeItem> items = null;
        private LayoutInflater inflater;

        public SportTypeAdapter(Context context, ArrayList<SportTypeItem> items) {
            this.items = items;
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
            // The position is used as the id, so ids follow the grid order, not the sport ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SportTypeItem item = items.get(position);

            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse. Reused rows get their
            // check box back from the ViewHolder tag, which avoids another findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.choice_like_item, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.choice_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The background and the listener are set again on every bind, so a reused check box
            // reports to the item it now shows.
            holder.checkBox.setBackgroundResource(getIconResource(item.getId()));

            holder.checkBox.setOnCheckedChangeListener(new SportTypeCheckListener(this, item));

            return convertView;
        }

        public ArrayList<SportTypeItem> getItems() {
            return items;
        }

        /**
         * Maps sport ids 1 to 6 to their icons. Any other id returns 0.
         */
        private int getIconResource(int id) {
            int s = 0;
            switch (id) {
                case 1:
                    s = R.drawable.choice_like_run;
                    break;
                case 2:
                    s = R.drawable.choice_like_basket_ball;
                    break;
                case 3:
                    s = R.drawable.choice_like_foot_ball;
                    break;
                case 4:
                    s = R.drawable.choice_like_other;
                    break;
                case 5:
                    s = R.drawable.choice_like_tennis;
                    break;
                case 6:
                    s = R.drawable.choice_like_badminton;
                    break;
                default:
                    break;
            }
            return s;
        }

        class ViewHolder {
            public CheckBox checkBox;
        }
    }
}
