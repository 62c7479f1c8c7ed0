package com.selritra.platform.android.ui.meallogger;

/**
 * Receives clicks and long clicks on a list row by adapter position. A long click returns true
 * when it is consumed.
 */
public interface ListItemClickListener
{
    void onListItemClick(int position);

    boolean onListItemLongClick(int position);
}
