/*
 * Covers the sport picker, the per-sport score page and the web evaluation quiz, with the stub
 * server standing in for the backend. rate and the quiz test fill in a quiz the way its web form
 * would. get fetches the page, answers builds the form body from it, and TestUsers.post submits
 * it. The picker tests check both what the store keeps and the result code and intent the picker
 * finishes with.
 */
package cn.selraria.pd.activity;

import static cn.selraria.pd.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sports and scores: the sport picker, the score pages and the evaluation quiz. */
public class ScoresTest extends AppTestBase {

    private static SprotTypeActivity openPicker(Intent intent) {
        // setup() drives the activity to resumed, so its tiles and submit button are live when
        // returned.
        return Robolectric.buildActivity(SprotTypeActivity.class, intent).setup().get();
    }

    /** What the quiz page's form posts, each technology given the value. */
    private static String answers(String page, int value) throws Exception {
        // Builds the body as name=value pairs joined by "&", in the order the fields appear in the
        // page.
        StringBuilder form = new StringBuilder();
        // Group 1 is the field name; groups 2 and 3 match only when a value attribute follows the
        // name after exactly one space.
        Matcher field = Pattern.compile("name=\"([^\"]+)\"( value=\"([^\"]*)\")?").matcher(page);
        while (field.find()) {
            // A field with its own value keeps it and the others get the given number: name="a"
            // value="x" then name="t1", with value 60, yields "a=x&t1=60".
            String given = field.group(3) != null ? field.group(3) : String.valueOf(value);
            // Only names are URL-encoded; values are appended as they are.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.group(1), "UTF-8")).append('=').append(given);
        }
        return form.toString();
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The "\\A" delimiter makes the whole stream one token; an empty response has no token,
        // and next() then throws.
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return page;
    }

    /** A rater's finished quiz for the user's sport, as the quiz page posts it. */
    private void rate(long userId, long raterId, int sport, int value) throws Exception {
        // Passing a currentUserId different from userId makes someone other than the rated user
        // the rater.
        String page = get(server.url() + "/fe/quizzes?sportTypeId=" + sport + "&userId=" + userId
                + "&currentUserId=" + raterId + "&channel=app");
        TestUsers.post(server, "/fe/quizzes/submit", answers(page, value));
    }

    @Test
    public void pickingThreeSportsSavesThemAndAnswers8001() throws Exception {
        long userId = TestUsers.loginNewUser("三项全能").contents.userId;
        SprotTypeActivity picker = openPicker(new Intent());
        // The three tiles are clicked in turn; the store is compared as a set, so only which ids
        // were saved matters, not their order.
        for (int tile : new int[] { R.id.stpLlFootball, R.id.stpLlBasketball, R.id.stpLlSwimming }) {
            picker.findViewById(tile).performClick();
        }
        picker.findViewById(R.id.stpTvSubmit).performClick();
        waitFor(() -> picker.isFinishing());
        // 8001 is the result code the picker finishes with after saving; the single mode and the
        // score page use the same value.
        assertEquals(8001, shadowOf(picker).getResultCode());
        assertEquals(new HashSet<Integer>(Arrays.asList(3, 2, 13)), new HashSet<Integer>(server.store.users.get(userId).sportTypeIdList));
    }

