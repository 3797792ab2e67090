/*
 * Holds the checks a pack must pass before it goes to WhatsApp, and the intent that asks WhatsApp
 * to add it. verify stops at the first rule the pack breaks. addToWhatsApp sends the identifier,
 * name and provider authority, so WhatsApp reads the pack itself from StickerContentProvider.
 */
package fleurs.wastickerapps.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Checks a pack against WhatsApp's rules and hands it to WhatsApp.
 */
public class StickerPackInstaller {

    /**
     * Request code that the calling activity's onActivityResult compares with to recognise
     * WhatsApp's answer.
     */
    static final int ADD_PACK = 200;
    private static final int MIN_STICKERS = 3;
    private static final int MAX_STICKERS = 30;
    /**
     * 100 × 1024 = 102400 bytes. A file of exactly 102400 bytes passes, and one of 102401 fails.
     */
    private static final long MAX_STICKER_FILE_SIZE = 100 * 1024;

    /**
     * Throws with a message saying what is wrong with the pack.
     */
    static void verify(Context context, StickerPack stickerPack) throws IOException {
        // TextUtils.isEmpty is true for both null and "", so an ad row pack with null texts fails
        // here.
        if (TextUtils.isEmpty(stickerPack.identifier)) {
            throw new IllegalStateException("sticker pack identifier is empty");
        }
        if (TextUtils.isEmpty(stickerPack.name)) {
            throw new IllegalStateException("sticker pack " + stickerPack.identifier + " has no name");
        }
        if (TextUtils.isEmpty(stickerPack.publisher)) {
            throw new IllegalStateException("sticker pack " + stickerPack.identifier + " has no publisher");
        }
        if (TextUtils.isEmpty(stickerPack.trayImageFile)) {
            throw new IllegalStateException("sticker pack " + stickerPack.identifier + " has no tray image");
        }
        final int count = stickerPack.getStickers().size();
        // Both bounds are inclusive: 3 and 30 stickers pass, while 2 and 31 fail.
        if (count < MIN_STICKERS || count > MAX_STICKERS) {
            throw new IllegalStateException("sticker pack " + stickerPack.identifier + " has " + count + " stickers, it needs " + MIN_STICKERS + " to " + MAX_STICKERS);
        }
        for (Sticker sticker : stickerPack.getStickers()) {
            // Each size is read through the provider again instead of using Sticker.size, so the
            // check sees the file as WhatsApp would. A missing file throws the loader's
            // FileNotFoundException before either size test runs.
            final long size = StickerPackLoader.fetchFileSize(context, stickerPack.identifier, sticker.imageFileName);
            if (size == 0) {
                throw new IllegalStateException("sticker file " + sticker.imageFileName + " of pack " + stickerPack.identifier + " is empty");
            }
            if (size > MAX_STICKER_FILE_SIZE) {
                throw new IllegalStateException("sticker file " + sticker.imageFileName + " of pack " + stickerPack.identifier + " is over 100 KB");
            }
        }
    }

    /**
     * Asks WhatsApp to add the pack; its answer comes to the activity's onActivityResult.
     */
    static void addToWhatsApp(Activity activity, StickerPack stickerPack) {
        final Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPack.name);
        // Started for a result so the answer reaches onActivityResult with ADD_PACK.
        activity.startActivityForResult(intent, ADD_PACK);
    }
}
