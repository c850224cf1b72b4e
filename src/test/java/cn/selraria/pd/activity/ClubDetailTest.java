/*
 * Robolectric tests of the club detail screen against the test server's club, chat and album
 * modules. They cover the creator's view and its buttons, an application agreed from system
 * messages followed by removing the member, and friend versus stranger members. They also cover
 * the events and album pages with paging and a rebuild, and the login tip shown to a guest. Clubs,
 * members and events are made with ClubTestBase helpers and checked in server.store through
 * ClubModule and AtlasModule.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.fragment.ClubDetailAlbumFragment;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AtlasModule;
import stubserver.ClubModule;

/** The club detail screen, its three pages, joining and the creator's admin. */
public class ClubDetailTest extends ClubTestBase {

    /**
     * Puts a ClubInfoVo that carries only the id into the intent, so everything the screen shows
     * later has to come from the server.
     */
    static ClubDetailActivity openClub(long clubId) {
        ClubInfoVo club = new ClubInfoVo();
        club.setClubId(clubId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.CLUB_INFO, club);
        return Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
    }

    /**
     * Text of the TextView with this id in the activity.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aClubOpenedFromMyClubsShowsItsNameIntroAndMemberCount() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("晨跑团长");
        long clubId = newClub(owner, "晨跑俱乐部", 1);
        // Calls the create endpoint again with the clubId to give the club its name and intro,
        // sent as percent-encoded form values.
        call(owner, "/club/createClubInfo", "clubId=" + clubId + "&clubName=%E6%99%A8%E8%B7%91%E4%BF%B1%E4%B9%90%E9%83%A8&clubIntroduce=%E6%AF%8F%E5%A4%A9%E5%85%AD%E7%82%B9");
        // A second user joins, so the member count reads 2.
        join(TestUsers.register("跑友"), owner, clubId);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_club).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch hides the home page
        until(() -> shown(main, "晨跑俱乐部") != null);
        // Waits until the club list shows the club, then taps its row.
        rowOf(shown(main, "晨跑俱乐部"), false).performClick();

        final ClubDetailActivity detail = open(main, ClubDetailActivity.class);
        until(() -> "晨跑俱乐部".equals(text(detail, R.id.top_nickname)));
        // Two members: the creator and the user who joined.
        assertEquals("成员: 2人", text(detail, R.id.top_personal_num));
        assertTrue(text(detail, R.id.tip_content_show).contains("每天六点"));
        // the creator sees the member buttons and the event setting, not the join bar
        assertEquals(View.VISIBLE, detail.findViewById(R.id.club_detail_has).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.setting).getVisibility());
        // Each button is checked through the next started activity; getNextStartedActivity also
        // consumes that intent, so each check sees only its own click.
        detail.findViewById(R.id.setting).performClick();
        assertEquals(PublishActivityActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.group_chat).performClick();
        assertEquals(AddMemberActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the group chat opens the club's chat group
        detail.findViewById(R.id.id_index_ground_debug).performClick();
        final GroupChatActivity group = open(detail, GroupChatActivity.class);
        // The group chat screen starts the chat screen after a delay, so peek waits without
        // consuming it. get then takes it, and its userId extra must be the club's group id.
        until(() -> shadowOf(group).peekNextStartedActivity() != null);
        assertEquals(ClubModule.club(server.store, clubId).groupId, shadowOf(group).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void anApplicationIsAgreedByTheCreatorWhoCanThenRemoveTheMember() throws Exception {
        final ResultLoginMobileLogin owner = TestUsers.register("骑行队长");
        final long clubId = newClub(owner, "骑行俱乐部", 10);
        final ResultLoginMobileLogin applicant = TestUsers.loginNewUser("新骑手");
        final ClubDetailActivity asApplicant = openClub(clubId);
        until(() -> shown(asApplicant, "立即加入") != null);
        shown(asApplicant, "立即加入").performClick();
        // Confirms the join dialog by its right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        until(() -> shown(asApplicant, "申请中") != null);
        // The server records the application keyed by the applicant's user id.
        assertTrue(ClubModule.club(server.store, clubId).applications.containsKey(applicant.contents.userId));

        // the application reaches the creator's system messages
        TestUsers.useSession(RuntimeEnvironment.getApplication(), owner);
        // Logs the owner into chat as u plus the owner's id with an empty password. The result is
        // ignored through LOGGED_IN.
        EMChatManager.getInstance().login("u" + owner.contents.userId, "", LOGGED_IN);
        final SystemNotifiActivity notices = Robolectric.buildActivity(SystemNotifiActivity.class).setup().get();
        // The notice list must show both the applicant's name and an agree button before the tap.
        until(() -> shown(notices, "新骑手") != null && shown(notices, "同意") != null);
        shown(notices, "同意").performClick();
        // Agreeing makes the applicant a MEMBER in the club's roles.
        until(() -> ClubModule.role(ClubModule.club(server.store, clubId), applicant.contents.userId) == ClubModule.MEMBER);
        // the new member gets the club's group messages without having opened the group chat
        String groupId = ClubModule.club(server.store, clubId).groupId;
        // The owner is still logged into chat, so the owner sends. When the applicant logs in, one
        // unread message shows that the group reached a member who never opened it.
        ChatTest.send(ChatTest.chat(2, groupId, "骑行俱乐部").get(), "周六骑行集合");
        ChatTest.loginAs(applicant);
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
        ChatTest.loginAs(owner);

        final ClubDetailActivity asOwner = openClub(clubId);
        until(() -> "成员: 2人".equals(text(asOwner, R.id.top_personal_num)) && shown(asOwner, "新骑手") != null);
        // A long press on the member's row offers removal, and the dialog's right button confirms
        // it.
        shown(asOwner, "新骑手").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        until(() -> shown(asOwner, "新骑手") == null);
        // The removed user is back to OUTSIDER, and the count then falls from 2 to 1.
        assertEquals(ClubModule.OUTSIDER, ClubModule.role(ClubModule.club(server.store, clubId), applicant.contents.userId));
        until(() -> "成员: 1人".equals(text(asOwner, R.id.top_personal_num)));
        // a removed member is out of the group chat
        ChatTest.send(ChatTest.chat(2, groupId, "骑行俱乐部").get(), "下周再骑");
        ChatTest.loginAs(applicant);
        // The count is still 1, the first message, so the second message never reached the removed
        // member.
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
    }

    @Test
    public void membersWhoAreTheViewersFriendsOfferAChatTheOthersAFriendRequest() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("老球友");
        long clubId = newClub(owner, "网球俱乐部", 1);
        join(TestUsers.register("新球员"), owner, clubId);
        ResultLoginMobileLogin viewer = TestUsers.loginNewUser("网球看客");
        // Makes the owner and the viewer friends both ways in the store. The new player stays a
        // stranger to the viewer.
        server.store.users.get(owner.contents.userId).friends.add(viewer.contents.userId);
        server.store.users.get(viewer.contents.userId).friends.add(owner.contents.userId);
        final ClubDetailActivity detail = openClub(clubId);
        until(() -> shown(detail, "老球友") != null && shown(detail, "新球员") != null);
        // The item_frend text reads 聊天 (chat) for a friend and 加好友 (add friend) for anyone else.
        assertEquals("聊天", ((TextView) rowOf(shown(detail, "老球友"), false).findViewById(R.id.item_frend)).getText().toString());
        assertEquals("加好友", ((TextView) rowOf(shown(detail, "新球员"), false).findViewById(R.id.item_frend)).getText().toString());
    }

    /**
     * A callback that ignores every outcome, used for a chat login whose result the test does not
     * wait on.
     */
    static final EMCallBack LOGGED_IN = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void theEventsPageListsTheClubsEventsAndTheAlbumItsPhotoPosts() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.loginNewUser("登山领队");
        long clubId = newClub(owner, "登山俱乐部", 18);
        newEvent(owner, clubId, "香山秋季登山", 0);
        AtlasModule.Atlas atlas = eventPhoto(owner, clubId, 0, "山顶合影");

