/*
 * Shows an event's members in a pull-to-refresh list with head image, nickname, phone and a
 * sign-in state label. Each bind sets the creator field from the member's sign-in state and then
 * uses it to mark the creator and show the phone. Pull-down sends the loader's EventMemberParams
 * with lastId cleared; pull-up sends it with the lastId set through setLastId. The loader comes
 * from PullRefreshDefaultAdapter and must be set, with an EventMemberParams request, before either
 * refresh sends anything.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.EventMemberParams;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MemberListAdapter2 extends PullRefreshDefaultAdapter<ActivityMemberInfoVo> {

    private PullToRefreshListView refreshListView;



    private long activityId;

    private ClubMemberCallback callback;

    private AddFriendDialog friendDialog;

    /**
     * Shared across rows and rewritten on each bind; a sign-in state outside 0 to 4 keeps the
     * value from the previous bound row.
     */
    private boolean creator;

    private boolean selectMode;

    private boolean editable = false;

    /**
     * Cursor for paging, sent on pull-up; callers update it through setLastId.
     */
    private long lastId = 0l;

    public MemberListAdapter2(final Context context, final PullToRefreshListView listView, final LayoutInflater inflater, final long activityId, final ClubMemberCallback callback, final boolean editable) {
        super(context, listView, inflater);
        this.refreshListView = listView;
        this.activityId = activityId;
        this.callback = callback;
        this.editable = editable;
    }

    @Override
    public View getItemView(final int position, View convertView) {
        final ActivityMemberInfoVo vo = getItems().get(position);
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = inflater.inflate(R.layout.activity_event_member_list, null);
            holder.head = (ImageView) convertView.findViewById(R.id.member_item_head);
            holder.createMark = (ImageView) convertView.findViewById(R.id.member_item_create_mark);
            holder.mobile = (TextView) convertView.findViewById(R.id.member_item_mobile);
            holder.phone = (TextView) convertView.findViewById(R.id.member_item_phone);
            holder.name = (TextView) convertView.findViewById(R.id.member_item_name);
            // Stores the name's original text colors so each bind can reset them before a state
            // may set a different color.
            holder.nameColors = holder.name.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }


        ToastUtil.displayImage(context, holder.head, ApiUrls.getSmallHeadUrl(vo.getUserInfo().getHeadUrl()));


        holder.mobile.setText(vo.getUserInfo().getNickName());

        holder.phone.setText(vo.getMemberMobile() + "");
        // Resets the color first because a recycled row may carry a color from another state, and
        // state 4 sets none.
        holder.name.setTextColor(holder.nameColors);


        // State 0 marks the creator, whose label is set below; states 1 to 4 set their own label
        // text.
        if (vo.getSignInState() == 0) {
            creator = true;
        } else if (vo.getSignInState() == 1) {
            creator = false;
            holder.name.setText("已报名");
            holder.name.setTextColor(getContext().getResources().getColor(R.color.color_text_2));
        } else if (vo.getSignInState() == 2) {
            creator = false;
            holder.name.setText("已签到");
            holder.name.setTextColor(getContext().getResources().getColor(R.color.common_title_color));
        } else if (vo.getSignInState() == 3) {
            creator = false;
            holder.name.setText("放鸽子");
            holder.name.setTextColor(getContext().getResources().getColor(R.color.apply_state));
        } else if (vo.getSignInState() == 4) {
            creator = false;
            holder.name.setText("未参加");
        }

        // Listeners are set again on each bind so a recycled row acts on its current member.
        holder.head.setOnClickListener(new MemberHeadClickListener(this, position));
        holder.phone.setOnClickListener(new MemberPhoneClickListener(this, vo));
        // Only the creator row shows the mark and has its phone made visible; other rows only hide
        // the mark.
        if (creator) {
            holder.name.setText("创建者");
            holder.createMark.setVisibility(View.VISIBLE);
            holder.phone.setVisibility(View.VISIBLE);
        } else {
            holder.createMark.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        // Pull-up path: sets lastId on the request so the next page follows the current one; the
        // cast fails if the request is not EventMemberParams.
        if (loader != null && loader.getRequest() != null) {
            ((EventMemberParams) loader.getRequest()).setLastId(lastId);
            Log.e("1", "onPullUpToRefresh activityId:" + loader.getRequest().toString());
            HttpRequestUtil.send(context, loader.getRequest(), loader);
        }
    }

    @Override
    public void onRefreshStart() {
        // Pull-down path: clears lastId so the request starts from the first page.
        if (loader != null && loader.getRequest() != null) {
            ((EventMemberParams) loader.getRequest()).setLastId(null);
            HttpRequestUtil.send(context, loader.getRequest(), loader);
        }
    }

    class MemberViewHolder {

        ImageView head;

        TextView mobile;

        TextView name;

        ImageView createMark;
        TextView phone;

        ColorStateList nameColors;

    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
