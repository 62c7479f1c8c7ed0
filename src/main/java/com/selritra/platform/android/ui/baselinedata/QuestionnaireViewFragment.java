/*
 * Renders one questionnaire step as a scrollable form and relays every user action to a
 * QuestionnaireController, which calls back through IQuestionnaireView to fill, validate and
 * update the views. The controller is created in the constructor, and onViewCreated binds the
 * layout before OnViewLoaded, so the callbacks can rely on the bound views. SetQuestionAnswerList
 * inflates one header per question and one widget per answer. It tags answer widgets with
 * "questionIndex,answerIndex" strings and check boxes with "questionIndex,answerIndex,optionIndex"
 * strings. Later callbacks find a widget again through questionContainer.findViewWithTag and parse
 * those tags back into indices for the controller. The shared selectedTag field holds the tag of
 * the widget that was touched last, and ShowPicker relies on it.
 */
package com.selritra.platform.android.ui.baselinedata;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.QuestionnaireController;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.AnswerViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.QuestionAnswerViewModel;
import com.selritra.mobile.diabetes.views.IQuestionnaireView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;

/**
 * Host view for the controller: the IQuestionnaireView callbacks come from the controller, and the
 * click, focus, text and seek bar listeners report back to it.
 */
public class QuestionnaireViewFragment extends Fragment implements IQuestionnaireView, View.OnClickListener, View.OnFocusChangeListener {
    public static final String TAG = "QuestionnaireViewFragment";
    /**
     * Obtained once from the platform factory and used for null/empty checks, int-to-string
     * formatting and splitting view tags on commas.
     */
    private final IStringService stringService;
    /**
     * Set to null in onDestroy, so any listener that fires after destruction would dereference
     * null.
     */
    QuestionnaireController controller;
    View rootView;
    Activity activity;
    LinearLayout questionContainer;
    TextView errorView;
    ImageView errorIcon, clearIcon, otherClearIcon;
    CheckBox checkBox;
    /**
     * Tag of the widget that was touched last. It is written by onClick, onFocusChange, the check
     * box listener and the text watchers, and ShowPicker reads it to locate the drop-down to
     * populate.
     */
    private String selectedTag;
    CustomTextInputEditText otherEditText;

    LatoTextView othersTotalTextView;
    TextInputLayout otherInputLayout;

    /**
     * Compared against 13 to pick the 50-character limit for the "other" text field instead of 30.
     */
    private final int formId;

    SeekBar pantsFitSeekBar;
    private LinearLayout sliderLayout;
    /**
     * Parallel to sliderDescList: seek bar progress p indexes both lists, so both must have at
     * least sliderNumberList.Count() entries.
     */
    private IIntList sliderNumberList;
    private IStringList sliderDescList;

    private CustomImageView infoIcon;
    private View containerView;
    LatoTextView titleView, descriptionView;

    /**
     * Restores a saved value into a text answer. setText fires AnswerTextWatcher, which reports
     * the text to the controller and may show the clear icon. onFocusChange(false) then applies
     * the unfocused border unless an error is showing, and the clear icon is hidden again
     * afterwards. Because the answer root and its edit text carry the same tag, and
     * findViewWithTag checks a parent before its children, spanView is the inflated answer root.
     */
    @Override
    public void SetAnswerContent(int viewIndex, int ansIndex, String value) {
        String viewTag = viewIndex + "," + ansIndex;
        View spanView = questionContainer.findViewWithTag(viewTag);
        CustomTextInputEditText editText = spanView.findViewById(R.id.edittext_for_field);
        ImageView clearIcon = spanView.findViewById(R.id.gray_cross_icon);
        AccessibilityHandler.setAccessibilityTextForImageView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
        editText.setText(value);
        onFocusChange(editText, false);
        clearIcon.setVisibility(View.GONE);
    }

    /**
     * Shows a saved drop-down value. The 5dp top padding matches the padding used for a non-empty
     * label in SetQuestionAnswerList, and pos is not used here.
     */
    @Override
    public void SetAnswerContent(int viewIndex, int ansIndex, String value, int pos) {
        String viewTag = viewIndex + "," + ansIndex;
        View spanView = questionContainer.findViewWithTag(viewTag);
        MaterialAutoCompleteTextView dropDownView = spanView.findViewById(R.id.drop_down_view_label);
        dropDownView.setText(value);
        dropDownView.setPaddingRelative(0, dpToPx(dropDownView.getContext(), 5), 0, 0);
    }

    /**
     * Builds the controller immediately, before any view exists, so controller work that touches
     * views has to wait for OnViewLoaded from onViewCreated.
     */
    public QuestionnaireViewFragment(GoalStepDTO goalStepDTO, IQuestionnaireDataProvider dataProvider, int formId, int stepIndex) {
        this.controller = new QuestionnaireController(this, goalStepDTO, dataProvider, formId, stepIndex);
        stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        this.formId = formId;
    }

