/*
 * Tests the venue screens against the stub server: the list with its district and project filters,
 * name search, the detail page with its scores, pictures and call, rating a venue, publishing an
 * event at a venue, and reporting an error. Every test starts logged in and with the location
 * service started. The static helpers read and drive views: list unwraps the pull-to-refresh list,
 * texts renders each row afresh to read one text view, clickText finds a view by its text, and
 * follow builds the activity the last one started. openDetail combines them to go from the list to
 * one venue's detail.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.service.LocationServer;
import cn.selraria.pd.util.GpsConverter;
import cn.selraria.pd.util.ToastUtil;
import cn.zendavan.base.domain.vo.gps.Gps;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.EventModule;
import stubserver.VenueModule;

/** Venues: the list and its filters, search, detail, rating and error report. */
public class VenueTest extends AppTestBase {

    /**
     * Runs before each test: a new user is logged in, then the location service is created and
     * sent one start command with flags 0 and start id 1.
     */
    @Before
    public void loginAndLocate() throws Exception {
        TestUsers.loginNewUser("venue fan");
        Robolectric.buildService(LocationServer.class).create().startCommand(0, 1);
    }

    /** The texts the list's rows show in the given view. */
    public static List<String> texts(ListView list, int id) {
        // The cast requires the list to have header or footer views, since only then does ListView
        // wrap its adapter; positions in the wrapped adapter exclude them.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Passing null as convertView makes each row a new view bound to the current data, so
            // what is read reflects the adapter's state now.
            TextView text = (TextView) rows.getView(i, null, list).findViewById(id);
            // Rows without the view are skipped, so the result can be shorter than the row count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static ListView list(Activity activity, int id) {
        // The activity holds a PullToRefreshListView; the plain ListView inside it has the adapter
        // and takes item clicks.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Clicks the view under root that shows the text. */
    static boolean clickText(View root, String text) {
        // A match is clicked and its performClick result returned, which is false when the view
        // has no click listener.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order: the first click that runs a listener ends the
                // search, while a matching view with no listener lets it go on to later views.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Throws if nothing was started, since next is then null; the class is checked before the
        // activity is built from that intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The venue list, opened from the personal center's grid, and a tap on the named venue. */
    static GroundDetailActivity openDetail(String name) throws Exception {
        GroundActivity ground = Robolectric.buildActivity(GroundActivity.class).setup().get();
        final ListView list = list(ground, R.id.id_index_ground_listview);
        // The list fills after its data arrives, so the test waits for the name before looking for
        // its row.
        waitFor(() -> texts(list, R.id.id_index_title).contains(name));
        // indexOf takes the first row with the name, so of two rows named the same the upper one
        // is opened.
        int row = texts(list, R.id.id_index_title).indexOf(name);
        // ListView positions count header views, so with h headers row r is position r + h; the id
        // passed is just r.
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        return follow(ground, GroundDetailActivity.class);
    }

    @Test
    public void theListShowsTheVenuesNearestFirstAndTheFiltersNarrowIt() throws Exception {
        GroundActivity activity = Robolectric.buildActivity(GroundActivity.class).setup().get();
        final ListView list = list(activity, R.id.id_index_ground_listview);
        // Five venues in this order, two sharing a name, is the nearest-first order the test
        // expects.
        waitFor(() -> texts(list, R.id.id_index_title).size() == 5);
        assertEquals(Arrays.asList("东单体育中心", "天坛体育活动中心", "工人体育场", "工人体育场", "国家网球中心"),
                texts(list, R.id.id_index_title));

        // The nearby segment fills the shared filter list; its entry 1 is a district.
        activity.findViewById(R.id.id_segment_nearby).performClick();
        final ListView filter = (ListView) activity.findViewById(R.id.id_index_ground_filter);
        waitFor(() -> filter.getAdapter().getCount() == 5);
        assertEquals("东城区", filter.getAdapter().getItem(1));
        // Clicking the district leaves only the two venues there, in the same order as before.
        shadowOf(filter).performItemClick(1);
        waitFor(() -> texts(list, R.id.id_index_title).equals(Arrays.asList("东单体育中心", "天坛体育活动中心")));

        // The project segment reuses the same filter list; its entry 2 narrows the list to one
        // venue, and the segment then shows the project's name.
        activity.findViewById(R.id.id_segment_project).performClick();
        shadowOf(filter).performItemClick(2);
        waitFor(() -> texts(list, R.id.id_index_title).equals(Arrays.asList("东单体育中心")));
        assertEquals("篮球", ((TextView) activity.findViewById(R.id.id_segment_project)).getText().toString());
    }

    @Test
    public void aReusedRowKeepsItsNewVenuesPictureWhenTheOldVenuesLoadEndsLater() throws Exception {
        GroundActivity ground = Robolectric.buildActivity(GroundActivity.class).setup().get();
        final ListView list = list(ground, R.id.id_index_ground_listview);
        waitFor(() -> texts(list, R.id.id_index_title).size() == 5);
        // row 0 (东单体育中心) shows the hall, row 2 (工人体育场) the field
        final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Both pictures must first be in memory so that the clear below empties a filled cache.
        waitFor(() -> inMemory(rows, list, 0) && inMemory(rows, list, 2));
        // the loads that the list started end before the cache is cleared
        Thread.sleep(500);
        ToastUtil.getImageLoader(ground).clearCache();
        // Only row 0's picture is loaded into memory again, leaving row 2's to load again when its
        // row is shown.
        waitFor(() -> inMemory(rows, list, 0));
        View row = rows.getView(0, null, list);
        // The bitmap is held so the final check can compare by identity.
        Bitmap hall = picture(row);
        // the row is reused for the field while its picture loads, then for the hall again
        rows.getView(2, row, list);
        rows.getView(0, row, list);
        // the field's load has ended
        waitFor(() -> inMemory(rows, list, 2));
        // Idling the main looper runs any pending work on the main thread, such as a late result
        // for the reused row, before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame passes only if the reused row still holds the exact hall bitmap and not the
        // field's.
        assertSame(hall, picture(row));
    }

    static Bitmap picture(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.id_index_img)).getDrawable()).getBitmap();
    }

    /** Whether a new row at the position shows its venue's picture at once, from memory, and not the placeholder. */
    static boolean inMemory(ListAdapter rows, ListView list, int position) {
        // The placeholder bitmap comes from the drawable resource; the comparison below is by
        // reference, so any other bitmap counts as loaded.
        Bitmap placeholder = ((BitmapDrawable) list.getResources().getDrawable(R.drawable.tmp_index_dynamic_img_4)).getBitmap();
        // A fresh row is built with null as convertView, so the answer depends only on what the
        // loader has for that position.
        return picture(rows.getView(position, null, list)) != placeholder;
    }

    @Test
    public void aSearchByNameFindsTheVenuesAndShowsTheCountAndClearEmptiesIt() throws Exception {
        GroundActivity ground = Robolectric.buildActivity(GroundActivity.class).setup().get();
        ground.findViewById(R.id.id_index_btn_search).performClick();
        IndexSearchActivity search = follow(ground, IndexSearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.id_index_search_input);
        input.setText("工人");
        // Sending the search action from the keyboard starts the search; no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = list(search, R.id.id_index_search_listview);
        waitFor(() -> texts(list, R.id.id_index_title).size() == 2);
        assertEquals(Arrays.asList("工人体育场", "工人体育场"), texts(list, R.id.id_index_title));
        final TextView remind = (TextView) search.findViewById(R.id.id_index_search_remind);
        // The reminder shows the number of results, 2 here.
        assertEquals("搜索到2个结果", remind.getText().toString());

        search.findViewById(R.id.id_index_btn_clear).performClick();
        // Clear empties the input, hides the count and empties the list without a new search.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, remind.getVisibility());
        assertTrue(texts(list, R.id.id_index_title).isEmpty());
    }

    @Test
    public void anEmptySearchKeywordShowsTheMessageAndSendsNothing() throws Exception {
        // The input is left empty here, so the search action below should be refused.
        IndexSearchActivity search = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.id_index_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> true);
        // The empty keyword is reported by a toast, and the result count stays hidden.
        assertEquals(search.getString(R.string.index_ground_search_keywords_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.id_index_search_remind).getVisibility());
    }

    @Test
    public void theDetailShowsTheVenueAndItsScoresAndOpensItsMapAndCall() throws Exception {
        final GroundDetailActivity football = openDetail("工人体育场");
        final ListView footballScores = list(football, R.id.id_index_ground_list);
        // The venue's two comments appear in the order the server lists them.
        waitFor(() -> texts(footballScores, R.id.id_index_msg).size() == 2);
        assertEquals(Arrays.asList("周末人多，要早点订", "草皮很好，晚上灯光也亮"), texts(footballScores, R.id.id_index_msg));
        assertEquals("工人体育场", ((TextView) football.findViewById(R.id.id_index_ground_title)).getText().toString());
        assertEquals("北京市朝阳区工人体育场北路", ((TextView) football.findViewById(R.id.id_index_location)).getText().toString());
        // The score is checked with contains, so text around the 7.0 does not matter; the rating
        // bar shows 3.5.
        assertTrue(((TextView) football.findViewById(R.id.id_index_score)).getText().toString().contains("7.0"));
        assertEquals(3.5f, ((RatingBar) football.findViewById(R.id.id_index_rating)).getRating(), 0.01);

        // The venue's two attributes and two services are each shown as one child view.
        assertEquals(2, ((ViewGroup) football.findViewById(R.id.id_index_ground_attr_layout)).getChildCount());
        assertEquals(2, ((ViewGroup) football.findViewById(R.id.id_index_ground_serve)).getChildCount());
        football.findViewById(R.id.id_index_ground_img).performClick();
        ShowPhotoActivity photos = follow(football, ShowPhotoActivity.class);
        // All of the venue's picture URLs, two here, go to the photo viewer.
        assertEquals(2, photos.getIntent().getStringArrayListExtra("url").size());
        // the first page downloads the venue's first picture into the app's files
        final File saved = new File(ToastUtil.getPicFileName(photos, "venues/field.png"));
        // The file is complete once its length equals the stored picture's byte count.
        waitFor(() -> saved.length() == server.store.files.get("venues/field.png").length);
        // This layout opens VenueDetailActivity, which follow checks.
        football.findViewById(R.id.tmp_linearlayout_4).performClick();
        follow(football, VenueDetailActivity.class);
        football.findViewById(R.id.call_phone).performClick();
        // The call button asks first: the latest dialog holds the number, and its right button
        // confirms.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("01065016655", ((TextView) call.findViewById(R.id.tip)).getText().toString());
        call.findViewById(R.id.right).performClick();
        Intent dial = shadowOf(football).getNextStartedActivity();
        // Confirming starts ACTION_CALL with a tel: Uri of the same number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:01065016655", dial.getDataString());
    }

    @Test
    public void aRatingWithAFourCharacterCommentShowsInTheListAndChangesTheScore() throws Exception {
        final GroundDetailActivity detail = openDetail("东单体育中心");
        final ListView scores = list(detail, R.id.id_index_ground_list);
        waitFor(() -> texts(scores, R.id.id_index_msg).size() == 1);
        detail.findViewById(R.id.id_index_ground_discuss).performClick();
        // The rating screen is started for a result, so its intent is read from the for-result
        // record and used again when the result is handed back.
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        GroundDiscussActivity discuss = Robolectric.buildActivity(GroundDiscussActivity.class, asked).setup().get();
        ((RatingBar) discuss.findViewById(R.id.id_index_rating)).setRating(4.5f);
        EditText content = (EditText) discuss.findViewById(R.id.content);
        content.setText("不错");
        discuss.findViewById(R.id.save).performClick();
        // Two characters are below the four-character minimum, so saving is refused with a toast.
        assertEquals("评价不能少于4个字", ShadowToast.getTextOfLatestToast());

        // Seven characters, counting the comma, pass the minimum.
        content.setText("篮板很新，好打");
        discuss.findViewById(R.id.save).performClick();
        waitFor(() -> discuss.isFinishing());
        // 4099 is the result code the rating screen finishes with after saving.
        assertEquals(4099, shadowOf(discuss).getResultCode());
        // Handing that result back to the detail is what makes it reload its scores and total.
        shadowOf(detail).receiveResult(asked, shadowOf(discuss).getResultCode(), shadowOf(discuss).getResultIntent());
        waitFor(() -> texts(scores, R.id.id_index_msg).size() == 2);
        // The new comment is listed first, ahead of the existing one.
        assertEquals("篮板很新，好打", texts(scores, R.id.id_index_msg).get(0));
        // (7 + 9) / 2
        waitFor(() -> ((TextView) detail.findViewById(R.id.id_index_score)).getText().toString().contains("8.0"));
    }

    @Test
    public void anEventPublishedHereForAPickedClubTakesTheVenueAsItsPlace() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("场馆队长");
        // The club is created by posting to the server directly, not through its screens; the name
        // is URL-encoded for the form body.
        String club = TestUsers.post(server, "/club/createClubInfo", "userId=" + owner.contents.userId + "&ptToken="
                + owner.contents.ptToken + "&picType=1&sportTypeId=3&clubName=" + URLEncoder.encode("工体足球会", "UTF-8"));
        // The new club's id is read from contents.clubInfo.clubId in the JSON response.
        final long clubId = JSON.parseObject(club).getJSONObject("contents").getJSONObject("clubInfo").getLongValue("clubId");
        final GroundDetailActivity detail = openDetail("工人体育场");
        detail.findViewById(R.id.id_index_publish_activity).performClick();
        // clickText is the wait condition, so the club picker is clicked as soon as a view with
        // the club's name can be clicked.
        waitFor(() -> clickText(detail.getWindow().getDecorView(), "工体足球会"));
        PublishActivityActivity publish = follow(detail, PublishActivityActivity.class);
        assertEquals("工体足球会", ((TextView) publish.findViewById(R.id.id_index_club_name)).getText().toString());
        // Both the club and the venue's name come through to the publish form.
        assertEquals("工人体育场", ((TextView) publish.findViewById(R.id.index_publish_activity_address)).getText().toString());

        ClubEventsTest.type(publish, R.id.index_publish_activity_name, "工体夜场赛");
        // The four times go in order: sign-up opens, sign-up closes, the event begins, the event
        // ends; picked gets increasing values so each comes after the one before.
        ClubEventsTest.type(publish, R.id.please_activity_apply_begin_time, ClubEventsTest.picked(-1));
        ClubEventsTest.type(publish, R.id.please_activity_apply_over_time, ClubEventsTest.picked(24));
        ClubEventsTest.type(publish, R.id.please_activity_begin_time, ClubEventsTest.picked(48));
        ClubEventsTest.type(publish, R.id.please_activity_over_time, ClubEventsTest.picked(50));
        publish.findViewById(R.id.index_publish_activity_submit).performClick();
        // The event is saved only after the request returns, so the test waits for it to appear
        // under the club.
        waitFor(() -> !EventModule.ofClub(server.store, clubId).isEmpty());
        EventModule.Event event = EventModule.ofClub(server.store, clubId).get(0);
        assertEquals("工体夜场赛", event.activityName);
        assertEquals("工人体育场", event.activityAddress);
        // the venue's coordinates, converted to WGS-84 once
        Gps once = GpsConverter.toWgs84(39.9352, 116.4541);
        assertEquals(once.getWgLat(), event.latitude, 1e-9);
        assertEquals(once.getWgLon(), event.longitude, 1e-9);
    }

    @Test
    public void anErrorReportReachesTheServer() throws Exception {
        GroundDetailActivity detail = openDetail("国家网球中心");
        detail.findViewById(R.id.id_index_ground_debug).performClick();
        // The error button shows a choice of errors; the chosen one must be clickable, and its
        // text prefills the report.
        assertTrue(clickText(detail.getWindow().getDecorView(), "场馆位置错误"));
        final GroundDebugActivity debug = follow(detail, GroundDebugActivity.class);
        EditText message = (EditText) debug.findViewById(R.id.error_msg);
        assertEquals("场馆位置错误", message.getText().toString());
        message.setText("场馆位置错误，实际在林萃路北口");
        // The venue module's report list may already hold earlier reports; its size before
        // submitting is the index where this report lands.
        int before = VenueModule.get().reports.size();
        debug.findViewById(R.id.submit).performClick();
        // The screen finishes after a successful submit, and the success toast is then checked.
        waitFor(() -> debug.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = VenueModule.get().reports.get(before);
        // assertEquals on objects compares the boxed types too: spaceTypeId must be stored as a
        // Long and errorType as an Integer.
        assertEquals(401L, report.get("spaceTypeId"));
        assertEquals(1, report.get("errorType"));
        // The message key is matched exactly as the report spells it.
        assertEquals("场馆位置错误，实际在林萃路北口", report.get("errorMesssage"));
    }
}
