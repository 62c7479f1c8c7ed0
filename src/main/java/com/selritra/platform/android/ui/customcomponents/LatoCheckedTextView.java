/*
 * CheckedTextView that reads an optional textStyle attribute (-1 when absent) and, outside layout
 * preview, sets the matching typeface from TypefaceCache. The one-argument constructor passes null
 * attributes and keeps the default typeface.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.selritra.platform.android.R;

public class LatoCheckedTextView extends AppCompatCheckedTextView {

	public LatoCheckedTextView(Context context) {
		this(context, null);
	}

	public LatoCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LatoCheckedTextView);
			int style = a.getInt(R.styleable.LatoCheckedTextView_textStyle, -1);
			a.recycle();

			if (!isInEditMode())
			{
				setTypeface(TypefaceCache.get(context.getAssets(), style));
			}
		}
	}

}
