/*
 * A c_2 subclass whose a() builds an intent for StickerPackDetailsActivity and starts it from the
 * tapped row's context. The intent carries the pack as a Parcelable and asks for an up button.
 */
package fleurs.wastickerapps.stickers;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tapped pack's details once the AdMob interstitial shown for the tap closes.
 */
public class OpenDetailsListener extends com.google.android.gms.ads.c_2 {

    private final View view;
    private final StickerPack stickerPack;

    OpenDetailsListener(StickerPackListAdapter adapter, View view, StickerPack stickerPack) {
        this.view = view;
        this.stickerPack = stickerPack;
    }

    @Override
    public void a() {
        Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
        // True makes the details screen show an up button that leads back to the list.
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", stickerPack);
        view.getContext().startActivity(intent);
    }
}
