/*
 * Robolectric tests of club events, from the forms to the test server. They cover publishing with
 * a searched address, a picked start time and a gallery poster, and refusing an empty name. They
 * also cover signing up and cancelling, an order for a paid event, editing and deleting, the
 * detail's links, paging of comments and photos, rebuilt screens and the avatar row. Helpers open
 * the detail with only an event id and wait until it is ready, fill the join popup, pick a poster
 * by answering the gallery intent, and make an event in another user's club. Results are checked
 * both on screen and in server.store through EventModule.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.view.MapShowLocationView;

import com.baidu.mapapi.map.BaiduMap;
import com.umeng.socialize.controller.UMSocialService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.EventModule;

/** Club events: publishing one, its detail, signing up, paying, editing and deleting. */
public class ClubEventsTest extends ClubTestBase {

    /** The time hours from now, as the date and time picker writes it. */
    static String picked(int hours) {
        // Formats now plus the given hours in the picker's pattern; picked(24) is the same minute
        // tomorrow and picked(-1) an hour ago. The long constant makes the product long, so the
        // hours never overflow an int.
        return new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    static void type(android.app.Activity activity, int id, String text) {
        // Looks the id up from the window's decor view, so any field in the activity's window can
        // be filled.
        type(activity.getWindow().getDecorView(), id, text);
    }

    @Test
    public void anEventPublishedForAClubWithAPickedAddressShowsInTheClubsEvents() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("足球队长");
        final long clubId = newClub(owner, "周日足球会", 3);
        final ClubDetailActivity detail = ClubDetailTest.openClub(clubId);
        // The creator's setting button shows only after the club has loaded.
        until(() -> detail.findViewById(R.id.setting).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.setting).performClick();
        final PublishActivityActivity publish = open(detail, PublishActivityActivity.class);

        type(publish, R.id.index_publish_activity_name, "工体友谊赛");
        publish.findViewById(R.id.index_publish_activity_address).performClick();
        final SearchLocationActivity where = open(publish, SearchLocationActivity.class);
        EditText keyword = (EditText) where.findViewById(R.id.id_addfriend_search_input);
        keyword.setText("工人体育场");
        // Sending the IME search action starts the place search, as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final BaiduMap map = ((MapShowLocationView) ((ViewGroup) where.findViewById(R.id.map_content)).getChildAt(0)).getmBaiduMap();
        // a tap on the first place the search put on the map (the map first holds the user's own place)
        until(() -> map.performMarkerClick(map.getMarkers().get(0)));
        // Picking a place finishes the search screen, and the form's address must then start with
        // that place's name.
        until(where::isFinishing);
        giveBack(publish, where);
        assertTrue(((EditText) publish.findViewById(R.id.index_publish_activity_address)).getText().toString().startsWith("北京工人体育场"));

        // The other three times are typed straight into their fields: an hour ago, in a day, and
        // in four days.
        type(publish, R.id.please_activity_apply_begin_time, picked(-1));
        type(publish, R.id.please_activity_apply_over_time, picked(24));
        type(publish, R.id.please_activity_over_time, picked(96));
        // the start through the picker: the time first, then the date two days on keeps that time
        publish.findViewById(R.id.please_activity_begin_time).performClick();
        // The picker dialog's view holds the date picker as child 0 and the time picker as child
        // 1.
        ViewGroup pickers = (ViewGroup) shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getView();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DATE, 2);
        // The expected start is two days on, three hours later, at half past. The hour wraps with
        // % 24, so 22 gives 1 on the same date two days on.
        start.set(java.util.Calendar.HOUR_OF_DAY, (start.get(java.util.Calendar.HOUR_OF_DAY) + 3) % 24);
        start.set(java.util.Calendar.MINUTE, 30);
        ((android.widget.TimePicker) pickers.getChildAt(1)).setHour(start.get(java.util.Calendar.HOUR_OF_DAY));
        ((android.widget.TimePicker) pickers.getChildAt(1)).setMinute(30);
        ((android.widget.DatePicker) pickers.getChildAt(0)).updateDate(start.get(java.util.Calendar.YEAR),
                start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DATE));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the dialog's click has written the field before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The field must show exactly the built start, so setting the date after the time did not
        // reset the time.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(start.getTime()),
                ((EditText) publish.findViewById(R.id.please_activity_begin_time)).getText().toString());
        type(publish, R.id.please_activity_connect_telphone, "13912345678");
        pickPoster(publish);

        publish.findViewById(R.id.index_publish_activity_submit).performClick();
        // Waits for the dialog that follows a submit, recognised by its right button.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_btn_right) != null);
        // The club's first stored event is the one just published.
        EventModule.Event event = EventModule.ofClub(server.store, clubId).get(0);
        assertEquals("工体友谊赛", event.activityName);
        // The picked place's latitude is kept within 0.05 of 39.93.
        assertEquals(39.93, event.latitude, 0.05);
        // The poster URL is a key of the store's files, so the poster was uploaded.
        assertTrue(server.store.files.containsKey(event.posterUrl));

        // 分享: the share board shows the event, and closing it closes the form
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_btn_left).performClick();
        until(publish::isFinishing);
        // The last bundle handed to the share service carries the event title.
        List<android.os.Bundle> shared = UMSocialService.getShared();
        assertEquals("工体友谊赛", shared.get(shared.size() - 1).getString("title"));
        // The form's result marks a new event, and the club detail then lists it.
        assertTrue(shadowOf(publish).getResultIntent().getBooleanExtra("is_create", false));
        giveBack(detail, publish);
        until(() -> shown(detail, "工体友谊赛") != null);
    }

    /** A poster picked from the gallery (the action sheet's second item). */
    static void pickPoster(final PublishActivityActivity publish) throws Exception {
        // Writes a 40 by 40 PNG into the app's files directory, so the gallery answer points at a
        // real file.
        java.io.File poster = new java.io.File(publish.getFilesDir(), "poster.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(poster);
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        publish.findViewById(R.id.activity_upload_poster).performClick();
        until(() -> shown(publish, "相册") != null);
        shown(publish, "相册").performClick();
        // Answers the intent the sheet started with RESULT_OK and the file's URI, as a gallery app
        // would. The form then loads it into posterBitmap.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(poster)));
        until(() -> publish.posterBitmap != null);
    }

    @Test
    public void publishingWithAnEmptyNameShowsTheMessageAndSendsNothing() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("急性子");
        long clubId = newClub(owner, "急性子俱乐部", 2);
        final ClubDetailActivity detail = ClubDetailTest.openClub(clubId);
        until(() -> detail.findViewById(R.id.setting).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.setting).performClick();
        PublishActivityActivity publish = open(detail, PublishActivityActivity.class);
        publish.findViewById(R.id.index_publish_activity_submit).performClick();
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
        // No progress dialog was ever made, and the store holds no event.
        assertNull(publish.progressDialog);
        assertTrue(EventModule.ofClub(server.store, clubId).isEmpty());
    }

    static ClubEventDetailActivity openEvent(long activityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubEventDetailActivity.class)
                .putExtra(ClubEventDetailActivity.ACTIVITY_ID, activityId);
        final ClubEventDetailActivity detail = Robolectric.buildActivity(ClubEventDetailActivity.class, intent).setup().get();
        // The detail is ready once joinPopup exists, so callers can sign up at once.
        until(() -> detail.joinPopup != null);
        return detail;
    }

    /** A new event of another user's club that the member has joined; its id. */
    long eventOfMembersClub(ResultLoginMobileLogin member, String name, int fee) throws Exception {
        // A fresh owner makes the club, and the member joins before the event is made.
        ResultLoginMobileLogin owner = TestUsers.register("领队");
        long clubId = newClub(owner, name + "俱乐部", 6);
        join(member, owner, clubId);
        return newEvent(owner, clubId, name, fee);
    }

    /** The sign-up button, then the join popup with the phone number. */
    static void signUp(ClubEventDetailActivity detail, String phone) {
        // The left bottom button opens the join popup. The phone goes into it and its submit
        // button sends the sign-up.
        detail.findViewById(R.id.event_detail_new_bottom_left).performClick();
        type(detail.joinPopup.getContentView(), R.id.event_detail_join_pop_up_joinphone, phone);
        detail.joinPopup.getContentView().findViewById(R.id.event_detail_join_pop_up_submit).performClick();
    }

    /**
     * Sets the text of the EditText with this id under any root, such as a popup's content view.
     */
    static void type(android.view.View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void aMemberSignsUpToAFreeEventShowsInItsMembersAndCancels() throws Exception {
        final ResultLoginMobileLogin member = TestUsers.loginNewUser("羽球学员");
        final long eventId = eventOfMembersClub(member, "周三羽球课", 0);
        final ClubEventDetailActivity detail = openEvent(eventId);
        assertEquals("周三羽球课", ((android.widget.TextView) detail.findViewById(R.id.title_text)).getText().toString());
        // One of ten places is taken, by the creator, as the 6/10 count after five sign-ups in the
        // last test also shows.
        assertNotNull(shown(detail, "1/10"));

        signUp(detail, "13912345678");
        // The bottom label changes to the signed-up text, and the count goes to 2/10.
        until(() -> shown(detail, detail.getString(R.string.event_detail_bottom_left_3)) != null);
        until(() -> shown(detail, "2/10") != null);
        // The store marks the member SIGNED_UP.
        assertEquals(EventModule.SIGNED_UP, EventModule.event(server.store, eventId).members.get(member.contents.userId).signInState);

        detail.findViewById(R.id.event_member_list).performClick();
        final EventActivityConnetActivity members = open(detail, EventActivityConnetActivity.class);
        until(() -> shown(members, "羽球学员") != null);
        // The members screen's heading repeats the 2/10 count, and the member's row reads 已报名.
        assertNotNull(shown(members, "报名成员(2/10)"));
        assertNotNull(shown(rowOf(shown(members, "羽球学员"), false), "已报名"));

        // Tapping the same button again cancels: the member leaves the event and the label goes
        // back.
        detail.findViewById(R.id.event_detail_new_bottom_left).performClick();
        until(() -> !EventModule.event(server.store, eventId).members.containsKey(member.contents.userId));
        until(() -> shown(detail, detail.getString(R.string.event_detail_bottom_left_1)) != null);
    }

    @Test
    public void aPaidEventMakesAnOrderAndAnUnpaidPaymentSignsNobodyUp() throws Exception {
        final ResultLoginMobileLogin member = TestUsers.loginNewUser("滑雪新手");
        final long eventId = eventOfMembersClub(member, "崇礼滑雪", 300);
        final ClubEventDetailActivity detail = openEvent(eventId);
        signUp(detail, "13912345678");
        // A fee sends the member to the pay screen instead of signing up.
        final PayActivity pay = open(detail, PayActivity.class);
        assertEquals("300", ((android.widget.TextView) pay.findViewById(R.id.act_cast)).getText().toString());
        pay.findViewById(R.id.pay_btn).performClick();
        // Paying makes an order on the server for the full 300, still unpaid.
        until(() -> findOrder(member, eventId) != null);
        assertEquals(300, findOrder(member, eventId).orderPrice);
        assertFalse(findOrder(member, eventId).paid);
        // the order's answer reaches the pay screen, which asks the billing stand-in: it answers unpaid
        Thread.sleep(300);
        // Waits until the main looper has nothing pending, so both answers have been handled
        // before the checks.
        until(() -> shadowOf(android.os.Looper.getMainLooper()).isIdle());
        // unpaid: the pay screen stays and nobody is signed up
        assertFalse(pay.isFinishing());
        // An unpaid order adds nobody, and the detail still offers sign-up.
        assertFalse(EventModule.event(server.store, eventId).members.containsKey(member.contents.userId));
        assertNotNull(shown(detail, detail.getString(R.string.event_detail_bottom_left_1)));
    }

    /**
     * Linear search of every stored order for this user and event. It returns the first match, or
     * null while none exists, which the wait relies on.
     */
    EventModule.Order findOrder(ResultLoginMobileLogin user, long eventId) {
        for (EventModule.Order order : EventModule.orders(server.store).values()) {
            if (order.userId == user.contents.userId && order.activityId == eventId) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void theCreatorEditsTheNameAndPosterThenDeletesTheEventWhichLeavesTheClub() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("篮球队长");
        final long clubId = newClub(owner, "篮球俱乐部", 2);
        final long eventId = newEvent(owner, clubId, "周五篮球赛", 0);
        final ClubEventDetailActivity detail = openEvent(eventId);
        // The more button opens a popup whose second item edits the event and whose third item
        // deletes it.
        detail.findViewById(R.id.imgbtn_event_more).performClick();
        detail.morePopup.getContentView().findViewById(R.id.pop_item_2).performClick();
        final PublishActivityActivity edit = open(detail, PublishActivityActivity.class);
        type(edit, R.id.index_publish_activity_name, "周六篮球赛");
        pickPoster(edit);
        edit.findViewById(R.id.index_publish_activity_submit).performClick();
        until(edit::isFinishing);
        assertEquals("周六篮球赛", EventModule.event(server.store, eventId).activityName);
        // maxJoinCount is still 10, so the edit kept the fields it did not touch.
        assertEquals(10, EventModule.event(server.store, eventId).maxJoinCount);
        assertTrue(server.store.files.containsKey(EventModule.event(server.store, eventId).posterUrl));
        giveBack(detail, edit);
        // The detail shows the new name once the edit screen's result is handed back.
        until(() -> "周六篮球赛".equals(((android.widget.TextView) detail.findViewById(R.id.title_text)).getText().toString()));

        detail.findViewById(R.id.imgbtn_event_more).performClick();
        detail.morePopup.getContentView().findViewById(R.id.pop_item_3).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(detail::isFinishing);
        assertTrue(EventModule.ofClub(server.store, clubId).isEmpty());
        final ClubDetailActivity club = ClubDetailTest.openClub(clubId);
        // The club's events tab now counts 0, and the old name is gone.
        until(() -> shown(club, "活动(0)") != null);
        assertNull(shown(club, "周六篮球赛"));
    }

    @Test
    public void theEventsPlaceCreatorPhotosAndCommentsOpenTheirScreens() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("徒步领队");
        long clubId = newClub(owner, "徒步俱乐部", 17);
        long eventId = newEvent(owner, clubId, "长城徒步", 0);
        for (String content : new String[] {"长城合影", "长城日落"}) {
            eventPhoto(owner, clubId, eventId, content);
        }
        TestUsers.loginNewUser("徒步爱好者");
        final ClubEventDetailActivity detail = openEvent(eventId);

        detail.findViewById(R.id.ll_event_detail_location).performClick();
        VenueDetailActivity place = open(detail, VenueDetailActivity.class);
        // The place link opens the venue screen with a venue_info GeoPoint named 朝阳公园.
        assertEquals("朝阳公园", ((cn.selraria.pd.view.GeoPoint) place.getIntent().getSerializableExtra("venue_info")).name);
        detail.findViewById(R.id.tv_activityInfo_promoter).performClick();
        // The promoter link opens the user centre with the creator's id.
        assertEquals(owner.contents.userId, shadowOf(detail).getNextStartedActivity()
                .getLongExtra(CustomCenterActivity.EXTRA_USER_ID, 0));
        detail.findViewById(R.id.event_detail_new_bottom_right).performClick();
        Intent discuss = shadowOf(detail).getNextStartedActivity();
        // The comment button starts a screen carrying the event id as commentValue.
        assertEquals(eventId, discuss.getLongExtra("commentValue", 0));
        detail.findViewById(R.id.rl_event_photo).performClick();
        final DynamicEventConnetActivity photos = open(detail, DynamicEventConnetActivity.class);
        until(() -> shown(photos, "长城合影") != null && shown(photos, "长城日落") != null);

        // both photos praised before either answer arrives: each answer counts on its own row
        final android.view.View first = rowOf(shown(photos, "长城合影"), false);
        final android.view.View second = rowOf(shown(photos, "长城日落"), false);
        first.findViewById(R.id.person_praise).performClick();
        second.findViewById(R.id.person_praise).performClick();
        // Each count must read 1, so each answer updated its own row and not the other one.
        until(() -> "1".equals(((android.widget.TextView) first.findViewById(R.id.person_praise_count)).getText().toString())
                && "1".equals(((android.widget.TextView) second.findViewById(R.id.person_praise_count)).getText().toString()));
    }

    @Test
    public void anEventsCommentsAndPhotosLoadTheirNextPageAndPullDownStartsOver() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("登山领队");
        long clubId = newClub(owner, "登山俱乐部", 4);
        long eventId = newEvent(owner, clubId, "香山登高", 0);
        // Makes 21 comments and 21 photo posts, one more than a first page of 20.
        for (int i = 1; i <= 21; i++) {
            call(owner, "/comment/addCommentInfo", "commentType=1&commentValue=" + eventId + "&content=" + java.net.URLEncoder.encode("评论" + i, "UTF-8"));
            eventPhoto(owner, clubId, eventId, "照片" + i);
        }
        TestUsers.loginNewUser("登山爱好者");
        final ClubEventDetailActivity detail = openEvent(eventId);
        detail.findViewById(R.id.rl_comments).performClick();
        // The comments and the photos go through the same paging check.
        pagesThenStartsOver(open(detail, CommentListConnetActivity.class), "评论");
        detail.findViewById(R.id.rl_event_photo).performClick();
        pagesThenStartsOver(open(detail, DynamicEventConnetActivity.class), "照片");
    }

    @Test
    public void theEventsCommentsPhotosAndMembersComeBackWhenTheirScreenIsRebuilt() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("划船领队");
        long clubId = newClub(owner, "划船俱乐部", 6);
        long eventId = newEvent(owner, clubId, "昆明湖划船", 0);
        call(owner, "/comment/addCommentInfo", "commentType=1&commentValue=" + eventId + "&content="
                + java.net.URLEncoder.encode("湖面很美", "UTF-8"));
        eventPhoto(owner, clubId, eventId, "湖上合影");
        TestUsers.loginNewUser("划船爱好者");
        final ClubEventDetailActivity detail = openEvent(eventId);

        detail.findViewById(R.id.rl_comments).performClick();
        // Each list screen is checked after a rebuild: its title and its content must come back.
        final CommentListConnetActivity comments = recreated(detail, CommentListConnetActivity.class);
        until(() -> shown(comments, "评论列表") != null && shown(comments, "湖面很美") != null);
        // A single fragment after the rebuild, so no second copy was added.
        assertEquals(1, comments.getSupportFragmentManager().getFragments().size());
        detail.findViewById(R.id.rl_event_photo).performClick();
        final DynamicEventConnetActivity photos = recreated(detail, DynamicEventConnetActivity.class);
        until(() -> shown(photos, "相关动态") != null && shown(photos, "湖上合影") != null);
        detail.findViewById(R.id.event_member_list).performClick();
        final EventActivityConnetActivity members = recreated(detail, EventActivityConnetActivity.class);
        until(() -> shown(members, "划船领队") != null);
    }

    /** The list shows the newest 20, then the oldest on a pull up, then the newest 20 again on a pull down. */
    private static void pagesThenStartsOver(final android.support.v4.app.FragmentActivity screen, final String text) throws Exception {
        // All three list screens host an EventActivityMemberFragment in member_id_index_content,
        // and its listView is the paged list.
        final com.handmark.pulltorefresh.library.PullToRefreshListView list = ((EventActivityMemberFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.member_id_index_content)).listView;
        // The newest item, numbered 21, shows first and only 20 rows load.
        until(() -> shown(screen, text + 21) != null);
        assertEquals(20, PostTestBase.rows(list));
        PostTestBase.pullUp(list);
        // A pull up adds the one remaining item, making 21 rows.
        until(() -> PostTestBase.rows(list) == 21);
        // the new row may land below the end of the screen
        list.getRefreshableView().scrollListBy(list.getHeight());
        until(() -> shown(list, text + 1) != null);
        // Scrolls up one screen height 21 times, so the list is back at its top before the pull
        // down.
        for (int i = 0; i < 21; i++) {
            list.getRefreshableView().scrollListBy(-list.getHeight());
        }
        PostTestBase.pullDown(list);
        // A pull down starts over: 20 rows, with the newest item back.
        until(() -> PostTestBase.rows(list) == 20 && shown(list, text + 21) != null);
    }

    @Test
    public void anEventOfSixMembersShowsFiveAvatarsAndTheMoreTile() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("骑行领队");
        long clubId = newClub(owner, "骑行俱乐部", 9);
        long eventId = newEvent(owner, clubId, "环湖骑行", 0);
        // Five members join and sign up directly through the server, making six with the creator.
        for (int i = 0; i < 5; i++) {
            ResultLoginMobileLogin member = TestUsers.register("骑友" + i);
            join(member, owner, clubId);
            call(member, "/activity/recognition", "activityId=" + eventId + "&signInState=" + EventModule.SIGNED_UP
                    + "&memberMobile=13912345678");
        }
        TestUsers.loginNewUser("围观者");
        final ClubEventDetailActivity detail = openEvent(eventId);
        until(() -> shown(detail, "6/10") != null);
        // The avatar row holds six children: five avatars and the more tile.
        assertEquals(6, ((ViewGroup) detail.findViewById(R.id.ll_head_jion)).getChildCount());
    }
}
