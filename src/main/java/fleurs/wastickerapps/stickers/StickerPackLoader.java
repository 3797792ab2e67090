/*
 * Builds StickerPack objects by asking StickerContentProvider through the ContentResolver, the
 * same way an outside app would. One metadata query lists the packs, then one stickers query per
 * pack lists its files. Each file is then read in full to count its bytes, so loading costs one
 * stream per sticker. getStickerAssetUri builds the file URI that the details screen and
 * StickerPackInstaller use as well.
 */
package fleurs.wastickerapps.stickers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the packs through the app's content provider, as WhatsApp does.
 */
public class StickerPackLoader {

    /**
     * Every pack with its stickers and their file sizes. A sticker file that is missing throws.
     */
    static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException {
        final ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(providerUri(StickerContentProvider.METADATA).build(), null, null, null, null)) {
            while (cursor.moveToNext()) {
                final String identifier = string(cursor, StickerContentProvider.PACK_IDENTIFIER);
                stickerPacks.add(new StickerPack(identifier,
                        string(cursor, StickerContentProvider.PACK_NAME),
                        string(cursor, StickerContentProvider.PACK_PUBLISHER),
                        string(cursor, StickerContentProvider.PACK_ICON),
                        fetchStickers(context, identifier)));
            }
        }
        return stickerPacks;
    }

    private static List<Sticker> fetchStickers(Context context, String identifier) throws IOException {
        final List<Sticker> stickers = new ArrayList<>();
        final Uri uri = providerUri(StickerContentProvider.STICKERS).appendPath(identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                final String imageFileName = string(cursor, StickerContentProvider.STICKER_FILE_NAME);
                // Sizes are measured here, once per load, and stored in each Sticker.
                stickers.add(new Sticker(imageFileName, fetchFileSize(context, identifier, imageFileName)));
            }
        }
        return stickers;
    }

    /**
     * The bytes of one of a pack's files, read through the provider.
     */
    static long fetchFileSize(Context context, String identifier, String fileName) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(getStickerAssetUri(identifier, fileName))) {
            final byte[] buffer = new byte[8192];
            long size = 0;
            int read;
            // Reads 8192 bytes at a time until read returns -1 at the end. A 44-byte file is
            // counted in one pass, and an empty stream gives 0.
            while ((read = inputStream.read(buffer)) > 0) {
                size += read;
            }
            return size;
        } catch (FileNotFoundException e) {
            // Adds the pack and file name to the message. Other IOExceptions pass through
            // unchanged.
            throw new FileNotFoundException("sticker file " + fileName + " of pack " + identifier + " is missing");
        }
    }

    private static String string(Cursor cursor, String column) {
        // Throws IllegalArgumentException if the provider's cursor lacks the column, rather than
        // reading a wrong index.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static Uri getStickerAssetUri(String identifier, String imageFileName) {
        return providerUri(StickerContentProvider.STICKERS_ASSET).appendPath(identifier).appendPath(imageFileName).build();
    }

    private static Uri.Builder providerUri(String path) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(StickerContentProvider.AUTHORITY).appendPath(path);
    }
}
