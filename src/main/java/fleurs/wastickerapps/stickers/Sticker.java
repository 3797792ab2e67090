/*
 * Immutable pair: the size is the byte count that StickerPackLoader reads through the provider,
 * and StickerPack parcels both fields.
 */
package fleurs.wastickerapps.stickers;

/**
 * One sticker of a pack: its image file in the pack's asset folder and that file's size in bytes.
 */
public class Sticker {

    final String imageFileName;
    final long size;

    Sticker(String imageFileName, long size) {
        this.imageFileName = imageFileName;
        this.size = size;
    }
}
