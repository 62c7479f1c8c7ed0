/*
 * Builds one row of a registration form: the constructor inflates a layout holding several
 * alternative inputs (a text field, yes/no medication buttons, diabetes-type buttons, gender
 * buttons and a spinner) and shows only the one picked by the valueType XML attribute. User
 * actions go to an IRegistrationItemEventListener, each tagged with the Integer validation id
 * stored as a view tag by SetValidationId. The caller must call SetEventListener and
 * SetValidationId before SetValueList, because SetValueList unboxes the tag into the click
 * handlers it builds and the handlers call the listener without a null check. Flags such as
 * errorIconShown, crossIconShown, textClearIconVisible and IsInlineErrorMessageShown are shared
 * between the public error and icon methods and the inner touch listener and text watcher, so they
 * decide what a later call does. OnDestroy drops most view references, and the row is not usable
 * after it.
 */
package com.selritra.platform.android.ui.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.IRegistrationItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click, touch and spinner-selection listener itself; onTouch serves the error and
 * info icons, and the text field is handled by the inner EditTextListener and TextClearWatcher.
 */
public class RegistrationItemView extends RelativeLayout implements IRegistrationItemView, AdapterView.OnItemSelectedListener, View.OnTouchListener, View.OnClickListener {
    /**
     * These values are matched against the argument of SetDrawableLeftSpinnerItem, not against the
     * valueType field.
     */
    public static final int SPINNER_LEFT_DRAWABLE_PHONE = 1;
    public static final int SPINNER_LEFT_DRAWABLE_STATE = 2;
    public static final int SPINNER_LEFT_DRAWABLE_USER = 3;
    private final Context context;
    /**
     * Guards the text-field error state: while true, ShowInlineErrorMessage leaves the shown
     * message alone, and HideInlineErrorMessage resets colours and icons only when it is true.
     */
    public boolean IsInlineErrorMessageShown;
    public Button mFemaleButton;
    public TextView mGenderLabel;
    public Button mMaleButton;
    public ImageView mPasswordVisibilityIcon;
    public CustomTextInputEditText mRegistrationItemTextTypeEditText;
    /**
     * Set by ShowCrossIcon and cleared by HideErrorIcon; together with textClearIconVisible it
     * turns on the tap-to-clear hit test in EditTextListener.onTouch.
     */
    private boolean crossIconShown;
    private int defaultIconResId;
    private TextView editTextErrorView;
    /**
     * When true, the next HideErrorIcon on a text-type row also wipes the typed text.
     */
    private boolean errorIconShown;
    /**
     * Assigned only in configureErrorIcon, which initViews calls only for application types 3 and
     * 8; otherwise it stays 0 and ShowErrorIcon sets no right-hand drawable.
     */
    private int errorIconResId;
    private IRegistrationItemEventListener eventListener;
    /**
     * The edit text that last got focus through an editor action, IME back or touch; the
     * outside-touch handler clears its focus.
     */
    private CustomTextInputEditText focusedEditText;
    private TextView genderInlineErrorView;
    private boolean passwordShown;
    /**
     * Stays -1 until a gender button is tapped; after that it is 0 for male or 1 for female, the
     * value passed to OnRadioButtonClicked.
     */
    private int selectedGender = -1;
    private ImageView spinnerErrorIcon;
    private TextView spinnerInlineErrorView;
    private ImageView spinnerLeftIcon;
    private Spinner spinner;
    /**
     * True while the right-hand drawable acts as a clear icon; set by TextClearWatcher and
     * ShowCrossIcon, cleared by ShowTickImage and an emptied field.
     */
    private boolean textClearIconVisible;
    /**
     * Read once from XML before the views are set up; most public methods switch on it, though
     * SetValidationId and SetValueList switch on a parameter of the same name instead.
     */
    private int valueType;
    private RelativeLayout selfContainer;
    private LinearLayout textFieldContainer;
    private RelativeLayout medicationSwitch, genderContainer, spinnerContainer;
    private LinearLayout medicationButtonGroup, genderButtonGroup;
    private int leftIconType;
    private DsmApplication application;
    private RelativeLayout diabetesTypeSwitch;
    private LinearLayout diabetesTypeButtonGroup;
    private TextView medicationLabel,
            diabetesTypeLabel;
    private Button diabetesType1Button, diabetesType2Button, diabetesTypeGestationalButton;
    private TextView diabetesTypeErrorView;
    private View medicationDivider, diabetesTypeDivider;
    private Button medicationYesButton, medicationNoButton;
    private TextView medicationErrorView;
    private ImageView medicationErrorIcon;

