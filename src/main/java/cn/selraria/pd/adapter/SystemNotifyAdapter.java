/*
 * Shows system notification chat messages as a list, choosing each row's look from the message's
 * pushModule and pushFunction attributes. A row is either a friend request with an accept button,
 * a club join request with an agree button, or any other message whose avatar opens club detail.
 * The package's listeners and callbacks share these fields. A tap clears accepting or joining and
 * calls acceptFriendApply or agreeClubApply. The callback then rewrites the message, puts it back
 * into messages, refreshes the list, tells the listener and sets the flag true again.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.club.MessageContentInfo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendAgreeFriend;
import cn.selraria.pd.remote.request.SendClubGetClubInfo;
import cn.selraria.pd.remote.request.SendClubUserAgreeClub;
import cn.selraria.pd.remote.request.SendUserGetHomePage;
import cn.selraria.pd.remote.request.SendUserGetUserInfo;
import cn.selraria.pd.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.HashMap;
import java.util.List;

/**
 * 通知列表Adapter
 */

public class SystemNotifyAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list, held by reference. The callbacks replace entries in it by position, and
     * getCount reads its size directly.
     */
    List<EMMessage> messages;
    private LayoutInflater inflater;
    /**
     * Told through onDataChanged after an accepted friend request or an agreed club request
     * changes a message.
     */
    ClubMemberCallback listener;

    /**
     * True when no accept-friend request is in flight. AcceptFriendClickListener clears it and
     * FriendApplyCallback restores it.
     */
    boolean accepting = true;
    /**
     * The same guard for the club agree button, cleared by AgreeClubClickListener and restored by
     * JoinClubCallback.
     */
    boolean joining = true;

    /**
     * Latest user info per user, keyed by the user id as a decimal string; for example, user 42 is
     * stored under "42". Entries are added by UserInfoCallback and are never removed here.
     */
    HashMap<String, UserInfoVo> userCache = new HashMap<String, UserInfoVo>();

    public SystemNotifyAdapter(Context context, List<EMMessage> messages, ClubMemberCallback listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表项
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = messages.get(position);
        SystemNotifyViewHolder holder;
        if (convertView == null) {
            //新增一个维护View
            holder = new SystemNotifyViewHolder();
            convertView = inflater.inflate(R.layout.system_notifi_item, null);
            //用户头像
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_img);
            //用户姓名/俱乐部名称
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            //消息提示内容
            holder.tipView = (TextView) convertView.findViewById(R.id.item_tip);
            //消息按钮
            holder.actionButton = (Button) convertView.findViewById(R.id.item_btn);
            //列表项布局
            holder.rowLayout = convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            //复用VIEW不需要重新创建
            holder = (SystemNotifyViewHolder) convertView.getTag();
        }

        // Any exception while reading attributes or parsing content is caught so that one message
        // cannot break the list. The row is cleared first, so a partial bind shows no data from
        // another message.
        holder.nameView.setText("");
        holder.tipView.setText("");
        holder.avatar.setImageDrawable(null);
        holder.avatar.setOnClickListener(null);
        holder.rowLayout.setOnClickListener(null);
        holder.actionButton.setVisibility(View.GONE);
        holder.actionButton.setOnClickListener(null);
        try {
            bindMessage(message, holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 绑定消息
     */
    private void bindMessage(final EMMessage message, SystemNotifyViewHolder holder, final int position) throws Exception {

        //获取消息模块类型
        String pushModule = message.getStringAttribute("pushModule");
        //获取消息功能类型
        String pushFunction = message.getStringAttribute("pushFunction");

        //按钮/文字状态展示
        holder.actionButton.setVisibility(View.GONE);
        // Clickable and focusable are reset here because a recycled row may have held an accept or
        // agree button. The branches below turn them back on only for pending requests.
        holder.actionButton.setClickable(false);
        holder.actionButton.setFocusable(false);
        // The module and function pair picks the branch. Any pair other than the two request types
        // falls through to the last branch.
        if (pushModule.equals("friendPush") && pushFunction.equals("newFriendApply")) {
            //好友申请
            final UserInfoVo user = JSON.parseObject(message.getStringAttribute("content"), UserInfoVo.class);

            UserInfoVo user2;
            // A cached entry is used in place of the copy in the message. Without one, a fetch is
            // started and the message copy is shown until UserInfoCallback caches the reply and
            // rebinds the list. Every bind of an uncached user starts another fetch until a reply
            // arrives.
            if (userCache.containsKey(user.getUserId() + "")) {
                user2 = userCache.get(user.getUserId() + "");
            } else {
                fetchUserInfo(user.getUserId());
                user2 = user;
            }
            ToastUtil.displayImage(context, holder.avatar, ApiUrls.getSmallHeadUrl(user2.getHeadUrl()));
            holder.nameView.setText(user2.getNickName());
            if (pushFunction.equals("newFriendApply")) {
                // An apply type below 2 means the request is still open, so the button accepts it.
                // FriendApplyCallback sets the type to 2 once the request is accepted, and the row
                // then shows the added label with no click handler.
                if (user2.getApplyType() < 2) {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.setBackgroundResource(R.drawable.index_btn_report);
                    holder.actionButton.setText("接受");
                    holder.actionButton.setClickable(true);
                    holder.actionButton.setFocusable(true);
                    // The listener reads the user from this tag, so it gets the cached copy when
                    // one exists.
                    holder.actionButton.setTag(user2);
                    holder.actionButton.setOnClickListener(new AcceptFriendClickListener(this, message, position));
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.setBackgroundResource(R.drawable.index_dynamic_btn_nomal);
                    holder.actionButton.setText("已加");
                }

                holder.rowLayout.setTag(user2);
                holder.rowLayout.setOnClickListener(new FriendItemClickListener(this));

                holder.avatar.setTag(user2);
                holder.avatar.setOnClickListener(new UserAvatarClickListener(this));
            }
        } else if (pushModule.equals("clubPush") && pushFunction.equals("applyjoinClub")) {
            // The button is visible in both states of a club request: agree while pending, and the
            // added label once agreed.
            holder.actionButton.setVisibility(View.VISIBLE);

            MessageContentInfo info = JSON.parseObject(message.getStringAttribute("content"), MessageContentInfo.class);
            //加载头像
            ToastUtil.loadClubHead(context, holder.avatar, ApiUrls.getSmallHeadUrl(info.getPicture()));
            // The avatar tag is the applicant's user id. UserHomeClickListener parses it back to a
            // long to open that user's home page.
            holder.avatar.setTag(info.getUserId());
            holder.avatar.setOnClickListener(new UserHomeClickListener(this));
            //填充名称
            holder.nameView.setText(info.getName());
            //加入俱乐部
            if (info.isAgress()) {
                holder.actionButton.setText("已加");
                holder.actionButton.setBackgroundResource(R.drawable.index_dynamic_btn_nomal);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setBackgroundResource(R.drawable.index_btn_report);
                holder.actionButton.setText("同意");
                holder.actionButton.setClickable(true);
                holder.actionButton.setFocusable(true);

                holder.actionButton.setTag(info);
                holder.actionButton.setOnClickListener(new AgreeClubClickListener(this, message, position));
            }
        } else {
            // Any other notification is shown with no action button. Tapping the avatar opens club
            // detail, unless ClubInfoClickListener skips the row by its name.
            MessageContentInfo info = JSON.parseObject(message.getStringAttribute("content"), MessageContentInfo.class);

            ToastUtil.loadHead(context, holder.avatar, ApiUrls.getSmallHeadUrl(info.getPicture()), 4099);
            holder.nameView.setText(info.getName());

            holder.avatar.setTag(info);
            holder.avatar.setOnClickListener(new ClubInfoClickListener(this));
        }
        // The tip text comes from the message body, which is cast to a text body. If this fails,
        // getView catches the exception after the name and avatar have already been set.
        TextMessageBody body = (TextMessageBody) message.getBody();
        String content = body.getMessage();
        holder.tipView.setText(content);
    }

    /**
     * 获取用户的详细信息
     */
    private void fetchUserInfo(long userId) {
        // Returns nothing. The result arrives only through UserInfoCallback, which fills userCache
        // and refreshes the list.
        SendUserGetUserInfo info = new SendUserGetUserInfo();
        info.setUserId(userId);
        ResponseCallback callback = new UserInfoCallback(this, info.action);
        HttpRequestUtil.send(context, info, callback);
    }

    /**
     * 打开用户中心
     */
    final void openUserHome(long userId) {
        SendUserGetHomePage request = new SendUserGetHomePage();
        request.setQryUserId(userId);

        ResponseCallback callback = new UserHomeCallback(this, request.action);
        // A progress dialog and any error are shown. On success, UserHomeCallback opens the user's
        // center page.
        callback.setShowDialog(true);
        callback.setShowError(true);

        HttpRequestUtil.send(context, request, callback);
    }

    /**
     * 打开俱乐部Detail
     */
    final void openClubDetail(long clubId) {
        SendClubGetClubInfo request = new SendClubGetClubInfo();
        request.setClubId(clubId);

        ResponseCallback callback = new ClubDetailCallback(this, request.action);
        callback.setShowDialog(true);
        callback.setShowError(true);

        HttpRequestUtil.send(context, request, callback);
    }

    /**
     * 接受好友申请
     */
    void acceptFriendApply(EMMessage message, UserInfoVo user, int position) {
        SendAgreeFriend request = new SendAgreeFriend();
        request.setDealType(2);
        request.setToUserId(user.getUserId());

        // The callback receives the message and position so that it can rewrite that same row once
        // the server accepts the request.
        ResponseCallback cb = new FriendApplyCallback(this, request.action, user, message, position);
        cb.setShowDialog(true);
        cb.setShowError(true);

        HttpRequestUtil.send(context, request, cb);
    }

    /**
     * 同意加入俱乐部
     */
    void agreeClubApply(EMMessage message, MessageContentInfo info, int position) throws Exception {
        // Declared to throw so that AgreeClubClickListener can catch a failure while building or
        // sending the request and show a toast.
        SendClubUserAgreeClub request = new SendClubUserAgreeClub();
        request.setApplyUserId(info.getUserId());
        request.setClubId(info.getClubId());
        request.setDealType(2);

        ResponseCallback cb = new JoinClubCallback(this, request.action, info, message, position);
        cb.setShowDialog(true);
        cb.setShowError(true);
        HttpRequestUtil.send(context, request, cb);
    }

    class SystemNotifyViewHolder {
        View rowLayout;
        ImageView avatar;
        TextView nameView;
        TextView tipView;
        Button actionButton;
    }
}
