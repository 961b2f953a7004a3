/*
 * Adds a drawable divider after the items of a vertical or horizontal RecyclerView, with optional
 * dividers before the first and after the last item. getItemOffsets reserves space on each side
 * that hasBefore and hasAfter pick, and onDraw paints into that same space through draw, so both
 * rely on the same rules and on size(). With no drawable set, size() is 0, so no space is reserved
 * and nothing is drawn.
 */
package com.minerix.myapplication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a linear list, optionally also before the first and after the last
 * item.
 */
public class RecyclerVItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any orientation other than VERTICAL is laid out and drawn as horizontal.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;
    public Drawable divider;
    public boolean showFirstVertical = true;
    public boolean showLastVertical = true;

    public RecyclerVItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    public void setShowFirstVertical(boolean show) {
        showFirstVertical = show;
    }

    public void setShowLastVertical(boolean show) {
        showLastVertical = show;
    }

    /**
     * The divider's thickness: intrinsic height for vertical lists, intrinsic width for horizontal
     * ones.
     */
    public int size() {
        if (divider == null) {
            return 0;
        }
        return orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    public boolean hasBefore(int position) {
        // Only item 0 can get a leading divider, in either orientation.
        return position == 0 && showFirstVertical;
    }

    public boolean hasAfter(int position, int count) {
        // Each item but the last gets a trailing divider; for 3 items with showLastVertical false,
        // position 2 gets none.
        return position != count - 1 || showLastVertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // For a 2 px vertical divider over 3 items with both flags true, item 0 gets top 2 and
        // bottom 2, items 1 and 2 only bottom 2.
        int before = hasBefore(position) ? size() : 0;
        // The state's item count is used, so the last item is recognised even when other items are
        // off screen.
        int after = hasAfter(position, state.getItemCount()) ? size() : 0;
        if (orientation == VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = size();
        if (size == 0) {
            return;
        }
        // Only attached children are drawn; their space was reserved in getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (hasBefore(position)) {
                // A negative offset puts the leading divider in the inset above or left of the
                // child.
                draw(canvas, parent, child, -size);
            }
            if (hasAfter(position, state.getItemCount())) {
                // The trailing divider starts right at the child's bottom or right edge.
                draw(canvas, parent, child, orientation == VERTICAL ? child.getHeight() : child.getWidth());
            }
        }
    }

    /**
     * Draws one divider at the given offset from the child's top (or left) edge.
     */
    public void draw(Canvas canvas, RecyclerView parent, View child, int offset) {
        int size = size();
        if (orientation == VERTICAL) {
            // Adding the translation keeps dividers with their children during item animations.
            int top = child.getTop() + Math.round(child.getTranslationY()) + offset;
            // A vertical divider spans the parent's width inside its padding.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
        } else {
            int left = child.getLeft() + Math.round(child.getTranslationX()) + offset;
            divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
        }
        divider.draw(canvas);
    }
}
