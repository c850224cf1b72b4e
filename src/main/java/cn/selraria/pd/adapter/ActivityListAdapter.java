/*
 * Builds the rows of a pull-to-refresh list of club activities and drives its paging by sending
 * the request held in the ResponseCallback given to setPageLoader. Each bound row gets an
 * ActivityViewHolder whose bindData fills the texts, up to five member avatars and a set of click
 * listeners. getItemView also stores an ActivityItemTag for the row in itemTags under the row
 * view. CommentClickListener searches itemTags for the row owning a tapped comment icon and stores
 * it in lastCommentItem, which addHeaderRemind turns back into that row's tag. On pull-down the
 * request is sent unchanged; on pull-up the last item's distance is written into it first.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendActivityFirstSearchActivityList;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelper;
import cn.selraria.pd.view.HolderHelperId;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListAdapter extends PullToRefreshListAdapter<ActivityInfoVo> {

    /**
     * Source of the paging request and receiver of its response; it must be set with setPageLoader
     * before either refresh callback runs, since both dereference it without a null check.
     */
    private ResponseCallback pageLoader;
    /**
     * Maps each row view returned by getItemView to the tag from its latest bind; a recycled view
     * is the same key, so its entry is overwritten rather than added again.
     */
    Map<View,ActivityItemTag> itemTags=new HashMap<View,ActivityItemTag>();
    /**
     * Tag built by the most recent getItemView call.
     */
    private ActivityItemTag currentTag;
    /**
     * Row view last chosen by a comment tap in CommentClickListener; null until the first such
     * tap.
     */
    RelativeLayout lastCommentItem;
    /**
     * One listener is shared by every member avatar; each avatar carries its user id in its view
     * tag, so no per-avatar listener is built.
     */
    View.OnClickListener avatarClickListener = new ActivityAvatarClickListener(this);
    /**
     * Share helper used by ShareClickListener.
     */
    ShareHelper actionHandler;
    public ActivityListAdapter(Context context, PullToRefreshListView listView,
                               LayoutInflater inflater,ShareHelper actionHandler) {
        super(context, listView, inflater);
        this.actionHandler = actionHandler;
    }

    /**
     * Formats an epoch-millisecond time as year-month-day in the device's default time zone; a new
     * SimpleDateFormat is made on each call, so no formatter instance is shared.
     */
    private String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format((new Date(time)));
    }

    @Override
    public View createEmptyView() {
        return getInflater().inflate(R.layout.adapter_search_emputy, null);
    }

    @Override
    public View getItemView(int position, View convertView) {
        // The holder's fields are the views marked with HolderHelperId, and holderHelper.view is
        // the row view handed back to the list.
        HolderHelper holderHelper = HolderHelper.createHolder(ActivityViewHolder.class,
                getInflater(), convertView, R.layout.index_page_dynamic_activity, this);
        ActivityViewHolder holder = ((ActivityViewHolder) holderHelper.holder);
        holder.bindData(getItems().get(position),position);
        // A fresh tag is stored on every bind, pointing at this row's comment icon, its
        // comment-count text and the item now shown; CommentClickListener matches a tapped icon
        // against avatarView.
        currentTag = new ActivityItemTag();
        currentTag.avatarView = holder.commentIcon;
        currentTag.nameView = holder.personCount;
        currentTag.activityInfo = getItems().get(position);
        itemTags.put(holderHelper.view,currentTag);
        return holderHelper.view;
    }

    /**
     * Per-row record used to find a row again from its comment icon; as set in getItemView,
     * avatarView holds the comment icon and nameView the comment-count text.
     */
    public class ActivityItemTag{
        public ImageView avatarView;
        public TextView nameView;
        public ActivityInfoVo activityInfo;
    }

    /**
     * Returns the tag of the row last chosen by a comment tap, or null when no comment icon has
     * been tapped yet.
     */
    public ActivityItemTag addHeaderRemind() {
        ActivityItemTag tag = null;
        if(lastCommentItem!=null){
              tag = itemTags.get(lastCommentItem);
        }
        return tag;
    }

    /**
     * Pull-up paging writes the distance of the last loaded item into the request as
     * lastdistanceDouble, or 0.0 when the list is empty, then sends it. Example: items ending at
     * distance 3.5 send 3.5. The request must be a SendActivityFirstSearchActivityList or the cast
     * throws ClassCastException.
     */
    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        List<ActivityInfoVo> list = getItems();
        if(!list.isEmpty()){
            ActivityInfoVo info = list.get(list.size()-1);
            double lastDistanceDouble = info.getDistanceDouble();
            ((SendActivityFirstSearchActivityList)pageLoader.getRequest()).setLastdistanceDouble(Double.valueOf(lastDistanceDouble+""));
        }else{
            ((SendActivityFirstSearchActivityList)pageLoader.getRequest()).setLastdistanceDouble(0.0);
        }
        HttpRequestUtil.send(getContext(), pageLoader.getRequest(), pageLoader);
    }

    /**
     * Pull-down sends the request as it stands; a lastdistanceDouble left by an earlier pull-up is
     * not reset here.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        HttpRequestUtil.send(getContext(), pageLoader.getRequest(), pageLoader);
    }

    /**
     * Returns the loader given to setPageLoader, or null if none was set.
     */
    public ResponseCallback addFooterRemind() {
        return this.pageLoader;

    }

    public void setPageLoader(ResponseCallback pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * Inner, non-static class, so bindData can reach the adapter's context and formatDate
     * directly.
     */
    public class ActivityViewHolder {
        // 供点击监听访问所属的适配器
        final ActivityListAdapter adapter = ActivityListAdapter.this;

        @HolderHelperId(id = R.id.id_index_head_img)
        ImageView avatar;
        @HolderHelperId(id = R.id.id_index_club_name)
        TextView clubName;
        @HolderHelperId(id = R.id.id_index_time)
        TextView time;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_title)
        TextView title;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_location)
        TextView location;
        @HolderHelperId(id = R.id.act_view)
        View activityView;
        @HolderHelperId(id = R.id.id_index_join_member)
        LinearLayout memberLayout;
        @HolderHelperId(id = R.id.id_index_register_act)
        Button registerButton;
        @HolderHelperId(id = R.id.id_index_distance)
        TextView distance;
        @HolderHelperId(id = R.id.activity_index_registration_number)
        ImageView registrationIcon;
        @HolderHelperId(id = R.id.activity_index_registration_count)
        TextView registrationCount;
        @HolderHelperId(id = R.id.activity_person_count)
        TextView personCount;
        @HolderHelperId(id = R.id.index_activity_shar)
        ImageView shareIcon;
        @HolderHelperId(id = R.id.id_index_club_detail)
        ImageView clubDetailIcon;
        @HolderHelperId(id = R.id.id_index_title)
        RelativeLayout titleLayout;
        @HolderHelperId(id = R.id.acticity_person_comment)
        ImageView commentIcon;

        /**
         * Fills every view of the row from activityInfo and replaces every listener, so a recycled
         * row keeps nothing from the item it showed before; position is not read.
         */
        public void bindData(ActivityInfoVo activityInfo,int position) {
            clubName.setText(activityInfo.getClubInfoVo().getClubName());
            ToastUtil.loadClubHead(getContext(), avatar, activityInfo.getClubInfoVo());
            int maxJoinCount = activityInfo.getMaxJoinCount();
            int clubActivityUserNum = activityInfo.getClubActivityUserNum();
            // Register button text: with no limit (maxJoinCount 0) it shows the joined count,
            // otherwise 满 when the limit is reached and the count when not. Example: limit 10 with
            // 10 joined shows 满, limit 10 with 7 shows 7, limit 0 with 3 shows 3.
            if (maxJoinCount == 0) {
                registerButton.setText(clubActivityUserNum + "");// 人数
            } else
                registerButton.setText(maxJoinCount == clubActivityUserNum ? "满" : clubActivityUserNum + "");//人数
            distance.setText(activityInfo.getDistanceString());
            time.setText(formatDate(activityInfo.getStartTime()));
            title.setText(activityInfo.getActivityName());
            // The location line is the localized place label followed directly by the address.
            location.setText(new StringBuilder().append(getContext().getString(R.string.index_publish_activity_place)).append(
                    activityInfo.getActivityAddress()).toString());
            registrationCount.setText(String.valueOf(activityInfo.getClubActivityUserNum()));
            personCount.setText(String.valueOf(activityInfo.getCommentNum()));
            List<ActivityMemberInfoVo> userInfoVos = activityInfo.getActivityMemberInfoVo();
            // Clears avatars left by the previous bind of a recycled row before new ones are
            // added.
            memberLayout.removeAllViews();
            int number = 0;
            boolean isMore = false;
            // Decoded on every bind, though it is drawn only when the more icon is added.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.activity_photo_more);
            // A null or empty member list leaves the layout empty, with no more icon.
            if (userInfoVos != null && userInfoVos.size() > 0) {
                int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp22);
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dp4);
                // All avatars and the more icon share one square LayoutParams of dp22 with dp4
                // margins on every side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
                lp.setMargins(margin, margin, margin, margin);
                // At most five members get an avatar.
                for (ActivityMemberInfoVo userInfoVo : userInfoVos) {
                    String logo = userInfoVo.getUserInfo().getHeadUrl();
                    number++;
                    ImageView avatarImageView = new ImageView(getContext());
                    avatarImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ToastUtil.displayImage(getContext(), avatarImageView, ApiUrls.getSmallHeadUrl(logo));
                    // Avatars are tappable only while a session is active; the tag carries the
                    // user id that ActivityAvatarClickListener parses.
                    if (UserInfoStore.getInstance().getSessionActive()) {
                        avatarImageView.setTag(userInfoVo.getUserInfo().getUserId());
                        avatarImageView.setOnClickListener(avatarClickListener);
                    }
                    memberLayout.addView(avatarImageView, lp);
                    // The fifth member ends the avatars, and one "more" icon is added after them.
                    // For example, 7 members give 5 avatars plus the icon, and 4 give none.
                    if (number == 5) {
                        isMore = true;
                        break;
                    }
                }
                if (isMore) {
                    ImageView moreImageView = new ImageView(getContext());
                    moreImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    moreImageView.setImageBitmap(bitmap);
                    memberLayout.addView(moreImageView, lp);
                }
            }
            //活动信息
            clubName.setOnClickListener(new ClubLogoClickListener(this, activityInfo));
            // The club name, club avatar, detail icon and title bar open the club screen; this
            // view, the member strip, the registration icon and the registration count open the
            // activity detail screen.
            activityView.setOnClickListener(new ActivityDetailClickListener(this, activityInfo));
            avatar.setOnClickListener(new ClubNameClickListener(this, activityInfo));
            clubDetailIcon.setOnClickListener(new ClubDetailClickListener2(this, activityInfo));
            titleLayout.setOnClickListener(new ClubHeaderClickListener(this, activityInfo));
            memberLayout.setOnClickListener(new EventDetailClickListener(this, activityInfo));
            // The comment listener finds this row through itemTags, which getItemView fills right
            // after bindData returns, so the entry exists by tap time.
            commentIcon.setOnClickListener(new CommentClickListener(this, activityInfo));
            registrationIcon.setOnClickListener(new RegistrationClickListener(this, activityInfo));
            registrationCount.setOnClickListener(new ParticipantCountClickListener(this, activityInfo));
            //活动的分享
            shareIcon.setOnClickListener(new ShareClickListener(this, activityInfo));
        }
    }
}
