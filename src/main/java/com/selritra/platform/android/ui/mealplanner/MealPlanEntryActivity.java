/*
 * Runs the meal-plan screen for one week as the view that MealPlanEntryController drives. onCreate
 * reads the week start from the intent, builds and registers the controller, and then loadUI
 * inflates the layout, wires the navigation bar and buttons, and calls controller.OnViewLoaded.
 * After that the controller calls back through the IMealPlanEntryView methods to fill the date
 * slider and the meal list and to open dialogs or other activities. Taps on days, dialog options
 * and buttons go to the controller, which decides what happens next. Sharing lays out the week as
 * inflated page views sized by hand, draws them into a PdfDocument on a background task, writes
 * the file to app-private storage and offers it through a FileProvider share intent.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDateItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanNutritionItemModel;
import com.selritra.mobile.diabetes.views.IMealPlanEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.learninglibrary.RecipeActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.meallogger.CustomFoodEntryActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MealPlanEntryActivity extends DsmActivity implements IMealPlanEntryView
{
	/**
	 * Request code passed to startActivityForResult when the duplicate-item popup is shown.
	 */
	public static final int RESULT_CODE_DUPLICATE = 5;
	/**
	 * Value returned by GetClassName for this view.
	 */
	private static final String tag = "TAG";
	private Button groceryListButton;

	/**
	 * Created in onCreate by initController before loadUI runs, and set to null by OnDestroy;
	 * nearly every handler calls it, so they rely on the activity being between those two points.
	 */
	private MealPlanEntryController controller;
	private RecyclerView mealList;
	private MealGroupListAdapter mealGroupAdapter;
	/**
	 * Its screen location is read by OnViewLoaded when the introduction overlay opens.
	 */
	private View dateListLayout;
	/**
	 * The slider container currently highlighted; it pairs with selectedDate and is updated by
	 * ShowDateSelectionList and onDateItemClick.
	 */
	private View selectedDateView;
	private TextView weekRangeView;
	private TextView nutritionInfoView;
	/**
	 * The highlighted day's item; its entryDateTimeInMillis is the date sent to the controller for
	 * food search, custom food and nutrition info, so those actions need a day to be selected
	 * first.
	 */
	private MealPlanDateItemViewModel selectedDate;
	/**
	 * Holds the seven day containers from Sunday to Saturday, added by loadViewList;
	 * ShowDateSelectionList indexes it by the view model's list position, so that list may hold at
	 * most seven items.
	 */
	private List<View> dateViews = new ArrayList<>();
	private IResourceProvider resourceProvider;
	/**
	 * Created by showTheDialog; HideRecipeSelectionView and RecipeAddDialog call into it, so a
	 * recipe list must have been shown before either is used.
	 */
	private FragmentDialog fragmentDialog;
	private NavigationBar navigationBar;
	/**
	 * Zero-based index of the last PDF page in use during ShareMealPlanner; the PDF task draws
	 * pages 0 through pageCount inclusive.
	 */
	private int pageCount;
	/**
	 * pdfPages and pageHeights are parallel lists: each addPdfPage call appends one page view and
	 * a running height of zero, so index i of one belongs to index i of the other.
	 */
	private List<View> pdfPages = new ArrayList<>();
	private List<Integer> pageHeights = new ArrayList<>();
	/**
	 * Intent extra key that carries the boolean flag in NavigateToAddToFoodDairy.
	 */
	public static final String SERVINGSIZE = "SERVINGSIZE";
	/**
	 * Both snack labels are loaded in ShowMealPlanList, and getSnackLabel then picks one of them.
	 */
	private String snackLabel;
	private String snacksOnlyLabel;
	/**
	 * Receives the popup result from ShowLongPressConfirmDailog; RESULT_OK counts as yes and any
	 * other code, including a cancel or back press, counts as no. The launcher is registered in a
	 * field initializer because registration has to happen before the activity is started.
	 */
	ActivityResultLauncher<Intent> deleteConfirmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
	{
		@Override
		public void onActivityResult(ActivityResult o)
		{
			if(o.getResultCode() == Activity.RESULT_OK)
			{
				controller.OnDeleteConfirmationYesButtonClick();
			}
			else
			{
				controller.OnDeleteConfirmationNoButtonClick();
			}
		}
	});

	/**
	 * Receives the serving selection started by NavigateToAddToFoodDairy when its flag is true.
	 * Only RESULT_OK is forwarded, the size defaults to 1.0 when the extra is absent, and a
	 * canceled selection is ignored.
	 */
	ActivityResultLauncher<Intent> servingSelectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
	{
		@Override
		public void onActivityResult(ActivityResult o)
		{
			if(o.getResultCode() == Activity.RESULT_OK)
			{
				double servingsize = o.getData().getDoubleExtra("servingsize", 1.0);
				String servingType = o.getData().getStringExtra("servingtype");
				controller.OnServingSelection(servingsize, servingType);
			}
		}
	});

	/**
	 * Draws the prepared pdfPages into a PDF off the UI thread and then shares it on the UI
	 * thread. ShareMealPlanner must have measured and laid out every page first, because nothing
	 * is measured here; the class is an inner class so it reads the activity's fields directly.
	 */
	public class PdfCreatorAsyncTask extends AsyncTask<View, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(View... params)
		{

			try
			{
				// create a new document
				PdfDocument document = new PdfDocument();
				// page size in points
				int pageHeight = 792;
				int pageWidth = 620;
				// The bound is inclusive, and templates past pageCount are skipped; for example, a
				// week that fits on one page has pageCount 0 and yields a single PDF page even
				// though three templates were inflated.
				for(int i = 0; i <= pageCount; i++)
				{
					PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

					View view = pdfPages.get(i);

					// create a new page from the PageInfo
					PdfDocument.Page page = document.startPage(pageInfo);

					// Only the horizontal scroll container inside each page is drawn onto the page
					// canvas, using the layout already set on it.
					view.findViewById(R.id.horizontalscrollview_container_layout).draw(page.getCanvas());

					// do final processing of the page
					document.finishPage(page);

				}

				// The file goes to the app-private files directory under the name from the
				// PDF_Name resource, and MODE_PRIVATE replaces any earlier export;
				// try-with-resources closes the stream even when the write fails.
				try (FileOutputStream out = openFileOutput(resourceProvider.GetString("PDF_Name"), Context.MODE_PRIVATE))
				{
					document.writeTo(out);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// The document is closed after the write attempt whether the write succeeded or
				// not.
				document.close();
			}
			catch(Exception e)
			{
				// Failures here are swallowed, and onPostExecute runs afterwards in either case.
				e.getLocalizedMessage();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// resourceProvider is null once OnDestroy has run, so a task that finishes after the
			// activity is destroyed stops here without sharing.
			if(resourceProvider == null)
				return;

			HideLoadingView();

			// Resolves the same private file name that doInBackground wrote to.
			File file = getFileStreamPath(resourceProvider.GetString("PDF_Name"));
			Intent shareIntent = new Intent();
			// The authority is the package name plus ".provider", which has to match a
			// FileProvider registered under that authority for the URI to be built.
			Uri photoURI = FileProvider.getUriForFile(MealPlanEntryActivity.this, MealPlanEntryActivity.this.getPackageName() + ".provider", file);
			// The read grant lets the receiving app open the content URI even though the file is
			// private to this app.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("application/" + "pdf");
			shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
			startActivity(shareIntent);

		}
	}

	/**
	 * Each option of the build-your-meal dialog forwards to the controller and then dismisses the
	 * dialog it came from.
	 */
	private void onChooseRecipeClick(Dialog recipeDialog, View v)
	{
		controller.OnRecipeItemClick();
		recipeDialog.dismiss();

	}

	/**
	 * Passes the highlighted day's time so the search is tied to that date.
	 */
	private void onSearchDatabaseClick(Dialog recipeDialog, View v)
	{
		controller.OnSearchFoodItemClick(selectedDate.entryDateTimeInMillis);
		recipeDialog.dismiss();
	}

	private void onAddCustomFoodClick(Dialog recipeDialog, View v)
	{

		controller.OnAddCustomFoodItemClick(selectedDate.entryDateTimeInMillis);
		recipeDialog.dismiss();
	}

	/**
	 * Looks up the tapped day by the position stored as the container's tag in
	 * ShowDateSelectionList, tells the controller, highlights the tapped container and restores
	 * the previously highlighted one.
	 */
	private void onDateItemClick(MealPlanDateViewModel viewModel, TextView dayTextView, TextView dateTextView, ImageView greenDotImageView, MealPlanDateItemViewModel item, View v)
	{
		MealPlanDateItemViewModel selectedListItem = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem((Integer) v.getTag());

		controller.OnDateTimeClick(selectedListItem.entryDateTimeInMillis);

		View content = v.findViewById(R.id.rl_date_content_view);

		// The old view's accessibility text has to be reset from the old selectedDate, so this
		// block runs before selectedDate is replaced.
		if((selectedDateView != null) && (selectedDateView != v) && (selectedDate != null))
		{
			AccessibilityHandler.clearAccessibilityEvents(selectedDateView);
			AccessibilityHandler.setAccessibilityTextForView(selectedDateView, selectedDate.DayDateMonthLabelAccessibility);
		}
		selectedDate = selectedListItem;
		// The selected background is the slider drawable tinted with the theme's primary color,
		// and white text and a white dot are drawn on top of it.
		Drawable dateItemDrawable = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.logbook_dateslider_background_color));
		content.setBackground(dateItemDrawable);

		dayTextView.setTextColor(getColor(R.color.white));
		dateTextView.setTextColor(getColor(R.color.white));
		greenDotImageView.setColorFilter(getColor(R.color.white));

		if(selectedDate == selectedListItem)
		{
			// Marks the tapped container as selected for accessibility services and announces the
			// day label followed by the selected suffix.
			AccessibilityHandler.setAccessibilityForSelectedClickAction(v, (item.DayDateMonthLabelAccessibility).concat(" ").concat(getString(R.string.ACD_FOR_SELECTED)));
			AccessibilityHandler.announceAccessibilityMessageForViewInDisabledState((item.DayDateMonthLabelAccessibility).concat(" ").concat(getString(R.string.ACD_FOR_SELECTED)));
		}
		// When a different day was highlighted before, its background is cleared, its labels go
		// back to the theme text color and its dot to the active color, and the tapped view then
		// becomes selectedDateView.
		if((selectedDateView != null) && (selectedDateView != v))
		{
			View previousContent = selectedDateView.findViewById(R.id.rl_date_content_view);
			TextView previousDayTextView = (TextView) previousContent.findViewById(R.id.global_dateslider_textview_for_weekday_label);
			TextView previousDateTextView = (TextView) previousContent.findViewById(R.id.global_dateslider_textview_for_date_label);
			ImageView previousGreenDotImageView = (ImageView) previousContent.findViewById(R.id.date_list_green_dot_imageview);

			previousDayTextView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
			previousDateTextView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
			previousGreenDotImageView.setColorFilter(getColor(R.color.switch_active_button_color));

			previousContent.setBackgroundResource(0);
			selectedDateView = v;
		}
	}

	/**
	 * Positive action of the storage permission dialog: opens the system details page for this
	 * package, where the user can grant the permission by hand.
	 */
	private void openAppSettings(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * The cancel, cancel-action and back handlers all route through onBackPressed, so
	 * controller.OnBackButtonClicked runs before the activity finishes.
	 */
	private void onCancelClick(View v)
	{
		onBackPressed();
	}

	private void onCancelActionClick(View v)
	{
		onBackPressed();
	}

	private void onNutritionInfoClick(View view)
	{
		controller.OnNutritionInfoOptionClick(selectedDate.entryDateTimeInMillis);
	}

	private void onViewGroceryListClick(View view)
	{
		controller.OnViewGroceryListButtonClick();
	}

	private void onBackButtonClick(View v)
	{
		onBackPressed();
	}

	/**
	 * Starts a share only when the permission is already granted; otherwise
	 * isStoragePermissionGranted requests it with code 0, and onRequestPermissionsResult resumes
	 * the share if the user grants it.
	 */
	private void onShareClick(View v)
	{
		if(isStoragePermissionGranted())
		{
			controller.OnShareButtonClick();
		}
	}

	/**
	 * Registers the controller with the application under a fixed key; OnDestroy removes it under
	 * the same key.
	 */
	private void initController(long weekStartDateTime)
	{
		controller = new MealPlanEntryController(this, weekStartDateTime);
		mDsmApplication.registerController("MealPlanEntryController", controller);
	}

	/**
	 * The order matters here: the controller must already exist because the adapter receives it,
	 * and loadViewList must fill dateViews before OnViewLoaded, since the controller's update can
	 * call ShowDateSelectionList right away.
	 */
	private void loadUI()
	{
		setContentView(R.layout.activity_meal_plan_daily_meal_detail);

		// For application types 1 and 7 the status bar turns white and the light-status-bar flag
		// makes its icons draw dark.
		if((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 || (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)))
		{
			getWindow().setStatusBarColor(getColor(R.color.white));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setVisibility(View.INVISIBLE);

		int textColor = ContextCompat.getColor(getApplicationContext(), R.color.food_diary_navigation_bar_back_button_color);
		navigationBar.mBackButton.setTextColor(textColor);
		navigationBar.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		navigationBar.mBackButton.setOnClickListener(this::onBackButtonClick);
		navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
		navigationBar.mRightButton.setVisibility(View.VISIBLE);
		navigationBar.mRightButton.SetDrawableTintColorKey("primaryThemeColor");
		navigationBar.mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_share), null);
		navigationBar.mRightButton.setOnClickListener(this::onShareClick);
		navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
		navigationBar.mLeftAction.setVisibility(View.VISIBLE);
		navigationBar.SetToolBarAndStatusBarColor(this);
		navigationBar.mLeftAction.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
		navigationBar.mLeftAction.setOnClickListener(this::onCancelClick);
		navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
		navigationBar.mToolbar.setBackgroundColor(getColor(R.color.white));

		// Application type 3 gets its own toolbar background and colors, and its left action is
		// wired to onCancelActionClick, which also goes back.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
			navigationBar.mAppBarLayout.setBackgroundColor(getColor(R.color.white));
			navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_registration_navigation_bar_color));
			navigationBar.mBackButton.setVisibility(View.INVISIBLE);
			navigationBar.mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.foodiary_navigationbar_background));
			navigationBar.mLeftAction.setVisibility(View.VISIBLE);
			navigationBar.mLeftAction.setOnClickListener(this::onCancelActionClick);
			navigationBar.mLeftAction.setTextColor(getColor(R.color.charcoal));
			navigationBar.mGnbTitle.setTextColor(getColor(R.color.charcoal));
			navigationBar.mRightButton.setTextColor(getColor(R.color.dark_green));
		}
		dateListLayout = findViewById(R.id.datelistlayout);
		weekRangeView = (TextView) findViewById(R.id.logbook_header_date_view_date_textview);
		mealList = (RecyclerView) findViewById(R.id.recyclerview_dailywise_meal_list);
		// The adapter keeps the controller so that row actions can reach it directly.
		mealGroupAdapter = new MealGroupListAdapter(this, controller);
		mealList.setLayoutManager(new LinearLayoutManager(this));
		mealList.setAdapter(mealGroupAdapter);

		groceryListButton = findViewById(R.id.button_view_grocery_list);
		// The label comes from the resource provider, so it follows the same string source that
		// the controller uses.
		groceryListButton.setText(resourceProvider.GetString("Create_grocery_list"));

		nutritionInfoView = findViewById(R.id.nutritioninfo_textview);
		SpannableString nutritionInfoSpanString = new SpannableString(resourceProvider.GetString("Nutrition_info"));
		// The underline covers the whole label so it looks like a tappable link.
		nutritionInfoSpanString.setSpan(new UnderlineSpan(), 0, nutritionInfoSpanString.toString().length(), 0);
		nutritionInfoView.setText(nutritionInfoSpanString);

		nutritionInfoView.setOnClickListener(this::onNutritionInfoClick);
		groceryListButton.setOnClickListener(this::onViewGroceryListClick);

		loadViewList();
		// Update the view with the initial update.
		controller.OnViewLoaded();

		// Share gets a spoken description, and the title is marked as a heading for accessibility
		// navigation.
		AccessibilityHandler.setAccessibilityTextForView(navigationBar.mRightButton, getString(R.string.ACD_for_share_meal_plan));
		AccessibilityHandler.setAccessibilityHeading(navigationBar.mGnbTitle);

	}

	/**
	 * Estimates whether adding this day would overflow the page: the tallest meal-type list times
	 * 52, plus 46 padding, is added to the page's running height, and anything over 680 overflows.
	 * For example, a page at 600 with a day whose longest list has one item gives 600 + 52 + 46 =
	 * 698, which overflows.
	 */
	private boolean pageOverflows(MealPlanEntryViewModel listItemView, int pageIndex)
	{
		int maxCount = 0;
		int totalHeight;

		IIntList itemKeys = listItemView.mealPlanDayTypeModelDictionary.GetKeys();
		for(int j = 0; j < itemKeys.Count(); j++)
		{
			IWDObjectList panelList = listItemView.mealPlanDayTypeModelDictionary.GetItem(itemKeys.GetItem(j));
			if(panelList.Count() > maxCount)
				maxCount = panelList.Count();
		}

		// A day with no food still takes one row, which matches the 52 that ShareMealPlanner adds
		// for an empty day.
		if(maxCount == 0)
			maxCount = 1;

		totalHeight = pageHeights.get(pageIndex) + (maxCount * 52) + 46;

		return (totalHeight > 680);
	}

	/**
	 * Inflates one page template with the logo, the week text and the footer, and appends it
	 * together with a running height of zero.
	 */
	private void addPdfPage(String weekDate, String footerInfo)
	{
		View v = View.inflate(this, R.layout.mealplanner_share_week_main_pdf_layout, null);
		ImageView imageView = v.findViewById(R.id.logo_imageview);
		// For application type 3 the logo gets a fixed 184 by 19 pixel size, and type 7 swaps in a
		// different logo drawable.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
			imageView.setLayoutParams(new LinearLayout.LayoutParams(184, 19));
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
			imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.img_lilly_health_tm));
		((TextView) v.findViewById(R.id.footer_textview)).setText(footerInfo);
		((TextView) v.findViewById(R.id.weekdate_textview)).setText(weekDate);
		pdfPages.add(v);
		pageHeights.add(0);
	}

	private void setDateAccessibilityText(TextView dayNameView, TextView dateView, MealPlanDateItemViewModel item)
	{
		AccessibilityHandler.setAccessibilityTextForTextView(dayNameView, item.weekDayLabelAccessibility);
		AccessibilityHandler.setAccessibilityTextForTextView(dateView, item.dateLabelAccessibility);
	}

	/**
	 * Application type 7 uses the LBL_RT_SNACK text and every other type uses SNACKS_ONLY;
	 * ShowMealPlanList must have loaded both strings first.
	 */
	private String getSnackLabel()
	{
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
			return snackLabel;
		return snacksOnlyLabel;
	}

	/**
	 * Shown when the user has denied storage access and the system will not ask again. It cannot
	 * be cancelled by tapping outside; the positive button opens app settings and the negative
	 * button only dismisses it.
	 */
	private void showStoragePermissionDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.meal_plan_PDF_ask_permission_msg) + getString(R.string.enable_permission));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.button_permit_text), this::openAppSettings);
		builder.setNegativeButton(getString(R.string.LBL_CANCEL), null);

		builder.show();
	}

	/**
	 * Sends the adapter's current selection and the meal type to the controller, then closes the
	 * dialog.
	 */
	private void onAddToFoodDairyNextClick(AddToFoodDairyAdapter addToFoodDairyAdapter, int mealType, Dialog legalDialog, View v)
	{
		controller.OnAddToFoodDairyNextButtonClick(addToFoodDairyAdapter.GetSelectedItem(), mealType);
		legalDialog.dismiss();
	}

	/**
	 * Opens a full-screen dialog listing the meal's foods for the user to pick from. The header
	 * follows the meal type: 1 is breakfast, 3 is lunch, 5 is dinner and any other value is shown
	 * as snacks only.
	 */
	public void AddToFoodDairyDialog(IWDObjectList panelList, int mealType, boolean isnutrioninfoavailable)
	{
		final Dialog legalDialog = new Dialog(this);
		legalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		legalDialog.setContentView(R.layout.mealplanner_addto_fooddairy_dialog);
		Window dialogWindow = legalDialog.getWindow();
		// Full-size layout, no dimming and a transparent window background leave the dialog layout
		// itself to draw the backdrop.
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		ImageView mealtypeimageview = (ImageView) legalDialog.findViewById(R.id.meal_type_image_fooddairy);
		TextView mealtype = (TextView) legalDialog.findViewById(R.id.meal_type_textview_fooddairy);

		if(mealType == 1)
		{
			mealtype.setText(R.string.BREAKFAST);
			mealtypeimageview.setImageResource(R.drawable.icon_breakfast);
		}
		else if(mealType == 3)
		{
			mealtype.setText(R.string.LUNCH);
			mealtypeimageview.setImageResource(R.drawable.icon_lunch);
		}
		else if(mealType == 5)
		{
			mealtype.setText(R.string.DINNER);
			mealtypeimageview.setImageResource(R.drawable.icon_fooddiary_dinner);
		}
		else
		{
			mealtype.setText(R.string.SNACKS_ONLY);
			mealtypeimageview.setImageResource(R.drawable.icon_fooddiary_snack);
		}
		TextView tv = (TextView) legalDialog.findViewById(R.id.select_food_to_add_to_your_food_diary);
		tv.setText(R.string.Select_food_to_add_to_your_food_diary);
		Button nextbutton = (Button) legalDialog.findViewById(R.id.mealplanner_fooddairy_button_next);
		nextbutton.setText(R.string.global_label_NEXT);

		RecyclerView panelListView = (RecyclerView) legalDialog.findViewById(R.id.meal_recipe_item_recyclerview_fooddairy);
		panelListView.setLayoutManager(new LinearLayoutManager(this));
		AddToFoodDairyAdapter addToFoodDairyAdapter = new AddToFoodDairyAdapter(this, panelList, isnutrioninfoavailable);
		panelListView.setAdapter(addToFoodDairyAdapter);

		nextbutton.setOnClickListener(v -> onAddToFoodDairyNextClick(addToFoodDairyAdapter, mealType, legalDialog, v));

		legalDialog.show();
	}

	/**
	 * Opens the build-your-meal overlay with three options, recipe, database search and own food,
	 * each of which forwards to the controller and closes the overlay.
	 */
	public void DisplayInstructionDialog()
	{
		final Dialog legalDialog = new Dialog(this);
		legalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		legalDialog.setContentView(R.layout.overlay);
		Window dialogWindow = legalDialog.getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView tv = (TextView) legalDialog.findViewById(R.id.textView_buildYourMeal);
		tv.setText(R.string.Build_your_meal);

		Button recipeChoose = (Button) legalDialog.findViewById(R.id.chooseRecipe);
		recipeChoose.setText(R.string.Choose_a_recipe);
		recipeChoose.setOnClickListener(v -> onChooseRecipeClick(legalDialog, v));

		Button foodDatabase = (Button) legalDialog.findViewById(R.id.searchDatabase);
		foodDatabase.setText(R.string.Search_the_database);
		foodDatabase.setOnClickListener(v -> onSearchDatabaseClick(legalDialog, v));

		Button addCustom = (Button) legalDialog.findViewById(R.id.addOwnFood);
		addCustom.setText(R.string.Add_my_own_food);
		addCustom.setOnClickListener(v -> onAddCustomFoodClick(legalDialog, v));

		legalDialog.show();

	}

	@Override
	public String GetClassName()
	{
		return tag;
	}

	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	/*Hide Loading view*/
	public void HideLoadingView()
	{
		if(sLoadingDialog != null && sLoadingDialog.isShowing())
		{
			sLoadingDialog.dismiss();
		}
	}

	/**
	 * Requires fragmentDialog to have been created by showTheDialog.
	 */
	@Override
	public void HideRecipeSelectionView()
	{
		fragmentDialog.Dismiss();
	}

	@Override
	public void NavigateToAddCustomFoodView(int mealType, long dateTime)
	{
		Intent i = new Intent(this, CustomMealActivity.class);
		i.putExtra("activityTypeId", mealType);
		i.putExtra("entryDateTime", dateTime);
		startActivity(i);
	}

	/**
	 * When the flag is false the serving screen is started with no result expected. When it is
	 * true the servingSelectionLauncher starts it, so the chosen size reaches
	 * controller.OnServingSelection; the flag is also passed on under SERVINGSIZE.
	 */
	@Override
	public void NavigateToAddToFoodDairy(ElogFoodItemDTO fooditem, long entryDateTime, boolean fromCaloreyMama)
	{
		Intent i = new Intent(this, FoodServingSelectionActivity.class);
		i.putExtra("food_dto", fooditem);
		i.putExtra("launch_mode", 6);
		i.putExtra("date", entryDateTime);
		i.putExtra(SERVINGSIZE, fromCaloreyMama);
		if(!fromCaloreyMama)
			startActivity(i);
		else
			servingSelectionLauncher.launch(i);
	}

	@Override
	public void NavigateToCustomFoodEntry(String searchKey, int mealType, long entryDateTime)
	{
		Intent i = new Intent(this, CustomFoodEntryActivity.class);
		i.putExtra("meal_type", mealType);
		i.putExtra("search_key", searchKey);
		i.putExtra("entryDateTime", entryDateTime);
		startActivity(i);
	}

	@Override
	public void NavigateToFoodSearchView(int mealType, long dateTime)
	{
		Intent i = new Intent(this, MealPlanFoodSearchActivity.class);
		i.putExtra("activityTypeId", mealType);
		i.putExtra("entryDateTime", dateTime);
		startActivity(i);
	}

	/**
	 * Passes the week start string under the "mealplanid" key.
	 */
	public void NavigateToGroceryActivity(String weekStartDate)
	{
		Intent i = new Intent(this, MealPlanGroceryActivity.class);
		i.putExtra("mealplanid", weekStartDate);
		startActivity(i);
	}

	@Override
	public void NavigateToGroceryListView(String weekStartDate)
	{
		NavigateToGroceryActivity(weekStartDate);
	}

	/**
	 * The "mealplanner" extra of 2 is also set by NavigateToRecipeView, so both recipe screens
	 * receive the same value.
	 */
	@Override
	public void NavigateToRecipeFilterView(boolean showResults, int actvitityType)
	{
		Intent intent = new Intent(getApplicationContext(), RecipesGroupListActivity.class);
		intent.putExtra("showoverlay", showResults);
		intent.putExtra("mealplanner", 2);
		intent.putExtra("activitytype", actvitityType);
		startActivity(intent);
	}

	@Override
	public void NavigateToRecipeView(String ItemId, int activityType)
	{
		Intent intent = new Intent(getApplicationContext(), RecipeActivity.class);
		intent.putExtra("mealplanner", 2);
		intent.putExtra("recipeadded", true);
		intent.putExtra("ItemId", ItemId);
		intent.putExtra("activitytype", activityType);
		startActivity(intent);
	}

	/**
	 * Opens serving selection in launch mode 6 with the item GUID as the title; unlike the
	 * launcher path, no result comes back here.
	 */
	@Override
	public void NavigateToServingSelectionViewWithCalorieMamaServing(String itemGUID, ElogFoodItemDTO fooditem, long entryDateTime)
	{
		Intent i = new Intent(this, FoodServingSelectionActivity.class);
		i.putExtra("title", itemGUID);
		i.putExtra("food_dto", fooditem);
		i.putExtra("date", entryDateTime);
		i.putExtra("launch_mode", 6);
		startActivity(i);
	}

	/**
	 * Unregisters the controller and clears the view and state references. The mDsmApplication
	 * guard turns a second call into a no-op, and a PDF task still running sees the null
	 * resourceProvider and skips sharing.
	 */
	@Override
	public void OnDestroy()
	{
		if(mDsmApplication == null)
			return;

		mDsmApplication.removeController("MealPlanEntryController");
		navigationBar = null;
		controller = null;
		fragmentDialog = null;
		groceryListButton = null;
		mealList = null;
		mealGroupAdapter = null;
		dateListLayout = null;
		selectedDateView = null;
		weekRangeView = null;
		nutritionInfoView = null;
		selectedDate = null;
		resourceProvider = null;
		pdfPages = null;
		pageHeights = null;
		dateViews = null;
		mDsmApplication = null;
	}

	/**
	 * Shows the introduction overlay, filling its seven day labels from items 0 to 6 of the date
	 * list, so that list must hold at least seven items. ShowIntroductionOverlay calls it after a
	 * layout pass so the list rows exist.
	 */
	public void OnViewLoaded(MealPlanDateViewModel viewModel)
	{
		//Below code is introduction overlay for mealplanner..
		int[] locationOfview = new int[2];
		int[] locationOfAddButton = new int[2];
		dateListLayout.getLocationOnScreen(locationOfview);
		MealGroupListAdapter.MealViewHolder viewForList = (MealGroupListAdapter.MealViewHolder) mealList.findViewHolderForAdapterPosition(0);
		// findViewHolderForAdapterPosition returns null when row 0 is not laid out, so the add
		// icon's location is read only when the row exists.
		if(viewForList != null)
		{
			viewForList.addIcon.getLocationOnScreen(locationOfAddButton);
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mealplanner_overlay_instruction);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		Button buttonContinueInstruction = (Button) dialog.findViewById(R.id.button_continue_instruction);
		// Continue records an analytics event before closing the overlay.
		buttonContinueInstruction.setOnClickListener(v -> {
			AnalyticsUtil.logMealSuccessContinue();
			dialog.dismiss();

		});
		MealPlanDateItemViewModel dateSlider = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(0);
		TextView dayTv1 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_1);
		dayTv1.setText(dateSlider.dayDisplayText);
		TextView dateTv1 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_1);
		dateTv1.setText(dateSlider.dateDisplayText);
		setDateAccessibilityText(dayTv1, dateTv1, dateSlider);

		MealPlanDateItemViewModel dateSlider2 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(1);
		TextView dayTv2 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_2);
		dayTv2.setText(dateSlider2.dayDisplayText);
		TextView dateTv2 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_2);
		dateTv2.setText(dateSlider2.dateDisplayText);
		setDateAccessibilityText(dayTv2, dateTv2, dateSlider2);

		MealPlanDateItemViewModel dateSlider3 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(2);
		TextView dayTv3 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_3);
		dayTv3.setText(dateSlider3.dayDisplayText);
		TextView dateTv3 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_3);
		dateTv3.setText(dateSlider3.dateDisplayText);
		setDateAccessibilityText(dayTv3, dateTv3, dateSlider3);

		MealPlanDateItemViewModel dateSlider4 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(3);
		TextView dayTv4 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_4);
		dayTv4.setText(dateSlider4.dayDisplayText);
		TextView dateTv4 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_4);
		dateTv4.setText(dateSlider4.dateDisplayText);
		setDateAccessibilityText(dayTv4, dateTv4, dateSlider4);

		MealPlanDateItemViewModel dateSlider5 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(4);
		TextView dayTv5 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_5);
		dayTv5.setText(dateSlider5.dayDisplayText);
		TextView dateTv5 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_5);
		dateTv5.setText(dateSlider5.dateDisplayText);
		setDateAccessibilityText(dayTv5, dateTv5, dateSlider5);

		MealPlanDateItemViewModel dateSlider6 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(5);
		TextView dayTv6 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_6);
		dayTv6.setText(dateSlider6.dayDisplayText);
		TextView dateTv6 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_6);
		dateTv6.setText(dateSlider6.dateDisplayText);
		setDateAccessibilityText(dayTv6, dateTv6, dateSlider6);

		MealPlanDateItemViewModel dateSlider7 = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(6);
		TextView dayTv7 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_day_label_7);
		dayTv7.setText(dateSlider7.dayDisplayText);
		TextView dateTv7 = (TextView) dialog.findViewById(R.id.dateslider_textview_for_date_label_7);
		dateTv7.setText(dateSlider7.dateDisplayText);
		setDateAccessibilityText(dayTv7, dateTv7, dateSlider7);
		dialog.show();
	}

	public void RecipeAddDialog()
	{
		fragmentDialog.tapDialog();
	}

	/**
	 * Any exception from showTheDialog is swallowed, and no recipe dialog appears in that case.
	 */
	public void RecipeListDialogViewPager(IWDObjectList recipeList)
	{
		try
		{
			showTheDialog(recipeList);
		}
		catch(Exception e)
		{

		}

	}

	@Override
	public void SetTitle(String title)
	{
		navigationBar.mGnbTitle.setText(title);
	}

	@Override
	public void SetWeekRangeDisplayText(String text)
	{
		weekRangeView.setText(text);
	}

	/**
	 * Builds the shareable week as page views. Days are placed in key order, a day moves to the
	 * next page when it would overflow, and every used page is laid out by hand before the
	 * background task draws them into a PDF.
	 */
	@Override
	public void ShareMealPlanner(ILongWDObjectListDictionary entireDataList, String weekDate, String footerInfo)
	{
		try
		{
			// Per-share state is rebuilt so pages from an earlier share are not reused.
			pdfPages = new ArrayList<>();
			pageHeights = new ArrayList<>();
			pageCount = 0;
			int pagePadding = 46;
			String heading = getString(R.string.loading_text);
			// The loading dialog is hidden by the task's onPostExecute, or by the catch below when
			// building fails.
			ShowLoadingView(heading);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Three page templates are inflated up front. pageCount is a 0-based index into them,
			// and further pages are added when a week needs more than three.
			for(int i = 0; i < 3; i++)
				addPdfPage(weekDate, footerInfo);
			ILongList entireListKeys = entireDataList.GetKeys();
			// Days are added in ascending key order, which sets their order in the PDF.
			entireListKeys.SortInAscendingOrder();
			for(int itemIndex = 0; itemIndex < entireListKeys.Count(); itemIndex++)
			{

				IWDObjectList itemList = entireDataList.GetItem(entireListKeys.GetItem(itemIndex));
				// Only the first entry of each day's list is used to build that day's block.
				MealPlanEntryViewModel listItemView = (MealPlanEntryViewModel) itemList.GetItem(0);
				// The check runs before the day is added, so a day that does not fit starts the
				// next page; each day can advance the page by one step at most.
				if(pageOverflows(listItemView, pageCount))
				{
					pageCount++;
					// A new template is inflated only when the index reaches the list size; for
					// example, with three templates ready, pageCount reaching 3 adds a fourth.
					if(pageCount == pdfPages.size())
						addPdfPage(weekDate, footerInfo);
				}

				ViewGroup scrollContainer = (LinearLayout) pdfPages.get(pageCount).findViewById(R.id.dynamic_container_layout);
				// Inflating with attachToRoot false takes layout params from the container, and
				// the view is added later once it is filled and laid out.
				View view = layoutInflater.inflate(R.layout.mealplanner_share_daywise_pdf_layout, scrollContainer, false);

				TextView dateTextView = (TextView) view.findViewById(R.id.day_date_textview);
				LinearLayout mealTypeContainer = view.findViewById(R.id.linear_layout_container);
				dateTextView.setText(listItemView.date);

				int maxfooditems = 0;
				IIntList keys = listItemView.mealPlanDayTypeModelDictionary.GetKeys();
				keys.SortInAscendingOrder();
				// Sorting the meal-type keys puts 1, 3 and 5 first and any other keys after them.
				for(int mealTypeIndex = 0; mealTypeIndex < keys.Count(); mealTypeIndex++)
				{
					IWDObjectList mealTypeFoodList = listItemView.mealPlanDayTypeModelDictionary.GetItem(keys.GetItem(mealTypeIndex));
					View mealTypeContainerView = layoutInflater.inflate(R.layout.mealplanner_share_mealtype_pdf_layout, mealTypeContainer, false);
					LinearLayout mealFoodItemContainer = mealTypeContainerView.findViewById(R.id.meal_type_container);
					TextView mealTypeView = mealTypeContainerView.findViewById(R.id.meal_type_textview);

					if(keys.GetItem(mealTypeIndex) == 1)
					{
						mealTypeView.setText(R.string.BREAKFAST);
						Drawable drawable = AppCompatResources.getDrawable(DsmApplication.getContext(), R.drawable.img_meal_plan_breakfast);
						// setCompoundDrawables draws using the drawable's own bounds, so each icon
						// gets explicit 13 by 13 bounds before it is set.
						drawable.setBounds(0, 0, 13, 13);
						mealTypeView.setCompoundDrawables(drawable, null, null, null);
					}
					else if(keys.GetItem(mealTypeIndex) == 3)
					{
						mealTypeView.setText(R.string.LUNCH);
						Drawable drawable = AppCompatResources.getDrawable(DsmApplication.getContext(), R.drawable.img_meal_plan_lunch);
						drawable.setBounds(0, 0, 13, 13);
						mealTypeView.setCompoundDrawables(drawable, null, null, null);
					}
					else if(keys.GetItem(mealTypeIndex) == 5)
					{
						mealTypeView.setText(R.string.DINNER);
						Drawable drawable = AppCompatResources.getDrawable(DsmApplication.getContext(), R.drawable.img_meal_plan_dinner);
						drawable.setBounds(0, 0, 13, 13);
						mealTypeView.setCompoundDrawables(drawable, null, null, null);
					}
					else
					{
						// In the PDF, any key other than 1, 3 or 5 is labelled with LBL_RT_SNACK.
						mealTypeView.setText(R.string.LBL_RT_SNACK);
						Drawable drawable = AppCompatResources.getDrawable(DsmApplication.getContext(), R.drawable.img_meal_plan_snack);
						drawable.setBounds(0, 0, 13, 13);
						mealTypeView.setCompoundDrawables(drawable, null, null, null);
					}

					// The tallest meal-type list of the day sets how much height the day adds to
					// the page.
					if(mealTypeFoodList.Count() > maxfooditems)
						maxfooditems = mealTypeFoodList.Count();

					// An empty meal type gets a placeholder row so its column is not blank.
					if(mealTypeFoodList.Count() == 0)
					{
						View listItem = layoutInflater.inflate(R.layout.meal_planner_no_meal_planned, mealFoodItemContainer, false);
						// These views are never attached to a window, so each row is measured and
						// pinned to a 135 by 50 box by hand.
						listItem.measure(135, 50);
						listItem.layout(0, 0, 135, 50);
						mealFoodItemContainer.addView(listItem);

					}

					for(int i = 0; i < mealTypeFoodList.Count(); i++)
					{
						MealPlanDayItemViewModel data = (MealPlanDayItemViewModel) mealTypeFoodList.GetItem(i);
						View listItem = layoutInflater.inflate(R.layout.mealplanner_share_fooditem_layout, mealFoodItemContainer, false);
						TextView mealFoodItemTextView = listItem.findViewById(R.id.meal_food_textview);

						mealFoodItemTextView.setText(data.mealName);
						listItem.measure(135, 50);
						listItem.layout(0, 0, 135, 50);

						mealFoodItemContainer.addView(listItem);
					}

					mealTypeContainerView.measure(612, 48);
					mealTypeContainerView.layout(0, 0, 620, 48);

					mealTypeContainer.addView(mealTypeContainerView);
				}
				// Adds 46 padding plus 52 per row of the tallest list, with one row minimum. For
				// example, breakfast with 2 items and lunch with 3 add 46 + 3 * 52 = 202.
				pageHeights.set(pageCount, pageHeights.get(pageCount) + pagePadding);
				if(maxfooditems == 0)
					pageHeights.set(pageCount, pageHeights.get(pageCount) + 52);
				else
					pageHeights.set(pageCount, pageHeights.get(pageCount) + (maxfooditems * 52));

				// Each day block gets a fixed 612 by 188 layout.
				view.measure(612, 188);
				view.layout(0, 0, 612, 188);

				scrollContainer.addView(view);
			}

			// Every used page is measured and laid out at 612 by 792 so that draw in the task has
			// sizes to work with.
			for(int i = 0; i <= pageCount; i++)
			{
				View view = pdfPages.get(i);
				view.measure(612, 792);
				view.layout(0, 0, 612, 792);
			}

			try
			{
				// doInBackground reads pdfPages and pageCount off the UI thread, so they must not
				// change until the task is done.
				new PdfCreatorAsyncTask().execute();
			}
			catch (Exception e) { e.getLocalizedMessage(); }
		}
		catch(Exception e)
		{
			// Hiding the loading dialog here keeps a failed build from leaving the spinner on
			// screen.
			e.getLocalizedMessage();
			HideLoadingView();
		}
	}

	@Override
	public void ShowAddMealItemOptionView()
	{
		DisplayInstructionDialog();
	}

	@Override
	public void ShowAddRecipeIntroductionScreen()
	{
		RecipeAddDialog();
	}

	/**
	 * Binds each date item to the day container at the same index, stores that index as the
	 * container's tag for click lookup, highlights the selected item, shows the green dot when the
	 * day has data and attaches the click handler.
	 */
	@Override
	public void ShowDateSelectionList(MealPlanDateViewModel viewModel)
	{
		for(int i = 0; i < viewModel.mealPlanDayItemList.Count(); i++)
		{
			MealPlanDateItemViewModel item = (MealPlanDateItemViewModel) viewModel.mealPlanDayItemList.GetItem(i);
			View container = dateViews.get(i);

			container.setTag(i);

			TextView dayTv = (TextView) container.findViewById(R.id.global_dateslider_textview_for_weekday_label);
			View content = container.findViewById(R.id.rl_date_content_view);
			TextView dateTv = (TextView) container.findViewById(R.id.global_dateslider_textview_for_date_label);
			ImageView greenDotImageView = (ImageView) container.findViewById(R.id.date_list_green_dot_imageview);

			dayTv.setText(item.dayDisplayText);
			dateTv.setText(item.dateDisplayText);

			// The day label is hidden from accessibility because the container already carries the
			// combined day, date and month label.
			AccessibilityHandler.SetImportantForAccessibility(dayTv, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			AccessibilityHandler.setAccessibilityTextForView(container, item.DayDateMonthLabelAccessibility);

			// The item flagged isSelected becomes selectedDate and selectedDateView, and it gets
			// the themed background and white text.
			if(item.isSelected)
			{
				selectedDate = item;
				selectedDateView = container;
				Drawable dateItemDrawable = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.logbook_dateslider_background_color));
				content.setBackground(dateItemDrawable);
				dayTv.setTextColor(getColor(R.color.white));
				dateTv.setTextColor(getColor(R.color.white));
				greenDotImageView.setColorFilter(getColor(R.color.white));
				AccessibilityHandler.setAccessibilityForSelectedClickAction(selectedDateView, (item.DayDateMonthLabelAccessibility).concat(" ").concat(getString(R.string.ACD_FOR_SELECTED)));
			}
			else
			{
				content.setBackgroundResource(0);

			}

			if(item.isDataExists)
				greenDotImageView.setVisibility(View.VISIBLE);
			else
				greenDotImageView.setVisibility(View.GONE);

			container.setOnClickListener((v -> onDateItemClick(viewModel, dayTv, dateTv, greenDotImageView, item, v)));

		}
	}

	/**
	 * When the SQL environment has been lost, the activity finishes before any controller is
	 * created. resourceProvider is set before initController and loadUI because loadUI reads
	 * strings from it, and the week start defaults to 0 when the extra is missing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}
		// Start with loading the intent parameters

		long weekStartDateTime = getIntent().getLongExtra("weekStartDate", 0);

		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		initController(weekStartDateTime);

		loadUI();

	}

	@Override
	protected void onDestroy()
	{
		// The base class is torn down first, and then OnDestroy clears this screen's own state.
		super.onDestroy();
		OnDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Code 0 matches the request made in isStoragePermissionGranted. A grant resumes the
		// share; a denial with no further prompting allowed opens the settings dialog; any other
		// denial shows a toast.
		if(requestCode == 0)
		{
			if(PermissionsUtils.verifyPermissions(grantResults))
			{
				controller.OnShareButtonClick();
			}
			else if(!PermissionsUtils.shouldShowRequestForStoragePermission(this))
			{
				showStoragePermissionDialog();
			}
			else
			{
				Toast.makeText(getBaseContext(), getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Asks the controller to refresh every time the screen comes back into view, for example
		// after food is added in an activity launched from here.
		controller.OnViewUpdate();
	}

	@Override
	public void ShowDuplicateItemMessage(IDialogAttributes dialogAttributes)
	{
		// The cast means the controller must pass a DialogAttributes instance; the popup is told
		// to skip its SQL check.
		DialogAttributes dialogAttributes1 = (DialogAttributes) dialogAttributes;
		Intent intentSaveDialog = new Intent(this, PopUpDialog.class);
		intentSaveDialog.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
		intentSaveDialog.putExtra("DialogAttributes", dialogAttributes1);
		startActivityForResult(intentSaveDialog, RESULT_CODE_DUPLICATE);
	}

	/**
	 * Waits for the next global layout so the list rows exist before the overlay reads their
	 * positions. The listener removes itself first, so each call shows the overlay only once.
	 */
	@Override
	public void ShowIntroductionOverlay(MealPlanDateViewModel viewModel)
	{
		mealList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mealList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				OnViewLoaded(viewModel);
			}
		});
	}

	public void ShowLoadingView(String heading)
	{
		// Each call creates a new ProgressDialog and replaces the inherited reference that
		// HideLoadingView dismisses.
		sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);

		sLoadingDialog.setMessage(heading);
		sLoadingDialog.setCancelable(false);
		sLoadingDialog.setIndeterminate(true);
		sLoadingDialog.show();

		// The progress bar is looked up after show because the dialog builds its views when it is
		// shown; its spinner is then tinted with the theme's loading color.
		ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
		Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
		indeterminateDrawable.setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
	}

	@Override
	public void ShowLongPressConfirmDailog(IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialogAttributes1 = (DialogAttributes) dialogAttributes;
		Intent intentSaveDialog = new Intent(this, PopUpDialog.class);
		intentSaveDialog.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
		intentSaveDialog.putExtra("DialogAttributes", dialogAttributes1);
		// Goes through deleteConfirmLauncher so the popup's yes or no answer reaches the
		// controller.
		deleteConfirmLauncher.launch(intentSaveDialog);
	}

	/**
	 * Sets the grocery button's enabled look from the flag, shows the nutrition link only when at
	 * least one meal type has items, and passes the day's dictionary with the four meal-type rows
	 * (keys 1, 3, 5 and 12) to the adapter.
	 */
	@Override
	public void ShowMealPlanList(MealPlanEntryViewModel viewModel, boolean shouldShowGroceryButton, boolean shouldNotify)
	{
		boolean isNutrionInfoAvailable = false;
		try
		{

			IIntList keys = viewModel.mealPlanDayTypeModelDictionary.GetKeys();

			if(shouldShowGroceryButton)
			{
				groceryListButton.setEnabled(true);
				groceryListButton.setClickable(true);
				groceryListButton.setSelected(true);
				groceryListButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));

			}
			else
			{
				groceryListButton.setEnabled(false);
				groceryListButton.setSelected(false);
				groceryListButton.setClickable(false);
				groceryListButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
			}
			nutritionInfoView.setVisibility(View.GONE);
			for(int i = 0; i < keys.Count(); i++)
			{
				int key = keys.GetItem(i);
				IWDObjectList list = (WDObjectList) viewModel.mealPlanDayTypeModelDictionary.GetItem(key);
				if(list.Count() > 0)
				{
					isNutrionInfoAvailable = true;
					break;
				}
			}

			if(isNutrionInfoAvailable)
				nutritionInfoView.setVisibility(View.VISIBLE);
		}
		catch(Exception e)
		{
		}

		// Exceptions in the block above are swallowed, and the list is still updated here with
		// freshly built meal types.
		List<MealTypeModel> mealTypes = new ArrayList<>();
		snackLabel = resourceProvider.GetString("LBL_RT_SNACK");
		snacksOnlyLabel = resourceProvider.GetString("SNACKS_ONLY");
		mealTypes.add(new MealTypeModel(resourceProvider.GetString("BREAKFAST"), R.drawable.icon_breakfast, 1));
		mealTypes.add(new MealTypeModel(resourceProvider.GetString("LUNCH"), R.drawable.icon_lunch, 3));
		mealTypes.add(new MealTypeModel(resourceProvider.GetString("DINNER"), R.drawable.icon_fooddiary_dinner, 5));
		mealTypes.add(new MealTypeModel(getSnackLabel(), R.drawable.icon_fooddiary_snack, 12));

		UpdateList(viewModel.mealPlanDayTypeModelDictionary, mealTypes, shouldNotify);

	}

	@Override
	public void ShowNutritionInfoDialog(IWDObjectList nutritionInfoList, IStringList nutritionDataHeadersList,
			String dateTime)
	{
		// A null nutrition list opens no dialog.
		if(nutritionInfoList != null)
			shownutrioninfo(nutritionInfoList, nutritionDataHeadersList, dateTime);
	}

	/**
	 * Builds a nutrition table inside a full-screen dialog. It has a header row with an empty
	 * first cell, then for each row a name cell, one cell per value and a total cell, followed by
	 * a one-pixel divider row.
	 */
	public void ShowNutritionInformationDialog(final IStringList nutritionDataHeadersList, IWDObjectList nutritionInfoList, String dateTime)
	{
		final Dialog mProgressDialog = new Dialog(this);
		mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressDialog.setContentView(R.layout.mealplanner_nutrition_info_dialog);

		Window dialogWindow = mProgressDialog.getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView nutritionInfoTextView = mProgressDialog.findViewById(R.id.textview_nutrition_info);
		nutritionInfoTextView.setText(resourceProvider.GetString("Nutrition_Information"));

		TextView dateTextView = (TextView) mProgressDialog.findViewById(R.id.nutrition_info_date);
		dateTextView.setText(dateTime);

		LatoTextView nutritionInfoBackButton = (LatoTextView) mProgressDialog.findViewById(R.id.nutrition_info_back_button);
		nutritionInfoBackButton.setOnClickListener(v -> mProgressDialog.dismiss());

		TableLayout nutritionTableLayout = mProgressDialog.findViewById(R.id.nutrition_tablelayout);

		TableRow header = new TableRow(this);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		TableLayout.LayoutParams headerTrParam = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(headerTrParam);
		header.setBackgroundColor(getColor(R.color.progress_bar_body_color));
		float scale = getResources().getDisplayMetrics().density;
		// Converts 10 dp to pixels with rounding; at density 2.0 that is 20.5, which truncates to
		// 20.
		int topBottomPxValue = (int) (10 * scale + 0.5f);
		header.setPadding(0, topBottomPxValue, 0, topBottomPxValue);
		// The empty first header cell sits above the row-name column.
		TextView textView = new TextView(this);
		header.addView(textView);

		for(int i = 0; i < nutritionDataHeadersList.Count(); i++)
		{
			String text = nutritionDataHeadersList.GetItem(i);
			LatoTextView headerTextView = new LatoTextView(this);
			headerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			headerTextView.setText(text);
			headerTextView.setPadding(0, 0, 17, 0);
			headerTextView.setTypeface(TypefaceCache.get(getAssets(), 5));
			headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			headerTextView.setTextColor(getColor(R.color.primary_text_color));
			// A header reading "Total" in any letter case gets a different typeface index from the
			// other headers.
			if(text.equalsIgnoreCase("Total"))
				headerTextView.setTypeface(TypefaceCache.get(getAssets(), 6));
			else
				headerTextView.setTypeface(TypefaceCache.get(getAssets(), 5));

			header.addView(headerTextView);
		}

		nutritionTableLayout.addView(header);

		scale = getResources().getDisplayMetrics().density;
		int pixelHeight = (int) (1 * scale + 0.5f);
		int pixelPadding = (int) (15 * scale + 0.5f);

		TableLayout.LayoutParams lineLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, pixelHeight);

		TableRow.LayoutParams lineParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, pixelHeight);
		// The divider spans as many columns as there are headers.
		lineParams.span = nutritionDataHeadersList.Count();

		for(int i = 0; i < nutritionInfoList.Count(); i++)
		{
			MealPlanNutritionItemModel row = (MealPlanNutritionItemModel) nutritionInfoList.GetItem(i);
			TableRow nutritionInfoItemRow = new TableRow(this);
			nutritionInfoItemRow.setGravity(Gravity.CENTER_HORIZONTAL);
			nutritionInfoItemRow.setPadding(0, pixelPadding, 0, pixelPadding);
			LatoTextView rowNameTextView = new LatoTextView(this);
			rowNameTextView.setTypeface(TypefaceCache.get(getAssets(), 5));
			rowNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			rowNameTextView.setTextColor(getColor(R.color.primary_text_color));
			rowNameTextView.setTypeface(TypefaceCache.get(getAssets(), 6));
			rowNameTextView.setText(row.RowName);
			nutritionInfoItemRow.addView(rowNameTextView);

			double total = 0;

			// The loop runs one step past the values, and that last step writes the row total.
			for(int j = 0; j < row.NutritionInfo.Count() + 1; j++)
			{
				LatoTextView valueTextView = new LatoTextView(this);
				valueTextView.setGravity(Gravity.CENTER_HORIZONTAL);
				nutritionInfoItemRow.addView(valueTextView);
				if(j == row.NutritionInfo.Count())
				{
					if(total < 0)
						valueTextView.setText("-");
					else
					{
						// Whole numbers print with no decimals and other values print with one
						// decimal in the default locale; for example, 12.0 shows as "12" and 12.34
						// as "12.3".
						if(Math.floor(total) == total) // Removes decimal part if number is a complete number
							valueTextView.setText(String.format(Locale.getDefault(), "%d", (int) total));
						else
							valueTextView.setText(String.format("%s", String.format(Locale.getDefault(), "%.1f", total)));
					}
					valueTextView.setTypeface(TypefaceCache.get(getAssets(), 5));
					valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					valueTextView.setTypeface(TypefaceCache.get(getAssets(), 6));
					valueTextView.setTextColor(getColor(R.color.primary_text_color));

				}
				else
				{
					double data = row.NutritionInfo.GetItem(j);
					// Only positive values count toward the total and negative values show as "-";
					// for example, values 3, -1 and 2.5 show as "3", "-" and "2.5" with a total of
					// 5.5.
					if(data > 0)
						total += data;
					if(data < 0)
						valueTextView.setText("-");
					else
					{
						if(Math.floor(data) == data) // Removes decimal part if number is a complete number
							valueTextView.setText(String.format(Locale.getDefault(), "%d", (int) data));
						else
							valueTextView.setText(String.format("%s", String.format(Locale.getDefault(), "%.1f", data)));

					}

					valueTextView.setTypeface(TypefaceCache.get(getAssets(), 5));
					valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					valueTextView.setTypeface(TypefaceCache.get(getAssets(), 4));
					valueTextView.setTextColor(getColor(R.color.primary_text_color));
				}
			}

			nutritionTableLayout.addView(nutritionInfoItemRow);

			//start creating new line
			TableRow lineRow = new TableRow(this);
			lineRow.setLayoutParams(lineLayoutParams);
			lineRow.setBackgroundColor(getColor(R.color.line_chart_vertical_line_color));

			View rlParentLayout = new View(this);
			rlParentLayout.setLayoutParams(lineParams);

			lineRow.addView(rlParentLayout);

			nutritionTableLayout.addView(lineRow);

		}

		mProgressDialog.show();
	}

	@Override
	public void ShowReipeSelectionList(IWDObjectList list)
	{
		RecipeListDialogViewPager(list);
	}

	@Override
	public void ShowSelectFoodOptionDialog(IWDObjectList panelList, int mealType, boolean isnutrioninfoavailable)
	{
		AddToFoodDairyDialog(panelList, mealType, isnutrioninfoavailable);
	}

	/**
	 * Forwards to the adapter, which decides from shouldNotify whether to refresh its rows.
	 */
	public void UpdateList(IIntWDObjectListDictionary mealPlans, List<MealTypeModel> mealTypes,
			boolean shouldNotify)
	{
		mealGroupAdapter.UpdateList(mealPlans, mealTypes, shouldNotify);
	}

	/**
	 * Also asks for the permission when it is missing; the answer arrives later in
	 * onRequestPermissionsResult with request code 0, and false is returned meanwhile.
	 */
	public boolean isStoragePermissionGranted()
	{

		if(PermissionsUtils.isStorageWritePermissionGranted(this))
		{
			return true;
		}
		else
		{
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
			return false;
		}
	}

	/**
	 * The Sunday-first order sets the index mapping that ShowDateSelectionList uses. The method
	 * appends, so it runs once per layout, after setContentView.
	 */
	public void loadViewList()
	{
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_sunday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_monday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_tuesday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_wednesday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_thursday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_friday_pageitem));
		dateViews.add(findViewById(R.id.global_dateslider_relativelayout_for_saturday_pageitem));

	}

	@Override
	public void onBackPressed()
	{
		// The controller is told about the back action before the base class finishes the
		// activity.
		controller.OnBackButtonClicked();
		super.onBackPressed();
	}

	/**
	 * Creates a new dialog fragment each time and hands it the recipe list and the controller
	 * through fields before the transaction is committed; commit applies the change later, not at
	 * once.
	 */
	protected void showTheDialog(IWDObjectList list)
	{
		fragmentDialog = new FragmentDialog();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = fm.beginTransaction();
		fragmentDialog.mRecipeList = list;
		fragmentDialog.controller = controller;
		mFragmentTransaction.add(fragmentDialog, "fragment_dialog");

		mFragmentTransaction.commit();

	}

	/**
	 * Forwards with the header and row lists in the order ShowNutritionInformationDialog expects.
	 */
	public void shownutrioninfo(IWDObjectList nutritionInfoList, IStringList nutritionDataHeadersList, String dateTime)
	{
		ShowNutritionInformationDialog(nutritionDataHeadersList, nutritionInfoList, dateTime);
	}

}
