/*
 * Draws grid lines between tiles. getItemOffsets reserves the space around each tile plus one
 * pixel for each line, and onDraw paints the lines inside that reserved gap. Both methods find the
 * last column the same way, from the adapter position and the span count, so the reserved strip
 * and the drawn line always match. A layout other than a grid counts as one column.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the home page's tile grid: a hairline on the right of every tile but the last in
 * its row and under every tile, plus {@code spaceDp} of empty space on each side of a tile.
 */
public class HomeDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int space;
    private final int line = 1;

    public HomeDecoration(Context context, int spaceDp) {
        // Converts dp to pixels: 8 dp at density 2 gives 16 px, and the cast drops any fraction.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 3 columns, positions 2, 5 and 8 give (p + 1) % 3 == 0 and get no right line; this
        // counts every tile as one column wide.
        boolean lastColumn = (parent.getChildAdapterPosition(view) + 1) % spanCount(parent) == 0;
        outRect.set(space, space, space + (lastColumn ? 0 : line), space + line);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - space;
            int right = child.getRight() + space;
            int bottom = child.getBottom() + space;
            // A one-pixel line just below the bottom space, as wide as the tile plus the space on
            // both sides.
            c.drawRect(left, bottom, right + line, bottom + line, paint);
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount != 0) {
                // The vertical line sits at the edge of the right space and runs from above the
                // tile's top space down to the bottom line.
                c.drawRect(right, child.getTop() - space, right + line, bottom, paint);
            }
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
