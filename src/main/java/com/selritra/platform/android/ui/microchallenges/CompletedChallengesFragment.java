/*
 * Shows the user's completed challenges grouped by year as one page. Data comes from a
 * MicroChallengesLiveDataModel scoped to the host activity, so this page shares that instance with
 * anything else in the activity that asks for the same class. Taps go to the
 * MicroChallengeController the application holds under that name. Two live values drive the view:
 * the grouped data, which is handed to the adapter, and a flag that switches between the list and
 * an empty-state message.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.controllers.MicroChallengeController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class CompletedChallengesFragment extends Fragment
{
    private MicroChallengeController    controller;
    private MicroChallengesLiveDataModel liveDataModel;

    private void handleItemClicked(String entryId)
    {
        // Relies on onCreate having found a registered controller under the name
        // "MicroChallengeController".
        this.controller.OnCompletedChallengeItemClicked(entryId);
    }

    private void setupViews(View view)
    {
        RecyclerView recyclerView = view.findViewById(R.id.completed_items_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        CompletedChallengesListAdapter adapter = new CompletedChallengesListAdapter(this.getActivity(), (entryId)->{this.handleItemClicked(entryId);});
        recyclerView.setAdapter(adapter);
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // are added afresh when it is recreated.
        this.liveDataModel.completedChallenges.observe(getViewLifecycleOwner(), (data)->
        {
            adapter.UpdateDataSet(data);
        });

        /* Setup message for when the list is empty */
        View emptyView = view.findViewById(R.id.no_data_view);
        LatoTextView emptyTitleView =  emptyView.findViewById(R.id.xNoDatTitleView);
        LatoTextView emptyDescriptionView =  emptyView.findViewById(R.id.xNoDatDescriptionView);
        emptyTitleView.setText(R.string.no_complete_challenge);
        emptyDescriptionView.setText(R.string.no_challenge_data_description);

        this.liveDataModel.completedEmptyMessageVisible.observe(getViewLifecycleOwner(), (visible)->
        {
            // The list and the empty message are never visible at the same time.
            if (visible)
            {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /* Initialise the view model that holds all the data needed by views */
        this.liveDataModel = new ViewModelProvider(this.getActivity()).get(MicroChallengesLiveDataModel.class);
        // The registered object is cast, so whatever is stored under this name must be a
        // MicroChallengeController.
        this.controller = (MicroChallengeController) DsmApplication.getInstance().getController("MicroChallengeController");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_completed, container, false);
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // By this point the view observers have already ended with the view lifecycle.
        this.liveDataModel = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired only after inflation, so the lookups in setupViews find the inflated
        // layout.
        this.setupViews(view);
    }

}
