/*
 * A list adapter that shows contacts, each row with a nickname, a small head image and an invite
 * button. The constructor decodes the share icon drawable and saves it once to a temp file, so
 * every invite can attach that file. Rows are recycled through a ContactViewHolder kept in the row
 * view's tag. addFriends appends contacts and clearFriends empties the list, and each of them
 * calls notifyDataSetChanged. InviteClickListener reads the friends list by row position to get
 * the number to text.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.zendavan.base.domain.vo.user.MobileUserInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ContactFriendAdapter extends BaseAdapter {
	
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Backing list, also read by InviteClickListener at the row position, so it must not shrink
	 * between binding a row and clicking its button without a refresh.
	 */
	ArrayList<MobileUserInfo> friends = new ArrayList<MobileUserInfo>();
	ShareHelper shareHelper;
	File shareIconFile;
	
	/**
	 * Stored with setTag on the inflated row so a recycled row can skip the findViewById lookups.
	 */
	class ContactViewHolder {
		ImageView headImage;
		TextView nickName;
		LinearLayout btnInvite;
		TextView btnText;
		TextView label;
	}

	public ContactFriendAdapter(Activity paramActivity) {
		activity = paramActivity;
		inflater = LayoutInflater.from(activity);
		shareHelper = new ShareHelper(activity);
		
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_shar);
		// The icon file is written once for each adapter instance and reused by every SMS share
		// from any row.
		shareIconFile = ToastUtil.saveBitmap(activity, ToastUtil.getTempLargeHeadFileName(activity, "contact_shar"), icon);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return friends.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		// The item id is simply the position.
		return paramInt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
		final MobileUserInfo data = friends.get(position);
		ContactViewHolder localItemViewHodler;
		if (convertView == null) {
			localItemViewHodler = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.adapter_contact_friend, null);
			localItemViewHodler.headImage = ((ImageView) convertView.findViewById(R.id.item_head));
			localItemViewHodler.nickName = ((TextView) convertView.findViewById(R.id.item_nick_name));
			localItemViewHodler.btnInvite = ((LinearLayout) convertView.findViewById(R.id.item_btn));
			localItemViewHodler.btnText = ((TextView) convertView .findViewById(R.id.item_btn_txt));
			convertView.setTag(localItemViewHodler);
		}else {
			localItemViewHodler = (ContactViewHolder) convertView.getTag();
		}
		localItemViewHodler.nickName.setText(data.getMobileNickName());
		ToastUtil.displayImage(activity, localItemViewHodler.headImage, ApiUrls.getSmallHeadUrl(data.getHeadUrl()));
		// A fresh listener is attached on every bind, so a recycled row invites the contact now at
		// its position rather than the one it was first built for.
		localItemViewHodler.btnInvite.setOnClickListener(new InviteClickListener(this, position));
		return convertView;
	}
	
	public void addFriends(ArrayList<MobileUserInfo> paramArrayList) {
		// A null or empty list returns at once, and no refresh is triggered.
		if ((paramArrayList == null) || (paramArrayList.isEmpty())) {
			return;
		}
		friends.addAll(paramArrayList);
		notifyDataSetChanged();
	}

	public void clearFriends() {
		friends.clear();
		notifyDataSetChanged();
	}
}
