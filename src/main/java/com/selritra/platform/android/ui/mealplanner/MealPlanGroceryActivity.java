/*
 * Shows a meal plan's grocery list and lets the user add ingredients, shop online or share the
 * list as a PDF. Display and navigation decisions come from MealPlanGroceryController, which calls
 * back through the IMealPlanGroceryView methods. onCreate reads the meal plan id and the resource
 * provider, then builds and registers the controller before loadUI wires the views and calls
 * OnViewLoaded. Sharing runs in this order: a storage permission check, the controller's
 * OnShareButtonClick, ShareGroceryIngredients building an off-screen layout and a page height
 * estimate, and then SharePdfAsyncTask writing the PDF and sending it. OnDestroy clears the
 * controller and unregisters it.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanGroceryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientCategoryViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryViewModel;
import com.selritra.mobile.diabetes.views.IMealPlanGroceryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MealPlanGroceryActivity extends DsmActivity implements IMealPlanGroceryView {

    /**
     * Intent extra key under which callers pass the meal plan id; onCreate reads it and
     * loadController hands it to the controller.
     */
    public static final String GORCERYLIST_MEAL_PLAN_ID = "mealplanid";
    /**
     * Request code checked in onActivityResult, where RESULT_OK maps to the controller's
     * leaving-proceed call and any other result maps to cancel.
     */
    public static final int RESULT_CODE_LEAVING = 2;
    Button shopOnlineButton;
    private ExtendedFloatingActionButton addButton;
    private LinearLayoutCompat emptyListLayout;
    private NestedScrollView scrollView;
    private TextView unableToAddItemsTextView;
    private String mealPlanId;
    private MealPlanGroceryController controller;
    private GroceryListAdapter groceryListAdapter;
    private IngredientsItemAdapter ingredientsItemAdapter;
    private IResourceProvider resourceProvider;
    /**
     * Estimated PDF page height in points. ShareGroceryIngredients resets it to 840 and grows it
     * per category and ingredient, and SharePdfAsyncTask reads it and may enlarge it, so both
     * share this field.
     */
    private int pageHeight;
    private final static String CLASS_NAME_TAG = "MealPlanGroceryActivity";
    private TextView notAbleToUseSpanishTextView;
    private NavigationBar navigationBar;

    /**
     * Launcher for the PopUpDialog opened by ShowErrorDialog; only RESULT_OK is forwarded to the
     * controller as the no-network OK click, and other results are ignored. It is a field
     * initializer because AndroidX requires registration before the activity is started.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == RESULT_OK) {
                                controller.OnNoNetworkDialogOkButtonClick();
                            }

                        }
                    });

    /**
     * Must run before loadUI, because the adapter, the click listeners and OnViewLoaded all use
     * the controller field. Launch mode defaults to 0 when the extra is absent, and contentId may
     * be null.
     */
    private void loadController() {
        int m_launchMode = getIntent().getIntExtra("launchMode", 0);
        String contentId = getIntent().getStringExtra("contentId");
        controller = new MealPlanGroceryController(this, m_launchMode, mealPlanId, contentId);
        // The registration key is the same string OnDestroy removes, so the two must stay in step.
        mDsmApplication.registerController("MealPlanGroceryController", controller);
    }

    /**
     * Requires controller and resourceProvider to be set, since it reads strings through the
     * provider and hands the controller to the list adapter.
     */
    private void loadUI() {
        setContentView(R.layout.activity_meal_plan_grocery);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        //setup right button characteristics
        navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
        navigationBar.HideDrawerIcon();
        navigationBar.HideBadgeCount();
        navigationBar.mRightButtonImage.setBackgroundResource(R.color.transparent);
        navigationBar.mRightButtonImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icon_add));
        // The right header button serves as the share button; EnableShareIcon and DisableShareIcon
        // later swap its icon and clickability.
        navigationBar.mRightButtonImage.setOnClickListener(view -> onShareButtonClicked(view));

        //setup second right button characteristics
        navigationBar.mSecondRightButtonImage.setVisibility(View.GONE);
        navigationBar.mSecondRightButtonImage.setBackgroundResource(R.color.transparent);

        //setup back button characteristics
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClicked(view));

        notAbleToUseSpanishTextView = findViewById(R.id.user_not_able_to_use_spanish_content);

        navigationBar.setTitle(resourceProvider.GetString("Grocery_List"));

        RecyclerView recyclerView = findViewById(R.id.grocery_list_recyclerview);
        groceryListAdapter = new GroceryListAdapter(this, controller);
        recyclerView.setAdapter(groceryListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView ingredientsRecyclerView = findViewById(R.id.ingredients_list_recycler_view);
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ingredientsItemAdapter = new IngredientsItemAdapter(this);
        ingredientsRecyclerView.setAdapter(ingredientsItemAdapter);


        shopOnlineButton = findViewById(R.id.mealplanner_shop_online_button);
        shopOnlineButton.setText(R.string.Shop_online);
        shopOnlineButton.setOnClickListener(view -> onShopOnlineButtonClicked(view));

        unableToAddItemsTextView = findViewById(R.id.unable_to_add_items_text_view);
        unableToAddItemsTextView.setText(resourceProvider.GetString("Unable_To_Add_Product"));

        emptyListLayout = findViewById(R.id.empty_grocerylist_layout);
        scrollView = findViewById(R.id.scroll_view);

        addButton = findViewById(R.id.fab_button);
        addButton.setOnClickListener(view -> onAddIngredientButtonClicked(view));

        // Called only after every view field is assigned, because the controller may call back at
        // once into ShowEmptyListView, ShowGroceryIngredientView or the share icon methods, which
        // touch those fields.
        controller.OnViewLoaded();

        AccessibilityHandler.setAccessibilityTextForImageView(navigationBar.mRightButtonImage, getString(R.string.ACD_for_share_grocery_list));
        AccessibilityHandler.setAccessibilityTextForTextView(addButton, getString(R.string.ACD_for_add_new_ingredient));
        // The accessibility text puts the error label and a newline before the message, so screen
        // readers announce it as an error.
        AccessibilityHandler.setAccessibilityTextForTextView(unableToAddItemsTextView, getString(R.string.global_label_ERROR) + "\n" + unableToAddItemsTextView.getText().toString());
    }

    /**
     * Reached from onRequestPermissionsResult when storage permission was denied and no rationale
     * should be shown. Permit opens the app's settings page, and Cancel only closes the dialog. It
     * cannot be cancelled, so one of the two buttons must be chosen.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.meal_plan_PDF_ask_permission_msg) + getString(R.string.enable_permission));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_permit_text), (dialog, which) -> onPermissionDialogPositiveClicked(dialog, which));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void onLeavingProceedClicked(DialogInterface dialog, int which) {
        controller.OnBluesStarLeavingProceedButtonClick();
    }

    private void onLeavingCancelClicked(DialogInterface dialog, int which) {
        controller.OnBlueStarLeavingCancelButtonClick();
    }

    private void onPermissionDialogPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI from this app's package name so the settings screen opens on
        // this app's details page, where storage can be granted by hand.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onShareButtonClicked(View view) {
        // When permission is missing, isStoragePermissionGranted starts the request and returns
        // false; the share then resumes in onRequestPermissionsResult once the user grants it.
        if (isStoragePermissionGranted()) {
            controller.OnShareButtonClick();
        }
    }

    private void onBackButtonClicked(View view) {
        controller.OnBackButtonClick();
    }

    private void onShopOnlineButtonClicked(View view) {
        controller.OnShopOnlineButtonClick();
    }

    private void onAddIngredientButtonClicked(View view) {
        // The analytics event is logged before the controller is told, so it is recorded even if
        // the controller then does nothing.
        AnalyticsUtil.logRESO_GRL_Add();
        controller.OnAddNewIngredientOptionClick();
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME_TAG;
    }

    @Override
    public Presenter GetPresenter() {
        // Returns null; this view talks to its controller directly rather than through a
        // Presenter.
        return null;
    }

    // region IMealPlanGroceryView implementation

    @Override
    public void ShowEmptyListView() {
        // The empty-state layout and the list scroll view are shown one at a time;
        // ShowGroceryIngredientView does the reverse.
        emptyListLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void ShowAddButton() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void DisableShareIcon() {
        // The disabled state both swaps the icon and turns off clicks, so onShareButtonClicked
        // cannot fire while sharing is unavailable.
        navigationBar.mRightButtonImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.grocery_list_share_icon_disable));
        navigationBar.mRightButtonImage.setClickable(false);
        navigationBar.mRightButtonImage.setEnabled(false);
    }

    @Override
    public void EnableShareIcon() {
        navigationBar.mRightButtonImage.setClickable(true);
        navigationBar.mRightButtonImage.setEnabled(true);
        navigationBar.mRightButtonImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.grocery_list_share_icon));
    }

    @Override
    public void ShowLeavingBlueStarAppOverLay(IDialogAttributes dialogAttributes) {

        // Button titles come from index 0 for proceed and index 1 for cancel, so the option titles
        // list needs at least two entries. The dialog cannot be cancelled, so Back cannot dismiss
        // it without one of the controller callbacks running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        builder.setCancelable(false);
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> {
            onLeavingProceedClicked(dialog, which);
        });
        builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (dialog, which) -> {
            onLeavingCancelClicked(dialog, which);
        });
        AlertDialog alert = builder.create();
        alert.show();

        // Dialog buttons exist only after show(), which is why they are colored here; the null
        // checks keep a missing button from throwing.
        Button btnPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The theme color is looked up by attribute name and resource id, and both buttons get the
        // same color.
        int unitColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if (btnPositive != null) btnPositive.setTextColor(unitColor);
        if (btnNegative != null) btnNegative.setTextColor(unitColor);
    }

    @Override
    public void HideLeavingBlueStarAppOverLay() {
    }

    @Override
    public void LaunchBrowser(String url) {
        // The URL is passed on as given, and the system picks the app that handles ACTION_VIEW for
        // it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void NavigateToAddIngredientView() {
        NavigateToAddIngredientsActivity();
    }

    public void NavigateToAddIngredientsActivity() {
        // No extras are passed, so the add-ingredients screen gets no meal plan id from here; the
        // list is refreshed through onResume when the user returns.
        startActivity(new Intent(MealPlanGroceryActivity.this, MealPlannerAddIngredientsActivity.class));
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Returns early when the application reference is missing, which also skips controller
        // cleanup.
        if (mDsmApplication == null)
            return;

        // Dismisses any progress dialog so it does not outlive the activity's window, then drops
        // the controller and unregisters it under the key used in loadController.
        HideLoadingView();
        controller = null;
        mDsmApplication.removeController("MealPlanGroceryController");

    }

    @Override
    public void ShareGroceryIngredients(MealPlanGroceryViewModel mealPlanGroceryViewModel, String weekTitle,
                                        String footerText) {
        // Base height of 840 points covers the header and footer. Each category adds 65, and each
        // category adds 45 per pair of ingredients using integer division. For example, two
        // categories holding 5 and 1 ingredients give 840 + 130 = 970, then + 5/2*45 = 90 for
        // 1060, then + 1/2*45 = 0, still 1060.
        pageHeight = 840;
        // The progress dialog opened here is dismissed by HideLoadingView in
        // SharePdfAsyncTask.onPostExecute.
        createProgressDialog("Loading....");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The tree built here is never attached to a window; it exists only to be drawn onto the
        // PDF canvas.
        View mainView = View.inflate(this, R.layout.mealplanner_share_grocery_main_layout, null);

        ImageView logoImageView
                = (ImageView) mainView.findViewById(R.id.logo_imageview);
        // Application type 3 gets a fixed 184 by 19 pixel logo size, and type 7 gets a different
        // logo drawable; other types keep the layout's defaults.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {

            logoImageView.setLayoutParams(new LinearLayout.LayoutParams(184, 19));
        }
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            logoImageView.setImageDrawable
                    (AppCompatResources.getDrawable(this, R.drawable.img_lilly_health_tm));
        }
        LinearLayout categoryContainerLayout = (LinearLayout) mainView.findViewById(R.id.dynamic_container_layout);

        TextView weekDateTextView = mainView.findViewById(R.id.weekdate_textview);

        TextView footerTextView = mainView.findViewById(R.id.footer_textview);
        footerTextView.setText(footerText);
        weekDateTextView.setText(weekTitle);

        pageHeight = pageHeight + (mealPlanGroceryViewModel.IngredientCategoryList.Count() * 65);

        for (int i = 0; i < mealPlanGroceryViewModel.IngredientCategoryList.Count(); i++) {

            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) mealPlanGroceryViewModel.IngredientCategoryList.GetItem(i);

            // Child views are inflated with their parent given but not attached, so the parent's
            // layout params apply, and they are added explicitly after layout.
            View categoryView = inflater.inflate(R.layout.mealplanner_share_grocery_categroy_layout, categoryContainerLayout, false);

            TextView categoryNameTextView = categoryView.findViewById(R.id.category_name_textview);
            categoryNameTextView.setText(mealPlanGroceryIngredientCategoryViewModel.CategoryName);

            ViewGroup ingredientContainerLayout = (ViewGroup) categoryView.findViewById(R.id.dynamic_category_container_layout);

            pageHeight = pageHeight + (mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count() / 2 * 45);

            for (int j = 0; j < mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count(); j++) {

                MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategoryViewModel.IngredientList.GetItem(j);
                View ingredientView = inflater.inflate(R.layout.mealplanner_share_grocery_item_layout, ingredientContainerLayout, false);

                TextView ingredientHeaderTextView = ingredientView.findViewById(R.id.item_name_textview);
                ingredientHeaderTextView.setText(mealPlanGroceryIngredientViewModel.Name);

                TextView unitQuantityTextView = ingredientView.findViewById(R.id.ingredient_unit_quantity_textview);
                // With a unit the text is the quantity, a space and the unit, for example 2 and
                // "cups" giving "2 cups"; with a null unit only the quantity is shown, converted
                // to text.
                String unitQuantity = mealPlanGroceryIngredientViewModel.Unit != null ? mealPlanGroceryIngredientViewModel.Quantity + " " + mealPlanGroceryIngredientViewModel.Unit : "" + mealPlanGroceryIngredientViewModel.Quantity;
                unitQuantityTextView.setText(unitQuantity);

                // Measure and layout the ingredient view
                ingredientView.measure(700, 1000);
                ingredientView.layout(0, 0, 700, 1000);
                ingredientContainerLayout.addView(ingredientView);

            }

            categoryView.measure(1500, 7000);
            categoryView.layout(0, 0, 1500, 7000);

            categoryContainerLayout.addView(categoryView);

        }


        // The miscellaneous section is added only when unrecognized names exist. It adds 65 for
        // its header plus the same 45-per-pair estimate, and its rows show just the name with no
        // quantity line filled in.
        if (mealPlanGroceryViewModel.NotRecognizedIngredientNameList.Count() > 0) {
            pageHeight = pageHeight + 65;
            View categoryView = inflater.inflate(R.layout.mealplanner_share_grocery_categroy_layout, categoryContainerLayout, false);

            TextView categoryNameTextView = categoryView.findViewById(R.id.category_name_textview);
            categoryNameTextView.setText(R.string.LBL_miscellaneous);

            ViewGroup ingredientContainerLayout = (ViewGroup) categoryView.findViewById(R.id.dynamic_category_container_layout);

            pageHeight = pageHeight + (mealPlanGroceryViewModel.NotRecognizedIngredientNameList.Count() / 2 * 45);

            for (int i = 0; i < mealPlanGroceryViewModel.NotRecognizedIngredientNameList.Count(); i++) {

                String ingredientName = mealPlanGroceryViewModel.NotRecognizedIngredientNameList.GetItem(i);

                View ingredientView = inflater.inflate(R.layout.mealplanner_share_grocery_item_layout, ingredientContainerLayout, false);

                TextView ingredientHeaderTextView = ingredientView.findViewById(R.id.item_name_textview);
                ingredientHeaderTextView.setText(ingredientName);


                // Measure and layout the ingredient view
                ingredientView.measure(700, 1000);
                ingredientView.layout(0, 0, 700, 1000);
                ingredientContainerLayout.addView(ingredientView);

            }

            categoryView.measure(1500, 7000);
            categoryView.layout(0, 0, 1500, 7000);

            categoryContainerLayout.addView(categoryView);
        }

        // The whole tree is measured and laid out at 1500 by 7000 so the task can draw it with
        // positions in place. Only what falls inside the 805-point page width and pageHeight shows
        // on the page.
        mainView.measure(1500, 7000);
        mainView.layout(0, 0, 1500, 7000);

        try {
            // A new task is made for each share because an AsyncTask instance can execute only
            // once.
            new SharePdfAsyncTask().execute(mainView);
        } catch (Exception exception) {
            exception.getStackTrace();
        }

    }


    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        // The cast requires the controller to pass this platform's DialogAttributes, which is the
        // type put into the intent extra for PopUpDialog.
        DialogAttributes dialogAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        errorDialogLauncher.launch(intent);
    }


    @Override
    public void ShowGroceryIngredientView(MealPlanGroceryViewModel groceryViewModel, boolean isUserDefaultLanguageNotSpanish, boolean isSupportedCountry) {
        // Switches from the empty state to the list. The optional messages and the shop button are
        // only ever made visible here; ShowLoadingView hides them first, so each load starts from
        // a hidden state.
        emptyListLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        if (isSupportedCountry)
            shopOnlineButton.setVisibility(View.VISIBLE);
        if (groceryViewModel.NotRecognizedIngredientNameList.Count() != 0)
            unableToAddItemsTextView.setVisibility(View.VISIBLE);
        if (isUserDefaultLanguageNotSpanish)
            notAbleToUseSpanishTextView.setVisibility(View.VISIBLE);
        groceryListAdapter.updateGroceryList(groceryViewModel.IngredientCategoryList);
        ingredientsItemAdapter.updateIngredientsList(groceryViewModel.NotRecognizedIngredientNameList);

    }


    @Override
    public void ShowLoadingView(String text) {
        // Hides the conditional views so a following ShowGroceryIngredientView shows only the ones
        // its arguments call for.
        shopOnlineButton.setVisibility(View.GONE);
        unableToAddItemsTextView.setVisibility(View.GONE);
        notAbleToUseSpanishTextView.setVisibility(View.GONE);
        createProgressDialog(text);
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    // endregion IMealPlanGroceryView implementation

    public boolean isStoragePermissionGranted() {
        // Request code 0 matches the check in onRequestPermissionsResult. A false return means the
        // share waits for the user's answer.
        if (PermissionsUtils.isStorageWritePermissionGranted(this)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }
    }


    /**
     * Inner class that reads pageHeight and resourceProvider from the activity. doInBackground
     * draws one PDF page off the main thread and writes it to a private file. onPostExecute runs
     * on the main thread, hides the loading dialog and sends the file through a share intent.
     */
    public class SharePdfAsyncTask extends AsyncTask<View, Void, Void> {

        @Override
        protected Void doInBackground(View... strings) {
            try {
                View localView = strings[0];
                PdfDocument pdfDocument = new PdfDocument();

                // Pages taller than 3000 points get 50 more, so 3100 becomes 3150; this changes
                // the shared field itself.
                if (pageHeight > 3000) {
                    pageHeight = pageHeight + 50;

                }

                // Fixed width of 805 points, height from the estimate, and page number 1 for the
                // single page.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder
                        (805, pageHeight, 1).create();

                PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                // Only the subview with this id is drawn, so the share layout must contain it.
                View screen = localView.findViewById(R.id.horizontalscrollview_container_layout);
                screen.draw(page.getCanvas());

                pdfDocument.finishPage(page);


                // MODE_PRIVATE replaces any earlier file of the same name in the app's internal
                // files directory, so each share overwrites the last PDF.
                try (FileOutputStream out = openFileOutput(resourceProvider.GetString("GroceryList_PDF_Name"), MODE_PRIVATE)) {

                    pdfDocument.writeTo(out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The document is closed after writing, including when an IOException from the
                // stream has been caught and printed.
                pdfDocument.close();
            } catch (Exception e) {
                e.getStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            HideLoadingView();
            // Resolves the same internal file through the same resource key used when writing.
            File fileLocation = getFileStreamPath(resourceProvider.GetString("GroceryList_PDF_Name"));
            Intent intent = new Intent();
            // The authority is the package name plus ".provider" and must match the FileProvider
            // declared for the app. The read grant lets the receiving app open the content URI.
            Uri globalUri = FileProvider.getUriForFile(MealPlanGroceryActivity.this, getPackageName() + ".provider", (fileLocation));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, globalUri);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results for the leaving request code: RESULT_OK proceeds, and every other result
        // code cancels.
        if (requestCode == MealPlanGroceryActivity.RESULT_CODE_LEAVING) {
            if (resultCode == RESULT_OK) {
                controller.OnBluesStarLeavingProceedButtonClick();
            } else {
                controller.OnBlueStarLeavingCancelButtonClick();
            }

        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and then the controller is told about the back
        // action.
        super.onBackPressed();
        controller.OnBackButtonClick();
    }

    // region Activity Lifecycle Events
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id may be null when the extra is missing. The resource provider must be set before
        // loadController and loadUI, which both depend on it.
        mealPlanId = getIntent().getStringExtra(GORCERYLIST_MEAL_PLAN_ID);
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        loadController();
        loadUI();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the base teardown first, then the view-side cleanup in OnDestroy.
        OnDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant the share is retried. When Android still wants a rationale shown, only a
        // toast appears. Otherwise, for example after "don't ask again", the dialog sends the user
        // to settings.
        if (requestCode == 0) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                controller.OnShareButtonClick();
            } else if (PermissionsUtils.shouldShowRequestForStoragePermission(this)) {
                Toast.makeText(getBaseContext(), getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            } else {
                showPermissionDialog();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate's OnViewLoaded and again on every return to this screen, for example
        // after adding ingredients, so the controller can refresh the list.
        controller.OnViewUpdate();
    }

    // endregion Activity Lifecycle Events
}
