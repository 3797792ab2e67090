/*
 * Drives the app through a start, a move to the background and a restart. It checks the toast the
 * app-open ad gives under the test setup: none after the first start, and one naming the
 * admob_app_open string after the return.
 */
package fleurs.wastickerapps.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void eachReturnToTheForegroundRequestsOrShowsTheAppOpenAd() throws Exception {
        final ActivityController<? extends Activity> screen = StartApp.launch();
        // The first start only requested an ad.
        assertNull(ShadowToast.getLatestToast());

        screen.pause().stop();
        // Lets the process lifecycle's delayed background event run, so that the restart counts as
        // a new return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();

        // The expected text joins "Test ad " with the admob_app_open string.
        assertEquals("Test ad " + RuntimeEnvironment.getApplication().getString(R.string.admob_app_open), ShadowToast.getTextOfLatestToast());
    }
}
