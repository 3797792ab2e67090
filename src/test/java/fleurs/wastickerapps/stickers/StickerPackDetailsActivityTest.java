/*
 * Follows a tap on the second pack's row from the list into the details screen. It checks that the
 * details screen shows the pack, that the add button builds WhatsApp's intent, and that the up
 * button finishes the screen. It then builds the same screen with show_up_button set to false and
 * checks that no up button is shown.
 */
package fleurs.wastickerapps.stickers;

import static fleurs.wastickerapps.stickers.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StickerPackDetailsActivityTest {

    @Test
    public void showsTheTappedPackAndAddsIt() throws Exception {
        final ActivityController<? extends Activity> list = StartApp.launch();
        // Row 2 is the second pack, because withAdRows puts the AdMob row at position 1.
        StartApp.row(list.get(), 2).performClick();
        final Activity details = StartApp.follow(list).get();

        final View screen = details.getWindow().getDecorView();
        assertTrue(details instanceof StickerPackDetailsActivity);
        assertEquals("Sunflowers", text(screen, R.id.pack_name));
        assertEquals("Fleurs", text(screen, R.id.pack_publisher));
        final ViewGroup stickers = details.findViewById(R.id.sticker_grid);
        assertEquals(3, stickers.getChildCount());
        assertEquals(StickerPackLoader.getStickerAssetUri("2", "01.webp"), StartApp.imageUri(stickers.getChildAt(0)));

        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        // Robolectric only records the intent, so WhatsApp is not needed and no result comes back.
        final Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("2", add.getStringExtra("sticker_pack_id"));

        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, details.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Up goes through onBackPressed, which finishes the screen.
        assertTrue(details.isFinishing());

        // As the app's only screen it has no up button.
        final Intent onlyScreen = new Intent(details.getIntent()).putExtra("show_up_button", false);
        // Built directly rather than through the list, with only the up extra changed from the
        // first run's intent.
        final Activity only = Robolectric.buildActivity(StickerPackDetailsActivity.class, onlyScreen).setup().get();
        assertEquals(0, only.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
