/*
 * Walks the app's start path with Robolectric: splash, guide, login by phone or by a third-party
 * sign-in, phone binding, first sport choice, and the main screen. Each step mostly builds the
 * next activity from the intent the previous one started, read with nextStarted, so a test follows
 * the real chain of screens rather than opening them directly. The stub server's store is then
 * checked for what a step saved, such as sport ids, user state and the head picture.
 */
package cn.selraria.pd.activity;

import static cn.selraria.pd.Screens.nextStarted;
import static cn.selraria.pd.Screens.typeCode;
import static cn.selraria.pd.Screens.userByPhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.util.UserInfoStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The start path: splash, guide, login, first-run choices, main screen. */
public class StartPathTest extends AppTestBase {

    @Test
    public void aFirstStartShowsTheGuideAndThenLogin() throws Exception {
        // With no user logged in by this test, the splash is expected to go to the guide rather
        // than the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = nextStarted(splash);
        assertEquals(LoadingActivity.class.getName(), guide.getComponent().getClassName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, guide).setup().get();
        loading.findViewById(R.id.loading_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        // rebuilt after a rotation, the guide keeps its pictures
        LoadingActivity rebuilt = Robolectric.buildActivity(LoadingActivity.class, guide).setup().recreate().get();
        assertEquals(3, ((android.support.v4.view.ViewPager) rebuilt.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void aNewPhoneUserPicksSportsAndReachesTheMainScreen() throws Exception {
        long phone = TestUsers.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // typeCode works on a fresh phone number that has no account yet, so the login leads to
        // the first sport choice.
        typeCode(login, phone);
        login.findViewById(R.id.login_by_phone).performClick();
        Intent choice = nextStarted(login);
        assertEquals(ChoiceLikeActivity.class.getName(), choice.getComponent().getClassName());
        ChoiceLikeActivity like = Robolectric.buildActivity(ChoiceLikeActivity.class, choice).setup().get();
        // Checking the first grid cell's box picks the first sport; the store below records it as
        // id 3.
        GridView grid = (GridView) like.findViewById(R.id.gridview);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.choice_item)).setChecked(true);
        like.findViewById(R.id.submit).performClick();
        Intent main = nextStarted(like);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The list is compared through its string form, so "[3]" means exactly one id, 3.
        assertEquals("[3]", String.valueOf(userByPhone(phone).sportTypeIdList));
        // Setting up the main screen from the started intent checks that it opens without failing.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void aReturningUserLogsInByPhoneAndReachesTheMainScreen() throws Exception {
        // register creates the account first, so this login finds an existing user and skips the
        // sport choice.
        long phone = TestUsers.register("老用户").contents.mobile;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeCode(login, phone);
        login.findViewById(R.id.login_by_phone).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void theNextStartLogsInByItselfAndReachesTheMainScreen() throws Exception {
        TestUsers.loginNewUser("回头客");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A user logged in beforehand makes the splash go straight to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aLoginWithAnEmptyPhoneNumberShowsTheMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_by_phone).performClick();
        // Idling the main looper runs any pending work before the toast and the started activity
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aThirdPartyLoginOfANewAccountBindsAPhoneWithItsPictureAndReachesTheMainScreen() throws Exception {
        BindPhoneActivity binding = bindScreenOfANewQqAccount();
        // the account's picture, as the sign-in hands it over
        server.store.files.put("qq-head.png", new byte[] { 1, 2, 3 });
        // The head picture is given as the stub server's image URL for the bytes stored above.
        UserInfoStore.getInstance().saveHeadUrl(binding, server.url() + "/img/qq-head.png");
        long phone = TestUsers.newPhone();
        typeCode(binding, phone);
        binding.findViewById(R.id.bind_btn).performClick();
        Intent choice = nextStarted(binding);
        assertEquals(ChoiceLikeActivity.class.getName(), choice.getComponent().getClassName());
        Store.User user = userByPhone(phone);
        // The binding path expects state 2, while skipping the binding leaves state 1.
        assertEquals(2, user.userState());
        // The same three bytes must sit in the store under the user's new headUrl key, so the
        // picture reaches the user's record.
        assertArrayEquals(new byte[] { 1, 2, 3 }, server.store.files.get(user.headUrl));
        ChoiceLikeActivity like = Robolectric.buildActivity(ChoiceLikeActivity.class, choice).setup().get();
        GridView grid = (GridView) like.findViewById(R.id.gridview);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.choice_item)).setChecked(true);
        like.findViewById(R.id.submit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(like).getComponent().getClassName());
        assertEquals("[3]", String.valueOf(user.sportTypeIdList));
    }

    @Test
    public void skippingTheBindingKeepsTheNicknameAndBindsNoPhone() throws Exception {
        BindPhoneActivity binding = bindScreenOfANewQqAccount();
        ((EditText) binding.findViewById(R.id.bing_nickname)).setText("跳过者");
        // The top bar's right button skips the binding.
        binding.findViewById(R.id.topbar_rigth).performClick();
        assertEquals(ChoiceLikeActivity.class.getName(), nextStarted(binding).getComponent().getClassName());
        Store.User user = null;
        // The loop keeps the last user with a third-party id; the helper removed all such users
        // beforehand, so only this sign-in's user can match, and none would leave user null.
        for (Store.User u : server.store.users.values()) {
            if (u.thirdOpenId != null) {
                user = u;
            }
        }
        assertEquals("跳过者", user.nickName);
        assertEquals(1, user.userState());
    }

    /** QQ login of an account the server has not seen, on to the phone binding screen. */
    private BindPhoneActivity bindScreenOfANewQqAccount() throws Exception {
        // Removing every user with a third-party open id makes the sign-in below new to the
        // server, so it leads to binding; removeIf on values() drops those entries from the map
        // itself.
        server.store.users.values().removeIf(u -> u.thirdOpenId != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.oauth_qq).performClick();
        Intent bind = nextStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen is built from the login's intent, so whatever that intent carries
        // reaches the tests above.
        return Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
    }
}
