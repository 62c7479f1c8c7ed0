/*
 * Fragment that implements IFoodSearchView: it shows a food search bar with autocomplete
 * suggestions, a result list, no-result and "add this food" prompts, and a food photo recognition
 * flow. When the view is created it takes the application's FoodDiaryController, builds and
 * registers a FoodSearchController, and then wires the views, so user actions go to the controller
 * and the controller answers through the Set*, Show*, Hide* and Navigate* methods here. The
 * layout, the scan action and the navigation all depend on whether the host is
 * MealPlanFoodSearchActivity or AddMealActivity. recognitionResultJson holds the last photo
 * recognition response, and the group and serving lookups read from it. OnDestroy unregisters the
 * controller and clears the fields, and late callbacks check for that.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.FoodSearchController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodSearchResultFoodDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IFoodSearchView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.mealplanner.MealPlanFoodSearchActivity;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lets the user search for foods to add to a meal.
 */
public class FoodSearchFragment extends Fragment implements IFoodSearchView
{

	static final int SCAN_REQUEST_CODE = 6558;
	static final int GALLERY_REQUEST_CODE = 8558;
	private  RelativeLayout containerLayout;
	private  RecyclerView resultList;
	private  RelativeLayout resultLayout;
	private  RelativeLayout noResultLayout;
	private  ProgressBar progressBar;
	/**
	 * Holds the last non-empty suggestion list accepted by SetAutoCompleteSuggestins.
	 * onSuggestionItemClick indexes into it by dropdown position, so it is updated together with
	 * autoCompleteAdapter.
	 */
	private  IStringList autoSuggestions;

	private FoodSearchListAdapter searchResultAdapter;
	private FoodGroupSearchListAdapter groupResultAdapter;
	private FoodAutoCompleteAdapter autoCompleteAdapter;
	/**
	 * Set only by a successful recognition in onFoodRecognitionResult. getFoodListFromGroupName
	 * and getServingModelFromCalorieMama read it, so they depend on a recognition having finished
	 * first.
	 */
	private JSONObject recognitionResultJson;

	public TextView mScanFoodTextView;
	private ImageView plusIconView;
	public AutoCompleteTextView mFoodSearchBar;
	private  TextView addThisFoodView;
	private  TextView restaurantNearbyLabel;
	private  TextView noResultText;
	private  LatoTextView justAddCarbView;
	private  View listDivider;

	public static final String TAG = "FoodSearchFragment";
	private FoodSearchController searchController;
	private DsmApplication application;
	/**
	 * Path of the image to recognize. processImageFromGallery sets it before processImage, and
	 * loadScaledPhotoBitmap reads it.
	 */
	String photoPath;

	/**
	 * Preview of the chosen photo. Its laid-out width and height are the target size used in
	 * loadScaledPhotoBitmap.
	 */
	ImageView photoView;

	public FoodSearchFragment()
	{
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The planner host gets its own layout. Both layouts must supply the ids that initViews
		// looks up without a null check; only listDivider is checked for null.
		if (getActivity() instanceof MealPlanFoodSearchActivity)
			return inflater.inflate(R.layout.mealplanner_food_search_view, container, false);
		else
			return inflater.inflate(R.layout.food_search_view, container, false);
	}

	@Override
	public void onDestroy()
	{
		// Runs the view-interface OnDestroy before the Fragment teardown, to unregister the
		// controller and drop view references. If it has already run, application is null and it
		// returns at once.
		OnDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		// The controller is paused before the fragment pauses, and it resumes only after
		// super.onResume, so it always sees a fully resumed fragment.
		searchController.OnPause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		searchController.OnResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// loadController must run before initViews, because initViews gives searchController to
		// the adapters and ends by calling searchController.OnViewLoaded.
		application = DsmApplication.getInstance();
		loadController();
		initViews(view);
	}

	private void loadController()
	{
		// Expects a FoodDiaryController registered under this key before this fragment's view is
		// created; the new search controller is built on top of it.
		FoodDiaryController foodDiaryController = (FoodDiaryController) application
				.getController("FoodDiaryController");
		searchController = new FoodSearchController(this, foodDiaryController);
		// Registered under this key so that it can be looked up through the application. OnDestroy
		// removes the same key.
		application.registerController("FoodSearchController", searchController);
	}

