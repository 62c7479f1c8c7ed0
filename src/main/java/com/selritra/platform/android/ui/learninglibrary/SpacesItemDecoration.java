/*
 * Gives every RecyclerView item the same spacing, in pixels, on all four sides, so two
 * neighbouring items end up twice that spacing apart.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever offsets the superclass wrote, so only the spacing value applies.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
