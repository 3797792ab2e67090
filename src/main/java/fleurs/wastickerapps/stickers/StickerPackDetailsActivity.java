/*
 * Shows one pack from the "sticker_pack" extra: its name, its publisher and a grid with one image
 * per sticker. Each image loads from the provider URI that StickerPackLoader builds. The add
 * button sends the pack to WhatsApp through StickerPackInstaller, and the up button, when the
 * intent asks for it, leaves the screen like back.
 */
package fleurs.wastickerapps.stickers;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StickerPackDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        final StickerPack stickerPack = getIntent().getParcelableExtra("sticker_pack");
        // getActionBar() is null when the screen's theme has no action bar, so the up button is
        // only set when there is one.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        }
        ((TextView) findViewById(R.id.pack_name)).setText(stickerPack.name);
        ((TextView) findViewById(R.id.pack_publisher)).setText(stickerPack.publisher);
        final GridLayout stickerGrid = findViewById(R.id.sticker_grid);
        for (Sticker sticker : stickerPack.getStickers()) {
            // Each image is inflated against the grid but attached with addView below, so the
            // grid's layout parameters apply.
            final SimpleDraweeView stickerView = (SimpleDraweeView) getLayoutInflater().inflate(R.layout.sticker_pack_list_item_image, stickerGrid, false);
            // Builds stickers_asset/{identifier}/{file}, which the provider serves through
            // openAssetFile.
            stickerView.setImageURI(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, sticker.imageFileName));
            stickerGrid.addView(stickerView);
        }
        findViewById(R.id.add_to_whatsapp_button).setOnClickListener(v -> StickerPackInstaller.addToWhatsApp(this, stickerPack));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handled like back, which finishes this screen and returns to the list it came from.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