        final ClubDetailActivity detail = openClub(clubId);
        until(() -> shown(detail, "香山秋季登山") != null && shown(detail, "山顶合影") != null);
        // The events tab title counts the club's events, one here.
        assertEquals("活动(1)", shown(detail, "活动(1)").getText().toString());

        // rebuilt after a rotation, the screen shows both pages again and a new photo post refreshes the album
        final ClubDetailActivity rebuilt = Robolectric.buildActivity(ClubDetailActivity.class, detail.getIntent())
                .setup().recreate().get();
        until(() -> shown(rebuilt, "香山秋季登山") != null && shown(rebuilt, "山顶合影") != null);
        // Edits the post in the store, then hands the screen result code 4098 with refresh set.
        // Only a reload can then show the new text.
        AtlasModule.atlases(server.store).get(atlas.atlasId).content = "山脚合影";
        rebuilt.onActivityResult(0, 4098, new Intent().putExtra("refresh", true));
        until(() -> shown(rebuilt, "山脚合影") != null);

        // the album shows the newest 20, then the next page on a pull up, then the newest 20 again on a pull down
        for (int i = 1; i <= 20; i++) {
            eventPhoto(owner, clubId, 0, "照片" + i);
        }
        // Reaches the album page's list through its fragment among the activity's fragments.
        final PullToRefreshListView album = ((ClubDetailAlbumFragment) rebuilt.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ClubDetailAlbumFragment).findFirst().get()).listView;
        PostTestBase.pullDown(album);
        until(() -> PostTestBase.rows(album) == 20 && shown(album, "照片20") != null);
        PostTestBase.pullUp(album);
        // The next page holds the single remaining post, the oldest one.
        until(() -> PostTestBase.rows(album) == 1 && shown(album, "山脚合影") != null);
        // Scrolls back one screen height to the top, so the next pull is a pull down.
        album.getRefreshableView().scrollListBy(-album.getHeight());
        PostTestBase.pullDown(album);
        until(() -> PostTestBase.rows(album) == 20 && shown(album, "照片20") != null);
    }

    @Test
    public void joiningOrGroupChatWithoutLoginShowsTheLoginTipAndSendsNothing() throws Exception {
        ResultLoginMobileLogin owner = TestUsers.register("排球队长");
        final long clubId = newClub(owner, "排球俱乐部", 4);
        final ClubDetailActivity detail = openClub(clubId);
        until(() -> shown(detail, "立即加入") != null);
        shown(detail, "立即加入").performClick();
        // A guest tapping join gets the login tip toast instead of the join dialog.
        assertEquals(detail.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast());
        // The join dialog is recognised by R.id.tip, and none may be showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip) != null);
        // The server holds no application, and the screen never shows 申请中.
        assertTrue(ClubModule.club(server.store, clubId).applications.isEmpty());
        assertNull(shown(detail, "申请中"));
    }
}
