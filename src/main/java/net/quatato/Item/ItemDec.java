/*
 * Turns one dimension resource into pixels when constructed and returns that value for all four
 * sides of every item, whatever its position.
 */
package net.quatato.Item;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item of a list the same offset, a dimension resource, on each side.
 */
public class ItemDec extends RecyclerView.ItemDecoration {

    private final int mItemOffset;

    public ItemDec(Context context, int itemOffsetId) {
        // The offset is resolved to pixels only once, here. With an offset of 4px, two
        // neighbouring cells end up 8px apart, and the outer cells sit 4px from the list edge.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
