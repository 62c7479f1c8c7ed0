/*
 * Feeds a RecyclerView with one header row followed by one row per question, each offering three
 * radio-button answers. Positions are shifted by one: position 0 is the header and position p
 * shows item p - 1, whose index is stored as each button's tag. Binding sets the checked button
 * and highlighted background from the model's selected answer. When the user presses a button, the
 * row holder unchecks the other two, updates the backgrounds and reports the question index and
 * answer index to the context, which must implement UpdateSleepCheckUserSelection. Answer text may
 * start with a bold segment drawn in a cached typeface.
 */
package com.selritra.platform.android.ui.sleepApneaCheckIn;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.sleepApneaCheckIn.SleepApneaCheckInQuestionAnsDataModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.CustomTypefaceSpan;

public class SleepApneaCheckInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Set only by UpdateDataSet; getItemCount reads it without a null check, so data must be set
     * before the RecyclerView first asks for a count.
     */
    private IWDObjectList items;
    private final Context context;


    public SleepApneaCheckInAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the list item position is the header position 0.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }


    /**
     * Rebinds every row without changing the data, so the current model state is redrawn.
     */
    public void ShowErrorMessage() {
        notifyDataSetChanged();
    }

    public void UpdateDataSet(IWDObjectList dataSet) {
        items = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three questions give a count of 4.
        return items.Count() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Strips the markup and applies the typeface to the leading bold segment, so the text must
     * start with "<b>". For "<b>Never</b> or rarely", "</b>" is found at 8, the stripped text is
     * "Never or rarely", and the span runs from 0 to 8 - 3 = 5, covering "Never". A "<br />"
     * becomes a line break.
     */
    private SpannableStringBuilder buildSpannableText(String text){
        SpannableStringBuilder sb;
        int index=String.valueOf(text).indexOf("</b>");
        String s=text.replace("<b>","").replace("</b>","").replace("<br />","\n");
        sb = new SpannableStringBuilder(s);
        Typeface myTypeface = TypefaceCache.get(context.getAssets(), 6);
        // The typeface span covers the bold part at the start: the offset found above, less the
        // removed "<b>".
        sb.setSpan(new CustomTypefaceSpan(myTypeface), 0, index - "<b>".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data to bind.
        if (holder instanceof HeaderViewHolder) {
            //loading header view
            return;
        } else if (holder instanceof ViewHolder) {
            // loading data view
            int currentPosition = position - 1;
            SleepApneaCheckInQuestionAnsDataModel questionAnsDataModel = (SleepApneaCheckInQuestionAnsDataModel)items.GetItem(currentPosition);


            ViewHolder dataViewHolder = (ViewHolder) holder;
            dataViewHolder.questionView.setText(questionAnsDataModel.getQuestionContent().trim());
            // Each question needs at least three answer descriptions; only indexes 0 to 2 are
            // shown.
            dataViewHolder.choiceOneButton.setText(buildSpannableText(questionAnsDataModel.getAnswerDescriptionList().GetItem(0)));
            dataViewHolder.choiceTwoButton.setText(buildSpannableText(questionAnsDataModel.getAnswerDescriptionList().GetItem(1)));
            dataViewHolder.choiceThreeButton.setText(buildSpannableText(questionAnsDataModel.getAnswerDescriptionList().GetItem(2)));

            // The tags carry the item index, which onCheckedChanged reads back to know which
            // question was answered.
            dataViewHolder.choiceOneButton.setTag(currentPosition);
            dataViewHolder.choiceTwoButton.setTag(currentPosition);
            dataViewHolder.choiceThreeButton.setTag(currentPosition);

            // Every branch sets all three buttons and backgrounds, because a recycled holder may
            // still show a previous row's selection.
            if (questionAnsDataModel.isAnswerChecked()) {
                switch (questionAnsDataModel.getSelectedAnswerIndex()) {
                    case 0:
                        dataViewHolder.choiceOneButton.setChecked(true);
                        dataViewHolder.choiceTwoButton.setChecked(false);
                        dataViewHolder.choiceThreeButton.setChecked(false);
                        // Each answer has its own selected background; the other two get the
                        // unselected one.
                        dataViewHolder.choiceOneLayout.setBackgroundResource(R.drawable.checkin_sad_selecter);
                        dataViewHolder.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        break;
                    case 1:
                        dataViewHolder.choiceOneButton.setChecked(false);
                        dataViewHolder.choiceTwoButton.setChecked(true);
                        dataViewHolder.choiceThreeButton.setChecked(false);
                        dataViewHolder.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceTwoLayout.setBackgroundResource(R.drawable.checkin_modrate_selecter);
                        dataViewHolder.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        break;
                    case 2:
                        dataViewHolder.choiceOneButton.setChecked(false);
                        dataViewHolder.choiceTwoButton.setChecked(false);
                        dataViewHolder.choiceThreeButton.setChecked(true);
                        dataViewHolder.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceThreeLayout.setBackgroundResource(R.drawable.checkin_happy_selecter);
                        break;

                    // An out-of-range selected index shows nothing selected, the same as an
                    // unanswered question.
                    default:
                        dataViewHolder.choiceOneButton.setChecked(false);
                        dataViewHolder.choiceTwoButton.setChecked(false);
                        dataViewHolder.choiceThreeButton.setChecked(false);
                        dataViewHolder.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        dataViewHolder.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                        break;

                }

            } else {
                dataViewHolder.choiceOneButton.setChecked(false);
                dataViewHolder.choiceTwoButton.setChecked(false);
                dataViewHolder.choiceThreeButton.setChecked(false);
                dataViewHolder.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                dataViewHolder.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                dataViewHolder.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Position 0 gets the header layout and every other position a question row, matching
        // getItemViewType.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sleep_apnea_checkin_header_layout, viewGroup, false);
            return new HeaderViewHolder(v);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sleep_apnea_check_in_list_row, viewGroup, false);
            return new ViewHolder(context, v);
        } else {
            return null;
        }
    }

    /**
     * Implemented by the hosting activity; each ViewHolder finds it by casting its context.
     */
    public interface UpdateSleepCheckUserSelection {
        void updateUserSelection(int selectedQuestion, int selectedQuestionAnswerIndex);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor to initialise
         *
         * @param v The inflated view object
         */
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        /**
         * Set only when the context implements the interface; notifySelection calls it without a
         * check.
         */
        UpdateSleepCheckUserSelection mUpdateSleepCheckUserSelectionListener;
        LatoTextView questionView;
        CustomRadioButton choiceOneButton;
        CustomRadioButton choiceTwoButton;
        CustomRadioButton choiceThreeButton;
        LinearLayout choiceOneLayout;
        LinearLayout choiceTwoLayout;
        LinearLayout choiceThreeLayout;


        /**
         * Constructor to initialise
         *
         * @param v the inflated view object
         */
        public ViewHolder(Context context, View v) {
            super(v);
            // The context passed in must implement the interface for taps to be reported.
            if (context instanceof SleepApneaCheckInAdapter.UpdateSleepCheckUserSelection) {
                mUpdateSleepCheckUserSelectionListener = (SleepApneaCheckInAdapter.UpdateSleepCheckUserSelection) context;
            }
            questionView = (LatoTextView) v.findViewById(R.id.sleep_check_in_question);
            choiceOneLayout = (LinearLayout) v.findViewById(R.id.choice_one_ll);
            choiceTwoLayout = (LinearLayout) v.findViewById(R.id.choice_two_ll);
            choiceThreeLayout = (LinearLayout) v.findViewById(R.id.choice_three_ll);
            choiceOneButton = (CustomRadioButton) v.findViewById(R.id.choice_one_radio_btn);
            choiceTwoButton = (CustomRadioButton) v.findViewById(R.id.choice_two_radio_btn);
            choiceThreeButton = (CustomRadioButton) v.findViewById(R.id.choice_three_radio_btn);

            // One listener serves all three buttons; onCheckedChanged tells them apart by id.
            choiceOneButton.setOnCheckedChangeListener(this);
            choiceTwoButton.setOnCheckedChangeListener(this);
            choiceThreeButton.setOnCheckedChangeListener(this);


        }

        private void notifySelection(int selectedQuestion, int selectedAnswerIndex) {
            mUpdateSleepCheckUserSelectionListener.updateUserSelection(selectedQuestion, selectedAnswerIndex);
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isPressed filters out changes made in code, such as the setChecked calls in
            // onBindViewHolder and the unchecks below, so only a user tap reports a selection and
            // the unchecks do not report again.
            if (buttonView.isPressed()) {
                if (buttonView.getId() == R.id.choice_one_radio_btn) {
                    // The tag set in onBindViewHolder holds the question's index in items, not the
                    // adapter position.
                    int selectedQuestion = (int) ((RadioButton) buttonView).getTag();
                    // The three buttons are kept mutually exclusive here: the other two are
                    // unchecked and their backgrounds reset before the choice is reported.
                    choiceTwoButton.setChecked(false);
                    choiceThreeButton.setChecked(false);
                    this.choiceOneLayout.setBackgroundResource(R.drawable.checkin_sad_selecter);
                    this.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                    this.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                    notifySelection(selectedQuestion, 0);
                } else if (buttonView.getId() == R.id.choice_two_radio_btn) {
                    int selectedQuestion = (int) ((RadioButton) buttonView).getTag();
                    choiceOneButton.setChecked(false);
                    choiceThreeButton.setChecked(false);
                    this.choiceTwoLayout.setBackgroundResource(R.drawable.checkin_modrate_selecter);
                    this.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                    this.choiceThreeLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                    notifySelection(selectedQuestion, 1);
                } else if (buttonView.getId() == R.id.choice_three_radio_btn) {
                    int selectedQuestion = (int) ((RadioButton) buttonView).getTag();
                    // Same pattern for the third answer; reporting before updating the backgrounds
                    // makes no difference, since the listener does not touch this holder.
                    choiceTwoButton.setChecked(false);
                    choiceOneButton.setChecked(false);
                    notifySelection(selectedQuestion, 2);
                    this.choiceThreeLayout.setBackgroundResource(R.drawable.checkin_happy_selecter);
                    this.choiceOneLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                    this.choiceTwoLayout.setBackgroundResource(R.drawable.sl_apnea_radio_btn_unselect);
                }

            }

        }

    }
}
