/*
 * CardView that applies a stored scale on every draw and adjusts its stacking to match: above 1.5
 * it raises the given view, comes to the front and is opaque; otherwise it lowers that view and
 * draws at 0.8 alpha. setScaleBoth stores the scale and view and redraws.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

public class CustomLinearLayout extends CardView {

    /**
     * Used until setScaleBoth runs, so a card starts raised.
     */
    private float scale = 2f;
    private View scaledView;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this enables it so the scale is applied.
        setWillNotDraw(false);
    }

    public CustomLinearLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getWidth();
        getHeight();

        this.setScaleX(scale);
        this.setScaleY(scale);

        // A scale of 1.2, for example, falls to the dimmed branch, and 2 comes to the front.
        if(scale > 1.5){
            if (scaledView != null) {
                ViewCompat.setElevation(scaledView, 12);
                ViewCompat.setTranslationZ(scaledView, 4);
            }
            this.bringToFront();
            this.setAlpha(1);

        } else {
            if (scaledView != null) {
                ViewCompat.setElevation(scaledView, 0);
                ViewCompat.setTranslationZ(scaledView, 0);
            }
            this.setAlpha((float) 0.8);
        }

        super.onDraw(canvas);
    }

    public void setScaleBoth(float scale, View view) {
        this.scale = scale;
        this.scaledView = view;
        // Forces a redraw so onDraw applies the new scale.
        this.invalidate();
    }
}
