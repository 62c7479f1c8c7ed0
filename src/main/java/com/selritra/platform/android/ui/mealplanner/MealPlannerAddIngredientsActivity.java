/*
 * Lets the user type an ingredient name and passes it to a MealPlanIngredientController, which is
 * built with this activity as its view and with the application's shared
 * MealPlanGroceryController. Each edit sends the trimmed name to the controller. Done and Back
 * forward to the controller and log an analytics event. The Done button starts disabled and
 * changes only through SetDoneButtonEnabledState, and the screen closes through
 * NavigateToPreviousView. onCreate builds the controller before the UI because every listener
 * installed in loadUI calls into it.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanGroceryController;
import com.selritra.mobile.diabetes.controllers.MealPlanIngredientController;
import com.selritra.mobile.diabetes.views.IMealPlanAddIngredientsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class MealPlannerAddIngredientsActivity extends DsmActivity implements IMealPlanAddIngredientsView {

    /**
     * Returned by GetClassName as this view's name.
     */
    private static final String TAG = "MealPlannerAddIngredientsActivity";
    private MealPlanIngredientController ingredientController;
    private NavigationBar navigationBar;
    private EditText ingredientEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadUI: the text watcher and button listeners dereference
        // ingredientController, so a first keystroke with it still null would throw.
        loadController();
        loadUI();
    }

    private void loadController() {
        // The grocery controller is fetched by name from the application registry, and the cast
        // assumes that entry is a MealPlanGroceryController; any other type throws
        // ClassCastException here.
        ingredientController = new MealPlanIngredientController(this,
                (MealPlanGroceryController) mDsmApplication.getController("MealPlanGroceryController"));
    }

    private void loadUI() {
        setContentView(R.layout.activity_meal_planner_add_ingredients);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the left action but, unlike GONE, keeps its layout space in the bar.
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setText(R.string.global_label_DONE);
        // Disabled until SetDoneButtonEnabledState turns it on, so Done cannot be pressed on an
        // empty screen.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.setTitle(getStringFromResource("Add_ingredient"));
        ingredientEditText = (EditText) findViewById(R.id.name_your_ingredients_edit_text_view);
        // ContextCompat resolves the drawable against this activity's theme.
        ingredientEditText.setBackground(ContextCompat.getDrawable(this,
                R.drawable.mealplanner_round_rect_edittext_for_food_search));
        ingredientEditText.setHint(R.string.Add_ingredients_title);
        TextView example = findViewById(R.id.example_textView);
        example.setText(R.string.examples);
        example = findViewById(R.id.example_one);
        example.setText(R.string.Example_text_one);
        example = findViewById(R.id.example_two);
        example.setText(R.string.Example_text_two);
        example = findViewById(R.id.example_three);
        example.setText(R.string.Example_text_three);
        navigationBar.mRightButton.setOnClickListener(view -> onDoneClick(view));
        navigationBar.mBackButton.setOnClickListener(view -> onBackClick(view));
        ingredientEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means "  basil " reaches the controller as "basil", and input of only
                // spaces arrives as an empty string.
                ingredientController.OnIngredientNameUpdate(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires once per edit, so typing "egg" key by key logs three events.
                AnalyticsUtil.logRESO_GRL_Add_Ingredient();
            }
        });
    }

    private void onDoneClick(View view) {
        // Sends the raw field text, not the trimmed value passed to OnIngredientNameUpdate on each
        // edit.
        ingredientController.OnAddButtonClick(ingredientEditText.getText().toString());
        AnalyticsUtil.logRESO_GRL_Done();
    }

    private void onBackClick(View view) {
        ingredientController.OnBackButtonClick();
        AnalyticsUtil.logRESO_GRL_Back();
    }

    @Override
    public void SetDoneButtonEnabledState(boolean isEnabled) {
        navigationBar.mRightButton.setEnabled(isEnabled);
    }

    @Override
    public void NavigateToPreviousView() {
        // finish closes this activity and returns to whatever activity lies beneath it in the back
        // stack.
        finish();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        // Removes only the registry entry named MealPlanIngredientController; the grocery
        // controller looked up in loadController stays registered.
        mDsmApplication.removeController("MealPlanIngredientController");
    }

}
