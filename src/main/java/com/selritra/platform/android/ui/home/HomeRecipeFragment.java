/*
 * Builds the recipe card and a ViewPager2 of recipe pages, then creates and registers a
 * HomeTaskRecipeController, which fills the card through the setters. Swiping reports the new page
 * to the presenter through OnRecipeScrolledTo. Tapping a page sets a flag and asks the presenter
 * to open the recipe. When the window becomes visible again with that flag set, the presenter
 * refreshes the viewed status. OnDestroy removes the registration and destroys the presenter.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeTaskRecipeController;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.views.IHomeTaskRecipeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;

import java.util.Random;

/**
 * RelativeLayout card that serves as the view for HomeTaskRecipeController: a carousel of recipes
 * for the current meal with the shown recipe's name and values.
 */
public class HomeRecipeFragment extends android.widget.RelativeLayout implements IHomeTaskRecipeView {

    /**
     * Source of the navigation bar handed to the presenter through GetNavigationBar.
     */
    private final HomeTaskListAdapter.ClickListener clickListener;
    private final Random random = new Random();
    private Activity activity;
    private DsmApplication app;
    private HomeTaskRecipeController controller;
    private TextView titleText;
    private TextView recipeNameText;
    private TextView carbsText;
    private TextView caloriesText;
    private ViewPager2 recipePager;
    /**
     * Recipes shown by the pager; null until SetRecipeList, and the adapter reports zero pages
     * while it is null.
     */
    private IWDObjectList recipeList;
    /**
     * Set by a page tap and cleared the next time the window becomes visible, so the refresh runs
     * once per opened recipe.
     */
    private boolean isRecipeOpened;

    public HomeRecipeFragment(Context context, HomeTaskListAdapter.ClickListener clickListener) {
        super(context);
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.clickListener = clickListener;
        this.app = DsmApplication.getInstance();
        View view = View.inflate(this.activity, R.layout.home_task_recipe_view, null);
        bindViews(view);
        addView(view);
        // The controller comes last, since its constructor and OnViewLoaded call back into the
        // setters below.
        this.controller = new HomeTaskRecipeController(this);
        // Registered under TAG so other code can reach this presenter through the application;
        // OnDestroy removes the same key.
        this.app.registerController(HomeTaskRecipeController.TAG, this.controller);
        this.controller.OnViewLoaded();
    }

    private void bindViews(View itemView) {
        this.titleText = itemView.findViewById(R.id.home_task_recipe_title);
        this.recipeNameText = itemView.findViewById(R.id.home_task_recipe_name);
        this.carbsText = itemView.findViewById(R.id.home_task_recipe_carbs);
        this.caloriesText = itemView.findViewById(R.id.home_task_recipe_calories);
        this.recipePager = itemView.findViewById(R.id.home_task_recipe_viewpager);
        // The adapter reads recipeList directly, so it can be attached before any list exists.
        this.recipePager.setAdapter(new RecipePageAdapter());
        this.recipePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page-change callbacks can arrive while controller is not yet assigned or is
                // already cleared by OnDestroy, so the null check skips them.
                if (controller != null) {
                    controller.OnRecipeScrolledTo(position);
                }
            }
        });
    }

    private void onRecipeClick(View view) {
        // The flag is set before the presenter opens the recipe, so the visibility change on
        // return finds it set.
        this.isRecipeOpened = true;
        this.controller.OnRecipeItemClick();
    }

    /**
     * Back from the recipe screen, the shown recipe's NEW or VIEWED label is refreshed.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && this.isRecipeOpened && this.controller != null) {
            this.isRecipeOpened = false;
            this.controller.GetRecipeItemViewdStatus();
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return this.clickListener.GetNavigationBar();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void OnDestroy() {
        // Registration is removed before the presenter is destroyed, so the registry does not hand
        // out a torn-down presenter.
        this.app.removeController(HomeTaskRecipeController.TAG);
        if (this.controller != null) {
            this.controller.OnDestroy();
        }
        this.controller = null;
        this.app = null;
        this.activity = null;
        this.recipeList = null;
    }

    @Override
    public int GenerateRandomNumber(int min, int max) {
        // Both bounds are included.
        return min + this.random.nextInt(max - min + 1);
    }

    @Override
    public void SetCalories(String calories) {
        this.caloriesText.setText(calories);
    }

    @Override
    public void SetCarbs(String carbs) {
        this.carbsText.setText(carbs);
    }

    @Override
    public void SetRecipeList(IWDObjectList recipeList) {
        this.recipeList = recipeList;
        // The list is held by reference, and every page is rebound from it.
        this.recipePager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void SetRecipeName(String recipeName) {
        this.recipeNameText.setText(recipeName);
    }

    @Override
    public void SetTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * One page per recipe: its title and its NEW or VIEWED label.
     */
    private class RecipePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView page = new TextView(parent.getContext());
            // ViewPager2 requires pages that fill it, hence MATCH_PARENT in both directions.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The click passes no position; the presenter knows the shown recipe only from the
            // OnRecipeScrolledTo reports.
            page.setOnClickListener(HomeRecipeFragment.this::onRecipeClick);
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The list is expected to hold RecipeDTO items; any other type fails this cast.
            RecipeDTO recipe = (RecipeDTO) recipeList.GetItem(position);
            // The description goes on a second line only when it has text. For example, Title "Oat
            // bowl" with Description "NEW" shows "Oat bowl\nNEW", and a null or empty description
            // shows "Oat bowl".
            String label = recipe.Description == null || recipe.Description.isEmpty() ? "" : "\n" + recipe.Description;
            ((TextView) holder.itemView).setText(recipe.Title + label);
        }

        @Override
        public int getItemCount() {
            // Zero until SetRecipeList supplies a list.
            return recipeList == null ? 0 : recipeList.Count();
        }
    }
}
