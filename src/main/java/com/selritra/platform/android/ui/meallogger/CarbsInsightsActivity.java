/*
 * Shows logged food items with their rounded carb values for a chosen period, with a
 * CarbsInsightsController acting as presenter. onCreate builds the controller and registers it
 * with the application before loadUI wires the views, because loadUI ends by calling
 * controller.OnViewLoaded and every listener forwards to the controller. The controller answers
 * through the ICarbsInsightsView methods here: it fills the adapter, swaps between the list and
 * the empty label, opens a message dialog or starts the meal details flow. onDestroy unregisters
 * the controller by the same name and clears the held references.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CarbsInsightsController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.mobile.diabetes.views.ICarbsInsightsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.UIUtils;

public class CarbsInsightsActivity extends DsmActivity implements ICarbsInsightsView {

    /**
     * Returned by GetClassName as this view's identifier.
     */
    private static final String TAG = "CarbsInsightsActivity";
    private CarbsInsightsAdapter adapter;
    private CarbsInsightsController controller;
    private Group foodLabelsGroup;
    private TextView emptyListLabel;
    /**
     * Holds the most recently shown message dialog, so like-count updates from the controller
     * reach the dialog on screen.
     */
    private CarbInsightMessageFragment messageFragment;
    private ImageView bottomSheetButton;

    TextView carbsInsightTextView;

    private void onBackButtonClicked(View view) {
        controller.OnBackButtonClick();
    }

    /**
     * The listener also fires when a button is unchecked, so each filter handler acts only on the
     * newly checked button. Today shows only the overview separator and passes 0, where the 7-day
     * and 14-day buttons pass 6 and 13.
     */
    private void onTodayChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.view_separator_for_logbook).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_separator_for_overview).setVisibility(View.VISIBLE);
            controller.OnFilterClicked(0);
        }
    }

    /**
     * The registration name must match the one removed in OnDestroy, or the controller stays
     * registered after this screen is gone.
     */
    private void loadController() {
        controller = new CarbsInsightsController(this);
        mDsmApplication.registerController("CarbsInsightsController", controller);
    }

    /**
     * Must run after loadController, since the final OnViewLoaded call and every listener set here
     * dereference controller.
     */
    private void loadUI() {
        setContentView(R.layout.activity_carbs_insights);
        NavigationBar bar = findViewById(R.id.global_app_header);
        int color = ContextCompat.getColor(getApplicationContext(), R.color.food_diary_navigation_bar_back_button_color);
        bar.mBackButton.setTextColor(color);
        bar.mBackButton.setOnClickListener(this::onBackButtonClicked);
        bar.setTitle(getResources().getString(R.string.carbs_insights));
        carbsInsightTextView = findViewById(R.id.carbs_insight_text_view);
        View seperator = findViewById(R.id.navigation_bar_view_seperator);
        seperator.setVisibility(View.VISIBLE);
        bar.mAppBarLayout.setBackgroundColor(getColor(R.color.primary_text_color));
        bar.mToolbar.setBackgroundColor(getColor(R.color.white));
        RadioButton todayRadioButton = findViewById(R.id.radioToday);
        // All three filter buttons get a background built from the same selector drawable, tinted
        // by the "primaryThemeColor" theme key.
        todayRadioButton.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.radio_button_selector_drawable)));
        todayRadioButton.setOnCheckedChangeListener(this::onTodayChecked);
        RadioButton sevenDaysButton = findViewById(R.id.radio7Days);
        sevenDaysButton.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.radio_button_selector_drawable)));
        sevenDaysButton.setOnCheckedChangeListener(this::on7DaysChecked);
        RadioButton fourteenDaysButton = findViewById(R.id.radio14Days);
        fourteenDaysButton.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.radio_button_selector_drawable)));
        fourteenDaysButton.setOnCheckedChangeListener(this::on14DaysChecked);
        foodLabelsGroup = findViewById(R.id.groupFoodLabels);
        emptyListLabel = findViewById(R.id.tvEmptyListLabel);
        adapter = new CarbsInsightsAdapter(this);
        // Row taps reach the controller as a bare position through onAdapterItemClicked.
        adapter.setOnListener(this::onAdapterItemClicked);
        RecyclerView rvCarbsInsights = findViewById(R.id.rvCarbInsights);
        rvCarbsInsights.setAdapter(adapter);
        bottomSheetButton = findViewById(R.id.viCarbInsightsBottomSheetButton);
        bottomSheetButton.setOnClickListener(this::onBottomSheetButtonClicked);
        // Called last, so the adapter, empty label and label group already exist when the
        // controller calls back with UpdateListData or ShowEmptyView.
        controller.OnViewLoaded();
    }

    /**
     * Hides both separators and asks the controller for the 7-day filter with value 6.
     */
    private void on7DaysChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.view_separator_for_logbook).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_separator_for_overview).setVisibility(View.INVISIBLE);
            controller.OnFilterClicked(6);
        }
    }

    /**
     * Shows only the logbook separator and asks for the 14-day filter with value 13.
     */
    private void on14DaysChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.view_separator_for_logbook).setVisibility(View.VISIBLE);
            findViewById(R.id.view_separator_for_overview).setVisibility(View.INVISIBLE);
            controller.OnFilterClicked(13);
        }
    }

    private void onAdapterItemClicked(int position) {
        controller.OnItemClicked(position);
    }

    private void onBottomSheetButtonClicked(View view) {
        controller.ShowMessageView();
    }

    @Override
    public void DisableArrowButton() {
        bottomSheetButton.setEnabled(false);
    }

    @Override
    public void EnableArrowButton() {
        bottomSheetButton.setEnabled(true);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideProgressBar() {
        dismissProgressDialog();
    }

    /**
     * Sets enabled and focusable together, so a disabled arrow also cannot take focus.
     */
    @Override
    public void IsEnableCarbInsightMessage(boolean isEnableCarbInsMessage) {
        bottomSheetButton.setEnabled(isEnableCarbInsMessage);
        bottomSheetButton.setFocusable(isEnableCarbInsMessage);
    }

    @Override
    public void NavigateToMealDetails(IWDObject item) {
        // Builds a food diary controller for the controller's current elog entry and its
        // observation time. The view passed to it overrides only NavigateToFoodDetailView, so
        // MealDetailsActivity starts only if OnViewLoaded or OnViewUpdate calls that method.
        FoodDiaryController foodDiaryController = new FoodDiaryController(new EmptyFoodDiaryEmp() {
            @Override
            public void NavigateToFoodDetailView() {
                Intent foodDetailsIntent = new Intent(CarbsInsightsActivity.this, MealDetailsActivity.class);
                CarbsInsightsActivity.this.startActivity(foodDetailsIntent);
            }
        }, controller.mDiabetesElogEntry, controller.mDiabetesElogEntry.GetObservationDateTime(), 0, false, -1);
        // Registered with the application before its load and update calls run.
        mDsmApplication.registerController("FoodDiaryController", foodDiaryController);
        foodDiaryController.OnViewLoaded();
        foodDiaryController.OnViewUpdate();
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // mDsmApplication is nulled at the end, so a second call returns here instead of removing
        // the controller twice.
        if (mDsmApplication == null) return;
        mDsmApplication.removeController("CarbsInsightsController");
        controller = null;
        adapter = null;
        foodLabelsGroup = null;
        emptyListLabel = null;
        mDsmApplication = null;
    }

    @Override
    public void ShowEmptyView(boolean show) {
        // The empty label and the food label group are always shown one at a time.
        emptyListLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        foodLabelsGroup.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void ShowMessageView(String carbsInsightMessage, FoodCarbInsightMessageLookUpDTO carbInsightMessage) {
        // Each call creates a new dialog and replaces the held reference, so later like updates go
        // only to this one.
        messageFragment = CarbInsightMessageFragment.newInstance(carbsInsightMessage, carbInsightMessage);
        messageFragment.setListener(new CarbInsightMessageFragment.Listener() {
            @Override
            public void onCloseClicked() {
                // Because the dialog is not cancelable, this close callback is how it gets
                // dismissed.
                messageFragment.dismiss();
            }

            @Override
            public void onLikeClicked(boolean liked) {
                // The controller handles the like and may answer through UpdateLikeCountAndStatus.
                controller.OnLikeClicked(liked);
            }

        });
        messageFragment.setCancelable(false);
        messageFragment.show(getSupportFragmentManager(), "CarbInsightMessageFragm");
    }

    @Override
    public void ShowProgressBar(String progressBarMessage) {
        createProgressDialog(progressBarMessage);
    }

    @Override
    public void UpdateLikeCountAndStatus(int likeCount, long carbInsightStatus) {
        // The controller can report before any message dialog has been shown, so this skips the
        // update when none exists.
        if (messageFragment != null) {
            messageFragment.updateLikeCount(likeCount, carbInsightStatus);
        }
    }

    @Override
    public void UpdateListData(IWDObjectList items) {
        adapter.UpdateDataSet(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SQL environment is lost, the screen closes without building a controller or a
        // layout.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            mDsmApplication = DsmApplication.getInstance();
            loadController();
            loadUI();
            // Set only after the controller and the UI are ready.
            mDsmApplication.setCurrentActivity(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

}
