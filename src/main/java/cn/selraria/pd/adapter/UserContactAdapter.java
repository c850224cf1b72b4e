/*
 * Binds a list of users to rows that show a nickname and a small avatar loaded from the head URL.
 * Tapping an avatar opens that user's profile. The list passed to the constructor backs the
 * ArrayAdapter, and a separate copy is kept in allUsers. Items are read through getUser, which
 * casts the item from the superclass.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserContactAdapter extends ArrayAdapter {
    private static final String TAG = "ContactAdapter";
    private int resourceId;
    private Context context;
    /**
     * The same list object handed to the superclass, so both see the same entries.
     */
    List<UserInfoVo> users;
    /**
     * A snapshot taken at construction. Later changes to users are not reflected here.
     */
    List<UserInfoVo> allUsers;
    List<String> names;
    private LayoutInflater inflater;

    private static class ViewHolder {
        ImageView avatar;
        TextView nameView;
    }

    public UserContactAdapter(Context context, int resource, List users) {
        super(context, resource, users);
        this.context = context;
        resourceId = resource;
        this.users = users;
        allUsers = new ArrayList<UserInfoVo>();
        allUsers.addAll(users);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            holder = new ViewHolder();
            view = inflater.inflate(resourceId, null);
            holder.avatar = (ImageView) view.findViewById(R.id.item_head);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserInfoVo user = getUser(position);
        if (user == null) {
            Log.d(TAG, "" + position);
        }
        String name = user.getNickName();
        String headUrl = user.getHeadUrl();
        holder.nameView.setText(name);
        // The head URL is turned into a small-avatar URL before ToastUtil loads it into the image
        // view.
        ToastUtil.displayImage(getContext(), holder.avatar, ApiUrls.getSmallHeadUrl(headUrl));

        // A new listener on each bind fixes which position an avatar tap refers to.
        holder.avatar.setOnClickListener(new UserContactClickListener(this, position));
        return view;
    }

    public UserInfoVo getUser(int position) {
        return (UserInfoVo) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
