/*
 * Draws a pulsing ring behind the layout's children by running a repeating ValueAnimator from 0 to
 * 1 and keeping its latest value in mFraction, which onDraw turns into a radius and an alpha. The
 * constructor sets density-scaled defaults, which XML attributes can override.
 * startRippleAnimation creates the animator and stopRippleAnimation drops it, and onDraw paints
 * only while an animator exists. Detaching from the window stops the pulse.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selritra.platform.android.R;

/**
 * Draws a circle behind its children that grows from the start radius to the end radius and fades
 * out, over and over, while the ripple animation runs. Ripple type 0 fills the circle, type 1
 * strokes it.
 */
public class RipplePulseLayout extends RelativeLayout
{
	private static final int RIPPLE_TYPE_FILL = 0;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mRippleColor = Color.GRAY;
	private int mRippleType = RIPPLE_TYPE_FILL;
	private float mStartRadius;
	private float mEndRadius;
	private int mDuration = 1500;
	private ValueAnimator mAnimator;
	private float mFraction;

	public RipplePulseLayout(Context context)
	{
		this(context, null);
	}

	public RipplePulseLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RipplePulseLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// A ViewGroup skips onDraw by default, so without this the circle would never be painted.
		setWillNotDraw(false);
		float density = context.getResources().getDisplayMetrics().density;
		// The defaults are in dp. On a density-2 screen the circle grows from 16 px to 48 px with
		// a 4 px stroke.
		mStartRadius = 8 * density;
		mEndRadius = 24 * density;
		float strokeWidth = 2 * density;
		if (attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RipplePulseLayout);
			mRippleColor = a.getColor(R.styleable.RipplePulseLayout_pulseRippleColor, mRippleColor);
			mRippleType = a.getInt(R.styleable.RipplePulseLayout_pulseRippleType, mRippleType);
			mStartRadius = a.getDimension(R.styleable.RipplePulseLayout_pulseStartRadius, mStartRadius);
			mEndRadius = a.getDimension(R.styleable.RipplePulseLayout_pulseEndRadius, mEndRadius);
			mDuration = a.getInt(R.styleable.RipplePulseLayout_pulseDuration, mDuration);
			strokeWidth = a.getDimension(R.styleable.RipplePulseLayout_pulseStrokeWidth, strokeWidth);
			a.recycle();
		}
		mPaint.setStrokeWidth(strokeWidth);
		// The paint style is fixed here from the ripple type, so any type other than 0 strokes the
		// circle. Changing mRippleType later would not change the style.
		mPaint.setStyle(mRippleType == RIPPLE_TYPE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	public void setRippleColor(int color)
	{
		mRippleColor = color;
		invalidate();
	}

	public void startRippleAnimation()
	{
		// A second call while the pulse runs keeps the current cycle and does not stack another
		// animator.
		if (mAnimator != null && mAnimator.isRunning())
			return;
		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setDuration(mDuration);
		mAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// The decelerate curve makes the circle grow fast at first and slow down near the end
		// radius.
		mAnimator.setInterpolator(new DecelerateInterpolator());
		// Each frame stores the animated value and invalidates, so onDraw repaints with the new
		// size and alpha.
		mAnimator.addUpdateListener(animation -> {
			mFraction = (float) animation.getAnimatedValue();
			invalidate();
		});
		mAnimator.start();
	}

	public void stopRippleAnimation()
	{
		if (mAnimator != null)
			mAnimator.cancel();
		// Setting the animator to null is what stops onDraw from painting the circle. Resetting
		// the fraction makes the next start begin at the start radius.
		mAnimator = null;
		mFraction = 0f;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		stopRippleAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Example: with a start radius of 8 dp, an end radius of 24 dp and a fraction of 0.5, the
		// radius is 8 + 16 × 0.5 = 16 dp. An opaque colour's alpha drops to 255 × 0.5, which is
		// 127.
		if (mAnimator != null)
		{
			float radius = mStartRadius + (mEndRadius - mStartRadius) * mFraction;
			// The colour is set before the alpha because setColor also replaces the paint's alpha.
			mPaint.setColor(mRippleColor);
			mPaint.setAlpha((int) (Color.alpha(mRippleColor) * (1f - mFraction)));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
		}
		// The circle is painted in onDraw, which runs before the children are drawn, so it stays
		// behind them.
		super.onDraw(canvas);
	}
}
