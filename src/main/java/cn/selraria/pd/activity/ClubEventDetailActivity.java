/*
 * Shows one club activity in full: an activity id read from the starting intent is fetched, and
 * the reply fills a header view (the basic facts, member avatars, the newest photo post and the
 * comment count), a bottom bar and a pull-to-refresh comment list. The activityInfo and clubInfo
 * fields hold the current data. Each reply to the comment list's loader replaces both and binds
 * everything again, and nearly every binding method and listener reads them, so they must be set
 * before bindActivityInfo or updateBottomBar runs. The nested static listener classes keep a
 * reference to this activity and call its package-private methods. Screens started from here
 * report back through onActivityResult, which mostly runs the activity query again through the
 * comment adapter. A successful delete broadcasts DEL_ACT_ACTION and closes the screen with result
 * 4099.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import image.ImageLoader;
import app.callback.HttpCallback;
import app.http.HttpClient2;
import app.httpclient.HttpRequest.HttpMethod;
import app.httpdata.HttpResponse2;
import callback.ClubMemberCallback;
import callback.JoinResultCallback;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.CommentListAdapter;
import cn.selraria.pd.remote.request.IndexPraisesParams;
import cn.selraria.pd.remote.request.SendActivityDeleteActivityInfo;
import cn.selraria.pd.remote.request.SendActivityGetActivityInfo;
import cn.selraria.pd.remote.request.SendActivityRecognition;
import cn.selraria.pd.remote.response.DynamicEventResult;
import cn.selraria.pd.remote.response.ResultActivityGetActivityInfo;
import cn.selraria.pd.util.DateFormatter;
import cn.selraria.pd.util.JoinClubDialog;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.NotifyDialog;
import cn.selraria.pd.util.PhoneValidator;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.DrawableCenterButton;
import cn.selraria.pd.view.HorScrollView;
import cn.selraria.pd.view.MapShowLocationView;
import cn.selraria.pd.view.PhotoGridLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 俱乐部活动详情
 */
public class ClubEventDetailActivity extends BaseActivity {

    /**
     * Broadcast action that DeleteCallback sends after the server confirms a delete.
     */
    public static final String DEL_ACT_ACTION = "del_act_action";
    /**
     * Extra key under which PopItemClickListener hands the whole activity object to the edit
     * screen.
     */
    public static final String ACTIVITY_INFO = "activity_info";
    /**
     * Extra key read as a long in create; PopItemClickListener also puts the string "editevent"
     * under this key when it starts the edit screen.
     */
    public static final String ACTIVITY_ID = "activity_id";
    public static final String REFRESH = "refresh";
    ShareHelper shareHelper;
    ResultActivityGetActivityInfo activityResult;
    /**
     * The activity now shown. ActivityInfoRequestCallback replaces it with each reply, and the
     * bind methods, updateBottomBar and several listeners read it, so it must be non-null before
     * any of them runs.
     */
    ActivityInfoVo activityInfo;
    /**
     * Both stay null until showMorePopup or showJoinPopup builds them. The dismiss listeners and
     * SignInClickListener dereference them, so the matching show method has to run before those
     * clicks can arrive.
     */
    PopupWindow morePopup, joinPopup;
    ImageButton moreButton;
    /**
     * Set once from the intent (-1 when the extra is absent) and never updated from replies.
     * Several reload branches of onActivityResult and PhotoClickListener query by it.
     */
    long activityId;
    /**
     * Created in initMemberList. onActivityResult and ActivityInfoRequestCallback call it without
     * a null check, so both require initMemberList to have run.
     */
    CommentListAdapter commentAdapter = null;
    PullToRefreshListView listView;
    TextView praiseCount;
    LinearLayout praiseList;
    private LayoutInflater inflater;
    private View headerView;
    private MapShowLocationView mapView;
    private ImageLoader imageLoader;
    private RelativeLayout memberListLayout;
    private TextView clubNameView;
    private ImageView posterView;
    /**
     * Written only by updateBottomBar: true for sign state 1 and false for state 4. Any other
     * state keeps the value from the previous bind. SignInClickListener branches on it.
     */
    private boolean joinable = false;
    /**
     * Set by DeleteCallback. finishWithResult returns 4099 only while this is true.
     */
    boolean activityChanged = false;
    /**
     * Copied from activityInfo.getClubInfoVo() on each reply. ShareCallback changes its apply
     * state in place, and bindBasicInfo and updateBottomBar read it without a null check.
     */
    ClubInfoVo clubInfo;
    ArrayList<CommentInfo> comments;
    AtlasUserMerge newestAtlas;
    public static final String ATLAS_INFO = "atls_info";

