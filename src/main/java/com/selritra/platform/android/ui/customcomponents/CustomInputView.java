/*
 * A compound text field that inflates a layout holding a Material text field, an info icon, a
 * dropdown arrow, a description and an error line, then sets the input type and end-icon mode from
 * the inputStyle attribute. The view registers itself as the field's focus, text, editor-action
 * and end-icon click listener, so typing, focus changes and icon taps all run through its own
 * callbacks. Those callbacks switch the end icon, dropdown arrow, border, accessibility flags and
 * padding, and report to OnEditTexEventListener and OnEditTexClickListener. Flags set through the
 * setters (dropdown mode, error state, white background, phone formatting) are read later by those
 * callbacks, so clients set them before the user interacts.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DPPixelConversionUtil;
import com.selritra.platform.android.util.UIUtils;

/**
 * A customizable input view that extends ConstraintLayout and wraps a TextInputLayout with a
 * TextInputEditText, with an optional dropdown arrow or clear text button, an info icon,
 * a description text and an error text, depending on the context.
 */
public class CustomInputView extends ConstraintLayout implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener
{

    /**
     * Values for setInputType, not view styles: PHONE_NUMBER (0) turns on phone formatting in
     * afterTextChanged, and GENERIC (1) is the default.
     */
    public static final int INPUT_TYPE_GENERIC = 1;
    public static final int INPUT_TYPE_PHONE_NUMBER = 0;
    /**
     * Values of the inputStyle XML attribute, matched in setCustomViewType; any other value
     * matches no case and leaves the input layout hidden.
     */
    protected static final int VIEW_TYPE_TEXT = 0;              // View Type of TEXT Input Field
    protected static final int VIEW_TYPE_PASSWORD = 1;          // View Type of PASSWORD Input Field
    protected static final int VALUETYPE_EMAILTEXTFIELD = 2;
    protected static final int VIEW_TYPE_EDITTEXT_WITH_PHONE_NUMBER = 3;          // View Type of PHONE_NUMBER Input Field
    protected static final int VIEW_TYPE_EDITTEXT_WITH_NUMBER = 4;          // View Type of NUMBER Input Field

    private TextInputLayout inputLayout;      // Layout for Input Field (wraps the editText)
    private TextInputEditText inputEditText;  // Input Field view (accepts the input)
    /**
     * Set through setInfoIconClickCallback, but receives every event callback: info click, clear,
     * done or next, focus loss and text presence.
     */
    private OnEditTexEventListener eventListener;
    /**
     * Used in dropdown mode: receives taps on the field (attached by ShowKeyBoard) and end-icon
     * taps when dropDownArrowEnabled is true.
     */
    private OnEditTexClickListener clickListener;
    private View dropDownArrowView;
    private ImageView infoIcon;               // Info icon that sits next to Input Field
    private LatoTextView descriptionText;       // Description Text under the Input Field
    private LatoTextView errorText;             // Error Text under the Input Field
    private ImageView errorIcon;              // Warning Icon that sits next to Input Field
    /**
     * Material's internal end-icon view inside inputLayout, looked up by the library id so its
     * accessibility label and importance can be changed directly.
     */
    private ImageButton endIconButton;        // End icon button for accessibility
    private View decorativeSpace;

    private View rootView;                    // The Root View of: "custom_input_view"
    private Context context;

    /**
     * Stays 0 (VIEW_TYPE_TEXT) with the one-argument constructor, and is -1 when the attribute is
     * missing from XML.
     */
    private int inputStyle;     // Input Style of the customized Input Field

    private boolean keyboardEnabled = true;       // Determines if Keyboard appears
    private boolean dropDownArrowEnabled = false; // Determines if the Dropdown Arrow is enabled
    /**
     * Set from errorIconVisible in showErrorView and cleared on the next real text change; while
     * true, showDefaultInputView paints the focused border.
     */
    private boolean hasError = false;

