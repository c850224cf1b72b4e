/*
 * Robolectric tests of chat through the Easemob SDK and the app's chat screens. A friend's text
 * shows in both conversations and clears the unread dot, a blocked club group keeps its setting
 * and its messages out, clearing a group empties it, and system notices list and clear. The static
 * helpers switch the logged-in user by setting the session and then logging into chat again. They
 * also open the chat screen with the same extras the app uses, and read or send lines through its
 * view tree. Each test logs users in one after another to play both sides of a conversation, and
 * ClubDetailTest reuses these helpers.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.view.NotifyRadioButton;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.HXLoginUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chat: a friend's conversation, the unread badge, a club's group chat and its settings. */
public class ChatTest extends AppTestBase {

    /** The user's session and chat login, as the login screens keep them (the previous chat user logged out). */
    static void loginAs(ResultLoginMobileLogin user) throws Exception {
        TestUsers.useSession(RuntimeEnvironment.getApplication(), user);
        // The chat credentials come from the user's own login answer, so each switch lands in that
        // user's chat account.
        chatLogin(user.contents.userInfo.getHxUserName(), user.contents.userInfo.getHxPasswd());
    }

    /** Logs the previous chat user out and this one in, as the login screens do. */
    static void chatLogin(String name, String password) throws Exception {
        // Logs out any current chat user before the new login, so messages from the last user's
        // session do not carry over.
        SelraRiaApplication.getInstance().logout(null);
        // Collects the what code of every message the login helper posts, because the helper may
        // post several before the one waited for.
        final List<Integer> done = new ArrayList<Integer>();
        // The handler is bound to the main looper, so the helper's messages are delivered on the
        // main thread.
        new HXLoginUtil(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                done.add(msg.what);
            }
        }).login(name, password);
        // Blocks until the helper has posted a message with what 4097; the next step runs only
        // after that message.
        waitFor(() -> done.contains(4097));
    }

    /** The chat screen as the friend list or the group chat opens it. */
    static ActivityController<ChatActivity> chat(int chatType, String id, String name) {
        // In these tests chatType 1 is used for a friend and 2 for a group, and id is the friend's
        // chat user name or the group id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("userId", id);
        intent.putExtra("userName", name);
        // setup() takes the screen through create, start and resume, so the conversation is loaded
        // when the controller is returned.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /**
     * Reads the conversation as the string form of each adapter item in order. An empty
     * conversation gives an empty list, and one message compares as its list form, e.g.
     * "[周六一起打球？]".
     */
    static List<String> lines(Activity chat) {
        // Takes the first ListView found in a depth-first walk of the window, so the message list
        // has to be the first one in that order.
        ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }

    /**
     * Depth-first search: the root itself if it matches, otherwise each child subtree in order. It
     * returns the first hit, or null when no view of that type exists anywhere below.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void send(Activity chat, String text) {
        // Fills the first EditText in the window, then taps the view that shows the text 发送.
        find(chat.getWindow().getDecorView(), EditText.class).setText(text);
        VenueTest.clickText(chat.getWindow().getDecorView(), "发送");
    }

    @Test
    public void aTextToAFriendShowsInTheConversationAndRaisesTheFriendsUnreadBadge() throws Exception {
        ResultLoginMobileLogin a = TestUsers.register("Ann");
        ResultLoginMobileLogin b = TestUsers.register("Bob");
        loginAs(a);
        ChatActivity chat = chat(1, b.contents.userInfo.getHxUserName(), "Bob").get();
        // An empty message must not add a line.
        send(chat, "");
        assertTrue(lines(chat).isEmpty());
        send(chat, "周六一起打球？");
        // The sender's own conversation shows the one message.
        assertEquals("[周六一起打球？]", lines(chat).toString());

        // Logged in as Bob, the message is still unread, so the main screen's chat tab shows its
        // dot.
        loginAs(b);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NotifyRadioButton chatTab = (NotifyRadioButton) main.get().findViewById(R.id.main_tab_chat);
        assertTrue(chatTab.isShowDot());
        // The main screen is paused and stopped while the conversation opens on top, as it would
        // be in the app. Restarting and resuming it afterwards is when the dot is expected to go.
        main.pause().stop();
        ChatActivity reply = chat(1, a.contents.userInfo.getHxUserName(), "Ann").get();
        // The receiver's conversation holds the same single line.
        assertEquals("[周六一起打球？]", lines(reply).toString());
        main.restart().resume();
        assertFalse(chatTab.isShowDot());
    }

    @Test
    public void blockingAGroupIsKeptAndKeepsItsMessagesOut() throws Exception {
        ResultLoginMobileLogin a = TestUsers.register("Ann");
        ResultLoginMobileLogin b = TestUsers.register("Bob");
        // Bob's club: he is in its chat group
        String club = TestUsers.post(server, "/club/createClubInfo", "userId=" + b.contents.userId + "&ptToken="
                + b.contents.ptToken + "&sportTypeId=2&clubName=Hoops");
        // The club-creation answer carries the club's chat group id under contents.clubInfo.
        String groupId = JSON.parseObject(club).getJSONObject("contents").getJSONObject("clubInfo").getString("groupId");
        loginAs(b);
        ChatActivity group = chat(2, groupId, "篮球俱乐部").get();
        // The view showing 设置 opens the group's settings, and the settings title must be the group
        // name passed in.
        VenueTest.clickText(group.getWindow().getDecorView(), "设置");
        ChatSettingActivity settings = VenueTest.follow(group, ChatSettingActivity.class);
        assertEquals("篮球俱乐部", ((TextView) settings.findViewById(R.id.title)).getText().toString());
        ((CheckBox) settings.findViewById(R.id.index_publish_activity_checkbox_cost)).performClick();
        // Leaving through the top-left button finishes the settings screen.
        settings.findViewById(R.id.topbar_left).performClick();
        assertTrue(settings.isFinishing());

        VenueTest.clickText(group.getWindow().getDecorView(), "设置");
        ChatSettingActivity again = VenueTest.follow(group, ChatSettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.index_publish_activity_checkbox_cost)).isChecked());

        // Ann sends to the group while Bob is out of chat, then Bob logs back in. With the group
        // blocked, he has no unread message and the group's conversation shows no lines.
        loginAs(a);
        send(chat(2, groupId, "篮球俱乐部").get(), "今晚训练");
        loginAs(b);
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
        assertTrue(lines(chat(2, groupId, "篮球俱乐部").get()).isEmpty());
    }

    @Test
    public void clearingAGroupConversationEmptiesIt() throws Exception {
        loginAs(TestUsers.register("Ann"));
        // The controller is kept, so the screen can be paused and resumed after clearing.
        ActivityController<ChatActivity> group = chat(2, "group-cleared", "足球俱乐部");
        send(group.get(), "明天几点集合");
        // One line before clearing, so the empty list afterwards shows that something was removed.
        assertEquals(1, lines(group.get()).size());
        VenueTest.clickText(group.get().getWindow().getDecorView(), "设置");
        ChatSettingActivity settings = VenueTest.follow(group.get(), ChatSettingActivity.class);
        settings.findViewById(R.id.clear).performClick();
        // The clear button confirms with the toast 已清空.
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the chat screen makes it show the conversation again, which must
        // now be empty.
        group.pause().resume();
        assertTrue(lines(group.get()).isEmpty());
    }

    @Test
    public void systemMessagesShowInTheNotificationListAndClearEmptiesIt() throws Exception {
        ResultLoginMobileLogin b = TestUsers.register("Bob");
        // the backend's admin account sends the notice through the chat server
        chatLogin("admin1", "admin");
        // A text message sent from admin1 to Bob and carrying push attributes plays the part of a
        // backend notice.
        EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // The notification list reads these attributes: content holds the club id and name as
        // JSON, and the row's name, 篮球俱乐部, comes from there.
        notice.setAttribute("pushModule", "activityPush");
        notice.setAttribute("pushFunction", "createActivity");
        notice.setAttribute("content", "{\"clubId\":7,\"name\":\"篮球俱乐部\"}");
        notice.addBody(new TextMessageBody("俱乐部发布了新活动"));
        notice.setReceipt(b.contents.userInfo.getHxUserName());
        EMChatManager.getInstance().sendMessage(notice);

        loginAs(b);
        // Logged in as Bob, the notice is one unread message.
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
        SystemNotifiActivity notices = Robolectric.buildActivity(SystemNotifiActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.list_view)).getRefreshableView();
        // Asks the adapter for the first row after the list's headers, because the refreshable
        // list counts its headers among its positions.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("篮球俱乐部", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals("俱乐部发布了新活动", ((TextView) row.findViewById(R.id.item_tip)).getText().toString());
        // Opening the notification list marks the notice read, so the unread count drops to 0.
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());

        notices.findViewById(R.id.clear).performClick();
        // Clearing empties the screen's adapter.
        assertEquals(0, notices.adapter.getCount());
        // Clearing also deletes the messages of the admin1 conversation itself, not only the rows
        // on screen.
        assertEquals(0, EMChatManager.getInstance().getConversation("admin1").getAllMsgCount());
    }
}
