/*
 * Shows a barcode scanner and the food found for a scanned code, acting as the view side of a
 * ScanMealController presenter. InitCamera starts the scanner with this fragment as result
 * handler, and handleResult passes the decoded text to the controller and stops the camera. The
 * controller then drives the screen through SetFoodDetails and the Show/Hide methods, and parses
 * responses through GetFoodId and GetElogFoodItemDTO. An error dialog is opened for a result, and
 * its return closes the screen. OnDestroy stops the camera, drops the controller from the
 * application registry and clears the references.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.MealPlanFoodSearchController;
import com.selritra.mobile.diabetes.controllers.ScanMealController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IScanMealView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;

public class ScanMealFragment extends Fragment implements IScanMealView, ZXingScannerView.ResultHandler {

  private ScanMealController scanMealController;
  private DsmApplication app;
  private ZXingScannerView scannerView;
  private RelativeLayout foodInfoContainer;
  private RelativeLayout foodInfoLayout;
  private RelativeLayout noResultLayout;
  private TextView foodNameText;
  private TextView servingText;
  private TextView carbsText;
  private TextView caloriesText;
  private TextView fatText;
  private TextView proteinText;
  private TextView sodiumText;
  private ProgressBar progressBar;
  /**
   * Shared by ShowErrorDialog and onActivityResult; a result carrying this code, whatever its
   * result code, backs out of the screen.
   */
  private final int resultRequestCode = 2;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.add_meal_scan_view, container, false);
  }

  @Override
  public void onDestroy() {
    // Interface teardown runs before the platform's own; since it clears app, a second call
    // returns at once.
    OnDestroy();
    super.onDestroy();
  }

  public void init() {
    // Only a visible fragment notifies the controller, so a page that is loaded but hidden in a
    // pager does not start.
    if(isVisible()){
        scanMealController.OnViewLoaded();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode and data are ignored, so closing the dialog in any way leaves this screen.
    if (requestCode == resultRequestCode) {
      this.getActivity().onBackPressed();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Setting app here lets OnDestroy's null check pass once the view exists.
    app = DsmApplication.getInstance();
  }

  @Override
  public void NavigateMealPlanEntryView(ElogFoodItemDTO elogFoodItemDTO) {

  }

  @Override
  public void NavigateToAddCustomFoodView() {
    /**
     * Launch custom food entry activity
     */
    Intent intent = new Intent(this.getActivity().getApplicationContext(), CustomFoodEntryActivity.class);
    intent.putExtra("launch_mode", 1);
    startActivity(intent);
  }

  @Override
  public void NavigateToServingSelectionView(String foodId, ElogFoodItemDTO elogFoodItemDTO) {

  }

  @Override
  public void SetFoodDetails(FatSecretServingModel foodDetails) {

    // Only the first entry of the list is shown, and its values fill every nutrient line below.
    ElogFoodItemDTO elogFoodItemList = (ElogFoodItemDTO) foodDetails.elogFoodItemList.GetItem(0);
    foodNameText.setText(foodDetails.foodName);
    // Each line is label, value and unit; with Carbs 12, for example, the carbs line reads the
    // carbs label, ": 12 " and the gram label.
    servingText.setText(String.format("%s: %s %s", getResources().getString(R.string.FoodEntryView_SERVING_QUANTITY), elogFoodItemList.DefaultServingSize, elogFoodItemList.ServingType));
    carbsText.setText(String.format("%s: %s %s", getResources().getString(R.string.LBL_CARBS), elogFoodItemList.Carbs, getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
    caloriesText.setText(String.format("%s: %s %s", getResources().getString(R.string.CustomFoodEntryView_label_CALORIES), elogFoodItemList.Calories, getResources().getString(R.string.CustomFoodEntryView_label_CAL)));
    fatText.setText(String.format("%s: %s %s", getResources().getString(R.string.CustomFoodEntryView_label_FAT), elogFoodItemList.Fat, getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
    proteinText.setText(String.format("%s: %s %s", getResources().getString(R.string.CustomFoodEntryView_label_PROTEIN), elogFoodItemList.Protein, getResources().getString(R.string.SERVING_TYPE_GRAM_LBL)));
    sodiumText.setText(String.format("%s: %s %s", getResources().getString(R.string.CustomFoodEntryView_label_SODIUM), elogFoodItemList.Sodium, getResources().getString(R.string.CustomFoodEntryView_label_MG)));
  }

  @Override
  public void ShowErrorDialog(IDialogAttributes attributes) {
    // The cast needs the platform DialogAttributes; any other IDialogAttributes type throws
    // ClassCastException.
    DialogAttributes dialogAttributes = (DialogAttributes) attributes;
    Intent intent = new Intent(this.getActivity().getApplicationContext(), PopUpDialog.class);
    intent.putExtra("DialogAttributes", dialogAttributes);
    intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
    // Started for a result so that onActivityResult can close the screen when the dialog returns.
    startActivityForResult(intent, resultRequestCode);
  }

  @Override
  public Presenter GetPresenter() {
    return scanMealController;
  }

  @Override
  public void InitCamera() {
    // The preview is stopped first, so each call starts from a stopped camera.
    scannerView.stopCamera();
    scanMealController.OnResume();
    // The handler is set before the camera starts, so the first decoded frame reaches
    // handleResult.
    scannerView.setResultHandler(this);
    scannerView.startCamera();
  }

  @Override
  public void ShowFoodInfoViewHideOther() {
    // Exactly one of the three panels is left visible.
    foodInfoLayout.setVisibility(View.VISIBLE);
    foodInfoContainer.setVisibility(View.GONE);
    noResultLayout.setVisibility(View.GONE);
  }

  @Override
  public void ShowNoResultViewHideOther() {
    noResultLayout.setVisibility(View.VISIBLE);
    foodInfoLayout.setVisibility(View.GONE);
    foodInfoContainer.setVisibility(View.GONE);
  }

  @Override
  public void HideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void ShowProgressBar() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void ShowDoneButton() {
    ((AddMealActivity)getActivity()).ShowDoneButton();
  }

  @Override
  public String GetClassName() {
    return this.getClass().getSimpleName();
  }

  @Override
  public void OnDestroy() {
    // A null app means onViewCreated never ran or teardown already happened.
    if (app == null) {
      return;
    }
    if (scannerView != null) {
      scannerView.stopCamera();
    }
    // Same key that loadController registers under.
    app.removeController("ScanMealController");
    app = null;
    scanMealController = null;
    foodInfoContainer = null;
    scannerView = null;
    foodInfoLayout = null;
    foodNameText = null;
    servingText = null;
    carbsText = null;
    caloriesText = null;
    fatText = null;
    proteinText = null;
    sodiumText = null;
  }

  @Override
  public String Sign(String valueToSign, String timeStamp, String nonce) {
    return null;
  }

  @Override
  public String EncodeUrlString(String url) {

    // Returns an empty string if encoding fails, although utf-8 is a charset every Java platform
    // must support.
    String result = "";
    try {
      result = URLEncoder.encode(url, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public FatSecretServingModel GetElogFoodItemDTO(String foodDetails) {
    try {
      // Returns null on malformed JSON, so callers must handle a null model.
      return JSONHandler.getElogFoodItemDTO(foodDetails);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public String GetFoodId(String foodResponse) {
    return JSONHandler.getFoodIDString(foodResponse);
  }

  private void loadController() {
    app = DsmApplication.getInstance();
    // Controllers are fetched by name from the application registry; if the registry holds another
    // type under that name, the cast throws.
    final FoodDiaryController foodDiaryController = (FoodDiaryController) app.getController("FoodDiaryController");
    final MealPlanFoodSearchController searchController = (MealPlanFoodSearchController) app.getController("MealPlanFoodSearchController");
    scanMealController = new ScanMealController(this, foodDiaryController, searchController);
    app.registerController("ScanMealController", scanMealController);
  }

  @Override
  public void handleResult(Result result) {
    // The camera stops after each hit, so only one barcode is handled per start, and InitCamera
    // must run again before the next scan.
    scanMealController.OnBarcodeDetect(result.getText());
    scannerView.stopCamera();
  }
}
