/*
 * Starts the app under Robolectric by following the launcher intent screen by screen, and gives
 * the other tests helpers for reading what a screen shows. launch waits for the entry screen's
 * background loading, then follow starts each activity that a screen asks for, in Android's pause,
 * start, stop order, until one starts none. settle advances the main looper's clock so that posted
 * work runs between steps.
 */
package fleurs.wastickerapps.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The app's start under Robolectric (see README), and the tests' way in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints the screen the start ends on: the activity and the texts it shows.
     */
    @Test
    public void start() throws Exception {
        final Activity screen = launch().get();
        final StringBuilder texts = new StringBuilder(screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    /**
     * Creates lifecycle-process's provider, as Android does first, then starts the launcher.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        // Must run before any activity starts, because AppOpenManager registers with
        // ProcessLifecycleOwner.get().
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final ActivityController<? extends Activity> entry = start(launcher);
        // The packs load on a background thread; the progress goes once they are shown or fail.
        final View progress = entry.get().findViewById(R.id.entry_activity_progress);
        // Each pass sleeps 10 ms of real time for the loading thread, then runs 100 ms of
        // main-looper time so that its result is shown. After 500 passes, about 5 seconds of
        // sleeping, the loop gives up and follows whatever screen is there.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            settle();
        }
        return follow(entry);
    }

    /**
     * Robolectric records a started activity without starting it: this starts it, and the one it
     * starts, until a screen starts none, as Android would.
     */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> screen) throws Exception {
        final Intent next = shadowOf(screen.get()).getNextStartedActivity();
        if (next == null) {
            return screen;
        }
        // The screen left goes to the background, and is destroyed if it finished.
        screen.pause();
        // The old screen is paused before the new one is created and stopped after it is set up,
        // in the same order Android uses.
        final ActivityController<? extends Activity> started = start(next);
        screen.stop();
        // The entry screen that finishes after starting the list is destroyed, while a screen left
        // behind, such as the list under details, stays stopped.
        if (screen.get().isFinishing()) {
            screen.destroy();
        }
        return follow(started);
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        settle();
        return controller;
    }

    static void settle() {
        // Runs main-looper tasks due within the next 100 ms of Robolectric's clock, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View row(Activity list, int position) {
        // The row must already be laid out, because findViewHolderForAdapterPosition only returns
        // bound, visible rows.
        return ((BottomFadingRecyclerView) list.findViewById(R.id.sticker_pack_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Uri imageUri(View imageView) {
        return ReflectionHelpers.callInstanceMethod(((SimpleDraweeView) imageView).getController(), "getMainUri");
    }

    private static void texts(View view, StringBuilder screen) {
        // A hidden view skips its whole subtree, so texts on GONE or INVISIBLE parents are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text goes on its own line, indented by two spaces under the activity
            // name.
            screen.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
