/*
 * Draws a coach-mark overlay on top of an activity's content: a full-screen container holding an
 * OverlayView for highlight shapes, with an inflated layout on top of it that has three
 * arrow-and-text pairs and a close button. The constructor attaches the container to the
 * activity's content view and records the screen size. showOverlay then matches each OverlayModel
 * to a pair by index, and by mHighlightShape picks a rounded-rectangle highlight, a side arrow or
 * a circle. Shape and arrow positions need the target view's on-screen bounds, so they are
 * computed in pre-draw listeners that remove themselves after one pass. Closing hides the
 * container, and isHomeOverlayLayoutVisible reports that state.
 */
package com.selritra.platform.android.ui.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;

import java.util.List;

public class HomeOverlayLayout {

    private final Context context;
    private final FrameLayout container;
    private final OverlayView overlayView;
    /**
     * Filled in the constructor. showOverlay indexes these by model position, so at most three
     * models can be shown.
     */
    private final ImageView[] arrows = new ImageView[3];
    private final TextView[] texts = new TextView[3];
    /**
     * Filled from display metrics in the constructor. They stay zero if the window or content view
     * is missing.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Written by positionArrowAndText with the arrow image's size in pixels, just before its
     * layout params are built.
     */
    private int itemWidth;
    private int itemHeight;

