/*
 * Shows the packs from the "sticker_pack_list" extra, with ad rows inserted between them, in a
 * vertical list. When a pack is chosen for adding, it is remembered and sent to WhatsApp, and a
 * RESULT_OK answer marks it added and redraws the list. A layout listener keeps telling the
 * adapter how many preview images fit across the list's width.
 */
package fleurs.wastickerapps.stickers;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class StickerPackListActivity extends BaseActivity implements StickerPackListAdapter.StickerPackAddListener {

    private StickerPackListAdapter allStickerPacksListAdapter;
    /**
     * Set before the intent is sent, so onActivityResult knows which pack WhatsApp answered for.
     */
    private StickerPack packBeingAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        final ArrayList<StickerPack> stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        final BottomFadingRecyclerView packRecyclerView = findViewById(R.id.sticker_pack_list);
        packRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allStickerPacksListAdapter = new StickerPackListAdapter(stickerPackList, this, this);
        allStickerPacksListAdapter.setStickerPacks(withAdRows(stickerPackList));
        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        // The number of previews a row has room for is known once the list is laid out.
        final int previewSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Integer division rounds down. For example, a width of 1080 px with 216 px previews gives
        // 5, and 1100 px still gives 5. The listener runs on every layout pass, so the count
        // follows changes in width.
        packRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> allStickerPacksListAdapter.setPreviewCount(packRecyclerView.getWidth() / previewSize));
    }

    /**
     * An ad row goes between each two packs, an AdMob one (null) and a Facebook one (a pack "fb")
     * in turn.
     */
    private static List<StickerPack> withAdRows(List<StickerPack> stickerPacks) {
        final List<StickerPack> rows = new ArrayList<>();
        // For packs A, B, C: i=0 adds A, i=1 adds null then B, i=2 adds the "fb" row then C,
        // giving [A, null, B, fb, C]. A single pack gets no ad row, and an empty list stays empty.
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (i % 2 == 1) {
                rows.add(null);
            } else if (i > 0) {
                rows.add(new StickerPack("fb", null, null, null, new ArrayList<>()));
            }
            rows.add(stickerPacks.get(i));
        }
        return rows;
    }

    @Override
    public void onStickerPackSelected(StickerPack stickerPack) {
        packBeingAdded = stickerPack;
        StickerPackInstaller.addToWhatsApp(this, stickerPack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request, a cancelled add, or no remembered pack leaves the list
        // as it is.
        if (requestCode == StickerPackInstaller.ADD_PACK && resultCode == RESULT_OK && packBeingAdded != null) {
            // Changes the pack object that the adapter's row list also holds, so the redraw shows
            // it as added.
            packBeingAdded.setIsAdded(true);
            allStickerPacksListAdapter.notifyDataSetChanged();
        }
    }
}
