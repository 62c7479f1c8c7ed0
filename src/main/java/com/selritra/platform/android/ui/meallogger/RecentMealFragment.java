/*
 * Lists recent food items from whichever controller is registered: AddMealController if present,
 * otherwise MealPlanFoodSearchController. A tapped position is sent to OnRecentItemSelect on each
 * controller that exists. updateList stores the new list but changes the views and the adapter
 * only while the fragment is visible. The controllers and the list are set up in onViewCreated and
 * released in onDestroy.
 */
package com.selritra.platform.android.ui.meallogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.AddMealController;
import com.selritra.mobile.diabetes.controllers.MealPlanFoodSearchController;
import com.selritra.platform.android.R;

public class RecentMealFragment extends Fragment {
    private DsmApplication dsmApplication;
    private AddMealController addMealController;
    private MealPlanFoodSearchController mealPlanFoodSearchController;
    private RecyclerView recyclerView;
    private RecentMealFragmentAdapter recentMealAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private IWDObjectList mealList;
    private TextView emptyMessageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_meal, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        loadController();
        initViews(view);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recent_meal_recycler_view);
        emptyMessageView = view.findViewById(R.id.recent_no_meal_message);
        // Declares that adapter changes never change the RecyclerView's own size, which lets it
        // skip relayout of its bounds.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // AddMealController wins when both controllers exist. If neither does, mealList stays null
        // and the empty message is what updateList shows.
        if (addMealController != null) {
            mealList = addMealController.mFoodItemList;
        } else if (mealPlanFoodSearchController != null) {
            mealList = mealPlanFoodSearchController.mFoodItemList;
        }
        recentMealAdapter = new RecentMealFragmentAdapter(getActivity(), mealList, new ListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // Skips -1, which a row reports once it no longer maps to an item.
                if (position > -1) {
                    // The two checks are independent, so when both controllers exist, both receive
                    // the selection.
                    if (addMealController != null) {
                        addMealController.OnRecentItemSelect(position);
                    }
                    if (mealPlanFoodSearchController != null) {
                        mealPlanFoodSearchController.OnRecentItemSelect(position);
                    }
                }
            }

            @Override
            public boolean onListItemLongClick(int position) {
                // Long presses are not consumed and do nothing here.
                return false;
            }

        });
        recyclerView.setAdapter(recentMealAdapter);
        // If the view is not yet attached, isVisible() is false and this call only stores the
        // list; the adapter already holds it from its constructor.
        updateList(mealList);
    }

    private void loadController() {
        addMealController = (AddMealController) dsmApplication.getController("AddMealController");
        mealPlanFoodSearchController = (MealPlanFoodSearchController) dsmApplication.getController("MealPlanFoodSearchController");
    }

    /**
     * The references are cleared in onDestroy rather than onDestroyView; the guard makes a call
     * without setup do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dsmApplication == null) {
            return;
        }
        dsmApplication = null;
        addMealController = null;
        recyclerView = null;
        recentMealAdapter = null;
        layoutManager = null;
        mealList = null;
    }

    /**
     * While the fragment is hidden only the field changes, and a later call made while visible
     * applies it. An empty or null list shows the message and hides the rows.
     */
    public void updateList(IWDObjectList mealList) {
        this.mealList = mealList;
        if (isVisible()) {
            if (this.mealList != null && this.mealList.Count() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyMessageView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyMessageView.setVisibility(View.VISIBLE);
            }
            recentMealAdapter.UpdateDataSet(this.mealList);
        }
    }
}
