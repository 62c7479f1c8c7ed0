/*
 * Composite widget that inflates a layout holding a progress bar and a value label, tints the bar
 * with the course-completed colour, and presents the whole row as a single accessibility element.
 * Callers set the maximum and the current value on the bar and a display string on the label.
 * Setting the text also rebuilds the row's spoken description, which is why the label is set only
 * through setProgressTextValue.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class CustomProgressBar extends LinearLayout {

    private Context context;

    private ProgressBar progressBar;

    private LatoTextView valueText;

    private LinearLayout progressLayout;

    public CustomProgressBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with no parent, so its size is set by hand before addView. The outer
     * layout becomes the one accessibility node, and the bar and label are hidden from it, so a
     * screen reader reads only the description built in setProgressTextValue.
     */
    private void initView(){
        View view = View.inflate(context , R.layout.custom_progressbar_view, null);
        progressBar = view.findViewById(R.id.custom_progress_bar);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.course_completed)));
        valueText = view.findViewById(R.id.progress_bar_value);
        addView(view);
        progressLayout = view.findViewById(R.id.progress_bar_layout);
        AccessibilityHandler.SetImportantForAccessibility(progressLayout, IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(progressBar,IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(valueText,IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Takes a colour resource id, not a colour int; the id is resolved through
     * ContextCompat.getColor before it is used as the tint.
     */
    public void setProgressColor(int color) {
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    public void setProgressValue(int value) {
        progressBar.setProgress(value);
    }

    /**
     * Progress is measured against this maximum; with a max of 10, a value of 4 fills 40% of the
     * bar.
     */
    public void setProgressMax(int maxValue) {
        progressBar.setMax(maxValue);
    }

     /**
      * The spoken description is the label text, a space and the fixed progress-bar suffix string,
      * so it is rebuilt on every text change.
      */
     public void setProgressTextValue(String value) {
        valueText.setText(value);
         AccessibilityHandler.setAccessibilityTextForView(progressLayout,
                 valueText.getText().toString()
                 .concat(" ")
                 .concat(context.getString(R.string.ACD_for_progress_bar)));
    }

}
