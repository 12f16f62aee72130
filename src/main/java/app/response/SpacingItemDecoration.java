/*
 * Adds fixed spacing around each RecyclerView item, in pixels: horizontal on the left and right,
 * vertical on the top and bottom.
 */
package app.response;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontal;
    public int vertical;

    public SpacingItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets add up between neighbours, so adjacent items end up twice vertical apart, while
        // the first and last items get a single vertical at the list edges.
        outRect.right = outRect.left = horizontal;
        outRect.top = outRect.bottom = vertical;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = vertical;
        }
    }
}
