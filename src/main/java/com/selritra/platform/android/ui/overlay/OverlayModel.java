package com.selritra.platform.android.ui.overlay;

import android.view.View;

/**
 * One step of a help overlay: the view to highlight, the text shown beside it and the highlight
 * shape (1 rounded rectangle, 3 circle on the view's bottom edge, 4 an arrow only, any other value a
 * circle on the view).
 */
public class OverlayModel {
    public View mViewToHighlight;
    public String mOverlayString;
    public int mHighlightShape;

    public OverlayModel(View viewToHighlight, String overlayString, int highlightShape) {
        mViewToHighlight = viewToHighlight;
        mOverlayString = overlayString;
        mHighlightShape = highlightShape;
    }
}
