package fleurs.wastickerapps.stickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Child views are looked up once per inflated row. Every id must exist in the row layout with the
 * view type of the field it is assigned to here.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    TextView titleView;
    TextView publisherView;
    TextView fileSizeView;
    ImageView addButton;
    LinearLayout previewContainer;
    RelativeLayout premiumBadge;

    StickerPackViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        fileSizeView = itemView.findViewById(R.id.sticker_pack_filesize);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        previewContainer = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        premiumBadge = itemView.findViewById(R.id.item_pack_premium);
    }

}
