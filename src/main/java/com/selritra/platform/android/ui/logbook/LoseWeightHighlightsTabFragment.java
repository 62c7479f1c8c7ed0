/*
 * Shows one goal highlights tab: an optional title and a content text taken from a serializable
 * model. The model is kept in the fragment arguments, so a fragment re-created by the system can
 * rebuild its text from them in onViewCreated.
 */
package com.selritra.platform.android.ui.logbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;
import com.selritra.platform.android.R;

public class LoseWeightHighlightsTabFragment extends Fragment
{
    /**
     * Package-private, and overwritten from the arguments each time the view is created.
     */
    GoalHighlightsInfoModel infoModel;

    // Used by the system when it re-creates the fragment; the model comes back from the arguments.
    public LoseWeightHighlightsTabFragment()
    {
    }

    public LoseWeightHighlightsTabFragment(GoalHighlightsInfoModel infoModel)
    {
        this.infoModel = infoModel;
        Bundle args = new Bundle();
        args.putSerializable("infoModel", infoModel);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.lose_weight_highlights_tab_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        infoModel = (GoalHighlightsInfoModel) getArguments().getSerializable("infoModel");

        TextView titleTextview = view.findViewById(R.id.title_layout_highlights);
        String highlightsTitle = infoModel.goalHighlightsTitle;
        // A null or empty title hides the title view entirely instead of leaving a blank line. The
        // description is set whatever its value.
        if (highlightsTitle == null || highlightsTitle.equals(""))
        {
            titleTextview.setVisibility(View.GONE);
        }
        else
        {
            titleTextview.setVisibility(View.VISIBLE);
            titleTextview.setText(infoModel.goalHighlightsTitle);
        }

        TextView descriptionTextview = view.findViewById(R.id.title_layout_description);
        descriptionTextview.setText(infoModel.goalHighlightsContent);
    }
}
