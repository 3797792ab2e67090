/*
 * Checks where the launcher ends up. With the shipped assets it reaches StickerPackListActivity
 * with every pack. When one sticker file reads as empty, it stays on EntryActivity with the
 * progress hidden and the reason shown.
 */
package fleurs.wastickerapps.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void theShippedPacksOpenTheList() throws Exception {
        final Activity screen = StartApp.launch().get();

        assertTrue(screen instanceof StickerPackListActivity);
        // The list's intent carries the packs without ad rows, as loaded.
        assertEquals(3, screen.getIntent().getParcelableArrayListExtra("sticker_pack_list").size());
    }

    @Test
    public void anInvalidPackShowsTheReason() throws Exception {
        // Makes reading pack 2's 01.webp through the resolver return zero bytes, so the size check
        // sees an empty file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(StickerPackLoader.getStickerAssetUri("2", "01.webp"), new ByteArrayInputStream(new byte[0]));

        final Activity screen = StartApp.launch().get();

        assertTrue(screen instanceof EntryActivity);
        assertEquals(View.GONE, screen.findViewById(R.id.entry_activity_progress).getVisibility());
        // The reason is the exact message StickerPackInstaller.verify throws for a zero-byte
        // sticker file, placed inside the error_message string.
        assertEquals(screen.getString(R.string.error_message, "sticker file 01.webp of pack 2 is empty"),
                ((TextView) screen.findViewById(R.id.error_message)).getText().toString());
    }
}