    /**
     * Sets up the layout and the toolbar listeners, then starts the first load. A missing id extra
     * gives -1, which fails the activityId > -1 test and finishes the screen at once. An id of 0
     * or more is fetched. toolbarClickListener is a field declared further down, but field
     * initializers run during construction, so it is already non-null here.
     */
    @Override
    public void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_event_new_detail);
        inflater = LayoutInflater.from(this);
        shareHelper = new ShareHelper(this);
        findViewById(R.id.id_index_btn_back).setOnClickListener(toolbarClickListener);
        moreButton = (ImageButton) findViewById(R.id.imgbtn_event_more);
        moreButton.setOnClickListener(toolbarClickListener);
        if (getIntent() != null) {
            activityId = getIntent().getLongExtra(ACTIVITY_ID, -1);
            if (activityId > -1) {
                loadActivity(activityId);
            } else {
                finish();
            }
        }
    }

    /**
     * Sends one activity query for actId. The reply goes to ClubEventDetailInfoCallback, whose
     * dialog and error flags are both switched on; the request's action value serves as the
     * callback's request code.
     */
    private void loadActivity(long actId) {
        SendActivityGetActivityInfo request = new SendActivityGetActivityInfo();
        request.setActivityId(actId);
        ResponseCallback callback = new ClubEventDetailInfoCallback(this, request.action);
        callback.setShowDialog(true);
        callback.setShowError(true);
        HttpRequestUtil.send(this, request, callback);
    }

    /**
     * Picks one of two bottom bars. Users whose club type is above 3 get the single club-join
     * button (club_detail_new_none). Everyone else gets the bar with the comment, share and
     * sign-up buttons (club_detail_new_has). The sign state comes from activityInfo unless a
     * member record is passed, which then overrides it. Every caller shown passes null.
     */
    void updateBottomBar(ActivityMemberInfoVo activityMemberInfoVo) {
        LinearLayout club_detail_new_none = (LinearLayout) findViewById(R.id.club_detail_new_none);
        LinearLayout club_detail_new_has = (LinearLayout) findViewById(R.id.club_detail_new_has);
        DrawableCenterButton btnJoin = (DrawableCenterButton) findViewById(R.id.event_detail_new_bottom_right);
        DrawableCenterButton btnRegiste = (DrawableCenterButton) findViewById(R.id.event_detail_new_bottom_left);
        DrawableCenterButton btnShare = (DrawableCenterButton) findViewById(R.id.event_detail_new_bottom_center);
        btnShare.setOnClickListener(toolbarClickListener);

        // The comment button shows the count in its label, so 12 comments read 评论(12). It is set
        // before the branch, so both bar layouts refresh it.
        btnJoin.setText("评论(" + activityInfo.getCommentNum() + ")");
        btnJoin.setOnClickListener(toolbarClickListener);
        // Types 4 and up take the join bar. Apply state 1 shows the pending label and background
        // and blocks clicks. State 0 re-enables the button. Any other apply state changes neither
        // bar's visibility, so the previous bind's layout stays.
        if (clubInfo.getUserClubType() > 3) {
            if (clubInfo.getClubUserApplyState() == 1) {
                club_detail_new_none.setVisibility(View.VISIBLE);
                club_detail_new_has.setVisibility(View.GONE);
                Button club_detail_join_new_club = (Button) findViewById(R.id.club_detail_join_new_club);
                club_detail_join_new_club.setText("申请中");
                club_detail_join_new_club.setOnClickListener(toolbarClickListener);
                club_detail_join_new_club.setBackgroundResource(R.drawable.envnt_joinclubing);
                club_detail_join_new_club.setClickable(false);
                club_detail_join_new_club.setFocusable(false);
            } else if (clubInfo.getClubUserApplyState() == 0) {
                club_detail_new_none.setVisibility(View.VISIBLE);
                club_detail_new_has.setVisibility(View.GONE);
                Button club_detail_join_new_club = (Button) findViewById(R.id.club_detail_join_new_club);
                club_detail_join_new_club.setOnClickListener(toolbarClickListener);
                club_detail_join_new_club.setClickable(true);
                club_detail_join_new_club.setFocusable(true);
            }
        } else {
            // This is the member bar. The sign-up button's label and clickability are decided by
            // the chain below, in a fixed order: full, then registration ended, then not yet open,
            // then the sign state.
            club_detail_new_none.setVisibility(View.GONE);
            club_detail_new_has.setVisibility(View.VISIBLE);
            // A member record, when given, wins over the activity's own sign state.
            int sign = activityInfo.getSignInState();
            if (activityMemberInfoVo != null) {
                sign = activityMemberInfoVo.getSignInState();
            }
            // A null or malformed end date throws inside the parse. The exception is logged and
            // the flag stays false, so the "ended" branch is never chosen for it.
            boolean overSignTime = false;
            try {
                overSignTime = isSignEnded(activityInfo.getSignEndDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same applies to the start date, but here a false flag picks the "not yet open"
            // branch. A start date that fails to parse therefore shows 报名未开始.
            boolean underSignTime = false;
            try {
                underSignTime = isSignStarted(activityInfo.getSignStartDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A maximum of 0 or a joined count of 0 skips the capacity test and goes straight to
            // the date and sign checks. For example, max 0 with 30 joined, or max 10 with 0
            // joined, is never shown as full. Max 10 with 10 joined shows 已满 before any date is
            // checked.
            if (activityInfo.getMaxJoinCount() == 0 || activityInfo.getClubActivityUserNum() == 0) {
                if (overSignTime) {
                    // 报名已结束
                    btnRegiste.setText("报名已结束");
                    btnRegiste.setClickable(false);
                    btnRegiste.setFocusable(false);
                } else if (!underSignTime) {
                    // 报名未开始
                    btnRegiste.setText("报名未开始");
                    btnRegiste.setClickable(false);
                    btnRegiste.setFocusable(false);
                } else if (sign == 4) {
                    // Sign state 4 shows label 1 and leaves joinable false, so a tap opens the
                    // join popup. Setting a click listener makes a view clickable again, which
                    // undoes an earlier setClickable(false) from a previous bind.
                    btnRegiste.setText(getString(R.string.event_detail_bottom_left_1));
                    btnRegiste.setTag(btnRegiste);
                    btnRegiste.setOnClickListener(signInClickListener);
                    joinable = false;
                } else if (sign == 1) {
                    // Sign state 1 sets joinable, so a tap sends the state-4 cancel request. The
                    // button stays tappable only while the activity's start time is still ahead;
                    // after that it shows label 4 and ignores taps. States 2 and 3 show fixed
                    // labels and ignore taps. Any other value leaves the label and listener from
                    // the previous bind.
                    joinable = true;
                    if (ToastUtil.isFutureDate(activityInfo.getStartDate())) {
                        btnRegiste.setText(getString(R.string.event_detail_bottom_left_3));
                        btnRegiste.setTag(btnRegiste);
                        btnRegiste.setOnClickListener(signInClickListener);
                    } else {
                        btnRegiste.setText(getString(R.string.event_detail_bottom_left_4));
                        btnRegiste.setClickable(false);
                        btnRegiste.setFocusable(false);
                    }
                } else if (sign == 2) {
                    btnRegiste.setText(getString(R.string.event_detail_bottom_left_6));
                    btnRegiste.setClickable(false);
                    btnRegiste.setFocusable(false);
                } else if (sign == 3) {
                    btnRegiste.setText(getString(R.string.event_detail_bottom_left_5));
                    btnRegiste.setClickable(false);
                    btnRegiste.setFocusable(false);
                }
            } else if (activityInfo.getMaxJoinCount() <= activityInfo.getClubActivityUserNum()) {
                // 已满
                btnRegiste.setText("已满");
                // Full capacity wins over every date and sign case. With max 10 and 12 joined, the
                // test max <= joined also holds.
                btnRegiste.setClickable(false);
                btnRegiste.setFocusable(false);
            } else if (overSignTime) {
                // 报名已结束
                btnRegiste.setText("报名已结束");
                btnRegiste.setClickable(false);
                btnRegiste.setFocusable(false);
            } else if (!underSignTime) {
                // 报名未开始
                btnRegiste.setText("报名未开始");
                btnRegiste.setClickable(false);
                btnRegiste.setFocusable(false);
            } else if (sign == 4) {
                btnRegiste.setText(getString(R.string.event_detail_bottom_left_1));
                btnRegiste.setTag(btnRegiste);
                btnRegiste.setOnClickListener(signInClickListener);
                joinable = false;
            } else if (sign == 1) {
                joinable = true;
                if (ToastUtil.isFutureDate(activityInfo.getStartDate())) {
                    btnRegiste.setText(getString(R.string.event_detail_bottom_left_3));
                    btnRegiste.setTag(btnRegiste);
                    btnRegiste.setOnClickListener(signInClickListener);
                } else {
                    btnRegiste.setText(getString(R.string.event_detail_bottom_left_4));
                    btnRegiste.setClickable(false);
                    btnRegiste.setFocusable(false);
                }
            } else if (sign == 2) {
                btnRegiste.setText(getString(R.string.event_detail_bottom_left_6));
                btnRegiste.setClickable(false);
                btnRegiste.setFocusable(false);
            } else if (sign == 3) {
                btnRegiste.setText(getString(R.string.event_detail_bottom_left_5));
                btnRegiste.setClickable(false);
                btnRegiste.setFocusable(false);
            }
        }

    }

    /**
     * Field-initialized listeners and callbacks are built once per activity instance and reused by
     * every bind, so rebinding does not create new ones.
     */
    View.OnClickListener signInClickListener = new SignInClickListener(this);
    /**
     * Receives the reply to the praise request that PraiseClickListener sends.
     */
    HttpCallback<String> httpCallback = new ClubEventDetailHttpCallback(this);
    /**
     * This request only supplies the request code for activityInfoCallback. The request the
     * callback carries is replaced through setRequest before each load.
     */
    SendActivityGetActivityInfo activityInfoRequest = new SendActivityGetActivityInfo();
    ResponseCallback activityInfoCallback = new ActivityInfoRequestCallback(this,
            activityInfoRequest.action);

    /**
     * True once the current time reaches the parsed end; an exact match counts as ended. With an
     * end of 1000 ms and a current time of 1000 ms the result is true. A null or unparsable date
     * throws to the caller.
     */
    public boolean isSignEnded(String date) throws Exception {
        long current = System.currentTimeMillis();
        long end = parseTimeMillis(date);
        return current >= end;
    }

    /**
     * A strict comparison: a current time equal to the parsed start counts as not yet open. With
     * start and current both at 1000 ms the result is false.
     */
    public boolean isSignStarted(String date) throws Exception {
        long current = System.currentTimeMillis();
        long start = parseTimeMillis(date);
        return current > start;
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm in the default time zone. DateFormat.parse(String)
     * reads from the start of the text and ignores anything left over, so a value that also
     * carries seconds still parses to the minute.
     */
    public long parseTimeMillis(String date) throws Exception {
        long time = 0;
        Date d = parseDate(date, "yyyy-MM-dd HH:mm");
        if (d != null) {
            time = toMillis(d);
        }
        return time;
    }

    public long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Builds a new SimpleDateFormat for each call, so no formatter instance is shared between
     * calls. It uses the default locale and time zone.
     */
    public Date parseDate(String date, String pattern) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        Date d = f.parse(date);
        return d;
    }

    /**
     * A zero fee signs the user in directly with state 1 and closes the join popup. A non-zero fee
     * starts PayActivity with the activity and phone, using request code 4098. onActivityResult
     * then matches the returned result code 4098 and reads pay_success.
     */
    private void payForActivity(String memberMobile) {
        if (activityInfo.getFee() == 0) {
            signInRecognition(1, memberMobile);
            joinPopup.dismiss();
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("act_info", activityInfo);
            intent.putExtra("memberMobile", memberMobile);
            startActivityForResult(intent, 4098);
        }

    }

    /**
     * Reports a sign state for the current activity. An empty phone string leaves the phone off
     * the request, which is how the state-4 cancel from SignInClickListener is sent. memberMobile
     * must be non-null because equals is called on it.
     */
    private void signInRecognition(int state, String memberMobile) {
        SendActivityRecognition req = new SendActivityRecognition();
        req.setActivityId(activityInfo.getActivityId());
        req.setSignInState(state);
        // Only a non-empty phone is attached.
        if (!memberMobile.equals("")) {
            req.setMemberMobile(memberMobile);
        }
        ResponseCallback callback = new ClubEventDetailRecognitionCallback(this, req.action);
        callback.setShowDialog(true);
        callback.setShowError(true);
        HttpRequestUtil.send(this, req, callback);
    }

    /**
     * Wires up the comment list. It needs activityInfo and headerView, which bindActivityInfo
     * creates, to be set first. The header goes into the adapter, and activityInfoCallback becomes
     * the load callback with a fresh query for this activity. Comments can be deleted only when
     * the activity's user id equals the locally stored user id.
     */
    final void initMemberList() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_list);
        boolean hasDeletePower = false;
        hasDeletePower = activityInfo.getUserId() == UserInfoStore.getInstance().loadLocalUserInfo(this).userId;
        commentAdapter = new CommentListAdapter(this, listView, inflater, hasDeletePower, comments);
        SendActivityGetActivityInfo request = new SendActivityGetActivityInfo();
        request.setActivityId(activityInfo.getActivityId());
        activityInfoCallback.setRequest(request);
        commentAdapter.addHeader(headerView);
        commentAdapter.setLoadCallback(activityInfoCallback);
        commentAdapter.attachAdapter();
        // Starts the pull-to-refresh spinner. ActivityInfoRequestCallback ends it with
        // onRefreshComplete on both success and failure code.
        listView.setRefreshing(true);
    }

    /**
     * Fills the shared header. The header is inflated once and reused, so later binds overwrite
     * the same views and set fresh listeners on them. imageLoader is refreshed first because
     * bindAtlasPictures uses it. The photo section is shown only when the atlas count is above 0
     * and the newest atlas carries an activity id; otherwise both photo containers are hidden.
     */
    void bindActivityInfo(ActivityInfoVo info) {
        imageLoader = ToastUtil.getImageLoader(this);
        ((TextView) findViewById(R.id.title_text)).setText(info.getActivityName());
        // Inflating without a parent keeps the header detached until initMemberList adds it to the
        // list.
        if (headerView == null)
            headerView = inflater.inflate(R.layout.activity_event_ljnew_detail, null);
        bindBasicInfo(info);
        bindMemberInfo(info);
        if (info.getAtlasNum() > 0) {
            if ((info.getNewestAtlasInfo() != null)
                    && (info.getNewestAtlasInfo().getActivityId() != null)) {
                bindAtlas(info.getNewestAtlasInfo());
            } else {
                RelativeLayout id_index_page_dynamic_photo = (RelativeLayout) headerView
                        .findViewById(R.id.ic_index_page_dynamic_photo);
                RelativeLayout rl_event_photo = (RelativeLayout) headerView
                        .findViewById(R.id.rl_event_photo);
                rl_event_photo.setVisibility(View.GONE);
                id_index_page_dynamic_photo.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout id_index_page_dynamic_photo = (RelativeLayout) headerView
                    .findViewById(R.id.ic_index_page_dynamic_photo);
            RelativeLayout rl_event_photo = (RelativeLayout) headerView
                    .findViewById(R.id.rl_event_photo);
            rl_event_photo.setVisibility(View.GONE);
            id_index_page_dynamic_photo.setVisibility(View.GONE);
        }

        bindCommentInfo(info);
    }

    /**
     * Binds the top block of the header. It needs clubInfo to be set, because the club name and
     * picture are read from it without a null check.
     */
    private void bindBasicInfo(ActivityInfoVo info) {
        posterView = (ImageView) headerView.findViewById(R.id.iv_activityInfo_posterUrl);
        clubNameView = (TextView) headerView.findViewById(R.id.tv_clubInfoVo_clubName);
        ImageView clubNameViewpic = (ImageView) headerView
                .findViewById(R.id.iv_clubInfoVo_clubInfoVoPic);
        TextView feeText = (TextView) headerView.findViewById(R.id.tv_activityInfo_fee);
        TextView signStartDateText = (TextView) headerView
                .findViewById(R.id.tv_activityInfo_signStartDate);
        TextView signEndDateText = (TextView) headerView
                .findViewById(R.id.tv_activityInfo_signEndDate);
        TextView startDateText = (TextView) headerView.findViewById(R.id.tv_activityInfo_startDate);
        TextView endDateText = (TextView) headerView.findViewById(R.id.tv_activityInfo_endDate);
        TextView activityAddressText = (TextView) headerView
                .findViewById(R.id.tv_activityInfo_activityAddress);
        TextView activityDesText = (TextView) headerView.findViewById(R.id.tv_activityInfo_activityDes);
        TextView promoterNameText = (TextView) headerView.findViewById(R.id.tv_activityInfo_promoter);
        RelativeLayout ll_club = (RelativeLayout) headerView
                .findViewById(R.id.ll_club);
        LinearLayout ll_event_detail_phone = (LinearLayout) headerView
                .findViewById(R.id.ll_event_detail_phone);
        LinearLayout ll_event_detail_location = (LinearLayout) headerView
                .findViewById(R.id.ll_event_detail_location);
        ll_event_detail_location.setOnClickListener(toolbarClickListener);
        TextView tv_yuan = (TextView) headerView.findViewById(R.id.tv_yuan);
        ll_event_detail_phone.setOnClickListener(new ClubEventDetailPhoneClickListener(this, info));
        ll_club.setOnClickListener(new ClubClickListener(this));
        if (info.getCreatorInfo() != null) {
            promoterNameText.setText(info.getCreatorInfo().getNickName());
            promoterNameText.setOnClickListener(new CreatorClickListener(this, info));
        }
        // The poster view is hidden on every bind.
        posterView.setVisibility(View.GONE);
        clubNameView.setText(clubInfo.getClubName());
        // A non-empty club picture string only makes the picture view visible; no image is loaded
        // into it here. A null string would throw.
        if (clubInfo.getClubInfoPic().length() >= 1) {
            clubNameViewpic.setVisibility(View.VISIBLE);
        } else {
            clubNameViewpic.setVisibility(View.GONE);
        }

        // A fee of 0 shows 免费 and hides the currency unit. Any other fee shows its number with the
        // unit.
        if (info.getFee() == 0) {
            feeText.setText("免费");
            tv_yuan.setVisibility(View.GONE);
        } else {
            feeText.setText(String.valueOf(info.getFee()));
            tv_yuan.setVisibility(View.VISIBLE);
        }
        // All four dates are cut from index 5 up to the start date's length, so each date string
        // must be at least that long or subSequence throws. For a value in the yyyy-MM-dd HH:mm
        // form, index 5 onward keeps the month, day and time.
        signStartDateText.setText(info.getSignStartDate().subSequence(5, info.getStartDate().length()));
        signEndDateText.setText(info.getSignEndDate().subSequence(5, info.getStartDate().length()));
        startDateText.setText(info.getStartDate().subSequence(5, info.getStartDate().length()));
        endDateText.setText(info.getEndDate().subSequence(5, info.getStartDate().length()));
        activityAddressText.setText(info.getActivityAddress());
        activityDesText.setText(info.getActivityDes());
    }

    /**
     * Binds the member count and up to five joined users' avatars, plus a trailing "more" tile.
     */
    private void bindMemberInfo(ActivityInfoVo info) {
        memberListLayout = (RelativeLayout) headerView.findViewById(R.id.event_member_list);
        memberListLayout.setOnClickListener(new MemberListClickListener(this, info));
        TextView maxJoinCountText = (TextView) headerView
                .findViewById(R.id.tv_activityInfo_maxJoinCount);
        TextView maxJoinCountText2 = (TextView) headerView
                .findViewById(R.id.activityInfo_clubActivityUserNum_maxJoinCount);
        TextView tv_ren = (TextView) headerView.findViewById(R.id.tv_ren);
        // A limit above 0 shows joined/limit, such as 3/10, and the unit. No limit shows 不限 and
        // joined/joined, such as 3/3, with the unit hidden.
        if (info.getMaxJoinCount() > 0) {
            maxJoinCountText.setText(String.valueOf(info.getMaxJoinCount()));
            tv_ren.setVisibility(View.VISIBLE);
            maxJoinCountText2.setText(info.getClubActivityUserNum() + "/"
                    + info.getMaxJoinCount());
        } else {
            maxJoinCountText.setText("不限");
            tv_ren.setVisibility(View.GONE);
            maxJoinCountText2.setText(info.getClubActivityUserNum() + "/"
                    + info.getClubActivityUserNum());

        }

        LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.ll_head_jion);
        List<UserInfoVo> list = info.getMemberHeadUrlList();
        // First clear the layout;
        layout.removeAllViews();
        // The header is reused across refreshes, so without the removeAllViews above each rebind
        // would add a second row of avatars.
        boolean showMoreButton = false;
        // Decoded on every bind, but used only when the "more" tile is added.
        Bitmap mbitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.activity_photo_more);
        if (list != null && list.size() > 0) {
            int counter = 0;
            // Each avatar is a square whose side is R.dimen.dp35, with R.dimen.dp4 as its margin
            // on all four sides; both are converted to pixels.
            int len = getResources().getDimensionPixelSize(R.dimen.dp35);
            int gap = getResources().getDimensionPixelSize(R.dimen.dp4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
            params.setMargins(gap, gap, gap, gap);
            for (UserInfoVo userInfo : list) {
                String url = userInfo.getHeadUrl();
                ImageView headView = new ImageView(getApplicationContext());
                headView.setScaleType(ImageView.ScaleType.FIT_XY);
                String urlOrigin = ApiUrls.getSmallHeadUrl(url);
                ToastUtil.displayImage(getApplicationContext(), headView, urlOrigin);
                // Avatars are tappable only with an active session. The user id goes in the view's
                // tag, and memberAvatarClickListener is the one listener shared by all of them.
                if (UserInfoStore.getInstance().getSessionActive()) {
                    headView.setTag(userInfo.getUserId());
                    headView.setOnClickListener(memberAvatarClickListener);
                }

                layout.addView(headView, params);
                counter++;
                // The loop stops after the fifth avatar. A list of 7 adds 5 avatars plus one
                // "more" tile after them.
                if (counter == 5) {
                    // A list of exactly five also reaches 5 on its last item, so the "more" tile
                    // is added even though no avatar is left out.
                    showMoreButton = true;
                    break;
                }
            }
            if (showMoreButton) {
                ImageView headView = new ImageView(getApplicationContext());
                headView.setScaleType(ImageView.ScaleType.FIT_XY);
                headView.setImageBitmap(mbitmap);
                layout.addView(headView, params);
            }
        }

    }

    /**
     * One instance is shared by every member avatar; the views differ only by the user id in their
     * tag.
     */
    View.OnClickListener memberAvatarClickListener = new ClubEventDetailUserClickListener(this);

    /**
     * Shows the comment count and makes the comments row open the activity's comment list. A new
     * listener is made on each bind, so it always carries the latest info.
     */
    private void bindCommentInfo(ActivityInfoVo info) {
        TextView commentCountText = (TextView) headerView
                .findViewById(R.id.tv_club_activity_detail_count);
        commentCountText.setText(String.valueOf(info.getCommentNum()));
        RelativeLayout commentlayout = (RelativeLayout) headerView
                .findViewById(R.id.rl_comments);
        commentlayout.setOnClickListener(new CommentClickListener(this, info));
    }

    /**
     * Shows the newest photo post in the header: its author, time, text, pictures, praise and
     * comment counts, and praise avatars. It also makes the photo section and its divider line
     * visible. Each clickable part gets a listener that holds this atlas, and the listeners are
     * replaced on every rebind.
     */
    private void bindAtlas(final AtlasUserMerge info) {
        // 俱乐部活动图集-----------
        RelativeLayout id_index_page_dynamic_photo = (RelativeLayout) headerView
                .findViewById(R.id.ic_index_page_dynamic_photo);
        RelativeLayout rl_event_photo = (RelativeLayout) headerView
                .findViewById(R.id.rl_event_photo);
        rl_event_photo.setOnClickListener(new PhotoClickListener(this));
        HorScrollView id_index_gridlayout = (HorScrollView) headerView
                .findViewById(R.id.id_index_gridlayout);
        id_index_gridlayout.setOnSingalClickListener(new PhotoGridClickListener(this, info));
        LinearLayout event_comment_line = (LinearLayout) headerView
                .findViewById(R.id.event_comment_line);
        id_index_page_dynamic_photo.setVisibility(View.VISIBLE);
        rl_event_photo.setVisibility(View.VISIBLE);
        event_comment_line.setVisibility(View.VISIBLE);
        TextView tv_ll_event_photo_count = (TextView) headerView
                .findViewById(R.id.tv_ll_event_photo_count);
        // The count is taken from activityInfo, not from the atlas passed in.
        tv_ll_event_photo_count.setText(String.valueOf(activityInfo.getAtlasNum()));
        ImageView person_shar_index = (ImageView) headerView
                .findViewById(R.id.person_shar_index);
        person_shar_index.setOnClickListener(new ShareClickListener(this, info));
        ImageView id_index_user_img = (ImageView) headerView
                .findViewById(R.id.id_index_head_img);
        TextView id_index_club_name = (TextView) headerView
                .findViewById(R.id.id_index_club_name);
        TextView id_index_club_time = (TextView) headerView
                .findViewById(R.id.id_index_club_time);
        TextView id_index_photo_content = (TextView) headerView
                .findViewById(R.id.id_index_photo_content);
        id_index_photo_content.setOnClickListener(new ContentClickListener(this, info));
        LinearLayout id_index_join = (LinearLayout) headerView
                .findViewById(R.id.id_index_join_member);
        praiseList = (LinearLayout) headerView.findViewById(R.id.activity_person_list);
        praiseCount = (TextView) headerView.findViewById(R.id.person_praise_count);
        TextView commentCount = (TextView) headerView.findViewById(R.id.person_comment_count);
        ImageView person_praise = (ImageView) headerView.findViewById(R.id.person_praise);
        person_praise.setOnClickListener(new PraiseClickListener(this, info));
        ImageView person_comment = (ImageView) headerView.findViewById(R.id.person_comment);
        person_comment.setOnClickListener(new CommentButtonClickListener(this, info));

        UserInfoVo user = info.getUserInfo();
        if (user != null) {
            String headip = user.getHeadUrl();
            ToastUtil.displayImage(getBaseContext(), id_index_user_img, ApiUrls.getSmallHeadUrl(headip));
            id_index_user_img.setOnClickListener(new HeadClickListener(this, user));
            id_index_club_name.setText(user.getNickName());
        }
        // setTextSize(float) uses sp, so the time is shown at 12sp. The colour is an opaque grey
        // given as ARGB.
        id_index_club_time.setTextSize(12.0f);
        id_index_club_time.setTextColor(0xff848484);
        id_index_club_time.setText(info.getInsertDate());
        id_index_photo_content.setText(info.getContent());
        praiseCount.setText(String.valueOf(info.getPraiseNum()));
        commentCount.setText(String.valueOf(info.getCommentNum()));
        bindAtlasPictures(id_index_join, info);
        // praise user list
        List<UserInfoVo> userVoList = info.getPraiseUserList();
        // Cleared first for the same reason as the member avatars: the reused header would
        // otherwise collect duplicates.
        praiseList.removeAllViews();
        if (userVoList != null && userVoList.size() > 0) {

            int len = getResources().getDimensionPixelSize(R.dimen.dp22);
            int gap = getResources().getDimensionPixelSize(R.dimen.dp4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
            params.setMargins(gap, gap, gap, gap);
            // Every praise user gets an avatar, with no cap, unlike the five-avatar member row.
            // These views get no click listener.
            for (UserInfoVo user1 : userVoList) {
                String url = user1.getHeadUrl();
                ImageView headView = new ImageView(getApplicationContext());
                headView.setScaleType(ImageView.ScaleType.FIT_XY);
                ToastUtil.displayImage(getApplicationContext(), headView, ApiUrls.getSmallHeadUrl(url));
                // The tag is set only for a non-null user id.
                if (user1.getUserId() != null) {
                    headView.setTag(user1.getUserId());
                }
                praiseList.addView(headView, params);
            }

        }

    }

    /**
     * Adds one square view per picture URL, sized by R.dimen.dp95 with R.dimen.dp4 margins.
     * imageLoader must already be set, which bindActivityInfo does before calling here.
     */
    private void bindAtlasPictures(LinearLayout layout, AtlasUserMerge info) {

        layout.removeAllViews();
        ArrayList<String> srcPictureList = info.getPictureUrlList();
        if (srcPictureList != null && !srcPictureList.isEmpty()) {
            int len = getResources().getDimensionPixelSize(R.dimen.dp95);
            int gap = getResources().getDimensionPixelSize(R.dimen.dp4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
            params.setMargins(gap, gap, gap, gap);
            for (int i = 0; i < srcPictureList.size(); i++) {
                ImageView headView = new ImageView(getApplicationContext());
                headView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.display(headView, ApiUrls.getSmallPicUrl(srcPictureList.get(i)));
                layout.addView(headView, params);
                // Each picture's tag is its position in the list, starting at 0.
                headView.setTag(i);
            }
        }

    }

    /**
     * Fills the album block from an atlas. A null atlas or an empty picture list hides the block.
     * Otherwise the block shows the author's avatar and name, the formatted post time, the text
     * (hidden when empty) and the picture grid.
     */
    private void bindAlbum(final AtlasUserMerge info) {
        // 俱乐部活动图集-----------
        LinearLayout id_index_page_dynamic_photo = (LinearLayout) headerView
                .findViewById(R.id.alumb_layout);
        TextView alumb_title = (TextView) headerView.findViewById(R.id.alumb_title);
        if (info != null && info.pictureUrlList != null && !info.pictureUrlList.isEmpty()) {
            id_index_page_dynamic_photo.setVisibility(View.VISIBLE);
            id_index_page_dynamic_photo.findViewById(R.id.atlas_more)
                    .setOnClickListener(toolbarClickListener);

            TextView item_content = (TextView) headerView.findViewById(R.id.item_content);
            if (TextUtils.isEmpty(info.content)) {
                item_content.setVisibility(View.GONE);
            } else {
                item_content.setVisibility(View.VISIBLE);
                item_content.setText(info.content);
            }
            // The title comes from the R.string.event_detail_album format, filled with the
            // activity's atlas count.
            alumb_title.setText(String.format(getString(R.string.event_detail_album), activityInfo.getAtlasNum()));
            ImageView item_head = (ImageView) id_index_page_dynamic_photo
                    .findViewById(R.id.item_head);
            ToastUtil.displayImage(this, item_head, ApiUrls.getSmallHeadUrl(info.userInfo.getHeadUrl()));

            TextView item_name = (TextView) id_index_page_dynamic_photo.findViewById(R.id.item_name);
            item_name.setText(info.userInfo.getNickName());
            TextView item_time = (TextView) id_index_page_dynamic_photo.findViewById(R.id.item_time);
            item_time.setText(DateFormatter.format(info.insertTime));
            PhotoGridLayout photo_view = (PhotoGridLayout) headerView.findViewById(R.id.photo_view);
            photo_view.loadAtlasUserMerge(info);

        } else {
            id_index_page_dynamic_photo.setVisibility(View.GONE);
        }

    }

    /**
     * The same listener instance serves the back, more, share, comment, join, location and
     * album-more views. It is a field, so it already exists before create runs.
     */
    View.OnClickListener toolbarClickListener = new ClubEventDetailClickListener(this);

    /**
     * Builds a full-screen popup from event_detail_pop_up and stores it in morePopup. Items 2 and
     * 3 and their divider lines are made visible only when the activity's user id matches the
     * logged-in user. All three items go to popItemClickListener, and a tap on the background
     * closes the popup.
     */
    final void showMorePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.event_detail_pop_up, null);
        morePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout popItem1 = (LinearLayout) view.findViewById(R.id.pop_item_1);
        LinearLayout popItem2 = (LinearLayout) view.findViewById(R.id.pop_item_2);
        LinearLayout popItem3 = (LinearLayout) view.findViewById(R.id.pop_item_3);
        View line1 = view.findViewById(R.id.line_item_1);
        View line2 = view.findViewById(R.id.line_item_2);

        UserInfoVo userInfo = UserInfoStore.getInstance().loadUserInfoVo(getApplicationContext());
        if (activityInfo.getUserId() == userInfo.getUserId()) {
            line1.setVisibility(View.VISIBLE);
            popItem2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            popItem3.setVisibility(View.VISIBLE);
        }
        popItem1.setOnClickListener(popItemClickListener);
        popItem2.setOnClickListener(popItemClickListener);
        popItem3.setOnClickListener(popItemClickListener);

        // The root view covers the whole screen, so a tap outside the items lands here and
        // dismisses.
        view.setOnClickListener(new PopupDismissListener(this));

    }

    private View.OnClickListener popItemClickListener = new PopItemClickListener(this);

    /**
     * Returns true only for a non-empty phone that PhoneValidator accepts. TextUtils.isEmpty also
     * treats null as empty. Each failure shows its own toast before returning false.
     */
    final boolean checkPhone(String phoneValue) {
        if (TextUtils.isEmpty(phoneValue)) {
            ToastUtil.showToast(getApplicationContext(), R.string.login_phone_empty);
            return false;
        } else if (!PhoneValidator.isValid(phoneValue)) {
            ToastUtil.showToast(getApplicationContext(), R.string.login_phone_correct);
            return false;
        }
        return true;
    }

    /**
     * Builds the full-screen join popup and keeps it in joinPopup for SignInClickListener to show.
     * It asks for the soft keyboard on the phone field and wires up submit and background-dismiss
     * listeners.
     */
    final void showJoinPopup() {
        View veiw = LayoutInflater.from(this).inflate(R.layout.event_detail_join_pop_up, null);
        joinPopup = new PopupWindow(veiw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A PopupWindow has to be focusable before its EditText can take keyboard input.
        joinPopup.setFocusable(true);
        Button submitButton = (Button) veiw.findViewById(R.id.event_detail_join_pop_up_submit);
        final EditText phoneEditText = (EditText) veiw.findViewById(R.id.event_detail_join_pop_up_joinphone);
        final TextView error_show = (TextView) veiw.findViewById(R.id.tv_phone_error_show);
        getApplicationContext();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(phoneEditText,
                InputMethodManager.SHOW_FORCED);// 显示输入法

        submitButton.setOnClickListener(new JoinSubmitListener(this, phoneEditText, error_show));

        veiw.setOnClickListener(new JoinDismissListener(this));

    }

    /**
     * Formats epoch milliseconds with the pattern MM月dd日 HH:mm in the default time zone.
     */
    private String formatDate(long timestamp) {
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日 HH:mm");
        Date date = new Date(timestamp);
        return f.format(date);
    }

    /**
     * The activity has to be set on the share helper before the board opens, so the board shares
     * this activity.
     */
    final void share() {
        shareHelper.shareActivity(this, activityInfo);
        shareHelper.openShareBoard();
    }

    /**
     * Asks for confirmation; DeleteConfirmListener calls deleteActivity only when the dialog
     * reports it.
     */
    final void confirmDelete() {
        NotifyDialog dialog = new NotifyDialog(this);
        dialog.show("是否删除活动？", new DeleteConfirmListener(this));
    }

    /**
     * Sends the delete request for the current activity. DeleteCallback handles success by
     * broadcasting, marking the change and closing the screen.
     */
    final void deleteActivity() {
        SendActivityDeleteActivityInfo request = new SendActivityDeleteActivityInfo();
        request.setActivityId(activityInfo.getActivityId());
        ResponseCallback callback = new DeleteCallback(this, request.action);
        callback.setShowDialog(true);
        callback.setShowError(true);
        HttpRequestUtil.send(this, request, callback);
    }

    /**
     * Opens JoinClubDialog for clubInfo. On success ShareCallback marks the application as pending
     * and redraws the bottom bar.
     */
    final void shareClub() {
        ShareCallback shareCallback = new ShareCallback(this);
        new JoinClubDialog(this, shareCallback).show(clubInfo);
    }

    /**
     * Branches mainly on the result code; requestCode 4097 is checked only after every result-code
     * case has failed. Every branch except 4098 reloads the activity through the comment adapter,
     * so initMemberList must have run. A cancelled screen (result 0) falls through to the final
     * branch and reloads too. Some branches query by activityInfo's id and others by the
     * activityId field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4097) {
            SendActivityGetActivityInfo request;
            request = new SendActivityGetActivityInfo();
            request.setActivityId(activityInfo.getActivityId());
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);
        } else if (resultCode == PageBackTypeDate.ACTIVITY_RESULT_DY_CREAT) {
            SendActivityGetActivityInfo request = new SendActivityGetActivityInfo();
            request.setActivityId(activityId);
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);
        } else if (resultCode == 4098) {
            // Result 4098 expects data carrying pay_success; a missing extra reads as false and
            // nothing changes.
            boolean success = data.getBooleanExtra("pay_success", false);
            if (success) {
                ToastUtil.showToast(this, "支付成功");
                // On success the screen updates locally instead of reloading. Sign state 1 makes
                // updateBottomBar set joinable and show the signed-up label. Passing null keeps
                // that state from being overridden.
                activityInfo.setSignInState(1);
                updateBottomBar(null);
                Intent sendIntent = new Intent();
                // Tells other screens listening for refresh_club that membership changed.
                sendIntent.setAction("refresh_club");
                sendBroadcast(sendIntent);
            }
        } else if (resultCode == PageBackTypeDate.ACTIVITY_RESULT_DISCUSS) {
            SendActivityGetActivityInfo request;
            request = new SendActivityGetActivityInfo();
            request.setActivityId(activityInfo.getActivityId());
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);
        } else if (resultCode == PageBackTypeDate.ACTIVITY_RESULT_EDITEVENT) {
            SendActivityGetActivityInfo request;
            request = new SendActivityGetActivityInfo();
            request.setActivityId(activityId);
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);
        } else if (requestCode == 4097) {

            // Reached when the request code is 4097 but the result code matched none of the cases
            // above.
            SendActivityGetActivityInfo request = new SendActivityGetActivityInfo();
            request.setActivityId(activityId);
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);

        } else {
            SendActivityGetActivityInfo request = new SendActivityGetActivityInfo();
            request.setActivityId(activityId);
            activityInfoCallback.setRequest(request);
            commentAdapter.setLoadCallback(activityInfoCallback);
            commentAdapter.attachAdapter();
            listView.setRefreshing(true);
        }
    }

    /**
     * The map view, when one exists, is paused before the activity's own onPause runs.
     */
    @Override
    protected void onPause() {

        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * The map view, when present, is destroyed before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The map view, when present, resumes alongside the activity.
     */
    @Override
    protected void onResume() {

        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    /**
     * Returns 4099 with an empty intent only after a change. Otherwise no result is set here, so
     * the caller gets Activity's default RESULT_CANCELED.
     */
    final void finishWithResult() {
        if (activityChanged) {
            setResult(4099, new Intent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back event, with a repeat count of 0, is routed through
            // finishWithResult so the change result is attached. Returning true consumes it, and
            // repeats go to the default handling.
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The sign-up button: a signed-up member cancels (state 4, "not signed up"); anyone else gets
     * the join popup with the phone field.
     */
    static class SignInClickListener implements View.OnClickListener {
        /**
         * Each listener holds its activity through this field for as long as its view does.
         */
        final ClubEventDetailActivity activity;

        SignInClickListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Reads joinable at tap time, so it follows the latest updateBottomBar. When joinable is
         * false, joinPopup must already exist, because it is shown without a null check.
         */
        @Override
        public void onClick(View v) {
            if (activity.joinable) {
                activity.signInRecognition(4, "");
            } else {
                // The popup is centred on the window that the tapped button belongs to.
                activity.joinPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Answers the praise sent by PraiseClickListener: the newest atlas takes the new count and
     * praise users, and the header is bound again.
     */
    static class ClubEventDetailHttpCallback extends HttpCallback<String> {
        final ClubEventDetailActivity activity;

        ClubEventDetailHttpCallback(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Parses the raw JSON reply with the shared Gson. A non-null contents copies the praise
         * count and praise users from the first returned atlas into the activity's newest atlas,
         * then binds the whole header again. A null contents shows the server message.
         */
        @Override
        public void onSuccess(HttpResponse2<String> response) {
            DynamicEventResult result = JsonUtil.getGson().fromJson(response.result, DynamicEventResult.class);
            if (result.contents != null) {
                AtlasUserMerge atlas = activity.activityInfo.getNewestAtlasInfo();
                // Index 0 is read without a length check, so the reply must hold at least one
                // atlas.
                atlas.setPraiseNum(result.contents.atlasInfoVoList[0].getPraiseNum());
                atlas.setPraiseUserList(result.contents.atlasInfoVoList[0].getPraiseUserList());
                activity.bindActivityInfo(activity.activityInfo);
            } else {
                ToastUtil.showToast(activity, result.message);
            }
        }

        /**
         * A transport failure shows only the generic http_error toast and leaves the shown counts
         * as they were.
         */
        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtil.showToast(activity, R.string.http_error);
        }
    }

    /**
     * The comment list's loader: each reply refills the header, the bottom bar and the comments.
     */
    static class ActivityInfoRequestCallback extends ResponseCallback {
        final ClubEventDetailActivity activity;

        /**
         * The request code ties this callback to the activity query's action.
         */
        ActivityInfoRequestCallback(ClubEventDetailActivity activity, int requestCode) {
            super(requestCode);
            this.activity = activity;
        }

        /**
         * Only a reply with a non-empty activity list changes state, and only its first entry is
         * used.
         */
        @Override
        public void onSuccess(Object response) {
            ResultActivityGetActivityInfo result = (ResultActivityGetActivityInfo) response;
            if (result != null && result.contents != null && result.contents.activityInfoList != null
                    && !result.contents.activityInfoList.isEmpty()) {
                // The order matters: clubInfo must be refreshed before bindActivityInfo and
                // updateBottomBar, because both read it.
                activity.activityInfo = result.contents.activityInfoList.get(0);
                activity.clubInfo = activity.activityInfo.getClubInfoVo();
                activity.bindActivityInfo(activity.activityInfo);
                activity.updateBottomBar(null);
                activity.commentAdapter.replaceItems(activity.activityInfo.getCommentInfoList());
            }
            // Called whether or not the reply carried data, so the spinner always stops.
            activity.listView.onRefreshComplete();
        }

        /**
         * An error code stops the spinner and leaves the shown data unchanged.
         */
        @Override
        public void onFailureCode(int errorCode) {
            activity.listView.onRefreshComplete();
        }
    }

    static class ClubClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;

        ClubClickListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Reads activity.clubInfo at tap time, so the club from the latest reply is opened.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ClubDetailActivity.class);
            intent.putExtra(ClubDetailActivity.CLUB_INFO, activity.clubInfo);
            activity.startActivity(intent);
        }
    }

    static class CreatorClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final ActivityInfoVo info;

        CreatorClickListener(ClubEventDetailActivity activity, ActivityInfoVo info) {
            this.activity = activity;
            this.info = info;
        }

        /**
         * Opens the profile for the activity's user id, captured when the header was bound, not
         * the creator record's own id.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, CustomCenterActivity.class);
            intent.putExtra(CustomCenterActivity.EXTRA_USER_ID, info.getUserId());
            activity.startActivity(intent);
        }
    }

    static class MemberListClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final ActivityInfoVo info;

        MemberListClickListener(ClubEventDetailActivity activity, ActivityInfoVo info) {
            this.activity = activity;
            this.info = info;
        }

        /**
         * Opens the member list, keyed by the activity id under "activityId".
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, EventActivityConnetActivity.class);
            intent.putExtra("activityId", info.getActivityId());
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the activity's comments: comment type 1 with the activity id as value.
     */
    static class CommentClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final ActivityInfoVo info;

        CommentClickListener(ClubEventDetailActivity activity, ActivityInfoVo info) {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, CommentListConnetActivity.class);
            intent.putExtra("commentType", 1);
            intent.putExtra("commentValue", info.getActivityId());
            activity.startActivity(intent);
        }
    }

    static class PhotoClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;

        PhotoClickListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Uses the activityId field from the starting intent, not the id in the latest reply.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, DynamicEventConnetActivity.class);
            intent.putExtra("activityId", activity.activityId);
            activity.startActivity(intent);
        }
    }

    /**
     * The newest photo post: its text and its picture strip open the post.
     */
    static class ContentClickListener implements View.OnClickListener, HorScrollView.OnSingleClickListener {
        final ClubEventDetailActivity activity;
        private final AtlasUserMerge atlas;

        ContentClickListener(ClubEventDetailActivity activity, AtlasUserMerge atlas) {
            this.activity = activity;
            this.atlas = atlas;
        }

        /**
         * Opens the photo post's detail page by its atlas id.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, DynamicDetailActivity.class);
            intent.putExtra(DynamicDetailActivity.DYNAMIC_ID_EXTRA, atlas.getAtlasId());
            activity.startActivity(intent);
        }

        /**
         * A tap on the picture strip behaves the same as a tap on the text.
         */
        @Override
        public void onSingleClick(View view) {
            onClick(view);
        }
    }

    static class PhotoGridClickListener extends ContentClickListener {
        /**
         * Adds nothing to ContentClickListener, so tapping the grid opens the same post detail.
         */
        PhotoGridClickListener(ClubEventDetailActivity activity, AtlasUserMerge atlas) {
            super(activity, atlas);
        }
    }

    static class ShareClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final AtlasUserMerge atlas;

        ShareClickListener(ClubEventDetailActivity activity, AtlasUserMerge atlas) {
            this.activity = activity;
            this.atlas = atlas;
        }

        /**
         * Without an active session only a login hint is shown. Otherwise the post is set on the
         * share helper by atlas id before the board opens.
         */
        @Override
        public void onClick(View v) {
            if (!UserInfoStore.getInstance().getSessionActive()) {
                ToastUtil.showLoginTip(activity);
            } else {
                activity.shareHelper.shareDynamic(activity, atlas.getAtlasId());
                activity.shareHelper.openShareBoard();
            }
        }
    }

    /**
     * Praises the newest photo post (praise type 3, as for an activity's posts); the reply goes to
     * httpCallback.
     */
    static class PraiseClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final AtlasUserMerge atlas;

        PraiseClickListener(ClubEventDetailActivity activity, AtlasUserMerge atlas) {
            this.activity = activity;
            this.atlas = atlas;
        }

        /**
         * Sends the praise as a POST through HttpClient2, with the reply going to
         * activity.httpCallback. The local user info is loaded twice: once as the whole object and
         * once for its id.
         */
        @Override
        public void onClick(View v) {
            IndexPraisesParams params = new IndexPraisesParams();
            params.setAtlasId(atlas.getAtlasId());
            params.setPraiseType(3);
            params.setUserInfo(UserInfoStore.getInstance().loadLocalUserInfo(activity));
            params.setUserId(UserInfoStore.getInstance().loadLocalUserInfo(activity).userId);
            new HttpClient2().send(HttpMethod.POST, params.getHttpUrl(), params.getRequestParams(),
                    activity.httpCallback);
            // The animation starts at once, without waiting for the server's reply.
            v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dianzan_anim));
        }
    }

    /**
     * Comments on the newest photo post: comment type 2 with the atlas id as value.
     */
    static class CommentButtonClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final AtlasUserMerge atlas;

        CommentButtonClickListener(ClubEventDetailActivity activity, AtlasUserMerge atlas) {
            this.activity = activity;
            this.atlas = atlas;
        }

        /**
         * Starts the discuss screen with comment type 2, the atlas id and this screen's name. The
         * result code it returns decides which branch of onActivityResult runs.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, DiscussActivity.class);
            intent.putExtra(DiscussActivity.EXTRA_ACTIVITY_NAME, "ClubEventDetailActivity");
            intent.putExtra(DiscussActivity.EXTRA_COMMENT_TYPE, 2);
            intent.putExtra(DiscussActivity.EXTRA_COMMENT_VALUE, atlas.getAtlasId());
            activity.startActivityForResult(intent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);
        }
    }

    static class HeadClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final UserInfoVo user;

        HeadClickListener(ClubEventDetailActivity activity, UserInfoVo user) {
            this.activity = activity;
            this.user = user;
        }

        /**
         * longValue unboxes the user id, so a null id would throw here.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, CustomCenterActivity.class);
            intent.putExtra(CustomCenterActivity.EXTRA_USER_ID, user.getUserId().longValue());
            activity.startActivity(intent);
        }
    }

    /**
     * Closes the more popup; the join popup's background closes that one.
     */
    static class PopupDismissListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;

        PopupDismissListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * morePopup must exist; it is set by showMorePopup, which is what installs this listener.
         */
        @Override
        public void onClick(View v) {
            activity.morePopup.dismiss();
        }
    }

    static class JoinDismissListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;

        JoinDismissListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Closes the join popup when its full-screen background is tapped.
         */
        @Override
        public void onClick(View v) {
            activity.joinPopup.dismiss();
        }
    }

    /**
     * The more popup: item 1 shares, item 2 edits the activity, item 3 asks to delete it.
     */
    static class PopItemClickListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;

        PopItemClickListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * The popup is closed before any action runs, so it is gone before share, edit or the
         * delete dialog appears.
         */
        @Override
        public void onClick(View v) {
            activity.morePopup.dismiss();
            if (v.getId() == R.id.pop_item_1) {
                activity.share();
            } else if (v.getId() == R.id.pop_item_2) {
                Intent intent = new Intent(activity, PublishActivityActivity.class);
                // The edit screen receives the string "editevent" under ACTIVITY_ID and the
                // activity object under ACTIVITY_INFO. It is started with request code 4097.
                intent.putExtra(ACTIVITY_ID, "editevent");
                intent.putExtra(ACTIVITY_INFO, activity.activityInfo);
                activity.startActivityForResult(intent, 4097);
            } else if (v.getId() == R.id.pop_item_3) {
                activity.confirmDelete();
            }
        }
    }

    /**
     * Submits the join popup: a valid phone goes on to payForActivity, a wrong one shows the
     * error line.
     */
    static class JoinSubmitListener implements View.OnClickListener {
        final ClubEventDetailActivity activity;
        private final EditText phoneInput;
        private final TextView errorView;

        JoinSubmitListener(ClubEventDetailActivity activity, EditText phoneInput, TextView errorView) {
            this.activity = activity;
            this.phoneInput = phoneInput;
            this.errorView = errorView;
        }

        /**
         * The phone is read at tap time.
         */
        @Override
        public void onClick(View v) {
            String phone = phoneInput.getText().toString();
            // A failed check shows both the toast from checkPhone and the inline error line. A
            // passing check hides the line before payment starts.
            if (activity.checkPhone(phone)) {
                errorView.setVisibility(View.GONE);
                activity.payForActivity(phone);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class DeleteConfirmListener implements ClubMemberCallback {
        final ClubEventDetailActivity activity;

        DeleteConfirmListener(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Called by NotifyDialog when the user confirms; it sends the delete request.
         */
        @Override
        public void onDataChanged() {
            activity.deleteActivity();
        }
    }

    /**
     * A deleted activity is announced with DEL_ACT_ACTION, and the screen closes with its changed
     * result.
     */
    static class DeleteCallback extends ResponseCallback {
        final ClubEventDetailActivity activity;

        DeleteCallback(ClubEventDetailActivity activity, int requestCode) {
            super(requestCode);
            this.activity = activity;
        }

        /**
         * Runs only on a successful delete.
         */
        @Override
        public void onSuccess(Object result) {
            // The broadcast goes out before the screen closes, so listeners hear of the delete
            // even as this screen finishes.
            activity.sendBroadcast(new Intent(DEL_ACT_ACTION));
            // The flag must be set before finishWithResult, or the caller would not receive 4099.
            activity.activityChanged = true;
            activity.finishWithResult();
        }
    }

    /**
     * The club's join dialog: a sent application shows the pending state in the bottom bar.
     */
    static class ShareCallback implements JoinResultCallback {
        final ClubEventDetailActivity activity;

        ShareCallback(ClubEventDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Marks the application as pending in place. For users whose club type is above 3, the
         * redrawn bar then shows the blocked "申请中" button.
         */
        @Override
        public void onSuccess(ClubInfoVo club) {
            activity.clubInfo.setClubUserApplyState(1);
            activity.updateBottomBar(null);
        }

        /**
         * A failed join leaves clubInfo and the bottom bar unchanged.
         */
        @Override
        public void onFailure() {
        }
    }
}
