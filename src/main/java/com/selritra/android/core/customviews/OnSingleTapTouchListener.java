package com.selritra.android.core.customviews;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports single taps only; scrolls and flings are left to the parents.
 */
public abstract class OnSingleTapTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;
	private View touchedView;

	public OnSingleTapTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onSingleTap(touchedView, e);
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchedView = v;
		return gestureDetector.onTouchEvent(event);
	}

	protected abstract void onSingleTap(View v, MotionEvent e);
}
