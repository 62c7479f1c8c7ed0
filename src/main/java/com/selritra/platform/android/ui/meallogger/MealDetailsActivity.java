/*
 * Shows one meal for editing: its foods, a carb gauge or nutrient total, up to several photos, the
 * meal time and notes, with save, cancel, add-food and delete actions. onCreate builds a
 * MealDetailsController with this activity as its view, registers it in the application, then
 * wires the layout and calls OnViewLoaded so the controller can push data back through the
 * IMealDetailsView setters. User taps go to controller methods, and the controller answers by
 * calling this activity's Navigate, Show and Set methods. Pop-up dialogs and the time picker run
 * as separate activities whose results return through three ActivityResultLaunchers. OnDestroy
 * sends three broadcasts, unregisters the controller and clears the view references.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.AnimationUtils;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.MealDetailsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.mobile.diabetes.views.IMealDetailsView;
import com.selritra.mobile.diabetes.views.INotesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.elog.NotesFragment;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Serves as the IMealDetailsView of MealDetailsController and as the click and long-click listener
 * of the food ListView.
 */
public class MealDetailsActivity extends DsmActivity implements IMealDetailsView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
   public static final String TAG = "MealDetailsActivity";

   /**
    * Sent as the "launchMode" extra to AddMealActivity from NavigateToFoodSearchView.
    */
   public static final int LAUNCH_MODE_MEAL_DETAILS_ACTIVITY = 1;
   /**
    * Created in loadController and registered in the application under "MealDetailsController";
    * set to null in OnDestroy.
    */
   private MealDetailsController mealDetailsController;

   // UI Section
   private RelativeLayout foodDetailsHeader;
   private RelativeLayout carbRangeMeterLayout;
   private TextView myMealLabel;
   private TextView savedMyMealsLabel;
   private CustomImageView myMealFavIcon;
   private NavigationBar navigationBar;
   private ImageView gaugeMeterIcon;
   private ImageView gaugeMeterIndicatorIcon;
   private TextView carbsLowRangeText;
   private TextView carbsHighRangeText;
   private ListView foodListView;
   private FoodServingAdapter foodServingAdapter;
   private ImageView singleImageView;
   private ImageView doubleImageView1;
   private ImageView doubleImageView2; 
   private LinearLayout doubleImageLayout;
   private LinearLayout foodImagesLayout;
   private TextView totalCarbsText;
   private TextView addAdditionalCarbsLabel;
   private RelativeLayout snackTimeView;
   private TextView snackTimeLabel;
   private TextView snackTimeValue;
   private NotesFragment notesFragment;
   private RelativeLayout notesLayout;

   /**
    * Gate for saving: onDoneClick calls OnDoneButtonClick only while this is true and then clears
    * it, so a second Save tap does nothing until SetMealTime, ShowFoodDiaryView or a non-OK result
    * from the snack-time dialog sets it back to true.
    */
   private boolean mealTimeChanged;
   /**
    * One-shot guard: the first tap on the add-another-food label reaches the controller and clears
    * this, so later taps are ignored; only loadUI sets it to true.
    */
   private boolean addAnotherFoodPending;

   private RecyclerView foodImageRecyclerView;

   private MealTypeViewFoodImagesAdapter foodImagesAdapter;

   private TextView totalNutritionValue;
   private TextView nutritionNameLabel;
   private RelativeLayout nutritionValueInfoLayout;

   /**
    * Latest photo list pushed by the controller; null until SetFoodImageList runs, so loadUI hands
    * a null list to the image adapter.
    */
   private IStringList foodImageList;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The controller must exist before loadUI, because loadUI ends by calling OnViewLoaded and
      // the controller's callbacks then read the views.
      loadController();
      loadUI();
   }

   private void loadController()
   {
      // Looks the food diary controller up by name; the cast expects the object registered under
      // that name to be a FoodDiaryController.
      final FoodDiaryController foodDiaryController = (FoodDiaryController) mDsmApplication.getController("FoodDiaryController");

      mealDetailsController = new MealDetailsController((IMealDetailsView) this, foodDiaryController);
      // OnDestroy removes the controller under the same key, so the two strings must stay equal.
      mDsmApplication.registerController("MealDetailsController", mealDetailsController);
   }
   private void loadUI()
   {
      setContentView(R.layout.activity_meal_details);
      // Both gates start open so the first Save tap and the first add-food tap are honoured.
      mealTimeChanged = true;
      addAnotherFoodPending = true;
      // Get navigation bar object and set left and right action buttons.
      navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
      navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
      // The left button works as Cancel: it leaves through ShowFoodDiaryView without asking the
      // controller to save.
      navigationBar.mLeftAction.setOnClickListener(view -> onBackClick(view));
      navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
      navigationBar.SetToolBarAndStatusBarColor(this);
      navigationBar.mRightButton.setOnClickListener(view -> onDoneClick(view));

      foodDetailsHeader = (RelativeLayout) findViewById(R.id.food_details_header);
      // Header, gauge and nutrient info start hidden; SetCarbMeter and ShowNutrientHeaderView show
      // them when the controller calls for them.
      foodDetailsHeader.setVisibility(View.GONE);
      carbRangeMeterLayout = (RelativeLayout) findViewById(R.id.carb_range_meter_layout);
      carbRangeMeterLayout.setVisibility(View.GONE);
      nutritionValueInfoLayout = (RelativeLayout) findViewById(R.id.nutrition_value_info_layout);
      nutritionValueInfoLayout.setVisibility(View.GONE);

      foodImageRecyclerView = findViewById(R.id.food_image_list);
      // The third argument reverses the layout, so the carousel starts from the trailing edge
      // instead of the leading one.
      LinearLayoutManager foodImageLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
      foodImageRecyclerView.setLayoutManager(foodImageLayoutManager);
      // foodImageList is still null here; SetFoodImageList later supplies the data through
      // UpdateUpdateDataSetChange.
      foodImagesAdapter = new MealTypeViewFoodImagesAdapter(this, foodImageList);
      foodImageRecyclerView.setAdapter(foodImagesAdapter);

      foodImagesLayout = (LinearLayout) findViewById(R.id.food_images_layout);
      doubleImageLayout = (LinearLayout) findViewById(R.id.double_image_layout);
      singleImageView = (ImageView) findViewById(R.id.single_image_view);
      doubleImageView1 = (ImageView) findViewById(R.id.double_image_view1);
      doubleImageView2 = (ImageView) findViewById(R.id.double_image_view2);

      totalNutritionValue = (TextView) findViewById(R.id.total_nutrition_value);
      nutritionNameLabel = (TextView) findViewById(R.id.nutrition_name_label);

      myMealLabel = (TextView) findViewById(R.id.food_details_mymeal_label);
      savedMyMealsLabel = (TextView) findViewById(R.id.food_details_saved_mymeals_label);
      myMealFavIcon = (CustomImageView) findViewById(R.id.food_details_mymeal_fav_image);
      myMealFavIcon.setOnClickListener(view -> onMyMealStarClick(view));

      foodListView = (ListView) findViewById(R.id.food_list);
      foodListView.setOnItemClickListener(this);
      foodListView.setOnItemLongClickListener(this);

      gaugeMeterIcon = (ImageView) findViewById(R.id.food_details_gauge_meter_icon);
      gaugeMeterIndicatorIcon = (ImageView) findViewById(R.id.food_details_gauge_meter_indicator_icon);
      totalCarbsText = (TextView) findViewById(R.id.food_detail_carb_total);
      carbsLowRangeText = (TextView) findViewById(R.id.food_details_carbs_low_range_textview);
      carbsHighRangeText = (TextView) findViewById(R.id.food_details_carbs_high_range_textview);
      // inflateFooterView looks up the footer's notes fragment into this same field afterwards, so
      // GetNotesView returns that later value.
      notesFragment = ((NotesFragment) getSupportFragmentManager().findFragmentById(R.id.elog_fragment_for_notes));
      foodServingAdapter = new FoodServingAdapter(this);
      // The footer has to exist before OnViewLoaded, because callbacks such as ShowMealTime and
      // SetMealTime write into footer views.
      inflateFooterView();
      mealDetailsController.OnViewLoaded();

      // The adapter is attached after OnViewLoaded, by which time SetFoodList may already have
      // filled it.
      foodListView.setAdapter(foodServingAdapter);

   }

   private void inflateFooterView()
   {
      // Inflated with no parent; addFooterView below attaches it to the list.
      RelativeLayout footerView = (RelativeLayout) View.inflate(this, R.layout.food_details_footer_view, null);
      snackTimeView = (RelativeLayout) footerView.findViewById(R.id.food_details_footer_snack_time_view);
      TextView addAnotherFoodLabel = (TextView) footerView.findViewById(R.id.food_details_add_another_food_label);
      addAnotherFoodLabel.setOnClickListener(view -> onAddAnotherFoodClick(view));
      addAdditionalCarbsLabel = (TextView) footerView.findViewById(R.id.food_details_add_additional_carbs_label);
      addAdditionalCarbsLabel.setOnClickListener(view -> onAddAdditionalCarbClick(view));
      snackTimeLabel = (TextView) footerView.findViewById(R.id.food_details_snack_time_label);
      snackTimeValue = (TextView) footerView.findViewById(R.id.food_details_snack_time_value);
      snackTimeValue.setOnClickListener(view -> onSnackTimeClick(view));
      notesLayout = (RelativeLayout) footerView.findViewById(R.id.notes_lyt);
      notesFragment = ((NotesFragment) getSupportFragmentManager().findFragmentById(R.id.elog_fragment_for_notes_footer));
      // Passing false makes the footer row not selectable, so taps on it do not reach onItemClick.
      foodListView.addFooterView(footerView, null, false);
      // Exposes the snack-time label to accessibility services.
      AccessibilityHandler.SetImportantForAccessibility(snackTimeLabel, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
   }

   @Override
   protected void onStart()
   {
      super.onStart();
   }

   @Override
   protected void onResume()
   {
      super.onResume();
   }

   private void onAddAnotherFoodClick(View v)
   {
      // Only the first tap is forwarded; the guard is not reopened afterwards.
      if (addAnotherFoodPending)
      {
         mealDetailsController.OnAddAnotherFoodLabelClick();
         addAnotherFoodPending = false;
      }
   }
   private void onAddAdditionalCarbClick(View v)
   {
      mealDetailsController.OnAddAdditionalCarbLabelClick();
   }
   private void onSnackTimeClick(View v)
   {
      mealDetailsController.OnMealTimePickerClick();
   }

   private void onBackClick(View v)
   {
      ShowFoodDiaryView();
   }

   private void onDoneClick(View v)
   {
      // This broadcast goes out on every Save tap, even when the gate below blocks the save.
      sendBroadcast(new Intent("calorieMamaPhoto"));
      if (mealTimeChanged)
         mealDetailsController.OnDoneButtonClick();
      // Closing the gate here stops repeated taps from saving twice while the controller works.
      mealTimeChanged = false;
   }

   private void onMyMealStarClick(View v)
   {
      mealDetailsController.OnMyMealStarIconClick();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
      // position is the ListView row; the footer never arrives here because it was added as not
      // selectable.
      mealDetailsController.OnFoodItemClick(position);
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
   {
      // With a footer the ListView's adapter counts it as the last row, so count - 1 is the
      // footer's position. Example: three foods give a count of 4; long-presses on rows 0 to 2 go
      // to the controller and row 3 returns false.
      if (position < foodListView.getAdapter().getCount() - 1)
      {
         // The controller's result tells the ListView whether the long click was consumed.
         return mealDetailsController.OnFoodItemDeleteActionDone(position);
      }
      return false;
   }

   @Override
   public void enableDisableNavigationBarRightButton(boolean enable)
   {
      // Disabling dims Save to half alpha and also disables the food list, so rows cannot be
      // tapped while saving is unavailable.
      if (enable)
      {
         navigationBar.mRightButton.setAlpha(1.0f);
         foodListView.setEnabled(true);
      }
      else
      {
         navigationBar.mRightButton.setAlpha(0.5f);
         foodListView.setEnabled(false);
      }
      navigationBar.mRightButton.setEnabled(enable);

   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // Runs the shared cleanup after the platform teardown.
      OnDestroy();
   }

   @Override
   public void onBackPressed()
   {
      // Runs the default back handling first, then the same navigation as the Cancel button.
      super.onBackPressed();
      ShowFoodDiaryView();
   }

   @Override
   public void NavigateToJustAddCarbView(String justAddCarb)
   {
      Intent intent = new Intent(this, FoodDiaryAddAdditionalCarbsActivity.class);
      // The "foodId" extra is added only when a value is given.
      if (justAddCarb != null)
         intent.putExtra("foodId", justAddCarb);
      startActivity(intent);
   }

   @Override
   public void NavigateToFoodEditView(String foodId, ElogFoodItemDTO dto)
   {
      // Navigate to food servings screen
      Intent intent = new Intent(this, FoodServingSelectionActivity.class);
      // With SINGLE_TOP an existing serving-selection screen at the top of the task is reused
      // rather than stacked again.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("food_dto", dto);
      // The food id travels in the "title" extra.
      intent.putExtra("title", foodId);
      intent.putExtra("launch_mode", 3);
      startActivity(intent);
   }

   @Override
   public BaseController GetBaseController()
   {
      // The cast expects the object registered as "BaseController" to be a BaseController.
      return (BaseController) mDsmApplication.getController("BaseController");
   }

   @Override
   public String GetClassName()
   {
      return getClass().getSimpleName();
   }

   @Override
   public INotesView GetNotesView()
   {
      // Returns the footer's notes fragment found in inflateFooterView, or null after OnDestroy.
      return notesFragment;
   }

   @Override
   public Presenter GetPresenter()
   {
      return mealDetailsController;
   }

   @Override
   public void HideFoodMeterAndAddAdditionalCarbsView()
   {
      // Hides the gauge area and also the footer's add-additional-carbs label.
      foodDetailsHeader.setVisibility(View.GONE);
      carbRangeMeterLayout.setVisibility(View.GONE);
      addAdditionalCarbsLabel.setVisibility(View.GONE);
   }

   @Override
   public void HideFoodMeterView()
   {
      foodDetailsHeader.setVisibility(View.GONE);
      carbRangeMeterLayout.setVisibility(View.GONE);
   }

   @Override
   public void HideProgressDialog()
   {
      dismissProgressDialog();
   }

   @Override
   public void NavigateToFoodSearchView()
   {
      Intent intent = new Intent(this, AddMealActivity.class);
      intent.putExtra("launchMode", LAUNCH_MODE_MEAL_DETAILS_ACTIVITY);
      startActivity(intent);
      // Finishing removes this screen, which in turn runs OnDestroy and unregisters the
      // controller.
      finish();
   }

   @Override
   public void OnDestroy()
   {
      // The three broadcasts are sent before the null check, so they go out on every call,
      // including a second one.
      sendBroadcast(new Intent("foodDiaryAddAdditional"));

      sendBroadcast(new Intent("foodEntry"));

      sendBroadcast(new Intent("calorieMamaPhoto"));

      // mDsmApplication is cleared at the end of this method, so any later call stops here after
      // the broadcasts.
      if (mDsmApplication == null)
         return;

      // Drops the registration made in loadController, using the same key.
      mDsmApplication.removeController("MealDetailsController");
      mealDetailsController = null;
      if (notesFragment != null)
      {
         // Lets the fragment run its own cleanup before the reference is released.
         notesFragment.OnDestroy();
         notesFragment = null;
      }

      foodImagesAdapter = null;
      mealDetailsController = null;
      foodServingAdapter = null;
      navigationBar = null;
      totalCarbsText = null;
      totalNutritionValue = null;
      nutritionNameLabel = null;
      foodListView = null;
      gaugeMeterIcon = null;
      gaugeMeterIndicatorIcon = null;
      carbsLowRangeText = null;
      carbsHighRangeText = null;
      snackTimeView = null;
      notesLayout = null;
      snackTimeLabel = null;
      snackTimeValue = null;
      myMealLabel = null;
      savedMyMealsLabel = null;
      addAdditionalCarbsLabel = null;
      totalCarbsText = null;
      foodDetailsHeader = null;
      foodImageRecyclerView = null;
      carbRangeMeterLayout = null;
      nutritionValueInfoLayout = null;
      foodImageList = null;

      foodImagesLayout = null;
      doubleImageLayout = null;
      singleImageView = null;
      doubleImageView1 = null;
      doubleImageView2 = null;

      // Cleared last so that the guard above turns later calls into broadcast-only calls.
      mDsmApplication = null;
   }

   @Override
   public void SetCarbMeter(float rotateAngle, String minimumCarb, String maximumCarb, boolean showMeter)
   {

      // When shown, the gauge area is always visible, but the header appears only when the
      // AppSupportResource user check returns true.
      if (showMeter)
      {
         if (AppSupportResource.IsMounjaroUser())
         {
            foodDetailsHeader.setVisibility(View.VISIBLE);
         }
         carbRangeMeterLayout.setVisibility(View.VISIBLE);
         gaugeMeterIcon.setVisibility(View.VISIBLE);
         gaugeMeterIndicatorIcon.setVisibility(View.VISIBLE);
         // The indicator is turned by rotateAngle with an animation from AnimationUtils instead of
         // being set directly.
         gaugeMeterIndicatorIcon.startAnimation(AnimationUtils.getRotateAnimation(rotateAngle));
         carbsLowRangeText.setText(minimumCarb);
         carbsHighRangeText.setText(maximumCarb);
      }
      else
      {
         // The hidden state hides the header too, for every user.
         foodDetailsHeader.setVisibility(View.GONE);
         carbRangeMeterLayout.setVisibility(View.GONE);
         gaugeMeterIcon.setVisibility(View.GONE);
         gaugeMeterIndicatorIcon.setVisibility(View.GONE);

      }

   }

   @Override
   public void SetFoodImageList(IStringList foodImages)
   {
      foodImageList = foodImages;
      // Created on each call and used only to decode the Base64 photo strings.
      final IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();

      // A null list leaves whatever photos are showing now, even though the field is now null.
      if (foodImageList == null)
      {
         return;
      }

      // Layout is chosen by count: three or more use the carousel, one uses the single view, two
      // use the paired views, and zero hides both. Example: four photos show the RecyclerView,
      // while two fill doubleImageView1 and doubleImageView2.
      if (foodImageList.Count() >= 3)
      {
         foodImagesAdapter.UpdateUpdateDataSetChange(foodImages);
         foodImageRecyclerView.setVisibility(View.VISIBLE);
         foodImagesLayout.setVisibility(View.GONE);
      }
      else if (foodImageList.Count() == 1)
      {
         foodImageRecyclerView.setVisibility(View.GONE);
         foodImagesLayout.setVisibility(View.VISIBLE);
         singleImageView.setVisibility(View.VISIBLE);
         doubleImageLayout.setVisibility(View.GONE);
         // The string is decoded twice, once for the bytes and once for their length.
         // decodeByteArray returns null if the bytes are not an image, which leaves the view
         // empty.
         Bitmap singleImage = BitmapFactory.decodeByteArray(formatDataType.DecodeBase64EncodedString(foodImages.GetItem(0)), 0,formatDataType.DecodeBase64EncodedString(foodImages.GetItem(0)).length);
         singleImageView.setImageBitmap(singleImage);     

      }
      else if (foodImageList.Count() == 2)
      {

         // Each of the two photos is decoded the same way before the pair layout is shown.
         Bitmap singleImage1 = BitmapFactory.decodeByteArray(formatDataType.DecodeBase64EncodedString(foodImages.GetItem(0)), 0,formatDataType.DecodeBase64EncodedString(foodImages.GetItem(0)).length);
         doubleImageView1.setImageBitmap(singleImage1);
         Bitmap singleImage2 = BitmapFactory.decodeByteArray(formatDataType.DecodeBase64EncodedString(foodImages.GetItem(1)), 0,formatDataType.DecodeBase64EncodedString(foodImages.GetItem(1)).length);
         doubleImageView2.setImageBitmap(singleImage2);

         foodImagesLayout.setVisibility(View.VISIBLE);
         doubleImageLayout.setVisibility(View.VISIBLE);
         doubleImageView1.setVisibility(View.VISIBLE);
         doubleImageView2.setVisibility(View.VISIBLE);
         singleImageView.setVisibility(View.GONE);
         foodImageRecyclerView.setVisibility(View.GONE);

      }

      else
      {
         // Reached when the list is empty, so both photo areas are hidden.
         foodImageRecyclerView.setVisibility(View.GONE);
         foodImagesLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void SetFoodList(IWDObjectList foodList)
   {
      // The list is given to the adapter, which holds the rows shown in foodListView.
      foodServingAdapter.UpdateDataSetChange(foodList);
   }

   @Override
   public void SetMealTime(String mealTime)
   {
      // A new meal time reopens the save gate so the change can be saved.
      mealTimeChanged = true;
      snackTimeValue.setText(mealTime);
   }

   @Override
   public void SetMyMealStarIcon(boolean showFavouriteIcon)
   {
      // For a saved meal, the "saved" label is shown and the star uses the selected icon tinted
      // with the theme colour; otherwise the label is hidden and the plain icon is used.
      if (showFavouriteIcon)
      {
         savedMyMealsLabel.setVisibility(View.VISIBLE);
         Drawable fav_icon = ContextCompat.getDrawable(this, R.drawable.mymeals_select_icon);
         // The tint comes from the theme attribute named "primaryThemeColor".
         fav_icon = UIUtils.applyThemedTint("primaryThemeColor", fav_icon);
         myMealFavIcon.setBackground(fav_icon);
      }
      else
      {
         savedMyMealsLabel.setVisibility(View.GONE);
         myMealFavIcon.setBackgroundResource(R.drawable.meal_icon);
      }
   }

   @Override
   public void SetTitle(String title)
   {
      navigationBar.setTitle(title);
   }

   @Override
   public void SetTotalCarbs(String totalCarbs)
   {
      totalCarbsText.setText(totalCarbs);
   }

   @Override
   public void ShowFoodDiaryView()
   {
      // When the previous screen was CarbsInsightsActivity this only finishes and returns to it;
      // otherwise it opens FoodDiaryActivity with CLEAR_TOP, which removes screens above an
      // existing diary instance, and then finishes.
      if (!(mDsmApplication.getPreviousActivity() instanceof CarbsInsightsActivity))
      {
         Intent intent = new Intent(getApplicationContext(), FoodDiaryActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);
         mealTimeChanged = true;
      }
         finish();
   }

   /**
    * Result launchers must be registered before the activity starts, which is why this is a field
    * initializer. RESULT_OK goes to the controller's yes handler; any other code, including a
    * dismissed dialog, goes to the no handler.
    */
   ActivityResultLauncher<Intent> deleteConfirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
         if(result.getResultCode() == Activity.RESULT_OK) 
         {
            mealDetailsController.OnDeleteConfirmationYesButtonClick();
         }
         else 
         {
            mealDetailsController.OnDeleteConfirmationNoButtonClick();
         }
      }
   });


   @Override
   public void ShowFoodItemDeleteConfirmationDialog(IDialogAttributes dialogAttributes)
   {
      // The cast to the concrete DialogAttributes lets it be put into the intent as a Parcelable
      // extra.
      DialogAttributes dialogAttributes1 = (DialogAttributes) dialogAttributes;
      Intent intent = new Intent(this,  PopUpDialog.class);
      intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
      intent.putExtra("DialogAttributes", dialogAttributes1);
      deleteConfirmationLauncher.launch(intent);

   }

   @Override
   public void ShowLoadingDialogForSave(String loadingDialogMessage)
   {
      createProgressDialog(loadingDialogMessage);
   }

   @Override
   public void ShowMealTime(String mealTime)
   {
      snackTimeView.setVisibility(View.VISIBLE);
      // Moves the notes block below the snack-time row once that row is visible, so the two do not
      // overlap.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) notesLayout.getLayoutParams();
      lp.addRule(RelativeLayout.BELOW, R.id.food_details_footer_snack_time_view);
      notesLayout.setLayoutParams(lp);
      // The label gets the text passed here; the time value itself is set by SetMealTime.
      snackTimeLabel.setText(mealTime);
   }

   @Override
   public void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes)
   {
      // Show network error message
      Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
      // The result of this dialog also returns through deleteConfirmationLauncher, so it reaches
      // the controller's delete-confirmation yes or no handler.
      intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
      deleteConfirmationLauncher.launch(intent);
   }

   @Override
   public void ShowNutrientHeaderView(String totalNutritionvalue, String nutrientLabel)
   {
      // In nutrient mode the carb gauge and add-carbs label are hidden for every user; the header
      // and values are shown only when the user check returns true.
      carbRangeMeterLayout.setVisibility(View.GONE);
      addAdditionalCarbsLabel.setVisibility(View.GONE);

      if (AppSupportResource.IsMounjaroUser())
      { 
         foodDetailsHeader.setVisibility(View.VISIBLE);
         nutritionValueInfoLayout.setVisibility(View.VISIBLE);
         totalNutritionValue.setText(totalNutritionvalue);
         nutritionNameLabel.setText(nutrientLabel);
      }

   }
   /**
    * RESULT_OK goes to the controller's edit handler; any other result reopens the save gate so
    * Save can be tapped again.
    */
   ActivityResultLauncher<Intent> snackTimeAlreadyExistLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
         if(result.getResultCode() == Activity.RESULT_OK) 
         {
            mealDetailsController.OnSnackTimeAlreadyExistDialogEditButtonClick();
         }
         else 
         {
            mealTimeChanged = true;
         }
      }
   });

   @Override
   public void ShowSnackTimeAlreadyExistDialog(IDialogAttributes dialogAttributes)
   {
      DialogAttributes dialogAttrs = (DialogAttributes) dialogAttributes;
      Intent intent = new Intent(this, PopUpDialog.class);
      intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
      intent.putExtra("DialogAttributes", dialogAttrs);
      snackTimeAlreadyExistLauncher.launch(intent);
   }

   /**
    * Only RESULT_OK changes the time; a cancelled picker leaves the meal time as it was.
    */
   ActivityResultLauncher<Intent> timePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
         if(result.getResultCode() == Activity.RESULT_OK) 
         {
            // Set snack time
            final DateTimeAdapter dateTimeAdapter = (DateTimeAdapter) result.getData().getParcelableExtra("SelectedDateTimeInPicker");
            mealDetailsController.OnTimeSetButtonClick(dateTimeAdapter);
         }
      }
   });


   @Override
   public void ShowTimePicker(int pickerMode, IDateTime pickerDate, String timeZoneId, int mTimeZoneOffsetInMins, long mLowerLimit, long mUpperLimit)
   {
      RemoteLogger.i(TAG, "User clicked open time picker for edit meal time");
      Intent timePickerIntent = new Intent(this, DateTimePicker.class);
      timePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
      // The cast requires the IDateTime instance to be Parcelable; otherwise a ClassCastException
      // is thrown.
      timePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) pickerDate);
      timePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
      timePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", mTimeZoneOffsetInMins);
      timePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", mLowerLimit);
      timePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", mUpperLimit);
      timePickerLauncher.launch(timePickerIntent);
   }

   @Override
   public void UpdateFoodImage(String imagePath, String foodImage, int position)
   {
      // position indexes the serving adapter directly; the model is changed in place and the list
      // is then told to redraw.
      final ServingListModel dto = (ServingListModel) foodServingAdapter.getItem(position);
      dto.foodItemImage = foodImage;
      foodServingAdapter.notifyDataSetChanged();

   }

   @Override
   public String UploadImageToServerforMeals(String image)
   {
      // Turns the image URI string into a file path with ViewUtils, using the base context.
      return ViewUtils.GetFilePathFromURI(getBaseContext(), image);
   }


}
