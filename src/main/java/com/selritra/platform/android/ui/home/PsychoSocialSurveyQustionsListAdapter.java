/*
 * Renders each survey question from an IWDObjectList of PsychosocialSurveyModel items in a single
 * row layout, and builds the answer views at bind time. viewType 2 fills a RadioGroup with radio
 * buttons, and viewType 6 fills a LinearLayout with checkboxes. Each option gets its index plus
 * one as its id. That id is compared with the model's selectedAnswerIdList to restore the checked
 * state, and a click passes it, with the question position, to
 * PsychosocialSurveyController.OnAnswerSelected. Selection state lives only in the models;
 * updateDataSet swaps the list and the view type and rebinds every row.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.PsychosocialSurveyController;
import com.selritra.mobile.diabetes.viewmodel.PsychosocialSurveyModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.WebUtils;

import org.jetbrains.annotations.NotNull;

public class PsychoSocialSurveyQustionsListAdapter extends RecyclerView.Adapter<PsychoSocialSurveyQustionsListAdapter.SurveyRowViewHolder> {
    /**
     * Source of the rows; it may be null, in which case getItemCount reports 0, and updateDataSet
     * replaces it.
     */
    private IWDObjectList dataSet;
    private final Context context;
    private final PsychosocialSurveyController controller;
    /**
     * Read in onBindViewHolder for every row; onCreateViewHolder inflates the same layout whatever
     * its own viewType parameter, so both row kinds share one holder type.
     */
    private int viewType;
    /**
     * Only compared with 7, where choosing the last checkbox option no longer dims the other
     * options.
     */
    private final int questionMode;


    /**
     * Holds both the radio and the checkbox containers; each bind shows one and hides the other,
     * so a recycled holder can switch kinds when the view type changes.
     */
    static class SurveyRowViewHolder extends RecyclerView.ViewHolder {
        LinearLayout radioButtonLayout;
        TextView questionText;
        RadioGroup optionsRadioGroup;
        TextView feedbackText;
        LinearLayout checkboxLayout;


        public SurveyRowViewHolder(View view) {
            super(view);

            radioButtonLayout = view.findViewById(R.id.radio_button_layout_itself);
            questionText = view.findViewById(R.id.questionText);
            optionsRadioGroup = view.findViewById(R.id.options_list_radio_group);
            feedbackText = view.findViewById(R.id.feedback_message_text);
            checkboxLayout = (LinearLayout) view.findViewById(R.id.psycho_socual_survey_checkbox_row_item_layout);
        }
    }

    public PsychoSocialSurveyQustionsListAdapter(Context context, PsychosocialSurveyController controller, IWDObjectList dataSet, int viewType, int questionMode) {
        this.context = context;
        this.controller = controller;
        this.dataSet = dataSet;
        this.viewType = viewType;
        this.questionMode = questionMode;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SurveyRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.psycho_socual_survey_row_item_view, parent, false);

        return new SurveyRowViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NotNull SurveyRowViewHolder holder, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        final PsychosocialSurveyModel surveyModelItem = (PsychosocialSurveyModel) dataSet.GetItem(position);

        // 2: radio group list rows
        if (this.viewType == 2) {
            holder.radioButtonLayout.setVisibility(View.VISIBLE);
            holder.checkboxLayout.setVisibility(View.GONE);

            // A null or empty question hides the text view, so the row shows only its options.
            if (surveyModelItem.surveyQuestion != null && !surveyModelItem.surveyQuestion.isEmpty()) {
                holder.questionText.setVisibility(View.VISIBLE);

            } else {
                holder.questionText.setVisibility(View.GONE);
            }

            // set the question
            holder.questionText.setText(surveyModelItem.surveyQuestion);

            // Clears radio buttons left from an earlier bind of this recycled holder; without
            // this, options from several questions would pile up.
            holder.optionsRadioGroup.removeAllViews();

            int optionCount = 0;
            while (optionCount < surveyModelItem.answerOptionSubTextList.Count()) {

                // optionCount is advanced inside the setId call below rather than in the loop
                // header, so the buttons get ids 1 to n in order; three options give ids 1, 2 and
                // 3, the same numbering kept in selectedAnswerIdList.
                String optionText = surveyModelItem.answerOptionSubTextList.GetItem(optionCount);
                CustomRadioButton radioButton = new CustomRadioButton(context,null,R.style.hf_symptom_tracker_custom_radio_button);
                RadioGroup.LayoutParams radioButtonLayoutParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // The top margin comes from a text-size dimension and spaces the options
                // vertically.
                radioButtonLayoutParam.setMargins(0,(int) context.getResources().getDimension(R.dimen.global_default_textSize_24px),0,0);
                radioButton.setLayoutParams(radioButtonLayoutParam);
                radioButton.setButtonDrawable(R.drawable.global_selector_for_radiobutton_white_v30);
                radioButton.setPadding((int) context.getResources().getDimension(R.dimen.global_default_padding_14px), 0, 0, 0);

                // need to set this to id in row item view,
                radioButton.setId(++optionCount);

                radioButton.setGravity(Gravity.FILL);
                // An empty selectedAnswerIdList skips the comparison, so every new button stays
                // unchecked.
                if (surveyModelItem.selectedAnswerIdList.Count() != 0) {
                    for (int i = 0; i < surveyModelItem.selectedAnswerIdList.Count(); i++) {
                        if (radioButton.getId() == surveyModelItem.selectedAnswerIdList.GetItem(i)) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }
                    }
                }

                // The size uses COMPLEX_UNIT_PX because getDimension already returns a pixel
                // value; the typeface and colour are fetched again for each option.
                Typeface tfLatoLight = TypefaceCache.get(context.getAssets(), 4);
                int textColor = ContextCompat.getColor(this.context, R.color.global_default_text_color);
                radioButton.setTextColor(textColor);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.global_default_textSize_31px));
                radioButton.setTypeface(tfLatoLight);

                radioButton.setText(optionText);

                // The listener captures this bind's position and reports the button id, not the
                // index, so choosing the first option reaches the controller as 1.
                radioButton.setOnClickListener(view -> onRadioButtonSelected(position, radioButton, view));

                holder.optionsRadioGroup.addView(radioButton);

            }

            // The message is shown only when flagged as available; otherwise it is hidden, so a
            // recycled row does not keep an older question's feedback.
            if (surveyModelItem.isFeedbackMessageAvailable) {
                holder.feedbackText.setText(surveyModelItem.feedbackMessage);
                holder.feedbackText.setVisibility(View.VISIBLE);
            } else {
                holder.feedbackText.setVisibility(View.GONE);
            }

        // 6: checkbox rows
        } else if (this.viewType == 6) {
            holder.radioButtonLayout.setVisibility(View.GONE);
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // Clears checkboxes from an earlier bind of this holder before the options are
            // rebuilt.
            holder.checkboxLayout.removeAllViews();

            // Only the first selected id is used; it defaults to 0, which matches no option, so
            // nothing is dimmed when nothing is selected. With four options and a first selected
            // id of 4, isNoneSelected is true and every checkbox starts at alpha 0.2.
            int selectedAnswerId = 0;
            if (surveyModelItem.selectedAnswerIdList != null && surveyModelItem.selectedAnswerIdList.Count() > 0) {
                selectedAnswerId = surveyModelItem.selectedAnswerIdList.GetItem(0);
            }

            // the last option selected dims the others, except in question mode 7
            boolean isNoneSelected = questionMode != 7 && selectedAnswerId == surveyModelItem.answerOptionSubTextList.Count();
            for (int item = 0; item < surveyModelItem.answerOptionSubTextList.Count(); item++) {

                CheckBox checkBox = new CheckBox(context);

                LinearLayout.LayoutParams checkBoxLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                checkBoxLayoutParams.setMargins(0,(int) context.getResources().getDimension(R.dimen.global_default_textSize_30px),0,0);
                checkBox.setLayoutParams(checkBoxLayoutParams);
                checkBox.setPadding((int) context.getResources().getDimension(R.dimen.global_default_padding_14px), 0, 0, 0);

                // Uses the same 1-based ids as the radio rows, so option 0 reports 1.
                checkBox.setId(item + 1);

                if (isNoneSelected) {
                    checkBox.setAlpha(0.2f);
                }

                // A box whose id is selected is checked and returned to full alpha, so after the
                // last option is chosen only the unselected boxes stay faded; the loop stops at
                // the first match.
                for (int i = 0; i < surveyModelItem.selectedAnswerIdList.Count(); i++) {
                    if (checkBox.getId() == surveyModelItem.selectedAnswerIdList.GetItem(i)) {
                        checkBox.setChecked(true);
                        checkBox.setAlpha(1f);
                        break;
                    }
                }
                checkBox.setButtonDrawable(R.drawable.default_checkbox_selector);

                String text = surveyModelItem.answerOptionSubTextList.GetItem(item);


                // A title is prepended only when the title list has an entry at this index that is
                // neither null nor empty, so a shorter title list leaves the later options
                // untitled. For example, title "Never" and sub text "0 days" become
                // "<b>Never</b><br/>0 days".
                if ((surveyModelItem.answerOptionTitleTextList.Count() > 0) && (item < surveyModelItem.answerOptionTitleTextList.Count()) && (surveyModelItem.answerOptionTitleTextList.GetItem(item) != null) && (!surveyModelItem.answerOptionTitleTextList.GetItem(item).isEmpty())) {
                    text = "<b>" + surveyModelItem.answerOptionTitleTextList.GetItem(item) + "</b>" + "<br/>" + text;
                }


                Typeface tfLatoLight = TypefaceCache.get(context.getAssets(), 4);
                int textColor = ContextCompat.getColor(this.context, R.color.global_default_text_color);
                checkBox.setTextColor(textColor);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.global_default_textSize_31px));
                checkBox.setTypeface(tfLatoLight);

                // Passed through WebUtils.fromHtml because the text may carry the b and br markup
                // added above.
                checkBox.setText(WebUtils.fromHtml(text));

                checkBox.setGravity(Gravity.FILL);

                // Like the radio rows, a click forwards this row's position and the 1-based
                // checkbox id.
                checkBox.setOnClickListener(view -> onCheckBoxSelected(position, checkBox, view));

                holder.checkboxLayout.addView(checkBox);
            }
        }
    }

    /**
     * Both click handlers forward only the question position and the option id; the view argument
     * is not read.
     */
    private void onRadioButtonSelected(int questionPosition, CustomRadioButton radioButton, View view) {
        controller.OnAnswerSelected(questionPosition, radioButton.getId());
    }

    private void onCheckBoxSelected(int questionPosition, CheckBox checkBox, View view) {
        controller.OnAnswerSelected(questionPosition, checkBox.getId());
    }


    /**
     * dataSet must be non-null here, unlike in getItemCount, which checks for null.
     */
    public PsychosocialSurveyModel getItem(int position) {
        return (PsychosocialSurveyModel) dataSet.GetItem(position);
    }


    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.Count() : 0;
    }


    public void updateDataSet(IWDObjectList dataSet, int viewType) {
        this.dataSet = dataSet;
        this.viewType = viewType;
        // Rebinds every row, since a change of viewType affects all rows rather than particular
        // positions.
        notifyDataSetChanged();
    }
}
