/*
 * Lists the user's saved meals from the AddMealController that the application registry returns.
 * In onViewCreated the fragment gets the application instance, looks up the controller by name and
 * builds the adapter over the controller's meal list. A tap forwards its position to
 * OnMealListItemClick, and a long press raises the controller's delete event. updateList swaps the
 * data and shows either the list or the empty message. onDestroyView clears every reference.
 */
package com.selritra.platform.android.ui.meallogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.AddMealController;
import com.selritra.platform.android.R;

public class MyMealsFragment extends Fragment {
    private DsmApplication dsmApplication;
    private AddMealController addMealController;
    private MyMealsAdapter mealsAdapter;
    private IWDObjectList mealList;
    private RecyclerView mealsRecyclerView;
    private TextView emptyMessageView;

    /**
     * Must run after loadController, because the list and the click handlers come from
     * addMealController.
     */
    private void initViews(View view) {
        mealsRecyclerView = view.findViewById(R.id.my_meal_list);
        mealsRecyclerView.setLayoutManager((new LinearLayoutManager(getActivity())));
        emptyMessageView = view.findViewById(R.id.my_meal_no_meal_message);
        if (addMealController != null) {
            // The adapter shares the controller's own list object rather than a copy made here.
            mealList = addMealController.mMealDtoList;
        } else {
            mealList = new WDObjectList();
        }

        mealsAdapter = new MyMealsAdapter(getActivity(), mealList, new ListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                addMealController.OnMealListItemClick(position);
            }

            @Override
            public boolean onListItemLongClick(int position) {
                addMealController.DispatchMealItemDeleteRequiredEvent(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        mealsRecyclerView.setAdapter(mealsAdapter);
    }

    private void loadController() {
        addMealController = (AddMealController) dsmApplication.getController("AddMealController");
    }

    /**
     * If dsmApplication is null, the view was never set up or was already cleared, so a second
     * call does nothing.
     */
    public void OnDestroy() {
        if (dsmApplication == null) {
            return;
        }

        addMealController = null;

        mealsRecyclerView = null;
        mealsAdapter = null;
        mealList = null;
        emptyMessageView = null;

        dsmApplication = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_meal_my_meals_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing on view destruction lets a later onViewCreated rebuild everything for a new
        // view.
        OnDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        loadController();
        initViews(view);
    }

    /**
     * Rebinds the stored reference, so changes the controller made to that same list object become
     * visible.
     */
    public void reloadListView() {
        updateList(mealList);
    }

    /**
     * Valid only between onViewCreated and onDestroyView, since it uses the adapter and views that
     * those methods set and clear.
     */
    public void updateList(IWDObjectList mealList) {
        this.mealList = mealList;
        mealsAdapter.UpdateDataSet(this.mealList);
        // The list is shown by default, and the empty message takes over when the list is null or
        // has no items.
        emptyMessageView.setVisibility(View.GONE);
        mealsRecyclerView.setVisibility(View.VISIBLE);
        if (this.mealList == null || mealList.Count() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
            mealsRecyclerView.setVisibility(View.GONE);
        }
    }
}
