package cn.selraria.pd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.Store;

/** Driving screens in tests: what a screen opens, tapping a shown word, typing an SMS code. */
public final class Screens {
    private Screens() {
    }

    /** The next screen the activity starts, once the server's answers have come back. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestBase.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the shown view (a sheet's item, a list row) whose text is the given word, once laid out. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown view inside root whose text is the given word, once laid out. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // a touch reaches the nearest view that handles clicks, or the list row it is in
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether some shown view has the given text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a phone number into the screen's LoginByPhoneView, asks for a code and types it. */
    public static void typeCode(Activity screen, final long phone) throws Exception {
        ((EditText) screen.findViewById(R.id.phone_edit)).setText(String.valueOf(phone));
        screen.findViewById(R.id.get_code).performClick();
        AppTestBase.waitFor(() -> StubServer.start().store.lastCode(phone) != null);
        ((EditText) screen.findViewById(R.id.code_edit)).setText(StubServer.start().store.lastCode(phone));
    }

    public static Store.User userByPhone(long phone) {
        for (Store.User u : StubServer.start().store.users.values()) {
            if (u.mobile == phone) {
                return u;
            }
        }
        return null;
    }
}
