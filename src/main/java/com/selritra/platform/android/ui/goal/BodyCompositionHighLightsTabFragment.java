/*
 * Fills the highlights tab from a GoalHighlightsInfoModel that travels in the fragment arguments
 * under "highlightsInfo". The one-argument constructor puts the model into that bundle. When the
 * system re-creates the fragment through the empty constructor, onViewCreated still finds the same
 * model, because the arguments are kept across re-creation.
 */
package com.selritra.platform.android.ui.goal;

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

/**
 * Highlights tab of the body composition progress: the highlights title, hidden when empty, and
 * the highlights text.
 */
public class BodyCompositionHighLightsTabFragment extends Fragment {
    private GoalHighlightsInfoModel highlightsInfo;

    // Used by the system when it re-creates the fragment; the model comes back from the arguments.
    public BodyCompositionHighLightsTabFragment() {
    }

    public BodyCompositionHighLightsTabFragment(GoalHighlightsInfoModel highlightsInfo) {
        this.highlightsInfo = highlightsInfo;
        Bundle args = new Bundle();
        // Storing the model in the arguments, not only in the field, is what lets it survive
        // re-creation.
        args.putSerializable("highlightsInfo", highlightsInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lose_weight_highlights_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is always re-read from the arguments. A fresh fragment and a re-created one
        // therefore take the same path, even though the field is empty in the re-created case.
        highlightsInfo = (GoalHighlightsInfoModel) getArguments().getSerializable("highlightsInfo");
        TextView titleTextView = view.findViewById(R.id.title_layout_highlights);
        String title = highlightsInfo.goalHighlightsTitle;
        // A null or empty title hides the title view, so no blank line is shown above the text.
        // Both branches set the visibility explicitly.
        if (title == null || title.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
        TextView descriptionTextView = view.findViewById(R.id.title_layout_description);
        descriptionTextView.setText(highlightsInfo.goalHighlightsContent);
    }
}
