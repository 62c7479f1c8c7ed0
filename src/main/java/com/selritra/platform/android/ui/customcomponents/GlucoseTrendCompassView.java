/*
 * Displays a glucose value with its unit and a rotating trend ring that carries an arrow. The
 * child views come from the inflated layout and are looked up in onFinishInflate. Until inflation
 * finishes those fields are null, so the Set methods work only after that point. SetArrowDirection
 * picks which images show and then animates the ring's rotation, while SetUOM resizes and
 * repositions the value text depending on whether a unit is given.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.platform.android.R;

public class GlucoseTrendCompassView extends RelativeLayout {

  private RelativeLayout outerImageLayout;
  private ImageView innerArrowImage;
  private ImageView lowhighBackgroundImage;
  private TextView glucoseValueView;
  private TextView uomView;

  public GlucoseTrendCompassView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Rotates the whole ring layout, arrow included, from start to end degrees over 2000 ms; for
   * example, 0 to 90 turns it a quarter clockwise.
   */
  private void animateRotation(int start, int end) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(outerImageLayout, View.ROTATION, start, end);
    animator.setDuration(2000);
    animator.start();
  }

  /**
   * Index 2 shows the ring and arrow, 1 shows the ring without the arrow, and 0 hides the ring and
   * shows the low/high background. Any other index leaves visibility as it was. The rotation is
   * posted in every case, even when the ring is hidden.
   */
  public void SetArrowDirection(int directionIndex, int fromPosition, int toPosition) {
    if (directionIndex == 2) {
      outerImageLayout.setVisibility(VISIBLE);
      innerArrowImage.setVisibility(VISIBLE);
      lowhighBackgroundImage.setVisibility(View.GONE);
    } else if (directionIndex == 1) {
      outerImageLayout.setVisibility(VISIBLE);
      innerArrowImage.setVisibility(View.GONE);
      lowhighBackgroundImage.setVisibility(View.GONE);
    } else if (directionIndex == 0) {
      outerImageLayout.setVisibility(GONE);
      lowhighBackgroundImage.setVisibility(VISIBLE);
    }

    // Starts the animation in a later message on the calling thread's Looper rather than inside
    // this call; new Handler() requires that thread to have a Looper.
    new Handler().post(() -> animateRotation(fromPosition, toPosition));
  }

  public void SetGlucoseValue(String str) {
    glucoseValueView.setText(str);
  }

  public void SetUOM(String glucoseMeasureString) {
    // With a unit, the value is drawn at the 40sp dimension, full width and centred. With a null
    // or empty unit, the unit view is hidden and the value shrinks to wrap its content with a 50
    // px top margin.
    if (glucoseMeasureString != null && !glucoseMeasureString.isEmpty()) {
      uomView.setText(glucoseMeasureString);
      uomView.setVisibility(VISIBLE);
      glucoseValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_40_sp));
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      glucoseValueView.setLayoutParams(layoutParams);
      glucoseValueView.setGravity(Gravity.CENTER);
    } else {
      uomView.setVisibility(GONE);
      glucoseValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_26_sp_88));
      LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(0, 50, 0, 0);
      glucoseValueView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return super.generateLayoutParams(attrs);
  }

  protected void onFinishInflate() {
    super.onFinishInflate();

    outerImageLayout = (RelativeLayout) findViewById(R.id.outer_image_layout);
    innerArrowImage = (ImageView) findViewById(R.id.inner_arrow_image);
    lowhighBackgroundImage = (ImageView) findViewById(R.id.lowhigh_background_img);
    glucoseValueView = (TextView) findViewById(R.id.egv);
    uomView = (TextView) findViewById(R.id.egv_unit);

  }
}
