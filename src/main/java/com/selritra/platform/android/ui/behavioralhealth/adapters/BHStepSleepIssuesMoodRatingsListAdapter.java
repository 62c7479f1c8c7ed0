/*
 * Shows one card of mood and sleep ratings for each entry in a RecyclerView. The adapter keeps a
 * Context, an IWDObjectList and a BHRatingScaleProvider that it creates once in the constructor.
 * onBindViewHolder casts each item to MoodSleepChartDTO and passes it to the holder's bind. bind
 * formats the entry date, turns each rating through the provider into a drawable name that
 * setRatingIcon resolves, writes both ratings as numbers, splits the sleep duration into hours and
 * minutes, and picks a thumbs icon from ActionPlanStatus. UpdateData refills the list in place and
 * forces a full rebind.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHRatingScaleProvider;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.MoodSleepChartDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHStepSleepIssuesMoodRatingsListAdapter extends RecyclerView.Adapter {

    /**
     * This Context is used for inflation, for the package name in icon lookups, and for string and
     * colour resources.
     */
    private final Context mContext;
    private final IWDObjectList mItems;
    /**
     * One provider per adapter is shared by every holder to map a rating value to a drawable name.
     */
    BHRatingScaleProvider mRatingScaleProvider;
    private RecyclerView mRecyclerView;

    public BHStepSleepIssuesMoodRatingsListAdapter(@NonNull Context ctx, IWDObjectList objectList) {
        mContext = ctx;
        mItems = objectList;
        mRatingScaleProvider = new BHRatingScaleProvider();
    }

    static Context getContext(BHStepSleepIssuesMoodRatingsListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * The existing list is refilled, and notifyDataSetChanged makes every visible card rebind from
     * the new contents.
     */
    public void UpdateData(@NonNull IWDObjectList itemsList) {
        mItems.ClearAndAdd(itemsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView shows nothing instead of failing.
        if (mItems != null) {
            return mItems.Count();
        }

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every element to be a MoodSleepChartDTO and every holder to come from
        // onCreateViewHolder; otherwise it throws ClassCastException.
        MoodSleepChartDTO journalEntryDTO = (MoodSleepChartDTO) mItems.GetItem(position);
        ((MoodSleepChartViewHolder) holder).bind(journalEntryDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.bh_actionplan_step10_sleep_issues_rating_card, parent, false);
        return new MoodSleepChartViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * The holder looks up the card's views once, so each bind only sets values and icons on them.
     */
    public class MoodSleepChartViewHolder extends RecyclerView.ViewHolder {
        public View mView;

        public TextView mEntryTime;
        public ImageView mMoodIcon;
        public TextView mMoodRating;
        public ImageView mSleepIcon;
        public TextView mSleepRating;
        private final ImageView mThumbIcon;
        private final TextView mSleepTime;

        public MoodSleepChartDTO moodSleepChartDTO;

        MoodSleepChartViewHolder(View itemView) {
            super(itemView);
            mEntryTime = itemView.findViewById(R.id.bh_action_plan_step_journal_entry_time);
            mMoodIcon = itemView.findViewById(R.id.bh_item_mood_rating_icon);
            mMoodRating = itemView.findViewById(R.id.bh_item_mood_rating_number);
            mSleepIcon = itemView.findViewById(R.id.bh_item_sleep_rating_icon);
            mSleepRating = itemView.findViewById(R.id.bh_item_sleep_rating_number);
            mSleepTime = itemView.findViewById(R.id.bh_item_rating_slept_time);
            mThumbIcon = itemView.findViewById(R.id.bh_item_rating_thumbsupdown_icon);
            mView = itemView.findViewById(R.id.bh_view);
        }

        /**
         * The drawable is looked up by name in this app's package through the platform resource
         * provider. A result of zero counts as no match and shows the very-high mood drawable.
         * Because setImageResource always runs, a recycled card never keeps the previous row's
         * icon.
         */
        private void setRatingIcon(ImageView ratingIconView, String identifier) {
            int resId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                    .GetResourceIdentifier(identifier, "drawable", mContext.getPackageName());

            if (resId == 0) {
                resId = R.drawable.bh_rating_mood_very_high;
            }

            ratingIconView.setImageResource(resId);
        }

        public void bind(MoodSleepChartDTO moodSleepChartDTO) {
            this.moodSleepChartDTO = moodSleepChartDTO;

            // Outside the mental well-being disease type, the text uses the theme's primary colour
            // and the divider view gets a fixed background. Otherwise the layout's colours stay.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mEntryTime.setTextColor(UIUtils.getThemeColorInInt(getContext(BHStepSleepIssuesMoodRatingsListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mMoodRating.setTextColor(UIUtils.getThemeColorInInt(getContext(BHStepSleepIssuesMoodRatingsListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mSleepRating.setTextColor(UIUtils.getThemeColorInInt(getContext(BHStepSleepIssuesMoodRatingsListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mSleepTime.setTextColor(UIUtils.getThemeColorInInt(getContext(BHStepSleepIssuesMoodRatingsListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));

                mView.setBackgroundColor(getContext(BHStepSleepIssuesMoodRatingsListAdapter.this)
                        .getColor(R.color.manatee));

            }

            // The quoted \n puts the short weekday on one line and a two-digit month with an
            // unpadded day on the next, using the device's default locale.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE'\n'MM/d", Locale.getDefault());

            mEntryTime.setText(simpleDateFormat.format(this.moodSleepChartDTO.EntryDate));

            // Mood and sleep go through the same provider mapping and the same resolution, so
            // equal ratings show the same icon.
            setRatingIcon(mMoodIcon, mRatingScaleProvider.getRatingIcon(this.moodSleepChartDTO.MoodRating));
            setRatingIcon(mSleepIcon, mRatingScaleProvider.getRatingIcon(this.moodSleepChartDTO.SleepRating));

            // %d with the default locale writes each integer rating in that locale's digits.
            mMoodRating.setText(String.format(Locale.getDefault(), "%d", this.moodSleepChartDTO.MoodRating));
            mSleepRating.setText(String.format(Locale.getDefault(), "%d", this.moodSleepChartDTO.SleepRating));

            // SleepDuration is treated as minutes. For example, 135 gives 135 / 60 = 2 hours and
            // 135 % 60 = 15 minutes, shown as "2 <hours label>," with "15 <minutes label>" on the
            // next line.
            if (this.moodSleepChartDTO.SleepDuration > 0) {

                mSleepTime.setText(String.format(Locale.getDefault(), "%d " + mContext.getResources().getString(R.string.global_label_HOURS_SHORT) + ",\n%d "
                                + mContext.getResources().getString(R.string.global_label_MINS_SHORT),
                        this.moodSleepChartDTO.SleepDuration / 60, this.moodSleepChartDTO.SleepDuration % 60));
            } else {

                // A zero or negative duration shows fixed zero hours and zero minutes on two
                // lines, without the comma used in the branch above.
                mSleepTime.setText(String.format("0 " + mContext.getResources().getString(R.string.global_label_HOURS_SHORT) + "\n0 "
                        + mContext.getResources().getString(R.string.global_label_MINS_SHORT)));
            }

            // The colour filter with SRC_IN tints the thumbs icon solid charcoal outside the
            // mental well-being type.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mThumbIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.charcoal), android.graphics.PorterDuff.Mode.SRC_IN);
                mThumbIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.charcoal), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            // Only an ActionPlanStatus of exactly 1 shows thumbs up; every other value, including
            // 0, shows thumbs down.
            mThumbIcon.setImageResource((this.moodSleepChartDTO.ActionPlanStatus == 1) ? R.drawable.ic_bh_rating_thumbs_up : R.drawable.ic_rating_thumbs_down);

        }
    }
}
