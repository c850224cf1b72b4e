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
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the user jobs rest on: codes, bound phones, required fields, friendships, scores. */
public class UserRulesTest extends AppTestBase {

    private static String auth(ResultLoginMobileLogin user) {
        return "userId=" + user.contents.userId + "&ptToken=" + user.contents.ptToken;
    }

    @Test
    public void aWrongCodeIsRefusedAndTheLoginScreenStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long phone = TestUsers.newPhone();
        typeCode(login, phone);
        int wrong = Integer.parseInt(server.store.lastCode(phone)) == 9999 ? 1000 : Integer.parseInt(server.store.lastCode(phone)) + 1;
        ((EditText) login.findViewById(R.id.code_edit)).setText(String.valueOf(wrong));
        login.findViewById(R.id.login_by_phone).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Screens.userByPhone(phone));
    }

    @Test
    public void aPhoneThatAnotherAccountHoldsCannotBeBound() throws Exception {
        long taken = TestUsers.register("先来的").contents.mobile;
        ResultLoginMobileLogin login = JSON.parseObject(TestUsers.post(server, "/login/thirdLogin",
                "thirdOpenId=wb" + System.nanoTime() + "&thirdToken=t&loginType=2"), ResultLoginMobileLogin.class);
        TestUsers.useSession(RuntimeEnvironment.getApplication(), login);
        PersonalBingPhoneActivity bind = Robolectric.buildActivity(PersonalBingPhoneActivity.class).setup().get();
        typeCode(bind, taken);
        bind.findViewById(R.id.bind_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("该手机号已被绑定"));
        assertFalse(bind.isFinishing());
        assertEquals(0, server.store.users.get(login.contents.userId).mobile);
    }

    @Test
    public void theProfileFormsNameWhatIsMissing() throws Exception {
        TestUsers.loginNewUser("缺项");
        OccupationActivity occupation = Robolectric.buildActivity(OccupationActivity.class).setup().get();
        occupation.findViewById(R.id.topbar_right).performClick();
        assertEquals("请选择您的职业", ShadowToast.getTextOfLatestToast());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.account_name)).setText("李四");
        account.findViewById(R.id.topbar_right).performClick();
        assertEquals("请输入您的帐户", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(account.isFinishing());
    }

    @Test
    public void friendsCannotBeAskedTwiceAndOnlyAskedUsersCanAgree() throws Exception {
        ResultLoginMobileLogin a = TestUsers.register("甲");
        ResultLoginMobileLogin b = TestUsers.register("乙");
        String agree = "&toUserId=" + a.contents.userId + "&dealType=2";
        assertEquals(1, JSON.parseObject(TestUsers.post(server, "/message/agreeFriend", auth(b) + agree)).getIntValue("type"));
        TestUsers.post(server, "/message/addFriend", auth(a) + "&toUserId=" + b.contents.userId + "&content=hi");
        assertEquals(0, JSON.parseObject(TestUsers.post(server, "/message/agreeFriend", auth(b) + agree)).getIntValue("type"));
        JSONObject again = JSON.parseObject(TestUsers.post(server, "/message/addFriend", auth(a) + "&toUserId=" + b.contents.userId));
        assertEquals("你们已经是好友了", again.getString("message"));
        assertEquals(1, server.store.users.get(a.contents.userId).friends.size());
    }

    @Test
    public void theRankIsTheShareOfRatedUsersScoringLowerAndOnlyOthersCount() throws Exception {
        ResultLoginMobileLogin high = TestUsers.register("高分");
        ResultLoginMobileLogin low = TestUsers.register("低分");
        // the extremes: no other user of the store scores as high or as low
        rate(high, high, 100);
        rate(low, low, 1);
        rate(high, low, 98);
        JSONObject football = football(high);
        assertEquals(99, football.getIntValue("avgScore"));
        assertEquals(100, football.getIntValue("rank"));
        assertEquals(1, football.getIntValue("totalCommentNum"));
        assertEquals(0, football(low).getIntValue("rank"));
    }

    /** The rater's quiz for the user's football, every technology given the value. */
    private void rate(ResultLoginMobileLogin user, ResultLoginMobileLogin rater, int value) throws Exception {
        StringBuilder form = new StringBuilder("sportTypeId=3&userId=" + user.contents.userId + "&currentUserId=" + rater.contents.userId);
        for (String technology : new String[] { "射门", "传球", "盘带", "防守", "体能" }) {
            form.append('&').append(java.net.URLEncoder.encode(technology, "UTF-8")).append('=').append(value);
        }
        TestUsers.post(server, "/fe/quizzes/submit", form.toString());
    }

    private JSONObject football(ResultLoginMobileLogin user) throws Exception {
        JSONObject answer = JSON.parseObject(TestUsers.post(server, "/user/getUserTechnologyScore",
                auth(user) + "&qryUserId=" + user.contents.userId));
        for (Object merge : answer.getJSONObject("contents").getJSONArray("userTechnologyScoreMerge")) {
            if (((JSONObject) merge).getIntValue("sportTypeId") == 3) {
                return (JSONObject) merge;
            }
        }
        throw new AssertionError("no football score");
    }
}
