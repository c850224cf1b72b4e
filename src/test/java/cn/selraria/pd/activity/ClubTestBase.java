package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubserver.AtlasModule;

/** Steps of the club and event tests: follow started screens, find shown texts, wait with time passing. */
public abstract class ClubTestBase extends AppTestBase {

    /** Lets the main looper's clock run (animations, delayed posts) until done holds. */
    static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The screen that from started last, which must be of the given class, set up. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The screen that from started last, set up and then rebuilt from its saved state, as after a rotation. */
    static <T extends Activity> T recreated(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().recreate().get();
    }

    /** Hands the result that opened set back to from, which started it. */
    static void giveBack(Activity from, Activity opened) {
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** The shown view whose text is text, or null. */
    static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (or list, when inList) that holds the view. */
    static View rowOf(View view, boolean inList) {
        while (!(view.getParent() instanceof android.widget.ListView)) {
            view = (View) view.getParent();
        }
        return inList ? (View) view.getParent() : view;
    }

    static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** A request to the server as that user; the answer's contents (it must be a success). */
    JSONObject call(ResultLoginMobileLogin user, String path, String form) throws Exception {
        JSONObject answer = JSON.parseObject(TestUsers.post(server, path,
                "userId=" + user.contents.userId + "&ptToken=" + user.contents.ptToken + "&" + form));
        assertEquals(answer.getString("message"), 0, answer.getIntValue("type"));
        return answer.getJSONObject("contents");
    }

    /** A club that the user made on the server; its id. */
    long newClub(ResultLoginMobileLogin owner, String name, int sportTypeId) throws Exception {
        return call(owner, "/club/createClubInfo", "picType=1&sportTypeId=" + sportTypeId + "&clubName="
                + URLEncoder.encode(name, "UTF-8")).getJSONObject("clubInfo").getLongValue("clubId");
    }

    /** The user applies to the club and its creator agrees. */
    void join(ResultLoginMobileLogin member, ResultLoginMobileLogin owner, long clubId) throws Exception {
        call(member, "/club/userApplyClub", "clubId=" + clubId);
        call(owner, "/club/userAgreeClub", "dealType=2&clubId=" + clubId + "&applyUserId=" + member.contents.userId);
    }

    /** The time hours from now, as the app writes it. */
    static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** A photo post of the owner's in the club, on the event unless eventId is 0, put straight into the server's store. */
    AtlasModule.Atlas eventPhoto(ResultLoginMobileLogin owner, long clubId, long eventId, String content) {
        AtlasModule.Atlas atlas = new AtlasModule.Atlas();
        atlas.atlasId = server.store.nextId();
        atlas.clubId = clubId;
        atlas.activityId = eventId;
        atlas.userId = owner.contents.userId;
        atlas.content = content;
        atlas.insertTime = System.currentTimeMillis();
        AtlasModule.atlases(server.store).put(atlas.atlasId, atlas);
        return atlas;
    }

    /** An event of the club at a park, open for sign-up now and starting in two days; its id. */
    long newEvent(ResultLoginMobileLogin owner, long clubId, String name, int fee) throws Exception {
        return call(owner, "/activity/createClubActivityInfo", "clubId=" + clubId + "&activityName="
                + URLEncoder.encode(name, "UTF-8") + "&fee=" + fee + "&maxJoinCount=10&mobile=13900000000&latitude=39.9396&longitude=116.4851"
                + "&activityAddress=" + URLEncoder.encode("朝阳公园", "UTF-8")
                + "&signStartTimeStr=" + URLEncoder.encode(inHours(-1), "UTF-8") + "&signEndTimeStr="
                + URLEncoder.encode(inHours(24), "UTF-8") + "&startTimeStr=" + URLEncoder.encode(inHours(48), "UTF-8")
                + "&endTimeStr=" + URLEncoder.encode(inHours(50), "UTF-8")).getJSONObject("activityInfo").getLongValue("activityId");
    }
}