    /**
     * Looks up the fixed parts of the layout. It must run before controller.OnViewLoaded, because
     * SetTitle, SetDescription, ShowInfoIcon and SetQuestionAnswerList dereference these fields.
     */
    private void bindViews(View rootView) {
        this.rootView = rootView;
        titleView = rootView.findViewById(R.id.content_title_view);
        containerView = rootView.findViewById(R.id.container_view);
        descriptionView = rootView.findViewById(R.id.content_description_view);
        infoIcon = rootView.findViewById(R.id.info_icon_description);
        AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, getString(R.string.ACD_for_info_icon));
        questionContainer = rootView.findViewById(R.id.questionnaire_view_container);

        // Inside BaselineDataActivity the question container gets raw pixel margins (58 on each
        // side, 100 at the bottom), which are not scaled by screen density.
        if (getActivity() instanceof BaselineDataActivity){
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(58, 0, 58, 100);
            questionContainer.setLayoutParams(lParams);
        }
    }

    /**
     * Shows the number and text for the chosen slider step. At progress 0 the description row is
     * hidden. At progress 2 it shows sliderNumberList item 2 and sliderDescList item 2.
     */
    private void updateSliderDescription(final int progress) {
        LinearLayout sliderDescLayout = sliderLayout.findViewById(R.id.selected_seekBar_description_ll);
        // From Android 11 onward, the seek bar's accessibility state description becomes the
        // position followed by the step's description text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final int position = progress;
            pantsFitSeekBar.setStateDescription(position + sliderDescList.GetItem(progress));
        }

        int sliderValuePosition = progress;

        if (sliderValuePosition > 0) {
            sliderDescLayout.setVisibility(View.VISIBLE);
            LatoTextView numberView = sliderLayout.findViewById(R.id.tvSliderNumber);
            numberView.setText(stringService.GetStringValueOfInt(sliderNumberList.GetItem(progress)));
            LatoTextView numberDescView = sliderLayout.findViewById(R.id.tvSliderNumberDesc);
            numberDescView.setText(sliderDescList.GetItem(progress));
        } else {
            sliderDescLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the slider answer: max is Count()-1, so progress runs from 0 to the last index of the
     * number list. One label is inflated per number, with a weight-1 spacer between neighbours so
     * the labels spread evenly under the track. For five numbers: max 4, five labels and four
     * spacers.
     */
    private void setupSlider(View view) {

        sliderNumberList = controller.GetPantsFitSliderNumberList();
        sliderDescList = controller.GetPantsFitSliderDescList();

        sliderLayout = (LinearLayout) view;
        pantsFitSeekBar = view.findViewById(R.id.pants_fit_seekBar);
        pantsFitSeekBar.setThumbTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.primaryThemeColor)));
        LinearLayout pipeMarksContainerLayout = view.findViewById(R.id.pipe_mark_container_layout);

        final ArrayList<TextView> sliderLabels = new ArrayList<>();
        Typeface selectedFont = getResources().getFont(R.font.museosans_500);
        Typeface deSelectedFont = getResources().getFont(R.font.museosans_700);
        // With an empty number list no labels or listener are created, and the seek bar keeps its
        // layout defaults.
        if (sliderNumberList.Count() > 0) {
            final int seekbarCount = sliderNumberList.Count() - 1;
            pantsFitSeekBar.setMax(seekbarCount);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewParams.weight = 1.0f;
            for (int i = 0; i < sliderNumberList.Count(); i++) {
                View pipeMarkView = getLayoutInflater().inflate(R.layout.goal_seekbar_pipe_number_indicator_layout, null);
                TextView sliderNameView = pipeMarkView.findViewById(R.id.seek_bar_layout_textview);
                sliderNameView.setFocusable(false);
                sliderNameView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                sliderNameView.setText(stringService.GetStringValueOfInt(sliderNumberList.GetItem(i)));
                pipeMarksContainerLayout.addView(pipeMarkView);
                sliderLabels.add(sliderNameView);
                View emptyView = new View(pipeMarksContainerLayout.getContext());
                emptyView.setLayoutParams(viewParams);
                // Omitting the spacer after the last label keeps the final label flush with the
                // end of the track.
                if (i != sliderNumberList.Count() - 1) {
                    pipeMarksContainerLayout.addView(emptyView);
                }

            }

            // Styles the labels once for the initial progress, before any user interaction.
            styleSliderLabels(sliderLabels, pantsFitSeekBar.getProgress(), getContext(), selectedFont, deSelectedFont);

            // While the user drags, labels and the description follow the thumb. The controller
            // hears only the final position, in onStopTrackingTouch.
            pantsFitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    styleSliderLabels(sliderLabels, progress, getContext(), selectedFont, deSelectedFont);
                    updateSliderDescription(seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Clamps the progress to the last label index before reporting it. Because max
                    // is Count()-1, the clamp only matters if progress could exceed that.
                    int desiredPosition = Math.min(seekBar.getProgress(), sliderLabels.size() - 1);
                    updateSliderDescription(seekBar.getProgress());
                    controller.OnSliderSelected(desiredPosition);
                }
            });
        }
    }

    /**
     * Gives every label the first font and the theme text colour, then gives the label at the
     * current position the second font. Progress above the last index is clamped to it, and an
     * empty list returns without changes.
     */
    private void styleSliderLabels(final ArrayList<TextView> sliderLabels, int progress, Context context, Typeface selectedFont, Typeface deSelectedFont) {
        if (sliderLabels.isEmpty()) {
            return;
        }

        int position = Math.min(progress, sliderLabels.size() - 1);
        for (TextView textView : sliderLabels) {
            textView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
            textView.setTypeface(selectedFont);
        }
        TextView desiredLabel = sliderLabels.get(position);
        desiredLabel.setTypeface(deSelectedFont);
        desiredLabel.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest int. At density 2.75,
     * 5dp gives 13.75 and rounds to 14px.
     */
    private int dpToPx(Context context, int dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dpValue * displayMetrics.density);
    }

    /**
     * Returns a filter that checks what the field would contain after the edit. It allows up to
     * integerLimit digits, optionally followed by a dot and up to fractionalLimit digits. With (3,
     * 1), "123.4", "12." and ".5" pass, while "1234" and "1.23" fail. The empty string also
     * matches, so the field can be cleared.
     */
    private InputFilter createDecimalInputFilter(final int integerLimit, final int fractionalLimit) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Applies the pending change to a copy of the current text, so the whole resulting
                // value is checked rather than just the inserted characters.
                StringBuilder newInput = new StringBuilder(dest);
                newInput.replace(dstart, dend, source.subSequence(start, end).toString());
                // The first digit group needs at least one digit and the optional tail adds at
                // most integerLimit-1 more. An integerLimit below 1 would produce a negative
                // repetition bound and an invalid pattern.
                String regex = "(([0-9]{1})([0-9]{0," + (integerLimit - 1) + "})?)?(\\.[0-9]{0," + fractionalLimit + "})?";
                boolean isApproved = newInput.toString().matches(regex);

                // When the result fails, a deletion (empty source) is undone by returning the
                // removed characters, and an insertion is dropped by returning an empty
                // replacement.
                if (!isApproved) {
                    if (source.length() == 0)
                        return dest.subSequence(dstart, dend); // keeps old value
                    else
                        return "";
                }
                // Returning null tells the framework to accept the edit unchanged.
                return null;
            }
        };
    }


    /**
     * The info icon's tag is the Integer question index set in SetQuestionAnswerList, and it is
     * forwarded to the controller.
     */
    private void onInfoIconClick(View view) {
        int tag = ((int) view.getTag());
        controller.OnInfoIconClick(tag);
    }

    /**
     * Runs when the info dialog's OK button is pressed. It resets the status bar colour and logs
     * the event for the question index given.
     */
    private void onInfoDialogOkClick(int tag) {
        UIUtils.setWindowStatusBgColor(activity, R.color.global_navigation_bar_background_color);
        controller.LogInfoIconOkButtonClickEvents(tag);
    }

    /**
     * Handler for the page-level info icon shown by ShowInfoIcon. It calls the controller overload
     * that takes no question index.
     */
    private void onInfoIconTap(View view) {
        controller.OnInfoIconClick();
    }

    /**
     * Forwards only the chosen position in the picker list. The adapter was built from the
     * controller's option list in order, so positions line up with it.
     */
    private void onAnswerOptionSelected(AdapterView parent, View view, int position, long id) {
        controller.OnAnswerOptionSelect(position);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Clears the error state of a text answer and returns it to the inactive background with the
     * clear icon hidden. It differs from HideErrorMessage, which uses the themed focused border
     * and shows the clear icon. The shared icon and error fields are reassigned to this answer's
     * views.
     */
    @Override
    public void HideBpErrorMessage(int viewIndex, int ansIndex) {
        String viewTag = viewIndex + "," + ansIndex;
        View spanView = questionContainer.findViewWithTag(viewTag);
        TextInputLayout textInputLayout = spanView.findViewById(R.id.text_input_layout_for_edit_text);
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.editext_background_drawable_inactive));
        clearIcon = spanView.findViewById(R.id.gray_cross_icon);
        errorIcon = spanView.findViewById(R.id.error_icon);
        errorView = spanView.findViewById(R.id.error_view_for_editext);
        clearIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        AccessibilityHandler.setAccessibilityTextForImageView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
    }

    /**
     * Clears the error state but keeps the look of a focused field: themed primary-colour border
     * and a visible clear icon.
     */
    @Override
    public void HideErrorMessage(int viewIndex, int ansIndex) {
        String viewTag = viewIndex + "," + ansIndex;
        View spanView = questionContainer.findViewWithTag(viewTag);
        TextInputLayout textInputLayout = spanView.findViewById(R.id.text_input_layout_for_edit_text);
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setBackground(UIUtils.getThemedBorder("primaryThemeColor",
                "", ContextCompat.getDrawable(activity, R.drawable.rounded_corner_with_brand_blue_border), 0.96f));
        clearIcon = spanView.findViewById(R.id.gray_cross_icon);
        errorIcon = spanView.findViewById(R.id.error_icon);
        errorView = spanView.findViewById(R.id.error_view_for_editext);
        clearIcon.setVisibility(View.VISIBLE);
        errorIcon.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        AccessibilityHandler.setAccessibilityTextForImageView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
    }

    @Override
    public void OnDestroy() {
        ViewUtils.hideVirtualKeyboard(activity);
    }

    /**
     * The tag includes the option index, so it matches a check box row. Disabled rows get the
     * muted unchecked colour, and enabled rows get the theme text colour.
     */
    @Override
    public void SetAnswerOptionsEnabled(int viewIndex, int ansIndex, int optionIndex, boolean isEnabled) {
        String viewTag = viewIndex + "," + ansIndex + "," + optionIndex;
        View view = questionContainer.findViewWithTag(viewTag);
        CheckBox checkBox = view.findViewById(R.id.goal_selection_checkbox);
        if (isEnabled) {
            checkBox.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            checkBox.setEnabled(isEnabled);
        } else {
            checkBox.setTextColor(activity.getColor(R.color.questionaire_un_check_text_color));
            checkBox.setEnabled(isEnabled);
        }
    }

    @Override
    public void SetCheckBoxSelected(int viewIndex, int ansIndex, int optionIndex, boolean isSelected) {
        // An option index of -1 means no option, and the call is ignored. Otherwise the view
        // carrying the three-part tag is the check box itself, so it is cast directly.
        if (optionIndex != -1) {
            String viewTag = viewIndex + "," + ansIndex + "," + optionIndex;
            View view = questionContainer.findViewWithTag(viewTag);
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(isSelected);
        }
    }

    /**
     * A null or empty description hides the view. Otherwise the text is parsed as HTML in compact
     * mode.
     */
    @Override
    public void SetDescription(String description) {
        if (stringService.IsNullOrEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    /**
     * Builds the whole form from the controller's view models. For each question it adds a header
     * only when there is question text, then one widget per answer, chosen by the answer's
     * inputMode. Tags are assigned here, and every later lookup by index depends on them.
     */
    @Override
    public void SetQuestionAnswerList(IWDObjectList questionAnswerList) {
        RelativeLayout question_information_container;
        View questionTextView;
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        String taggedKey = null;
        // Headers and answers are appended to questionContainer in list order, so the visual order
        // matches the indices encoded in the tags.
        for (int i = 0; i < questionAnswerList.Count(); i++) {
            QuestionAnswerViewModel viewModel = (QuestionAnswerViewModel) questionAnswerList.GetItem(i);
            questionTextView = inflater.inflate(R.layout.baseline_data_question_header, null);

            TextView question_header = questionTextView.findViewById(R.id.question_header);
            question_information_container = questionTextView.findViewById(R.id.question_content_view);
            ImageView info_icon = questionTextView.findViewById(R.id.info_icon);
            AccessibilityHandler.setAccessibilityTextForImageView(info_icon, this.getContext().getString(R.string.ACD_for_info_icon));

            // With no question text, the header is never added to the container, and the page
            // description gets a 25-pixel bottom margin in its place.
            if (viewModel.questionContent.isEmpty()){
                question_information_container.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0,0,0,25);
                descriptionView.setLayoutParams(lParams);
            } else {

                // A '$' marks where a two-part question splits into a first line and a detail
                // paragraph. After '$' becomes ':', the split happens at the first ':' in the
                // text. "Weight$Enter your weight" becomes "Weight", a blank line, and "Enter your
                // weight", each with its own typeface span.
                if (viewModel.questionContent.contains("$")) {
                    String subString = viewModel.questionContent.replace("$", ":");
                    String[] splitedString = subString.split(":", 2);
                    SpannableString str = new SpannableString(splitedString[0] + "\n\n" + splitedString[1]);
                    // The second span starts at length+2 to skip the two newline characters that
                    // separate the parts.
                    str.setSpan(new CustomTypefaceSpan(TypefaceCache.get(getActivity().getAssets(), 6)), 0, (splitedString[0].length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new CustomTypefaceSpan(TypefaceCache.get(getActivity().getAssets(), 4)), splitedString[0].length() + 2, splitedString[0].length() + 2 + splitedString[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    question_header.setText(str);
                } else {
                    question_header.setTypeface(TypefaceCache.get(getActivity().getAssets(), 6));
                    question_header.setText(viewModel.questionContent);

                }
                // The tag is an Integer, not a string, so it cannot collide with the
                // comma-separated answer tags.
                info_icon.setTag(i);
                info_icon.setVisibility(viewModel.isInfoIconVisible ? View.VISIBLE : View.GONE);

                info_icon.setOnClickListener(view -> {
                    onInfoIconClick(view);
                });

                questionContainer.addView(questionTextView);
            }

            // Each answer's key is "questionIndex,answerIndex", for example "2,0" for the first
            // answer of the third question.
            for (int k = 0; k < viewModel.answerViewModelList.Count(); k++) {
                // answer views are tagged "questionIndex,answerIndex"
                taggedKey = i + "," + k;
                View answerView = null;
                AnswerViewModel ansViewModel = (AnswerViewModel) viewModel.answerViewModelList.GetItem(k);
                // Input modes not listed here leave answerView null, and nothing is added for that
                // answer.
                switch (ansViewModel.inputMode) {
                    case 11: // whole number entry
                    case 12: // decimal number entry
                        answerView = inflater.inflate(R.layout.questionaire_edit_text_view, null);
                        TextInputLayout textInputLayout = answerView.findViewById(R.id.text_input_layout_for_edit_text);
                        CustomTextInputEditText editText = answerView.findViewById(R.id.edittext_for_field);
                        editText.setTag(taggedKey);
                        editText.setOnFocusChangeListener(this);
                        // Whole-number fields get the numeric keyboard. For the question IDs
                        // listed, input is capped at four characters.
                        if (ansViewModel.inputMode == 11) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            int questionID = viewModel.taggedQuestionAnswerDTO.QuestionID;
                            if (questionID == 6 || questionID == 14 || questionID == 7) {
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            }
                        } else {
                            // Decimal fields combine the phone keypad with the decimal flag. For
                            // the listed question IDs, the decimal filter allows three integer
                            // digits and one decimal place.
                            editText.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            int questionID = viewModel.taggedQuestionAnswerDTO.QuestionID;
                            if(questionID == 2) {
                                editText.setFilters(new InputFilter[]{createDecimalInputFilter(3, 1)});
                            } else if (questionID == 5
                                    || questionID == 16
                                    || questionID == 17
                                    || questionID == 18){
                                editText.setFilters(new InputFilter[]{createDecimalInputFilter(3, 1)});

                            }
                        }
                        // An inputMode of 0 tells the watcher that this is a numeric field, so
                        // edit start and completion are reported to the controller.
                        editText.addTextChangedListener(new AnswerTextWatcher(editText, answerView, 0));
                        textInputLayout.setHint(Html.fromHtml(ansViewModel.answerDescription,Html.FROM_HTML_MODE_LEGACY));
                        break;
                    case 20: // drop-down selection
                        answerView = inflater.inflate(R.layout.questionaire_dropdown_view, null);
                        TextInputLayout spinner_label_view = answerView.findViewById(R.id.drop_down_textinput_label);
                        MaterialAutoCompleteTextView dropdownLabelTextView = answerView.findViewById(R.id.drop_down_view_label);
                        dropdownLabelTextView.setTag(taggedKey);
                        // A null or blank value gets no top padding, so the hint sits where the
                        // value would. A present value gets 5dp, the same amount SetAnswerContent
                        // and ShowPicker apply.
                        boolean isEmpty = ansViewModel.answerContent == null || ansViewModel.answerContent.trim().isEmpty();
                        dropdownLabelTextView.setPaddingRelative(0, dpToPx(dropdownLabelTextView.getContext(), isEmpty ? 0 : 5), 0, 0);
                        dropdownLabelTextView.setText(ansViewModel.answerContent);
                        // Tapping the label does not open a list by itself. onClick reports the
                        // indices, and the options arrive through ShowPicker.
                        dropdownLabelTextView.setOnClickListener(this);
                        spinner_label_view.setHint(ansViewModel.answerDescription);
                        break;
                    // Adds one check box per option directly to the container, then a hidden text
                    // field for an "other" answer. OptionCheckListener shows that field when the
                    // option labelled OTHER is checked.
                    case 40: // multi-select with an "other" text field
                        IStringList taggedOptionList = ansViewModel.taggedOptionList;
                        int j = 0;
                        for (j = 0; j < taggedOptionList.Count(); j++) {
                            View optionView = inflater.inflate(R.layout.questionaire_checkbox_view, null);
                            this.checkBox = optionView.findViewById(R.id.goal_selection_checkbox);
                            // Option text is normalised before HTML parsing: paragraph openings
                            // become line breaks, paragraph closings are dropped, and whitespace
                            // runs collapse to single spaces, so the label has no paragraph
                            // margins.
                            String content = taggedOptionList.GetItem(j).replaceAll("(?i)<p>","<br>")
                                    .replaceAll("(?i)</p>","")
                                    .replaceAll("\\s+"," ").trim();
                            this.checkBox.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
                            // The option index is appended to the answer key, for example "1,0,3"
                            // for the fourth option. OptionCheckListener parses this back into
                            // three indices.
                            this.checkBox.setTag(taggedKey + "," + j);
                            // Constructing the listener also registers its checked-change
                            // callback, where all the work happens.
                            this.checkBox.setOnClickListener(new OptionCheckListener(this.checkBox));
                            questionContainer.addView(optionView);
                        }
                        // The shared other* fields are overwritten here, so they refer to the most
                        // recently built mode-40 answer.
                        answerView = inflater.inflate(R.layout.questionaire_edit_text_view, null);
                        otherInputLayout = answerView.findViewById(R.id.text_input_layout_for_edit_text);
                        otherEditText = answerView.findViewById(R.id.edittext_for_field);
                        otherEditText.setTag(taggedKey);
                        othersTotalTextView = answerView.findViewById(R.id.others_total_textview);

                        othersTotalTextView.setSelected(false);
                        otherClearIcon = answerView.findViewById(R.id.gray_cross_icon);
                        AccessibilityHandler.setAccessibilityTextForImageView(otherClearIcon, getString(R.string.ACD_for_clear_text_icon));
                        othersTotalTextView.setVisibility(View.INVISIBLE);
                        otherEditText.setOnFocusChangeListener(this);
                        otherEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        otherEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        // The 30-character filter is replaced by a 50-character one for form 13.
                        // The limit must match the "/30" or "/50" counter text in
                        // AnswerTextWatcher.
                        if (formId == 13) {
                            otherEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                        }
                        otherInputLayout.setHint(getString(R.string.bg_bp_goal_other_edittext_hint));

                        // This answer is added to the container here rather than in the shared
                        // step after the switch, which skips mode 40 to avoid adding the view
                        // twice.
                        answerView.setTag(taggedKey);
                        otherEditText.addTextChangedListener(new AnswerTextWatcher(otherEditText, answerView, ansViewModel.inputMode));
                        otherInputLayout.setVisibility(View.GONE);
                        questionContainer.addView(answerView);
                        break;
                    // Shows the answer description as HTML inside a WebView. The description is
                    // wrapped in a page whose CSS loads fonts from the app's assets and sets the
                    // text size and colour.
                    case 51: // HTML info section
                        answerView = (RelativeLayout) inflater.inflate(R.layout.questionaire_web_view, null);
                        WebView webView = answerView.findViewById(R.id.webview_for_item_description);
                        final String spanData = "<html><head><style type=\"text/css\">@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} @font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} body {font-family:Museosans-Regular;font-size:16sp; font-weight:normal;color:#000000;padding:0px 23px;margin:0px} h3{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}ul,ol{padding:12px 0 0 1px;}</style></head><body>" + ansViewModel.answerDescription + "</body></html>";
                        webView.getSettings().setSafeBrowsingEnabled(true);
                        // Consuming long clicks and disabling long-click and haptics stops the
                        // WebView from starting text selection.
                        webView.setOnLongClickListener(v -> true);
                        webView.setLongClickable(false);
                        webView.setHapticFeedbackEnabled(false);
                        webView.loadDataWithBaseURL(null, spanData, "text/html", "utf-8", null);
                        webView.getSettings().setAllowFileAccess(true);
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    // Slider answers: setupSlider reads the number and description lists from the
                    // controller and wires the seek bar.
                    case 52: // slider
                        answerView = inflater.inflate(R.layout.how_my_pants_fit_goal_slider_seekbar_view, null);
                        setupSlider(answerView);
                        break;
                }
                // Tagging the inflated root with the same key as its inner field makes
                // findViewWithTag return the root, so the lookups by view ID that follow can reach
                // sibling views such as the clear and error icons.
                if (answerView != null && ansViewModel.inputMode != 40) {
                    answerView.setTag(taggedKey);
                    questionContainer.addView(answerView);
                }
            }
        }
    }

    /**
     * The title container is hidden only for a null title. An empty string keeps it visible.
     */
    @Override
    public void SetTitle(String title) {
        containerView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        titleView.setText(title);
    }

    /**
     * Shows the info dialog with the first option button title as its only button. The int passed
     * as title is forwarded to onInfoDialogOkClick, which logs the OK event with it.
     */
    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes, int title) {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(activity);
        customInfoDialog.showInfoDialogWithoutWebView(dialogAttributes.getTitle(),
                dialogAttributes.getMessage(), dialogAttributes.getLogoImageName(),
                dialogAttributes.getOptionButtonTitles().GetItem(0));
        customInfoDialog.setOkButtonClickCallback(() -> onInfoDialogOkClick(title));
    }

    /**
     * Puts a text answer into the error state: red border, error icon shown, clear icon hidden.
     * The message row appears only when msg is non-empty.
     */
    @Override
    public void ShowErrorMessage(int viewIndex, int ansIndex, String msg) {
        String viewTag = viewIndex + "," + ansIndex;
        View spanView = questionContainer.findViewWithTag(viewTag);
        TextInputLayout textInputLayout = spanView.findViewById(R.id.text_input_layout_for_edit_text);
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_corner_with_brand_red_border));
        clearIcon = spanView.findViewById(R.id.gray_cross_icon);
        errorIcon = spanView.findViewById(R.id.error_icon);
        errorView = spanView.findViewById(R.id.error_view_for_editext);
        clearIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
        if (stringService.IsNullOrEmpty(msg)) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setText(msg);
        }
        AccessibilityHandler.setAccessibilityTextForImageView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
    }

    /**
     * Reveals the page-level info icon and routes its taps to the overload of OnInfoIconClick that
     * takes no index.
     */
    @Override
    public void ShowInfoIcon() {
        infoIcon.setVisibility(View.VISIBLE);
        infoIcon.setOnClickListener(view -> onInfoIconTap(view));
    }

    /**
     * Fills and opens the drop-down found through selectedTag, so onClick must have stored the tag
     * of the tapped label first. Each option string is copied in order into an array for the
     * ArrayAdapter.
     */
    @Override
    public void ShowPicker(IStringList options, int defaultOptionIndex) {
        View view = questionContainer.findViewWithTag(selectedTag);

        MaterialAutoCompleteTextView dropDownViewLabel = view.findViewById(R.id.drop_down_view_label);
        // If the view found by the tag has no drop-down label, for example when selectedTag points
        // at a text answer, nothing is shown.
        if (dropDownViewLabel == null) {
            return;
        }

        String[] goalSpinnerOptionList = new String[options.Count()];
        for (int k = 0; k < options.Count(); k++) {
            goalSpinnerOptionList[k] = options.GetItem(k);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_view_autocomplete_item_v221, goalSpinnerOptionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropDownViewLabel.setAdapter(adapter);
        dropDownViewLabel.showDropDown();
        dropDownViewLabel.setPaddingRelative(0, dpToPx(dropDownViewLabel.getContext(), 5), 0, 0);
        dropDownViewLabel.setOnItemClickListener((parent, view1, position, id) -> onAnswerOptionSelected(parent, view1, position, id));
    }

    /**
     * Handles taps on drop-down labels, the only views given this listener. The first two tag
     * parts become the question and answer indices, for example "3,1" gives viewIndex 3 and
     * ansIndex 1.
     */
    @Override
    public void onClick(View view) {
        selectedTag = (String) view.getTag();
        IStringList itemIdList = stringService.SplitString(selectedTag, ",");
        int viewIndex = Integer.parseInt(itemIdList.GetItem(0));
        int ansIndex = Integer.parseInt(itemIdList.GetItem(1));
        controller.OnAnswerClick(viewIndex, ansIndex);
    }

    /**
     * Stores the host activity for colour and drawable lookups. It is cleared again in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questionnaire_data_collection_layout, container, false);
        return view;
    }

    /**
     * Hides the keyboard and notifies the controller before dropping references to it and the
     * activity, then lets the framework finish destroying the fragment.
     */
    @Override
    public void onDestroy() {
        OnDestroy();
        controller.OnDestroy();
        activity = null;
        controller = null;
        super.onDestroy();
    }

    /**
     * Also called directly by SetAnswerContent with hasFocus false. It resolves the answer root
     * from the field's tag and always hides the clear icon. It swaps between the themed focused
     * border and the grey unfocused border only when no error is showing, so an error's red border
     * survives focus changes.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        selectedTag = (String) view.getTag();
        // Both the edit text and its inflated root carry the same tag, and the lookup starts at
        // the container, so the root, which comes first in traversal, is returned.
        View spanView = questionContainer.findViewWithTag(selectedTag);
        TextInputLayout textInputLayout = spanView.findViewById(R.id.text_input_layout_for_edit_text);

        View clearIcon = spanView.findViewById(R.id.gray_cross_icon);
        AccessibilityHandler.setAccessibilityTextForView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
        clearIcon.setVisibility(View.GONE);
        // Skipping the border change while an error is enabled keeps the red error border from
        // ShowErrorMessage in place.
        if (!textInputLayout.isErrorEnabled()) {
            textInputLayout.setBackground(hasFocus ? UIUtils.getThemedBorder("primaryThemeColor",
                    "", ContextCompat.getDrawable(activity, R.drawable.rounded_corner_with_brand_blue_border), 0.96f)
                    : ContextCompat.getDrawable(activity, R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg));
        }
    }

    /**
     * Binding the views must happen before OnViewLoaded, because the controller's callbacks write
     * into the bound views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        controller.OnViewLoaded();
    }

    /**
     * Listens for check state changes on one option check box and reports them with the indices
     * parsed from the box's three-part tag. It also shows or hides the "other" text field when the
     * box labelled OTHER changes.
     */
    class OptionCheckListener implements View.OnClickListener {
        CheckBox checkBox;


        public OptionCheckListener(CheckBox checkBox) {
            this.checkBox = checkBox;
            checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        /**
         * Fires on both user clicks and programmatic setChecked calls, for example from
         * SetCheckBoxSelected, so the controller hears about both.
         */
        private void onCheckedChanged(CompoundButton button, boolean isChecked) {
            selectedTag = (String) button.getTag();
            IStringList intArray = stringService.SplitString(selectedTag, ",");
            int viewIndex = Integer.parseInt(intArray.GetItem(0));
            int ansIndex = Integer.parseInt(intArray.GetItem(1));
            int optionIndex = Integer.parseInt(intArray.GetItem(2));
            controller.OnAnswerOptionClick(viewIndex, ansIndex, optionIndex, isChecked);

            // The label is compared case-insensitively with the localised OTHER string. Checking
            // it shows an empty "other" field and its counter, and any earlier text is cleared.
            if (checkBox.isChecked() && checkBox.getText().toString().equalsIgnoreCase(LogbookUtils.GetString("messages_label_OTHER"))) {
                otherInputLayout.setVisibility(View.VISIBLE);
                otherEditText.setText(null);
                otherClearIcon.setVisibility(View.INVISIBLE);
                othersTotalTextView.setVisibility(View.VISIBLE);
                othersTotalTextView.setTextColor(activity.getColor(R.color.old_lavender));
            } else if (!checkBox.isChecked() && checkBox.getText().toString().equalsIgnoreCase(LogbookUtils.GetString("messages_label_OTHER"))) {
                otherInputLayout.setVisibility(View.INVISIBLE);
                othersTotalTextView.setVisibility(View.INVISIBLE);
                otherClearIcon.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Click events are not used here, because the checked-change callback already covers every
         * state change.
         */
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Watches one text answer. It reports edits to the controller using the indices parsed from
     * the container's tag and toggles the clear icon. For the "other" field (inputMode 40) it also
     * adjusts margins and updates the character counter.
     */
    private class AnswerTextWatcher implements TextWatcher {
        CustomTextInputEditText editText;
        View container;
        int inputMode;
        ImageView clearIcon;

        /**
         * The container must contain the clear icon and carry a "questionIndex,answerIndex" tag,
         * because every text callback parses that tag.
         */
        public AnswerTextWatcher(CustomTextInputEditText editText, View container, int inputMode) {
            this.editText = editText;
            this.container = container;
            this.inputMode = inputMode;
            this.clearIcon = container.findViewById(R.id.gray_cross_icon);
            AccessibilityHandler.setAccessibilityTextForImageView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
            this.clearIcon.setOnClickListener(this::onClearClick);
        }

        /**
         * On the keyboard's Done action it hides the keyboard, clears focus so onFocusChange
         * restores the unfocused border, and consumes the event. Other actions fall through to
         * default handling.
         */
        private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideVirturalKeyboard(editText);
                editText.clearFocus();
                UIUtils.setMargins(editText, 0, 14, 0, 5);
                clearIcon.setVisibility(View.GONE);
                return true;
            }
            return false;

        }

        /**
         * Clearing the text fires afterTextChanged, which hides the icon and reports the empty
         * value to the controller.
         */
        private void onClearClick(View view) {
            editText.setText("");
            if (inputMode == 40) {
                othersTotalTextView.setTextColor(activity.getColor(R.color.gray));
            }
        }

        /**
         * Every change is reported through OnAnswerOptionLinkedAnswerEditComplete, and numeric
         * fields also report OnAnswerEditComplete, but only while focused. That keeps programmatic
         * setText calls, such as from SetAnswerContent, from triggering it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            selectedTag = (String) container.getTag();
            IStringList intArray = stringService.SplitString(selectedTag, ",");
            int viewIndex = Integer.parseInt(intArray.GetItem(0));
            int ansIndex = Integer.parseInt(intArray.GetItem(1));
            // The clear icon is shown only while there is text to clear.
            clearIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
            controller.OnAnswerOptionLinkedAnswerEditComplete(viewIndex, ansIndex, 7, editText.getText().toString());
            if (editText.hasFocus()) {
                if (inputMode == 40) {
                    UIUtils.setMargins(editText, 0, 14, 0, 5);
                } else {
                    controller.OnAnswerEditComplete(viewIndex, ansIndex, editText.getText().toString());
                }
            }
            // The editor-action listener is attached again after every change, each time replacing
            // the previous one.
            editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> handleEditorAction(v, actionId, event));

        }

        /**
         * Before each edit, numeric fields notify the controller that editing started, while the
         * "other" field only shifts its margins.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            selectedTag = (String) container.getTag();
            IStringList intArray = stringService.SplitString(selectedTag, ",");
            int viewIndex = Integer.parseInt(intArray.GetItem(0));
            int ansIndex = Integer.parseInt(intArray.GetItem(1));
            if (inputMode == 40) {
                UIUtils.setMargins(editText, 0, 0, 0, 7);

            } else {
                controller.OnAnswerEditStart(viewIndex, ansIndex);
            }

        }

        /**
         * Keeps the "other" field's counter in step with the text length. An empty field turns the
         * counter grey and deselected. The counter reads, for example, "12/30", and its
         * accessibility text is "12 / 30" followed by the character-limit phrase.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (inputMode == 40) {
                if (s.length() == 0) {
                    othersTotalTextView.setSelected(false);
                    othersTotalTextView.setTextColor(activity.getColor(R.color.gray));
                } else {
                    othersTotalTextView.setSelected(true);
                }
                // The counter's limit uses the same formId test as the length filter in
                // SetQuestionAnswerList, so the displayed maximum matches the enforced one.
                if (formId == 13) {
                    othersTotalTextView.setText(s.length() + "/50");
                    AccessibilityHandler.setAccessibilityTextForTextView(othersTotalTextView,
                            s.length() + " / 50 " + QuestionnaireViewFragment.this.getContext().getString(R.string.ACD_for_char_limit));
                } else {
                    othersTotalTextView.setText(s.length() + "/30");
                    AccessibilityHandler.setAccessibilityTextForTextView(othersTotalTextView,
                            s.length() + " / 30 " + QuestionnaireViewFragment.this.getContext().getString(R.string.ACD_for_char_limit));
                }

            }

        }
    }

}
