/*
 * Checks that StickerPackInstaller.verify passes a well-formed pack and rejects each bad field
 * with an exact message, reading sticker files through Robolectric's shadow content resolver.
 * Stickers 01 to 03 are readable from the start and 04 never is. register then swaps in new bytes
 * for 02 and 03, so the later cases only hold if they run in this order.
 */
package fleurs.wastickerapps.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPackInstallerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void verifySaysWhatIsWrong() throws Exception {
        StickerPackInstaller.verify(context, new StickerPack("1", "Roses", "Fleurs", "tray.png", stickers("01", "02", "03")));

        assertFails("", "Roses", "Fleurs", "tray.png", "sticker pack identifier is empty", "01", "02", "03");
        assertFails("1", "", "Fleurs", "tray.png", "sticker pack 1 has no name", "01", "02", "03");
        assertFails("1", "Roses", null, "tray.png", "sticker pack 1 has no publisher", "01", "02", "03");
        assertFails("1", "Roses", "Fleurs", "", "sticker pack 1 has no tray image", "01", "02", "03");
        // Two stickers is one below the lower bound of 3 in the message.
        assertFails("1", "Roses", "Fleurs", "tray.png", "sticker pack 1 has 2 stickers, it needs 3 to 30", "01", "02");
        assertFails("1", "Roses", "Fleurs", "tray.png", "sticker file 04.webp of pack 1 is missing", "01", "02", "04");

        register("02", new byte[0]);
        assertFails("1", "Roses", "Fleurs", "tray.png", "sticker file 02.webp of pack 1 is empty", "01", "02", "03");
        // 100 * 1024 + 1 = 102401 bytes, one byte over the 100 KB limit.
        register("03", new byte[100 * 1024 + 1]);
        // 02 is left out because it now reads as empty, and 01 repeats only to keep the count at
        // three.
        assertFails("1", "Roses", "Fleurs", "tray.png", "sticker file 03.webp of pack 1 is over 100 KB", "01", "03", "01");
    }

    private void register(String sticker, byte[] content) {
        shadowOf(context.getContentResolver()).registerInputStream(StickerPackLoader.getStickerAssetUri("1", sticker + ".webp"), new ByteArrayInputStream(content));
    }

    private static List<Sticker> stickers(String... names) {
        final List<Sticker> stickers = new ArrayList<>();
        for (String name : names) {
            stickers.add(new Sticker(name + ".webp", 0));
        }
        return stickers;
    }

    private void assertFails(String identifier, String name, String publisher, String tray, String message, String... stickers) {
        try {
            StickerPackInstaller.verify(context, new StickerPack(identifier, name, publisher, tray, stickers(stickers)));
            // fail throws AssertionError, which the Exception catch below does not take, so a pack
            // that passes still fails the test.
            fail("no error: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }
}
