package cn.selraria.pd.activity;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.selraria.pd.TestUsers;
import cn.selraria.pd.fragment.IndexDynamic;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.ClickThrottle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Steps of the home and photo-post tests: posts made as the app sends them, the main screen, its feed and pulls. */
public abstract class PostTestBase extends ClubTestBase {

    @Before
    public void clickNoLongerRapid() throws Exception {
        // ClickThrottle keeps the last tap's time across tests, each of which restarts the clock
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /** A photo post of the club by the user, as the publish screen sends it; its id. */
    long newPost(ResultLoginMobileLogin user, long clubId, String content, String pictures) throws Exception {
        return call(user, "/atlas/userCreateAtlas", "clubId=" + clubId + "&content="
                + URLEncoder.encode(content, "UTF-8") + "&pictureUrls=" + pictures)
                .getJSONObject("AtlasInfo").getLongValue("atlasId");
    }

    /** A post with that text by a new author in a new club; its id. */
    long postOfAnother(String content, String pictures) throws Exception {
        ResultLoginMobileLogin author = TestUsers.register("作者" + content);
        return newPost(author, newClub(author, "俱乐部" + content, 1), content, pictures);
    }

    /** The view of the main screen's page of that class. */
    static View page(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int rows(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** The home feed's list. */
    static PullToRefreshListView feed(MainActivity main) {
        return (PullToRefreshListView)
                ((ViewGroup) page(main, IndexDynamic.class)).getChildAt(0);
    }

    /** Drags the list down from its top, as a finger does, to reload it. */
    static void pullDown(PullToRefreshListView list) {
        list.getRefreshableView().setSelection(0);
        drag(list, 10, 60);
    }

    /** Drags the list up from its end, as a finger does, to load its next page. */
    static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.scrollListBy(rows.getHeight());
        }
        drag(list, list.getHeight() - 10, -60);
    }

    private static void drag(View list, float y, float step) {
        float x = list.getWidth() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }
}
