/*
 * A c_2 subclass whose a() calls onStickerPackSelected on the adapter's onAddListener with the
 * pack it was built with. The adapter passed in decides which listener receives the pack.
 */
package fleurs.wastickerapps.stickers;

/**
 * Hands the pack to the adapter's add listener once the AdMob interstitial shown for the add
 * button closes.
 */
public class RemovePackListener extends com.google.android.gms.ads.c_2 {

    private final StickerPackListAdapter adapter;
    private final StickerPack stickerPack;

    RemovePackListener(StickerPackListAdapter adapter, StickerPack stickerPack) {
        this.adapter = adapter;
        this.stickerPack = stickerPack;
    }

    @Override
    public void a() {
        adapter.onAddListener.onStickerPackSelected(stickerPack);
    }
}
