package com.selritra.android.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that reports a back press made while the keyboard is shown (the keyboard closes
 * without the screen seeing the key).
 */
public class ImeBackInterceptedEditText extends AppCompatEditText {

	public interface EditTextImeBackListener {
		void onImeBack(ImeBackInterceptedEditText ctrl, String text);
	}

	private EditTextImeBackListener imeBackListener;

	public ImeBackInterceptedEditText(Context context) {
		super(context);
	}

	public ImeBackInterceptedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImeBackInterceptedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// on key release only, so one back press notifies the listener once
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& imeBackListener != null) {
			imeBackListener.onImeBack(this, getText().toString());
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnEditTextImeBackListener(EditTextImeBackListener imeBackListener) {
		this.imeBackListener = imeBackListener;
	}
}
