/*
 * Home-screen card with three tappable rows for mood, anxiety and sleep. Each tap logs an
 * analytics entry and then opens BHMoodRatingScaleActivity with a numeric type. The numbers 1, 2
 * and 3 are used both by getMoodTypeText for the analytics label and as the MOOD_TYPE extra, so a
 * row's label and its rating screen match only while both use the same number. Row captions are
 * built once, at construction, from resource-provider strings.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;

public class MentalWellBeingRatingCard extends RelativeLayout {

    /**
     * Kept so the rating screen can be started from an Activity context.
     */
    private final Activity activity;

    public MentalWellBeingRatingCard(Context context) {
        super(context);
        // The card must be created with an Activity; any other Context throws ClassCastException
        // here.
        this.activity = (Activity) context;
        // Inflated with no parent and then attached with addView, so the layout_ attributes on the
        // XML root are not applied.
        View view = View.inflate(context, R.layout.home_mood_anxiety_sleep_card, null);
        initViews(view);
        addView(view);
    }

    private void onMoodClicked(View v) {
        // Example: the mood row logs getMoodTypeText(1), which is "Mood_Rating", passes "Home" as
        // both source arguments, and then opens the rating scale with type 1.
        AnalyticsUtil.logMoodTypEntry("Home", getMoodTypeText(1), "Home");
        launchRatingScale(1);
    }

    private void onAnxietyClicked(View v) {
        AnalyticsUtil.logMoodTypEntry("Home", getMoodTypeText(2), "Home");
        launchRatingScale(2);
    }

    private void onSleepClicked(View v) {
        AnalyticsUtil.logMoodTypEntry("Home", getMoodTypeText(3), "Home");
        launchRatingScale(3);
    }

    private void initViews(View v) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        View layout = v.findViewById(R.id.bh_feelings_home_text);
        // The feelings header in the shared layout is hidden on this card.
        layout.setVisibility(GONE);
        TextView moodTextView = v.findViewById(R.id.bh_home_mood_text_view);
        // The two strings are joined with nothing between them, so any spacing must come from the
        // resource text itself.
        moodTextView.setText(String.format("%s%s", resourceProvider.GetString("rate_your"),resourceProvider.GetString("mood")));
        TextView anxietyTextView = v.findViewById(R.id.bh_home_anxiety_text_view);
        anxietyTextView.setText(String.format("%s%s", resourceProvider.GetString("rate_your"),resourceProvider.GetString("anxiety")));
        TextView sleepTextView = v.findViewById(R.id.bh_home_sleep_text_view);
        sleepTextView.setText(String.format("%s%s", resourceProvider.GetString("rate_your"),resourceProvider.GetString("sleep")));
        // The listeners are set on the whole row layouts, not just on the text views.
        v.findViewById(R.id.bh_rating_mood_layout).setOnClickListener(this::onMoodClicked);
        v.findViewById(R.id.bh_rating_anxiety_layout).setOnClickListener(this::onAnxietyClicked);
        v.findViewById(R.id.bh_rating_sleep_layout).setOnClickListener(this::onSleepClicked);
    }

    private void launchRatingScale(int moodType) {
        // Starting from the stored Activity rather than the view's context means no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent bHMoodRatingIntent = new Intent(activity, BHMoodRatingScaleActivity.class);
        bHMoodRatingIntent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, moodType);
        activity.startActivity(bHMoodRatingIntent);
    }

    /**
     * Every value other than 1, 2 or 3, such as 0 or 4, maps to "Journal".
     */
    public String getMoodTypeText(int entryType) {
        switch (entryType) {
            case 1:
                return "Mood_Rating";
            case 2:
                return "Anxiety_Rating";
            case 3:
                return "Sleep_Rating";
            default:
                return "Journal";
        }
    }

}