    private boolean hideKeyboardOnEditComplete; // Determines if Keyboard should be hidden after Editing Complete
    private int inputType = INPUT_TYPE_GENERIC; // Selects whether the entered text is formatted as a phone number
    /**
     * True only while afterTextChanged writes the formatted text back, so the nested
     * afterTextChanged that setText causes does not format again.
     */
    private boolean isFormatting; // Guards against re-entry while the phone number is being formatted
    /**
     * Text captured in beforeTextChanged; onTextChanged compares against it to ignore changes that
     * leave the text equal.
     */
    private String previousText;
    /**
     * In dropdown mode, makes a text change swap the dropdown arrow for a right-arrow end icon.
     */
    private boolean myPrefDuedateDropDownArrow = false;
    /**
     * Remembered by setInputViewBackgroundWhite so that clearing through the end icon restores the
     * white background instead of the gray one; setInputViewBackgroundGray does not reset it.
     */
    private boolean backgroundWhite = false;
    /**
     * Together with the disease check in onClick, makes an end-icon tap drop the field's click
     * listener instead of clearing the text.
     */
    private boolean disableDropDownArrow = false;

    /**
     * Reads no attributes, so inputStyle keeps its default of 0 and the field is set up as plain
     * text.
     */
    public CustomInputView(@NonNull Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomInputView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        if (attrs != null)      // Fetch the "inputStyle" parameter from the attributes
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView); // Obtain the custom attributes
            // Defaults to -1 when the attribute is absent, which matches no view type, so the
            // input layout stays GONE.
            inputStyle = typedArray.getInt(R.styleable.CustomInputView_inputStyle, -1);                          // Extract the value using the custom attribute
            // Recycled after the single read, because the TypedArray is a pooled resource.
            typedArray.recycle();
        }
        // Must run after inputStyle is read, because setCustomViewType inside initViews branches
        // on it.
        initViews();
    }

    /**
     * Static bridge used by the runnable that onFocusChange posts, so padding is recomputed on a
     * later pass of the UI loop.
     */
    private static void refreshPaddingFromView(CustomInputView customInputView) {
        customInputView.updatePadding();
    }

    /**
     * Maps a cursor index in the text before formatting to one in the formatted text by stepping
     * over the inserted separators, capped at 14, the length of a full formatted number. Example:
     * the field holds "(123" and the user types 4, so the cursor is 5; the text becomes "(123) 4"
     * and 5 moves to 7, just after the 4. A first digit typed gives 1, which becomes 3, and the
     * caller then clamps it to 2, the length of "(1".
     */
    private int adjustCursorPosition(int pos)
    {
        if (pos == 4 || pos == 8) pos++;
        else if (pos == 1 || pos == 5 || pos == 10) pos += 2;
        return Math.min(pos, 14);
    }

    /**
     * Keeps only the digits and inserts "(" before the first, ") " before the fourth and "-"
     * before the seventh, so "5551234567" becomes "(555) 123-4567". Formatted input is re-derived
     * from its digits alone, empty input gives "", and digits past the tenth are appended with no
     * further separators.
     */
    private String formatPhoneNumber(String input, int cursor)
    {
        StringBuilder formatted = new StringBuilder();
        int count = 0;

        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (Character.isDigit(c))
            {
                count++;
                if (count == 1) formatted.append("(");
                else if (count == 4) formatted.append(") ");
                else if (count == 7) formatted.append("-");
                formatted.append(c);
            }
        }
        return formatted.toString();
    }

    private void initViews()
    {
        // Inflate the layout containing only the EditText
        rootView = View.inflate(context, R.layout.custom_input_view, null);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

        inputEditText = rootView.findViewById(R.id.custom_input_field);
        inputEditText.setTypeface(TypefaceCache.get(context.getAssets(), 4));

        inputLayout = rootView.findViewById(R.id.custom_input_field_layout);
        dropDownArrowView = rootView.findViewById(R.id.iv_dropdown_arrow);
        // The end icon lives inside inputLayout, so it is found there by the Material library id
        // rather than in rootView.
        endIconButton = inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        inputLayout.setTypeface(TypefaceCache.get(context.getAssets(), 4));
        errorText = rootView.findViewById(R.id.input_error_text);
        errorIcon = rootView.findViewById(R.id.error_icon_for_password);
        infoIcon = rootView.findViewById(R.id.info_icon);
        infoIcon.setOnClickListener(this::notifyInfoIconClick);
        descriptionText = rootView.findViewById(R.id.input_description);
        decorativeSpace = rootView.findViewById(R.id.decorative_space);

        // Runs before addView and is also where the text watcher is first added.
        setCustomViewType(inputStyle);
        addView(rootView);

        // setCustomViewType has already added this watcher once; removing it and adding it again
        // leaves a single registration, so each edit fires the callbacks once.
        inputEditText.removeTextChangedListener(this);
        inputEditText.addTextChangedListener(this);
        // Sets the initial padding for an empty, unfocused field.
        updatePadding();

        AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, context.getString(R.string.ACD_for_info_icon));
        // The end icon starts hidden from accessibility, and onTextChanged exposes it once there
        // is text.
        AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Delegates the Input Field click event to the client that uses this CustomInputView
     * @param v The clicked "inputEditText" instance
     */
    private void notifyEditTextClick(View v)
    {
        if (clickListener != null)
        {
            clickListener.onClick();
        }
    }

    /**
     * Delegates the Info Icon click event to the client that uses this CustomInputView
     * @param v The "infoIcon" instance
     */
    private void notifyInfoIconClick(View v)
    {
        if (eventListener != null)
        {
            eventListener.onInfoIconClick();
        }
    }

    /**
     * Called from onTextChanged when text is present; it exposes the end icon to accessibility and
     * labels it as the password toggle or as the clear button, depending on the style.
     */
    private void updateEndIconAccessibility()
    {
        AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_YES);

        if (inputStyle == VIEW_TYPE_PASSWORD)
        {
            AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_password_toggle_view));
        }
        else
        {
            AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_clear_text_icon));
        }
    }

    /**
     * Adjusts the padding of the inputEditText based on its focus state and content.
     * Programmatically applies padding values in dp, converted to pixels for consistency across screen densities.
     * Handles different scenarios:
     * - Focused EditText: Applies left, top and right padding and keeps the focus.
     * - Unfocused, non-empty EditText: Applies standard padding for left, right, and top.
     * - Unfocused, empty EditText: Applies padding for left, right, and bottom.
     */
    private void updatePadding() {
        // Guards calls that come before initViews has found the field.
        if (inputEditText == null) {
            return;
        }

        String text = inputEditText.getText().toString();

        // The focused and the filled-but-unfocused branches give the same padding; only the empty,
        // unfocused field moves the space from top to bottom (12dp at the bottom, none at the
        // top). The focused branch also asks for focus again on the field.
        if (inputEditText.isFocused()) {
            // When the EditText is focused
            int paddingLeft = DPPixelConversionUtil.GetPixelValue(getContext(), 16);
            int paddingTop = DPPixelConversionUtil.GetPixelValue(getContext(), 4);
            int paddingRight = DPPixelConversionUtil.GetPixelValue(getContext(), 36);
            inputEditText.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            inputEditText.requestFocus();
        }
        else if (!text.isEmpty()) {
            // When not focused and the text field is not empty
            int paddingLeft = DPPixelConversionUtil.GetPixelValue(getContext(), 16);
            int paddingTop = DPPixelConversionUtil.GetPixelValue(getContext(), 4);
            int paddingRight = DPPixelConversionUtil.GetPixelValue(getContext(), 36);
            inputEditText.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        }
        else {
            // When not focused and the text field is empty
            int paddingLeft = DPPixelConversionUtil.GetPixelValue(getContext(), 16);
            int paddingRight = DPPixelConversionUtil.GetPixelValue(getContext(), 36);
            int paddingBottom = DPPixelConversionUtil.GetPixelValue(getContext(), 12);
            inputEditText.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
        }
    }

    /**
     * Drops every character that is not an ASCII digit, so "(555) 123-4567" becomes "5551234567"
     * and an empty string stays empty.
     */
    private String stripNonDigits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private void setCustomViewType(int inputStyle)
    {
        // Hidden first, so only a recognised style makes the layout visible.
        this.inputLayout.setVisibility(GONE);

        // The three listeners are registered for every style, including unrecognised ones.
        this.inputEditText.setOnFocusChangeListener(this);
        this.inputEditText.setOnEditorActionListener(this);
        this.inputEditText.addTextChangedListener(this);
        switch (inputStyle)
        {
            case VIEW_TYPE_TEXT:
                this.inputLayout.setVisibility(VISIBLE);
                this.inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                this.inputLayout.setEndIconOnClickListener(this);
                this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                this.inputLayout.setErrorEnabled(true);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_clear_text_icon));
                break;

            case VIEW_TYPE_EDITTEXT_WITH_PHONE_NUMBER:
                this.inputLayout.setVisibility(VISIBLE);
                this.inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                this.inputLayout.setEndIconOnClickListener(this);
                this.inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                this.inputLayout.setErrorEnabled(true);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_clear_text_icon));
                break;

            // The password style sets no end-icon click listener, because Material's password
            // toggle handles the tap; the icon stays hidden until onTextChanged sees text. Unlike
            // the other styles, it does not enable the error area.
            case VIEW_TYPE_PASSWORD:
                this.inputLayout.setVisibility(VISIBLE);
                this.inputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.inputLayout.setEndIconDrawable(ContextCompat.getDrawable(this.context, R.drawable.password_toggle_selector));
                this.dropDownArrowView.setVisibility(GONE);
                this.inputLayout.setEndIconVisible(false);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_password_toggle_view));
                break;

            case VALUETYPE_EMAILTEXTFIELD:
                this.inputLayout.setVisibility(VISIBLE);
                this.inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                this.inputLayout.setEndIconOnClickListener(this);
                this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                this.inputLayout.setErrorEnabled(true);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_clear_text_icon));
                break;

            case VIEW_TYPE_EDITTEXT_WITH_NUMBER:
                this.inputLayout.setVisibility(VISIBLE);
                this.inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                this.inputLayout.setEndIconOnClickListener(this);
                this.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.inputLayout.setErrorEnabled(true);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_clear_text_icon));
                break;
        }
    }

    // public methods
    public void HideVirtualKeyboard(@NonNull EditText editText)
    {
        // Hides the soft keyboard for the given field; onEditorAction uses it on Done, or when
        // SetHideKeyboardForTheViewOnEditComplete was called.
        ViewUtils.hideVirturalKeyboard(editText);
    }

    public void RemoveFocus()
    {
        this.inputEditText.clearFocus();
    }

    /**
     * Makes onEditorAction hide the keyboard on Go and Next as well as Done, provided an event
     * listener is set.
     */
    public void SetHideKeyboardForTheViewOnEditComplete()
    {
        this.hideKeyboardOnEditComplete = true;
    }

    public void SetInputFieldAsDigitOnly()
    {
        // Replaces the key listener, so only the ten ASCII digits can be typed.
        this.inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public void SetMaxInputValue(int numberOfCharacters)
    {
        // Replaces all existing filters, including any set through setFilters, with a single
        // length limit.
        this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfCharacters)});
    }

    /**
     * Passing false stops a tap from focusing the field and showing the keyboard; taps instead
     * reach notifyEditTextClick and the client's click listener, which is how the dropdown mode
     * works.
     */
    public void ShowKeyBoard(boolean enableKeyboard)
    {
        inputLayout.setClickable(true);
        inputEditText.setClickable(true);
        inputEditText.setFocusableInTouchMode(enableKeyboard);
        inputEditText.setOnClickListener(this::notifyEditTextClick);

        this.keyboardEnabled = enableKeyboard;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Formats only when setInputType chose phone numbers; the inputStyle phone type alone does
        // not format.
        if (!isFormatting && this.inputType == INPUT_TYPE_PHONE_NUMBER)
        {
            int originalCursorPos = inputEditText.getSelectionStart();
            String unformatted = s.toString();
            String formatted = formatPhoneNumber(unformatted, originalCursorPos);

            isFormatting = true;
            // Writing the formatted text fires the watcher again; isFormatting skips the nested
            // formatting, but the nested onTextChanged still sees the new text and may notify the
            // listener a second time.
            inputEditText.setText(formatted);

            // Adjust cursor position accordingly
            int newCursorPos = adjustCursorPosition(originalCursorPos);
            // Clamped because the mapped position can be past the end, for example 3 for "(1".
            inputEditText.setSelection(Math.min(newCursorPos, formatted.length()));

            isFormatting = false;
        }
        // Runs on every change because the padding differs between an empty and a non-empty field.
        updatePadding();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        previousText = s.toString();
    }

    public void disableInputView()
    {
        // Turns off input on the text field itself, removes the key listener and the end icon;
        // showDisabledInputView instead greys out and disables the layout.
        inputEditText.setEnabled(false);
        inputEditText.setFocusable(false);
        inputEditText.setClickable(false);
        inputEditText.setCursorVisible(false);
        inputEditText.setKeyListener(null);
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
    }

    public String getInputFieldEnteredValue()
    {
        // Returns "" instead of null when the field or its text is missing.
        if(this.inputEditText == null || this.inputEditText.getText() == null)
        {
            return "";
        }
        return this.inputEditText.getText().toString();
    }

    public TextInputEditText getInputView()
    {
        return this.inputEditText;
    }

    public TextInputLayout getInputViewLayout()
    {
        return this.inputLayout;
    }

    public String getUnformattedPhoneNumber()
    {
        // Reads the digits back from the formatted text, for example "5551234567".
        return stripNonDigits(inputEditText.getText().toString());
    }

    public void hideEndDrawableErrorIconForDOBFieldOnly()
    {
        /* Hides the Error Icon drawable from the TextInputLayout */
        this.inputLayout.setEndIconVisible(false);
        showEndDrawableIconForTextFieldOnly();
    }

    public void hideEndDrawableIconForTextFieldOnly()
    {
        // A no-op for password fields and in dropdown mode, where the end icon is managed
        // elsewhere.
        if (inputStyle == VIEW_TYPE_PASSWORD || this.dropDownArrowEnabled == true)
        {
            return;
        }
        /* Hides the end icon drawable from the TextInputLayout */
        this.inputLayout.setEndIconVisible(false);
    }

    public void hideInfoIcon()
    {
        this.infoIcon.setVisibility(GONE);
    }

    @Override
    public void onClick(View v)
    {
        // In dropdown mode the end-icon tap is forwarded to the client and nothing is cleared.
        if (this.dropDownArrowEnabled && this.clickListener != null)
        {
            this.clickListener.onClick();
            return;
        }
        // When the disease check holds and setDisableDropDownArrow(true) was called, the tap only
        // removes the field's click listener and keeps the text.
        if((AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination()) && disableDropDownArrow)
        {
            inputEditText.setOnClickListener(null);
        }
        else {
            if(inputEditText != null)
            {
                // Clearing fires the text watcher first, so the listener gets
                // hasUserProvidedInput(false, null) before OnInputFieldCleared when there was
                // text.
                inputEditText.setText("");
            }

            if (eventListener != null) {
                eventListener.OnInputFieldCleared();
            }
            showDefaultInputView();
            // Restores the background chosen earlier, because clearing goes through
            // showDefaultInputView.
            if (backgroundWhite) {
                setInputViewBackgroundWhite();
            } else {
                setInputViewBackgroundGray();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Done, Go and Next all report the current text, and only when an event listener is set.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT)
        {
            if (this.eventListener != null)
            {
                this.eventListener.OnEditTextDoneOrNextButtonClick( v.getText().toString() );

                // Returning true consumes the action. On Next or Go without the hide flag it
                // returns false, so the system's default handling, such as moving focus, still
                // runs.
                if(actionId == EditorInfo.IME_ACTION_DONE || this.hideKeyboardOnEditComplete)
                {
                    HideVirtualKeyboard(inputEditText);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            // On gaining focus, any error display is removed, the end icon is shown when allowed,
            // and the themed focused border is applied.
            showDefaultInputView();
            showEndDrawableIconForTextFieldOnly();
            inputLayout.setBackground(UIUtils.getThemedBorder("textFieldFocusedBorderColor", "", ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_brand_blue_border), 0.96f));
        }
        else
        {
            hideEndDrawableIconForTextFieldOnly();
            // Losing focus always sets the gray border, even after setInputViewBackgroundWhite.
            inputLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg));
            if (eventListener != null && inputEditText != null)
            {
                // The Done-or-Next callback also fires on focus loss, so a listener can receive it
                // twice for one edit: once on Done and once on blur.
                eventListener.OnEditTextDoneOrNextButtonClick(inputEditText.getText().toString());
            }
            // In dropdown mode the arrow comes back when focus leaves, and the end icon is hidden
            // from accessibility again.
            if (clickListener != null && dropDownArrowEnabled)
            {
                if (dropDownArrowView != null)
                {
                    dropDownArrowView.setVisibility(VISIBLE);
                }
                AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        // Update padding based on focus state
        v.post(() -> CustomInputView.refreshPaddingFromView(CustomInputView.this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Changes that leave the text equal to the snapshot from beforeTextChanged are ignored.
        if (!previousText.equals(s.toString()))
        {
            // Runs before hasError is cleared, so on the first edit after an error
            // showDefaultInputView still applies the focused border.
            showDefaultInputView();
            this.hasError = false;

            // Notify the listener once the formatted phone number is complete (14 characters).
            if (inputStyle == VIEW_TYPE_EDITTEXT_WITH_PHONE_NUMBER && s.length() == 14) {
                if (eventListener != null)
                {
                    eventListener.OnEditTextDoneOrNextButtonClick(s.toString());
                }
            }
            if (s.length() == 0)
            {
                if (this.eventListener != null)
                {
                    this.eventListener.hasUserProvidedInput(false,null);
                }
            }
            else
            {
                // From here the field has text: the end icon is exposed to accessibility, the
                // listener is told there is input, and the icon is made visible.
                updateEndIconAccessibility();

                if (this.eventListener != null)
                {
                    this.eventListener.hasUserProvidedInput(true,s.toString());
                }

                inputLayout.setEndIconVisible(true);

                if (inputStyle == VIEW_TYPE_PASSWORD)
                {
                    this.inputLayout.setEndIconDrawable(ContextCompat.getDrawable(context, R.drawable.password_toggle_selector));

                    if (this.dropDownArrowView != null)
                    {
                        this.dropDownArrowView.setVisibility(GONE);
                    }
                }
                else
                {
                    // Hide the end icon from accessibility while the dropdown arrow is used
                    if (dropDownArrowEnabled)
                    {
                        AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
                        // The right-arrow variant replaces the dropdown arrow with an end icon,
                        // and the early return skips showing the arrow again.
                        if (myPrefDuedateDropDownArrow) {
                            if (dropDownArrowView != null)
                            {
                                dropDownArrowView.setVisibility(GONE);
                            }
                            inputLayout.setEndIconDrawable(ContextCompat.getDrawable(context, R.drawable.right_arrow_icon));
                            return;
                        }
                        if (this.dropDownArrowView != null)
                        {
                            this.dropDownArrowView.setVisibility(VISIBLE);
                        }
                    }
                    else
                    {
                        // Hide the dropdown arrow view and use custom end icon
                        if (this.dropDownArrowView != null)
                        {
                            this.dropDownArrowView.setVisibility(GONE);
                        }
                        Drawable clearIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_close_icon);
                        clearIconDrawable = UIUtils.applyThemedTint("primaryThemeColor", clearIconDrawable);
                        this.inputLayout.setEndIconDrawable(clearIconDrawable);
                        // Mode DST keeps the drawable's own pixels, so the layout's end-icon tint
                        // does not override the themed tint applied above.
                        this.inputLayout.setEndIconTintMode(PorterDuff.Mode.DST);
                    }
                }
            }
        }
    }

    public void setDisableDropDownArrow(boolean disableDropDownArrow)
    {
        this.disableDropDownArrow = disableDropDownArrow;
    }

    public void setDropDownArrow(boolean enable)
    {
        this.dropDownArrowEnabled = enable;
    }

    public void setFilters(InputFilter [] filterArray)
    {
        this.inputEditText.setFilters(filterArray);
    }

    public void setInfoIconClickCallback(OnEditTexEventListener linstener)
    {
        // Registers the listener for all event callbacks, not only for info-icon taps.
        this.eventListener = linstener;
    }

    public void setInputFieldDescription(String description)
    {
        this.decorativeSpace.setVisibility(VISIBLE);
        this.descriptionText.setVisibility(VISIBLE);
        this.descriptionText.setText(description);
        // Links the description to the field for accessibility services; this relies on the field
        // having an id.
        this.descriptionText.setLabelFor(inputEditText.getId());
    }

    public void setInputFieldHint(String hint)
    {
        this.inputLayout.setHint(hint);
    }

    public void setInputType(int type)
    {
        this.inputType = type;
    }

    public void setInputValue(String inputValue)
    {
        // setText goes through the text watcher, so the listener callbacks and error reset run as
        // if the user had typed the value.
        this.inputEditText.setText(inputValue);
        // hasFocus on the layout is true when the field inside it holds focus.
        if (inputLayout.hasFocus())
        {
            showEndDrawableIconForTextFieldOnly();
        }
        else
        {
            hideEndDrawableIconForTextFieldOnly();
        }
    }

    public void setInputViewBackgroundGray()
    {
        this.rootView.setBackground(ContextCompat.getDrawable(this.context,R.color.transparent));
        this.inputLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg));
    }

    public void setInputViewBackgroundWhite()
    {
        // The flag is what makes the clear action restore the white background.
        this.backgroundWhite = true;
        this.rootView.setBackground(ContextCompat.getDrawable(this.context,R.color.transparent));
        this.inputLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_corner_with_taupe_gray_border_white_bg));
    }

    public void setMyPrefDuedateDropDownArrow(boolean myPrefDuedateDropDownArrow) {
        this.myPrefDuedateDropDownArrow = myPrefDuedateDropDownArrow;
    }

    public void setOnEditTextClickCallback(OnEditTexClickListener listener)
    {
        this.clickListener = listener;
    }

    public void showDefaultInputView()
    {
        // Removes any error display and hides the end icon; the password style keeps its toggle
        // exposed to accessibility, while other styles hide the end icon from it.
        errorText.setVisibility(GONE);
        inputLayout.setEndIconVisible(false);
        errorIcon.setVisibility(GONE);

        if (inputStyle == VIEW_TYPE_PASSWORD)
        {
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_YES);
            AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_password_toggle_view));
        }
        else
        {
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (this.hasError)
        {
            inputLayout.setBackground(UIUtils.getThemedBorder("textFieldFocusedBorderColor", "", ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_brand_blue_border), 0.96f));
        }
    }

    /**
     * Uses the same conditions and effects as showEndDrawableIconForTextFieldOnly.
     */
    public void showDipEndDrawableIconForTextFieldOnly()
    {
        if (inputStyle == VIEW_TYPE_PASSWORD)
        {
            return;
        }

        // In dropdown mode the arrow is shown in place of the end icon, and the end icon is kept
        // away from accessibility.
        if (this.dropDownArrowEnabled)
        {
            if (this.dropDownArrowView != null)
            {
                this.dropDownArrowView.setVisibility(VISIBLE);
            }
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
            return;
        }

        // The clear icon appears only when the end-icon view is visible and the field holds text.
        if (this.endIconButton.getVisibility() == VISIBLE && inputEditText.getText() != null && inputEditText.getText().length() > 0)
        {
            this.inputLayout.setEndIconVisible(true);

            if (this.dropDownArrowView != null)
            {
                this.dropDownArrowView.setVisibility(GONE);
            }
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Disables the Input View
     */
    public void showDisabledInputView()
    {
        // Disables the layout and greys out the hint and text, and hides the end icon;
        // disableInputView is the counterpart that acts on the text field itself.
        int disabledColor = ContextCompat.getColor(this.inputLayout.getContext(), R.color.disabled_text_color);
        this.inputLayout.setDefaultHintTextColor( ColorStateList.valueOf(disabledColor) );
        this.inputLayout.setEnabled(false);
        this.inputEditText.setTextColor(UIUtils.getThemeColorInInt(this.context, "disabledTextColor", R.attr.disabledTextColor));
        this.inputLayout.setEndIconVisible(false);
    }

    public void showEndDrawableIconForTextFieldOnly()
    {
        // Password fields are skipped because their toggle visibility is set in onTextChanged.
        if (inputStyle == VIEW_TYPE_PASSWORD)
        {
            return;
        }

        if (this.dropDownArrowEnabled)
        {
            if (this.dropDownArrowView != null)
            {
                this.dropDownArrowView.setVisibility(VISIBLE);
            }
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_NO);
            return;
        }

        // The end icon is shown only when its view is visible and the field holds text, and in
        // that case the dropdown arrow is hidden.
        if (this.endIconButton.getVisibility() == VISIBLE && inputEditText.getText() != null && inputEditText.getText().length() > 0)
        {
            this.inputLayout.setEndIconVisible(true);

            if (this.dropDownArrowView != null)
            {
                this.dropDownArrowView.setVisibility(GONE);
            }
            AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    public void showErrorView(boolean isError, boolean errorIconVisible, String errorMessage) {
        // hasError follows errorIconVisible, not isError, and only errorIconVisible draws the
        // error border.
        this.hasError = errorIconVisible;
        errorText.setVisibility(VISIBLE);
        errorText.setText(errorMessage);
        if (errorIconVisible) {
            inputLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_error_border));
        }
        // Password fields show the separate error icon and keep the toggle as their end icon;
        // other styles change the end icon only when isError is true.
        if (inputStyle == VIEW_TYPE_PASSWORD) {
            AccessibilityHandler.SetImportantForAccessibility(errorIcon, IMPORTANT_FOR_ACCESSIBILITY_YES);
            AccessibilityHandler.setAccessibilityTextForImageView(errorIcon, context.getString(R.string.ACD_for_error_icon));
            errorIcon.setVisibility(VISIBLE);
        } else {
            if (isError) {
                if (dropDownArrowView != null) {
                    dropDownArrowView.setVisibility(GONE);
                }

                // Function to only set the icon based on the text in EditText
                Editable text = inputEditText.getText();
                // An empty field hides the end icon; otherwise it becomes a delete icon, labelled
                // for accessibility as an error icon.
                if (text == null || text.toString().isEmpty()) {
                    inputLayout.setEndIconVisible(false);
                } else {
                    inputLayout.setEndIconVisible(true);
                    inputLayout.setEndIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_text_icon));
                }


                AccessibilityHandler.SetImportantForAccessibility(endIconButton, IMPORTANT_FOR_ACCESSIBILITY_YES);
                AccessibilityHandler.setAccessibilityTextForImageView(endIconButton, context.getString(R.string.ACD_for_error_icon));
            }
        }
        // The error text is made accessible and given focus through AccessibilityHandler, so it is
        // announced.
        AccessibilityHandler.SetImportantForAccessibility(errorText, IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.setForceFocusForErrorTextView(errorText, 800);
    }

    public void showInfoIcon()
    {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inputLayout.getLayoutParams();
        // Adds a top margin to the input layout before showing the icon; hideInfoIcon does not
        // remove this margin.
        int top =  (int) getResources().getDimension(R.dimen.global_margin_top);
        params.setMargins(0,top,0,0);
        inputLayout.setLayoutParams(params);
        this.infoIcon.setVisibility(VISIBLE);
    }
    /**
     * This interface is implemented to be notified about events of the input view, such as the clear text button
     * or info icon being clicked, editing being completed and input being provided.
     */
    public interface OnEditTexEventListener
    {
        /**
         * Callback triggered when the clear text button of the input view is clicked.
         *
        */
        public void OnInputFieldCleared();

        /**
         * Callback triggered when the info icon of the input view is clicked.
         *
         */
        public void onInfoIconClick();

        /**
         * Callback triggered when the user completes editing the input view (via Done or Next button).
         *
         *
         * @param textValue The value of the EditText.
         */
        public void OnEditTextDoneOrNextButtonClick(String textValue);

        /**
         * Callback triggered when the text of the input view changes.
         *
         * @param inputToBeExpended true when the input field has text, false when it is empty
         * @param name the entered text, or null when the input field is empty
         */
        public void hasUserProvidedInput(boolean inputToBeExpended,String name);

    }

    /**
     * This interface is implemented to be notified when the user clicks on any part of the input view.
     * The click event is handled only when the input view is intended to function as a dropdown,
     * as opposed to being used for regular text input.
     * Implement the {@link #onClick()} method to specify how the click should be handled by the client.
     */
    public interface OnEditTexClickListener
    {
        /**
         * Method is called when click event happens
         */
        public void onClick();
    }
}
