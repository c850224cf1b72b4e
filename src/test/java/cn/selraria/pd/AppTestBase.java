package cn.selraria.pd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.selraria.pd.util.UserInfoStore;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Tests run the app against stubs/server, started once for the JVM on a free port. The main
 * looper is paused: waitFor idles it until the server's answer has come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // the user store is a process-wide singleton: each test starts as a fresh install
        Field instance = UserInfoStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper, with short waits, until done holds (30 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
