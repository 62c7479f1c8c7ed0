package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.TimeSliderTickModel;
import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for Seekbar view and its actions.
 */
public class CustomAnimationSeekBar extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private String TAG = "CustomAnimationSeekBar";
    private View layoutView;
    private IStringList tickLabels;
    private LinearLayout timeTickContainer;
    public interface OnSeekBarChangeListener{
        void OnProgressChanged(int progress);
    }
    private OnSeekBarChangeListener progressListener;
    private AppCompatSeekBar seekBar;
    private TextView thumbTimeText;

    public CustomAnimationSeekBar(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    public CustomAnimationSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * This method is used to convert dp value to pixels
     *
     * @param inDP value in dp
     * @return int (converted value)
     */
    private int dpToPx(int inDP) {
        final float scale = getResources().getDisplayMetrics().density;
        return Math.round((float) inDP * scale);
    }

    /**
     * This method is used for intialise or get view ids and set the values.
     */
    private void initViews() {
        layoutView = View.inflate(context, R.layout.custom_seek_bar, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(layoutParams);
        timeTickContainer = layoutView.findViewById(R.id.dynamic_time_tick_view);
        seekBar = layoutView.findViewById(R.id.custom_seek_bar);
        thumbTimeText = layoutView.findViewById(R.id.tv_time);
        seekBar.setOnSeekBarChangeListener(this);
        // Until setSeekBarChangeListener is called, a finished drag tells no one.
        progressListener = (progress)->{
        };
        // Places the time label's left edge under the thumb: the seek bar's left offset plus the
        // thumb's left bound inside it. For example, a seek bar at 16 px whose thumb starts at 120
        // px gives a translation of 136 px. Before the first layout both values may still be 0.
        Rect thumbRect = seekBar.getThumb().getBounds();
        thumbTimeText.setTranslationX(seekBar.getLeft()+thumbRect.left);
        addView(layoutView);
    }

    /**
     * This method is used for get callback on SeekBar progresschanged
     *
     * @param progress current progress
     */
    private void notifyProgressChanged(int progress){
            progressListener.OnProgressChanged(progress);
    }

    /**
     * This method will update the custom Seekbar progress
     *
     * @param progress new progress
     */
    public void UpdateCustomSeekBar(int progress) {
        // The second argument animates the move. The label is then repositioned from the thumb
        // bounds.
        seekBar.setProgress(progress,true);
        Rect thumbRect = seekBar.getThumb().getBounds();
        thumbTimeText.setTranslationX(seekBar.getLeft()+thumbRect.left);
    }

    /**
     * This method is used to update the text below the thumb position.
     * @param timeText text shown below the thumb
     */
    public void UpdateThumbTime(String timeText){
        thumbTimeText.setText(timeText);
    }

    /**
     * This method is used to add views for custom lines.
     * @param timeTickModels tick models, one view per tick
     * @param timeTickText tick labels
     */
    public void addTimeTickView(IWDObjectList timeTickModels, IStringList timeTickText) {
        // The maximum equals the tick count, so progress runs from 0 to that count. Five ticks
        // give six positions, 0 to 5.
        setMaxRange(timeTickModels.Count());
        // The first call has nothing to clear. Later calls empty the previously passed label list
        // and drop the old tick views before adding new ones.
        if (tickLabels != null) {
            tickLabels.RemoveAll();
            timeTickContainer.removeAllViews();
        }
        tickLabels = timeTickText;
        List<TextView> tickTextViews = new ArrayList<>();
        // Zero width with weight 1 gives every tick an equal share of the container's space.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        for (int i=0;i<timeTickModels.Count();i++) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.cgmseekbar_textview_layout, null);
            TextView textView = view.findViewById(R.id.seek_bar_layout_textview);
            View divederView = view.findViewById(R.id.cgmseekbar_layout_view);
            // Only large ticks get a taller divider and a label. The height 30 is in pixels, and
            // small ticks keep the layout's defaults.
            if (((TimeSliderTickModel) timeTickModels.GetItem(i)).isLargeTick) {
                divederView.getLayoutParams().height = 30;
                textView.setText(((TimeSliderTickModel) timeTickModels.GetItem(i)).timeLabel);

            }
            timeTickContainer.addView(view, params);
            tickTextViews.add(textView);
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic changes alike, so the label follows the thumb while
        // dragging.
        UpdateCustomSeekBar(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        UpdateCustomSeekBar(seekBar.getProgress());
        // The listener is told only when the drag ends, not on every step.
        progressListener.OnProgressChanged(seekBar.getProgress());
        Rect thumbRect = this.seekBar.getThumb().getBounds();
        thumbTimeText.setTranslationX(this.seekBar.getLeft()+thumbRect.left);
    }

    /**
     * This method is used to update the Progress and thumb time text
     *
     * @param currentProgress current progress of the SeekBar
     * @param timeText        time label in real time which will be displayed below thumb.
     */
    public void setCurrentPosition(int currentProgress, String timeText) {
        UpdateCustomSeekBar(currentProgress);
        seekBar.setProgress(currentProgress);
        thumbTimeText.setText(timeText);
    }

    /**
     * This method is used to set maximum value of the Seekbar
     *
     * @param maxRange maximum value
     */
    public void setMaxRange(int maxRange) {
        seekBar.setMax(maxRange);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener){
        // Replaces the listener set in initViews.
        progressListener = listener;
    }
}
