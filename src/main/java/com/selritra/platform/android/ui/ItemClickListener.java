package com.selritra.platform.android.ui;

import android.view.View;

/**
 * Receives a click on an item of a grid or list, with the clicked view and its adapter position,
 * and plain view clicks (FabAnimation implements both).
 */
public interface ItemClickListener extends View.OnClickListener
{
    void onItemClick(View view, int position);
}
