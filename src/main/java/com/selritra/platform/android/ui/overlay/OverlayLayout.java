/*
 * Shows a step-by-step guided overlay over an activity's content: a full-screen container holding
 * a dimmed OverlayView beneath an inflated layout with an arrow, a message and next/skip buttons.
 * showOverlay stores the step list and starts at index 0. showCurrentStep then reads the current
 * OverlayModel, sets the button labels and handlers, and picks how to highlight its anchor view
 * from mHighlightShape. Most geometry is computed in one-shot pre-draw listeners on the anchor,
 * which read its global visible rect on the next draw and then unregister themselves. Next moves
 * through the steps until the last one, where it hides the container, as Skip does at any step.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;

import java.util.List;

public class OverlayLayout {
    private final OverlayView overlayView;
    private final FrameLayout container;
    private final Context context;
    private ImageView arrowView;
    private TextView textView;
    private Button nextButton;
    private Button skipButton;
    /**
     * Display size in pixels, read once in the constructor from the default display; both stay 0
     * if the content view was not found.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Arrow size, reloaded from dimension resources by positionArrow and showCenterArrow each
     * time, just before the arrow's layout params are built.
     */
    private int arrowWidth;
    private int arrowHeight;
    /**
     * Index into steps of the step on screen; showOverlay resets it to 0 and only advance moves
     * it, never past steps.size() - 1.
     */
    private int stepIndex;
    /**
     * Read inside the pre-draw listeners when they run, so they use the step that is current at
     * draw time rather than the one current when they were registered.
     */
    private OverlayModel currentStep;
    private List<OverlayModel> steps;

    /**
     * Uses the activity's base context for inflating and resources. Window, decor view and content
     * view are each null-checked; if any is missing, the container is never attached and the
     * arrow, text and button fields stay null.
     */
    public OverlayLayout(Activity activity) {
        context = activity.getBaseContext();
        container = new FrameLayout(context);
        overlayView = new OverlayView(context);

        Window window = activity.getWindow();
        if (window != null) {
            View windowContent = (ViewGroup) window.getDecorView();
            if (windowContent != null) {
                ViewGroup windowGroup = (ViewGroup) windowContent.findViewById(android.R.id.content);
                if (windowGroup != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    screenHeight = displayMetrics.heightPixels;
                    screenWidth = displayMetrics.widthPixels;
                    // The container fills the activity's content view, so the scrim and the
                    // controls cover all of the content.
                    windowGroup.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    View root = LayoutInflater.from(context).inflate(
                            R.layout.overlay_layout,
                            container,
                            false);
                    arrowView = root.findViewById(R.id.overlay_layout_arrow);
                    textView = root.findViewById(R.id.overlay_layout_text_view);
                    nextButton = root.findViewById(R.id.overlay_layout_next_button);
                    skipButton = root.findViewById(R.id.overlay_layout_skip_button);
                    // Because it is added first, the OverlayView draws beneath the inflated
                    // controls, so the arrow, text and buttons sit above the scrim.
                    container.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    /**
     * Defers measuring to the anchor's next pre-draw pass, when its global visible rect is known.
     * Example: a rect of (100,200)-(300,260) gives centre (200,230) and radius max(200,60)/2 =
     * 100; with shape 3 the centre moves to (200,260), on the bottom edge.
     */
    private void highlightCircle(final View anchor) {
        anchor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Rect anchorRect = new Rect();
                        int x, y, radius;
                        anchor.getGlobalVisibleRect(anchorRect);
                        x = anchorRect.centerX();
                        y = anchorRect.centerY();
                        radius = Math.max(anchorRect.width(), anchorRect.height()) / 2;
                        // shape 3: circle centred on the anchor's bottom edge
                        if (currentStep.mHighlightShape == 3) {
                            x = anchorRect.width() / 2 + anchorRect.left;
                            y = anchorRect.top + anchorRect.height();
                            radius = Math.max(anchorRect.width(), anchorRect.height()) / 2;
                        }
                        CircleShape circleShape = new CircleShape(x, y, radius);
                        // addCircle clears earlier shapes, so only this step's highlight is drawn.
                        overlayView.addCircle(circleShape);
                        overlayView.postInvalidate();
                        // Removing the listener makes it run once; returning false cancels this
                        // frame, so the next frame draws with the new shape.
                        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    /**
     * Highlights the anchor's global visible rect; RoundRectShape is given left, top, width and
     * height rather than right and bottom.
     */
    private void highlightRoundRect(final View anchor) {
        anchor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Rect anchorRect = new Rect();
                        anchor.getGlobalVisibleRect(anchorRect);
                        RoundRectShape shape = new RoundRectShape(
                                anchorRect.left,
                                anchorRect.top,
                                anchorRect.width(),
                                anchorRect.height());
                        overlayView.addRoundRect(shape);
                        overlayView.postInvalidate();
                        // Same one-shot pattern as the circle highlight.
                        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    /**
     * Replaces any earlier highlight with a 1x1 shape at (1,1). arrowWidth and arrowHeight are
     * read from the same dimensions positionArrow uses.
     */
    private void showCenterArrow() {
        RoundRectShape shape = new RoundRectShape(1, 1, 1, 1);
        overlayView.addRoundRect(shape);
        overlayView.postInvalidate();
        arrowWidth = (int) context.getResources().getDimension(R.dimen.global_default_height_60px);
        arrowHeight = (int) context.getResources().getDimension(R.dimen.global_default_height_140px);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowView.setImageResource(R.drawable.up_down_arrow);
        Animation upDownAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_up);
        arrowView.startAnimation(upDownAnimation);
        // Places the arrow's top-left corner at the screen centre and the text at three quarters
        // of the screen height; no anchor is measured here.
        arrowParams.topMargin = screenHeight / 2;
        arrowParams.leftMargin = screenWidth / 2;
        params.topMargin = screenHeight * 3 / 4;
        arrowView.setLayoutParams(arrowParams);
        textView.setLayoutParams(params);
    }
    /**
     * Places the arrow and message beside the anchor once its rect is known. When the space below
     * the anchor is less than half the screen, the arrow goes above it pointing down; otherwise it
     * goes below it pointing up.
     */
    private void positionArrow(final View anchor) {
        anchor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Rect anchorRect = new Rect();
                        anchor.getGlobalVisibleRect(anchorRect);
                        int t = anchorRect.top;
                        int h = anchorRect.height();
                        int w = anchorRect.width();
                        // s is the space below the anchor. Example: screenHeight 2000, t 1500 and
                        // h 100 give s = 400; 1000 > 400, so the arrow goes above the anchor.
                        int s = screenHeight - t - h;
                        boolean scrollable = false;
                        if (screenHeight / 2 > s) {
                            scrollable = true;
                        }
                        arrowWidth = (int) context.getResources().getDimension(R.dimen.global_default_height_60px);
                        arrowHeight = (int) context.getResources().getDimension(R.dimen.global_default_height_140px);
                        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // p is the space to the right of the anchor. When more room lies to the
                        // left, the text is aligned to the parent's end with a right margin of p
                        // plus the same dimension used for the arrow width.
                        int p = screenWidth - anchorRect.right;
                        if (anchorRect.left > p) {
                            params.rightMargin = p;
                            params.rightMargin += (int) context.getResources().getDimension(R.dimen.global_default_height_60px);
                            params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        }
                        if (scrollable) {
                            // Bottom margin is the distance from the screen bottom up to the
                            // anchor's top, plus ViewUtils' soft button bar height when there is
                            // no permanent menu key; in the example above, 500 plus that height.
                            int bottomOfAnchorView = screenHeight - t;
                            boolean needArrowOffset = !ViewUtils.hasPermanentMenuKey(context);
                            if (needArrowOffset) {
                                bottomOfAnchorView = bottomOfAnchorView + ViewUtils.getSoftButtonsBarHeight(context);
                            }
                            arrowView.setImageResource(R.drawable.arrow_down);
                            arrowParams.bottomMargin = bottomOfAnchorView;
                            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // The text is positioned against arrowView's id, so it stacks above a
                            // down arrow or below an up arrow.
                            params.addRule(RelativeLayout.ABOVE, arrowView.getId());
                        } else {
                            arrowView.setImageResource(R.drawable.arrow_up);
                            arrowParams.topMargin = t + h;
                            params.addRule(RelativeLayout.BELOW, arrowView.getId());
                        }
                        // This puts the arrow's left edge, not its centre, at the anchor's
                        // horizontal centre.
                        arrowParams.leftMargin = anchorRect.left + w / 2;
                        arrowView.setLayoutParams(arrowParams);
                        textView.setLayoutParams(params);
                        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    /**
     * Only hides the container; steps, stepIndex and the drawn shapes are kept until showOverlay
     * runs again.
     */
    private void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * An empty list hides the overlay at once. On the last step the button reads DONE and skip is
     * hidden. showButtons runs before the highlight, and both register listeners on the same
     * anchor, so mViewToHighlight must be non-null even for shape 4.
     */
    private void showCurrentStep() {
        if (steps.size() > 0) {
            currentStep = steps.get(stepIndex);
        } else {
            hide();
            return;
        }
        if (steps.size() - 1 == stepIndex) {
            showButtons(context.getString(R.string.global_label_DONE));
            skipButton.setVisibility(View.GONE);
        } else {
            showButtons(context.getString(R.string.global_label_NEXT));
        }

        View anchor = currentStep.mViewToHighlight;
        // shape 1: rounded rectangle, shape 4: centred arrow, otherwise circle
        if (currentStep.mHighlightShape == 1) {
            positionArrow(anchor);
            highlightRoundRect(anchor);
        } else if (currentStep.mHighlightShape == 4) {
            showCenterArrow();
        } else {
            positionArrow(anchor);
            highlightCircle(anchor);
        }
        setMessage(currentStep.mOverlayString);
    }

    /**
     * Example: with 3 steps and stepIndex 2, the index equals size - 1, so Next hides the overlay
     * instead of moving on.
     */
    private void advance(View v) {
        if ((steps.size() - 1) == stepIndex) {
            hide();
            return;
        }
        stepIndex++;
        showCurrentStep();
    }

    /**
     * Hides at any step and leaves stepIndex as it is.
     */
    private void skip(View v) {
        hide();
    }

    private void setMessage(String message) {
        textView.setText(message);
    }

    /**
     * The label and click handlers are set at once, while the button positions wait for the
     * anchor's next pre-draw, when its rect is known. setOnClickListener replaces the handlers set
     * by earlier steps.
     */
    private void showButtons(final String nextButtonText) {
        final View anchor = currentStep.mViewToHighlight;
        anchor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Rect anchorRect = new Rect();
                        currentStep.mViewToHighlight.getGlobalVisibleRect(anchorRect);
                        int actionBarHeight = (int) context.getResources().getDimension(R.dimen.global_default_height_80px);
                        int margin16px = (int) context.getResources().getDimension(R.dimen.global_default_margin_16px);
                        // The anchor counts as at the bottom when its bottom edge passes
                        // screenHeight minus the 80px dimension. Example: with screen 2000, bar
                        // 80, anchor top 1900 and height 60, 1960 > 1920, so if margin16px is 16
                        // both buttons get a bottom margin of 2000 - 1900 + 16 = 116, which lifts
                        // them above the anchor.
                        boolean isOnTheBottom = (screenHeight - actionBarHeight) < (anchorRect.top + anchorRect.height());
                        RelativeLayout.LayoutParams nextButtonParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        nextButtonParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                        nextButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // setMargins also sets bottomMargin to 0, so bottomMargin has to be
                        // assigned after it.
                        nextButtonParam.setMargins(0, 0, margin16px, 0);
                        nextButtonParam.bottomMargin = margin16px;
                        RelativeLayout.LayoutParams skipButtonParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        skipButtonParam.addRule(RelativeLayout.ALIGN_PARENT_START);
                        skipButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        skipButtonParam.setMargins(margin16px, 0, 0, 0);
                        skipButtonParam.bottomMargin = margin16px;
                        if (isOnTheBottom) {
                            nextButtonParam.bottomMargin = screenHeight - anchorRect.top + margin16px;
                            skipButtonParam.bottomMargin = screenHeight - anchorRect.top + margin16px;
                        }
                        nextButton.setLayoutParams(nextButtonParam);
                        skipButton.setLayoutParams(skipButtonParam);
                        currentStep.mViewToHighlight.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(nextButtonText);
        nextButton.setOnClickListener(this::advance);
        skipButton.setOnClickListener(this::skip);
    }

    /**
     * Also true before showOverlay has been called, since the container starts out visible.
     */
    public boolean isOverlayLayoutVisible() {
        return (container.getVisibility() == View.VISIBLE);
    }

    /**
     * Starts again from the first step and shows the container.
     */
    public void showOverlay(List<OverlayModel> steps) {
        // The list is kept by reference and indexed on every step change, so later changes to it
        // affect which steps are shown.
        this.steps = steps;
        stepIndex = 0;
        container.setVisibility(View.VISIBLE);
        showCurrentStep();
    }
}
