/*
 * Shows a goal's highlights text in a single description view, using a GoalHighlightsInfoModel and
 * a tab type from the arguments bundle written by the two-argument constructor. onViewCreated
 * hides the separate highlights heading. It renders goalHighlightsContent as HTML when the tab
 * type is 13, and as plain text for any other type.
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
import com.selritra.platform.android.util.WebUtils;

public class CaloriesAndMacrosHighlightsTabFragment extends Fragment {

    /**
     * Both fields are package-private and are reset from the arguments in onViewCreated.
     */
    GoalHighlightsInfoModel goalInfo;
    int tabType;

    // Used by the system when it re-creates the fragment; the fields come back from the arguments.
    public CaloriesAndMacrosHighlightsTabFragment() {
    }

    public CaloriesAndMacrosHighlightsTabFragment(GoalHighlightsInfoModel goalInfo, int tabType) {
        this.goalInfo = goalInfo;
        this.tabType = tabType;
        Bundle args = new Bundle();
        args.putSerializable("goalInfo", goalInfo);
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lose_weight_highlights_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments so a fragment re-created through the no-argument constructor
        // gets the same model and tab type.
        goalInfo = (GoalHighlightsInfoModel) getArguments().getSerializable("goalInfo");
        tabType = getArguments().getInt("tabType");
        TextView subtitle = view.findViewById(R.id.title_layout_description);
        TextView highlightTextView = view.findViewById(R.id.title_layout_highlights);
        highlightTextView.setVisibility(View.GONE);
        subtitle.setText(goalInfo.goalHighlightsContent);
        // Tab type 13 passes the content through WebUtils.fromHtml so its markup is rendered;
        // other types show the raw string.
        if(tabType == 13) {
            subtitle.setText(WebUtils.fromHtml(goalInfo.goalHighlightsContent));
        } else {
            subtitle.setText(goalInfo.goalHighlightsContent);
        }
    }
}
