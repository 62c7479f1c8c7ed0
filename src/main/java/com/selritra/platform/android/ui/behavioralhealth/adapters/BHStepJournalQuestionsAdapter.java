/*
 * Shows one page's journal questions as cards in a RecyclerView. Each card displays one of seven
 * input sections, chosen by the question's QuestionType. Binding and user edits write each answer
 * into the question DTO and into a shared answers map keyed by QuestionID, then recheck whether
 * the host's save button may be enabled; getPopulatedJournalAnswers later turns that map into
 * answer DTOs. Date, duration and rating inputs open picker activities through the host activity.
 * Their results reach this adapter only when the host passes them to onActivityResult, which
 * relies on the active* fields set when the picker was opened. Nested CheckBoxAdapter and
 * RadioAdapter render the option lists for multi-choice and single-choice questions.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHRatingScaleProvider;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHStepJournalEntryRatingScaleActivity;
import com.selritra.platform.android.ui.customcomponents.LatoEditText;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.elog.DurationPicker;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for populate questions for journal entry
 */
public class BHStepJournalQuestionsAdapter extends RecyclerView.Adapter {
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the three pickers
     * apart by them, despite the RESULT_CODE names.
     */
    private static final int JOURNAL_CALENDAR_PICKER_ACTIVITY_RESULT_CODE = 257;
    private static final int RATING_SCALE_ACTIVITY_RESULT_CODE = 258;
    private static final int DURATION_PICKER_ACTIVITY_RESULT_CODE = 259;

    /**
     * Host used to launch pickers, resolve colors, strings and the input method service, and to
     * enable or disable the save button.
     */
    private final BHCurrentActionPlanActivity activity;
    /**
     * The adapter position indexes straight into this list, so its order is the on-screen order of
     * the cards.
     */
    private final IWDObjectList questions;
    /**
     * QuestionID to answer string. The format depends on type: typed text for 1 and 9, epoch
     * millis for 2, comma-joined option IDs for 3, one option ID for 10, a rating for 5 and 6,
     * total minutes for 7, and "1" or "2" for 8. Values may be null or the "" placeholder.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Picker state. It is set by the click that opens a picker and read back in onActivityResult
     * without null checks, so each result branch depends on its opener having run first in this
     * adapter instance.
     */
    private TextView activeCalendarView;
    private JournalQuestionDTO activeQuestion;
    private JournalQuestionItemViewHolder activeHolder;
    /**
     * Set only while attached. updateSaveButton returns early while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the adapter. It is used only for the delayed save-button check.
     */
    private final Handler handler;



    public BHStepJournalQuestionsAdapter(@NonNull BHCurrentActionPlanActivity activity, IWDObjectList journalPageQuestions) {
        this.activity = activity;
        this.questions = journalPageQuestions;
        this.handler = new Handler();
    }

    /**
     * Linear, case-insensitive scan over the questions. It returns null when no QuestionID
     * matches, and getPopulatedJournalAnswers runs it once per map key.
     */
    private JournalQuestionDTO findQuestionById(String id) {
        for (int i = 0; i < questions.Count(); i++) {
            if (((JournalQuestionDTO) questions.GetItem(i)).QuestionID.equalsIgnoreCase(id))
                return (JournalQuestionDTO) questions.GetItem(i);
        }
        return null;
    }

