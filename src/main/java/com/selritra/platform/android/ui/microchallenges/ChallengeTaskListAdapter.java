/*
 * Binds micro challenge task view models to rows inflated from challenge_task_view in a
 * RecyclerView. The adapter owns a WDObjectList and refills it through updateData, which redraws
 * every row. Each row shows a title, a description, an optional arrow and an icon whose enabled
 * state follows the task status. Rows react to taps only when a listener was given, and then
 * report the tapped task's TaskID.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeTaskViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

/**
 * This class is used to provide an Adapter to the view that shows the list of tasks within a microchallenge.
 *
 */
public class ChallengeTaskListAdapter extends RecyclerView.Adapter<ChallengeTaskListAdapter.ChallengeTaskItemViewHolder>
{
    /* Member variables */
    private final Activity              activity;
    /**
     * Created once in the constructor and refilled in place by updateData.
     */
    private final IWDObjectList         items;
    private final TaskClickListener     listener;

    /* Constructor */
    public ChallengeTaskListAdapter(Activity activity, TaskClickListener listener)
    {
        this.activity = activity;
        this.items    = new WDObjectList();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChallengeTaskItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.challenge_task_view, parent, false);
        return new ChallengeTaskItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ChallengeTaskItemViewHolder holder, int position)
    {
        MicroChallengeTaskViewModel task = (MicroChallengeTaskViewModel) this.items.GetItem(position);
        holder.titleView.setText(task.Title);
        holder.descriptionView.setText(task.Description);
        holder.arrowView.setVisibility(task.showNavigationArrow?View.VISIBLE:View.GONE);
        holder.iconView.setEnabled(task.Status);
        // Clickability is reset on every bind because rows are recycled. With a null listener a
        // row stays unclickable and gets no click handler.
        holder.itemView.setClickable(false);
        if (this.listener != null)
        {
            holder.itemView.setClickable(true);
            // The holder is captured rather than the bound position, so the click reads the row's
            // position at the moment of the tap.
            holder.itemView.setOnClickListener((item)->{this.onItemClicked(holder, item);});
        }

        // The separator is hidden only under the last row. With 3 tasks, position 2 has no
        // separator while positions 0 and 1 show one.
        if ((this.items.Count() - 1) == position)
        {
            holder.separatorView.setVisibility(View.GONE);
        }
        else
        {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

    }

    private void onItemClicked(ChallengeTaskItemViewHolder holder, View view)
    {
       // The position is resolved when tapped, then the listener receives that task's TaskID, not
       // its position.
       int position = holder.getAbsoluteAdapterPosition();
       MicroChallengeTaskViewModel task = (MicroChallengeTaskViewModel) items.GetItem(position);

       this.listener.onChallengeItemCLick(task.TaskID);
    }

    @Override
    public int getItemCount()
    {
        return this.items.Count();
    }

    public void updateData(IWDObjectList tasksList)
    {
        // The given list's items replace any previous tasks in this adapter's own list.
        this.items.ClearAndAdd(tasksList);
        this.notifyDataSetChanged();
    }

    /**
     *
     * Inner interface which facilitates the notification
     * of a click on a task item.
     */
    interface TaskClickListener
    {
        /**
         * Receives the TaskID of the tapped task.
         */
        void onChallengeItemCLick(int challengeId);
    }

    /**
     * This static class defines the TaskItemViewHolder for the ChallengeTaskListAdapter list
     *
     */
    public static class ChallengeTaskItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView  iconView;
        LatoTextView titleView;
        LatoTextView descriptionView;
        View       separatorView;
        ImageView  arrowView;

        public ChallengeTaskItemViewHolder(View view)
        {
            super(view);
            this.iconView = view.findViewById(R.id.icon_challenge);
            this.titleView = view.findViewById(R.id.task_title);
            this.descriptionView = view.findViewById(R.id.task_description);
            this.separatorView = view.findViewById(R.id.separator);
            this.arrowView = view.findViewById(R.id.right_arrow);
        }
    }
}
