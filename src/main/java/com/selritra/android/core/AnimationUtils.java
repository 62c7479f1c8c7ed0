/*
 * Static helpers that build and start view animations: fixed 1.5-second rotations, vertical slides
 * that hide or show a view by its own height, horizontal slides for a side panel, and a circular
 * reveal. The hide/show and slide methods start one Animation object on several views so they move
 * together, and change visibility from animation listeners. No state is kept between calls.
 */
package com.selritra.android.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    public static RotateAnimation getRotateAnimation(float degrees) {
        // Rotates around the view's center, and fill-after keeps the final angle once the
        // animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, degrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotateAnimation;
    }

    public static RotateAnimation getRotateAnimationForFoodDiary(float degrees) {
        // The pivot shifts right as the angle grows: 100° uses (0.6, 0.5), 130° uses (0.65, 0.5)
        // and 200° uses (0.72, 0.55), while 90° or less, negatives included, keeps the center.
        float pivotX = 0.5f, pivotY = 0.5f;
        if (degrees > 90 && degrees <= 110) {
            pivotX = 0.6f;
            pivotY = 0.5f;
        } else if (degrees > 110 && degrees <= 160) {
            pivotX = 0.65f;
            pivotY = 0.5f;
        } else if (degrees > 160) {
            pivotX = 0.72f;
            pivotY = 0.55f;
        }

        RotateAnimation rotateAnimation = new RotateAnimation(0, degrees,
                RotateAnimation.RELATIVE_TO_SELF, pivotX,
                RotateAnimation.RELATIVE_TO_SELF, pivotY);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotateAnimation;
    }

    public static void hideOnSwipeUp(final View view, View contentPanel, final View front, int animationDuration) {
        // Moves up by the view's current height in pixels; there is no fill-after, and
        // onAnimationEnd sets the view to GONE.
        Animation a = new TranslateAnimation(0, 0, 0, -view.getHeight());
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Brought forward so it draws above the sliding views.
                if (front != null) {
                    front.bringToFront();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);

            }
        });

        a.setDuration(animationDuration);
        view.startAnimation(a);
        contentPanel.startAnimation(a);

    }

    public static void showOnSwipeDown(final View view, View contentPanel, final View front, int animationDuration) {
        // Starts one view-height above its place and slides down into it; visibility is set at the
        // start so the slide can be seen.
        Animation a = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (front != null) {
                    front.bringToFront();
                }
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        a.setDuration(animationDuration);
        view.startAnimation(a);
        contentPanel.startAnimation(a);
    }

    public static void slideRight(View left, View right, View overlay, int duration) {
        // The left panel enters from one own-width to the left of its place.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        left.startAnimation(animation);

        // The right panel moves 75% of its width in pixels (300 px for a 400 px width) and stays
        // there through fill-after; the overlay, if given, moves with it.
        animation = new TranslateAnimation(0, (float) (right.getWidth() * 0.75), 0, 0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        right.startAnimation(animation);
        if (overlay != null) {
            overlay.startAnimation(animation);
        }
    }

    public static void slideToLeftAndHideLeftParentParent(final View left, View right, View overlay, int duration) {

        if (left != null) {
            // The left panel slides out by its own width; the listener is attached in the same
            // call, before any frame of the animation runs.
            Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            left.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //Hack to hide Parent of Parent
                    ((ViewGroup) left.getParent().getParent()).setVisibility(View.GONE);
                }
            });

        }

        if (right != null) {
            // The right panel returns from the 75% offset that slideRight leaves to its own place,
            // and the overlay gets the same animation.
            Animation animation = new TranslateAnimation((float) (right.getWidth() * 0.75), 0, 0, 0);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            right.startAnimation(animation);
            overlay.startAnimation(animation);
        }
    }

    public static void startRevealAnimation(final View view) {
        // The reveal grows from the bottom center: a 400×300 view gives the center (200, 300) and
        // a final radius of 200.
        int cx = view.getMeasuredWidth() / 2;
        int cy = view.getMeasuredHeight();

        int finalRadius = Math.max(view.getWidth(), view.getHeight()) / 2;

        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
        anim.start();
    }
}
