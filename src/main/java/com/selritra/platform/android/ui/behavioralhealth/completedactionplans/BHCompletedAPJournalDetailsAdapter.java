/*
 * Binds review cards for the question-and-answer entries of one completed journal in a
 * RecyclerView. The adapter reads DetailQuestionAnswerDTO items by position from a list it shares
 * with its caller. Each JournalQuestionItemViewHolder shows one of three sections chosen by
 * QuestionType: an editable text answer, a formatted answer date, or a selected action plan card
 * with an image. Colours are themed only when the disease type is not mental well-being. A
 * per-holder TextWatcher marks the holder as edited, which changes how the character counter is
 * coloured on later binds.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.DetailQuestionAnswerDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHCompletedAPJournalDetailsAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * The list passed to the constructor; UpdateData refills this same object through ClearAndAdd
     * rather than replacing the reference.
     */
    private final IWDObjectList items;

    public BHCompletedAPJournalDetailsAdapter(@NonNull Context context, IWDObjectList objList) {
        this.context = context;
        this.items = objList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every item is cast to DetailQuestionAnswerDTO, so the list must hold only that type; any
        // other type fails the cast here.
        DetailQuestionAnswerDTO detailQuestionAnswerDTO = (DetailQuestionAnswerDTO) this.items.GetItem(position);

        // There is only one view type, so every holder made by onCreateViewHolder is a
        // JournalQuestionItemViewHolder.
        JournalQuestionItemViewHolder journalQuestionItemViewHolder = (JournalQuestionItemViewHolder) viewHolder;
        journalQuestionItemViewHolder.bind(detailQuestionAnswerDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
        // passed only so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.bh_completed_actionplan_question_review_card, parent, false);
        return new JournalQuestionItemViewHolder(view);
    }

    public void UpdateData(@NonNull IWDObjectList items) {
        this.items.ClearAndAdd(items);
        // No per-item changes are computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class JournalQuestionItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mQuestion, mAnswer;
        public LatoTextView mWordCount;
        public TextView mCalendarView;
        public View mActionPlanLayout;
        public CardView mParentLayout;
        /**
         * Set to true by the answer watcher on any change in the answer field; bind only reads it,
         * so once set it stays true for this holder across later binds.
         */
        private boolean edited = false;
        private TextWatcher mAnswerWatcher;
        /**
         * Captured at construction so each bind can restore it before possibly switching the
         * counter to bold; without that reset, a recycled holder would keep the bold style from an
         * earlier item.
         */
        private Typeface mWordCountTypeface;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        JournalQuestionItemViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            mQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer = itemView.findViewById(R.id.bh_action_plan_step_journal_answer);
            mWordCount = itemView.findViewById(R.id.bh_action_plan_answer_count);
            mWordCountTypeface = mWordCount.getTypeface();
            mCalendarView = itemView.findViewById(R.id.bh_action_plan_step_journal_calendar);
            mActionPlanLayout = itemView.findViewById(R.id.bh_step_actionplan_selected);
            mParentLayout = itemView.findViewById(R.id.bh_pattern_list_card);
        }

        /**
         * Hides all three type sections and then shows the requested one, so only one of them is
         * visible after the call; layoutId should be one of these three ids.
         */
        private void showTypeLayout(int layoutId) {
            itemView.findViewById(R.id.bh_journal_text_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_calendar_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_step_actionplan_selected).setVisibility(View.GONE);
            itemView.findViewById(layoutId).setVisibility(View.VISIBLE);
        }


        public void bind(DetailQuestionAnswerDTO dto) {

            mQuestion.setText(dto.QuestionText);
            // The old watcher is removed before the answer text is set further down, so the
            // setText in the text-answer case does not fire onTextChanged and mark the holder as
            // edited; the new watcher is attached only at the end of bind.
            if (mAnswerWatcher != null)
                mAnswer.removeTextChangedListener(mAnswerWatcher);
            mAnswer.setEnabled(true);
            // Theme colours, a white card and the cursor drawable are applied only outside mental
            // well-being; in that mode the colours from the layout stay.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mQuestion.setTextColor(
                        UIUtils.getThemeColorInInt(getContext(BHCompletedAPJournalDetailsAdapter.this),
                                "activeTextColor", R.attr.activeTextColor));
                mAnswer.setTextColor(
                        UIUtils.getThemeColorInInt(getContext(BHCompletedAPJournalDetailsAdapter.this),
                                "primaryTextColor", R.attr.primaryTextColor));
                mParentLayout.setCardBackgroundColor(
                        getContext(BHCompletedAPJournalDetailsAdapter.this).getColor(R.color.white));
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(getContext(BHCompletedAPJournalDetailsAdapter.this),
                        R.drawable.nonbh_editext_cursor_color));
            }
            // A null answer is counted as empty.
            {
                final int wordCount = dto.AnswerText == null ? 0 : dto.AnswerText.length();
                mWordCount.setText(String.format(Locale.getDefault(), "%d/280", wordCount));
                // The hint appears only while the answer is empty or null.
                mAnswer.setHint(wordCount > 0 ? "" : "Start Writing");
                mWordCount.setTypeface(mWordCountTypeface);

                // A non-empty answer gets the highlight colour only after the holder was edited;
                // an unedited non-empty answer and an empty one both use the zero-count colour.
                // Outside mental well-being the highlight also makes the counter bold.
                if (wordCount > 0) {
                    if (edited) {
                        if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
                            mWordCount.setTextColor(getContext(BHCompletedAPJournalDetailsAdapter.this)
                                    .getColor(R.color.bh_colorPrimary));
                        else {
                            mWordCount.setTextColor(UIUtils.getThemeColorInInt(getContext(BHCompletedAPJournalDetailsAdapter.this),
                                    "primaryThemeColor", R.attr.activeTextColor));
                            mWordCount.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                    } else
                        mWordCount.setTextColor(getContext(BHCompletedAPJournalDetailsAdapter.this)
                                .getColor(R.color.bh_star_journal_question_zero_word_count_color));
                } else {
                    mWordCount.setTextColor(getContext(BHCompletedAPJournalDetailsAdapter.this)
                            .getColor(R.color.bh_star_journal_question_zero_word_count_color));
                }

                // The spoken text repeats the count with spaces around the slash and adds the
                // character-limit string resource.
                AccessibilityHandler.setAccessibilityTextForTextView(mWordCount, wordCount + " / 280 " + getContext(BHCompletedAPJournalDetailsAdapter.this).getString(R.string.ACD_for_char_limit));
            }
            // 1: text answer, 2: calendar answer, otherwise: selected action plan
            switch (dto.QuestionType) {
                case 1:
                    showTypeLayout(R.id.bh_journal_text_type_layout);
                    mAnswer.setText(dto.AnswerText);
                    break;
                case 2:
                    showTypeLayout(R.id.bh_journal_calendar_type_layout);
                    // The date pattern is read from the platform resource provider under the key
                    // BH_DAY_DATE and applied with the device's default locale; a new formatter is
                    // built on each bind.
                    IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                    String format = resourceProvider.GetString("BH_DAY_DATE");
                    Format formatter = new SimpleDateFormat(format, Locale.getDefault());
                    // AnsweredDateTime goes straight to Format.format, so it must be a type
                    // SimpleDateFormat accepts, such as a Date or a Number of epoch milliseconds.
                    mCalendarView.setText(formatter.format(dto.AnsweredDateTime));
                    if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                        mCalendarView.setTextColor(
                                UIUtils.getThemeColorInInt(getContext(BHCompletedAPJournalDetailsAdapter.this),
                                        "primaryTextColor", R.attr.primaryTextColor));
                        mCalendarView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nonbh_mood_rating_calendar_icon, 0,
                                0, 0);
                    }
                    break;
                default:
                    // Only a non-null SelectedActionPlanDetail switches to the action plan section
                    // and fills it.
                    if (dto.SelectedActionPlanDetail != null) {
                        showTypeLayout(R.id.bh_step_actionplan_selected);
                        TextView title = itemView.findViewById(R.id.bh_pattern_list_name);
                        title.setText(dto.SelectedActionPlanDetail.Title);
                        RelativeLayout cardView = itemView.findViewById(R.id.bh_card);
                        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                            title.setTextColor(UIUtils.getThemeColorInInt(getContext(BHCompletedAPJournalDetailsAdapter.this),
                                    "primaryTextColor", R.attr.primaryTextColor));
                            cardView.setBackgroundColor(
                                    getContext(BHCompletedAPJournalDetailsAdapter.this).getColor(R.color.munsell));
                        }

                        // The image name in the DTO is looked up at run time as a drawable in this
                        // app's package.
                        int patternResourceID = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                                .GetResourceIdentifier(dto.SelectedActionPlanDetail.Image, "drawable",
                                        getContext(BHCompletedAPJournalDetailsAdapter.this).getPackageName());

                        // A zero id is replaced by the default pattern thumbnail.
                        if (patternResourceID == 0)
                            patternResourceID = R.drawable.bh_feeling_blue_pattern_list_thumb;

                        ImageView image = itemView.findViewById(R.id.bh_pattern_list_image);

                        image.setImageResource(patternResourceID);

                    }
            }

            // A fresh watcher is built on each bind and kept in mAnswerWatcher so the next bind
            // can detach it; only onTextChanged does any work.
            mAnswerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    edited = true;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mAnswer.addTextChangedListener(mAnswerWatcher);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return this.items == null ? 0 : this.items.Count();
    }

    /**
     * Static accessor the inner holder uses, through BHCompletedAPJournalDetailsAdapter.this, to
     * reach the adapter's context for colours, strings and resources.
     */
    static Context getContext(BHCompletedAPJournalDetailsAdapter adapter) {
        return adapter.context;
    }
}
