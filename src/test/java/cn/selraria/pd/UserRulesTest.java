/*
 * Robolectric tests of three account rules, each checked on screen and then in the test server's
 * store. A wrong login code is refused and creates no user. A phone already held by another
 * account cannot be bound to a fresh third-party login. The occupation and account forms name the
 * missing field instead of saving.
 */
package cn.selraria.pd;

import static cn.selraria.pd.Screens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.selraria.pd.activity.AccountActivity;
import cn.selraria.pd.activity.LoginActivity;
import cn.selraria.pd.activity.OccupationActivity;
import cn.selraria.pd.activity.PersonalBingPhoneActivity;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the user jobs rest on: codes, bound phones, required fields. */
public class UserRulesTest extends AppTestBase {

    @Test
    public void aWrongCodeIsRefusedAndTheLoginScreenStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long phone = TestUsers.newPhone();
        typeCode(login, phone);
        // Makes a code that surely differs from the last one sent: the last code plus one, except
        // that 9999 gives 1000 rather than 10000. For example, a last code of 4321 gives 4322.
        int wrong = Integer.parseInt(server.store.lastCode(phone)) == 9999 ? 1000 : Integer.parseInt(server.store.lastCode(phone)) + 1;
        ((EditText) login.findViewById(R.id.code_edit)).setText(String.valueOf(wrong));
        login.findViewById(R.id.login_by_phone).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // No screen was started, so the refused code did not lead past the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The server has no user for this phone, so the failed attempt created no account.
        assertNull(Screens.userByPhone(phone));
    }

    @Test
    public void aPhoneThatAnotherAccountHoldsCannotBeBound() throws Exception {
        long taken = TestUsers.register("先来的").contents.mobile;
        // A third-party login with an open id made unique by the nanosecond clock gives a new
        // account with no phone.
        ResultLoginMobileLogin login = JSON.parseObject(TestUsers.post(server, "/login/thirdLogin",
                "thirdOpenId=wb" + System.nanoTime() + "&thirdToken=t&loginType=2"), ResultLoginMobileLogin.class);
        TestUsers.useSession(RuntimeEnvironment.getApplication(), login);
        PersonalBingPhoneActivity bind = Robolectric.buildActivity(PersonalBingPhoneActivity.class).setup().get();
        typeCode(bind, taken);
        bind.findViewById(R.id.bind_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("该手机号已被绑定"));
        assertFalse(bind.isFinishing());
        // The third-party account's mobile is still 0 in the store, so the refused bind wrote
        // nothing.
        assertEquals(0, server.store.users.get(login.contents.userId).mobile);
    }

    @Test
    public void theProfileFormsNameWhatIsMissing() throws Exception {
        TestUsers.loginNewUser("缺项");
        OccupationActivity occupation = Robolectric.buildActivity(OccupationActivity.class).setup().get();
        // Saving with no occupation chosen must stop at a toast naming the missing choice.
        occupation.findViewById(R.id.topbar_right).performClick();
        assertEquals("请选择您的职业", ShadowToast.getTextOfLatestToast());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.account_name)).setText("李四");
        // The name is filled but the account field is left empty, so the toast must name the
        // account.
        account.findViewById(R.id.topbar_right).performClick();
        assertEquals("请输入您的帐户", ShadowToast.getTextOfLatestToast());
        // Runs the pending main-looper work, so any finish posted by the click would have taken
        // effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(account.isFinishing());
    }
}
