/*
 * Runs the app's screens one after another under Robolectric. start finds the launcher activity
 * and builds each activity through setup(). settle then idles the main looper until that activity
 * asks for the next one, and screenshot draws the activity's decor view. The intent returned by
 * settle is the only state passed from one step to the next. The chain ends when nothing new opens
 * within the settle time or after 20 activities.
 */
package cn.selraria.pd;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/**
 * The start command (mvn -B -Pstart test): starts stubs/server, points the app at it, runs the
 * manifest's launcher activity under Robolectric and follows every activity the app opens,
 * printing each and writing a screenshot of it to target/screens/. It only plays the host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * How long settle waits for a screen to open the next one, in milliseconds; the
     * start.settle.ms system property overrides the 8000 default.
     */
    private static final long SETTLE_MS = Long.getLong("start.settle.ms", 8000);

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("stubs/server on " + server.url());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        // With no match, launcher stays null and Class.forName then throws, so the catch below
        // ends the run with a message instead of a failure.
        String launcher = found.isEmpty() ? null : found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + launcher);
        Class<?> first;
        try {
            first = Class.forName(launcher);
        } catch (Exception e) {
            System.out.println("the launcher activity " + launcher + " is not in the build yet");
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), first);
        int n = 0;
        // The cap of 20 ends a chain of screens that keep opening one another.
        while (next != null && n < 20) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            n++;
            System.out.println("opened " + n + ": " + type.getName());
            next = settle(activity);
            // File names sort in opening order; for example, the third screen, of a class named
            // SplashActivity, gives 03_SplashActivity.png.
            screenshot(activity, new File(dir, String.format("%02d_%s.png", n, type.getSimpleName())));
        }
    }

    /**
     * Idles the main looper until the activity opens another one or the app settles; services
     * the app starts are created as the host would.
     */
    private static Intent settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // One started service is taken per pass and run through create and one start command,
            // with flags 0 and start id 1.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(type, service).create().startCommand(0, 1);
                System.out.println("started service " + type.getName());
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                // Activities started through the application context rather than the activity are
                // queued on the application, so both queues are checked.
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                return started;
            }
            // The pause lets background threads, such as those waiting on network answers, post
            // work for the next idle.
            Thread.sleep(50);
        }
        return null;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has no size to draw, so no file is written for it.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot " + file.getPath());
    }
}