    /**
     * readAttributes must run before initViews, because setupFieldForType inside initViews
     * switches on the valueType it reads. With a null AttributeSet both types stay 0 and no
     * container is made visible.
     */
    public RegistrationItemView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        application = DsmApplication.getInstance();
        readAttributes(context, attr);
        initViews(context);

    }

    /**
     * The validation id comes from SetValueList, which captured it when it attached this handler.
     * The row hides the divider, marks type 2 as selected and reports 2.
     */
    private void onDiabetesType2Clicked(int validationId, View view) {
        diabetesTypeDivider.setVisibility(GONE);
        setDiabetesTypeBtnSelected(2);
        eventListener.OnDiabetesTypeSwitchButtonClick(validationId, 2);
    }

    /**
     * Marks the gestational button as selected and reports 3 with the captured validation id.
     */
    private void onDiabetesTypeGestationalClicked(int validationId, View view) {
        setDiabetesTypeBtnSelected(3);
        eventListener.OnDiabetesTypeSwitchButtonClick(validationId, 3);

    }

    /**
     * setMaleBtnSelected(true) disables the male button, so the current choice cannot be tapped
     * again while the female button stays tappable.
     */
    private void onMaleClicked(int validationId, View view) {
        setMaleBtnSelected(true);
        selectedGender = 0;
        eventListener.OnRadioButtonClicked(validationId, selectedGender);
        findViewById(R.id.divider_for_gender).setVisibility(GONE);
    }

    /**
     * Mirrors onMaleClicked with gender value 1, and the female button becomes the disabled one.
     */
    private void onFemaleClicked(int validationId, View view) {
        setMaleBtnSelected(false);
        selectedGender = 1;
        eventListener.OnRadioButtonClicked(validationId, selectedGender);
        findViewById(R.id.divider_for_gender).setVisibility(GONE);
    }

    /**
     * Flips between masked and plain text. After each transformation change, setSelection puts the
     * cursor after the last character so typing continues at the end. The icon shown is the one
     * for the new state: hide_password_icon once masked, show_password_icon once revealed.
     */
    private void togglePasswordVisibility(View view) {
        if (passwordShown) {

            Drawable passwordVisibilityIcon = AppCompatResources.getDrawable(context, R.drawable.hide_password_icon);
            mPasswordVisibilityIcon.setImageDrawable(passwordVisibilityIcon);

            mRegistrationItemTextTypeEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mRegistrationItemTextTypeEditText.setSelection(mRegistrationItemTextTypeEditText.length());
            passwordShown = false;


        } else {
            Drawable passwordHiddenIcon = AppCompatResources.getDrawable(context, R.drawable.show_password_icon);
            mPasswordVisibilityIcon.setImageDrawable(passwordHiddenIcon);
            mRegistrationItemTextTypeEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mRegistrationItemTextTypeEditText.setSelection(mRegistrationItemTextTypeEditText.length());
            passwordShown = true;
        }
    }

    /**
     * Opens the spinner on finger-up and hides the keyboard only if performClick handled the
     * click. Returning false leaves the event unconsumed for the spinner's own handling.
     */
    private boolean onSecurityQuestionTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (spinner.performClick()) {
                HideVirtualKeyboard();
            }
        return false;
    }

    /**
     * On finger-down it compares the raw touch point with the focused edit text's global visible
     * rectangle. A touch outside that rectangle clears focus and closes the keyboard. Returning
     * false never consumes the touch, so children still receive it.
     */
    private boolean hideKeyboardOnOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != focusedEditText && focusedEditText.isFocused()) {
                Rect outRect = new Rect();
                focusedEditText.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focusedEditText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return false;
    }

    /**
     * The two attributes live in separate styleable sets, so each set needs its own TypedArray,
     * and each is recycled in a finally block. A missing attribute reads as 0, which falls to the
     * default branches of the valueType switches.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegistrationItem);
            try {
                valueType = a.getInt(R.styleable.RegistrationItem_RegistrationItemValueType, 0);
            } finally {
                a.recycle();
            }
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegistrationItemLeftIcon);
            try {
                leftIconType = a.getInt(R.styleable.RegistrationItemLeftIcon_RegistrationItemLeftIconType, 0);
            } finally {
                a.recycle();
            }
        }

    }

    /**
     * For any type 1 to 3 the same assignments run: the type-1 button gets enabled = !enable and
     * selected = enable, and the other two buttons get the reverse. Any other type changes
     * nothing.
     */
    private void setDiabetesTypeEnabled(int diabetesType, boolean enable) {
        switch (diabetesType) {
            case 1:
            case 2:
            case 3:
                diabetesType1Button.setEnabled(!enable);
                diabetesType1Button.setSelected(enable);
                diabetesType2Button.setEnabled(enable);
                diabetesType2Button.setSelected(!enable);
                diabetesTypeGestationalButton.setEnabled(enable);
                diabetesTypeGestationalButton.setSelected(!enable);
                break;
        }

    }


    /**
     * The lambda only forwards to hideKeyboardOnOutsideTouch; the container passed in decides how
     * large an area closes the keyboard on touch.
     */
    private void attachOutsideTouchHandler(RelativeLayout selfContainer) {
        selfContainer.setOnTouchListener((v, event) -> {
            return hideKeyboardOnOutsideTouch(v, event);
        });
    }

    /**
     * Recurses through nested groups, so every descendant and the group itself end up disabled;
     * enableGroup is the exact inverse.
     */
    private void disableGroup(ViewGroup parent) {
        parent.setEnabled(false);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableGroup((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    private void enableGroup(ViewGroup parent) {
        parent.setEnabled(true);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableGroup((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Uses the same disable-the-chosen-button pattern as setMaleBtnSelected, and leaves the
     * gestational button as it is.
     */
    private void setDiabetesType1BtnSelected(boolean selected) {
        diabetesType1Button.setEnabled(!selected);
        diabetesType2Button.setEnabled(selected);
        diabetesType1Button.setSelected(selected);
        diabetesType2Button.setSelected(!selected);
    }

    /**
     * For 1 to 3, all three buttons are enabled and only the chosen one is selected; for example,
     * 3 selects only the gestational button. Any other value clears every selection without
     * changing enabled states.
     */
    private void setDiabetesTypeBtnSelected(int diabetesType) {
        switch (diabetesType) {
            case 1:
                diabetesType1Button.setEnabled(true);
                diabetesType1Button.setSelected(true);
                diabetesType2Button.setEnabled(true);
                diabetesType2Button.setSelected(false);
                diabetesTypeGestationalButton.setEnabled(true);
                diabetesTypeGestationalButton.setSelected(false);
                break;
            case 2:
                diabetesType1Button.setEnabled(true);
                diabetesType1Button.setSelected(false);
                diabetesType2Button.setEnabled(true);
                diabetesType2Button.setSelected(true);
                diabetesTypeGestationalButton.setEnabled(true);
                diabetesTypeGestationalButton.setSelected(false);
                break;
            case 3:
                diabetesType1Button.setEnabled(true);
                diabetesType1Button.setSelected(false);
                diabetesType2Button.setEnabled(true);
                diabetesType2Button.setSelected(false);
                diabetesTypeGestationalButton.setEnabled(true);
                diabetesTypeGestationalButton.setSelected(true);
                break;
            default:
                diabetesType1Button.setSelected(false);
                diabetesType2Button.setSelected(false);
                diabetesTypeGestationalButton.setSelected(false);
                break;
        }
    }

    /**
     * The selected button is disabled and the other one enabled. For example, true leaves male
     * disabled and selected, and female enabled and unselected.
     */
    private void setMaleBtnSelected(boolean selected) {
        mMaleButton.setEnabled(!selected);
        mFemaleButton.setEnabled(selected);
        mMaleButton.setSelected(selected);
        mFemaleButton.setSelected(!selected);
    }

    /**
     * Same pattern as setMaleBtnSelected, applied to the medication yes/no pair.
     */
    private void setMedYesBtnSelected(boolean selected) {
        medicationYesButton.setEnabled(!selected);
        medicationNoButton.setEnabled(selected);
        medicationYesButton.setSelected(selected);
        medicationNoButton.setSelected(!selected);
    }

    /**
     * Chooses bh_error_icon_v30 for application type 8 and error_icon_v30 otherwise, then resets
     * the field's right-hand drawable to defaultIconResId.
     */
    private void configureErrorIcon(int leftIconType) {
        this.errorIconResId = R.drawable.error_icon_v30;
        if (8 == MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType())
            this.errorIconResId = R.drawable.bh_error_icon_v30;

        mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, defaultIconResId, 0);
    }

    /**
     * Each case makes exactly one container visible and sets up its input. Text-like cases also
     * attach an EditTextListener, whose constructor registers itself on the edit text, so no
     * reference is kept. setFilters replaces the whole filter array, so each case sets its own
     * length limit.
     */
    private void setupFieldForType() {

        switch (valueType) {
            case 1:
                textFieldContainer.setVisibility(VISIBLE);
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            case 2:
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Typeface typeface = TypefaceCache.get(context.getAssets(), 4);
                mRegistrationItemTextTypeEditText.setTypeface(typeface);
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            case 3:
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2) {
                    // The 75-character limit applies only when the application type is 2; in other
                    // cases the email field has no length filter set here.
                    mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(75)});
                }
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            case 4:
                medicationSwitch.setVisibility(VISIBLE);
                break;
            case 5:
                spinnerContainer.setVisibility(VISIBLE);
                break;
            case 6:
                new EditTextListener(mRegistrationItemTextTypeEditText);
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The stored country-code flag defaults to "US" when absent. The comparison
                // ignores case: "de" allows 11 digits, "es" allows 9, and any other code allows
                // 10.
                String countryCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "US");
                if (countryCode.equalsIgnoreCase("DE"))
                    mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                else if (countryCode.equalsIgnoreCase("ES"))
                    mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                else
                    mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 7:
                genderContainer.setVisibility(VISIBLE);
                break;
            case 8:
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            case 10:
                diabetesTypeSwitch.setVisibility(VISIBLE);
                break;
            case 11:
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Type 11 accepts digits only, at most 5. Types 12 and 13 below limit the text to
                // 15 characters without changing the input type.
                mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            case 12:
            case 13:
                textFieldContainer.setVisibility(VISIBLE);
                mRegistrationItemTextTypeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                new EditTextListener(mRegistrationItemTextTypeEditText);
                break;
            default:
                //doNothing
                break;

        }

    }

    private void noOpHook() {
        // leaving this empty for no op.
    }

    /**
     * Every sub-view is bound whatever the value type, so later methods can touch any group
     * without null checks. The type-specific setup runs only after all fields are bound.
     */
    private void initViews(Context ctx) {

        LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.registration_item_view_v23, this);
        this.passwordShown = false;


        selfContainer = (RelativeLayout) findViewById(R.id.registration_item_relativelayout_for_itself);
        // The touch handler goes on the inner container's parent rather than the inner container,
        // so touches anywhere in that wider area can close the keyboard.
        attachOutsideTouchHandler((RelativeLayout) selfContainer.getParent());

        textFieldContainer = (LinearLayout) findViewById(R.id.registration_item_textfield);

        mRegistrationItemTextTypeEditText = (CustomTextInputEditText) findViewById(R.id.registration_item_edittext_for_textfield);
        // Unlike EditTextListener, the clear-icon watcher is attached for every value type.
        mRegistrationItemTextTypeEditText.addTextChangedListener(new TextClearWatcher(mRegistrationItemTextTypeEditText));
        editTextErrorView = findViewById(R.id.registration_item_inline_error_messages_for_editext);

        mPasswordVisibilityIcon = findViewById(R.id.password_visibility_icon);
        mPasswordVisibilityIcon.setOnClickListener(this::togglePasswordVisibility);

        diabetesTypeSwitch = (RelativeLayout) findViewById(R.id.registration_item_switch_for_diabetes_type);
        diabetesTypeButtonGroup = (LinearLayout) findViewById(R.id.registration_button_group_for_diabetes_type);
        // The label id is shared by both switch groups, so it is looked up inside
        // diabetesTypeSwitch; medicationLabel below is looked up inside medicationSwitch the same
        // way.
        diabetesTypeLabel = (TextView) diabetesTypeSwitch.findViewById(R.id.registration_child_item_switch_for_label);
        diabetesType1Button = (Button) findViewById(R.id.registration_diabetes_type_button_for_type_1);
        diabetesType2Button = (Button) findViewById(R.id.registration_diabetes_type_button_for_type_2);
        diabetesTypeGestationalButton = (Button) findViewById(R.id.registration_diabetes_type_button_for_type_gestational);
        diabetesTypeErrorView = findViewById(R.id.registration_item_inline_error_messages_for_diabetes_type);
        ImageView diabetesInfoIcon = (ImageView) findViewById(R.id.registration_child_item_for_diabetes_type_info_icon);
        diabetesTypeDivider = findViewById(R.id.divider_for_choose_diabetes_type_on_registration);
        // The info icon, the medication error icon and the spinner error icon all use this class's
        // onTouch, which dispatches on the view id.
        diabetesInfoIcon.setOnTouchListener(this);

        medicationSwitch = (RelativeLayout) findViewById(R.id.registration_item_switch);
        medicationButtonGroup = (LinearLayout) findViewById(R.id.registration_button_group_for_medication);
        medicationYesButton = (Button) findViewById(R.id.registration_med_button_for_yes);
        medicationNoButton = (Button) findViewById(R.id.registration_med_button_for_no);
        medicationErrorView = findViewById(R.id.registration_item_inline_error_messages_for_medication_taken);
        medicationErrorIcon = findViewById(R.id.registration_error_icon_for_medication_taken);
        medicationDivider = findViewById(R.id.divider_choose_medication_taken_in_registration);
        medicationErrorIcon.setOnTouchListener(this);

        genderContainer = (RelativeLayout) findViewById(R.id.registration_item_radiobutton);
        genderButtonGroup = (LinearLayout) findViewById(R.id.registration_button_group_for_gender);
        medicationLabel = (TextView) medicationSwitch.findViewById(R.id.registration_child_item_switch_for_label);
        mGenderLabel = findViewById(R.id.registration_child_radio_button_textview_for_label);
        mMaleButton = (Button) findViewById(R.id.registration_gender_button_male);
        mFemaleButton = (Button) findViewById(R.id.registration_gender_button_female);
        genderInlineErrorView = (TextView) findViewById(R.id.registration_item_inline_error_messages_for_gender);

        spinnerContainer = (RelativeLayout) findViewById(R.id.registration_item_spinner);
        spinner = (Spinner) findViewById(R.id.registration_item_spinner_for_securityquestion);
        spinner.setOnTouchListener((view, event) -> {
            return onSecurityQuestionTouch(view, event);
        });

        spinnerLeftIcon = (ImageView) findViewById(R.id.login_view_imageView_for_password_icon);
        spinnerInlineErrorView = (TextView) findViewById(R.id.registration_item_inline_error_messages_for_spinner);

        setupFieldForType();
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) || (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8))
            configureErrorIcon(leftIconType);

        spinnerErrorIcon = (ImageView) findViewById(R.id.registration_item_error_icon_for_spinner);
        spinnerErrorIcon.setOnTouchListener(this);

    }

    private void onMedYesClicked(int validationId, View view) {
        medicationDivider.setVisibility(GONE);
        setMedYesBtnSelected(true);
        eventListener.OnSwitchButtonClick(validationId, true);
    }

    private void onMedNoClicked(int validationId, View view) {
        medicationDivider.setVisibility(GONE);
        setMedYesBtnSelected(false);
        eventListener.OnSwitchButtonClick(validationId, false);
    }

    private void onDiabetesType1Clicked(int validationId, View view) {
        diabetesTypeDivider.setVisibility(View.GONE);
        setDiabetesTypeBtnSelected(1);
        eventListener.OnDiabetesTypeSwitchButtonClick(validationId, 1);
    }

    /**
     * Every descendant is disabled first. Then only the group matching valueType is dimmed to half
     * opacity, and an unknown type is disabled without dimming.
     */
    @Override
    public void DisableItemField() {
        disableGroup(this);

        switch (valueType) {
            case 4:
                medicationButtonGroup.setAlpha(0.5f);
                break;
            case 7:
                genderButtonGroup.setAlpha(0.5f);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 11:
            case 12:
            case 13:

                mRegistrationItemTextTypeEditText.setAlpha(0.5f);
                break;
            case 5:
                spinner.setAlpha(0.5f);
                break;
            case 10:
                diabetesTypeButtonGroup.setAlpha(0.5f);
                break;
            default:
                // leave this empty on purpose
                break;
        }

    }

    /**
     * Exact inverse of DisableItemField: it re-enables all descendants and restores full opacity
     * on the group for valueType.
     */
    @Override
    public void EnableItemField() {
        enableGroup(this);

        switch (valueType) {
            case 4:
                medicationButtonGroup.setAlpha(1.0f);
                break;
            case 7:
                genderButtonGroup.setAlpha(1.0f);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 11:
            case 12:
            case 13:
                mRegistrationItemTextTypeEditText.setAlpha(1.0f);
                break;
            case 5:
                spinner.setAlpha(1.f);
                break;
            case 10:
                diabetesTypeButtonGroup.setAlpha(1.0f);
                break;
            default:
                // leave this empty on purpose
                break;
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * This view holds no presenter, so callers always receive null.
     */
    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * Reads only the edit text, even for button or spinner rows; their choices reach the caller
     * through the listener callbacks instead.
     */
    @Override
    public String GetValue() {
        return mRegistrationItemTextTypeEditText.getText().toString();
    }

    /**
     * crossIconShown is cleared for every type. For text-type rows, an error icon that was showing
     * also empties the field, the right drawable returns to default, the password eye comes back
     * for type 2 and the placeholder colour returns to the theme value.
     */
    @Override
    public void HideErrorIcon() {
        crossIconShown = false;

        switch (valueType) {
            case 4:
                medicationErrorIcon.setVisibility(GONE);
                break;
            case 5:
                spinnerErrorIcon.setVisibility(GONE);
                break;
            default:
                if (errorIconShown) {
                    mRegistrationItemTextTypeEditText.setText("");
                }
                mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, defaultIconResId, 0);

                if (valueType == 2) {
                    mPasswordVisibilityIcon.setVisibility(View.VISIBLE);
                }
                mRegistrationItemTextTypeEditText.setHintTextColor(UIUtils.getThemeColorInInt(context, "textFieldPlaceHolderColor", R.attr.textFieldPlaceHolderColor));
                break;

        }


        errorIconShown = false;
    }

    /**
     * Called from TextClearWatcher.onTextChanged on every edit. For the types not listed, it
     * resets anything only while IsInlineErrorMessageShown is true.
     */
    @Override
    public void HideInlineErrorMessage() {
        switch (valueType) {
            case 4:
                medicationErrorView.setVisibility(GONE);
                break;
            case 5:
                spinnerInlineErrorView.setVisibility(GONE);
                break;
            case 7:
                genderInlineErrorView.setVisibility(GONE);
                break;
            case 10:
                diabetesTypeErrorView.setVisibility(GONE);
                break;
            default:
                if (IsInlineErrorMessageShown) {

                    editTextErrorView.setVisibility(GONE);
                    mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mRegistrationItemTextTypeEditText.setTextColor(context.getColor(R.color.global_default_text_color));
                    // The flag is cleared before HideErrorIcon runs, because that call may
                    // setText(""), which re-enters this method through the text watcher; the
                    // nested call then finds the flag false and takes the no-op branch.
                    IsInlineErrorMessageShown = false;
                    HideErrorIcon();
                } else {
                    // no op hook
                    noOpHook();
                }

        }


    }

    /**
     * Clears all four compound drawables, so any clear or error icon goes too, not just the tick.
     */
    @Override
    public void HideTickImage() {
        mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    public void HideVirtualKeyboard() {
        ViewUtils.hideVirturalKeyboard(mRegistrationItemTextTypeEditText);
    }

    /**
     * The null check on application makes a second call return early, since the first call clears
     * it. After this, methods that touch the cleared fields throw NullPointerException.
     */
    @Override
    public void OnDestroy() {
        if (application == null)
            return;

        focusedEditText = null;
        application = null;
        selfContainer = null;
        textFieldContainer = null;
        mRegistrationItemTextTypeEditText = null;
        editTextErrorView = null;
        medicationSwitch = null;
        diabetesTypeDivider = null;
        medicationDivider = null;
        medicationYesButton = null;
        medicationNoButton = null;
        medicationErrorView = null;
        medicationErrorIcon = null;
        genderContainer = null;
        mMaleButton = null;
        mFemaleButton = null;
        genderInlineErrorView = null;
        spinnerContainer = null;
        spinner = null;
        eventListener = null;
        spinnerErrorIcon = null;
        spinnerLeftIcon = null;
        spinnerInlineErrorView = null;
        diabetesTypeButtonGroup = null;
        medicationButtonGroup = null;
        genderButtonGroup = null;
        ViewUtils.UnbindReferences(this);

    }

    /**
     * The parameter shadows the valueType field and takes one of the SPINNER_LEFT_DRAWABLE_*
     * values; any other value keeps the current icon.
     */
    public void SetDrawableLeftSpinnerItem(int valueType) {

        switch (valueType) {
            case SPINNER_LEFT_DRAWABLE_USER:
                spinnerLeftIcon.setImageResource(R.drawable.gender_icon_v30);
                break;
            case SPINNER_LEFT_DRAWABLE_STATE:
                spinnerLeftIcon.setImageResource(R.drawable.state_icon);
                break;
            case SPINNER_LEFT_DRAWABLE_PHONE:
                spinnerLeftIcon.setImageResource(R.drawable.phone_icon_v30);
                break;
            default:
                break;
        }

    }

    /**
     * Must be set before any user interaction, because every handler calls eventListener directly.
     */
    public void SetEventListener(IRegistrationItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Text-type rows show the label as the field hint. The button rows set the label and also fill
     * their button captions from string resources. The spinner row (type 5) gets no label here.
     */
    @Override
    public void SetLabel(String label) {

        switch (valueType) {
            case 10:
                diabetesTypeLabel.setText(label);
                diabetesTypeDivider.setVisibility(GONE);
                diabetesType1Button.setText(context.getResources().getString(R.string.global_label_TYPE_1));
                diabetesType2Button.setText(context.getResources().getString(R.string.global_label_TYPE_2));
                diabetesTypeGestationalButton.setText(context.getResources().getString(R.string.global_label_TYPE_GESTATIONAL));
                break;
            case 7:
                mGenderLabel.setText(label);
                mMaleButton.setText(context.getResources().getString(R.string.registrationbasicinformation_label_GENDER_MALE));
                mFemaleButton.setText(context.getResources().getString(R.string.registrationbasicinformation_label_GENDER_FEMALE));
                break;
            case 4:
                medicationLabel.setText(label);
                medicationYesButton.setText(context.getResources().getString(R.string.global_label_YES));
                medicationNoButton.setText(context.getResources().getString(R.string.global_label_NO));
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 11:
            case 12:
            case 13:
                mRegistrationItemTextTypeEditText.setHint(label);
                break;
            default:
                // leave blank
                break;

        }

    }

    /**
     * Branches on its own valueType parameter. The Integer stored as a tag is later unboxed by
     * SetValueList, onTouch, onItemSelected (through the spinner's tag) and EditTextListener, so
     * it must be set before those run.
     */
    @Override
    public void SetValidationId(int id, int valueType) {

        if (valueType == 4)
            medicationSwitch.setTag(id);
        else if (valueType == 10)
            diabetesTypeSwitch.setTag(id);
        else if (valueType == 7)
            genderContainer.setTag(id);
        else if (valueType == 5)
            spinner.setTag(id);
        else
            mRegistrationItemTextTypeEditText.setTag(id);

    }

    /**
     * setText first fires TextClearWatcher, which shows the clear icon and sets
     * textClearIconVisible. ShowTickImage then replaces it with the check mark and resets the
     * flag. For "abc" the field ends with the tick; for "" it ends with no icon.
     */
    @Override
    public void SetValue(String value) {
        mRegistrationItemTextTypeEditText.setText(value);
        if (!TextUtils.isEmpty(value))
            ShowTickImage();
    }

    /**
     * Accepts the id and changes nothing.
     */
    @Override
    public void SetValueForSwitch(int valueId) {
    }

    /**
     * The click handlers capture the tag's value at this moment, so a later SetValidationId does
     * not reach them. A missing tag makes the Integer unboxing throw NullPointerException. For
     * type 10, the gestational button stays hidden unless itemList contains the localized
     * gestational label.
     */
    @Override
    public void SetValueList(int valueType, IStringList itemList) {

        if (valueType == 4) {
            int id = (Integer) medicationSwitch.getTag();
            medicationYesButton.setOnClickListener((View view) -> onMedYesClicked(id, view));
            medicationNoButton.setOnClickListener((View view) -> onMedNoClicked(id, view));

        } else if (valueType == 10) {
            int id = (Integer) diabetesTypeSwitch.getTag();
            diabetesType1Button.setOnClickListener((View view) -> onDiabetesType1Clicked(id, view));
            diabetesType2Button.setOnClickListener((View view) -> onDiabetesType2Clicked(id, view));
            diabetesTypeGestationalButton.setVisibility(View.GONE);
            boolean isValidGestationalDiabetesTypeLabel = itemList.IsHavingItem(context.getResources().getString(R.string.global_label_TYPE_GESTATIONAL));
            if (isValidGestationalDiabetesTypeLabel) {
                diabetesTypeGestationalButton.setVisibility(View.VISIBLE);
                diabetesTypeGestationalButton.setOnClickListener((View view) -> onDiabetesTypeGestationalClicked(id, view));
            }
        } else if (valueType == 7) {
            int id = (Integer) genderContainer.getTag();
            mMaleButton.setOnClickListener((View view) -> onMaleClicked(id, view));
            mFemaleButton.setOnClickListener((View view) -> onFemaleClicked(id, view));
        } else if (valueType == 5) {
            List<String> spinnerArray = new ArrayList<String>();
            for (int i = 0; i < itemList.Count(); i++)
                spinnerArray.add(itemList.GetItem(i));

            // The adapter gets a String array copied from the IStringList. The chosen position,
            // not the text, is what onItemSelected reports.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.registration_spinner_text_label_item_v23, spinnerArray.toArray(new String[spinnerArray.size()]));
            spinnerArrayAdapter.setDropDownViewResource(R.layout.registration_spinner_drop_down_item_v222);
            spinner.setAdapter(spinnerArrayAdapter);
            spinner.setOnItemSelectedListener(this);
        }

    }

    /**
     * Also marks the clear icon as visible, so a finger-down on the right edge empties the field.
     */
    @Override
    public void ShowCrossIcon() {
        crossIconShown = true;
        textClearIconVisible = true;
        mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.text_field_close_bh, 0);
    }

    /**
     * Text-type rows get defaultIconResId on the left and the error icon on the right. For type 2
     * the eye is made INVISIBLE rather than GONE, so it keeps its space. Types 7 and 10 also take
     * the default branch.
     */
    @Override
    public void ShowErrorIcon() {

        switch (valueType) {
            case 4:
                medicationErrorIcon.setVisibility(VISIBLE);
                break;
            case 5:
                spinnerErrorIcon.setVisibility(VISIBLE);
                break;
            default:
                mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(defaultIconResId, 0, errorIconResId, 0);
                if (valueType == 2) {
                    mPasswordVisibilityIcon.setVisibility(View.INVISIBLE);
                }
                break;

        }
        errorIconShown = true;
    }

    /**
     * For text-type rows only the first message shows: while IsInlineErrorMessageShown is true, a
     * second call neither replaces the text nor recolours the field until HideInlineErrorMessage
     * runs.
     */
    @Override
    public void ShowInlineErrorMessage(String msg) {
        switch (valueType) {
            case 4:
                medicationErrorView.setVisibility(VISIBLE);
                medicationErrorView.setText(msg);
                break;
            case 7:
            case 9:
                genderInlineErrorView.setVisibility(VISIBLE);
                genderInlineErrorView.setText(msg);
                break;
            case 10:
                diabetesTypeErrorView.setVisibility(VISIBLE);
                diabetesTypeErrorView.setText(msg);
                // falls through: the spinner error view gets the message as well
            case 5:
                spinnerInlineErrorView.setVisibility(VISIBLE);
                spinnerInlineErrorView.setText(msg);
                break;
            default:
                if (!IsInlineErrorMessageShown) {
                    editTextErrorView.setVisibility(VISIBLE);
                    editTextErrorView.setText(msg);
                    mRegistrationItemTextTypeEditText.setTextColor(context.getColor(R.color.global_default_within_text_error_color));
                    mRegistrationItemTextTypeEditText.setHintTextColor(context.getColor(R.color.global_default_within_text_error_color));
                    IsInlineErrorMessageShown = true;

                }
        }
    }

    /**
     * For password rows it only re-shows the eye icon; other rows swap the right drawable for the
     * check mark and stop the clear-on-tap behaviour.
     */
    @Override
    public void ShowTickImage() {
        // showTickImage doesn't apply for password
        if (valueType == 2) {
            mPasswordVisibilityIcon.setVisibility(View.VISIBLE);
        } else {
            textClearIconVisible = false;
            mRegistrationItemTextTypeEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_registration_field, 0);
        }
    }

    public TextView getInlineErrorMessageTextViewForEdittext() {
        return editTextErrorView;
    }

    /**
     * An action mode callback whose onCreateActionMode returns false stops the selection menu from
     * opening. Disabling long click and text selection then blocks the usual ways to start copy or
     * paste.
     */
    public void hideCopyPasteOption() {
        mRegistrationItemTextTypeEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        mRegistrationItemTextTypeEditText.setLongClickable(false);
        mRegistrationItemTextTypeEditText.setTextIsSelectable(false);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Recolours the collapsed item view (the spinner's first child): the default text colour
     * first, then white for application type 2. It then reports the position with the spinner's
     * validation id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        ((TextView) parent.getChildAt(0)).setTextColor(context.getColor(R.color.global_default_text_color));

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2)
            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
        eventListener.OnSpinnerItemSelected((Integer) parent.getTag(), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Acts only on ACTION_DOWN but returns true for every action, so the icons consume their whole
     * touch stream. Ids not listed are ignored.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() != MotionEvent.ACTION_DOWN)
            return true;

        switch (v.getId()) {
            case R.id.registration_error_icon_for_medication_taken:
                eventListener.OnErrorIconClick((Integer) medicationSwitch.getTag());
                break;
            case R.id.registration_item_error_icon_for_spinner:
                eventListener.OnErrorIconClick((Integer) spinner.getTag());
                break;
            case R.id.registration_child_item_for_diabetes_type_info_icon:
                eventListener.OnInfoIconClick((Integer) diabetesTypeSwitch.getTag());
                break;
        }

        return true;
    }

    /**
     * Registers itself for editor actions, IME back and touches on the given field. validationId
     * is re-read from the field's tag in each callback, so it follows the latest SetValidationId.
     */
    private class EditTextListener implements OnTouchListener, CustomTextInputEditText.TextInputEditTextImeBackListener, TextView.OnEditorActionListener {
        private int validationId;
        int i;
        int j;
        private final CustomTextInputEditText editText;

        public EditTextListener(CustomTextInputEditText txtCtrl) {
            editText = txtCtrl;
            txtCtrl.setOnEditorActionListener(this);
            txtCtrl.setOnTextInputEditTextImeBackListener(this);
            txtCtrl.setOnTouchListener(this);
        }

        /**
         * Only IME_ACTION_DONE and IME_NULL, the code for an Enter key event, finish editing. The
         * return value consumes DONE (true) and leaves IME_NULL unconsumed (false); other actions
         * return false before any report.
         */
        @Override
        public boolean onEditorAction(TextView pTextView, int actionID, KeyEvent pKEvent) {
            focusedEditText = (CustomTextInputEditText) pTextView;

            validationId = (Integer) editText.getTag();
            if (actionID != EditorInfo.IME_ACTION_DONE && actionID != EditorInfo.IME_NULL) {
                return false;
            }
            ViewUtils.hideVirturalKeyboard(editText);
            eventListener.OnRegistrationItemEditCompleted(editText.getText().toString(), validationId);
            return actionID != EditorInfo.IME_NULL;
        }

        /**
         * Reports the text handed over by the control, not a fresh read of the field, and then
         * hides the keyboard.
         */
        @Override
        public void onImeBack(CustomTextInputEditText ctrl, String text) {
            focusedEditText = ctrl;
            validationId = (Integer) editText.getTag();
            eventListener.OnRegistrationItemEditCompleted(text, validationId);
            ViewUtils.hideVirturalKeyboard(editText);

        }

        /**
         * validationId is the tag set by SetValidationId, not valueType. It is refreshed on
         * finger-up and on finger-down.
         */
        @Override
        public boolean onTouch(View v, MotionEvent pEvent) {
            // A tap sends OnRegistrationItemEditStart twice for ids other than 8, once on
            // finger-down and again on finger-up. Id 8 hides the cursor and keyboard instead of
            // requesting focus.
            if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                validationId = (Integer) v.getTag();
                if (textClearIconVisible || crossIconShown)
                    HideErrorIcon();
                if (validationId == 8) {
                    editText.setCursorVisible(false);
                    ViewUtils.hideVirturalKeyboard(editText);
                } else {
                    focusedEditText = (CustomTextInputEditText) v;
                    v.requestFocus();
                    ViewUtils.showVirturalKeyboard(context.getApplicationContext());
                    eventListener.OnRegistrationItemEditStart(validationId);
                }
            } else if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
                validationId = (Integer) v.getTag();
                eventListener.OnRegistrationItemEditStart(validationId);
                if (textClearIconVisible || crossIconShown) {
                    // x is relative to the edit text, while pos is this row's width. With a
                    // 48-pixel right drawable, drawableWidth is 88; if the paddings add 20,
                    // iconWidth is 108, and on a 1000-pixel row a touch at x between 892 and 1000
                    // empties the field. Without a right drawable, 80 is used.
                    int x = (int) pEvent.getX();
                    int pos = getWidth();
                    Drawable[] drawableArray = editText.getCompoundDrawables();
                    int drawableWidth;
                    Drawable drawable;
                    if (drawableArray != null && (drawable = drawableArray[2]) != null) {
                        drawableWidth = drawable.getBounds().width() + 40;
                    } else {
                        drawableWidth = 80;
                    }
                    int iconWidth = editText.getCompoundPaddingRight() + editText.getCompoundPaddingLeft() + drawableWidth;
                    // a touch on the right-hand icon clears the field
                    if (pos > x && x > (pos - iconWidth)) {
                        mRegistrationItemTextTypeEditText.setText("");
                        // Turning the down event into a cancel keeps the edit text from treating
                        // the clear tap as the start of a normal press.
                        pEvent.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
            }
            return false;
        }

    }

    /**
     * Drives the right-hand clear icon from the text length and clears any inline error on every
     * edit.
     */
    private class TextClearWatcher implements TextWatcher {
        CustomTextInputEditText editText;

        public TextClearWatcher(CustomTextInputEditText mRegistrationItemTextTypeEditText) {

            editText = mRegistrationItemTextTypeEditText;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Password rows are skipped, so the eye icon is never replaced by a clear icon.
            if (valueType != 2) {
                int length = editText.length();
                if (length > 0) {
                    textClearIconVisible = true;
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_chip_close_copy_2, 0);
                } else if (length == 0) {
                    textClearIconVisible = false;
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs before afterTextChanged, so the inline error and its icons are
            // reset before the clear icon is chosen.
            HideInlineErrorMessage();
        }
    }

}
