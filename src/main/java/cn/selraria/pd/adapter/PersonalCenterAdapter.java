/*
 * Lists personal-centre entries, each with an icon, a name, a tip and optional badge text. A tap
 * on an entry opens the matching screen. getView stores each entry's tag number on its container
 * and attaches one shared ItemClickForwarder, which parses that number and calls
 * performItemAction. Entries arrive through addItems, which appends and redraws, or through
 * setItems, which replaces the list without redrawing.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.FriendListener;
import cn.zendavan.base.domain.vo.user.PersonalData;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.AccountActivity;
import cn.selraria.pd.activity.FriendListActivity;
import cn.selraria.pd.activity.GroundActivity;
import cn.selraria.pd.activity.MyDynamicActivity;
import cn.selraria.pd.activity.OccupationActivity;
import cn.selraria.pd.activity.PersonalBingPhoneActivity;
import cn.selraria.pd.activity.PersonalCenterClubActivity;
import cn.selraria.pd.activity.SprotScoreActivity;

import java.util.ArrayList;

public class PersonalCenterAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until items are added.
     */
    private ArrayList<PersonalData> items = new ArrayList<PersonalData>();
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * User id sent as an extra to the club and score screens.
     */
    private long userId;
    /**
     * One forwarder is shared by every row. The tapped row is identified by its container's tag,
     * not by the listener.
     */
    View.OnClickListener itemClickListener = new ItemClickForwarder(this);
    private FriendListener listener;

    public PersonalCenterAdapter(Activity activity, long userId) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PersonalData data = items.get(i);
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_personal_center_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.item_img);
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.tip = (TextView) view.findViewById(R.id.item_tip);
            holder.container = (LinearLayout) view.findViewById(R.id.id_item_view);
            holder.noc = (TextView) view.findViewById(R.id.item_noc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.icon.setBackgroundResource(data.getDrawId());
        holder.name.setText(data.getName());
        holder.tip.setText(data.getTip());
        // The tag is the action number that ItemClickForwarder reads back. For example, an entry
        // with tag 4 opens the score screen with user_id set.
        holder.container.setTag(data.getTag());
        holder.container.setOnClickListener(itemClickListener);
        // The badge is hidden when its text is null or empty and shown otherwise. Both branches
        // set visibility because row views are recycled.
        if (TextUtils.isEmpty(data.getNoc())) {
            holder.noc.setVisibility(View.GONE);
        } else {
            holder.noc.setVisibility(View.VISIBLE);
            holder.noc.setText(data.getNoc());
        }
        return view;
    }

    /**
     * Maps an action number to a screen. Numbers 1, 2 and 4 start for a result with request code
     * 4097, and 2 and 4 also send userId, under user_info and user_id. Numbers 3 and 5 to 8 start
     * their screens plainly, and any other number does nothing.
     */
    void performItemAction(int pos) {
        switch (pos) {
            case 1: { // 我的动态
                Intent intent = new Intent(this.activity, MyDynamicActivity.class);
                this.activity.startActivityForResult(intent, 4097);
                break;
            }
            case 2: { // 我的社团
                Intent intent = new Intent(this.activity, PersonalCenterClubActivity.class);
                intent.putExtra("user_info", userId);
                this.activity.startActivityForResult(intent, 4097);
                break;
            }
            case 3: {
                startActivityOf(FriendListActivity.class);
                break;
            }
            case 4: { // 成绩分析
                Intent intent = new Intent(this.activity, SprotScoreActivity.class);
                intent.putExtra("user_id", userId);
                this.activity.startActivityForResult(intent, 4097);
                break;
            }
            case 5: {
                startActivityOf(GroundActivity.class);
                break;
            }
            case 6: {
                startActivityOf(PersonalBingPhoneActivity.class);
                break;
            }
            case 7: {
                startActivityOf(AccountActivity.class);
                break;
            }
            case 8: {
                startActivityOf(OccupationActivity.class);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Starts the given screen with no extras and without asking for a result.
     */
    private void startActivityOf(Class activityClass) {
        Intent intent = new Intent(this.activity, activityClass);
        this.activity.startActivity(intent);
    }

    private void notifyListener(int pos) {
        if (listener != null) {
            listener.onTabSelected(pos);
        }
    }

    /**
     * Null or empty input is ignored and no redraw happens. Otherwise entries are added after the
     * existing ones, so passing the same list twice shows it twice.
     */
    public void addItems(ArrayList<PersonalData> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public ArrayList<PersonalData> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must trigger
     * a redraw. The adapter then shares the caller's list.
     */
    public void setItems(ArrayList<PersonalData> items) {
        this.items = items;
    }

    public FriendListener getListener() {
        return listener;
    }

    public void setListener(FriendListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView tip;
        LinearLayout container;
        TextView noc;
    }
}
