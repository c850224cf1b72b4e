/*
 * Lists contacts in three row kinds chosen by each MobileUserInfo's type: contact rows, a contacts
 * title row and a people-you-may-know title row. Contact rows show name, nickname, head image and
 * a button whose state follows isFriend: hidden when already friends, an add button, or a disabled
 * pending state. The add button goes through AddFriendDialog, built with this adapter as its
 * AddFrendCallBack, and addSuccess then marks the user as pending. Contacts only grow through
 * addContacts and empty through clearContacts, and both refresh the list.
 */
package cn.selraria.pd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.zendavan.base.domain.vo.user.MobileUserInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class FriendContactAdapter extends BaseAdapter implements AddFrendCallBack {
    Context context;

    private LayoutInflater inflater;

    /**
     * Shared with the click listeners in this package, which read contacts by position or hold one
     * contact.
     */
    ArrayList<MobileUserInfo> contacts = new ArrayList<MobileUserInfo>();

    /**
     * Created with this adapter as its callback, so it can report back through addSuccess.
     */
    AddFriendDialog helper;

    public FriendContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        helper = new AddFriendDialog(context, this);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must stay equal to the number of values getItemViewType can return, here 0, 1 and 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0, 1 and 2 map to themselves; any other type falls back to 0, a contact row, so
        // the value stays inside the view type count.
        return contacts.get(position).getType() == 0 ? 0 : contacts.get(position).getType() == 1 ? 1 : contacts.get(position).getType() == 2 ? 2 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MobileUserInfo info = contacts.get(position);
        final int type = getItemViewType(position);
        ContactViewHolder holder;
        // ListView only hands back a recycled view of the same view type, so the holder's type
        // matches the row being bound.
        if (convertView == null) {
            holder = new ContactViewHolder();
            // Contact rows keep holder.type at its default 0 and fill all child views; title rows
            // cache no child views.
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.adapter_contact_friend, null);
                    holder.head = (ImageView) convertView.findViewById(R.id.item_head);
                    holder.nickName = (TextView) convertView.findViewById(R.id.item_nick_name);
                    holder.name = (TextView) convertView.findViewById(R.id.item_name);
                    holder.btn = (LinearLayout) convertView.findViewById(R.id.item_btn);
                    holder.btnText = (TextView) convertView.findViewById(R.id.item_btn_txt);
                    break;
                case 1:
                    holder.type = 1;
                    convertView = inflater.inflate(R.layout.adapter_add_friend_contact_title, null);
                    break;
                case 2:
                    holder.type = 2;
                    convertView = inflater.inflate(R.layout.adapter_add_friend_like_title, null);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Dispatches on the holder's type: contact rows are bound, type 1 rows open the invite
        // screen, type 2 rows get no click handling.
        switch (holder.type) {
            case 0:
                convertView = bindContact(convertView, info, inflater, holder, position);
                break;
            case 1:
                convertView.setOnClickListener(new ContactInviteClickListener(this));

                break;
        }

        return convertView;
    }

    /**
     * Fills a contact row and sets its button from isFriend: 1 hides it, 0 shows a clickable add
     * button, 2 shows a disabled pending button. Any other value leaves the button as the recycled
     * row had it.
     */
    private View bindContact(View convertView, MobileUserInfo info, LayoutInflater inflater, ContactViewHolder holder, int position) {
        holder.nickName.setText(info.getUserName());
        // Hides the second name line when there is no mobile nickname, and shows it again when a
        // recycled row needs it.
        if (TextUtils.isEmpty(info.getMobileNickName())) {
            holder.name.setVisibility(View.GONE);
        } else {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(info.getMobileNickName());
        }
        ToastUtil.displayImage(context, holder.head, ApiUrls.getSmallHeadUrl(info.getHeadUrl()));
        if (info.getIsFriend() == 1) {
            holder.btn.setVisibility(View.GONE);
        } else if (info.getIsFriend() == 0) {
            holder.btn.setVisibility(View.VISIBLE);
            holder.btnText.setText("加好友");
            holder.btn.setBackgroundResource(R.drawable.add_friend_btn);
            // Clickable and focusable are set back to true because a recycled row may have been
            // disabled by the pending branch.
            holder.btn.setOnClickListener(new AddFriendClickListener(this, position));
            holder.btn.setClickable(true);
            holder.btn.setFocusable(true);
        } else if (info.getIsFriend() == 2) {
            holder.btn.setVisibility(View.VISIBLE);
            holder.btnText.setText("申请中");
            holder.btn.setBackgroundResource(R.drawable.icon_add_friend_nomal);
            holder.btn.setClickable(false);
            holder.btn.setFocusable(false);
        }

        // Tapping anywhere else on the row opens that contact's profile.
        convertView.setOnClickListener(new ContactProfileClickListener(this, info));
        return convertView;
    }

    /**
     * Null or empty input is ignored and causes no redraw.
     */
    public void addContacts(ArrayList<MobileUserInfo> contact) {
        if (contact != null && !contact.isEmpty()) {
            contacts.addAll(contact);
            notifyDataSetChanged();
        }
    }

    public void clearContacts() {
        contacts.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every contact whose id matches as pending (2), so its button switches to the disabled
     * state on the next redraw.
     */
    @Override
    public void addSuccess(long userId) {
        for (int i = 0; i < contacts.size(); i++) {
            // getUserId returns a boxed value; the null check comes first because comparing it
            // with the primitive userId unboxes it, and a null would throw NullPointerException.
            if (contacts.get(i).getUserId() != null && contacts.get(i).getUserId()== userId) {
                contacts.get(i).setIsFriend(2);
            }
        }
        notifyDataSetChanged();
    }

    class ContactViewHolder {
        int type;
        ImageView head;
        TextView name;
        TextView nickName;
        LinearLayout btn;
        TextView btnText;
    }
}
