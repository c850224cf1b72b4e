/*
 * Runs the friend screens under Robolectric against the stub server, switching between registered
 * users' sessions to see both sides of a request. It uses the Screens helpers to tap, find texts
 * and read started intents. Checks poll with waitFor until the asynchronous loads land. The
 * Contacts provider serves whatever rows a test puts in ROWS, so the contact screens read a known
 * address book.
 */
package cn.selraria.pd.activity;

import static cn.selraria.pd.Screens.nextStarted;
import static cn.selraria.pd.Screens.shows;
import static cn.selraria.pd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends: search and request, accept, the friend lists, contacts, a user's home page. */
public class FriendsTest extends AppTestBase {

    /** The phone's address book: rows of name and number. */
    public static class Contacts extends ContentProvider {
        /**
         * ROWS is static, so its rows outlive a test, and the contacts test clears it before
         * adding its own.
         */
        static final List<String[]> ROWS = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row's values are put into the caller's columns in order. MatrixCursor.addRow
            // rejects a row whose length differs from the projection, so callers must ask for two
            // columns, name then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The remaining operations do nothing: no type, no inserted uri, and zero rows deleted or
         * updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Confirms the request dialog through its right button, the step after every add-friend tap.
     */
    private static void sendRequestFromDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
    }

    @Test
    public void aRequestFoundByNicknameIsAcceptedAndBothFriendListsShowTheOther() throws Exception {
        // A suffix from 0 to 999 gives the nickname a varying tail, so the search is checked to
        // report one match.
        ResultLoginMobileLogin b = TestUsers.register("篮球小王" + System.nanoTime() % 1000);
        String bName = b.contents.userInfo.getNickName();
        ResultLoginMobileLogin a = TestUsers.loginNewUser("阿甲");
        final AddFriendSearchActivity search = Robolectric.buildActivity(AddFriendSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.id_addfriend_search_input);
        input.setText(bName);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final TextView remind = (TextView) search.findViewById(R.id.id_addfriend_search_remind);
        // The reminder line reading one result shows the search has come back.
        waitFor(() -> "搜索结果1个好友".equals(remind.getText().toString()));
        tap(search, "加好友");
        sendRequestFromDialog();
        // After the request is sent, the row's button reads 已加.
        waitFor(() -> shows(search, "已加"));
        tap(search.findViewById(R.id.id_addfriend_search_listview), bName);
        // Tapping the found name opens that user's home page, carrying that user's id.
        assertEquals(b.contents.userId, nextStarted(search).getLongExtra(CustomCenterActivity.EXTRA_USER_ID, -1));

        // The session is now the receiver's, so the notices list the request.
        ChatTest.loginAs(b);
        // the main screen's 消息 tab opens the system notices
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_chat).performClick();
        Intent opened = nextStarted(main);
        assertEquals(SystemNotifiActivity.class.getName(), opened.getComponent().getClassName());
        final SystemNotifiActivity notices = Robolectric.buildActivity(SystemNotifiActivity.class, opened).setup().get();
        // Accepting the request starts a chat with the requester, named by nickname.
        tap(notices, "接受");
        Intent chat = nextStarted(notices);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("阿甲", chat.getStringExtra("userName"));

        FriendListActivity bFriends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // The receiver's list holds exactly one friend, the requester.
        waitFor(() -> bFriends.adapter.getCount() == 1);
        assertEquals("阿甲", bFriends.adapter.getUser(0).getNickName());
        // The session switches back to the requester, using the search screen as context.
        TestUsers.useSession(search, a);
        FriendListActivity aFriends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        waitFor(() -> aFriends.adapter.getCount() == 1);
        tap(aFriends, bName);
        Intent talk = nextStarted(aFriends);
        // The friend row opens a one-to-one chat keyed by the friend's chat user name.
        assertEquals(1, talk.getIntExtra("chatType", 0));
        assertEquals(b.contents.userInfo.getHxUserName(), talk.getStringExtra("userId"));
        assertEquals(bName, talk.getStringExtra("userName"));
    }

    @Test
    public void aUsersHomePageShowsTheNicknameAndCountsAndSendsARequest() throws Exception {
        ResultLoginMobileLogin b = TestUsers.register("主页主人");
        // The club name is sent unencoded, and this one club makes the home page show 1个.
        TestUsers.post(server, "/club/createClubInfo", "userId=" + b.contents.userId + "&ptToken="
                + b.contents.ptToken + "&clubName=晨跑团&sportTypeId=1");
        TestUsers.loginNewUser("访客");
        Intent open = new Intent().putExtra(CustomCenterActivity.EXTRA_USER_ID, b.contents.userId);
        final CustomCenterActivity home = Robolectric.buildActivity(CustomCenterActivity.class, open).setup().get();
        final TextView name = (TextView) home.findViewById(R.id.id_top_name);
        // The nickname appearing marks the profile load as done.
        waitFor(() -> "主页主人".equals(name.getText().toString()));
        assertTrue(shows(home, "1个"));
        Button add = (Button) home.findViewById(R.id.custom_add_friend);
        assertEquals("添加好友", add.getText().toString());
        add.performClick();
        sendRequestFromDialog();
        // After the request, the button's text becomes 申请中.
        waitFor(() -> "申请中".equals(add.getText().toString()));
    }

    @Test
    public void aContactWhoseNumberBelongsToAUserShowsAndTheOthersCanBeInvited() throws Exception {
        ResultLoginMobileLogin b = TestUsers.register("通讯录里的人");
        // The provider is registered under the contacts authority before the screen queries it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contacts.ROWS.clear();
        // This number belongs to the registered user but carries a +86 prefix and a space. The
        // other number belongs to no user.
        Contacts.ROWS.add(new String[] { "老同学", "+86 " + b.contents.mobile });
        Contacts.ROWS.add(new String[] { "还没装的人", "139-0000-0001" });
        TestUsers.loginNewUser("找朋友");
        final AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Both contacts are listed, and the one with an account shows its nickname and the
        // address-book name.
        waitFor(() -> add.friendAdapter.getCount() == 2);
        assertTrue(shows(add, "通讯录里的人"));
        assertTrue(shows(add, "老同学"));

        // a request sent from the contact's home page reloads the list
        Intent open = new Intent().putExtra(CustomCenterActivity.EXTRA_USER_ID, b.contents.userId);
        CustomCenterActivity home = Robolectric.buildActivity(CustomCenterActivity.class, open).setup().get();
        waitFor(() -> home.findViewById(R.id.custom_add_friend).getVisibility() == android.view.View.VISIBLE);
        home.findViewById(R.id.custom_add_friend).performClick();
        sendRequestFromDialog();
        // The request sent from the home page makes the still-open contact list show 申请中.
        waitFor(() -> shows(add, "申请中"));

        tap(add, "通讯录好友 (邀请通讯录朋友)");
        final InvitationContactActivity invite = Robolectric.buildActivity(InvitationContactActivity.class,
                nextStarted(add)).setup().get();
        // The invitation list holds only the contact with no account.
        waitFor(() -> invite.adapter.getCount() == 1);
        assertTrue(shows(invite, "还没装的人"));
    }

    @Test
    public void aSearchWithAnEmptyKeywordShowsTheMessage() throws Exception {
        TestUsers.loginNewUser("空搜");
        AddFriendSearchActivity search = Robolectric.buildActivity(AddFriendSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.id_addfriend_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the main looper run so the toast posted by the search is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.index_ground_search_keywords_empty), ShadowToast.getTextOfLatestToast());
    }
}
