/*
 * Hosts a single-field screen for typing a custom meal entry and forwards each user action to a
 * CustomMealController, which drives the screen back through the ICustomMealView methods. onCreate
 * runs initViews before initController because initViews reads the activity type id and entry time
 * extras that the controller is built with. Typing is forwarded on each change, and the navigation
 * bar's right button submits the current text. The controller switches that button and the clear
 * icon on and off through the enable, disable and drawable methods. The controller's meal plan
 * entry comes from a MealPlanEntryController already registered with the application.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CustomMealController;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.views.ICustomMealView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class CustomMealActivity extends DsmActivity implements ICustomMealView {
   public static final String TAG = "CustomMealActivity";
   private CustomMealController controller;
   private NavigationBar navigationBar;
   private CustomInputView inputView;
   private int activityTypeId;
   private long entryDateTime;

   private void initController() {
      // Looks up the shared MealPlanEntryController by name; the cast assumes whatever is
      // registered under that name is of that type, and its current entry is handed to the new
      // controller.
      MealPlanEntryController mmealPlanEntryController = (MealPlanEntryController)this.mDsmApplication.getController("MealPlanEntryController");
      this.controller = new CustomMealController(this, mmealPlanEntryController.mCurrentMealPlanEntry, this.activityTypeId, this.entryDateTime);
   }

   private void initViews() {
      this.navigationBar = findViewById(R.id.global_app_header);
      this.inputView = findViewById(R.id.meal_entry_edit_text);
      this.inputView.setInputFieldHint(this.getString(R.string.CUSTOM_FOOD_PLACEHOLDER));
      this.navigationBar.mBackButton.setVisibility(View.VISIBLE);
      this.navigationBar.mBackButton.setOnClickListener(view -> CustomMealActivity.this.onBackClicked(view));
      // Sends the whole current text on each change, not just the changed span.
      this.inputView.getInputView().addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable editable) {
         }

         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
         }

         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            controller.OnTextChange(charSequence.toString());
         }
      });
      // A touch listener on the whole input view, rather than a click listener, handles the clear
      // icon; see onClearTouch.
      this.inputView.setOnTouchListener((view, motionEvent) -> CustomMealActivity.this.onClearTouch(view, motionEvent));
      Intent intent = this.getIntent();
      // Missing extras fall back to 0, and the controller then receives 0 as the type id or entry
      // time.
      this.activityTypeId = intent.getIntExtra("activityTypeId", 0);
      this.entryDateTime = intent.getLongExtra("entryDateTime", 0L);
   }

   /**
    * Notifies the controller before the system back handling runs.
    */
   private void onBackClicked(View view) {
      this.controller.OnBackButtonClick();
      this.onBackPressed();
   }

   /**
    * Only the release of a touch counts: ACTION_UP reports the clear and consumes the event by
    * returning true, while down and move events return false and continue to normal handling.
    */
   private boolean onClearTouch(View view, MotionEvent motionEvent) {
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
         this.controller.OnClearIconClick();
         return true;
      }
      return false;
   }

   /**
    * Submits the text as it stands when the right button is tapped; the listener is attached in
    * SetAddButtonTitle.
    */
   private void onSubmitClick(View view){
      this.controller.OnEditTextInputCompleted(this.inputView.getInputView().getText().toString());
   }

   public void ClearEditText() {
      // Clearing the field also passes 2 for the right button's accessibility importance, the same
      // value DisableAddButton uses, while EnableAddButton passes 1.
      AccessibilityHandler.SetImportantForAccessibility(this.navigationBar.mRightButton, 2);
      this.inputView.setInputValue("");
   }

   /**
    * Deselects as well as disables the right button; onCreate calls this before OnViewLoaded, so
    * the screen starts with nothing to submit.
    */
   public void DisableAddButton() {
      this.navigationBar.mRightButton.setEnabled(false);
      this.navigationBar.mRightButton.setSelected(false);
      AccessibilityHandler.SetImportantForAccessibility(this.navigationBar.mRightButton, 2);
   }

   public void EnableAddButton() {
      this.navigationBar.mRightButton.setEnabled(true);
      AccessibilityHandler.SetImportantForAccessibility(this.navigationBar.mRightButton, 1);
   }

   public String GetClassName() {
      return "CustomMealActivity";
   }

   public Presenter GetPresenter() {
      return this.controller;
   }

   /**
    * Removes the food search controller from the application's registry before finishing, so it
    * does not stay registered after this screen closes.
    */
   public void NavigateToPreviousView() {
      this.mDsmApplication.removeController("MealPlanFoodSearchController");
      this.finish();
   }

   /**
    * Returns early when the application reference is null; otherwise it drops the view and
    * controller references.
    */
   public void OnDestroy() {
      if (this.mDsmApplication == null) {
         return;
      }
      this.navigationBar = null;
      this.inputView = null;
      this.controller = null;
   }

   /**
    * Turns the navigation bar's right button into the submit button with the given title and hides
    * the left action.
    */
   public void SetAddButtonTitle(String s) {
      this.navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
      this.navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
      this.navigationBar.mRightButton.setVisibility(View.VISIBLE);
      this.navigationBar.mRightButton.setText(s);
      this.navigationBar.mRightButton.setOnClickListener(view -> CustomMealActivity.this.onSubmitClick(view));
   }

   public void SetNavigationBarTitle(String s) {
      this.navigationBar.setTitle(s);
   }

   /**
    * Shows the tinted close icon in the end position of the field and enables submission; together
    * with removeDrawableImagefromEditText this keeps the icon and button state in step.
    */
   public void addDrawableImageToEditText() {
      this.EnableAddButton();
      this.inputView.getInputView().setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.recipe_close_icon)), null);
   }

   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // When the SQL environment is lost, the activity closes at once, before any view or
      // controller is set up.
      if (this.mIsSqlEnvironmentLost) {
         this.finish();
         return;
      }
      this.setContentView(R.layout.activity_custom_meal);
      this.initViews();
      this.initController();
      this.DisableAddButton();
      this.controller.OnViewLoaded();
   }

   public void removeDrawableImagefromEditText() {
      this.DisableAddButton();
      // The int overload with 0 for every side removes all compound drawables.
      this.inputView.getInputView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
   }

   /**
    * Static accessor for the controller field, which is null after OnDestroy has run.
    */
   static CustomMealController getController(CustomMealActivity mActivity) {
      return mActivity.controller;
   }
}
