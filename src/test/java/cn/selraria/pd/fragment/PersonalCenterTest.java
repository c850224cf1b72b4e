/*
 * Tests the mine tab of the main screen for a freshly logged-in user. openMineTab builds
 * MainActivity, clicks the mine tab and blocks until the top name view holds text, so both tests
 * must log a user in before calling it. One test compares that name with the nickname given at
 * login. The other taps each grid item by its label and checks which activity class the tap
 * started, then checks that the page shows the text 已绑定.
 */
package cn.selraria.pd.fragment;

import static cn.selraria.pd.Screens.shows;
import static cn.selraria.pd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "mine" tab of the main screen. */
public class PersonalCenterTest extends AppTestBase {

    /** The main screen of a logged-in user, on its mine tab once the home page has loaded. */
    public static MainActivity openMineTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The name only appears once loading finishes. The null check covers the view not being
        // inflated yet, since the tab's content may not exist right after the click.
        waitFor(() -> main.findViewById(R.id.id_top_name) != null
                && ((TextView) main.findViewById(R.id.id_top_name)).length() > 0);
        return main;
    }

    @Test
    public void theMineTabShowsTheUsersNickname() throws Exception {
        TestUsers.loginNewUser("跑步达人");
        MainActivity main = openMineTab();
        assertEquals("跑步达人", ((TextView) main.findViewById(R.id.id_top_name)).getText().toString());
    }

    @Test
    public void eachGridItemOpensItsScreen() throws Exception {
        TestUsers.loginNewUser("九宫格");
        MainActivity main = openMineTab();
        // Each row pairs a grid label with the simple name of the activity it should start; the
        // full class name is built in the assertion below.
        String[][] items = { { "动态", "MyDynamicActivity" }, { "俱乐部", "PersonalCenterClubActivity" },
                { "好友", "FriendListActivity" }, { "能力值", "SprotScoreActivity" }, { "场馆信息", "GroundActivity" },
                { "绑定手机号", "PersonalBingPhoneActivity" }, { "帐户", "AccountActivity" }, { "职业", "OccupationActivity" } };
        GridView grid = (GridView) main.findViewById(R.id.id_personal_center_grid);
        for (int i = 0; i < items.length; i++) {
            String[] item = items[i];
            // Brings item i into view before tap looks it up by its label.
            grid.setSelection(i);
            tap(grid, item[0]);
            // getNextStartedActivity consumes the recorded intent, so each pass sees only what its
            // own tap started. A tap that starts nothing gives null, and the assertion then fails
            // with the item's label as its message.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(item[0], "cn.selraria.pd.activity." + item[1],
                    started == null ? null : started.getComponent().getClassName());
        }
        assertTrue(shows(main, "已绑定"));
    }
}