    @Test
    public void savingWithNoSportPickedShowsTheMessage() throws Exception {
        TestUsers.loginNewUser("不选");
        SprotTypeActivity picker = openPicker(new Intent());
        picker.findViewById(R.id.stpTvSubmit).performClick();
        // No wait is needed: the empty choice is reported at once, and the picker stays open.
        assertEquals(picker.getString(R.string.choice_like_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theSingleModeAnswersThePickedSport() throws Exception {
        // In single mode the picked sport comes back in the result intent, and this test logs in
        // no user of its own.
        SprotTypeActivity picker = openPicker(new Intent().putExtra(SprotTypeActivity.SINGLE_SELECTION_KEY, true));
        picker.findViewById(R.id.stpLlBadminton).performClick();
        picker.findViewById(R.id.stpTvSubmit).performClick();
        assertEquals(8001, shadowOf(picker).getResultCode());
        // The badminton tile answers sport id 6 under SPORT_TYPE_KEY; the 0 is only the fallback
        // if the extra is missing.
        assertEquals(6, shadowOf(picker).getResultIntent().getIntExtra(SprotTypeActivity.SPORT_TYPE_KEY, 0));
    }

    @Test
    public void fromLoginThePickerGoesOnToTheMainScreen() throws Exception {
        TestUsers.loginNewUser("新来的");
        SprotTypeActivity picker = openPicker(new Intent().putExtra("from_login", true));
        picker.findViewById(R.id.stpLlRun).performClick();
        picker.findViewById(R.id.stpTvSubmit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(picker).getComponent().getClassName());
    }

    @Test
    public void theScorePageShowsOnePagePerSportWithTheServersScore() throws Exception {
        ResultLoginMobileLogin rater = TestUsers.register("评委");
        long userId = TestUsers.loginNewUser("被评").contents.userId;
        // One rating by the user and one by a second user, both for sport 3.
        rate(userId, userId, 3, 90);
        rate(userId, rater.contents.userId, 3, 70);
        Intent open = new Intent().putExtra(SprotScoreActivity.EXTRA_USER_ID, userId)
                .putExtra(SprotScoreActivity.EXTRA_SPORT_ID, 3);
        final SprotScoreActivity scores = Robolectric.buildActivity(SprotScoreActivity.class, open).setup().get();
        final ViewPager pager = (ViewPager) scores.findViewById(R.id.personvp);
        waitFor(() -> pager.getAdapter().getCount() == 2 && scores.findViewById(R.id.round_bar) != null);
        // The expected 80 matches the mean of the two ratings, (90 + 70) / 2.
        assertEquals("80", ((TextView) scores.findViewById(R.id.round_bar)).getText().toString());

        // the right button picks the user's sports; a change reloads and is passed on
        scores.findViewById(R.id.topbar_right).performClick();
        Intent pick = nextStarted(scores);
        assertEquals(SprotTypeActivity.class.getName(), pick.getComponent().getClassName());
        // Handing 8001 back from the picker is what makes the score page set the same result code
        // on itself.
        shadowOf(scores).receiveResult(pick, 8001, null);
        assertEquals(8001, shadowOf(scores).getResultCode());
        // getLatestDialog must not be null here, so the reload is expected to show a dialog; the
        // wait ends once it is dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishingTheQuizOpensTheScorePage() throws Exception {
        final long userId = TestUsers.loginNewUser("自测").contents.userId;
        final SprotScoreActivity scores = Robolectric.buildActivity(SprotScoreActivity.class,
                new Intent().putExtra(SprotScoreActivity.EXTRA_USER_ID, userId)).setup().get();
        // The evaluation button exists only after the page has loaded, hence the wait before
        // clicking it.
        waitFor(() -> scores.findViewById(R.id.evaluation) != null);
        scores.findViewById(R.id.evaluation).performClick();
        EvaluationActivity quiz = Robolectric.buildActivity(EvaluationActivity.class, nextStarted(scores)).setup().get();

        // the web view plays the browser: the page, its form posted, and where it goes next
        WebView web = (WebView) quiz.findViewById(R.id.web_view);
        // The page the web view was last asked to load is fetched directly and its form posted,
        // standing in for the browser.
        String page = get(shadowOf(web).getLastLoadedUrl());
        String done = TestUsers.post(server, "/fe/quizzes/submit", answers(page, 60));
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(done);
        // The submit response is expected to hold the next address after "url=" and up to a
        // closing quote.
        next.find();
        assertEquals("http://evaluate/me", next.group(1));
        // Calling the client's onPageStarted with that address stands in for the web view
        // navigating there; idling the main looper then runs whatever work the client posted.
        shadowOf(web).getWebViewClient().onPageStarted(web, next.group(1), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SprotScoreActivity.class.getName(), open.getComponent().getClassName());
        // The score page must open for the same user who took the quiz.
        assertEquals(userId, open.getLongExtra(SprotScoreActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void theOlderSportPickerOpensWithItsSixSports() throws Exception {
        TestUsers.loginNewUser("旧版");
        PersonSelectSportTypeActivity picker = Robolectric.buildActivity(PersonSelectSportTypeActivity.class).setup().get();
        // The older picker's grid is expected to hold six sports.
        assertEquals(6, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