    /**
     * Records which view and question the result belongs to, then opens DateTimePicker in mode 1.
     * The picker receives the current choice, the device time zone taken from a calendar adapter
     * built on that time, and a window from thirty days ago up to now.
     */
    private void openDatePicker(TextView calendarView, JournalQuestionDTO question) {
        activeCalendarView = calendarView;
        activeQuestion = question;
        Long now = System.currentTimeMillis();
        // The tag holds the Long millis written by bindCalendar or onActivityResult. A null tag
        // means the date is unanswered, so the picker starts at the current time.
        Long selectedTime = calendarView.getTag() != null ? (Long) calendarView.getTag() : now;
        IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(selectedTime.longValue());
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, 0);
        String timeZoneId = calendarAdapter.GetOlsonIdOrGmtOffset();
        int timeZoneOffsetInMins = calendarAdapter.GetTimeZoneOffsetInMins();
        // earliest selectable date is 30 days back
        long lowerLimit = System.currentTimeMillis() - 2592000000L;
        Intent intent = new Intent(activity, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", 1);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", System.currentTimeMillis());
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        activity.startActivityForResult(intent, JOURNAL_CALENDAR_PICKER_ACTIVITY_RESULT_CODE);
    }

    /**
     * Splits total minutes into whole hours and leftover minutes, both as long extras; for example
     * 135 gives hour 2 and minute 15, and 0 gives 0 and 0.
     */
    private void openDurationPicker(long minutes) {
        Intent intent = new Intent(activity, DurationPicker.class);
        intent.putExtra("INTENT_EXTRA_HOUR", minutes / 60L);
        intent.putExtra("INTENT_EXTRA_MINUTE", minutes % 60L);
        activity.startActivityForResult(intent, DURATION_PICKER_ACTIVITY_RESULT_CODE);
    }

    /**
     * The constructor's list is refilled in place. The answers map is cleared, and the new
     * questions fill it again as they are bound.
     */
    public void UpdateData(@NonNull IWDObjectList journalPageQuestions) {
        questions.ClearAndAdd(journalPageQuestions);
        answers.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when the constructor was given a null list; otherwise the count of the list shared
     * with UpdateData.
     */
    @Override
    public int getItemCount() {
        if (questions != null)
            return questions.Count();
        return 0;
    }

    /**
     * Emits one answer per key in the map, including the "" placeholders added in
     * onBindViewHolder except those of date questions, which are skipped, in HashMap order
     * rather than question order. Every key must still match a
     * question through findQuestionById, and each QuestionID must parse as an int.
     */
    public IWDObjectList getPopulatedJournalAnswers(PageDTO selectedPage) {
        // One DTO per map key, each built from the matching question's type and ID.
        IWDObjectList popolatedQuestionAnswerList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (String questionId : answers.keySet()) {
            JournalQuestionDTO question = findQuestionById(questionId);
            // Unanswered date questions are skipped. Other types keep their "" or null answer text
            // and are still emitted.
            if (question.QuestionType == 2 && (answers.get(questionId) == null || answers.get(questionId).isEmpty())) continue;
            JournalQuestionAnswerDTO journalQuestionAnswerDTO = new JournalQuestionAnswerDTO();
            journalQuestionAnswerDTO.QuestionID = Integer.parseInt(question.QuestionID);
            journalQuestionAnswerDTO.AnsweredDateTime = System.currentTimeMillis();
            // Date answers store the picked millis as AnsweredDateTime, parsed back from the
            // string written by bindCalendar or onActivityResult. Every other type keeps the raw
            // string as AnswerText and is stamped with the current time.
            if (question.QuestionType == 2) {
                journalQuestionAnswerDTO.AnsweredDateTime = Long.parseLong(answers.get(questionId));
            } else {
                journalQuestionAnswerDTO.AnswerText = answers.get(questionId);
                journalQuestionAnswerDTO.AnsweredDateTime = System.currentTimeMillis();
            }
            journalQuestionAnswerDTO.QuestionType = question.QuestionType;
            popolatedQuestionAnswerList.AddItem(journalQuestionAnswerDTO);
        }
        return popolatedQuestionAnswerList;
    }

    /**
     * The three request codes are checked in separate if blocks. Any result other than RESULT_OK,
     * or an unknown code, changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == JOURNAL_CALENDAR_PICKER_ACTIVITY_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The date picker returns its choice as a DateTimeAdapter parcelable under this
                // key.
                DateTimeAdapter snoozeIDate = (DateTimeAdapter) data.getParcelableExtra("SelectedDateTimeInPicker");
                Long selectedTimeInMillis = snoozeIDate.GetTimeInMilliseconds();
                Format formatter = new SimpleDateFormat(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("BH_DAY_DATE"), Locale.getDefault());
                // The tag, the DTO, the visible text and the map are all updated. This keeps
                // updateSaveButton (which reads the tag), a later rebind through bindCalendar
                // (which reads AnsweredDateTime) and getPopulatedJournalAnswers (which reads the
                // map) in agreement.
                activeCalendarView.setTag(selectedTimeInMillis);
                activeQuestion.AnsweredDateTime = selectedTimeInMillis;
                activeCalendarView.setText(formatter.format(selectedTimeInMillis));
                answers.put(activeQuestion.QuestionID, selectedTimeInMillis + "");
                updateSaveButton();
            }
        }

        if (requestCode == DURATION_PICKER_ACTIVITY_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The duration picker nests hour and minute in a bundle. They are folded into
                // total minutes, so 2 h 15 min becomes "135", and bindTime then parses that back,
                // redraws the text and writes the map.
                Bundle extras = data.getBundleExtra("INTENT_EXTRA_SELECTED_DURATION");
                int hour = extras.getInt("INTENT_EXTRA_HOUR");
                int minute = extras.getInt("INTENT_EXTRA_MINUTE");
                activeHolder.questionDTO.AnswerText = String.format(Locale.getDefault(), "%d", ((hour) * 60 + minute));
                activeHolder.bindTime(activeHolder.questionDTO);
                updateSaveButton();
            }
        }

        if (requestCode == RATING_SCALE_ACTIVITY_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra reads as rating 0. The map key comes from activeQuestion while
                // the DTO and redraw go through activeHolder; onMoodClick sets both.
                int result = data.getIntExtra("rating", 0);
                answers.put(activeQuestion.QuestionID, result + "");
                activeHolder.questionDTO.AnswerText = result + "";
                activeHolder.bindMood(activeHolder.questionDTO);
                updateSaveButton();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Besides storing the list, schedules one more save-button check 1500 ms later, so the
        // count runs again after the list has had time to lay out its children.
        this.recyclerView = recyclerView;
        handler.postDelayed(this::updateSaveButton, 1500);
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Counts answered cards among the children currently attached to the RecyclerView, not among
     * all questions, so off-screen questions are not checked. Save is enabled only when at least
     * one child is answered and every child is. For example, 3 children with 2 answered gives
     * false, 3 of 3 gives true, and no children gives false. A type matching no branch is never
     * counted, so it keeps save disabled while visible.
     */
    private void updateSaveButton() {
        if (recyclerView == null) return;
        int total = recyclerView.getChildCount();
        int count = 0;
        for (int a = 0; a < total; a++) {
            // The cast holds because onCreateViewHolder creates only
            // JournalQuestionItemViewHolder.
            JournalQuestionItemViewHolder holder = (JournalQuestionItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(a));
            if (holder.questionDTO.QuestionType == 1) {
                // Trimmed length, so an answer made only of spaces does not count.
                if (holder.mAnswer.getText() != null && holder.mAnswer.getText().toString().trim().length() > 0) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 2) {
                if (holder.mCalendarView.getTag() != null) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 3) {
                // checkAdapter is assigned by bindCheckBoxes, which bind runs for every type 3
                // card before this branch can see it.
                if (holder.checkAdapter.isAnyChecked()) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 5 || holder.questionDTO.QuestionType == 6) {
                if (holder.questionDTO.AnswerText != null && holder.questionDTO.AnswerText.length() > 0) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 7) {
                if (holder.questionDTO.AnswerText != null && holder.questionDTO.AnswerText.length() > 0) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 9) {
                // Type 9 shares the text section but counts as answered even when empty.
                count++;
            } else if (holder.questionDTO.QuestionType == 8) {
                // Thumbs questions are judged by the radio buttons' checked state.
                if (holder.thumbsDownRadio.isChecked() || holder.thumbsUpRadio.isChecked()) {
                    count++;
                }
            } else if (holder.questionDTO.QuestionType == 10) {
                if (holder.questionDTO.AnswerText != null && holder.questionDTO.AnswerText.length() > 0) {
                    count++;
                }
            }
        }
        if (count > 0) {
            activity.enableSaveButton(total == count);
        } else {
            activity.enableSaveButton(false);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding runs before the placeholder check, so the type-specific bind methods decide the
        // first stored value.
        final JournalQuestionDTO journalQuestionDTO = (JournalQuestionDTO) questions.GetItem(position);

        final JournalQuestionItemViewHolder journalQuestionItemViewHolder = (JournalQuestionItemViewHolder) holder;
        journalQuestionItemViewHolder.bind(journalQuestionDTO);
        // containsKey is also true for a key mapped to null, so only keys that binding left
        // unwritten get "". These are unanswered dates and unanswered moods.
        if (!answers.containsKey(journalQuestionItemViewHolder.questionDTO.QuestionID)) {
            answers.put(journalQuestionItemViewHolder.questionDTO.QuestionID, "");
        }
        // Only a text question in the first position asks the input method to show the keyboard,
        // using SHOW_FORCED.
        if (position == 0 && journalQuestionDTO.QuestionType == 1) {
            if (journalQuestionItemViewHolder.mAnswer != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(journalQuestionItemViewHolder.mAnswer, InputMethodManager.SHOW_FORCED);
            }
        }
        updateSaveButton();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every question type uses the same card layout and holder. viewType is ignored and bind
        // picks the visible section.
        View sleepView = LayoutInflater.from(activity).inflate(R.layout.bh_actionplan_step_journal_question_card, parent, false);

        return new JournalQuestionItemViewHolder(sleepView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the reference makes later updateSaveButton calls, including the delayed one,
        // return early.
        this.recyclerView = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * One card that holds the views of all seven answer sections. A recycled holder can be rebound
     * to a question of any type, so bind resets the section visibility and the listeners each
     * time.
     */
    public class JournalQuestionItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The question currently bound. The text watcher and the calendar click read this field at
         * event time, not the DTO they were registered for.
         */
        public JournalQuestionDTO questionDTO;
        public LatoTextView mQuestion;
        public LatoEditText mAnswer;
        public TextView mCalendarView;
        public LatoTextView mWordCount;
        public RecyclerView checkBoxView;
        /**
         * Replaced on every type 3 bind. It stays from an earlier bind when the holder now shows
         * another type.
         */
        private CheckBoxAdapter checkAdapter;
        private final RadioButton thumbsUpRadio;
        private final RadioButton thumbsDownRadio;
        private final RecyclerView radioRecycler;
        /**
         * Minutes that seed the duration picker. It is updated only when bindTime parses a
         * non-empty answer.
         */
        private int selectedMinutes = 0;
        public TextView mSelectAllTextView;
        public ImageView mThumbsUpButtonImage;
        public ImageView mThumbsDownButtonImage;

        /**
         * Views are looked up once. The calendar listener is set here rather than in bind because
         * it reads questionDTO when clicked.
         */
        JournalQuestionItemViewHolder(View sleepView) {
            super(sleepView);
            CardView card = (CardView) sleepView.findViewById(R.id.bh_pattern_list_card);
            this.checkBoxView = (RecyclerView) sleepView.findViewById(R.id.bh_action_plan_step_checkbox_entries);
            this.mQuestion = (LatoTextView) sleepView.findViewById(R.id.bh_action_plan_step_journal_question);
            this.mAnswer = (LatoEditText) sleepView.findViewById(R.id.bh_action_plan_step_journal_answer);
            this.mCalendarView = (TextView) sleepView.findViewById(R.id.bh_action_plan_step_journal_calendar);
            this.mWordCount = (LatoTextView) sleepView.findViewById(R.id.bh_action_plan_answer_count);
            this.mCalendarView.setOnClickListener(this::onCalendarClick);
            radioRecycler = (RecyclerView) sleepView.findViewById(R.id.bh_action_plan_step_radio_entries);
            this.thumbsUpRadio = (RadioButton) sleepView.findViewById(R.id.bh_journal_thumbs_up_option);
            this.thumbsDownRadio = (RadioButton) sleepView.findViewById(R.id.bh_journal_thumbs_down_option);
            this.mSelectAllTextView = (TextView) sleepView.findViewById(R.id.bh_journal_select_all_which_apply);
            this.mThumbsUpButtonImage = (ImageView) sleepView.findViewById(R.id.bh_journal_thumbs_up_image);
            this.mThumbsDownButtonImage = (ImageView) sleepView.findViewById(R.id.bh_journal_thumbs_down_image);
            // With accessibility on, the card itself stops taking touch focus and the question,
            // counter and answer take it separately.
            if (AccessibilityHandler.isAccessibilityEnabled(activity)) {
                card.setFocusableInTouchMode(false);
                mQuestion.setFocusableInTouchMode(true);
                mWordCount.setFocusableInTouchMode(true);
                mAnswer.setFocusableInTouchMode(true);
            }

        }

        /**
         * Parses minutes from AnswerText and shows them as hours and minutes; for example "135"
         * shows "2 hrs, 15 min". An empty or null answer leaves the entry text as it was.
         */
        private void bindTime(JournalQuestionDTO journalQuestionDTO) {

            if (journalQuestionDTO.AnswerText != null && journalQuestionDTO.AnswerText.length() > 0) {
                selectedMinutes = Integer.parseInt(journalQuestionDTO.AnswerText);
                ((TextView) itemView.findViewById(R.id.bh_journal_time_entry_text)).setText(String.format(Locale.getDefault(), "%d hrs, %d min", (selectedMinutes / 60), (selectedMinutes % 60)));
            }

            //theme colors for time placeholder and entry text
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                ((TextView) itemView.findViewById(R.id.bh_journal_time_placeholder_text)).setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                ((TextView) itemView.findViewById(R.id.bh_journal_time_entry_text)).setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                ((TextView) itemView.findViewById(R.id.bh_journal_time_entry_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nonbh_right_arrow_icon, 0);
            }

            // Stores AnswerText, which may be null, and reattaches the click that opens the
            // duration picker.
            answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);
            itemView.findViewById(R.id.bh_journal_time_entry_layout).setOnClickListener(this::onTimeClick);
        }

        /**
         * Shows the rating scale title, and the chosen rating's icon and text when one exists. A
         * click opens the rating screen for this question.
         */
        private void bindMood(@NonNull JournalQuestionDTO journalQuestionDTO) {
            BHRatingScaleProvider ratingScaleProvider = new BHRatingScaleProvider();


            TextView mInstructionView = ((TextView) itemView.findViewById(R.id.bh_journal_mood_placeholder_text));
            View moodContainerView = itemView.findViewById(R.id.bh_journal_mood_entry_layout);
            ImageView moodIcon = ((ImageView) itemView.findViewById(R.id.bh_journal_mood_entry_icon));
            TextView moodText = ((TextView) itemView.findViewById(R.id.bh_journal_mood_entry_text));
            // Type 6 uses rating scale type 3; type 5 uses type 1. Both branches below set the
            // title from that scale.
            int moodType = journalQuestionDTO.QuestionType == 6 ? 3 : 1;
            // -1 marks an unanswered mood. The icon, text and answer entry are set only for
            // ratings of 0 or more, and the icon and text are cleared otherwise.
            int rating = (journalQuestionDTO.AnswerText != null && journalQuestionDTO.AnswerText.length() > 0) ? Integer.parseInt(journalQuestionDTO.AnswerText) : -1;

            if (journalQuestionDTO.QuestionType == 6) {
                mInstructionView.setText(ratingScaleProvider.getPageTitle(moodType));
            } else {

                mInstructionView.setText(ratingScaleProvider.getPageTitle(moodType));
            }
            //theme colors for mood title and mood text
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mInstructionView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                moodText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                moodText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nonbh_right_arrow_icon, 0);
            }

            // The lambda captures this question and its scale type for onMoodClick.
            moodContainerView.setOnClickListener(view -> onMoodClick(journalQuestionDTO, moodType, view));
            if (rating >= 0) {
                // The provider gives an icon name that is resolved to a drawable id. An id of 0
                // means no match, and a fixed mood drawable is shown instead.
                int resId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(ratingScaleProvider.getRatingIcon(rating), "drawable", activity.getPackageName());
                moodIcon.setImageResource(resId == 0 ? R.drawable.bh_rating_mood_very_high : resId);
                moodIcon.setVisibility(View.VISIBLE);
                String ratingText = ratingScaleProvider.getRatingText(moodType, rating);
                // The displayed text joins the number and its label, for example rating 4 shows
                // "4, " followed by the scale's text for 4.
                moodText.setText(String.format(Locale.getDefault(), "%d, %s", rating, ratingText));
                answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);

            } else {
                moodIcon.setVisibility(View.GONE);
                moodText.setText("");
            }
        }

        /**
         * A new RadioAdapter is built for each bind from the question's options. Nested scrolling
         * is off, so the inner list scrolls with the outer one.
         */
        private void bindRadioOptions(JournalQuestionDTO journalQuestionDTO) {
            answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);
            radioRecycler.setNestedScrollingEnabled(false);
            RadioAdapter radioAdapter = new RadioAdapter(activity, journalQuestionDTO.AnswerOptionList, journalQuestionDTO);
            radioRecycler.setAdapter(radioAdapter);
        }


        /**
         * A new CheckBoxAdapter replaces the previous one, so isAnyChecked always reflects the
         * question just bound.
         */
        private void bindCheckBoxes(JournalQuestionDTO journalQuestionDTO) {
            answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);
            checkBoxView.setNestedScrollingEnabled(false);
            checkAdapter = new CheckBoxAdapter(activity, journalQuestionDTO.AnswerOptionList, journalQuestionDTO);
            checkBoxView.setAdapter(checkAdapter);
        }

        /**
         * Only timestamps above 0 are shown. Otherwise the tag and text are cleared, and a null
         * tag means the date is unanswered.
         */
        private void bindCalendar(@NonNull JournalQuestionDTO journalQuestionDTO) {
            if (journalQuestionDTO.AnsweredDateTime > 0) {
                IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                Format formatter = new SimpleDateFormat(resourceProvider.GetString("BH_DAY_DATE"), Locale.getDefault());
                mCalendarView.setTag(journalQuestionDTO.AnsweredDateTime);
                mCalendarView.setText(formatter.format(journalQuestionDTO.AnsweredDateTime));
                // Stored as a millis string so getPopulatedJournalAnswers can read it back with
                // Long.parseLong.
                answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnsweredDateTime + "");
            } else {
                mCalendarView.setTag(null);
                mCalendarView.setText("");
            }
        }

        /**
         * Shows the saved text, installs the hint-on-touch handling, seeds the map and adds a
         * watcher that copies edits into the DTO.
         */
        private void bindText(JournalQuestionDTO journalQuestionDTO) {
            mAnswer.setText(journalQuestionDTO.AnswerText);

            // Setting the text here, before this call's watcher is added, still runs watchers
            // added by earlier binds of this holder.
            mAnswer.setOnTouchListener(this::onAnswerTouch);
            answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);
            mAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to the holder's current questionDTO, then updateWordCount refreshes
                    // the counter, the map and the save button.
                    questionDTO.AnswerText = s.toString();
                    updateWordCount();
                }
            });
            // Draws the counter for the text just set, even if no watcher fired.
            updateWordCount();
        }

        /**
         * The hint is hidden while the field has focus and restored when it loses focus.
         */
        private void onFocusChanged(View view, boolean hasFocus) {
            if (mAnswer.hasFocus()) {
                mAnswer.setHint("");
            } else {
                mAnswer.setHint(R.string.start_writing);
            }

        }

        /**
         * On touch, sets the hint for the current focus and installs the focus listener. Returning
         * false leaves the event unconsumed, so the EditText still takes focus and places the
         * cursor.
         */
        private boolean onAnswerTouch(View view, MotionEvent event) {
            if (mAnswer.hasFocus()) {
                mAnswer.setHint("");
            } else {
                mAnswer.setHint(R.string.start_writing);
            }
            mAnswer.setOnFocusChangeListener(this::onFocusChanged);
            return false;
        }

        /**
         * "1" checks thumbs up and "2" checks thumbs down. Null clears both, and any other value
         * leaves the buttons as they were.
         */
        private void bindThumbs(@NonNull final JournalQuestionDTO journalQuestionDTO) {
            if (journalQuestionDTO.AnswerText == null) {
                thumbsDownRadio.setChecked(false);
                thumbsUpRadio.setChecked(false);
            }
            if ("1".equalsIgnoreCase(journalQuestionDTO.AnswerText)) {
                thumbsUpRadio.setChecked(true);
                thumbsDownRadio.setChecked(false);
            }
            if ("2".equalsIgnoreCase(journalQuestionDTO.AnswerText)) {
                thumbsUpRadio.setChecked(false);
                thumbsDownRadio.setChecked(true);
            }

            // Click listeners are rebound each time so they capture the question now shown.
            answers.put(journalQuestionDTO.QuestionID, journalQuestionDTO.AnswerText);
            thumbsDownRadio.setOnClickListener(view -> onThumbsDown(journalQuestionDTO, view));
            thumbsUpRadio.setOnClickListener(view -> onThumbsUp(journalQuestionDTO, view));
        }


        /**
         * Sets both activeQuestion and activeHolder, which the rating branch of onActivityResult
         * needs, then opens the rating screen with the question's scale type.
         */
        private void onMoodClick(JournalQuestionDTO journalQuestionDTO, int moodType, View view) {
            activeQuestion = journalQuestionDTO;
            Intent intent = new Intent(activity, BHStepJournalEntryRatingScaleActivity.class);
            intent.putExtra(BHStepJournalEntryRatingScaleActivity.MOOD_TYPE, moodType);
            activity.startActivityForResult(intent, RATING_SCALE_ACTIVITY_RESULT_CODE);
            activeHolder = JournalQuestionItemViewHolder.this;
        }


        /**
         * Both answers and the DTO get "1" here. updateSaveButton reads type 8 from the radio
         * buttons' checked state.
         */
        private void onThumbsUp(JournalQuestionDTO journalQuestionDTO, View view) {

            // Outside mental well-being mode, the chosen thumb is tinted white and the other
            // charcoal.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mThumbsDownButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.charcoal), PorterDuff.Mode.SRC_IN);
                mThumbsUpButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            }
            thumbsUpRadio.setChecked(true);
            thumbsDownRadio.setChecked(false);
            journalQuestionDTO.AnswerText = "1";
            answers.put(journalQuestionDTO.QuestionID, "1");
            updateSaveButton();
        }

        /**
         * Mirror of onThumbsUp: it checks thumbs down, tints it white and stores "2" in the DTO
         * and the map.
         */
        private void onThumbsDown(JournalQuestionDTO journalQuestionDTO, View view) {
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mThumbsUpButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.charcoal), PorterDuff.Mode.SRC_IN);
                mThumbsDownButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            }
            thumbsUpRadio.setChecked(false);
            thumbsDownRadio.setChecked(true);
            journalQuestionDTO.AnswerText = "2";
            answers.put(journalQuestionDTO.QuestionID, "2");
            updateSaveButton();
        }


        /**
         * Only activeHolder is needed here, because the duration branch reads the question from
         * activeHolder.questionDTO.
         */
        private void onTimeClick(View view) {
            activeHolder = JournalQuestionItemViewHolder.this;
            openDurationPicker(selectedMinutes);
        }

        private void onCalendarClick(View view) {

            // Opens the picker for whichever question is bound at click time.
            openDatePicker(mCalendarView, questionDTO);
        }

        /**
         * Hides the seven listed sections, then shows the one requested.
         */
        private void showLayout(int layout) {
            // All sections are hidden first, because a recycled card may still show the section of
            // the question type it was bound to before.
            itemView.findViewById(R.id.bh_journal_text_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_calendar_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_checkbox_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_mood_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_time_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_thumbsup_type_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.bh_journal_radio_type_layout).setVisibility(View.GONE);
            itemView.findViewById(layout).setVisibility(View.VISIBLE);
        }

        /**
         * Counts trimmed characters, not words; "  hi  " shows "2/280". The 280 appears only in
         * the displayed and spoken text here.
         */
        private void updateWordCount() {
            int count = mAnswer.getText() != null ? mAnswer.getText().toString().trim().length() : 0;

            mWordCount.setText(String.format(Locale.getDefault(), "%d/280", count));
            if (count > 0) {
                // A non-zero count uses the primary color, replaced by theme colors and bold text
                // outside mental well-being mode; zero uses the zero-count color.
                mWordCount.setTextColor(activity.getColor(R.color.bh_colorPrimary));
                //theme colors for answer text and word count
                if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    mAnswer.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                    mWordCount.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.activeTextColor));
                    mWordCount.setTypeface(Typeface.DEFAULT_BOLD);
                }

            } else {
                mWordCount.setTextColor(activity.getColor(R.color.bh_star_journal_question_zero_word_count_color));
            }
            // The map gets the untrimmed text, while the counter and updateSaveButton use the
            // trimmed length.
            answers.put(questionDTO.QuestionID, mAnswer.getText() + "");
            String contentDescription = activity.getString(R.string.ACD_for_char_limit);
            AccessibilityHandler.setAccessibilityTextForTextView(mWordCount, count + " / 280 " + contentDescription);
            updateSaveButton();
        }


        /**
         * Applies theme styling, then shows and fills the section for QuestionType. Types 1 and 9
         * share the text section and 5 and 6 share the mood section. A type matching no case gets
         * only the question text and styling.
         */
        public void bind(JournalQuestionDTO journalPageQuestion) {
            questionDTO = journalPageQuestion;
            mQuestion.setText(questionDTO.Question);
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                thumbsUpRadio.setBackgroundResource(R.drawable.bhstar_sleep_radio_button_selector);
                thumbsDownRadio.setBackgroundResource(R.drawable.bhstar_sleep_radio_button_selector);
            } else {
                thumbsUpRadio.setBackground(ContextCompat.getDrawable(activity, R.drawable.bh_sleepissues_radiobutton_selector));
                thumbsDownRadio.setBackground(ContextCompat.getDrawable(activity, R.drawable.bh_sleepissues_radiobutton_selector));
                mAnswer.SetDrawableTintColorKey("primaryThemeColor");
            }
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mQuestion.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                mAnswer.setTextColor(activity.getColor(R.color.nonbh_star_step_journal_answer_color));
                mSelectAllTextView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                mCalendarView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                mCalendarView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nonbh_mood_rating_calendar_icon, 0, 0, 0);
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(activity, R.drawable.nonbh_editext_cursor_color));
            }
            switch (questionDTO.QuestionType) {
                case 1:
                case 9: {
                    showLayout(R.id.bh_journal_text_type_layout);
                    bindText(journalPageQuestion);
                    break;
                }
                case 2: {
                    showLayout(R.id.bh_journal_calendar_type_layout);
                    bindCalendar(journalPageQuestion);
                    break;
                }
                case 3: {
                    showLayout(R.id.bh_journal_checkbox_type_layout);
                    bindCheckBoxes(journalPageQuestion);
                    break;
                }
                case 10: {
                    showLayout(R.id.bh_journal_radio_type_layout);
                    bindRadioOptions(journalPageQuestion);
                    break;
                }
                case 5:
                case 6: {
                    showLayout(R.id.bh_journal_mood_type_layout);
                    bindMood(journalPageQuestion);
                    break;

                }
                case 7: {
                    showLayout(R.id.bh_journal_time_type_layout);
                    bindTime(journalPageQuestion);
                    break;
                }
                case 8: {
                    // Both thumb images start charcoal here; onThumbsUp and onThumbsDown then tint
                    // the chosen one white.
                    showLayout(R.id.bh_journal_thumbsup_type_layout);
                    //theme colors for thumbs up and thumbs down images
                    if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                        mThumbsDownButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.charcoal), PorterDuff.Mode.SRC_IN);
                        mThumbsUpButtonImage.setColorFilter(ContextCompat.getColor(activity, R.color.charcoal), PorterDuff.Mode.SRC_IN);
                    }
                    bindThumbs(journalPageQuestion);
                    break;

                }
            }
            updateSaveButton();
        }

    }

    /**
     * Lists a question's options as checkboxes. The starting selection comes from AnswerText split
     * on commas, for example "3,7" gives {"3","7"}. Each toggle rebuilds AnswerText and the
     * answers map from checkedStates.
     */
    private class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxViewHolder> {
        public Context context;
        private final IWDObjectList options;
        private final Map<AnswerOptionDTO, Boolean> checkedStates = new HashMap<>();
        private final Set<String> selectedIds = new HashSet<>();
        private final JournalQuestionDTO question;

        public CheckBoxAdapter(Context context, IWDObjectList options, JournalQuestionDTO question) {
            this.options = options;
            this.context = context;
            this.question = question;
            if (question.AnswerText != null && question.AnswerText.length() > 0) {
                selectedIds.addAll(Arrays.asList(question.AnswerText.split(",")));
            }
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.bh_journal_questiontype_checkbox_options, null);
            return new CheckBoxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckBoxViewHolder holder, int position) {
            AnswerOptionDTO option = (AnswerOptionDTO) options.GetItem(position);
            holder.bind(option);
            // The first bind of an option records its starting state from selectedIds. Later binds
            // keep whatever toggles have set.
            if (!checkedStates.containsKey(option)) {
                checkedStates.put(option, selectedIds.contains(option.ID + ""));
            }
        }

        @Override
        public int getItemCount() {
            return options.Count();
        }

        /**
         * Only options bound at least once are in checkedStates, so an option that has never been
         * bound is not seen here.
         */
        public boolean isAnyChecked() {
            for (AnswerOptionDTO key : checkedStates.keySet()) {
                if (checkedStates.get(key)) {
                    return true;
                }
            }
            return false;
        }

        class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            private final CheckBox checkBox;
            private final TextView optionText;

            public CheckBoxViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.bh_journal_checkbox_widget);
                optionText = itemView.findViewById(R.id.bh_journal_checkbox_option_text);
                // Seeds the outer answers map with the question's current text each time a row
                // holder is created.
                answers.put(question.QuestionID, question.AnswerText);
            }

            private void onCheckChanged(AnswerOptionDTO option, CompoundButton buttonView, boolean isChecked) {
                updateSelection(option, isChecked);
            }

            /**
             * Joins the IDs of checked options in HashMap iteration order and drops the trailing
             * comma; checking 3 and 7 gives "3,7" or "7,3". When nothing is checked the answer is
             * "".
             */
            private void updateSelection(AnswerOptionDTO option, boolean isChecked) {
                checkedStates.put(option, isChecked);
                String answers = "";
                for (AnswerOptionDTO answerOptionDTO : checkedStates.keySet()) {
                    if (checkedStates.get(answerOptionDTO)) {
                        answers += (answerOptionDTO.ID + ",");
                    }
                }

                if (answers.length() > 0) {
                    answers = answers.substring(0, answers.length() - 1);
                }
                question.AnswerText = answers;
                BHStepJournalQuestionsAdapter.this.answers.put(question.QuestionID, answers);
                updateSaveButton();
            }

            public void bind(AnswerOptionDTO option) {
                //theme colors for options
                if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    optionText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                    checkBox.setButtonDrawable(R.drawable.nonbh_default_checkbox_selector);
                }
                if (option.Description != null && option.Description.length() > 0) {
                    String descriptionAnswer = String.format("<b>%s</b><br>%s", option.Answer, option.Description);
                    optionText.setText(WebUtils.fromHtml(descriptionAnswer));
                } else {
                    optionText.setText(option.Answer);
                }
                // The checkbox is turned on only for options in the starting selection.
                if (selectedIds.contains(option.ID + "")) {
                    checkBox.setChecked(true);
                }
                optionText.setLabelFor(checkBox.getId());
                // The listener is attached after the initial setChecked, so on a first bind the
                // starting check does not run updateSelection.
                checkBox.setOnCheckedChangeListener((view, isChecked) -> onCheckChanged(option, view, isChecked));
            }
        }
    }

    /**
     * Lists a question's options as radio buttons and keeps a single choice in selectedId, where
     * -1 means none. A saved answer must parse as an int option ID.
     */
    private class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> {
        public Context context;
        private final IWDObjectList options;
        private final Set<RadioViewHolder> holders = new HashSet<>();
        private final JournalQuestionDTO question;
        private int selectedId = -1;

        public RadioAdapter(Context context, IWDObjectList options, JournalQuestionDTO question) {
            this.options = options;
            this.context = context;
            this.question = question;
            if (question.AnswerText != null && question.AnswerText.length() > 0) {
                selectedId = Integer.parseInt(question.AnswerText);
            }
        }

        @NonNull
        @Override
        public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.bh_journal_questiontype_radiobutton_options, null);
            return new RadioViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RadioViewHolder holder, int position) {
            AnswerOptionDTO option = (AnswerOptionDTO) options.GetItem(position);
            holder.bind(option);
        }

        @Override
        public int getItemCount() {
            return options.Count();
        }

        /**
         * holders tracks the rows now on screen so that updateSelection can uncheck the others.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RadioAdapter.RadioViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holders.add(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RadioAdapter.RadioViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holders.remove(holder);
        }


        /**
         * True once an option ID is selected, either from the saved answer or from a click.
         */
        public boolean isAnyChecked() {
            return selectedId != -1;
        }

        class RadioViewHolder extends RecyclerView.ViewHolder {
            private final RadioButton radioButton;
            private final TextView optionText;
            /**
             * Set while updateSelection unchecks other rows, so the listener ignores those
             * changes.
             */
            private boolean updating = false;
            private AnswerOptionDTO option;

            public RadioViewHolder(@NonNull View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.bh_journal_radio_widget);
                optionText = itemView.findViewById(R.id.bh_journal_radio_option_text);

            }

            private void onCheckChanged(AnswerOptionDTO option, CompoundButton buttonView, boolean isChecked) {

                // Only a user's check of this row proceeds; unchecks and changes made during
                // updateSelection return here.
                if (!isChecked || updating) return;
                updateSelection(this, option, isChecked);
            }

            /**
             * Unchecks every other attached row and takes the clicked row's ID as the selection.
             * For example, clicking option 5 while 2 is checked unchecks 2 and stores "5" in the
             * DTO and the map.
             */
            private void updateSelection(RadioViewHolder holder, AnswerOptionDTO option, boolean isChecked) {
                BHStepJournalQuestionsAdapter.this.answers.remove(question);
                selectedId = -1;
                updating = true;
                for (RadioViewHolder hldr : holders) {
                    if (hldr.option.ID == holder.option.ID) {
                        if (isChecked) {
                            selectedId = hldr.option.ID;
                        }
                    } else {
                        hldr.radioButton.setChecked(false);
                    }
                }
                // Re-checks the clicked row while updating is still true, so the listener does not
                // run again.
                holder.radioButton.setChecked(true);
                updating = false;
                if (selectedId != -1) {
                    question.AnswerText = selectedId + "";
                    BHStepJournalQuestionsAdapter.this.answers.put(question.QuestionID, selectedId + "");
                }
                updateSaveButton();
            }

            public void bind(AnswerOptionDTO option) {
                this.option = option;
                //theme colors for option text and radio button
                if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    optionText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                    radioButton.setButtonDrawable(AppCompatResources.getDrawable(activity, R.drawable.nonbh_global_selector_for_radio_button_gray_border_v30));
                }
                if (option.Description != null && option.Description.length() > 0) {
                    String descriptionAnswer = String.format("<b>%s</b><br>%s", option.Answer, option.Description);
                    optionText.setText(WebUtils.fromHtml(descriptionAnswer));
                } else {
                    optionText.setText(option.Answer);
                }
                // Checks the row whose ID matches the saved or last clicked selection.
                if (selectedId == option.ID) {
                    radioButton.setChecked(true);
                }
                // Attached after the initial setChecked, so a first bind does not count as a user
                // selection.
                radioButton.setOnCheckedChangeListener((view, isChecked) -> onCheckChanged(option, view, isChecked));
            }
        }
    }

}
