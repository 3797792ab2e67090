/*
 * A read-only provider that answers every query by parsing assets/contents.json again, so a change
 * to that file shows up without a restart. Its paths map to match codes: metadata and
 * metadata/{identifier} give rows of pack fields, and stickers/{identifier} gives one row per
 * sticker file name. openAssetFile serves the files as assets at {identifier}/{file}.
 * StickerPackLoader reads all of these and builds its URIs from the same path constants, so they
 * must stay in step.
 */
package fleurs.wastickerapps.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Serves the packs described in assets/contents.json, to WhatsApp and to the app itself:
 * metadata (all packs), metadata/{identifier} (one pack), stickers/{identifier} (a pack's sticker
 * files), and the files themselves at stickers_asset/{identifier}/{file}.
 */
public class StickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "fleurs.wastickerapps.stickers.stickercontentprovider";
    static final String METADATA = "metadata";
    static final String STICKERS = "stickers";
    static final String STICKERS_ASSET = "stickers_asset";

    static final String PACK_IDENTIFIER = "sticker_pack_identifier";
    static final String PACK_NAME = "sticker_pack_name";
    static final String PACK_PUBLISHER = "sticker_pack_publisher";
    static final String PACK_ICON = "sticker_pack_icon";
    static final String STICKER_FILE_NAME = "sticker_file_name";

    /**
     * Codes that MATCHER returns. They only need to be distinct from each other and from
     * UriMatcher.NO_MATCH.
     */
    private static final int ALL_PACKS = 1;
    private static final int ONE_PACK = 2;
    private static final int PACK_STICKERS = 3;
    private static final int PACK_FILE = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, METADATA, ALL_PACKS);
        // "*" matches exactly one path segment, so metadata/2 is ONE_PACK while metadata/2/x
        // matches nothing and query throws.
        MATCHER.addURI(AUTHORITY, METADATA + "/*", ONE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", PACK_STICKERS);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", PACK_FILE);
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded here; every query reads the contents file itself.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The file is parsed before the URI is checked, so a broken contents file throws even for
        // an unknown URI.
        final List<JSONObject> packs = readPacks();
        final int match = MATCHER.match(uri);
        if (match == ALL_PACKS || match == ONE_PACK) {
            final MatrixCursor cursor = new MatrixCursor(new String[]{PACK_IDENTIFIER, PACK_NAME, PACK_PUBLISHER, PACK_ICON});
            for (JSONObject pack : packs) {
                // For ONE_PACK the last segment must equal the pack's identifier. An unknown
                // identifier returns an empty cursor, not an error, and a duplicated identifier
                // returns one row per copy.
                if (match == ALL_PACKS || pack.optString("identifier").equals(uri.getLastPathSegment())) {
                    // optString returns "" for a missing key, so a pack without a name still gives
                    // a row, with empty text.
                    cursor.addRow(new Object[]{pack.optString("identifier"), pack.optString("name"), pack.optString("publisher"), pack.optString("tray_image_file")});
                }
            }
            return cursor;
        }
        if (match == PACK_STICKERS) {
            final MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME});
            for (JSONObject pack : packs) {
                final JSONArray stickers = pack.optJSONArray("stickers");
                // A pack without a "stickers" array adds no rows. As with metadata, an unknown
                // identifier gives an empty cursor.
                if (stickers != null && pack.optString("identifier").equals(uri.getLastPathSegment())) {
                    for (int i = 0; i < stickers.length(); i++) {
                        cursor.addRow(new Object[]{stickers.optJSONObject(i).optString("image_file")});
                    }
                }
            }
            return cursor;
        }
        // Reached for NO_MATCH and for PACK_FILE, which only openAssetFile serves.
        throw new IllegalArgumentException("unknown uri " + uri);
    }

    /**
     * The packs of the contents file. Unreadable data throws with the reason.
     */
    private List<JSONObject> readPacks() {
        // The "\A" delimiter makes next() return the whole stream as one token. An empty file has
        // no token and throws NoSuchElementException, which the catch below handles.
        // Try-with-resources closes the scanner and the asset stream.
        try (Scanner scanner = new Scanner(getContext().getAssets().open("contents.json"), "UTF-8").useDelimiter("\\A")) {
            final JSONArray packs = new JSONObject(scanner.next()).getJSONArray("sticker_packs");
            final List<JSONObject> result = new ArrayList<>();
            for (int i = 0; i < packs.length(); i++) {
                result.add(packs.getJSONObject(i));
            }
            return result;
        } catch (IOException | JSONException | NoSuchElementException e) {
            // Every parse failure becomes one unchecked exception that keeps its cause and the
            // parser's message.
            throw new IllegalStateException("contents.json is unreadable: " + e.getMessage(), e);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        final List<String> segments = uri.getPathSegments();
        // Only stickers_asset/{identifier}/{file} is served; metadata and stickers URIs have no
        // file.
        if (MATCHER.match(uri) != PACK_FILE) {
            throw new FileNotFoundException("unknown uri " + uri);
        }
        try {
            // Segments are [stickers_asset, identifier, file], so stickers_asset/2/03.webp opens
            // the asset "2/03.webp".
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            // Any IOException from openFd, including an asset that is absent, is reported as
            // FileNotFoundException, the type openAssetFile declares.
            throw new FileNotFoundException(uri + " is missing");
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused because the data comes only from the APK's assets.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
