/*
 * Lists a club's members and handles the actions in each row. Each row shows the avatar, the
 * nickname, a mark driven by the member's club type, and an action button whose look and click
 * depend on whether the row is the signed-in user and on that user's apply type. Refresh and
 * load-more resend the request held by loadCallback, with lastId null or the stored lastId field.
 * Removal builds a remove request here and hands the result to a callback object, and addSuccess,
 * the hook given to the add-friend dialog, marks the matching row and redraws.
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
import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.selraria.pd.listener.ClubDeleteMemeberCallBack;
import cn.selraria.pd.remote.request.SendClubGetClubMember;
import cn.selraria.pd.remote.request.SendClubRemoveClubMember;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubMemberAdapter extends BaseClubAdapter<ClubMemberInfoVo> implements
        AddFrendCallBack, ClubDeleteMemeberCallBack {

    private PullToRefreshListView refreshListView;
    /**
     * Read from locally stored user info once in the constructor; rows whose user id equals it
     * take the self branch in getItemView.
     */
    private long selfUserId;
    private long clubId;

    /**
     * Gates the long-press remove listener in getItemView; it is set from the constructor argument
     * and overwritten by setManageMode.
     */
    private boolean longPressEnabled = false;




    public boolean isManageMode() {
        return manageMode;
    }

    private boolean manageMode;

    public ClubMemberAdapter(Context context, PullToRefreshListView listView,
                             LayoutInflater inflater, long clubId, ClubMemberCallback callback, boolean allowDelete) {
        super(context, listView, inflater);
        refreshListView = listView;
        selfUserId = UserInfoStore.getInstance().loadLocalUserInfo(context).userId;
        this.clubId = clubId;

        memberCallback = callback;
        longPressEnabled = allowDelete;

        // The dialog gets this adapter as its listener, which lets addSuccess update the row
        // after an application.
        addFriendRequester = new AddFriendDialog(context, this);
    }

    class MemberViewHolder {
        ImageView headImage;
        TextView nameText;
        Button actionButton;

        ImageView createMarkImage;
    }

    @Override
    public View getItemView(int position, View convertView) {
        final ClubMemberInfoVo item = getItems().get(position);
        MemberViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MemberViewHolder();
            convertView = inflater.inflate(R.layout.club_detail_members_item, null);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.item_head);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.item_frend);
            viewHolder.createMarkImage = (ImageView) convertView.findViewById(R.id.item_create_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberViewHolder) convertView.getTag();
        }

        // 设置创建人icon
        if (item.getUserClubType() == 1) {
            viewHolder.createMarkImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.createMarkImage.setVisibility(View.GONE);
        }

        // 设置头像
        ToastUtil.displayImage(context, viewHolder.headImage,
                ApiUrls.getSmallHeadUrl(item.getUserInfo().getHeadUrl()));
        viewHolder.headImage.setOnClickListener(new MemberProfileClickListener(this, position));
        // 设置用户姓名
        viewHolder.nameText.setText(item.getUserInfo().getNickName());
        viewHolder.nameText.setOnClickListener(new MemberItemClickListener(this, position));
        // The avatar and name listeners are created on each bind with the row position, and the
        // long-press listener is cleared first, so a recycled row loses it unless the checks below
        // set it again.
        viewHolder.nameText.setOnLongClickListener(null);

        // 设置按钮
        if (item.getUserInfo().getUserId() == selfUserId) {// 自己

            if (item.getUserClubType() == 1) {// 社团创建者不能退出
                viewHolder.actionButton.setVisibility(View.GONE);
            } else {
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setBackgroundResource(R.drawable.btn_club_memeber_quit);
                viewHolder.actionButton
                        .setText("\u9000\u51fa");
                // The self button gets its own listener carrying the position, separate from the
                // shared friend listener.
                viewHolder.actionButton.setOnClickListener(new MemberActionClickListener2(this, position));
            }
        } else {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            // An apply type below 0 hides the button; 0, 1 and every other value each get their
            // own background and text.
            if (item.getUserInfo() != null && item.getUserInfo().getApplyType() > -1) {

                if (item.getUserInfo().getApplyType() == 0) {
                    viewHolder.actionButton.setBackgroundResource(R.drawable.btn_message_add);
                    viewHolder.actionButton
                            .setText("\u52a0\u597d\u53cb");
                } else if (item.getUserInfo().getApplyType() == 1) {
                    viewHolder.actionButton.setBackgroundResource(R.drawable.icon_message_add_friend);
                    viewHolder.actionButton
                            .setText("\u7533\u8bf7\u4e2d");
                } else {
                    viewHolder.actionButton.setBackgroundResource(R.drawable.btn_club_memeber_quit);
                    viewHolder.actionButton
                            .setText("\u804a\u5929");
                }

                // The user object is placed in the button's tag, which is how the single shared
                // friendClickListener knows which row was tapped.
                viewHolder.actionButton.setTag(item.getUserInfo());
                viewHolder.actionButton.setOnClickListener(friendClickListener);
            } else {
                viewHolder.actionButton.setVisibility(View.GONE);
            }

            // Reached only for other users' rows, so no member is offered a long-press remove on
            // their own row.
            if (longPressEnabled) {
                // 长按移除社团成员
                viewHolder.nameText.setTag(position);
                viewHolder.nameText.setOnLongClickListener(new MemberLongClickListener(this));
            }

        }

        return convertView;
    }

    @Override
    public void onRefreshStart() {
        if (loadCallback != null && loadCallback.getRequest() != null) {

            ((SendClubGetClubMember) loadCallback.getRequest()).setLastId(null);
            HttpRequestUtil.send(context, loadCallback.getRequest(), loadCallback);
        }
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();

        if (loadCallback != null && loadCallback.getRequest() != null) {

            ((SendClubGetClubMember) loadCallback.getRequest()).setLastId(lastId);
            HttpRequestUtil.send(context, loadCallback.getRequest(), loadCallback);
        }

    }

    AddFriendDialog addFriendRequester;
    /**
     * One listener instance serves every friend button because it reads the tapped user from the
     * view's tag.
     */
    View.OnClickListener friendClickListener = new MemberActionClickListener(this);

    /**
     * Switching manage mode also switches the long-press remove, and notifyDataSetChanged rebinds
     * the rows so their listeners follow.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        longPressEnabled = manageMode;
        notifyDataSetChanged();

    }

    /**
     * Builds a remove request from the member at that position; the callback gets the position and
     * the request's action, with its dialog and error flags turned on.
     */
    void removeMemberAt(int position) {
        ClubMemberInfoVo item = getItems().get(position);

        SendClubRemoveClubMember req = new SendClubRemoveClubMember();
        req.setClubId(clubId);
        req.setRemoveUserId(item.getUserInfo().getUserId());

        ResponseCallback callback = new RemoveMemberCallback(this, req.action, position);
        callback.setShowDialog(true);
        callback.setShowError(true);
        HttpRequestUtil.send(context, req, callback);
    }

    /**
     * Finds the first row whose user id matches, sets its apply type to 1 and redraws, which
     * selects the type-1 branch in getItemView; with no match nothing changes.
     */
    @Override
    public void addSuccess(long memId) {

        for (int i = 0; i < getItems().size(); i++) {
            UserInfoVo user = getItems().get(i).getUserInfo();
            if (user != null && user.getUserId() == memId) {
                user.setApplyType(1);
                notifyDataSetChanged();

                break;
            }
        }

    }

    ClubMemberCallback memberCallback;

    /**
     * Works from a user id rather than a position, so its callback gets the id, and the dialog and
     * error flags keep their defaults.
     */
    @Override
    public void deleteMember(long memId) {

        SendClubRemoveClubMember req = new SendClubRemoveClubMember();
        req.setClubId(clubId);
        req.setRemoveUserId(memId);

        RemoveMemberByIdCallback callback = new RemoveMemberByIdCallback(this, req.action, memId);

        HttpRequestUtil.send(context, req, callback);
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    private long lastId = 0;



}