	private void initViews(View fragmentView)
	{
		containerLayout = (RelativeLayout) fragmentView.findViewById(R.id.food_search_view_relativelayout_for_itself);
		photoView=(ImageView)fragmentView.findViewById(R.id.imageview);

		plusIconView = (ImageView) fragmentView.findViewById(R.id.plus_icon_scan_food);
		mFoodSearchBar = (AutoCompleteTextView) fragmentView.findViewById(R.id.add_meal_search_autocomplete_textview);
		mScanFoodTextView = (TextView) fragmentView.findViewById(R.id.scan_meal_textview);

		// Keeps the soft keyboard hidden when the screen first opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// In the planner, scanning is handed to the host's barcode scan. In any other host,
		// onScanFoodClick opens AddMealActivity's scan view.
		if (getActivity() instanceof MealPlanFoodSearchActivity)
			mScanFoodTextView.setOnClickListener(v -> onScanBarcodeClickInPlanner(v));
		else
			mScanFoodTextView.setOnClickListener(v -> onScanFoodClick(v));

		progressBar = (ProgressBar) fragmentView.findViewById(R.id.food_search_progress);

		noResultLayout = (RelativeLayout) fragmentView.findViewById(R.id.add_meal_search_no_result_body);
		noResultText = (TextView) fragmentView.findViewById(R.id.add_meal_search_no_result);

		addThisFoodView = (TextView) fragmentView.findViewById(R.id.add_meal_search_add_this_food);

		// Hide "add this food" for some application types.
		int appType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();

		// For application types 4, 5 and 6 the "add this food" prompt is hidden. The click
		// listener below is still attached.
		if( appType == 4 || appType == 5 || appType == 6 )
		{
			addThisFoodView.setVisibility(View.GONE);
		}

		addThisFoodView.setOnClickListener(v -> onAddThisFoodClick(v));
		resultLayout = (RelativeLayout) fragmentView.findViewById(R.id.add_meal_search_result_body);
		restaurantNearbyLabel = (TextView) fragmentView.findViewById(R.id.add_meal_search_lable_restaurant_nearby);
		restaurantNearbyLabel.setOnClickListener(v -> {});

		listDivider = fragmentView.findViewById(R.id.list_divider);
		resultList = (RecyclerView) fragmentView.findViewById(R.id.add_meal_search_result_list);

		// add result list item divider
		resultList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));

		// Inflate the custom food footer and set its click listener.
		addCustomFoodFooter();

		autoCompleteAdapter = new FoodAutoCompleteAdapter(getActivity().getApplicationContext(), this);
		mFoodSearchBar.setAdapter(autoCompleteAdapter);
		mFoodSearchBar.setOnItemClickListener((parent, view, position, id) -> onSuggestionItemClick(parent,view,position,id));

		mFoodSearchBar.setOnEditorActionListener( (v,actionId,event) -> handleSearchEditorAction(v,actionId,event) );

		// Clear icon on the right of the search bar
		mFoodSearchBar.setOnTouchListener( (v,event) -> handleSearchBarTouch(v,event) );

		// The list mode comes from getListAdapterMode. SetFoodSearchResultList replaces this
		// adapter with a new one each time it shows results.
		searchResultAdapter = new FoodSearchListAdapter(this, getListAdapterMode(), searchController);

		// The group adapter is built with mode 2. SetGroupFoodSearchResultList replaces it, and
		// onFoodRecognitionResult refills whichever instance is current.
		groupResultAdapter=new FoodGroupSearchListAdapter(2, searchController);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		resultList.setLayoutManager(mLayoutManager);
		resultList.setAdapter(searchResultAdapter);

		// Both branches find the same view. Only the planner hides it at once, and
		// HideJustAddCarbView also resets the search bar to show only the tinted search icon.
		if (getActivity() instanceof MealPlanFoodSearchActivity)
		{
			justAddCarbView = (LatoTextView) fragmentView.findViewById(R.id.just_add_carb_textView);
			HideJustAddCarbView();
		}
		else
			justAddCarbView = (LatoTextView) fragmentView.findViewById(R.id.just_add_carb_textView);

		justAddCarbView.setOnClickListener(v -> onJustAddCarbsClicked(v));
		// Called last, once every view, listener and adapter exists, so any view method the
		// controller calls back at this point can use them.
		searchController.OnViewLoaded();
	}
	private boolean handleSearchBarTouch(View v, MotionEvent event)
	{
		// A touch counts as a tap on the clear icon only on release inside the right compound
		// padding. For example, with width 1000 and right padding 120, any x of 880 or more clears
		// the search. Returning true consumes the touch; returning false leaves normal focus and
		// cursor handling to the text view.
		if (event.getAction() == MotionEvent.ACTION_UP )
		{
			if(event.getX() >= (mFoodSearchBar.getWidth() - mFoodSearchBar.getCompoundPaddingRight()))
			{
				searchController.OnClearIconClick();
				return true;
			}

		}

		return false;
	}
	private boolean handleSearchEditorAction(TextView v, int actionID, KeyEvent event)
	{
		// Only the keyboard's search action is handled. The dropdown is closed first, the trimmed
		// text goes to the controller, and the keyboard is hidden and the event consumed only when
		// the controller accepts the search.
		if (actionID == EditorInfo.IME_ACTION_SEARCH)
		{
			mFoodSearchBar.dismissDropDown();
			String searchText = v.getText().toString();

			if (searchController.OnSearchButtonClick(searchText.trim()))
			{
				ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
				return true;
			}
		}

		return false;
	}

	private void onJustAddCarbsClicked(View v)
	{
		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
		searchController.OnJustAddCarbsClick();
	}

	private int getListAdapterMode()
	{
		// Feature 1028 selects list mode 2, otherwise mode 0. Every FoodSearchListAdapter built
		// here takes this value.
		if (AppSupportResource.isFeatureEnabled(1028))
		{
			return 2;
		}
		else
		{
			return 0;
		}
	}

	private void addCustomFoodFooter()
	{
		// The footer is inflated with no parent, and its click goes to the same controller call as
		// the "add this food" prompt.
		RelativeLayout footerLayout = (RelativeLayout) View.inflate(getActivity(),
				R.layout.food_search_list_footer, null);

		footerLayout.setOnClickListener(v -> onCustomFoodFooterClick(v));
	}

	private void onCustomFoodFooterClick(View v)
	{
		searchController.OnAddCustomFoodClick();
	}

	/**
	 * Only wired when the host is MealPlanFoodSearchActivity, so the cast below matches the host.
	 */
	private void onScanBarcodeClickInPlanner(View v)
	{
		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
		((MealPlanFoodSearchActivity)getActivity()).OnScanBarCodeButtonClick();
	}

	/**
	 * Hides the keyboard, then goes through ShowPermissionToUseCamera, which expects the host to
	 * be AddMealActivity.
	 */
	private void onScanFoodClick(View v)
	{
		RemoteLogger.i(TAG, "User clicked on Scan Food Barcode text view");
		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
		ShowPermissionToUseCamera();
	}

	private void onAddThisFoodClick(View v)
	{
		searchController.OnAddCustomFoodClick();
	}

	/**
	 * The position indexes the list last stored in autoSuggestions, which
	 * SetAutoCompleteSuggestins keeps in step with the adapter.
	 */
	private void onSuggestionItemClick(AdapterView<?> parent, View view, int position, long id) {
		String suggestion = autoSuggestions.GetItem(position);
		searchController.OnSuggestionsItemSelect(suggestion);
	}

	/**
	 * Clears the static photo-mode flag set by ShowClickFoodPhotoButton, so typing leaves photo
	 * mode. Suggestions are requested only when the trimmed text has more than 2 characters: "egg"
	 * sends a request, while "eg" empties the result list and hides it.
	 */
	public void AutoSuggestionTextEnter()
	{
		String queryString = mFoodSearchBar.getText().toString();

		if(FoodSearchController.isForCalorieMama)
		{
			FoodSearchController.isForCalorieMama=false;
		}

		if (queryString.trim().length() > 2)
		{
			searchController.OnSuggestionStringEnter(queryString.trim());
		}
		else
		{
			noResultLayout.setVisibility(View.GONE);
			// The planner keeps the result area invisible, which still takes up its space. Other
			// hosts show it.
			if (getActivity() instanceof MealPlanFoodSearchActivity)
				resultLayout.setVisibility(View.INVISIBLE);
			else
				resultLayout.setVisibility(View.VISIBLE);

			// Passing a new empty list from the platform factory clears the rows the adapter
			// showed before.
			searchResultAdapter.UpdateDataSetChange(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList());

			resultList.setVisibility(View.GONE);
			if (listDivider != null)
			{
				listDivider.setVisibility(View.GONE);
			}
		}

		// Empty text shows only the tinted search icon on the left. Any other text adds the tinted
		// close icon on the right, which handleSearchBarTouch treats as the clear button.
		if (queryString.trim().length() == 0)
		{
			mFoodSearchBar.setCompoundDrawablesWithIntrinsicBounds(UIUtils.applyThemedTint("primaryThemeColor",
							ContextCompat.getDrawable(getContext(), R.drawable.recipe_search_icon))
					,null,null,null);
		}
		else
			{
				mFoodSearchBar.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.recipe_search_icon)
						,null,UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_close_icon))
						,null);
			}

	}

	@Override
	public void ClearNoresultHideSuggestionList()
	{
		// Puts the screen back to its empty state with the keyboard shown, ready for a new query.
		noResultLayout.setVisibility(View.GONE);
		if (getActivity() instanceof MealPlanFoodSearchActivity)
			resultLayout.setVisibility(View.INVISIBLE);
		else
			resultLayout.setVisibility(View.VISIBLE);

		mFoodSearchBar.dismissDropDown();
		mFoodSearchBar.setText("");
		mFoodSearchBar.setCompoundDrawablesWithIntrinsicBounds(UIUtils.applyThemedTint("primaryThemeColor",
				ContextCompat.getDrawable(getContext(), R.drawable.recipe_search_icon))
						,null,null,null);
		ViewUtils.showVirturalKeyboard(getActivity());
		searchResultAdapter.UpdateDataSetChange(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList());
		resultList.setVisibility(View.GONE);
		if (listDivider != null)
		{
			listDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public String EncodeUrlString(String queryString)
	{
		// Applies UTF-8 form encoding, so "apple pie" becomes "apple+pie" and "&" becomes "%26".
		// If the encoding is not supported, it returns the empty string.
		String urlString = "";
		try
		{
			urlString = URLEncoder.encode(queryString, "utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return urlString;
	}

	@Override
	public IStringList GetAutoCompleteFoodSearchList(String res)
	{
		return JSONHandler.getAutoCompleteFoodList(res);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public FatSecretServingModel GetFatSecretServingModel(String res)
	{
		// Returns null when the response does not parse, so callers must handle a null model.
		try
		{
			return JSONHandler.getElogFoodItemDTO(res);
		}
		catch (JSONException je)
		{
			je.printStackTrace();
		}
		return null;
	}

	@Override
	public IWDObjectList GetFoodSearchList(String res)
	{
			return JSONHandler.getFoodList(res);
	}

	@Override
	public Presenter GetPresenter()
	{
		return searchController;
	}

	@Override
	public void HideJustAddCarbView()
	{
		// Also resets the left icon and removes any close icon from the right.
		justAddCarbView.setVisibility(View.GONE);
		mFoodSearchBar.setCompoundDrawablesWithIntrinsicBounds(UIUtils.applyThemedTint("primaryThemeColor",
				ContextCompat.getDrawable(getActivity(), R.drawable.recipe_search_icon))
				,null,null,null);
	}

	@Override
	public void HideProgressBar()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void NavigateAddAdditionalCarbView()
	{
		Intent intent = new Intent(getActivity().getApplicationContext(), FoodDiaryAddAdditionalCarbsActivity.class);
		startActivity(intent);
	}

	@Override
	public void NavigateAddCustomFoodView()
	{
		Intent intent = new Intent(getActivity().getApplicationContext(), CustomFoodEntryActivity.class);
		// Passes the current query text on as search_key to the custom food screen.
		intent.putExtra("search_key", mFoodSearchBar.getText().toString());
		String mealType = null;
		// From AddMealActivity, launch_mode is 2 and the title is the navigation bar's title text.
		// From any other host, launch_mode is 6 and the title extra is null.
		if (getActivity() instanceof AddMealActivity)
		{
			intent.putExtra("launch_mode", 2);
			mealType = ((AddMealActivity) getActivity()).mNavigationBar.mGnbTitle.getText()
					.toString();
		}
		else
		{
			// For all other cases no meal type is passed.
			intent.putExtra("launch_mode", 6);
		}
		intent.putExtra("title", mealType);
		startActivity(intent);
	}

	@Override
	public void NavigateToServingSelectionView(FoodSearchResultFoodDTO fdto)
	{
		Intent intent = new Intent(getActivity().getApplicationContext(), FoodServingSelectionActivity.class);

		// The item starts with AddedSugars and Sugar set to -1, the id and name come from the
		// search result, and the source id is 14.
		ElogFoodItemDTO item = new ElogFoodItemDTO();
		item.AddedSugars = -1;
		item.Sugar = -1;
		item.FoodId = fdto.food_id;
		item.FoodName = fdto.food_name;
		item.ExternalSourceID = 14;

		// The planner host receives the item through NotifyPresenter instead of the serving screen
		// being started. Any other host is cast to AddMealActivity to read the meal title.
		if(getActivity() instanceof MealPlanFoodSearchActivity)
		{
			((MealPlanFoodSearchActivity)getActivity()).NotifyPresenter(item);
		}
		else
		{
			String mealType = ((AddMealActivity) getActivity()).mNavigationBar.mGnbTitle
					.getText()
					.toString();
			intent.putExtra("title", mealType);
			intent.putExtra("food_dto", item);
			startActivity(intent);
		}
	}

	@Override
    public void NavigateToServingSelectionViewWithCalorieMamaServing(String calorimamaKey, FoodSearchResultFoodDTO fdto)
    {

		// Unlike NavigateToServingSelectionView, the title extra is the given key, the source id
		// is 33, and the serving screen starts whatever the host is.
		Intent intent = new Intent(getActivity().getApplicationContext(), FoodServingSelectionActivity.class);
		intent.putExtra("title", calorimamaKey);

		ElogFoodItemDTO item = new ElogFoodItemDTO();
		item.AddedSugars=-1;
		item.Sugar=-1;
		item.FoodId = fdto.food_id;
		item.FoodName = fdto.food_name;
		item.ExternalSourceID = 33;

		intent.putExtra("food_dto", item);
		startActivity(intent);
    }


	/*
	 *
	 * Method is invoked on fragment on destroy. Null the all reference
	 */
	@Override
	public void OnDestroy()
	{
		// Because application is cleared below, this teardown runs only once, even though
		// onDestroy and other callers can both invoke it.
		if (application == null)
			return;

		application.removeController("FoodSearchController");
		searchController = null;
		application = null;

		// Clearing searchController is what onFoodRecognitionResult checks to drop a recognition
		// result that arrives late.
		autoSuggestions = null;

		mFoodSearchBar = null;
		noResultLayout = null;
		resultLayout = null;
		resultList = null;
		listDivider = null;
		noResultText = null;
		justAddCarbView = null;
		restaurantNearbyLabel = null;
		addThisFoodView = null;

		// The container is unbound before its reference is dropped.
		ViewUtils.UnbindReferences(containerLayout);
		containerLayout = null;
	}


	@Override
	public void SetAutoCompleteSuggestins(IStringList res)
	{
		// The progress bar is hidden even when the result is dropped. An empty list, or text now
		// shorter than 3 characters, leaves the screen unchanged, so a response that arrives after
		// the query was shortened shows nothing.
		HideProgressBar();
		// If list is empty return, donot change anything.
		if ((res.Count() == 0) || (mFoodSearchBar.getText().length() < 3))
			return;
		autoSuggestions = res;
		autoCompleteAdapter.UpdateDataSetChang(res);
		noResultLayout.setVisibility(View.GONE);
		// The result list, the prompts and the divider are hidden while the suggestion dropdown is
		// in use.
		resultLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		if (listDivider != null)
		{
			listDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public void SetFoodSearchResultList(IWDObjectList res)
	{
		HideProgressBar();
		// If list is empty return, donot change anything.
		if ((res.Count() == 0) || (mFoodSearchBar.getText().length() < 3))
			return;
		mFoodSearchBar.dismissDropDown();
		// Each result set gets a new adapter and layout manager. The list and divider are shown,
		// the keyboard and prompts are hidden, and the data is set last.
		searchResultAdapter = new FoodSearchListAdapter(this, getListAdapterMode(), searchController);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		resultList.setLayoutManager(mLayoutManager);

		resultList.setAdapter(searchResultAdapter);
		resultList.setVisibility(View.VISIBLE);
		if (listDivider != null)
		{
			listDivider.setVisibility(View.VISIBLE);
		}

		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
		resultLayout.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		searchResultAdapter.UpdateDataSetChange(res);
	}

	@Override
	public void SetGroupFoodSearchResultList(IStringList res)
	{
		HideProgressBar();
		// Unlike the other result setters, only an empty list is checked here; the length of the
		// search text is not.
		if(res.Count()==0) return;
		mFoodSearchBar.dismissDropDown();
		groupResultAdapter = new FoodGroupSearchListAdapter(2, searchController);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		resultList.setLayoutManager(mLayoutManager);

		resultList.setAdapter(groupResultAdapter);
		resultList.setVisibility(View.VISIBLE);

		if (listDivider != null)
		{
			listDivider.setVisibility(View.VISIBLE);
		}

		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
		resultLayout.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		groupResultAdapter.UpdateDataSetChange(res);
	}

	@Override
	public void SetNoResultFound(String keyword)
	{
		// Shows the keyword in the no-result text and detaches the adapter, so the old rows are
		// not kept behind the prompt.
		noResultText.setText(keyword);
		noResultLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);

		if (listDivider != null)
		{
			listDivider.setVisibility(View.GONE);
		}

		resultList.setAdapter(null);

		mFoodSearchBar.dismissDropDown();
	}

	@Override
	public String Sign(String consumerKey, String consumerSecret, String url)
	{
		return null;
	}

	@Override
	public void ShowClickFoodPhotoButton()
	{
		// Only sets the controller's static flag, which is shared by all instances.
		// AutoSuggestionTextEnter clears it again.
		FoodSearchController.isForCalorieMama=true;
	}

	@Override
	public void ShowErrorDialog(IDialogAttributes dialogAttributes)
	{
		// The attributes are cast to DialogAttributes, so this method only accepts that
		// implementation. The dialog opens as the PopUpDialog activity with the SQL check extra
		// set to false.
		Intent dialog_intent=new Intent(getActivity().getApplicationContext(),PopUpDialog.class);
		dialog_intent.putExtra("DialogAttributes", (DialogAttributes) dialogAttributes);
		dialog_intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(dialog_intent);
		ViewUtils.hideVirtualKeyboard(getActivity());

		HideProgressBar();
	}



	/**
	 * Assumes the host is AddMealActivity.
	 */
	public void ShowPermissionToUseCamera()
	{
		((AddMealActivity)getActivity()).LaunchScanView();
	}


	@Override
	public void ShowProgressBar()
	{
		progressBar.setVisibility(View.VISIBLE);
	}


	public void onListItemClick(int position)
	{

		RemoteLogger.i(TAG, "User clicked on Food search list items");

		// The controller resolves the position against its own list. getFoodListFromGroupName
		// passes it the adapter's list so that the positions match.
		searchController.OnFoodListItemSelect(position);
		ViewUtils.hideVirturalKeyboard(mFoodSearchBar);
	}


	@Override
	public void getFoodListFromGroupName(String GroupName)
	{
		// Builds the foods for the group from the stored recognition JSON, puts
		// searchResultAdapter back on the list, and gives the controller the adapter's list.
		searchResultAdapter.UpdateDataSetChange(JSONHandler.getCalorieMamaFoodList(GroupName, recognitionResultJson));
		resultList.setAdapter(searchResultAdapter);
		IWDObjectList searchResultList  =searchResultAdapter.mFoodList;
		searchController.setFoodSearchResultList(searchResultList);
	}


	@Override
	public void getServingModelFromCalorieMama(String calorieMamaKey, String listSyncedKey)
	{
		// Reads the serving from the stored recognition response and passes it to the controller.
		FatSecretServingModel servingModel = JSONHandler.getFatSecretServingFromCalorieMamaResultFoodDTO(calorieMamaKey, listSyncedKey, recognitionResultJson);
		searchController.setFatSecretServingModel(servingModel);
	}

	public void takeFoodPhoto()
	{
		// Starts the photo scan screen from the host activity.
		Intent mealActivityScanIntent = new Intent(getActivity(), ScanMealActivity.class);
		getActivity().startActivity(mealActivityScanIntent);
	}

	/**
	 * Queries the DATA column for the URI and returns the first row's path, or null when the query
	 * returns no rows. The cursor is closed in both cases.
	 */
	public String getPathFromURI(Uri contentUri)
	{
		String filePath;
		String[] filePathColumn={MediaStore.Images.Media.DATA};
		Cursor cursor=getActivity().getContentResolver().query(contentUri,filePathColumn,null,null,null);
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			filePath = cursor.getString(columnIndex);
		} else {
			filePath = null;
		}
		cursor.close();
		return filePath;
	}

	public void processImage()
	{
		// Loads and rotates the photo, crops its centre to 544 by 544, wraps it with the stored
		// token, then shows a cancelable progress dialog while FoodRecognitionTask runs. The
		// result and the same dialog go to onFoodRecognitionResult.
		Bitmap bMapRotate = loadScaledPhotoBitmap();
		Bitmap bimapCropped = ImageUtil.cropCenterImage(bMapRotate, 544, 544);

		CaloriemamaImageModel model = new CaloriemamaImageModel(FoodDiaryController.sCalorimamaToken, bimapCropped);

		final ProgressDialog dialog = ProgressDialog.show(getActivity(), getString(R.string.global_label_PLEASE_WAIT),
				getString(R.string.recognizing_food_loading_view));

		dialog.setCancelable(true);

		FoodRecognitionTask task = new FoodRecognitionTask((JSONObject result, FoodRecognitionException e) ->
				onFoodRecognitionResult(dialog, result, e));

		task.execute(model);
	}

	public void processImageFromGallery(Intent data)
	{
		// Shows the picked image, then resolves its file path. photoPath must be set before
		// processImage runs.
		photoView.setImageURI(data.getData());

		Uri uri=data.getData();
		photoPath = getPathFromURI(uri);

		processImage();

	}



	private void onFoodRecognitionResult(final ProgressDialog dialog, JSONObject result,
										 FoodRecognitionException e) throws JSONException
	{

		// The dialog is dismissed first, so it closes on every outcome, including after teardown.
		dialog.dismiss();

		// After OnDestroy the views and controller are gone, so the result is dropped.
		if (searchController == null)
			return;

		if (e != null)
		{

			// A failure shows the error message as a toast, and recognitionResultJson keeps its
			// previous value.
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// The response is stored before the group list is built, so later group and serving
		// lookups read this response.
		recognitionResultJson = result;

		// Fills the group adapter from the response, puts it on the list, and gives its list to
		// the controller so that group selections resolve.
		groupResultAdapter.UpdateDataSetChange(JSONHandler.getGroupFoodList(result));
		resultList.setAdapter(groupResultAdapter);
		IStringList foodList =groupResultAdapter.mFoodList;
		searchController.setGroupFoodList(foodList);
	}


	private Bitmap loadScaledPhotoBitmap()
	{
		// photoView must already be laid out, since its size is the scaling target.
		int targetW = photoView.getWidth();
		int targetH = photoView.getHeight();

		//Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and decodes no
		// pixels.
		bmOptions.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(photoPath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;



		// Determine how much to scale down the image
		int scaleFactor= Math.min(photoW/targetW, photoH/targetH);

		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize=scaleFactor;

		// The returned bitmap comes from ImageUtil.rotateBitmap using the path parsed as a Uri,
		// and it is also shown in photoView.
		Bitmap bitmap = ImageUtil.rotateBitmap(getContext(), Uri.parse(photoPath));
		photoView.setImageBitmap(bitmap);
		return bitmap;
	}

}
