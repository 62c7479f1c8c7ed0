/*
 * Hosts the meal inspiration screen as the view side of a MealInspirationController: onCreate
 * builds the controller from intent extras, registers it with the application, then inflates the
 * layout and asks the controller to fill it. Two RecyclerViews share the screen and are toggled by
 * the controller's callbacks: ShowMealInspirationList fills a vertical list of recipe groups,
 * while NavigateToRecipeList hides that list and fills a two-column grid with one group's recipes.
 * Recipe taps open RecipeActivity and pass the mealplanner and activitytype values on, and
 * NavigateToPreviousView finishes this activity.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealInspirationController;
import com.selritra.mobile.diabetes.views.IMealInspirationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class MealInspirationActivity extends DsmActivity  implements IMealInspirationView{

    private LinearLayoutCompat parentLayout;
    private NavigationBar navigationBar;
    private RecyclerView categoryView;
    private RecyclerView categoryThemeView;
    private MealInspirationController controller;

    /**
     * Reads both launch extras, using the defaults given here when they are absent, and registers
     * the controller under a fixed key; this has to run before loadUI, which calls into the
     * controller.
     */
    private void InitController() {

        int mealPlanner = getIntent().getIntExtra("mealplanner", 5);
        int activitytype = getIntent().getIntExtra("activitytype", 0);

        controller = new MealInspirationController(this, mealPlanner, activitytype);
        mDsmApplication.registerController("MealInspirationController", controller);
    }

    private void onBackButtonClicked(View view){
        controller.OnBackButtonClick();
    }

    /**
     * Binds every view and sets up the navigation bar before OnViewLoaded, because the
     * controller's callbacks, such as ShowMealInspirationList, use navigationBar, parentLayout and
     * both lists and need them to exist.
     */
    private  void loadUI(){
        setContentView(R.layout.activity_meal_inspiration);

        parentLayout = (LinearLayoutCompat) findViewById(R.id.meal_inspiration_parent_layout);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        // Back is sent to the controller instead of finishing the activity here.
        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClicked(view));
        navigationBar.mGnbTitle.setText(getString(R.string.HOME_TASK_Meal_Inspiration_TITLE));
        navigationBar.mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
        navigationBar.mLogoButton.setVisibility(View.GONE);

        categoryView = (RecyclerView) findViewById(R.id.meal_inspiration_catagery_view);

        categoryThemeView = (RecyclerView) findViewById(R.id.meal_inspiration_catagery_theme_view);

        controller.OnViewLoaded();
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void ShowMealInspirationItems() {
        navigationBar.mGnbTitle.setText(getString(R.string.HOME_TASK_Meal_Inspiration_TITLE));
        categoryView.setVisibility(View.VISIBLE);
        categoryThemeView.setVisibility(View.GONE);
    }

    @Override
    public void ShowMealInspirationList(IWDObjectList recipeGroupModels) {
        categoryThemeView.setVisibility(View.GONE);
        navigationBar.mGnbTitle.setText(getString(R.string.HOME_TASK_Meal_Inspiration_TITLE));
        parentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        categoryView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        MealInspirationCategoryListAdapter listAdapter =  new MealInspirationCategoryListAdapter(this, recipeGroupModels, controller);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryView.setLayoutManager(layoutManager);
        categoryView.setAdapter(listAdapter);
    }

    @Override
    public void NavigateToRecipeDetailsView(String id, boolean isItemAdded, int mealPlanner, int activitytype, boolean isrecipeAddable) {
        Intent intent = new Intent(this.getApplicationContext(), RecipeActivity.class);
        intent.putExtra("ItemId", id);
        intent.putExtra("mealplanner", mealPlanner);
        intent.putExtra("recipeadded", isItemAdded);
        intent.putExtra("activitytype", activitytype);
        intent.putExtra("isrecipeaddable", isrecipeAddable);
        startActivity(intent);
    }

    @Override
    public void NavigateToRecipeList(IWDObjectList learningLibraryItemModels, int mealPlanner) {
        categoryView.setVisibility(View.GONE);
        categoryThemeView.setVisibility(View.VISIBLE);
        parentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.global_screen_background_color));
        categoryThemeView.setBackgroundColor(ContextCompat.getColor(this,R.color.global_screen_background_color));
        MealInspirationCategoryEachItemListAdapter listAdapter =  new MealInspirationCategoryEachItemListAdapter(this, learningLibraryItemModels, controller,mealPlanner);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        categoryThemeView.setLayoutManager(layoutManager);
        categoryThemeView.setAdapter(listAdapter);
    }

    @Override
    public void SetNavigationTitle(String title) {
        navigationBar.mGnbTitle.setText(title);
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToPreviousView() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitController();
        loadUI();

    }

}