    public HomeOverlayLayout(Activity activity) {
        context = activity.getBaseContext();
        container = new FrameLayout(context);
        overlayView = new OverlayView(context);

        // Each step is null-checked, and if any fails nothing is attached and the arrow and text
        // slots stay null.
        Window window = activity.getWindow();
        if (window != null) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (decorView != null) {
                ViewGroup decorContentParent = decorView.findViewById(android.R.id.content);
                if (decorContentParent != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    screenHeight = displayMetrics.heightPixels;
                    screenWidth = displayMetrics.widthPixels;
                    // Adding to android.R.id.content places the overlay above the activity's own
                    // views, filling that area.
                    decorContentParent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // Inflated without attaching, then added after overlayView below, so the
                    // arrows, text and close button draw over the highlight shapes.
                    View contents = LayoutInflater.from(context).inflate(R.layout.home_overlay_layout, container, false);

                    ImageView imageView = contents.findViewById(R.id.overlay_layout_close);
                    imageView.setOnClickListener(v -> onCloseClicked(v));

                    arrows[0] = contents.findViewById(R.id.overlay_layout_arrow1);
                    texts[0] = contents.findViewById(R.id.overlay_layout_text_view1);
                    arrows[1] = contents.findViewById(R.id.overlay_layout_arrow2);
                    texts[1] = contents.findViewById(R.id.overlay_layout_text_view2);
                    arrows[2] = contents.findViewById(R.id.overlay_layout_arrow3);
                    texts[2] = contents.findViewById(R.id.overlay_layout_text_view3);

                    container.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(contents, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    /**
     * Adds a highlight circle to the home screen.
     *
     * @param overlayModel
     */
    private void addCircleHighlight(final OverlayModel overlayModel) {

        final View view = overlayModel.mViewToHighlight;
        if (view != null) {
            // The global visible rect is only meaningful once the view is laid out, so the work
            // waits for the next pre-draw. The listener then removes itself and returns false,
            // cancelling that one draw pass so the frame is redrawn with the new shape.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);

                    /**
                     * Calculate the center and radius of the circle
                     */
                    final int cx = rect.centerX();
                    final int cy = rect.centerY();
                    // The radius is half the longer side, so a 120 x 80 view gets radius 60.
                    final int radius = Math.max(rect.width(), rect.height()) / 2;
                    int circleX = cx;
                    int circleY = cy;
                    // Shape 3 centers the circle on the bottom edge of the view
                    if (overlayModel.mHighlightShape == 3) {
                        // For a rect with left 100, top 400, width 120 and height 80, the default
                        // center (160, 440) becomes (160, 480), which lies on the bottom edge.
                        circleX = (rect.width() / 2) + rect.left;
                        circleY = rect.top + rect.height();
                    }

                    final CircleShape circleShape = new CircleShape(circleX, circleY, radius);
                    getOverlay(HomeOverlayLayout.this).addCircleForHome(circleShape);

                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }


    /**
     * Adds a highlight roundRect to the home screen.
     *
     * @param view
     */
    private void addRoundRectHighlight(final View view) {
        if (view != null) {
            // Uses the same one-shot pre-draw pattern as the circle; the shape takes left, top,
            // width and height straight from the visible bounds.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);

                    /**
                     * Use the visible bounds of the view as the rounded rectangle
                     */
                    final RoundRectShape roundRectShape = new RoundRectShape(rect.left, rect.top, rect.width(), rect.height());
                    getOverlay(HomeOverlayLayout.this).addRoundRectForHome(roundRectShape);
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    /**
     * Places the up-down arrow at the right edge, centered vertically, with its text at the
     * arrow's start side. The position comes from dimension resources and the screen height
     * instead of a target view, so no pre-draw wait is needed.
     */
    private void layoutSideArrow(ImageView arrowImage, TextView text) {
        RoundRectShape roundRectShape = new RoundRectShape(1, 1, 1, 1);
        overlayView.addRoundRect(roundRectShape);
        final int itemHeight = (int) context.getResources().getDimension(R.dimen.global_default_textSize_50px);
        final int itemWidth = (int) context.getResources().getDimension(R.dimen.global_default_height_220px);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(itemHeight, itemWidth);
        // The image's height is itemWidth, so this centers it on screen: with screenHeight 1920
        // and itemWidth 220 pixels, the top margin is 960 - 110 = 850.
        imageParams.topMargin = screenHeight / 2 - itemWidth / 2;
        imageParams.rightMargin = (int) context.getResources().getDimension(R.dimen.global_default_textSize_42px);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With the same numbers, 960 - 55 = 905 puts the text top a quarter of the arrow's height
        // above the screen middle.
        textParams.topMargin = screenHeight / 2 - itemWidth / 4;
        textParams.addRule(RelativeLayout.START_OF, arrowImage.getId());
        arrowImage.setImageResource(R.drawable.up_down_arrow);
        arrowImage.setLayoutParams(imageParams);
        text.setLayoutParams(textParams);
    }

    /**
     * Adjusts arrow and text view position relative to highlighted item. If highlighted item
     * is in the lower half then text view and arrow are placed top of the highlighted item.
     * Else they are placed on the bottom. Layout parameters of the arrow and text view needs
     * to be different in both cases, so fix the position of the arrow and text view in their
     * respective layouts.
     *
     * @param mOverlayModel
     * @param arrowImage
     * @param text
     */

    private void positionArrowAndText(final OverlayModel mOverlayModel, final ImageView arrowImage, final TextView text) {
        final View view = mOverlayModel.mViewToHighlight;
        if (view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);

                    final int itemTop = rect.top;
                    final int itemHeight = rect.height();
                    final int itemWidth = rect.width();
                    // A view counts as lower when the space below it is under half the screen:
                    // with screen 1920, top 1200 and height 200, 520 is less than 960, so the
                    // arrow points down from above the view.
                    boolean isLowerArea = screenHeight - itemTop - itemHeight < screenHeight / 2;

                    // The arrow size comes from fixed dimensions and does not depend on the
                    // highlighted view's size.
                    setItemWidth((int) context.getResources().getDimension(R.dimen.global_default_height_60px));

                    setItemHeight((int) context.getResources().getDimension(R.dimen.global_default_height_140px));

                    RelativeLayout.LayoutParams arrowImageParam = new RelativeLayout.LayoutParams(getItemWidth(), getItemHeight());
                    RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // This holds the gap between the view's right edge and the screen's right
                    // edge. When the view's left gap is larger, the view sits nearer the right, so
                    // the text is anchored to the parent end, inset by that gap plus a margin.
                    int leftEmptySpace = screenWidth - rect.right;

                    boolean isRightAlign = (rect.left > leftEmptySpace);

                    if (isRightAlign) {
                        int rootLayoutMargin = (int) getContext().getResources().getDimension(R.dimen.global_default_height_60px);
                        textViewParam.rightMargin = leftEmptySpace + rootLayoutMargin;
                        textViewParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                    }

                    if (isLowerArea) {
                        // The bottom margin spans from the screen bottom up to the view's top, so
                        // the arrow ends at the view's top edge. The soft navigation bar height is
                        // added when the device reports no permanent menu key.
                        int lowerSpace = getScreenHeight() - itemTop;
                        if (!ViewUtils.hasPermanentMenuKey(getContext())) {
                            lowerSpace += ViewUtils.getSoftButtonsBarHeight(getContext());
                        }
                        arrowImage.setImageResource(R.drawable.arrow_down);
                        arrowImageParam.bottomMargin = lowerSpace;
                        arrowImageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        textViewParam.addRule(RelativeLayout.ABOVE, arrowImage.getId());
                    } else {
                        arrowImage.setImageResource(R.drawable.arrow_up);
                        // The arrow starts just below the view, and the text goes under the arrow.
                        arrowImageParam.topMargin = itemTop + itemHeight;
                        textViewParam.addRule(RelativeLayout.BELOW, arrowImage.getId());
                        // When the text is not right-aligned, the arrow that points up and to the
                        // left is used instead.
                        if (!isRightAlign) {
                            arrowImage.setImageResource(R.drawable.arrow_up_left);
                        }
                    }

                    // itemWidth here is the local rect width, not the field, so a view with left
                    // 100 and width 120 puts the arrow's left edge at 160.
                    arrowImageParam.leftMargin = rect.left + itemWidth / 2;
                    arrowImage.setLayoutParams(arrowImageParam);
                    text.setLayoutParams(textViewParam);
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    /**
     * Only hides the container; it stays attached to the content view with all of its children.
     */
    private void onCloseClicked(View v) {
        container.setVisibility(View.GONE);
    }

    public boolean isHomeOverlayLayoutVisible() {
        return (container.getVisibility() == View.VISIBLE);
    }

    private int getScreenHeight() {

        return screenHeight;
    }

    private Context getContext() {

        return context;
    }

    private int getItemWidth() {

        return itemWidth;
    }

    private void setItemWidth(int itemWidth) {

        this.itemWidth = itemWidth;
    }

    private int getItemHeight() {

        return itemHeight;
    }

    private void setItemHeight(int itemHeight) {

        this.itemHeight = itemHeight;
    }

    private OverlayView getOverlay(HomeOverlayLayout homeOverlayLayout) {
        return overlayView;
    }

    /**
     * Model i drives arrows[i] and texts[i]. The circle and rounded-rectangle work runs later in
     * pre-draw listeners, while postInvalidate asks the overlay view to redraw now, which takes in
     * the shape the side-arrow path adds directly.
     */
    public void showOverlay(List<OverlayModel> modelArrayList) {
        for (int i = 0; i < modelArrayList.size(); i++) {
            texts[i].setText(modelArrayList.get(i).mOverlayString);
            // Shape 1 is a rounded rectangle, shape 4 a side arrow, anything else a circle
            if (modelArrayList.get(i).mHighlightShape == 1) {
                positionArrowAndText(modelArrayList.get(i), arrows[i], texts[i]);
                addRoundRectHighlight(modelArrayList.get(i).mViewToHighlight);
            } else if (modelArrayList.get(i).mHighlightShape == 4) {
                layoutSideArrow(arrows[i], texts[i]);
            } else {
                positionArrowAndText(modelArrayList.get(i), arrows[i], texts[i]);
                addCircleHighlight(modelArrayList.get(i));
            }
        }
        overlayView.postInvalidate();
    }
}
