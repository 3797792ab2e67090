/*
 * Queries StickerContentProvider directly through the resolver, without starting any screen, for
 * pack 2 of the shipped contents file. It checks a pack row, the pack's sticker rows and one
 * served file.
 */
package fleurs.wastickerapps.stickers;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {

    private final ContentResolver contentResolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri provider = Uri.parse("content://" + StickerContentProvider.AUTHORITY);

    @Test
    public void answersAPackItsStickersAndTheirFiles() throws Exception {
        // metadata/2 is ONE_PACK, so only the pack whose identifier is "2" comes back.
        try (Cursor pack = contentResolver.query(Uri.withAppendedPath(provider, "metadata/2"), null, null, null, null)) {
            assertEquals(1, pack.getCount());
            pack.moveToFirst();
            assertEquals("Sunflowers", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            // The icon column holds the tray_image_file value as written in the contents file.
            assertEquals("tray.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = contentResolver.query(Uri.withAppendedPath(provider, "stickers/2"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToLast();
            // Rows keep the order of the contents file's stickers array, so the last row is the
            // last sticker.
            assertEquals("03.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        try (AssetFileDescriptor sticker = contentResolver.openAssetFileDescriptor(Uri.withAppendedPath(provider, "stickers_asset/2/03.webp"), "r")) {
            // The length comes from openFd on the asset "2/03.webp".
            assertEquals(44, sticker.getLength());
        }
    }
}
