/*
 * Shows the home feed of club dynamics as a pull-to-refresh list and wires each card to detail
 * screens, sign-in, payment and comment results. onCreateView registers a broadcast receiver,
 * builds the list adapter, and, when the fragment is already visible, starts a refresh and routes
 * any pending push target held by the application singleton. Three holder classes bind a
 * DataType's DynamicInfoVo into annotated views: sign-in cards, atlas (photo) cards and activity
 * cards. Each binding attaches fresh listener objects that carry the holder and item. Sign-in runs
 * through onActivityClick, then requestSignIn, optionally detouring through PayActivity. The
 * pending position and activity id are stored in fields until onActivityResult reports the payment
 * outcome.
 */
package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;
import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.activity.PayActivity;
import cn.selraria.pd.activity.WebViewActivity;
import cn.selraria.pd.remote.request.IndexDynamicParams;
import cn.selraria.pd.remote.request.SendActivityRecognition;
import cn.selraria.pd.remote.response.ResultIndexDynamic;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelperId;
import cn.selraria.pd.view.HorScrollView;
import cn.selraria.pd.view.PullRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle, receiver registration and analytics calls all hang off the StatedFragment callbacks
 * overridden here; the receiver must be unregistered in onDestroy because it is registered on the
 * host activity, not on the fragment.
 */
public class IndexDynamic extends StatedFragment {

    public static final String CACHE_KEY = "JSON_CACHE_INDEX_DYNAMIC";

    PullToRefreshListView listView;

    /**
     * Each list item is a ResultIndexDynamic.DataType whose info field holds the DynamicInfoVo
     * that every holder's bind method reads.
     */
    PullRefreshListAdapter<ResultIndexDynamic.DataType> adapter;

    /**
     * Pixel width of the default display, captured once in onCreateView and fed to
     * setTitleMaxWidth by each holder's updateTitleWidth.
     */
    private int screenWidth;

    /**
     * Set from setUserVisibleHint; onCreateView reads it to decide whether to start refreshing and
     * handle a pending push immediately.
     */
    private boolean userVisible = false;
    // 视图是否创建
    private boolean viewCreated = false;

    IndexDynamicParams requestParams = new IndexDynamicParams();

    /**
     * activityLayout and atlasLayout are the keys onActivityResult uses to look up a card in the
     * two holder maps. A key and its map entry must both be in place before a comment result
     * arrives.
     */
    RelativeLayout activityLayout;
    ActivityCardRef activityHolder;
    AtlasCardRef atlasHolder;
    /**
     * Maps a card's root view to the references needed to patch its comment count after a result,
     * without rebinding the whole row.
     */
    Map<View, AtlasCardRef> atlasHolders = new HashMap<View, IndexDynamic.AtlasCardRef>();
    Map<View, ActivityCardRef> activityHolders = new HashMap<View, IndexDynamic.ActivityCardRef>();
    RelativeLayout atlasLayout;

    ShareHelper helper;

    private ImageLoader imageLoader;
    /**
     * onCreateView posts message 0 here one second after showing the refresh spinner.
     */
    Handler refreshHandler = new IndexDynamicStatHandler(this);

    private ViewPager viewPager;

    /**
     * Saved before PayActivity starts so the sign-in after a successful payment targets the same
     * row; pendingActivityId below is saved alongside it.
     */
    private int pendingPosition;

    private long pendingActivityId;

    /**
     * One listener is shared by every sign-in button; SignInViewHolder.bind stores the row
     * position in the button's tag so the listener can tell rows apart.
     */
    private View.OnClickListener weiClickListener = new SignInClickListener(this);
    /**
     * Attached to member and praise avatars whose tag holds the user id, and only while a session
     * is active.
     */
    View.OnClickListener itemClickListener = new UserCenterClickListener(this);

    Handler delayHandler = new RefreshHandler(this);

    /**
     * requestSignIn clears this before sending a sign-in request.
     */
    boolean autoRefresh = true;

    /**
     * Registered in onCreateView for two actions and unregistered in onDestroy; the two calls must
     * stay paired on the same activity.
     */
    BroadcastReceiver refreshReceiver = new IndexDynamicReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_club");
        intentFilter.addAction("del_act_action");
        // Registration happens on every view creation, while unregistration happens only in
        // onDestroy.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        helper = new ShareHelper(getActivity());

