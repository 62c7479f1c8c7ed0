package com.selritra.platform.android.ui.home;

/**
 * Implemented by adapters whose rows can be dragged and swiped; SimpleItemTouchHelperCallback
 * reports the moves and dismissals.
 */
public interface ItemTouchHelperAdapter
{
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
