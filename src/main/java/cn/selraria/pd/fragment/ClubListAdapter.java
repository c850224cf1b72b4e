/*
 * A pull-to-refresh adapter that shows a user's clubs as one flat list. The list mixes two header
 * rows, 4097 (created clubs) and 4098 (joined clubs), with club entry rows (4099), and each item's
 * club type picks its layout. A refresh sends a show-my-club-info request for the owner's user id.
 * Clicks go back to FragmentClub: the create control calls startCreateClub, and a club row opens
 * its detail screen. The owner's isOwnClub decides whether header titles are replaced and whether
 * the create control is shown.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendClubShowMyClubInfo;
import cn.selraria.pd.util.DateTimePickerDialog;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PullToRefreshListAdapter;
import app.api.HttpRequestUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ClubListAdapter extends PullToRefreshListAdapter<ClubInfoVo> {
    /**
     * Holds the views of one row and the club type it was built for, so bindView can tell whether
     * a recycled row matches the item.
     */
    class ClubItemViewHolder {
        TextView count;
        ImageView head;
        TextView name;
        TextView tip;
        TextView time;
        int type;

        ClubItemViewHolder() {
        }
    }


    final FragmentClub owner;
    // Made by the superclass constructor, before owner is set; it holds the owner's noDataView.
    FrameLayout emptyFrame;

    /**
     * The superclass constructor calls createEmptyView first, so emptyFrame already exists here.
     * owner, though, is only set after super returns, so the no-data view can be added only at
     * this point.
     */
    ClubListAdapter(FragmentClub fragmentclub, Context context, PullToRefreshListView pulltorefreshlistview, LayoutInflater layoutinflater) {
        super(context, pulltorefreshlistview, layoutinflater);
        owner = fragmentclub;
        emptyFrame.addView(owner.noDataView);
    }

    /**
     * Returns only an empty container; the owner's content is filled in later by the constructor.
     */
    @Override
    public View createEmptyView() {
        emptyFrame = new FrameLayout(context);
        return emptyFrame;
    }

    /**
     * Builds each row from the item's club type. Header rows are always inflated fresh and never
     * reuse the view passed in.
     */
    @Override
    public View getItemView(int position, View view) {
        ClubInfoVo clubinfovo = getItems().get(position);
        View rowView;
        // 4097: created-clubs header, 4098: joined-clubs header, 4099: a club entry
        switch (clubinfovo.getClubType()) {
            // Any other club type returns the passed view as it is, with nothing bound to it.
            default:
                rowView = view;
                break;
            case 4099:
                // The holder passed in is null, so bindView always inflates a new entry row here.
                rowView = bindView(view, clubinfovo, inflater, null);
                break;
            case 4097:
                ClubItemViewHolder holder = new ClubItemViewHolder();
                holder.type = 4097;
                rowView = inflater.inflate(R.layout.fragment_club_myclub, null);
                LinearLayout linearlayout = (LinearLayout) rowView.findViewById(R.id.create_club);
                // When viewing another user's clubs, the title is replaced with a fixed string and
                // the create control is hidden (8 is View.GONE). For the user's own clubs it is
                // shown (0 is View.VISIBLE).
                if (!owner.isOwnClub) {
                    ((TextView) rowView.findViewById(R.id.fragment_club_myclub_title)).setText("Ta\u521b\u5efa\u7684\u4ff1\u4e50\u90e8");
                    linearlayout.setVisibility(8);
                } else {
                    linearlayout.setVisibility(0);
                }
                linearlayout.setOnClickListener(new ClubCreateClickListener(this));
                rowView.setTag(holder);
                break;
            // Joined-clubs header. Like the created header, its title is replaced only when
            // isOwnClub is false, and it has no click handler.
            case 4098:
                rowView = inflater.inflate(R.layout.fragment_club_join, null);
                ClubItemViewHolder clubitemviewholder = new ClubItemViewHolder();
                clubitemviewholder.type = 4098;
                if (!owner.isOwnClub) {
                    ((TextView) rowView.findViewById(R.id.fragment_club_joinclub_title)).setText("Ta\u52a0\u5165\u7684\u4ff1\u4e50\u90e8");
                }
                rowView.setTag(clubitemviewholder);
                break;
        }
        return rowView;
    }

    /**
     * Builds a request for the owner's userId and sends it with the callback from the owner's
     * createCallback. The response is handled there, not in this method.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshEnd();
        SendClubShowMyClubInfo sendClubShowMyClubInfo = new SendClubShowMyClubInfo();
        sendClubShowMyClubInfo.setQryUserId(owner.userId);
        HttpRequestUtil.send(this.owner.getActivity(), sendClubShowMyClubInfo, owner.createCallback(sendClubShowMyClubInfo));
    }
    /**
     * Inflates a new entry row unless the recycled view is present and its holder's type matches
     * the club type. After that it fills the name, next-activity text, member count, click handler
     * and head image.
     */
    private View bindView(View view, ClubInfoVo clubinfovo, LayoutInflater layoutinflater, ClubItemViewHolder clubitemviewholder) {
        ClubItemViewHolder holder;
        if (view == null || clubitemviewholder == null || clubitemviewholder.type != clubinfovo.getClubType()) {
            view = layoutinflater.inflate(R.layout.fragment_club_addedclub, null);
            holder = new ClubItemViewHolder();
            holder.head = (ImageView) view.findViewById(R.id.item_head);
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.tip = (TextView) view.findViewById(R.id.item_tip);
            holder.count = (TextView) view.findViewById(R.id.item_count);
            holder.time = (TextView) view.findViewById(R.id.item_time);
            holder.type = 4099;
            view.setTag(holder);
        } else {
            holder = (ClubItemViewHolder) view.getTag();
        }
        // An empty club name leaves the name view as inflated.
        if (!TextUtils.isEmpty(clubinfovo.getClubName())) {
            holder.name.setText(clubinfovo.getClubName());
        }
        // With no next-activity name, the tip shows the "none" text and the time is cleared.
        // Otherwise the name is put into the format string and the start time is formatted.
        if (TextUtils.isEmpty(clubinfovo.getNestActivityInfoName())) {
            holder.tip.setText(context.getString(R.string.fragment_club_item_activity_none));
            holder.time.setText("");
        } else {
            holder.tip.setText(String.format(context.getString(R.string.fragment_club_item_activity_has), new Object[] {
                clubinfovo.getNestActivityInfoName()
            }));
            holder.time.setText(DateTimePickerDialog.formatDateTime(clubinfovo.getNestActivityInfoStartTime()));
        }
        // getMemberNum is unboxed with intValue. The count text comes from ToastUtil.genderCount
        // using the club_detail_top_personal string.
        holder.count.setText(ToastUtil.genderCount(owner.getActivity(), clubinfovo.getMemberNum().intValue(), R.string.club_detail_top_personal));
        // A new listener is made on each bind, so a click always opens the club shown in this row.
        view.setOnClickListener(new ClubItemClickListener(this, clubinfovo));
        ToastUtil.loadClubHead(owner.getActivity(), holder.head, clubinfovo);
        return view;
    }
}