        // The inflated root is the PullToRefreshListView itself, and it is returned as the
        // fragment's whole view.
        listView = (PullToRefreshListView) inflater.inflate(R.layout.index_page_dynamic, container, false);
        imageLoader = ToastUtil.getImageLoader(getActivity());
        // viewPager is obtained only when this fragment is nested inside Page1Fragment; otherwise
        // it stays null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof Page1Fragment) {
            viewPager = ((Page1Fragment) parentFragment).getViewPager();
        }

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // The adapter receives this fragment so it can create the holder classes below.
        // attachAdapter runs before viewCreated is set.
        adapter = new DynamicListAdapter(this, getActivity(), listView, inflater);
        adapter.attachAdapter();
        viewCreated = true;
        if (userVisible) {

            // The spinner appears at once, and the handler message follows 1000 ms later.
            listView.setRefreshing(true);
            refreshHandler.sendEmptyMessageDelayed(0, 1000);
            // Each push branch first resets the push type to "" so the target is consumed once. It
            // then opens the screen only if the matching id or URL is non-null. For example, type
            // "club" with club id 42 opens ClubDetailActivity with a ClubInfoVo whose only set
            // field is clubId 42.
            String pushAction = SelraRiaApplication.getInstance().getPushType();
            if (pushAction != null && pushAction != "") {
                if (pushAction.equals("activity")) {

                    SelraRiaApplication.getInstance().setPushType("");
                    Long activity_id = SelraRiaApplication.getInstance().getPushActivityId();
                    if (activity_id != null) {
                        Intent intent = new Intent(getActivity(), ClubEventDetailActivity.class);
                        intent.putExtra("activity_id", activity_id);
                        startActivity(intent);
                    }

                } else if (pushAction.equals("dynamic")) {
                    SelraRiaApplication.getInstance().setPushType("");
                    Long dynamic_id = SelraRiaApplication.getInstance().getPushDynamicId();
                    if (dynamic_id != null) {
                        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                        intent.putExtra("dynamic_id", dynamic_id);
                        startActivity(intent);
                    }
                } else if (pushAction.equals("club")) {
                    SelraRiaApplication.getInstance().setPushType("");
                    Long club_id = SelraRiaApplication.getInstance().getPushClubId();
                    if (club_id != null) {
                        // The detail screen receives a ClubInfoVo built from the id alone, not a
                        // full club record.
                        ClubInfoVo vo = new ClubInfoVo();
                        vo.setClubId(club_id);
                        Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
                        intent.putExtra("club_info", vo);
                        startActivity(intent);
                    }
                } else if (pushAction.equals("dynamic")) {
                    SelraRiaApplication.getInstance().setPushType("");
                    String webUrl = SelraRiaApplication.getInstance().getPushWebUrl();
                    if (webUrl != null) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("show_shar_btn", false);
                        intent.putExtra("web_title", "精彩推荐");
                        intent.putExtra("web_url", webUrl);
                        getActivity().startActivity(intent);
                    }
                }
            }
        }
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!viewCreated) {
        }
    }

    /**
     * Binds a today's-activity card with a clock and a sign-in button. Each annotated field names
     * the layout id of the view it is filled from, and outer lets the listener classes reach the
     * fragment.
     */
    public class SignInViewHolder {
        final IndexDynamic outer = IndexDynamic.this;
        @HolderHelperId(id = R.id.id_index_head_img)
        ImageView headImage;
        @HolderHelperId(id = R.id.id_index_club_name)
        TextView clubName;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_title)
        TextView titleView;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_location)
        TextView locationView;
        @HolderHelperId(id = R.id.id_index_clock_text1)
        ImageView clockTxt1;
        @HolderHelperId(id = R.id.id_index_clock_text2)
        ImageView clockTxt2;
        @HolderHelperId(id = R.id.id_index_clock_text3)
        ImageView clockTxt3;
        @HolderHelperId(id = R.id.id_index_clock_text4)
        ImageView clockTxt4;
        @HolderHelperId(id = R.id.id_index_checkin)
        Button button;
        @HolderHelperId(id = R.id.id_index_distance)
        TextView distanceView;
        @HolderHelperId(id = R.id.id_index_clock)
        View clockView;
        @HolderHelperId(id = R.id.id_index_act_part)
        View actView;

        /**
         * Only clubName is passed, so its cap is the screen width minus the dp83 margin.
         */
        public void updateTitleWidth() {
            setTitleMaxWidth(screenWidth, clubName, null, null, null);
        }

        /**
         * signState comes from the activity info, or is 6 when there is none. State 6 matches no
         * case in the switch, so the button keeps whatever text and background it had from an
         * earlier bind.
         */
        public void bind(ResultIndexDynamic.DataType item, final int position) {
            DynamicInfoVo vo = item.info;

            final int signState;
            if (vo.getClubInfo() != null) {
                clubName.setText(vo.getClubInfo().getClubName());
                ToastUtil.loadClubHead(getActivity(), headImage, vo.getClubInfo());
            } else {
                // The literal text "null" is shown when the dynamic has no club.
                clubName.setText("null");
            }

            if (vo.getActivityInfo() != null) {
                signState = vo.getActivityInfo().getSignInState();
                titleView.setText(vo.getActivityInfo().getActivityName());
                locationView.setText(vo.getActivityInfo().getActivityAddress());
                // The start time is split into four digit images through NUMBER_IMAGES indices
                // 0–9, using the default time zone. For example, a 09:35 start yields indices 0,
                // 9, 3, 5.
                Date date = new Date(vo.getActivityInfo().getStartTime());
                clockTxt1.setImageResource(ToastUtil.NUMBER_IMAGES[date.getHours() / 10]);
                clockTxt2.setImageResource(ToastUtil.NUMBER_IMAGES[date.getHours() % 10]);
                clockTxt3.setImageResource(ToastUtil.NUMBER_IMAGES[date.getMinutes() / 10]);
                clockTxt4.setImageResource(ToastUtil.NUMBER_IMAGES[date.getMinutes() % 10]);
                // The row position stored here is what the shared weiClickListener reads.
                button.setTag(position);

                distanceView.setText(vo.getActivityInfo().getDistanceString());
            } else {
                signState = 6;
                titleView.setText("null");
            }

            clubName.setOnClickListener(new ClubInfoClickListener(this, item));
            actView.setOnClickListener(new ClubEventActivityClickListener(this, item));
            clockView.setOnClickListener(new ClubEventActivityAltClickListener(this, item));
            // States 1 and 4 leave the button enabled for check-in or applying to join; states 2
            // and 3 disable it with the pressed background.
            switch (signState) {
            case 1:
                button.setText("立即\n签到");
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.index_btn_checkin);
                break;
            case 2:
                button.setText("已签到");
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.actionsheet_single_pressed);
                break;
            case 3:
                button.setText("放鸽子");
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.actionsheet_single_pressed);
                break;
            case 4:
                button.setText("申请\n加入");
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.index_btn_checkin);
                break;
            default:
                break;
            }
            button.setOnClickListener(weiClickListener);
        }
    }

    /**
     * Binds a photo-post card: club header, optional linked activity, text, picture strip, praise
     * avatars and counts, with a listener per clickable view.
     */
    public class AtlasViewHolder {
        final IndexDynamic outer = IndexDynamic.this;

        @HolderHelperId(id = R.id.id_index_head_img)
        ImageView headImage;

        @HolderHelperId(id = R.id.id_index_club_detail)
        ImageView imageView;

        @HolderHelperId(id = R.id.id_index_club_name)
        TextView clubName;

        @HolderHelperId(id = R.id.id_index_time)
        TextView timeView;

        @HolderHelperId(id = R.id.id_index_dynamic_tody_title)
        TextView titleView;

        @HolderHelperId(id = R.id.id_index_join_member)
        LinearLayout joinMembers;

        @HolderHelperId(id = R.id.id_index_act_view)
        LinearLayout actView;

        @HolderHelperId(id = R.id.id_index_act_name)
        TextView actName;

        @HolderHelperId(id = R.id.id_index_act_start_date)
        TextView date;

        @HolderHelperId(id = R.id.id_index_photo_content)
        TextView content;

        @HolderHelperId(id = R.id.activity_content_photo)
        LinearLayout photoRow;

        @HolderHelperId(id = R.id.person_praise)
        ImageView praiseImage;

        @HolderHelperId(id = R.id.person_praise_count)
        TextView praiseNum;

        @HolderHelperId(id = R.id.photo_person_comment)
        ImageView commentImage;

        @HolderHelperId(id = R.id.person_comment_count)
        TextView commentNum;

        @HolderHelperId(id = R.id.person_shar_index)
        ImageView shareImage;

        @HolderHelperId(id = R.id.activity_person_list)
        LinearLayout praiseList;

        @HolderHelperId(id = R.id.id_index_gridlayout)
        HorScrollView horScrollView;

        @HolderHelperId(id = R.id.id_index_title)
        RelativeLayout titleLayout;

        @HolderHelperId(id = R.id.id_index_join_member)
        LinearLayout imagePraiseList;

        public void updateTitleWidth() {
            setTitleMaxWidth(screenWidth, clubName, null, null, null);
        }

        /**
         * getClubInfo and getAtlasInfo are dereferenced without checks, so items reaching this
         * holder must carry both.
         */
        public void bind(ResultIndexDynamic.DataType item, final int position) {

            DynamicInfoVo vo = item.info;
            clubName.setText(vo.getClubInfo().getClubName());
            ToastUtil.loadClubHead(getActivity(), headImage, vo.getClubInfo());
            if (vo.getActivityInfo() == null) {
                actView.setVisibility(View.GONE);
            } else {
                actView.setVisibility(View.VISIBLE);
                actName.setText(vo.getActivityInfo().getActivityName());
                // The date under the linked activity is the atlas insert time, not the activity's
                // start time.
                this.date.setText(formatDate(vo.getAtlasInfo().getInsertTime().longValue()));
            }

            String contentVal = vo.getAtlasInfo().getContent();

            // Empty or null content hides the text view, so no blank gap is left in the card.
            if (TextUtils.isEmpty(contentVal)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(contentVal);
            }

            // The pictures go into joinMembers; showAtlasPictures clears it first, so recycled
            // rows don't accumulate images.
            showAtlasPictures(joinMembers, vo.getAtlasInfo());

            // showPraiseUsers does not clear its layout, so the clearing here must precede that
            // call.
            praiseList.removeAllViews();

            List<UserInfoVo> praiseUserList = vo.getAtlasInfo().getPraiseUserList();
            showPraiseUsers(praiseList, praiseUserList);

            praiseNum.setText(String.valueOf(vo.getAtlasInfo().getPraiseNum()));
            commentNum.setText(String.valueOf(vo.getAtlasInfo().getCommentNum()));
            // New listener objects are created on every bind so a recycled row always acts on the
            // item it currently shows.
            commentNum.setOnClickListener(new AtlasCommentClickListener(this, item));
            horScrollView.setOnSingalClickListener(new AtlasItemClickListener(this, item));
            praiseNum.setOnClickListener(new AtlasPraiseTextClickListener(this, item));
            clubName.setOnClickListener(new DynamicClubDetailClickListener(this, item));
            headImage.setOnClickListener(new DynamicClubInfoClickListener(this, item));
            imageView.setOnClickListener(new DynamicClubNameClickListener(this, item));
            titleLayout.setOnClickListener(new DynamicClubLogoClickListener(this, item));
            actView.setOnClickListener(new ClubEventStartClickListener(this, item));
            praiseImage.setOnClickListener(new AtlasPraiseImageClickListener(this, item));

            commentImage.setOnClickListener(new AtlasCommentLoginClickListener(this, item));

            content.setOnClickListener(new DynamicDetailClickListener(this, item));

            shareImage.setOnClickListener(new AtlasJoinClickListener(this, item));
        }

    }

    /**
     * Binds an activity card: club header, join count or full marker, start date, address, comment
     * count and up to five recent member avatars.
     */
    public class ActivityViewHolder {
        final IndexDynamic outer = IndexDynamic.this;
        @HolderHelperId(id = R.id.id_index_head_img)
        ImageView headImage;
        @HolderHelperId(id = R.id.id_index_club_name)
        TextView clubName;
        @HolderHelperId(id = R.id.id_index_time)
        TextView timeView;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_title)
        TextView titleView;
        @HolderHelperId(id = R.id.id_index_dynamic_tody_location)
        TextView locationView;
        @HolderHelperId(id = R.id.act_view)
        View actView;
        @HolderHelperId(id = R.id.id_index_join_member)
        LinearLayout joinMembers;
        @HolderHelperId(id = R.id.id_index_register_act)
        Button registerActView;

        @HolderHelperId(id = R.id.id_index_distance)
        TextView distance;

        @HolderHelperId(id = R.id.activity_index_registration_number)
        ImageView actLocation;
        @HolderHelperId(id = R.id.activity_index_registration_count)
        TextView actCount;

        @HolderHelperId(id = R.id.acticity_person_comment)
        ImageView personCount;

        @HolderHelperId(id = R.id.activity_person_count)
        TextView personNumber;

        @HolderHelperId(id = R.id.index_activity_shar)
        ImageView shareView;

        @HolderHelperId(id = R.id.id_index_title)
        RelativeLayout titleLayout;
        @HolderHelperId(id = R.id.id_index_club_detail)
        ImageView clubDetailImage;

        public void updateTitleWidth() {
            setTitleMaxWidth(screenWidth, clubName, null, null, null);
        }

        public void bind(ResultIndexDynamic.DataType item, final int position) {

            DynamicInfoVo vo = item.info;
            clubName.setText(vo.getClubInfo().getClubName());
            ToastUtil.loadClubHead(getActivity(), headImage, vo.getClubInfo());
            updateTitleWidth();
            // With no maximum (0), the raw join count is shown; with a maximum, "满" is shown only
            // when the count equals it. For example, max 10 with 10 joined shows "满", and max 0
            // with 7 joined shows "7".
            int maxJoinCount = vo.getActivityInfo().getMaxJoinCount();
            int joinCount = vo.getActivityInfo().getClubActivityUserNum();
            if (maxJoinCount == 0) {
                registerActView.setText(joinCount + "");
            } else {
                if (maxJoinCount == joinCount) {
                    registerActView.setText("满");
                } else {
                    registerActView.setText(joinCount + "");
                }

            }
            distance.setText(vo.getActivityInfo().getDistanceString());
            // formatDate turns the start time into yyyy-MM-dd, so this view shows only the day.
            timeView.setText(formatDate(vo.getActivityInfo().getStartTime()));

            ActivityInfoVo actVo = vo.getActivityInfo();
            titleView.setText(actVo.getActivityName());
            actCount.setText(String.valueOf(actVo.getClubActivityUserNum()));
            personNumber.setText(String.valueOf(actVo.getCommentNum()));
            // The address is prefixed with a localized label from resources.
            locationView.setText(getString(R.string.index_publish_activity_place) + actVo.getActivityAddress());

            List<ActivityMemberInfoVo> userList = vo.getRecentActivityUserList();

            // Clearing before adding avatars keeps a recycled row from keeping the previous item's
            // members.
            joinMembers.removeAllViews();
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.activity_photo_more);
            if (userList != null && userList.size() > 0) {
                // Each avatar is a square of dp22 with dp4 margins on all sides; the same params
                // object is reused for every child, including the "more" icon.
                int childSize = getResources().getDimensionPixelSize(R.dimen.dp22);
                int padding = getResources().getDimensionPixelSize(R.dimen.dp4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childSize, childSize);
                params.setMargins(padding, padding, padding, padding);
                int index = 0;
                boolean isMore = false;
                for (ActivityMemberInfoVo user : userList) {

                    String url = user.getUserInfo().getHeadUrl();
                    url = ApiUrls.getSmallHeadUrl(url);
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    ToastUtil.displayImage(getActivity(), iv, url);
                    // Avatar taps open a user only with an active session; without one, the
                    // avatars stay non-clickable.
                    if (UserInfoStore.getInstance().getSessionActive()) {
                        iv.setTag(user.getUserInfo().getUserId());
                        iv.setOnClickListener(itemClickListener);
                    }
                    joinMembers.addView(iv, params);
                    index++;
                    // The loop stops once the fifth avatar is added. With 7 users you get 5
                    // avatars and then the "more" icon; with 4 users there is no icon.
                    if (index == 5) {
                        isMore = true;
                        break;
                    }
                }

                if (isMore) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);

                    iv.setImageBitmap(bitmap);
                    joinMembers.addView(iv, params);

                }

            }

            headImage.setOnClickListener(new ClubDetailClickListener(this, item));
            clubDetailImage.setOnClickListener(new ClubAvatarClickListener(this, item));
            titleLayout.setOnClickListener(new ClubHeaderClickListener(this, item));
            registerActView.setOnClickListener(new ActivityLocationClickListener(this, item));

            personNumber.setOnClickListener(new ActivityCommentClickListener(this, item));
            actCount.setOnClickListener(new ActivityDetailClickListener(this, item));

            actView.setOnClickListener(new ActivityDetailResultClickListener(this, item));

            shareView.setOnClickListener(new ActivityJoinClickListener(this, item));

            joinMembers.setOnClickListener(new ActivityDetailOpenClickListener(this, item));

            personCount.setOnClickListener(new CommentClickListener(this, item));
            actLocation.setOnClickListener(new ClubEventClickListener(this, item));
        }
    }

    // Free activities sign in directly; paid ones go through PayActivity first
    void onActivityClick(ActivityInfoVo vo, int position, int signState) {

        // A fee of exactly 0 counts as free and signs in with state 1 at once.
        if (vo.getFee() == 0) {

            requestSignIn(position, 1, vo.getActivityId());

        } else {
            // These two fields carry the row and activity across the PayActivity round trip, and
            // onActivityResult reads them back.
            pendingPosition = position;
            pendingActivityId = vo.getActivityId();
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("act_info", vo);
            // The request code 0x1002 goes with the launch, while onActivityResult below branches
            // on result codes.
            startActivityForResult(intent, 0x1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0x1002 with pay_success true triggers the deferred sign-in with the
        // saved position and id; a missing extra counts as failure.
        if (resultCode == 0x1002 && data != null) {
            boolean paySuccess = data.getBooleanExtra("pay_success", false);
            if (paySuccess) {
                requestSignIn(pendingPosition, 1, pendingActivityId);
            }
        }
        // Result 0x1F42 carries commenttype and commentNum. Type 1 updates the activity card; any
        // other type updates the atlas card. Both the stored VO and the visible count are updated,
        // so later rebinds show the same number.
        if (resultCode == 0x1F42) {
            int commentType = data.getIntExtra("commenttype", 0);
            int commentNum = data.getIntExtra("commentNum", 0);
            if (commentType == 1) {
                activityHolder = activityHolders.get(activityLayout);
                activityHolder.info.getActivityInfo().setCommentNum(Integer.valueOf(commentNum));
                activityHolder.commentCountView.setText(String.valueOf(activityHolder.info.getActivityInfo()
                        .getCommentNum()));
            } else {
                atlasHolder = atlasHolders.get(atlasLayout);
                atlasHolder.info.getAtlasInfo().setCommentNum(commentNum);
                atlasHolder.commentCountView.setText(String.valueOf(atlasHolder.info.getAtlasInfo().getCommentNum()));
            }
        }
    }

    void requestSignIn(int position, int state, long actId) {

        // Without an active session, only a login tip is shown and no request is sent.
        if (!UserInfoStore.getInstance().getSessionActive()) {
            ToastUtil.showLoginTip(getActivity());
        } else {
            autoRefresh = false;
            SendActivityRecognition request = new SendActivityRecognition();
            request.setActivityId(actId);
            request.setSignInState(state);
            // The callback receives the request's action, the row position and the state so it can
            // apply the result to the right row; it shows a progress dialog and errors.
            ResponseCallback handler = new SignInResultCallback(this, request.action, position, state);
            handler.setShowDialog(true);
            handler.setShowError(true);
            HttpRequestUtil.send(getActivity(), request, handler);
        }
    }

    /**
     * Holds a card's item together with the views that must be patched when a comment result comes
     * back.
     */
    class AtlasCardRef {
        public DynamicInfoVo info;
        public TextView commentCountView;
        public ImageView headImage;
        public TextView clubNameView;
        public LinearLayout picturesLayout;
        public ImageView clubDetailIcon;

    }

    /**
     * The activity-card counterpart of AtlasCardRef, limited to the item, comment count view and
     * head image.
     */
    class ActivityCardRef {
        public DynamicInfoVo info;
        public TextView commentCountView;
        public ImageView headImage;
    }

    /**
     * Adds one dp95 square image per picture URL, loaded in its small form through
     * ApiUrls.getSmallPicUrl. Each image's tag is its index in the list. A null or empty list
     * leaves the layout empty.
     */
    private void showAtlasPictures(LinearLayout addLayout, AtlasInfoVo vo) {

        addLayout.removeAllViews();
        ArrayList<String> urls = vo.getPictureUrlList();
        if (urls != null && !urls.isEmpty()) {
            int length = getResources().getDimensionPixelSize(R.dimen.dp95);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
            params.setMargins(padding, padding, padding, padding);
            for (int i = 0; i < urls.size(); i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = urls.get(i);
                url = ApiUrls.getSmallPicUrl(url);
                imageLoader.display(iv, url);
                addLayout.addView(iv, params);
                iv.setTag(Integer.valueOf(i));
            }
        } else {
            return;
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone. A new SimpleDateFormat
     * per call avoids sharing that non-thread-safe class; for example, 0 gives 1970-01-01 under
     * UTC.
     */
    private String formatDate(long value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(value);
        return format.format(date);
    }

    /**
     * Caps the name's width at the screen width minus a dp83 margin, minus the width of each
     * optional sibling that is present and VISIBLE. For example, if the screen is 720 px and dp83
     * resolves to 166 px with no siblings, the cap is 554 px.
     */
    public static void setTitleMaxWidth(int screenWidth, TextView nameView, ImageView sexImage, ImageView groupImage,
            Button customHead) {
        // 左右边距
        int margin = nameView.getContext().getResources().getDimensionPixelSize(R.dimen.dp83);
        // 已出现的宽
        int width = 0;
        if (sexImage != null && sexImage.getVisibility() == View.VISIBLE) {
            // A positive layout width is a fixed size and is used plus a dp8 gap; a WRAP_CONTENT
            // or MATCH_PARENT width is negative, so the dp47 estimate is used instead.
            final int W = sexImage.getLayoutParams().width;
            // 加入宽度计算
            if (W > 0) {
                width += W + nameView.getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
            } else {
                width += nameView.getContext().getResources().getDimensionPixelSize(R.dimen.dp47);
            }
        }
        if (customHead != null && customHead.getVisibility() == View.VISIBLE) {
            width += nameView.getContext().getResources().getDimensionPixelSize(R.dimen.dp95);
        }
        if (groupImage != null && groupImage.getVisibility() == View.VISIBLE) {
            width += nameView.getContext().getResources().getDimensionPixelSize(R.dimen.dp30);
        }
        // 总宽 - 已出现的宽度 - margin 预留
        width = screenWidth - margin - width;

        nameView.setMaxWidth(width);
    }

    // 刷新
    public void refreshOnResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 0x1003 and 0x1002 start the pull-to-refresh spinner; requestCode and
        // data are ignored, and other codes do nothing.
        switch (resultCode) {
        case 0x1003:
            listView.setRefreshing(true);
            break;
        case 0x1002:
            listView.setRefreshing(true);
            break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView and needs the fragment to still be
        // attached to its activity.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause under the same "IndexDynamic"
        // name.
        Analytics.onPageStart("IndexDynamic");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("IndexDynamic");
    }

    /**
     * Adds up to five praise avatars, each tagged with its user id when a session is active, then
     * a "more" icon. The icon appears whenever the fifth avatar is reached, so a list of exactly
     * five also gets it. Callers must clear the layout first.
     */
    void showPraiseUsers(LinearLayout addLayout, List<UserInfoVo> praiseUserList) {
        // The icon bitmap is decoded before knowing whether it is needed; it is used only when
        // isMore is set.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_photo_more);
        if (praiseUserList != null && praiseUserList.size() > 0) {
            int childSize = getResources().getDimensionPixelSize(R.dimen.dp22);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childSize, childSize);
            params.setMargins(padding, padding, padding, padding);
            int index = 0;
            boolean isMore = false;
            for (UserInfoVo user : praiseUserList) {
                String url = user.getHeadUrl();
                url = ApiUrls.getSmallHeadUrl(url);
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                ToastUtil.displayImage(getActivity(), iv, url);
                // As with member avatars, tap handling and the user-id tag are added only with an
                // active session.
                if (UserInfoStore.getInstance().getSessionActive()) {
                    iv.setTag(user.getUserId());

                    iv.setOnClickListener(itemClickListener);
                }

                addLayout.addView(iv, params);
                index++;
                if (index == 5) {
                    isMore = true;
                    break;
                }
            }

            if (isMore) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(bitmap);
                addLayout.addView(iv, params);

            }

        }

    }

}
