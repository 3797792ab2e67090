/*
 * A RecyclerView that keeps the bottom fading edge that RecyclerView computes but reports no fade
 * at the top.
 */
package fleurs.wastickerapps.stickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the top strength is overridden, so the bottom strength still comes from RecyclerView.
     */
    @Override
    protected float getTopFadingEdgeStrength(){
        //This will disable only the top fading edge.
        return 0.0f;
    }
}
