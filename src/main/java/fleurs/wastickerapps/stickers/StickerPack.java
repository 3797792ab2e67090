/*
 * Holds one pack's fields as StickerPackLoader reads them from the provider, plus an isAdded flag
 * that the list screen sets. The pack is Parcelable so it can travel in intents to the list and
 * details screens, and writeToParcel and the Parcel constructor must read and write the same
 * fields in the same order. Packs built only as ad rows carry null texts and an empty sticker
 * list.
 */
package fleurs.wastickerapps.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack as the contents file describes it. The list also uses a pack whose identifier is
 * "fb" as the place of a Facebook ad row.
 */
public class StickerPack implements Parcelable {

    final String identifier;
    final String name;
    final String publisher;
    final String trayImageFile;
    private final List<Sticker> stickers;
    /**
     * The only mutable field. It is not part of the contents file and is set after WhatsApp
     * accepts the pack.
     */
    private boolean isAdded;

    StickerPack(String identifier, String name, String publisher, String trayImageFile, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
    }

    private StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        stickers = new ArrayList<>();
        // Counts down from the written size: for example 3 reads three name and size pairs, and 0
        // reads none.
        for (int i = in.readInt(); i > 0; i--) {
            stickers.add(new Sticker(in.readString(), in.readLong()));
        }
        // A boolean is carried as one byte, with 1 for true and 0 for false.
        isAdded = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * The bytes of all the pack's sticker files.
     */
    long getTotalSize() {
        // Adds up the sizes recorded when the pack was loaded; no file is read again. An empty
        // pack gives 0.
        long totalSize = 0;
        for (Sticker sticker : stickers) {
            totalSize += sticker.size;
        }
        return totalSize;
    }

    boolean isAdded() {
        return isAdded;
    }

    void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        // The size goes first so the Parcel constructor knows how many name and size pairs follow.
        dest.writeInt(stickers.size());
        for (Sticker sticker : stickers) {
            dest.writeString(sticker.imageFileName);
            dest.writeLong(sticker.size);
        }
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }
}
