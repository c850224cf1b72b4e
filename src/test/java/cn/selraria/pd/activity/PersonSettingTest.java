/*
 * Builds the settings screen directly with Robolectric, usually after logging in a fresh user,
 * then taps its views. Each test checks state that outlives the tap: a second instance of the
 * screen, the cache folder's contents, the stub server's answer, or the screen started next. Later
 * screens are built from the intent that nextStarted returns, and asynchronous work is awaited
 * with waitFor.
 */
package cn.selraria.pd.activity;

import static cn.selraria.pd.Screens.nextStarted;
import static cn.selraria.pd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen that the mine tab's gear opens. */
public class PersonSettingTest extends AppTestBase {

    @Test
    public void turningMessageNotificationOffHidesItsOptionsAndIsKept() throws Exception {
        TestUsers.loginNewUser("安静");
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        // The checkbox starts on, so one click turns it off and hides the ring options in
        // personring.
        settings.findViewById(R.id.recivermessage).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.personring).getVisibility());
        // A second, separately built screen reads the setting back. The unchecked state must
        // therefore be stored, not merely held by the first instance.
        PersonSettingActivity again = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.recivermessage)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        TestUsers.loginNewUser("清理");
        final PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        // A 2048-byte file is put in the cache folder, so the size label has something to drop to
        // zero.
        FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "picture.png"));
        out.write(new byte[2048]);
        out.close();
        // Clearing asks for confirmation in an AlertDialog, and only its positive button starts
        // it.
        settings.findViewById(R.id.clear_memory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final TextView size = (TextView) settings.findViewById(R.id.clear_memory);
        // Clearing finishes off the main thread, so both checks wait. Either a deleted folder or
        // an empty one passes.
        waitFor(() -> !settings.getCacheDir().exists() || settings.getCacheDir().list().length == 0);
        // Afterwards the label shows setting_clear_computer formatted with 0B.
        waitFor(() -> size.getText().toString().equals(settings.getString(R.string.setting_clear_computer, "0B")));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        TestUsers.loginNewUser("提意见");
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        tap(settings, "意见反馈");
        UserfeedbackActivity feedback = Robolectric.buildActivity(UserfeedbackActivity.class, nextStarted(settings)).setup().get();
        // An empty submission is refused with a toast and sends nothing.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.userback)).setText("希望多些场馆");
        // With text entered the send is asynchronous. The screen finishes once it succeeds, then
        // the success toast is read.
        feedback.findViewById(R.id.submit).performClick();
        waitFor(() -> feedback.isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensAndCloses() throws Exception {
        // This runs without a logged-in user.
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        tap(settings, "关于");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(settings)).setup().get();
        // topbar_left closes the about screen.
        about.findViewById(R.id.topbar_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutReturnsToTheGuideAndTheNextStartNeedsALogin() throws Exception {
        long userId = TestUsers.loginNewUser("要走了").contents.userId;
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        // Logging out starts LoadingActivity.
        settings.findViewById(R.id.exit).performClick();
        Intent next = nextStarted(settings);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        // A fresh SplashActivity built after logout also goes to LoadingActivity, so the session
        // is gone on the next start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoadingActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
