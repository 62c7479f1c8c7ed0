/*
 * Shows a notification at the top of the screen, using a Snackbar as its host. The builder
 * collects the title, subtitle, icon, gravity, duration and an optional click callback, and its
 * show() creates a CustomSnackBar and displays it at once. The default Snackbar text is hidden and
 * a custom layout is added into the Snackbar view. That view's background is made transparent, so
 * only the custom layout is seen. Nothing is shown unless the builder's context is an
 * AppCompatActivity.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.selritra.platform.android.R;

public class CustomSnackBar {
    private final String title;
    private final String subtitle;
    /**
     * Duration in seconds; it is multiplied by 1000 when passed to Snackbar, which takes
     * milliseconds.
     */
    private final int duration;
    /**
     * A value of 0 means no icon, and a gravity is applied only when an icon is set.
     */
    private @DrawableRes int icon;
    private final int iconGravity;
    private final Context context;
    private final OnSnackBarClickListener clickListener;


    private CustomSnackBar(SnackBarBuilder builder) {
       this.context = builder.context;
       this.title = builder.title;
       this.subtitle = builder.subtitle;
       this.duration = builder.duration;
       this.icon = builder.icon;
       this.iconGravity = builder.iconGravity;
       this.clickListener = builder.clickListener;
    }

    private void displaySnackBar() {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            // Anchored to the activity's content view; the default of 3 seconds becomes 3000 ms
            // here.
            Snackbar snackBar = Snackbar.make(activity.findViewById(android.R.id.content), "", duration * 1000);
            ViewGroup snackBarView = (ViewGroup) snackBar.getView();
            ((TextView)snackBarView.findViewById(com.google.android.material.R.id.snackbar_text)).setVisibility(View.INVISIBLE);
            View customView = LayoutInflater.from(activity).inflate(R.layout.custom_notification_layout, null);
            View parentView = customView.findViewById(R.id.notification_parent_view);
            LinearLayout childView=customView.findViewById(R.id.notification_child_view);
            ImageView iconView=customView.findViewById(R.id.img_icon);
            TextView tvTitle=customView.findViewById(R.id.title);
            TextView tvSubtitle=customView.findViewById(R.id.description);
            tvTitle.setText(title);
            tvSubtitle.setText(subtitle);
            // With no icon, the icon gravity is ignored and the image view keeps whatever the
            // layout defines.
            if(icon!=0)
            {
                iconView.setImageResource(icon);
                if(iconGravity!=0)
                {    childView.setGravity(iconGravity);
                }
            }
            // Only the parent view of the custom layout is clickable, and only when a listener was
            // given.
            if(clickListener!=null) {
                parentView.setOnClickListener(this::notifyClick);
            }
            snackBarView.addView(customView);
            View snackView = snackBar.getView();
            ViewGroup.LayoutParams params = snackView.getLayoutParams();
            // Moves the bar from the bottom edge to the top with a 60 top margin, which is raw
            // pixels, not dp.
            if(params instanceof CoordinatorLayout.LayoutParams){
                ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            }else{
                ((FrameLayout.LayoutParams)params).gravity = Gravity.TOP;
            }
            ((ViewGroup.MarginLayoutParams)params).topMargin = 60;
            snackView.setLayoutParams(params);
            snackView.setBackgroundColor(Color.TRANSPARENT);
            snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
            snackBar.show();
        }
    }

    private void notifyClick(View view) {
      this.clickListener.onClickListener();
    }

    public interface  OnSnackBarClickListener {
        public void onClickListener();
    }

    /**
     * Collects the options for one notification. Each setter returns the builder so calls can be
     * chained, and show() comes last because it reads the current fields once.
     */
    public static class SnackBarBuilder {
        private final Context context;
        private String title;
        private String subtitle;
        private int duration = 3;
        private @DrawableRes int icon;
        private int iconGravity;
        private CustomSnackBar.OnSnackBarClickListener clickListener;
        public SnackBarBuilder(Context context) {
            this.context = context;
        }

        public SnackBarBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public SnackBarBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }
        public SnackBarBuilder setIconGravity(int iconGravity) {
            this.iconGravity = iconGravity;
            return this;
        }

        public SnackBarBuilder setOnclickListener(OnSnackBarClickListener listener) {
            this.clickListener= listener;
            return this;
        }

        public SnackBarBuilder setSubtitle(String subTitle) {
            this.subtitle = subTitle;
            return this;
        }

        public SnackBarBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The new CustomSnackBar copies the builder's fields, so later changes to the builder do
         * not affect a notification already shown.
         */
        public void show() {
            new CustomSnackBar(this).displaySnackBar();
        }
        
    }
}
