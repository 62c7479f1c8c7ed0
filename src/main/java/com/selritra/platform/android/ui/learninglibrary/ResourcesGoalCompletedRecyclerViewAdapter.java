/*
 * Shows a patient's completed goals in a RecyclerView, grouped under year header rows. UpdateData
 * copies the entries of a new list into the list the adapter already holds and redraws every row.
 * For each position, getItemViewType reads the entry's stored view type, onCreateViewHolder
 * inflates the matching header or goal layout, and onBindViewHolder fills in either the year or
 * the goal's icon, title and date. The ResourcesGoalController supplies the date text and receives
 * the goal DTO when a goal row is tapped. The list starts empty, so nothing shows until UpdateData
 * runs.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.viewmodel.PatientGoalListGroupedItemModel;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.ResourcesGoalController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;

public class ResourcesGoalCompletedRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to look up the title strings for goal rows; row layouts are inflated from the parent's
     * context instead.
     */
    private final Context context;
    private IWDObjectList itemList;
    /**
     * Formats each goal row's date and receives the tapped goal, so it must be set before any row
     * is bound or clicked.
     */
    private ResourcesGoalController goalController;

    private ColorStateList colorStateList;

    /**
     * A header row is chosen only when an entry's own view type equals VIEW_TYPE_HEADER; every
     * other value, such as 0 or 3, gives an ITEM row.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    /**
     * The backing list is created here from the platform factory, so getItemCount is 0 until
     * UpdateData fills it.
     */
    public ResourcesGoalCompletedRecyclerViewAdapter(Context context, ResourcesGoalController resourcesGoalController) {
        this.context = context;
        goalController = resourcesGoalController;
        if (itemList == null) {
            itemList = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .CreateWDObjectList();
        }
        colorStateList = ColorStateList.valueOf(ThemingUtil.GetColor(context));
    }

    /**
     * Hands the goal's DTO to the controller; the DTO is null when the entry had none, and the
     * tapped view is not passed on.
     */
    private void openCompletedItem(PatientGoalDetailDTO completedGoalItem, View view) {
        goalController.OnCompletedItemList(completedGoalItem);
    }

    /**
     * The adapter keeps its own list instance and only replaces its contents. notifyDataSetChanged
     * rebinds all rows because no per-item changes are tracked.
     */
    public void UpdateData(IWDObjectList taskListGroupedItemList) {
        itemList.ClearAndAdd(taskListGroupedItemList);

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return itemList.Count();
    }

    /**
     * Every entry is cast to PatientGoalListGroupedItemModel, so the list must hold only that type
     * or this cast throws.
     */
    @Override
    public int getItemViewType(int position) {
        PatientGoalListGroupedItemModel item = (PatientGoalListGroupedItemModel) itemList.GetItem(position);
        if (item.getViewType() == VIEW_TYPE_HEADER) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Header rows show only the entry's numeric year, turned into text with String.valueOf.
        if (holder instanceof HeaderViewHolder) {
            PatientGoalListGroupedItemModel item = (PatientGoalListGroupedItemModel) itemList.GetItem(position);
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.titleView.setText(String.valueOf(item.getYear()));
        } else if (holder instanceof ItemViewHolder) {
            PatientGoalListGroupedItemModel item = (PatientGoalListGroupedItemModel) itemList.GetItem(position);
            ItemViewHolder taskHolder = (ItemViewHolder) holder;
            PatientGoalDetailDTO completedGoalItem = item.getPatientGoalDetailDTO();
            taskHolder.dateView.setVisibility(View.VISIBLE);
            // The date comes from the controller, which is given the entry's goal DTO even when
            // that DTO is null.
            taskHolder.dateView.setText(goalController.getDateTime(item.getPatientGoalDetailDTO()));
            // Each branch needs both the GoalType code and its own details object to be non-null.
            // If no branch matches, the icon and title stay empty. Types 7 and 8 share
            // MentalWellBeingGoalDetails, and 15 and 16 share BodyCompositionGoalDetails, so only
            // GoalType tells those pairs apart.
            taskHolder.iconView.setImageDrawable(null);
            // Both resets run before the matching chain because holders are recycled. Without
            // them, a row that matches no branch would show the icon and title of whatever goal
            // the holder displayed last.
            taskHolder.titleView.setText(null);
            // With a null DTO the row shows only its date, and a tap still sends null to the
            // controller.
            if (completedGoalItem != null) {
                if (completedGoalItem.GoalType == 4 && completedGoalItem.WeightGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_loose_weight_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_Loose_Weight));

                } else if (completedGoalItem.GoalType == 6 && completedGoalItem.WeightGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.weight_goal_unselected_icon);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_Maintain_Weight));
                } else if (completedGoalItem.GoalType == 2 && completedGoalItem.BgGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_bg_level_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_BG_level));

                } else if (completedGoalItem.GoalType == 5 && completedGoalItem.CaloriesAndMacrosGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_calories_macros_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_Calories_And_Macros));

                } else if (completedGoalItem.GoalType == 3 && completedGoalItem.BpGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_bp_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_BP));

                } else if (completedGoalItem.GoalType == 9 && completedGoalItem.ActivityGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_activity_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Be_More_Active_And_Fit));

                } else if (completedGoalItem.FoodAndDrinksGoalDetails != null
                        && completedGoalItem.GoalType == 10) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_food_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Log_my_food_and_drinks));

                } else if (completedGoalItem.GoalType == 7 && completedGoalItem.MentalWellBeingGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.icon_anxiety);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.manage_anxiety));

                } else if (completedGoalItem.GoalType == 8 && completedGoalItem.MentalWellBeingGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.icon_mood);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.have_a_better_mood));

                } else if (completedGoalItem.GoalType == 12 && completedGoalItem.SleepGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_get_sleep_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.get_better_sleep));

                } else if (completedGoalItem.GoalType == 13 && completedGoalItem.PAPDeviceGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_wear_pap_device_goal_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.Goal_Wear_Pap_Usage_Device));

                } else if (completedGoalItem.GoalType == 11 && completedGoalItem.MealPlanGoalItemDTOList != null) {
                    // Type 11 is checked against a list rather than a details object, so an empty
                    // but non-null list still matches.
                    taskHolder.iconView.setImageResource(R.drawable.try_mealplangoal_unselected_icon);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.try_a_meal_plan));

                }else if (completedGoalItem.GoalType == 15 && completedGoalItem.BodyCompositionGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_measure_waist_circumference_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.goal_type_measure_waist_circumference));

                }else if (completedGoalItem.GoalType == 16 && completedGoalItem.BodyCompositionGoalDetails != null) {
                    taskHolder.iconView.setImageResource(R.drawable.goal_how_pants_fit_icon_unselected);
                    taskHolder.titleView.setText(context.getResources()
                            .getString(R.string.goal_type_how_pants_fit));

                }
            }
            // The listener captures this position's DTO and is replaced on each bind, so a
            // recycled row never reports the goal it showed before.
            taskHolder.itemView.setOnClickListener(view -> {

                openCompletedItem(completedGoalItem, view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.header_resouces, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.resources_active_goal_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Holds the single text view that shows a header row's year.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.header_tv);
        }
    }


    /**
     * Caches the title, date and icon views of a goal row so onBindViewHolder does not search the
     * layout on every bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView dateView;
        ImageView iconView;


        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.global_list_item_title);
            dateView = view.findViewById(R.id.date_item_title);
            iconView = view.findViewById(R.id.global_list_item_imageView);
        }
    }
}
