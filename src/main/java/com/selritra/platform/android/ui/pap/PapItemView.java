/*
 * A labelled entry row configured from XML attributes, where only value types 1 and 8 show the
 * edit text and attach the touch and IME-back listener. A static sharedEditText holds the last
 * field the user entered across all rows. When another row is tapped or a checkbox change arrives,
 * that previous field's text and its validation-id tag go to the callback's
 * OnPapItemEditCompleted. A tap on the right-hand error drawable reports OnPapItemErrorIconClicked
 * instead. SetValidationId and SetRegistrationItemViewCallBack must be called before the user
 * touches the field, since onTouch unboxes the tag and calls the callback.
 */
package com.selritra.platform.android.ui.pap;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IPapItemView;
import com.selritra.platform.android.R;

/**
 * PapItemView
 * 
 * 
 */
public class PapItemView extends RelativeLayout implements IPapItemView,
		CompoundButton.OnCheckedChangeListener {
	private ImeBackInterceptedEditText editText;
	private TextView labelView;
	private final Context context;
	private int valueType;
	private int leftIconType;
	private DsmApplication application;
	/**
	 * Static, so one value is shared by every PapItemView; any instance's OnDestroy clears it for
	 * all.
	 */
	private static ImeBackInterceptedEditText sharedEditText;

	private RegistrationItemViewCallback callBack;
	/**
	 * defaultIconRes stays 0, meaning no left drawable, unless the left icon type is 6 or 7.
	 */
	private int defaultIconRes, errorIconRes;

	private class EditTextFocusListener implements View.OnTouchListener,
			ImeBackInterceptedEditText.EditTextImeBackListener, TextView.OnEditorActionListener {

		private final ImeBackInterceptedEditText editText;

		/**
		 * Registers itself on all three hooks, so the listener needs no field to stay reachable.
		 */
		public EditTextFocusListener(ImeBackInterceptedEditText editText) {
			this.editText = editText;
			editText.setOnEditorActionListener(this);
			editText.setOnEditTextImeBackListener(this);
			editText.setOnTouchListener(this);
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves editor actions to the default EditText handling.
			return false;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The tag must be an Integer set by SetValidationId; a missing tag makes this
				// unboxing throw NullPointerException.
				int validationId = (Integer) view.getTag();
				// Index 2 is the right drawable, set only by ShowErrorIcon; e.g. with a 300px-wide
				// field and a 40px icon, an ACTION_UP at x >= 260 counts as an icon tap.
				if (editText.getCompoundDrawables()[2] != null) {

					// a tap on the right-hand error icon reports the error instead of editing
					if (event.getX() >= (editText.getWidth() - editText
							.getCompoundDrawables()[2].getBounds().width())) {
						ViewUtils.hideVirturalKeyboard(editText);
						callBack.OnPapItemErrorIconClicked(validationId);
						// Consuming the event keeps the field from gaining focus or raising the
						// keyboard on an icon tap.
						return true;
					} else {
						// A tap outside the icon clears the error, then does the same handoff as a
						// field without an icon.
						PapItemView.this.HideErrorIcon();
						// Only a different field is flushed, so re-tapping the current field
						// reports nothing.
						if (sharedEditText != null
								&& !editText.equals(sharedEditText)) {
							callBack.OnPapItemEditCompleted(sharedEditText.getText()
									.toString(), (Integer) sharedEditText.getTag());
						}
						sharedEditText = (ImeBackInterceptedEditText) view;
						view.requestFocus();
						ViewUtils.showVirturalKeyboard(getContext(PapItemView.this)
								.getApplicationContext());
					}
				} else {
					if (sharedEditText != null
							&& !editText.equals(sharedEditText)) {
						callBack.OnPapItemEditCompleted(sharedEditText.getText()
								.toString(), (Integer) sharedEditText.getTag());
					}
					sharedEditText = (ImeBackInterceptedEditText) view;
					view.requestFocus();
					ViewUtils.showVirturalKeyboard(getContext(PapItemView.this)
							.getApplicationContext());
				}
			}
			// Returning false lets the EditText still process the touch, for example to place the
			// cursor.
			return false;
		}

		@Override
		public void onImeBack(ImeBackInterceptedEditText ctrl, String text) {
			// Back marks this field as shared even without a touch, so the next handoff reports
			// its text.
			sharedEditText = ctrl;
			ViewUtils.hideVirturalKeyboard(editText);
		}
	}

	public PapItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// application doubles as the not-yet-destroyed marker checked in OnDestroy.
		application = DsmApplication.getInstance();
		// Must run before initViews, which reads valueType and leftIconType to choose the icon and
		// visibility.
		readAttributes(context, attrs);
		initViews(context);
	}

	interface RegistrationItemViewCallback {
		void OnPapItemEditCompleted(String value, int validationId);

		void OnPapItemErrorIconClicked(int validationId);
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {

		return null;
	}

	public RegistrationItemViewCallback GetRegistrationItemViewCallBack() {
		return callBack;
	}

	@Override
	public String GetValue() {
		return editText.getText().toString();
	}

	@Override
	public void HideErrorIcon() {
		editText.setCompoundDrawablesWithIntrinsicBounds(defaultIconRes, 0, 0,
				0);
	}

	public void HideVirtualKeyboard() {
		ViewUtils.hideVirturalKeyboard(editText);
	}

	@Override
	public void OnDestroy() {
		// A null application means this row was already destroyed, so repeat calls do nothing.
		if (application == null) {
			return;
		}
		sharedEditText = null;
		editText = null;
		labelView = null;
		application = null;
		ViewUtils.UnbindReferences(PapItemView.this);
	}

	@Override
	public void SetHint(String hint) {
		editText.setHint(hint);

	}

	public void SetInputMode(int type) {
		editText.setInputType(type);
	}

	@Override
	public void SetLabel(String label) {
		labelView.setText(label);
	}

	public void SetMaxLengthOfEnteryBox(int length) {
		// Replaces any existing input filters with this single length limit.
		InputFilter[] array = new InputFilter[1];
		array[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(array);
	}

	public void SetRegistrationItemViewCallBack(
			RegistrationItemViewCallback callBack) {
		this.callBack = callBack;
	}

	@Override
	public void SetValidationId(int validationId, int parentType) {
		// parentType is ignored; the tag is what onTouch and the handoffs report as the validation
		// id.
		editText.setTag(validationId);
	}

	@Override
	public void ShowErrorIcon() {
		// Keeps the left icon and adds the error icon on the right, where onTouch looks for it.
		editText.setCompoundDrawablesWithIntrinsicBounds(defaultIconRes, 0,
				errorIconRes, 0);
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Any check change flushes the shared field's pending text, so callBack must already be
		// set.
		if (sharedEditText != null) {
			callBack.OnPapItemEditCompleted(sharedEditText.getText()
					.toString(), (Integer) sharedEditText.getTag());
		}
	}

	private void readAttributes(Context context, AttributeSet attributeSet) {
		// With no attribute set, both types stay 0, leaving the edit text hidden and no left icon.
		if (attributeSet != null) {
			TypedArray array = context.obtainStyledAttributes(attributeSet,
					R.styleable.RegistrationItem);
			try {
				valueType = array.getInt(
						R.styleable.RegistrationItem_RegistrationItemValueType,
						0);
			} finally {
				// Recycling in finally returns the TypedArray even if reading the attribute
				// throws.
				array.recycle();
			}
			array = context.obtainStyledAttributes(attributeSet,
					R.styleable.RegistrationItemLeftIcon);
			try {
				leftIconType = array
						.getInt(R.styleable.RegistrationItemLeftIcon_RegistrationItemLeftIconType,
								0);
			} finally {
				array.recycle();
			}
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pap_item_view_v222, this);
		labelView = (TextView) findViewById(R.id.pap_item_textview_for_label);
		editText = (ImeBackInterceptedEditText) findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext);

		editText.setCompoundDrawables(null, null, null, null);
		editText.setFocusable(true);
		editText.setClickable(true);

		updateIcon(leftIconType);
		// Hidden by default; only value types 1 and 8 make it visible below.
		hideEditText();

		// only entry-box value types show the edit text
		if (valueType == 1 || valueType == 8) {
			editText.setVisibility(VISIBLE);
			new EditTextFocusListener(editText);
		}
	}

	private void hideEditText() {
		editText.setVisibility(GONE);
	}

	private void updateIcon(int leftIconType) {
		errorIconRes = R.drawable.error_icon_v30;
		// No default case, so any other type keeps the earlier defaultIconRes, initially 0.
		switch (leftIconType) {
		case 6:
			defaultIconRes = R.drawable.answer_icon_v30;
			break;
		case 7:
			defaultIconRes = R.drawable.income_icon_v30;
			break;
		}
		editText.setCompoundDrawablesWithIntrinsicBounds(defaultIconRes, 0, 0,
				0);
	}

	static Context getContext(PapItemView item) {
		return item.context;
	}

	static RegistrationItemViewCallback getCallBack(PapItemView item) {
		return item.callBack;
	}

	static ImeBackInterceptedEditText getSharedEditText() {
		return sharedEditText;
	}

	static void setSharedEditText(ImeBackInterceptedEditText editText) {
		sharedEditText = editText;
	}

}
