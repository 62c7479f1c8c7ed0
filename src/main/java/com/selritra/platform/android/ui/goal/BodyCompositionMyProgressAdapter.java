/*
 * Shows one row per check-in in a body composition goal's progress list. The row type is fixed by
 * the goalType read from the constructor's model: 15 gives the waist circumference row, and any
 * other value gives the pants fit row. onBindViewHolder casts the holder and list item and hands
 * them to a binder. The binder sets section visibility from the item's checkStatus code, fills
 * texts, resolves the status icon by name and shows or hides the connector line. Tapping an add
 * icon sends the item to the AddResultListener, and updateDataSet swaps the model and rebinds
 * every row.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalCheckInModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalProgressModel;
import com.selritra.platform.android.R;

public class BodyCompositionMyProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced by updateDataSet. Each bind reads its list size and isGoalCompleted, so a swapped
     * model changes both the rows and whether entry prompts appear.
     */
    private BodyCompositionGoalProgressModel progressModel;
    /**
     * Fetched once in the constructor from the platform factory and used to turn each item's
     * ImageSourceId name into a drawable id.
     */
    IResourceProvider resourceProvider;
    /**
     * Stays null until setAddResultListener is called. Every add-icon handler calls it directly,
     * so it must be set before any row can be tapped.
     */
    private AddResultListener listener;
    /**
     * Final and copied from the first model only, so a model passed to updateDataSet with another
     * goal type still gets rows of the original kind.
     */
    private final int goalType;

    BodyCompositionMyProgressAdapter(Context context, BodyCompositionGoalProgressModel model) {
        this.context = context;
        this.progressModel = model;
        goalType = model.goalType;
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * Binds a row showing body fat and muscle mass results. Each checkStatus branch sets the
     * visibility of the same five sections: both result layouts, the enter prompt group, the
     * spacer and the half-add icon. This keeps a recycled row from carrying sections over from the
     * item it showed before. The date label, click listeners and status icon are set after the
     * branch whatever the status.
     */
    private void bindBodyComposition(int index, BodyCompositionViewHolder holder,
                                     BodyCompositionGoalCheckInModel data) {
        // Status 5 shows no results and no prompt; only the spacer shows, with the date label in
        // the primary colour.
        if (data.checkStatus == 5) {
            holder.muscleMassRecordDetailsLayout.setVisibility(View.GONE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.GONE);
            holder.enterTextIconGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.VISIBLE);
            holder.addHalfResultView.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));

        } else if (data.checkStatus == 7) {
            // Status 7: the enter prompt replaces the results, the date label takes the active
            // colour and the connector line is made visible.
            holder.muscleMassRecordDetailsLayout.setVisibility(View.GONE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.GONE);
            holder.addHalfResultView.setVisibility(View.GONE);
            holder.enterTextIconGroup.setVisibility(View.VISIBLE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));
            holder.lineView.setVisibility(View.VISIBLE);

        } else if (data.checkStatus == 4) {
            // Status 4 fills both result blocks and uses the active colour for the date label. It
            // differs from status 3 only in keeping the half-add icon hidden.
            holder.enterTextIconGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.addHalfResultView.setVisibility(View.GONE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.muscleMassRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.bodyFatTitleView.setText(data.BodyFatPercentageTitle);
            holder.muscleMassTitleView.setText(data.MuscleMassPercentageTitle);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));
            holder.bodyFatValueView.setText(data.BodyFatPercentage);
            holder.bodyFatUnitView.setText(data.BodyFatPercentageUnit);
            holder.bodyFatDateView.setText(data.SelectedBodyFatPercentageDate);
            holder.muscleMassValueView.setText(data.MuscleMassPercentage);
            holder.muscleMassUnitView.setText(data.MuscleMassPercentageUnit);
            holder.muscleMassDateView.setText(data.SelectedMuscleMassPercentageDate);

        } else if (data.checkStatus == 3) {
            // Status 3 fills the same fields as status 4, plus the half-add icon, which lets a
            // further result be entered for this check-in.
            holder.enterTextIconGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.addHalfResultView.setVisibility(View.VISIBLE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.muscleMassRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.bodyFatTitleView.setText(data.BodyFatPercentageTitle);
            holder.muscleMassTitleView.setText(data.MuscleMassPercentageTitle);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));
            holder.bodyFatValueView.setText(data.BodyFatPercentage);
            holder.bodyFatUnitView.setText(data.BodyFatPercentageUnit);
            holder.bodyFatDateView.setText(data.SelectedBodyFatPercentageDate);
            holder.muscleMassValueView.setText(data.MuscleMassPercentage);
            holder.muscleMassUnitView.setText(data.MuscleMassPercentageUnit);
            holder.muscleMassDateView.setText(data.SelectedMuscleMassPercentageDate);

        } else if (data.checkStatus == 6) {
            // Status 6 shows results in the primary colour with the connector line visible, and
            // shows neither the prompt nor the half-add icon.
            holder.enterTextIconGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.addHalfResultView.setVisibility(View.GONE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.muscleMassRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.bodyFatTitleView.setText(data.BodyFatPercentageTitle);
            holder.muscleMassTitleView.setText(data.MuscleMassPercentageTitle);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
            holder.bodyFatValueView.setText(data.BodyFatPercentage);
            holder.bodyFatUnitView.setText(data.BodyFatPercentageUnit);
            holder.bodyFatDateView.setText(data.SelectedBodyFatPercentageDate);
            holder.muscleMassValueView.setText(data.MuscleMassPercentage);
            holder.muscleMassUnitView.setText(data.MuscleMassPercentageUnit);
            holder.muscleMassDateView.setText(data.SelectedMuscleMassPercentageDate);
            holder.lineView.setVisibility(View.VISIBLE);

        } else if (data.checkStatus == 1) {
            // Status 1 means nothing is recorded. The enter prompt shows only while the goal is
            // not completed, and the spacer shows in both cases.
            if (progressModel.isGoalCompleted) {
                holder.enterTextIconGroup.setVisibility(View.GONE);
            } else {
                holder.enterTextIconGroup.setVisibility(View.VISIBLE);
            }
            holder.emptySpaceView.setVisibility(View.VISIBLE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.GONE);
            holder.muscleMassRecordDetailsLayout.setVisibility(View.GONE);
            holder.addHalfResultView.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));

        } else if (data.checkStatus == 2) {
            // Status 2 shows results in the primary colour and offers the half-add icon only while
            // the goal is not completed.
            holder.enterTextIconGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            if (progressModel.isGoalCompleted) {
                holder.addHalfResultView.setVisibility(View.GONE);
            } else {
                holder.addHalfResultView.setVisibility(View.VISIBLE);
            }
            holder.muscleMassRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.bodyFatRecordDetailsLayout.setVisibility(View.VISIBLE);
            holder.bodyFatTitleView.setText(data.BodyFatPercentageTitle);
            holder.muscleMassTitleView.setText(data.MuscleMassPercentageTitle);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
            holder.bodyFatValueView.setText(data.BodyFatPercentage);
            holder.bodyFatUnitView.setText(data.BodyFatPercentageUnit);
            holder.bodyFatDateView.setText(data.SelectedBodyFatPercentageDate);
            holder.muscleMassValueView.setText(data.MuscleMassPercentage);
            holder.muscleMassUnitView.setText(data.MuscleMassPercentageUnit);
            holder.muscleMassDateView.setText(data.SelectedMuscleMassPercentageDate);
        }
        // Listeners are set on every bind so that each captures the current item; a recycled
        // holder would otherwise report the item it was first bound to.
        holder.checkInDateRangeView.setText(data.checkInDateLabel);
        holder.addHalfResultView.setOnClickListener(v -> onHalfAddClick(data, v));
        holder.addResultView.setOnClickListener(v -> onAddClick(data, v));
        // ImageSourceId holds a drawable name, resolved within this app's package at bind time
        // rather than as a compiled R.drawable constant.
        int imageSourceId = resourceProvider.GetResourceIdentifier(data.ImageSourceId, "drawable", context.getPackageName());
        holder.statusIconView.setImageResource(imageSourceId);
        // no connector line after the last check-in
        if (index == progressModel.bodyCompositionDataModelList.Count() - 1) {
            // For a list of five check-ins, Count() - 1 is 4, so only the row at index 4 loses its
            // line here.
            holder.lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the row's item with isWeekFullyDisabled false, the same call onAddClick makes; the
     * tapped view is not read.
     */
    private void onHalfAddClick(BodyCompositionGoalCheckInModel data, View v) {
        listener.onAddIconClick(data, false);
    }

    private void onAddClick(BodyCompositionGoalCheckInModel data, View v) {
        listener.onAddIconClick(data, false);
    }

    /**
     * Flags the week as fully disabled when the tapped row is not the current week. With
     * currentWeekIndex 3, a tap on position 1 sends true and a tap on position 3 sends false. The
     * position is read at tap time, so it follows the holder if rows moved after binding.
     */
    private void onPantsFitClick(BodyCompositionGoalCheckInModel data, PantsFitViewHolder holder, View v) {
        listener.onAddIconClick(data, holder.getAbsoluteAdapterPosition() != data.currentWeekIndex);
    }

    /**
     * Waist rows always send false, whatever their position relative to the current week.
     */
    private void onWaistAddClick(BodyCompositionGoalCheckInModel data, View v) {
        listener.onAddIconClick(data, false);
    }

    /**
     * Binds a pants fit row. Branches for codes 5, 7, 4, 6 and 1 each set the record layout, the
     * enter prompt group and the spacer. Other codes change none of them, so the row keeps what
     * the view last showed. Codes 4 and 6 show the same slider value and description and differ
     * only in the date label colour.
     */
    private void bindPantsFit(int index, PantsFitViewHolder holder, BodyCompositionGoalCheckInModel data) {
        if (data.checkStatus == 5) {
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));

        } else if (data.checkStatus == 7) {
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.enterResultGroup.setVisibility(View.VISIBLE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));

        } else if (data.checkStatus == 4) {
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.recordDetailsLayout.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));
            // The slider number and its description are both text from the item, shown as given.
            holder.sliderNumberView.setText(data.PantsFitLength);
            holder.sliderNumberDescView.setText(data.PantsFitDescription);

        } else if (data.checkStatus == 6) {
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.recordDetailsLayout.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
            holder.sliderNumberView.setText(data.PantsFitLength);
            holder.sliderNumberDescView.setText(data.PantsFitDescription);

        } else if (data.checkStatus == 1) {
            // When the goal is completed, the spacer takes the prompt's place, so no entry is
            // offered for an empty check-in.
            if (progressModel.isGoalCompleted) {
                holder.enterResultGroup.setVisibility(View.GONE);
                holder.emptySpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.enterResultGroup.setVisibility(View.VISIBLE);
                holder.emptySpaceView.setVisibility(View.GONE);
            }
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
        }
        holder.checkInDateRangeView.setText(data.checkInDateLabel);
        // The holder is passed along so the handler can compare its position at tap time with the
        // current week index.
        holder.addResultView.setOnClickListener(v -> onPantsFitClick(data, holder, v));
        int imageSourceId = resourceProvider.GetResourceIdentifier(data.ImageSourceId, "drawable", context.getPackageName());
        holder.statusIconView.setImageResource(imageSourceId);
        // Sets the line both ways, so a recycled holder moved off the last position gets its line
        // back. With four items, index 3 hides it and indexes 0 to 2 show it.
        if (index == progressModel.bodyCompositionDataModelList.Count() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a waist circumference row using the same status scheme as the pants fit binder, with a
     * value, unit and date in place of the slider text. Codes outside 5, 7, 4, 6 and 1 leave
     * section visibility unchanged.
     */
    private void bindWaist(int index, WaistCircumferenceViewHolder holder, BodyCompositionGoalCheckInModel data) {
        if (data.checkStatus == 5) {
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));

        } else if (data.checkStatus == 7) {
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.enterResultGroup.setVisibility(View.VISIBLE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));

        } else if (data.checkStatus == 4) {
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.recordDetailsLayout.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.active_text_color));
            // Date, value and unit come from the item as ready-made strings. Status 6 fills the
            // same three and differs only in colour.
            holder.recordDateView.setText(data.SelectedWaistCircumferenceDate);
            holder.recordValueView.setText(data.WaistCircumference);
            holder.recordUnitView.setText(data.WaistCircumferenceUnit);

        } else if (data.checkStatus == 6) {
            holder.enterResultGroup.setVisibility(View.GONE);
            holder.emptySpaceView.setVisibility(View.GONE);
            holder.recordDetailsLayout.setVisibility(View.VISIBLE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
            holder.recordDateView.setText(data.SelectedWaistCircumferenceDate);
            holder.recordValueView.setText(data.WaistCircumference);
            holder.recordUnitView.setText(data.WaistCircumferenceUnit);

        } else if (data.checkStatus == 1) {
            if (progressModel.isGoalCompleted) {
                holder.enterResultGroup.setVisibility(View.GONE);
                holder.emptySpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.enterResultGroup.setVisibility(View.VISIBLE);
                holder.emptySpaceView.setVisibility(View.GONE);
            }
            holder.recordDetailsLayout.setVisibility(View.GONE);
            holder.checkInDateRangeView.setTextColor(context.getColor(R.color.primary_text_color));
        }
        holder.checkInDateRangeView.setText(data.checkInDateLabel);
        holder.addResultView.setOnClickListener(v -> onWaistAddClick(data, v));
        int imageSourceId = resourceProvider.GetResourceIdentifier(data.ImageSourceId, "drawable", context.getPackageName());
        holder.statusIconView.setImageResource(imageSourceId);
        if (index == progressModel.bodyCompositionDataModelList.Count() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the current model's check-in list.
        return progressModel.bodyCompositionDataModelList.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound for a null model or an empty list, so the holder keeps whatever it
        // showed before.
        if (progressModel != null && progressModel.bodyCompositionDataModelList.Count() > 0) {
            // 15: waist circumference goal, 16: how my pants fit goal
            if (goalType == 15) {
                // The cast matches onCreateViewHolder, which builds a WaistCircumferenceViewHolder
                // exactly when goalType is 15.
                bindWaist(position, (WaistCircumferenceViewHolder) holder, (BodyCompositionGoalCheckInModel) progressModel.bodyCompositionDataModelList.GetItem(position));
            } else if (goalType == 16) {
                // onCreateViewHolder makes a PantsFitViewHolder for every goalType other than 15,
                // but only 16 is bound here. Other values leave the inflated layout as defined.
                bindPantsFit(position, (PantsFitViewHolder) holder, (BodyCompositionGoalCheckInModel) progressModel.bodyCompositionDataModelList.GetItem(position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is not consulted. The layout depends only on goalType, so all rows in one list
        // share a single holder class.
        if (goalType == 15) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_waist_circumference_goal_my_progress_item_view, parent, false);
            return new WaistCircumferenceViewHolder(view);
        }
        // Reached for every goalType other than 15.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_how_my_pants_fit_goal_my_progress_item_view, parent, false);
        return new PantsFitViewHolder(view);
    }

    /**
     * Holds one listener for all rows; a later call replaces the earlier one.
     */
    public void setAddResultListener(AddResultListener addResultListener) {
        this.listener = addResultListener;
    }

    /**
     * Receives the tapped row's item. isWeekFullyDisabled is true only from the pants fit handler,
     * when the tapped row is not the current week.
     */
    interface AddResultListener {
        void onAddIconClick(BodyCompositionGoalCheckInModel data, boolean isWeekFullyDisabled);
    }

    /**
     * notifyDataSetChanged makes the RecyclerView re-read the count and rebind every visible row,
     * since no item-level change is reported.
     */
    public void updateDataSet(BodyCompositionGoalProgressModel progressModel) {
        this.progressModel = progressModel;
        notifyDataSetChanged();
    }

    /**
     * Looks up the body fat and muscle mass row's views once when the holder is created, so each
     * bind only writes to them.
     */
    class BodyCompositionViewHolder extends RecyclerView.ViewHolder {

        private TextView checkInDateRangeView;
        TextView muscleMassTitleView;
        TextView muscleMassValueView;
        TextView muscleMassUnitView;
        TextView muscleMassDateView;
        TextView bodyFatValueView;
        TextView bodyFatUnitView;
        TextView bodyFatDateView;
        TextView bodyFatTitleView;
        ImageView addResultView;
        ImageView addHalfResultView;
        ImageView statusIconView;
        ConstraintLayout bodyFatRecordDetailsLayout;
        ConstraintLayout muscleMassRecordDetailsLayout;
        View lineView;
        Group enterTextIconGroup;
        View emptySpaceView;

        public BodyCompositionViewHolder(@NonNull View itemView) {
            super(itemView);
            checkInDateRangeView = itemView.findViewById(R.id.tvCheckInDateRange);
            muscleMassTitleView = itemView.findViewById(R.id.tvMeasureMuscleMassTitle);
            muscleMassValueView = itemView.findViewById(R.id.tvMuscleMassValue);
            muscleMassUnitView = itemView.findViewById(R.id.tvMuscleMassUnit);
            muscleMassDateView = itemView.findViewById(R.id.tvMuscleMassEntryDate);
            bodyFatValueView = itemView.findViewById(R.id.tvBodyFatValue);
            bodyFatUnitView = itemView.findViewById(R.id.tvBodyFatUnit);
            bodyFatDateView = itemView.findViewById(R.id.tvBodyFatRecordedDate);
            bodyFatTitleView = itemView.findViewById(R.id.tvMeasureBodyFatTitle);
            addResultView = itemView.findViewById(R.id.ivAddResult);
            addHalfResultView = itemView.findViewById(R.id.ivAddHalfResult);
            statusIconView = itemView.findViewById(R.id.ivCheckInStatusIcon);
            bodyFatRecordDetailsLayout = itemView.findViewById(R.id.clBodyFatRecordDetailsLayout);
            muscleMassRecordDetailsLayout = itemView.findViewById(R.id.clMuscleMassRecordDetailsLayout);
            lineView = itemView.findViewById(R.id.lineView);
            enterTextIconGroup = itemView.findViewById(R.id.groupEnterTextIconBFMM);
            emptySpaceView = itemView.findViewById(R.id.emptySpaceView);
        }
    }

    /**
     * Caches the pants fit row's views once per inflation for bindPantsFit.
     */
    class PantsFitViewHolder extends RecyclerView.ViewHolder {
        private final TextView checkInDateRangeView;
        private final TextView sliderNumberView;
        private final TextView sliderNumberDescView;
        private final ImageView addResultView;
        private final ImageView statusIconView;
        private final LinearLayout recordDetailsLayout;
        private final View lineView;
        private final Group enterResultGroup;
        private final View emptySpaceView;

        public PantsFitViewHolder(@NonNull View itemView) {
            super(itemView);
            checkInDateRangeView = itemView.findViewById(R.id.tvCheckInDateRange);
            TextView enterResultView = itemView.findViewById(R.id.tvEnterResult);
            sliderNumberView = itemView.findViewById(R.id.tvSliderNumber);
            sliderNumberDescView = itemView.findViewById(R.id.tvSliderNumberDesc);
            addResultView = itemView.findViewById(R.id.ivAddResult);
            statusIconView = itemView.findViewById(R.id.ivCheckInStatusIcon);
            recordDetailsLayout = itemView.findViewById(R.id.clRecordDetailsLayout);
            lineView = itemView.findViewById(R.id.lineView);
            enterResultGroup = itemView.findViewById(R.id.groupEnterResultTextAndIcon);
            emptySpaceView = itemView.findViewById(R.id.emptySpaceView);
        }
    }

    /**
     * Caches the waist circumference row's views once per inflation for bindWaist.
     */
    class WaistCircumferenceViewHolder extends RecyclerView.ViewHolder {

        private final TextView checkInDateRangeView;
        private final TextView recordValueView;
        private final TextView recordUnitView;
        private final TextView recordDateView;
        private final ImageView addResultView;
        private final ImageView statusIconView;
        private final ConstraintLayout recordDetailsLayout;
        private final View lineView;
        private final Group enterResultGroup;
        private final View emptySpaceView;

        public WaistCircumferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            checkInDateRangeView = itemView.findViewById(R.id.tvCheckInDateRange);
            TextView enterResultView = itemView.findViewById(R.id.tvEnterResult);
            recordValueView = itemView.findViewById(R.id.tvRecordValue);
            recordUnitView = itemView.findViewById(R.id.tvRecordUnit);
            recordDateView = itemView.findViewById(R.id.tvRecordDate);
            addResultView = itemView.findViewById(R.id.ivAddResult);
            statusIconView = itemView.findViewById(R.id.ivCheckInStatusIcon);
            recordDetailsLayout = itemView.findViewById(R.id.clRecordDetailsLayout);
            lineView = itemView.findViewById(R.id.lineView);
            enterResultGroup = itemView.findViewById(R.id.groupEnterResultTextAndIcon);
            emptySpaceView = itemView.findViewById(R.id.emptySpaceView);
        }
    }
}
