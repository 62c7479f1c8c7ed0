/*
 * Runs a camera barcode scanner and shows the food found for a scanned code, acting as the view
 * for a ScanMealController that it builds and registers with the application under
 * "ScanMealController". A detected barcode goes to the controller, which drives the screen back
 * through the IScanMealView methods. These switch among the camera pane, the food details pane and
 * the no-result pane, show progress, fill the nutrient texts and open dialogs or follow-up
 * activities. onResume tells the controller the view is loaded, onPause stops the camera, and
 * destruction removes the controller and the finish receiver. A local broadcast with
 * FINISH_SCAN_MEAL_ACTION closes the screen from elsewhere.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.Result;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.MealPlanFoodSearchController;
import com.selritra.mobile.diabetes.controllers.ScanMealController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IScanMealView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.mealplanner.CustomMealActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;

/**
 * Activity that scans a food barcode and shows the nutrition details of the found food.
 */

public class ScanMealActivity extends DsmActivity implements IScanMealView, ZXingScannerView.ResultHandler {
    /**
     * Action name matched by the local broadcast receiver; sending it through
     * LocalBroadcastManager finishes an open instance of this screen.
     */
    public static final String FINISH_SCAN_MEAL_ACTION = "scanMeal";
    private ZXingScannerView scannerView;
    private ScanMealController controller;
    private RelativeLayout cameraContainer;
    private ViewGroup cameraPreviewHolder;
    private RelativeLayout foodDetailsView;
    private TextView foodNameText;
    private TextView servingSizeText;
    private TextView carbsText;
    private TextView caloriesText;
    private TextView fatsText;
    private TextView proteinText;
    private TextView sodiumText;
    private TextView servingText;
    private ProgressBar progressBar;
    /**
     * Set once the food details pane is shown and never cleared afterwards; onBackPressed uses it
     * to pick which cancel event to log.
     */
    boolean foodInfoShown = false;
    public NavigationBar mNavigationBar;
    private RelativeLayout noResultView;
    /**
     * Looked up from the application registry and may be null; NavigateToAddCustomFoodView chooses
     * its target screen by whether it is set.
     */
    MealPlanFoodSearchController mealPlanSearchController;
    private DsmApplication application;
    /**
     * Both values come from the launching intent, default to 0 when absent, and are forwarded to
     * CustomMealActivity.
     */
    private int activityTypeId;
    private long entryDateTime;
    private BroadcastReceiver finishReceiver;
    /**
     * Registered as a field initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. Any result from the error dialog, including a cancel,
     * leads to onBackPressed and closes this screen.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onErrorDialogResult(result));
    private void onCancelClick(View aView) {
        onBackPressed();
    }

    private void onAddNewFoodClick(View aView) {
        controller.OnAddNewFoodButtonClick();
    }

    private void onScanAgainClick(View aView) {
        controller.OnScanAgainButtonClick();
    }

    private void onDoneClick(View aView) {
        controller.OnDoneButtonClick();
    }

    private void onErrorDialogResult(ActivityResult result) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SQL environment is lost, the activity finishes before any field is set. The
        // application field then stays null and OnDestroy skips its cleanup, which matches having
        // registered nothing.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        } else {
            ViewUtils.hideVirtualKeyboard(this);
        }
        application = DsmApplication.getInstance();
        // The controller must exist before onResume calls it; the UI listeners reach it only when
        // clicked.
        loadController();
        loadUI();
        registerFinishReceiver();
    }

    private void loadController() {

        application = DsmApplication.getInstance();
        activityTypeId = getIntent().getIntExtra("activityTypeId", 0);
        entryDateTime = getIntent().getLongExtra("entryDateTime", 0);
        FoodDiaryController foodDiaryController = (FoodDiaryController) application.getController("FoodDiaryController");
        mealPlanSearchController= (MealPlanFoodSearchController) application.getController("MealPlanFoodSearchController");
        controller = new ScanMealController(this, foodDiaryController,mealPlanSearchController);
        // Registering lets other screens fetch this controller by name; OnDestroy removes the
        // entry.
        application.registerController("ScanMealController", controller);
    }

    private void loadUI() {
        setContentView(R.layout.activity_scan_meal);
        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        mNavigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        mNavigationBar.mLeftAction.setOnClickListener(aView -> onCancelClick(aView));
        mNavigationBar.setTitle(getResources().getString(R.string.LBL_SCAN_BARCODE));
        mNavigationBar.SetToolBarAndStatusBarColor(this);
        cameraContainer = findViewById(R.id.add_meal_scan_camera_priview_view);
        cameraPreviewHolder = cameraContainer.findViewById(R.id.add_meal_scan_camera_priview);
        // The scanner view is created in code and placed inside the camera pane's preview holder;
        // it does not scan until InitCamera starts the camera.
        scannerView = new ZXingScannerView(this);
        cameraPreviewHolder.addView(scannerView);

        foodDetailsView = findViewById(R.id.add_meal_scan_food_details_view);
        foodNameText = foodDetailsView.findViewById(R.id.scan_food_info_foodname);
        servingSizeText = foodDetailsView.findViewById(R.id.scan_food_info_serving_size);
        carbsText = foodDetailsView.findViewById(R.id.scan_food_info_carbs);
        caloriesText = foodDetailsView.findViewById(R.id.scan_food_info_calories);
        fatsText = foodDetailsView.findViewById(R.id.scan_food_info_fats);
        proteinText = foodDetailsView.findViewById(R.id.scan_food_info_protein);
        sodiumText = foodDetailsView.findViewById(R.id.scan_food_info_sodium);
        servingText = foodDetailsView.findViewById(R.id.scan_food_serving);
        progressBar = findViewById(R.id.add_meal_scan_progress_bar);
        // Both the indeterminate and the determinate drawables take the theme's primary colour.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor)));
        progressBar.setProgressTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor)));

        noResultView = findViewById(R.id.add_meal_scan_no_result_view);
        TextView or_label = noResultView.findViewById(R.id.add_meal_search_or_label);
        // Fixed label for the details pane, which shows only the first serving of the found food.
        servingText.setText("1 Serving");
        or_label.setVisibility(View.VISIBLE);
        TextView addNewFood = noResultView.findViewById(R.id.add_meal_search_add_new_food);
        addNewFood.setVisibility(View.VISIBLE);
        addNewFood.setOnClickListener(aView -> onAddNewFoodClick(aView));
        TextView scanAgainPrompt = noResultView.findViewById(R.id.add_meal_scan_again_label);
        scanAgainPrompt.setOnClickListener(aView -> onScanAgainClick(aView));
        // The right navigation button is excluded from accessibility here; ShowDoneButton labels
        // it and makes it reachable again.
        mNavigationBar.mRightButton.setOnClickListener(aView -> onDoneClick(aView));
        AccessibilityHandler.SetImportantForAccessibility(mNavigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The action is checked again although the filter already limits it, so only this
                // action finishes the activity.
                if (FINISH_SCAN_MEAL_ACTION.equals(action)) {
                    finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(FINISH_SCAN_MEAL_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onPause has stopped the camera.
        controller.OnViewLoaded();
    }

    @Override
    public void ShowProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void ShowDoneButton() {
        mNavigationBar.mRightButton.setText(getResources().getString(R.string.LBL_CONFIRM));
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        AccessibilityHandler.SetImportantForAccessibility(mNavigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void InitCamera() {
        // Shows only the camera pane. The camera is stopped first so a running preview is not
        // started twice, and the result handler is set before startCamera so the first decoded
        // code reaches handleResult.
        cameraContainer.setVisibility(View.VISIBLE);
        foodDetailsView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        scannerView.stopCamera();
        controller.OnResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Returns null when the JSON cannot be parsed; the stack trace is printed and the error goes
     * no further, so callers must handle null.
     */
    @Override
    public FatSecretServingModel GetElogFoodItemDTO(String foodData) {
        FatSecretServingModel elogFoodItemDTO = null;
        try {
            elogFoodItemDTO = JSONHandler.getElogFoodItemDTO(foodData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return elogFoodItemDTO;
    }

    @Override
    public String EncodeUrlString(String data) {
        try {
            return URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes aDialogAttributes) {
        // The cast requires the controller to pass the Android DialogAttributes type. The popup is
        // launched through resultLauncher, so closing it also closes this screen.
        DialogAttributes attributes = (DialogAttributes) aDialogAttributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", attributes);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        resultLauncher.launch(intent);
    }

    @Override
    public void NavigateToServingSelectionView(String title, ElogFoodItemDTO aData) {
        // Starts the serving picker without finishing this screen, so Back returns here.
        Intent intent = new Intent(this, FoodServingSelectionActivity.class);
        intent.putExtra("food_dto", aData);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public String GetFoodId(String data) {
        return JSONHandler.getFoodIDString(data);
    }

    @Override
    public String Sign(String consumerKey, String consumerSecret, String aUrl) {
        return null;
    }

    @Override
    public void NavigateMealPlanEntryView(ElogFoodItemDTO aData) {
        finish();
    }

    @Override
    public void NavigateToAddCustomFoodView() {
        // With a meal-plan search controller present, opens CustomMealActivity with the entry's
        // type and time, then closes this screen through onBackPressed, which also logs a cancel
        // event. Otherwise opens CustomFoodEntryActivity with launch_mode 1 and keeps this screen
        // on the stack.
        if(mealPlanSearchController!=null){
            Intent intent=new Intent(this, CustomMealActivity.class);
            intent.putExtra("activityTypeId", activityTypeId);
            intent.putExtra("entryDateTime", entryDateTime);
            startActivity(intent);
            onBackPressed();
        }
        else{
        Intent intent = new Intent(this, CustomFoodEntryActivity.class);
        intent.putExtra("launch_mode", 1);
        startActivity(intent);
        }


    }

    @Override
    public void ShowFoodInfoViewHideOther() {
        foodInfoShown = true;
        foodDetailsView.setVisibility(View.VISIBLE);
        cameraContainer.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
    }

    @Override
    public void ShowNoResultViewHideOther() {
        noResultView.setVisibility(View.VISIBLE);
        foodDetailsView.setVisibility(View.GONE);
        cameraContainer.setVisibility(View.GONE);
    }

    @Override
    public void SetFoodDetails(FatSecretServingModel model) {
        // Only the first serving of the model is displayed. Each nutrient is rounded to the
        // nearest whole number for the %d slot, so a carbs value of 12.6 shows as 13, followed by
        // its unit string; Locale.getDefault() keeps digit formatting in the user's locale.
        ElogFoodItemDTO firstServing = (ElogFoodItemDTO) model.elogFoodItemList.GetItem(0);
        IFormatDataType formatterLocal = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        foodNameText.setText(model.foodName);
        servingSizeText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.FoodEntryView_SERVING_QUANTITY), formatterLocal.RoundOffToNearestLong(firstServing.DefaultServingSize), firstServing.ServingType));
        carbsText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.LBL_CARBS), formatterLocal.RoundOffToNearestLong(firstServing.Carbs), getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
        caloriesText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.CustomFoodEntryView_label_CALORIES), formatterLocal.RoundOffToNearestLong(firstServing.Calories), getResources().getString(R.string.CustomFoodEntryView_label_CAL)));
        fatsText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.CustomFoodEntryView_label_FAT), formatterLocal.RoundOffToNearestLong(firstServing.Fat), getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
        proteinText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.CustomFoodEntryView_label_PROTEIN), formatterLocal.RoundOffToNearestLong(firstServing.Protein), getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
        sodiumText.setText(String.format(Locale.getDefault(), "%s: %d %s", getResources().getString(R.string.CustomFoodEntryView_label_SODIUM), formatterLocal.RoundOffToNearestLong(firstServing.Sodium), getResources().getString(R.string.CustomFoodEntryView_label_MG)));

    }

    @Override
    public void handleResult(Result result) {
        // The barcode text goes to the controller first, then the camera stops; scanning resumes
        // only when startCamera runs again, as it does in InitCamera.
        controller.OnBarcodeDetect(result.getText());
        scannerView.stopCamera();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller is told first, then the camera is released so another app can use it
        // while this screen is in the background.
        controller.OnPause();
        scannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delegates to the view-interface OnDestroy, which does the actual cleanup.
        OnDestroy();
    }

    @Override
    public void onBackPressed() {
        // Logs one of two cancel events depending on whether food details were ever shown, then
        // finishes directly without calling the superclass handler.
        if (foodInfoShown) {
            AnalyticsUtil.logAllFoodBarcodeScannedCancel();
        } else {
            AnalyticsUtil.logAllFoodBarcodeCancel();
        }
        finish();
    }

    @Override
    public void OnDestroy() {
        // The check on application skips cleanup when onCreate ended early, because then no
        // controller or receiver was registered. References are dropped so the destroyed
        // activity's views and controller can be collected, and the finish receiver is
        // unregistered so LocalBroadcastManager no longer holds this activity.
        if (application != null) {
            application.removeController("ScanMealController");
            controller = null;
            cameraContainer = null;
            cameraPreviewHolder = null;
            scannerView = null;
            foodDetailsView = null;
            foodNameText = null;
            servingSizeText = null;
            carbsText = null;
            caloriesText = null;
            fatsText = null;
            proteinText = null;
            sodiumText = null;
            mNavigationBar = null;
            noResultView = null;
            mealPlanSearchController=null;
            progressBar = null;
            application = null;
            if (finishReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            }
        }
    }
}
