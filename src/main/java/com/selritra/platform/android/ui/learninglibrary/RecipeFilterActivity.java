/*
 * Screen where the user picks recipe filters grouped by category. It gets the category list from
 * RecipeListController and hands that same list to RecipeCategoriesListAdapter. As
 * FilterItemListener it changes each DTO's IsExpanded and selectedFilterCount directly, then asks
 * the adapter to redraw the row. Apply and Reset are enabled only while at least one category has
 * a selection. Apply reports to the controller and closes the screen, and Back only logs and
 * closes.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterCategoryLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.util.UIUtils;

public class RecipeFilterActivity extends DsmActivity implements
        RecipeCategoriesListAdapter.FilterItemListener {

    private static final String TAG = "RecipeFilterActivity";
    private RecipeListController controller;
    RecyclerView categoriesList;
    private RecipeCategoriesListAdapter categoriesAdapter;
    /**
     * The same list object the adapter draws from, so edits made here appear after a notify call.
     */
    private IWDObjectList filters;
    private NavigationBar navBar;
    private LatoButton resetButton;
    private LatoButton applyButton;

    /**
     * True when at least one category has selectedFilterCount above 0. Recomputed after each
     * selection change.
     */
    boolean hasSelectedFilter = false;


    /**
     * Runs before the filters are read in onCreate, so the controller exists before initViews.
     */
    private void loadController() {
        controller = (RecipeListController) mDsmApplication.getController("RecipeListController");
        mDsmApplication.registerController("RecipeListController", controller);
    }

    /**
     * Closes without telling the controller, unlike Apply.
     */
    private void onBackClick(View view) {
        AnalyticsUtil.logRecipesFilterBackClick();
        finish();

    }

    private void onApplyClick(View view) {
        controller.OnFilterDoneClick();
        finish();
    }

    /**
     * Both buttons end up disabled whether or not a redraw was needed. The controller's flag
     * decides if expansion is cleared and the list fully redrawn, and the flag is reset afterward.
     */
    private void onResetClick(View view) {
        controller.ResetFilterAndList(filters);
        if (controller.needToNotifyForReset) {
            clearExpansion();
            categoriesAdapter.notifyDataSetChanged();
            controller.needToNotifyForReset = false;
        }
        setButtonsEnabled(false);
    }

    /**
     * Applies the same enabled, selected and clickable state to both buttons, with active colors
     * when true and the inactive color when false.
     */
    void setButtonsEnabled(boolean status) {
        applyButton.setSelected(status);
        applyButton.setEnabled(status);
        applyButton.setClickable(status);

        resetButton.setSelected(status);
        resetButton.setEnabled(status);
        resetButton.setClickable(status);

        if (status) {
            applyButton.setTextColor(getColor(R.color.global_onboarding_button_text_color));
            resetButton.setTextColor(getColor(R.color.primary_theme_color));
        } else {
            applyButton.setTextColor(ContextCompat.getColor(this, R.color.global_inactive_button_text_color));
            resetButton.setTextColor(ContextCompat.getColor(this, R.color.global_inactive_button_text_color));
        }
    }

    void initViews() {
        setContentView(R.layout.activity_recipe_filter);
        categoriesList = findViewById(R.id.categories_list);
        navBar = findViewById(R.id.recipe_filter_nav_bar);
        navBar.mBackButton.setVisibility(View.VISIBLE);
        navBar.mBackButton.setText(R.string.LBL_BACK);
        navBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navBar.mBackButton.setOnClickListener(this::onBackClick);
        navBar.setTitle(getString(R.string.LearningLibrary_recipe_CATEGORIES_TEXT));
        navBar.SetToolBarAndStatusBarColor(this);

        applyButton = findViewById(R.id.apply_healthy_filter);
        resetButton = findViewById(R.id.reset_healthy_filter);

        // Both buttons start disabled until the scan below finds an existing selection.
        applyButton.setSelected(false);
        applyButton.setEnabled(false);
        applyButton.setClickable(false);

        resetButton.setSelected(false);
        resetButton.setEnabled(false);
        resetButton.setClickable(false);

        // Stops at the first category that has a selection. If the list is empty the flag stays
        // false.
        for (int i = 0; i < filters.Count(); i++) {
            hasSelectedFilter = ((RecipeFilterCategoryLookUpDTO) filters.GetItem(i)).selectedFilterCount > 0;
            if (hasSelectedFilter) {
                break;
            }
        }

        setButtonsEnabled(hasSelectedFilter);

        // Passes this activity as the listener, so row taps come back to onExpand and
        // onChildItemClick.
        categoriesAdapter = new RecipeCategoriesListAdapter(filters, controller, this);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.setAdapter(categoriesAdapter);
        applyButton.setOnClickListener(this::onApplyClick);
        resetButton.setOnClickListener(this::onResetClick);

    }

    /**
     * Collapses every category by setting IsExpanded to 0. The caller must redraw afterward.
     */
    void clearExpansion() {
        for (int i = 0; i < filters.Count(); i++) {
            ((RecipeFilterCategoryLookUpDTO) filters.GetItem(i)).IsExpanded = 0;
        }
    }

    @Override
    public void onChildItemClick(int position, boolean isSelected) {

        // Changes the parent category's count by one for each selected or cleared child.
        int selectedFilterCount = ((RecipeFilterCategoryLookUpDTO) filters.GetItem(position)).selectedFilterCount;

        if (isSelected) {
            ((RecipeFilterCategoryLookUpDTO) filters.GetItem(position)).selectedFilterCount = selectedFilterCount + 1;
        } else {
            ((RecipeFilterCategoryLookUpDTO) filters.GetItem(position)).selectedFilterCount = selectedFilterCount - 1;

        }
        // Example: counts [0, 1, 0] and one filter cleared in category 1 gives [0, 0, 0], the loop
        // ends false, and both buttons turn off.
        for (int i = 0; i < filters.Count(); i++) {
            hasSelectedFilter = ((RecipeFilterCategoryLookUpDTO) filters.GetItem(i)).selectedFilterCount > 0;
            if (hasSelectedFilter) {
                break;
            }
        }
        setButtonsEnabled(hasSelectedFilter);

        // Rebinding the row updates its count badge.
        categoriesAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller and filters must be ready before initViews, which reads filters and
        // passes the controller on.
        loadController();
        filters = controller.GetFilter();
        initViews();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onExpand(int parentPos) {
        // Toggles between collapsed (0) and expanded (1). Any other nonzero value is treated as
        // expanded and becomes 0.
        if (((RecipeFilterCategoryLookUpDTO) filters.GetItem(parentPos)).IsExpanded == 0) {
            ((RecipeFilterCategoryLookUpDTO) filters.GetItem(parentPos)).IsExpanded = 1;
        } else {
            ((RecipeFilterCategoryLookUpDTO) filters.GetItem(parentPos)).IsExpanded = 0;
        }
        categoriesAdapter.notifyItemChanged(parentPos);
    }
}
