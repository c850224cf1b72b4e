/*
 * Drives the main screen under Robolectric against the stub server. Each test first creates users,
 * clubs, events and photo posts through the server, then builds MainActivity and taps and reads
 * its views. Loads are asynchronous, so every check on listed content waits with until before
 * reading rows, tabs or started intents. Started screens are read from the activity's shadow, or
 * built with open when the test continues inside them. Some tests clear the server's event and
 * atlas stores so the feed holds only their own posts. Whether a user is logged in before openMain
 * decides if guarded actions go to LoginActivity.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.fragment.FragmentClubMain;
import cn.selraria.pd.fragment.FragmentPersonalCenter;
import cn.selraria.pd.fragment.IndexAdFragment;
import cn.selraria.pd.fragment.IndexFriend;
import cn.selraria.pd.fragment.Page1Fragment;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AtlasModule;
import stubserver.EventModule;

/** The main screen's tabs and "+" menu, the home feed and its recommendations. */
public class HomeTest extends PostTestBase {

    @Test
    public void theHomeTabListsTheStoredEventsAndPhotoPosts() throws Exception {
        // The content's author is a separate user from the viewer logged in below, so the feed is
        // checked as a newcomer sees it.
        ResultLoginMobileLogin owner = TestUsers.register("主页团长");
        long club = newClub(owner, "主页跑团", 1);
        newEvent(owner, club, "周日晨跑", 0);
        // Two comma-separated picture names, so the post's card must hold two picture children.
        newPost(owner, club, "晨跑合影", "a.png,b.png");
        TestUsers.loginNewUser("主页看客");
        final MainActivity main = openMain();
        // The home page is the one in place as soon as the screen opens, so no tab is tapped
        // first.
        assertTrue(main.getHomeFragment() instanceof Page1Fragment);
        // The feed fills asynchronously, so rows are read only after the post's text is shown.
        until(() -> shown(main, "晨跑合影") != null);
        // The event's row carries its club's name in its own view, id_index_club_name.
        View eventRow = rowOf(shown(main, "周日晨跑"), false);
        assertEquals("主页跑团", ((android.widget.TextView) eventRow.findViewById(R.id.id_index_club_name)).getText().toString());
        // the post, the newer one, comes first, with its two pictures
        View postRow = rowOf(shown(main, "晨跑合影"), false);
        // One child per picture in the join-member strip: a.png and b.png give 2.
        assertEquals(2, ((android.view.ViewGroup) postRow.findViewById(R.id.id_index_join_member)).getChildCount());
        // Window y-coordinates give the vertical order: a smaller y sits higher, so the post, made
        // after the event, must be above it.
        int[] post = new int[2], event = new int[2];
        postRow.getLocationInWindow(post);
        eventRow.getLocationInWindow(event);
        assertTrue(post[1] < event[1]);
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        // Any logged-in user works here, since the pages need no stored data.
        TestUsers.loginNewUser("换页者");
        MainActivity main = openMain();
        // tabs and pages are parallel arrays: tapping tabs[i] must show pages[i]. The sequence
        // ends on home, so the first page is checked again after it has been hidden.
        int[] tabs = { R.id.main_tab_club, R.id.main_tab_chat, R.id.main_tab_mine, R.id.main_tab_home };
        Class<?>[] pages = { FragmentClubMain.class, IndexFriend.class, FragmentPersonalCenter.class, Page1Fragment.class };
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions commit on the main looper, so it is idled before the fragment
            // manager is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment shownPage = null;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // Exactly one visible fragment may sit in main_content. A second one fails
                // assertNull, and none leaves shownPage null, so getClass below throws.
                if (page != null && page.getId() == R.id.main_content && page.isVisible()) {
                    assertNull(shownPage);
                    shownPage = page;
                }
            }
            assertEquals(pages[i], shownPage.getClass());
        }
    }

    @Test
    public void plusThenPublishPhotosWithTheUsersClubOpensThePhotoForm() throws Exception {
        // The logged-in user owns a club, so the club picker has an entry to choose.
        ResultLoginMobileLogin user = TestUsers.loginNewUser("发图者");
        long club = newClub(user, "发图俱乐部", 2);
        final MainActivity main = openMain();
        // The + button shows the pop-up layout at once.
        main.findViewById(R.id.main_add).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_pop_layout).getVisibility());
        // Menu entry id 102 is looked up by number and may not exist right after the tap, so the
        // test waits for it.
        until(() -> main.findViewById(102) != null);
        main.findViewById(102).performClick();
        // The club is chosen in a dialog. The test waits until the latest dialog's decor view
        // shows the user's club name.
        until(() -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发图俱乐部") != null);
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发图俱乐部").performClick();
        // Picking the club starts PublishPhotoActivity with the chosen ClubInfoVo as the
        // serializable extra club_info, and its id must be the new club's.
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishPhotoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(club, ((ClubInfoVo) form.getSerializableExtra("club_info")).getClubId().longValue());
        // The + button is a CheckBox. Leaving the menu through one of its entries must uncheck it.
        assertFalse(((android.widget.CheckBox) main.findViewById(R.id.main_add)).isChecked());
    }

    @Test
    public void aRecommendationOpensTheScreenOfItsType() throws Exception {
        // One club and one event feed three recommendations: the event, the club's events and the
        // club itself. Each row opens a different screen.
        ResultLoginMobileLogin owner = TestUsers.register("推荐团长");
        long club = newClub(owner, "推荐羽球会", 3);
        long event = newEvent(owner, club, "推荐双打赛", 0);
        TestUsers.loginNewUser("推荐看客");
        final MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.indexpager)).setCurrentItem(1);
        // The pager is moved to item 1, and the recommendations fragment's view is then searched
        // for its rows.
        final View ads = page(main, IndexAdFragment.class);
        until(() -> shown(ads, "推荐双打赛") != null);

        // Tapping an event recommendation's image starts ClubEventDetailActivity with the event id
        // in activity_id.
        rowOf(shown(ads, "推荐双打赛"), false).findViewById(R.id.ad_image).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClubEventDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(event, opened.getLongExtra("activity_id", 0));

        // The row whose text is the club name followed by 的活动 opens WebViewActivity, not a native
        // screen.
        rowOf(shown(ads, "推荐羽球会的活动"), false).findViewById(R.id.ad_image).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // the web page (WebViewActivity) lists the club's events; its link opens the event's screen
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        android.webkit.WebView webView = (android.webkit.WebView) web.findViewById(R.id.web_view);
        // The shadow only records the URL, so the page is fetched directly, read as UTF-8, and
        // searched for its first href.
        String html = new String(new java.net.URL(shadowOf(webView).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // Passing the link to the screen's WebViewClient stands for a tap on it. The client must
        // catch it and start the event screen with the same activity_id.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
        assertEquals(event, shadowOf(web).getNextStartedActivity().getLongExtra("activity_id", 0));
        // The web screen's back button finishes it.
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());

        // The row titled with the club name alone opens the club detail. This start is not
        // immediate, so the test waits for it.
        rowOf(shown(ads, "推荐羽球会"), false).findViewById(R.id.ad_image).performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // open builds the started screen, whose clubInfo field must hold the recommended club.
        ClubDetailActivity detail = open(main, ClubDetailActivity.class);
        assertEquals(club, detail.clubInfo.getClubId().longValue());
    }

    @Test
    public void anEmptyFeedShowsItsEmptyText() throws Exception {
        // Both stores are emptied so nothing stored earlier reaches this feed.
        EventModule.events(server.store).clear();
        AtlasModule.atlases(server.store).clear();
        TestUsers.loginNewUser("空主页");
        final MainActivity main = openMain();
        // With nothing to list, the feed shows the index_page_dynamic_empty text in place of rows.
        until(() -> shown(main, main.getString(R.string.index_page_dynamic_empty)) != null);
    }

    @Test
    public void theFeedLoadsMoreAfterItsLastIdAndReloadsOnRefreshClub() throws Exception {
        // The stores are cleared so the counts below cover only this test's posts.
        EventModule.events(server.store).clear();
        AtlasModule.atlases(server.store).clear();
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("多图团长");
        long club = newClub(owner, "多图俱乐部", 1);
        // 21 posts, one more than the 20 rows the first load shows, so a further page exists.
        for (int i = 1; i <= 21; i++) {
            newPost(owner, club, "第" + i + "条", "p.png");
        }
        final MainActivity main = openMain();
        until(() -> shown(main, "第21条") != null);
        final com.handmark.pulltorefresh.library.PullToRefreshListView feed = feed(main);
        // rows counts adapter items less header and footer views, so 20 is the size of one page.
        assertEquals(20, rows(feed));
        // A post added after the first load appears only through the refresh_club broadcast.
        newPost(owner, club, "新的一条", "p.png");
        main.sendBroadcast(new Intent("refresh_club"));
        until(() -> shown(main, "新的一条") != null);
        // The reload replaces the list and does not append to it. Of 22 posts it shows the newest
        // 20: 新的一条, then 第21条 down to 第3条.
        assertEquals(20, rows(feed));
        // the next page starts after the last one shown: the two oldest posts
        pullUp(feed);
        // 20 shown plus the 2 fetched gives 22. A repeat of the first page would give a different
        // count.
        until(() -> rows(feed) == 22);
    }

    @Test
    public void addingFriendsAndSharingTheAppAskForALoginFirstWhileSearchDoesNot() throws Exception {
        // No login is done before opening, so the first half checks guest behaviour.
        final MainActivity main = openMain();
        // Search works for a guest and starts ClubSearchActivity with search_type 0x1002.
        main.findViewById(R.id.fragment_index_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(ClubSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0x1002, search.getIntExtra("search_type", 0));
        // As a guest, adding a friend shows login_tip and starts LoginActivity.
        main.findViewById(R.id.fragment_index_add_friend).performClick();
        assertEquals(main.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_add).performClick();
        // Menu entry 103 may not exist right after the tap, so the test waits. For a guest it too
        // leads to LoginActivity.
        until(() -> main.findViewById(103) != null);
        main.findViewById(103).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The same screen is kept after login, so the next taps must pick up the new session.
        TestUsers.loginNewUser("已登录");
        main.findViewById(R.id.fragment_index_add_friend).performClick();
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The count of UMSocialService's shared entries before the tap. A logged-in tap on entry
        // 103 must add exactly one.
        int shared = UMSocialService.getShared().size();
        main.findViewById(103).performClick();
        assertEquals(shared + 1, UMSocialService.getShared().size());
        assertFalse(((android.widget.CheckBox) main.findViewById(R.id.main_add)).isChecked());
    }

    @Test
    public void theFirstBackWarnsAndASecondOneLeaves() throws Exception {
        TestUsers.loginNewUser("要走的人");
        MainActivity main = openMain();
        // onKeyDown gets a back key-down directly. The first press only shows exit_tip and keeps
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press that follows at once finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
