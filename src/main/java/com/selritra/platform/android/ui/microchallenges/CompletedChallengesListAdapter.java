/*
 * Lists completed challenges by year. Each row holds a year header and a nested three-column grid
 * of that year's entries. The adapter keeps a dictionary from year to entry list, and a row's
 * position picks its year from the dictionary's key list. A tap on any entry in any nested grid is
 * passed to the single listener given to the constructor.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class CompletedChallengesListAdapter extends RecyclerView.Adapter<CompletedChallengesListAdapter.ChallengeCompletedItemViewHolder>
{
    /* Member variables */
    private final Activity              activity;
    private final ItemClickListener2    listener;
    /**
     * Stays null until UpdateDataSet is called, and until then getItemCount reports no rows.
     */
    private IIntWDObjectListDictionary  historyMap;

    /* Constructor */
    public CompletedChallengesListAdapter(Activity activity, ItemClickListener2 listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChallengeCompletedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.challenges_completed_view, parent, false);
        return new ChallengeCompletedItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ChallengeCompletedItemViewHolder holder, int position)
    {
        // Position indexes the key list, so rows follow the order in which GetKeys returns the
        // years.
        int year = this.historyMap.GetKeys().GetItem(position);
        IWDObjectList items = this.historyMap.GetItem(year);

        holder.yearHeaderView.setText(String.valueOf(year));
        // A new nested adapter and grid layout are created on every bind, replacing whatever the
        // recycled row held.
        ChallengeHistoryItemsListAdapter adapter = new ChallengeHistoryItemsListAdapter(this.activity, (entryId)->{this.listener.onClick(entryId);});


        GridLayoutManager gridLayout = new GridLayoutManager(this.activity,3);

        holder.historyList.setLayoutManager(gridLayout);
        holder.historyList.setAdapter(adapter);
        adapter.UpdateDataSet(items);
    }

    public void UpdateDataSet(IIntWDObjectListDictionary data)
    {
        this.historyMap = data;
        // data must be non-null, since getItemCount reads its Count.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        if (this.historyMap == null)
        {
            return 0;
        }
        // One row per year key.
        return this.historyMap.Count();
    }

    /**
     *
     * Inner interface which facilitates the notification
     * of a click on a completed challenge.
     */
    interface ItemClickListener2
    {
        void onClick(String challengeId);
    }

    /**
     * This static class defines the ChallengeCompletedItemViewHolder for the CompletedChallengesListAdapter list
     *
     */
    public static class ChallengeCompletedItemViewHolder extends RecyclerView.ViewHolder
    {
        LatoTextView yearHeaderView;
        RecyclerView historyList;

        public ChallengeCompletedItemViewHolder(View view)
        {
            super(view);
            this.yearHeaderView = view.findViewById(R.id.year_header_text_view);
            this.historyList =  view.findViewById(R.id.recyclerview_history);
        }
    }
}
