/*
 * Compound view that shows sync progress: it inflates a layout with a progress circle, a
 * checkmark, a title and a completed-circle image. start installs a newly built
 * MaterialProgressDrawable spinning in the green theme color, and stop halts it and recolors it to
 * the primary theme color. The show methods switch between the title and the checkmark for success
 * or error. showErrorImage replaces the checkmark drawable, and showCheckmark restores it from the
 * copy saved at inflation.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class CircleProgressView extends FrameLayout {

    /**
     * Animation duration in milliseconds, given to each progress drawable that start creates.
     */
    private final static int ANIMATION_DURATION_MS = 2664;
    ImageView progressCircle;
    ImageView checkmarkView;
    ImageView completedCircle;
    public TextView mTitleTextView;
    @Nullable
    private MaterialProgressDrawable progressDrawable;
    @Nullable
    private Drawable checkmarkDrawable;

    /**
     * This constructor inflates the child views, as the AttributeSet constructor used when
     * inflating from XML does.
     */
    public CircleProgressView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children to this FrameLayout, so
        // the lookups below find them.
        View view = inflater.inflate(R.layout.meter_sync_circle_progress_view, this);
        progressCircle = view.findViewById(R.id.iv_progress_circle);
        checkmarkView = view.findViewById(R.id.iv_checkmark);
        // Saved so that showCheckmark can restore the original image after showErrorImage has
        // replaced it.
        checkmarkDrawable = checkmarkView.getDrawable();
        mTitleTextView = view.findViewById(R.id.tv_title);
        completedCircle = view.findViewById(R.id.iv_completed_circle);
        // Starts hidden; the methods of this class only change its image or hide it again, never
        // show it.
        completedCircle.setVisibility(View.GONE);
    }

    public void setTitle(@Nullable final String title) {
        mTitleTextView.setText(title);
    }

    public void showCheckmark(boolean isChecked) {
        completedCircle.setImageResource(R.drawable.pairing_verio_sync_synced_glow_round);
        // true hides the title and shows the checkmark; false does the reverse. The same rule
        // holds in the other show methods.
        mTitleTextView.setVisibility(isChecked ? GONE : VISIBLE);
        checkmarkView.setVisibility(isChecked ? VISIBLE : GONE);
        checkmarkView.setImageDrawable(checkmarkDrawable);
    }

    public void showCheckmarkForBGMeter(boolean isChecked) {
        completedCircle.setVisibility(View.GONE);
        mTitleTextView.setVisibility(isChecked ? GONE : VISIBLE);
        checkmarkView.setVisibility(isChecked ? VISIBLE : GONE);
    }

    /**
     * Sets the exclamation on checkmarkView; showCheckmark puts the original drawable back.
     */
    public void showErrorImage(boolean isChecked) {
        completedCircle.setImageResource(R.drawable.pairing_verio_sync_not_synced_glow_round);
        mTitleTextView.setVisibility(isChecked ? GONE : VISIBLE);
        checkmarkView.setVisibility(isChecked ? VISIBLE : GONE);
        checkmarkView.setImageDrawable(
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_exclamation));
    }

    public void start() {
        // Each call builds a new drawable and replaces the stored one, so stop acts only on the
        // one from the latest start.
        MaterialProgressDrawable materialDrawable = new MaterialProgressDrawable(getContext(),
                progressCircle);
        progressDrawable = materialDrawable;
        materialDrawable.setColorSchemeColors(
                UIUtils.getThemeColorInInt(getContext(), "progressBarGreen",
                        R.attr.progressBarGreen));
        materialDrawable.setAlpha(255);
        materialDrawable.updateSizes(2);
        materialDrawable.setAnimationDuration(ANIMATION_DURATION_MS);
        materialDrawable.start();
        progressCircle.setImageDrawable(materialDrawable);
    }

    public void stop() {
        // If start has never run, stop does nothing.
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setColorSchemeColors(
                    UIUtils.getThemeColorInInt(getContext(), "primaryThemeColor",
                            R.attr.primaryThemeColor));
            progressDrawable.setAlpha(255);
            progressDrawable.updateSizes(2);
        }
    }
}
