/*
 * Renders user search results as rows with an avatar, a nickname and one action button. The button
 * depends on each user's apply type: it can open an add-friend dialog, show a disabled "already
 * added" state, or open a chat. The adapter passes itself to its AddFriendDialog, so a successful
 * request returns through addSuccess, which marks that row as added and redraws the list. A
 * pull-down resends the request stored in the listener, and the listener delivers the new data.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.selraria.pd.remote.URLRecord;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.RefreshListViewAdapter;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 查找用户适配器
 */
public class AddFriendAdapter extends RefreshListViewAdapter<UserInfoVo> implements
		AddFrendCallBack {

	// 数据加载监听
	private XUtilsCallBackListener listener;
	private boolean isAdd = false;
	private Context mContext;
	private AddFriendDialog addFriendDialog;

	public AddFriendAdapter(Context ctx, PullToRefreshListView refreshView,
			LayoutInflater inflater) {
		super(ctx, refreshView, inflater);
		mContext = ctx;
		this.inflater = inflater;
		// The dialog gets this adapter as its AddFrendCallBack, which is how addSuccess below gets
		// invoked after a request succeeds.
		addFriendDialog = new AddFriendDialog(ctx, this);
	}

	@Override
	public View getView(final int position, View view) {
		UserInfoVo info = getData().get(position);
		ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.club_detail_members_item, null);
			hodler.head = (ImageView) view.findViewById(R.id.item_head);
			hodler.name = (TextView) view.findViewById(R.id.item_name);
			hodler.button = (Button) view.findViewById(R.id.item_frend);
			hodler.mark = (ImageView) view
					.findViewById(R.id.item_create_mark);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		// This list never shows the creator mark, so it is hidden on every bind, including
		// recycled rows.
		hodler.mark.setVisibility(View.GONE);
		if (info.getApplyType() == 0) {
			hodler.button.setText("加好友");
			hodler.button.setBackgroundResource(R.drawable.btn_message_add);
			hodler.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The user id is read from the data when the button is clicked, not when the
					// row is bound, so it reflects the list contents at click time.
					long userId = getData().get(position).getUserId();
					addFriendDialog.showAddDialog(userId);
				}
			});
		} else if (info.getApplyType() == 1) {
			hodler.button.setText("已加");
			hodler.button.setBackgroundResource(R.drawable.icon_message_add_friend_defalut);
			// Recycled rows may still hold an add or chat listener from an earlier binding, so it
			// is cleared explicitly here.
			hodler.button.setOnClickListener(null);
		} else {
			hodler.button.setText("聊天");
			hodler.button.setBackgroundResource(R.drawable.btn_club_memeber_quit);
			hodler.button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Any apply type other than 0 or 1 falls into this chat branch, which passes
					// the user's chat account name and nickname to ChatActivity.
					UserInfoVo info = getData().get(position);
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("chatType", 1);
					intent.putExtra("userId",info.getHxUserName());
					intent.putExtra("userName",info.getNickName());
					mContext.startActivity(intent);
				}
			});
		}
		ToastUtil.displayImage(mContext, hodler.head,
				URLRecord.getHeaderPicUrl(info.getHeadUrl()));
		hodler.name.setText(info.getNickName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking your own row does nothing; the row's user id is compared with the
				// locally stored user's id before the profile card opens.
				if (getItem(position).getUserId() != UserInfoStore
						.getInstance().loadLocalUserInfo(mContext).userId) {
					ToastUtil.startCustomCenter(getContext(),
							getItem(position));
				}
			}
		});
		return view;
	}

	// 为数据为空的listview 填充控件
	@Override
	public View getEmptyView() {
		View emputyView = getInflater().inflate(
				R.layout.personal_search_friend_emputy_view, null);
		return emputyView;
	}

	// 下拉加载刷新
	@Override
	public void onPullDownToRefresh() {
		super.onPullDownToRefresh();
		// Without a listener or a stored request, a pull-down only runs the base class's refresh
		// handling and sends no request.
		if (listener != null && listener.getSend() != null) {
			XUtilsHttpUtil.doPostHttpRequest(mContext, listener.getSend(),
					listener);
		}
	}

	public XUtilsCallBackListener getListener() {
		return listener;
	}

	public void setListener(XUtilsCallBackListener listener) {
		this.listener = listener;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	//填充控件
	class ViewHodler {
		ImageView head;
		TextView name;
		Button button;
		ImageView mark;
	}

	@Override
	public void addSuccess(long userId) {
		List<UserInfoVo> infos = getData();
		// Only the first row whose id matches is updated, and then the loop stops; if no row
		// matches, the list is not redrawn.
		for (int i=0;i<infos.size();i++) {
			if (infos.get(i).getUserId() == userId) {
				infos.get(i).setApplyType(1);
				notifyDataSetChanged();
				break;
			}
		}
	}
}
