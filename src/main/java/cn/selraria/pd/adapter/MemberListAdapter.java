/*
 * Lists club members in a pull-to-refresh list. Each row shows an avatar, a name and a button
 * whose label and action follow the member's applyType. A refresh resends the request held by the
 * stored callback. The adapter also serves as AddFriendDialog's AddFrendCallBack, so a successful
 * add marks that member as added and redraws the list.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 成员列表adapter
 */
public class MemberListAdapter extends PullToRefreshListAdapter<UserInfoVo> implements AddFrendCallBack{
	
	/**
	 * Supplies both the request and its reply handler for refreshes. While it is null, a refresh
	 * sends nothing.
	 */
	private ResponseCallback callback;
	
	/**
	 * Plain flag read by addHeaderRemind and written by setPending; it is false until set.
	 */
	private boolean pending = false;
	
	
	AddFriendDialog friendHelper;

	public MemberListAdapter(Context context,PullToRefreshListView list,LayoutInflater inflater) {
		super(context,list,inflater);
		this.inflater=inflater;
		// This adapter is passed to AddFriendDialog as its AddFrendCallBack.
		friendHelper = new AddFriendDialog(context,this);
	}

	@Override
	public View getItemView(int position,View convertView){
		UserInfoVo currentVo = getItems().get(position);
		MemberViewHolder holder;
		// New views get a holder stored in their tag, and recycled views reuse it. Every field
		// below must therefore be reset on each bind.
		if(convertView == null){
			holder = new MemberViewHolder();
			convertView = inflater.inflate(R.layout.club_detail_members_item,null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.item_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			holder.friendButton = (Button) convertView.findViewById(R.id.item_frend);
			holder.createMark = (ImageView) convertView.findViewById(R.id.item_create_mark);
			convertView.setTag(holder);
		}else{
			holder = (MemberViewHolder) convertView.getTag();
		}
		// Always hidden here, which also clears it on recycled rows.
		holder.createMark.setVisibility(View.GONE);
		
		// applyType 0 offers adding, with a listener for this position. 1 shows the member as
		// added, with no listener. Any other value offers chat. Listeners are replaced on every
		// bind, so a recycled row never keeps another position's action.
		if(currentVo.getApplyType() == 0){//没加
			holder.friendButton.setText("加好友");
			holder.friendButton.setBackgroundResource(R.drawable.btn_message_add);
			holder.friendButton.setOnClickListener(new UserItemClickListener(this, position));
		}else if(currentVo.getApplyType() == 1){//已加
			holder.friendButton.setText("已加");
			holder.friendButton.setBackgroundResource(R.drawable.icon_message_add_friend_defalut);
			holder.friendButton.setOnClickListener(null);
		}else{
			holder.friendButton.setText("聊天");
			holder.friendButton.setBackgroundResource(R.drawable.btn_club_memeber_quit);
			holder.friendButton.setOnClickListener(new ChatClickListener(this, position));
		}
		ToastUtil.displayImage(context, holder.headImage, ApiUrls.getSmallHeadUrl(currentVo.getHeadUrl()));
		holder.nameView.setText(currentVo.getNickName());
		// The whole row opens the member's card through a listener tied to this position.
		convertView.setOnClickListener(new UserCardClickListener(this, position));
		return convertView;
	}
	
	
	
	class MemberViewHolder{
		ImageView headImage;
		TextView nameView;
		Button friendButton;
		ImageView createMark;
	}

	@Override
	public View createEmptyView() {
		return getInflater().inflate(R.layout.personal_search_friend_emputy_view, null);
	}
	
	@Override
	public void onRefreshStart() {
		super.onRefreshStart();
		// The request is sent only when a callback with a request has been set. It goes through
		// HttpRequestUtil, and the same callback handles the reply.
		if(callback != null && callback.getRequest() != null){
			HttpRequestUtil.send(context,callback.getRequest(), callback);
		}
	}

	public ResponseCallback getCallback() {
		return callback;
	}

	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

	public boolean addHeaderRemind() {
		return pending;
	}

	public void setPending(boolean pending){
		this.pending = pending;
	}

	@Override
	public void addSuccess(long userId) {
		//列表中该成员改为我已加
		List<UserInfoVo> users = getItems();
		// Stops at the first member with that id. With no match, nothing changes and the list is
		// not redrawn. For example, id 7 at index 2 gets applyType 1 and shows 已加 on its next
		// bind.
		for(int i=0;i<users.size();i++){
			if(users.get(i).getUserId() == userId){
				users.get(i).setApplyType(1);
				notifyDataSetChanged();
				break;
			}
		}
	}
}
