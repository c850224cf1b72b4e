/*
 * Runs the club screens under Robolectric against the stub server. Each test seeds users, clubs
 * and events through ClubTestBase's server calls, logs a user in, and then builds the first
 * screen. It follows each started screen with open or by reading the started intent, and passes
 * results back with giveBack or receiveResult. Loading is asynchronous, so checks poll with until
 * for a text to be shown. Some checks read the server's store directly, so what the screens sent
 * can be compared with what was saved.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ClubModule;

/** The clubs tab (my clubs, ranking), the club search and creating a club. */
public class ClubsTest extends ClubTestBase {

    @Test
    public void aCreatedClubShowsInMyClubsAndInTheSearchByItsName() throws Exception {
        // The login comes before MainActivity is built, so the screen starts with this user's
        // session.
        TestUsers.loginNewUser("俱乐部长");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_club).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch hides the home page
        // Waits for the 创建 label, then clicks the view that holds it rather than the label itself.
        until(() -> shown(main, "创建") != null);
        ((android.view.View) shown(main, "创建").getParent()).performClick();

        // open fails here if the form is not the screen the click started, before building it.
        final CreatClubActivity create = open(main, CreatClubActivity.class);
        ((EditText) create.findViewById(R.id.create_club_name)).setText("周末羽毛球会");
        ((EditText) create.findViewById(R.id.create_club_tip)).setText("每周六打球");
        // one of the twelve built-in heads
        create.findViewById(R.id.create_club_head).performClick();
        // The head picker is a real screen built from the form's started intent, unlike the sport
        // picker below.
        ChoiceClubHeadActivity heads = open(create, ChoiceClubHeadActivity.class);
        android.widget.GridView grid = (android.widget.GridView) heads.findViewById(R.id.activity_choice_club_head_gv);
        assertEquals(12, grid.getAdapter().getCount());
        // Picks position 2, the third of the twelve heads.
        grid.performItemClick(null, 2, 2);
        // Delivers the picker's result code and intent to the form, as if the picker had closed.
        giveBack(create, heads);
        create.findViewById(R.id.create_club_type).performClick();
        // the sport picker (SprotTypeActivity, single mode) answers 8001 with the picked sport
        android.content.Intent picked = new android.content.Intent().putExtra(SprotTypeActivity.SPORT_TYPE_KEY, 6);
        // The sport picker is never built: its started intent is taken and answered directly with
        // sport 6, which the stored club is checked against below.
        org.robolectric.Shadows.shadowOf(create).receiveResult(
                org.robolectric.Shadows.shadowOf(create).getNextStartedActivity(), 8001, picked);
        create.findViewById(R.id.creat_club_save).performClick();
        // alertView being set marks the save as finished, and resultClubInfo then holds the club
        // the server returned.
        until(() -> create.alertView != null);
        ClubModule.Club club = ClubModule.clubs(server.store).get(create.resultClubInfo.getClubId());
        assertEquals("周末羽毛球会", club.clubName);
        assertEquals(6, club.sportTypeId);
        // The chosen head was uploaded, because the club's picture url is a key among the store's
        // files.
        assertTrue(server.store.files.containsKey(club.userPicUrl));

