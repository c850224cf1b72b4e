/*
 * Exercises the profile screen and the screens it starts. Each test taps a field of
 * PersonalInfoActivity and builds the started screen from nextStarted. It saves there and waits
 * for that screen to finish. The stub server's user record is checked for the saved value. The
 * sub-screen's result code and intent are then handed back with receiveResult, since each screen
 * is built on its own, and the profile's shown text is checked. Sessions come from TestUsers, or
 * are set by hand for a user made through a third-party login.
 */
package cn.selraria.pd.activity;

import static cn.selraria.pd.Screens.nextStarted;
import static cn.selraria.pd.Screens.tap;
import static cn.selraria.pd.Screens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.fragment.PersonalCenterTest;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import com.alibaba.fastjson.JSON;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The profile screen that the head of the mine tab opens. */
public class PersonalInfoTest extends AppTestBase {

    @Test
    public void aChangedNicknameAndGenderAreSavedAndShown() throws Exception {
        long userId = TestUsers.loginNewUser("旧名字").contents.userId;
        // The profile is reached from the mine tab's head, so the tab itself can be checked for
        // the new name afterwards.
        MainActivity main = PersonalCenterTest.openMineTab();
        main.findViewById(R.id.id_top_head).performClick();
        Intent open = nextStarted(main);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        ((EditText) info.findViewById(R.id.personal_info_input_nickname)).setText("新名字");
        // The gender field opens a choice. Picking 女 is stored on the server as sex 2.
        info.findViewById(R.id.personal_info_input_xb).performClick();
        tap(info, "女");
        // topbar_right saves, and the screen finishes only after the server has taken the change.
        info.findViewById(R.id.topbar_right).performClick();
        waitFor(() -> info.isFinishing());
        Store.User user = server.store.users.get(userId);
        assertEquals("新名字", user.nickName);
        assertEquals(2, user.sex);

        // Handing the profile's result back to the main screen makes the mine tab show the new
        // name.
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        final TextView name = (TextView) main.findViewById(R.id.id_top_name);
        waitFor(() -> "新名字".equals(name.getText().toString()));
    }

