/*
 * Shows one goal's details in a tab: the goal text, its header, and a bullet icon that is filled
 * when the goal is marked complete. The model travels in the fragment arguments as a Serializable
 * under goalDetailsInfo and is read back from there in onViewCreated.
 */
package com.selritra.platform.android.ui.goal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsInfoModel;
import com.selritra.platform.android.R;

public class BodyCompositionDetailsTabFragment extends Fragment {
    private GoalDetailsInfoModel goalDetailsInfo;

    // Used by the system when it re-creates the fragment; the model comes back from the arguments.
    public BodyCompositionDetailsTabFragment() {
    }

    // Constructor to pass data
    public BodyCompositionDetailsTabFragment(GoalDetailsInfoModel goalDetailsInfo) {
        // Also stored in the arguments, since the system re-creates fragments through the
        // no-argument constructor and only the arguments survive.
        this.goalDetailsInfo = goalDetailsInfo;
        Bundle args = new Bundle();
        args.putSerializable("goalDetailsInfo", goalDetailsInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_composition_details_tab_fragmnet, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments rather than the field, so a re-created fragment gets the model
        // too; the arguments must hold it before the view is created.
        goalDetailsInfo = (GoalDetailsInfoModel) getArguments().getSerializable("goalDetailsInfo");

        TextView textView = view.findViewById(R.id.you_will_value);
        textView.setText(goalDetailsInfo.goalDetails);

        TextView youWillText = view.findViewById(R.id.you_will_text);
        youWillText.setText(goalDetailsInfo.goalDetailsHeader);

        ImageView globalListItemImageView = view.findViewById(R.id.global_list_item_imageView);
        if (goalDetailsInfo.toShowGoalCompleteIcon) {
            globalListItemImageView.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            globalListItemImageView.setImageResource(R.drawable.goal_summary_point_drawable);
        }
    }
}