        // the success dialog's second button opens the new club; coming back closes the form
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_btn_right).performClick();
        // The detail screen is started from the form, not from the main screen.
        ClubDetailActivity detail = open(create, ClubDetailActivity.class);
        detail.findViewById(R.id.back).performClick();
        // Results go back in order, from detail to form and then from form to main, before the
        // main screen shows the club in my clubs.
        giveBack(create, detail);
        giveBack(main, create);
        until(() -> shown(main, "周末羽毛球会") != null);

        main.findViewById(R.id.fragment_club_search).performClick();
        // The search screen is started by the main screen's search button.
        final ClubSearchActivity search = open(main, ClubSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.search_edit);
        keyword.setText("羽毛球");
        // The search runs on the keyboard's search action, and 羽毛球 is only part of the club name.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> shown(search, "周末羽毛球会") != null);
    }

    /**
     * The worked case: 网球小组 (sport 5) has only its creator. 网球大组 (sport 5) has its creator plus
     * the joined user. 篮球组 is sport 2 and must not appear in the tennis list.
     */
    @Test
    public void theRankingListsEachSportsClubsByTheirMembers() throws Exception {
        ResultLoginMobileLogin a = TestUsers.register("甲"), b = TestUsers.register("乙");
        newClub(a, "网球小组", 5);
        // join(a, b, …) makes a the applicant and b, the club's creator, the one who agrees.
        join(a, b, newClub(b, "网球大组", 5));
        newClub(a, "篮球组", 2);
        TestUsers.loginNewUser("看客");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_club).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch hides the home page
        until(() -> shown(main, "排行") != null);
        shown(main, "排行").performClick();
        until(() -> shown(main, "网球") != null);
        shown(main, "网球").performClick();
        until(() -> shown(main, "网球小组") != null);
        // Window y positions: the club with more members must be drawn higher.
        int[] big = new int[2], small = new int[2];
        shown(main, "网球大组").getLocationInWindow(big);
        shown(main, "网球小组").getLocationInWindow(small);
        assertTrue(big[1] < small[1]);
        // rowOf with inList true gives the whole list, so no row in the tennis list is the
        // basketball club.
        assertNull(shown(rowOf(shown(main, "网球大组"), true), "篮球组"));

        // the list's own 排行 button shows the ranking over the screen, and back closes it
        main.findViewById(R.id.fragment_club_top_tvranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The ranking opens as a back-stack fragment, so back pops it rather than finishing the
        // main screen.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theEventSearchFindsAnEventByItsName() throws Exception {
        ResultLoginMobileLogin leader = TestUsers.register("领队");
        newEvent(leader, newClub(leader, "夜跑团", 1), "奥森夜跑十公里", 0);
        TestUsers.loginNewUser("搜索者");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_club).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch hides the home page
        until(() -> main.findViewById(R.id.fragment_club_search) != null);
        main.findViewById(R.id.fragment_club_search).performClick();
        final ClubSearchActivity search = open(main, ClubSearchActivity.class);
        search.findViewById(R.id.id_search_type).performClick();
        // The second entry of the type popup switches the search from clubs to events.
        search.typePopup.getContentView().findViewById(R.id.pop_item_2).performClick();
        EditText keyword = (EditText) search.findViewById(R.id.search_edit);
        keyword.setText("夜跑");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> shown(search, "奥森夜跑十公里") != null);

        // a comment written from the row (result 8002) updates the row's comment count
        View row = rowOf(shown(search, "奥森夜跑十公里"), false);
        row.findViewById(R.id.acticity_person_comment).performClick();
        Intent discuss = shadowOf(search).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        // The result carries commenttype 1 and commentNum 5, and the row's count text must become
        // exactly 5.
        shadowOf(search).receiveResult(discuss, 8002, new Intent().putExtra("commenttype", 1).putExtra("commentNum", 5));
        assertEquals("5", ((TextView) row.findViewById(R.id.activity_person_count)).getText().toString());
    }

    @Test
    public void aUsersClubsPageShowsTheClubsTheyCreated() throws Exception {
        ResultLoginMobileLogin other = TestUsers.register("球友");
        newClub(other, "球友的俱乐部", 3);
        TestUsers.loginNewUser("访客");
        // The page is given the other user's id, not the logged-in visitor's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterClubActivity.class)
                .putExtra(PersonalCenterClubActivity.USER_INFO, other.contents.userId);
        org.robolectric.android.controller.ActivityController<PersonalCenterClubActivity> controller =
                Robolectric.buildActivity(PersonalCenterClubActivity.class, intent).setup();
        final PersonalCenterClubActivity page = controller.get();
        until(() -> shown(page, "球友的俱乐部") != null);
        assertNotNull(shown(page, "Ta创建的俱乐部"));
        // A visitor sees the Ta创建的俱乐部 heading and no 创建 button.
        assertNull(shown(page, "创建"));

        // rebuilt after a rotation with the ranking open: still that user's clubs, and the football ranking
        page.findViewById(R.id.fragment_club_top_tvranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves and rebuilds the activity through the same controller, so the ranking
        // fragment is restored at android.R.id.content.
        final PersonalCenterClubActivity rebuilt = controller.recreate().get();
        final android.view.View ranking = rebuilt.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // Both the page's own list and the restored ranking must show the other user's club.
        until(() -> shown(rebuilt.findViewById(R.id.content), "球友的俱乐部") != null && shown(ranking, "球友的俱乐部") != null);
        assertNotNull(shown(rebuilt, "Ta创建的俱乐部"));
    }

    @Test
    public void creatingAClubWithoutANameOrSportShowsTheMessageAndSendsNothing() throws Exception {
        TestUsers.loginNewUser("新手");
        CreatClubActivity create = Robolectric.buildActivity(CreatClubActivity.class).setup().get();
        create.findViewById(R.id.creat_club_save).performClick();
        // With an empty name, the save stops at the name message.
        assertEquals(create.getString(R.string.club_create_clubinfo_name_emputy), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.create_club_name)).setText("无类型俱乐部");
        create.findViewById(R.id.creat_club_save).performClick();
        // With a name but no sport, the save stops at the sport message.
        assertEquals(create.getString(R.string.club_create_clubinfo_type_emputy), ShadowToast.getTextOfLatestToast());
        // nothing went out: the save's progress dialog and upload never started
        assertNull(create.progressDialog);
    }
}
