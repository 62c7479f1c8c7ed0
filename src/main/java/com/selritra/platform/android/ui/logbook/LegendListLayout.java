package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IIntList;
import com.selritra.platform.android.R;

/**
 * Hosts a RecyclerView that lists one legend row per code in the given list.
 */
public class LegendListLayout extends RelativeLayout {

    private final IIntList legendItems;

    public LegendListLayout(Context context, IIntList mIntList) {
        super(context);

        legendItems = mIntList;
        inflateLayout(context);

    }

    private void inflateLayout(Context context)
    {
        //get layout view
        View mView = View.inflate(context, R.layout.legends_list_layout, null);
        // The recycler is moved out of mView and added to this layout directly, before mView
        // itself is added.
        setupRecycler(mView);
        addView(mView);
    }

    //sets up the recycler for the legend list.
    private void setupRecycler(View mView)
    {
        //get the list
        RecyclerView mRecycler = mView.findViewById(R.id.legend_list);
        // The recycler's parent in the layout must be a FrameLayout, or this cast throws.
        ViewGroup parent = (FrameLayout) mRecycler.getParent();

        //remove existing views
        parent.removeAllViews();

        //set layout manager for recycler
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        //get recycler adapter and set it to recycler
        LegendListAdapter legendListAdapter = new LegendListAdapter(getContext());
        mRecycler.setAdapter(legendListAdapter);
        // The recycler was detached from its inflated parent just above, because addView throws if
        // the view still has a parent.
        addView(mRecycler);

        //set visibility of recycler
        mRecycler.setVisibility(View.VISIBLE);
        //update legend items in the data set
        legendListAdapter.UpdateDataSet(legendItems);
    }

}
