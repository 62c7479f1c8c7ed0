/*
 * Shows one goal section's weekly entries as a row of buttons in a RecyclerView, picking the data
 * source from the goal type fixed at construction. For Food, Weight and Exercise alike, the
 * adapter reads an integer key at each position from the matching weekly list on the goal model.
 * It then turns that key into a display label through the model's dictionary for that type, and
 * styles the button by whether the label is letters only. Each button keeps its key as a tag, and
 * a tap passes that key with the goal type back to the data adapter given to the constructor.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;

public class DPPWeeklyGoalSectionListAdapter extends RecyclerView.Adapter
{

    /**
     * Fixed for the life of the adapter; both onBindViewHolder and getItemCount switch on it, so
     * one instance only ever shows one section's list.
     */
    private final DppWeeklyGoalSectionDataModel.GoalType goalType;
    private final DPPWeeklyGoalModel goalModel;
    private final Context context;
    /**
     * Receives taps: the row holder's onClick hands it the tapped key together with this adapter's
     * goal type.
     */
    private final DPPWeeklyGoalDataAdapter dataAdapter;


    public DPPWeeklyGoalSectionListAdapter(DPPWeeklyGoalDataAdapter dataAdapter, Context context, DPPWeeklyGoalModel model, DppWeeklyGoalSectionDataModel.GoalType goalType)
    {
        this.goalModel = model;
        this.context = context;
        this.goalType = goalType;
        this.dataAdapter = dataAdapter;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so layout params declared on the row layout's root are not
        // applied against the RecyclerView.
        View v = View.inflate(context, R.layout.dpp_weekly_goal_row_data_layout, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        final SingleItemRowHolder singleCell = (SingleItemRowHolder) holder;

        switch (goalType)
        {
            case Food:
            {
                // Position i indexes the weekly food list, and the value found there is a key into
                // carbEntryDictionary, not the label itself.
                int key = goalModel.GetWeeklyFoodData().GetItem(i);
                String label = goalModel.carbEntryDictionary.GetItem(key);

                // A label made only of ASCII letters, or an empty one since * allows zero
                // characters, gets the unfilled look with charcoal text; any digit, space or other
                // symbol selects the filled circle with white text. For example "Mon" stays
                // unfilled, while "3" or "Mon 1" shows as selected.
                if (label.matches("^[a-zA-Z]*$"))
                {
                    singleCell.getWeekDayButton().setBackgroundResource(R.drawable.ic_wkly_challenge_unfilled);
                    singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.charcoal));
                }
                else
                {
                    singleCell.getWeekDayButton().setBackgroundResource(R.drawable.goal_selected_circle);
                    singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.white));
                }
                singleCell.getWeekDayButton().setText(label);
                // The key, not the label, is stored as the tag; onClick casts it back to Integer,
                // so it must stay a boxed int.
                singleCell.getWeekDayButton().setTag(key);
                break;
            }
            case Weight:
            {
                // Same steps as Food, but reading the weekly weight list and
                // weightEntryDictionary.
                int key = goalModel.GetWeeklyWeightData().GetItem(i);
                String label = goalModel.weightEntryDictionary.GetItem(key);

                if (label.matches("^[a-zA-Z]*$"))
                {
                    singleCell.getWeekDayButton().setBackgroundResource(R.drawable.ic_wkly_challenge_unfilled);
                    singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.charcoal));
                }
                else
                {
                    singleCell.getWeekDayButton().setBackgroundResource(R.drawable.goal_selected_circle);
                    singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.white));
                }
                singleCell.getWeekDayButton().setText(label);
                singleCell.getWeekDayButton().setTag(key);
                break;
            }

            case Exercise:
            {
                {
                    // Same steps again, with the weekly exercise list and
                    // exerciseEntriesDictionary.
                    int key = goalModel.GetWeeklyExerciseData().GetItem(i);
                    String label = goalModel.exerciseEntriesDictionary.GetItem(key);

                    if (label.matches("^[a-zA-Z]*$"))
                    {
                        singleCell.getWeekDayButton().setBackgroundResource(R.drawable.ic_wkly_challenge_unfilled);
                        singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.charcoal));
                    }
                    else
                    {
                        singleCell.getWeekDayButton().setBackgroundResource(R.drawable.goal_selected_circle);
                        singleCell.getWeekDayButton().setTextColor(context.getColor(R.color.white));
                    }
                    singleCell.getWeekDayButton().setText(label);
                    singleCell.getWeekDayButton().setTag(key);
                    break;
                }

            }
        }

    }


    @Override
    public int getItemCount()
    {
        int count = 0;

        // Each case returns the size of the same weekly list that onBindViewHolder indexes, so
        // every bound position exists in that list.
        switch (goalType)
        {
            case Food:
                count = goalModel.GetWeeklyFoodData().Count();

                break;
            case Weight:

                count = goalModel.GetWeeklyWeightData().Count();
                break;
            case Exercise:

                count = goalModel.GetWeeklyExerciseData().Count();
                break;
        }


        return (goalModel != null ? count : 0);

    }


    /**
     * Non-static so that onClick can reach the outer adapter's dataAdapter and goalType.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final LatoButton weekDayButton;

        public SingleItemRowHolder(View view)
        {
            super(view);

            this.weekDayButton = view.findViewById(R.id.week_day_button);
            // The holder is its own listener and is made once per inflated row, so the listener is
            // set once and kept as the row is rebound.
            this.weekDayButton.setOnClickListener(this);
        }


        public LatoButton getWeekDayButton()
        {
            return weekDayButton;
        }


        @Override
        public void onClick(View view)
        {
            view.getTag();
            // Reads the tag written at the most recent bind, so a recycled row reports the key of
            // the entry it now shows.
            dataAdapter.setClickListener((Integer) view.getTag(), goalType);
        }
    }
}
