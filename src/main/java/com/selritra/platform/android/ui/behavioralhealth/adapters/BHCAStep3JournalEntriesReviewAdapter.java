/*
 * Shows a read-only list of journal question-and-answer entries as cards, one per item in the
 * shared IWDObjectList. onCreateViewHolder inflates the card layout and the holder's constructor
 * looks up its views. onBindViewHolder casts the item at each position and passes it to the
 * holder's bind, which fills the question text and a character counter and picks an answer layout
 * from QuestionType. UpdateData refills the list in place and redraws every card. A nested options
 * adapter shows each option as a bold answer over its description and keeps a checked flag per
 * option.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReviewAllJournalQuestionAnswerDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BHCAStep3JournalEntriesReviewAdapter extends RecyclerView.Adapter
{

    private final Context           context;
    /**
     * UpdateData refills this same object rather than swapping the reference, and every position
     * lookup reads from it.
     */
    private final IWDObjectList items;

    /**
     * Holds the views of one card; as an inner class it uses the adapter's context for theme
     * colors, strings and the accessibility check.
     */
    public class JournalQuestionItemViewHolder extends RecyclerView.ViewHolder  {

        public TextView mQuestion;
        public TextView mAnswer;
        public LatoTextView mWordCount;
        public TextView mCalendarView;
        public RecyclerView checkBoxView;
        private CheckBoxOptionsAdapter checkBoxAdapter;


        JournalQuestionItemViewHolder(View view) {
            super(view);

            CardView mainLayout = view.findViewById(R.id.bh_pattern_list_card);
            mQuestion   = view.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer     = view.findViewById(R.id.bh_action_plan_step_journal_answer);
            mWordCount  = view.findViewById(R.id.bh_action_plan_answer_count);
            mCalendarView = view.findViewById(R.id.bh_action_plan_step_journal_calendar);
            checkBoxView = view.findViewById(R.id.bh_action_plan_step_checkbox_entries);


            // When accessibility is on, the card stops taking touch focus and the question,
            // counter and answer take it instead, so each can be focused on its own rather than as
            // one card.
            if(AccessibilityHandler.isAccessibilityEnabled(context)) {
                mainLayout.setFocusableInTouchMode(false);
                mQuestion.setFocusableInTouchMode(true);
                mWordCount.setFocusableInTouchMode(true);
                mAnswer.setFocusableInTouchMode(true);
            }
        }

        /**
         * Stops the checkbox list from scrolling by itself, so scrolling on checkbox-type cards
         * goes to the outer list.
         */
        private void disableNestedScrolling(ReviewAllJournalQuestionAnswerDTO data) {
            checkBoxView.setNestedScrollingEnabled(false);
        }

        // Hides all answer-type layouts and shows only the given one.
        private void showTypeLayout(int i) {
            itemView.findViewById(R.id.bh_journal_text_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_calendar_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_checkbox_type_layout).setVisibility(View.GONE);
            // The given id must name a view inside itemView; findViewById returns null for any
            // other id, and the call then throws.
            itemView.findViewById(i).setVisibility(View.VISIBLE);
        }

        /**
         * Runs on every bind because holders are reused: colors, counter visibility, hint and the
         * visible answer layout are all set again from the current item.
         */
        public void bind(ReviewAllJournalQuestionAnswerDTO data) {
            // Theme colors and the cursor drawable are applied only when
            // IsDiseaseTypeMentalWellBeing() returns false; otherwise the layout's own colors
            // stay.
            if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){

                mQuestion.setTextColor(UIUtils.getThemeColorInInt(context,"activeTextColor",R.attr.activeTextColor));
                mAnswer.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(context,R.drawable.nonbh_editext_cursor_color));
            }

            mQuestion.setText(data.QuestionText);

            String answer = data.AnswerText;
            // A null answer hides the counter, while an empty string still shows it as 0/280.
            if(answer == null){
                mWordCount.setVisibility(View.GONE);
            }else {
                mWordCount.setVisibility(View.VISIBLE);
                int wordCount = answer.length();
                mWordCount.setText(String.format(Locale.getDefault(),"%d/280",wordCount));
                // A non-zero count first gets the primary color; when
                // IsDiseaseTypeMentalWellBeing() returns false that color is replaced by the theme
                // color and bold type. A zero count gets the zero-count color.
                if(wordCount > 0){
                    mWordCount.setTextColor(context.getColor(R.color.bh_colorPrimary));;
                    if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                        mWordCount.setTextColor(UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.activeTextColor));
                        mWordCount.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                } else {
                    mWordCount.setTextColor(context.getColor(R.color.bh_star_journal_question_zero_word_count_color));;
                }

                // Screen readers get the count with spaces around the slash followed by the
                // localized limit string, e.g. 9 / 280 and then that text.
                AccessibilityHandler.setAccessibilityTextForTextView(mWordCount,wordCount+" / 280 "+context.getString(R.string.ACD_for_char_limit));

            }

            // QuestionType 1 shows the text layout, 2 the date layout and 3 the checkbox list; any
            // other value leaves the layouts as the reused holder last had them.
            if (data.QuestionType == 1) {
                showTypeLayout(R.id.bh_journal_text_type_layout);
                mAnswer.setText(data.AnswerText);
                // Checks the counter's text, not the answer: any non-null answer sets it to at
                // least 0/280, so even an empty answer clears the hint, and Start Writing shows
                // only while the counter text is empty.
                if(mWordCount.getText().length() > 0){
                    mAnswer.setHint("");
                }else{
                    mAnswer.setHint("Start Writing");
                }
            } else if (data.QuestionType == 2) {
                showTypeLayout(R.id.bh_journal_calendar_type_layout);
                final IResourceProvider rp = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                // The date pattern is read from the resource provider under the key BH_DAY_DATE
                // and applied in the device locale.
                Format sdf = new SimpleDateFormat(rp.GetString("BH_DAY_DATE") , Locale.getDefault());
                // The value is boxed as a Long because SimpleDateFormat.format(Object) takes a
                // Number as milliseconds since the epoch.
                mCalendarView.setText(sdf.format(Long.valueOf(data.AnsweredDateTime)));
            } else if (data.QuestionType == 3) {
                showTypeLayout(R.id.bh_journal_checkbox_type_layout);
                disableNestedScrolling(data);
            }

        }

    }

    /**
     * Shows answer options in a nested list and keeps a checked flag per option in checkedOptions.
     */
    private static class CheckBoxOptionsAdapter
            extends RecyclerView.Adapter<CheckBoxOptionsAdapter.CheckBoxOptionViewHolder> {

        private final IWDObjectList items;

        public Context context;
        /**
         * Keyed by the option object; each option gets a false entry the first time its row is
         * bound.
         */
        private final Map<AnswerOptionDTO, Boolean> checkedOptions = new HashMap<>();

        @NonNull
        @Override
        public CheckBoxOptionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Inflated without a parent, so layout_ attributes on the row's root are not applied
            // and RecyclerView gives the row default layout params.
            return new CheckBoxOptionViewHolder(View.inflate(context,R.layout.bh_journal_questiontype_checkbox_options,null));
        }

        public CheckBoxOptionsAdapter(Context context, final IWDObjectList items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.Count();
        }

        @Override
        public void onBindViewHolder(
                @NonNull final CheckBoxOptionViewHolder holder, final int position) {
            final AnswerOptionDTO item = (AnswerOptionDTO) items.GetItem(position);
            holder.bind(item);

            // A row that binds again keeps its existing entry instead of being reset to false.
            if(!checkedOptions.containsKey(item)){
                checkedOptions.put(item, false);
            }
        }

        /**
         * Returns true as soon as one entry is true, and false for an empty map, that is, before
         * any row has been bound.
         */
        public boolean isAnyChecked(){
            for (AnswerOptionDTO key: checkedOptions.keySet()) {
                if(checkedOptions.get(key)){
                    return true;
                }
            }
            return false;
        }

        static class CheckBoxOptionViewHolder extends RecyclerView.ViewHolder {

            private final TextView optionText;

            public CheckBoxOptionViewHolder(@NonNull final View itemView) {
                super(itemView);
                optionText = itemView.findViewById(R.id.bh_journal_checkbox_option_text);
            }

            public void bind(final AnswerOptionDTO item) {

                // Example: Answer Calm and Description Slow breathing give <b>Calm</b><br>Slow
                // breathing, so the answer shows bold with the description on the next line.
                String htmlText = String.format("<b>%s</b><br>%s", item.Answer, item.Description);

                optionText.setText(WebUtils.fromHtml(htmlText));
            }
        }
    }


    public BHCAStep3JournalEntriesReviewAdapter(@NonNull Context context, IWDObjectList objects) {
        this.context = context;
        this.items = objects;
    }

    /**
     * Refills the existing list and redraws every row, because no single changed position is
     * known.
     */
    public void UpdateData(@NonNull IWDObjectList objects){
        items.ClearAndAdd(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The constructor accepts a null list, which counts as zero rows here.
        if(items != null) {
            return items.Count();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every item must be a ReviewAllJournalQuestionAnswerDTO and every holder must come from
        // onCreateViewHolder; any other type throws ClassCastException.
        ReviewAllJournalQuestionAnswerDTO journalQuestionAnswerDTO = (ReviewAllJournalQuestionAnswerDTO) items.GetItem(position);
        JournalQuestionItemViewHolder vh = (JournalQuestionItemViewHolder) holder;
        vh.bind(journalQuestionAnswerDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the card gets layout params from
        // the RecyclerView, which attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.bh_actionplan_step3_journal_review_question_card,parent,false);

        return new JournalQuestionItemViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