    @Test
    public void anEmptyNicknameShowsTheMessageAndSendsNothing() throws Exception {
        long userId = TestUsers.loginNewUser("留着").contents.userId;
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.personal_info_input_nickname)).setText("");
        // With the nickname empty, the save must stop before any request is made.
        info.findViewById(R.id.topbar_right).performClick();
        // The main looper is idled so the toast posted by the click is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.personal_info_save_nick_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // The server still holds the name the user was created with.
        assertEquals("留着", server.store.users.get(userId).nickName);
    }

    @Test
    public void aPickedProfessionIsSavedAndShownInTheProfile() throws Exception {
        long userId = TestUsers.loginNewUser("上班族").contents.userId;
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Profession is two screens deep: the occupation screen, then a category picker opened
        // from choice_pro.
        info.findViewById(R.id.personal_info_input_occ).performClick();
        Intent openOccupation = nextStarted(info);
        final OccupationActivity occupation = Robolectric.buildActivity(OccupationActivity.class, openOccupation).setup().get();
        occupation.findViewById(R.id.choice_pro).performClick();
        Intent openChoice = nextStarted(occupation);
        final ChoiceOccActivity choice = Robolectric.buildActivity(ChoiceOccActivity.class, openChoice).setup().get();
        // The picker's first list loads asynchronously, so it is tapped only once it has rows.
        waitFor(() -> ((ListView) choice.findViewById(R.id.list_1)).getChildCount() > 0);
        // A category, then an entry within it. The server keeps the code 0301, and the profile
        // shows both names joined by a comma.
        tap(choice, "教育");
        tap(choice, "教师");
        choice.findViewById(R.id.topbar_right).performClick();
        // The picker's result goes to the occupation screen, which holds the choice until its own
        // save sends it with the company and title.
        shadowOf(occupation).receiveResult(openChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        ((EditText) occupation.findViewById(R.id.input_company_name)).setText("第一中学");
        ((EditText) occupation.findViewById(R.id.input_pro)).setText("体育老师");
        occupation.findViewById(R.id.topbar_right).performClick();
        waitFor(() -> occupation.isFinishing());
        Store.User user = server.store.users.get(userId);
        assertEquals("0301", user.secondProfession);
        assertEquals("第一中学", user.companyName);

        // Only after the occupation result is handed back does the profile field show 教育,教师.
        shadowOf(info).receiveResult(openOccupation, shadowOf(occupation).getResultCode(), shadowOf(occupation).getResultIntent());
        assertEquals("教育,教师", ((TextView) info.findViewById(R.id.personal_info_input_occ)).getText().toString());
    }

    @Test
    public void aBoundAlipayAccountShowsAsBound() throws Exception {
        long userId = TestUsers.loginNewUser("收款人").contents.userId;
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText account = (EditText) info.findViewById(R.id.personal_info_input_account);
        // With no account bound, the field reads 未绑定.
        assertEquals("未绑定", account.getText().toString());
        account.performClick();
        Intent open = nextStarted(info);
        final AccountActivity alipay = Robolectric.buildActivity(AccountActivity.class, open).setup().get();
        ((EditText) alipay.findViewById(R.id.account_name)).setText("张三");
        ((EditText) alipay.findViewById(R.id.account_cast)).setText("zhangsan@example.com");
        // Saving sends the entered account, which the server stores as alipayAccount.
        alipay.findViewById(R.id.topbar_right).performClick();
        waitFor(() -> alipay.isFinishing());
        assertEquals("zhangsan@example.com", server.store.users.get(userId).alipayAccount);
        shadowOf(info).receiveResult(open, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        // Once bound, the field shows only the state 已绑定 and not the account itself.
        assertEquals("已绑定", account.getText().toString());
    }

    @Test
    public void aUserWithoutAPhoneBindsOneWithACode() throws Exception {
        // A third-party login with an openId made unique by nanoTime creates a user with no phone.
        // No login screen runs, so the session is set by hand below.
        ResultLoginMobileLogin login = JSON.parseObject(TestUsers.post(server, "/login/thirdLogin",
                "thirdOpenId=wx" + System.nanoTime() + "&thirdToken=t&loginType=4"), ResultLoginMobileLogin.class);
        TestUsers.useSession(RuntimeEnvironment.getApplication(), login);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText phone = (EditText) info.findViewById(R.id.personal_info_input_phone);
        // A user without a mobile number sees 未绑定 in the phone field.
        assertEquals("未绑定", phone.getText().toString());
        phone.performClick();
        Intent open = nextStarted(info);
        final PersonalBingPhoneActivity bind = Robolectric.buildActivity(PersonalBingPhoneActivity.class, open).setup().get();
        long number = TestUsers.newPhone();
        // A fresh number is entered with its code, as the bind screen asks.
        typeCode(bind, number);
        bind.findViewById(R.id.bind_btn).performClick();
        waitFor(() -> bind.isFinishing());
        assertEquals(number, server.store.users.get(login.contents.userId).mobile);
        shadowOf(info).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The phone is shown masked: its first three digits, four stars, then the digits from the
        // eighth on. 13800001111 becomes 138****1111.
        String shown = String.valueOf(number).substring(0, 3) + "****" + String.valueOf(number).substring(7);
        assertEquals(shown, phone.getText().toString());
    }

    @Test
    public void aNewHeadPhotoFromTheCameraIsUploaded() throws Exception {
        long userId = TestUsers.loginNewUser("换头像").contents.userId;
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The head field offers 拍照, and the camera intent it starts carries EXTRA_OUTPUT, the
        // place the picture must be written.
        info.findViewById(R.id.personal_info_input_head).performClick();
        tap(info, "拍照");
        Intent camera = nextStarted(info);
        // the camera writes its picture where the app asked
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(output.getPath());
        // A 40x40 PNG is written at that path before RESULT_OK is delivered, so the app finds a
        // picture where it asked.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        info.findViewById(R.id.personal_info_input_xb).performClick();
        tap(info, "男");
        info.findViewById(R.id.topbar_right).performClick();
        waitFor(() -> info.isFinishing());
        // The upload stores the picture under a key starting selraria_images/userImages/. The
        // server keeps the file under that same key, and the user's headUrl names it.
        String headUrl = server.store.users.get(userId).headUrl;
        assertTrue(headUrl, headUrl.startsWith("selraria_images/userImages/"));
        assertTrue(server.store.files.containsKey(headUrl));
    }
}
