/*
 * Presenter for food search: it builds request URLs for the remote food API in APP_URL, queues
 * them through the network request queuer, and gets the answers back as notification-center
 * events. OnSuggestionStringEnter and OnSearchButtonClick start autocomplete and full searches;
 * OnNotificationEvent sends the replies through the view's parsers into
 * showAutoCompleteSuggestions or setFoodSearchResultList. The fields searchQuery, lastSearchText,
 * selectedFoodId and foodList carry state between a request, its reply and a later item selection.
 * Listeners are registered in OnCreate and OnResume and removed in OnPause and OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ElogFoodItemDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FatSecretAccessTokenLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodSearchResultFoodDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IFoodSearchView;

public class FoodSearchController extends Presenter implements INotificationListener
{
	public static final String TAG = "FoodSearchController";

	public static final String APP_SIGNATURE_METHOD = "HmacSHA1";
	public static final String APP_URL = "https://platform.fatsecret.com/rest/server.api";
	public static final String HTTP_METHOD = "GET";
	public static final String REQUEST_ID_AUTO_SEARCH = "1";
	public static final String REQUEST_ID_FOOD_LIST_SEARCH = "2";

	/**
	 * Request kinds read by addRequestParams; urlTypeDefault equals urlTypeFoodSearch, so the
	 * search button builds a foods.search request.
	 */
	private final int urlTypeAutoComplete = 1;
	private final int urlTypeFoodSearch = 2;
	public final int URL_TYPE_FOOD_ITEM_SEARCH = 3;
	private final int urlTypeDefault = 2;
	private final int maxSearchResults = 50;

	private int diseaseCombinationId;
	private FoodDiaryController diaryController;
	private IStringService stringService;
	private IFoodSearchView view;

	private ElogFoodItemDAO foodItemDao;
	/**
	 * Trimmed text of the last typed search; it is quoted in no-result messages and gates whether
	 * an empty result list is shown.
	 */
	private String lastSearchText;

	private String selectedFoodId;

	/**
	 * Set by buildSearchUrl and then read by addRequestParams, which encodes it into the
	 * expression parameter.
	 */
	private String searchQuery;
	public static boolean isForCalorieMama;

	private String countryCode;
	/**
	 * Last shown result list; the list-item select handlers index into it by position, so it must
	 * match what the view displays.
	 */
	private IWDObjectList foodList;

	public FoodSearchController(IFoodSearchView iFoodSearchView, FoodDiaryController foodDiaryController)
	{
		super(iFoodSearchView);
		view = iFoodSearchView;
		diaryController = foodDiaryController;
		OnCreate();
	}

	private void RegisterNotifications()
	{
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		// Registers the same five ids that UnRegisterNotifications removes. OnNotificationEvent
		// acts on 148, 149, 359 and 10; 358 reaches its default branch.
		notificationCenter.RegisterNotificationListener(149, this);
		notificationCenter.RegisterNotificationListener(148, this);
		notificationCenter.RegisterNotificationListener(10, this);
		notificationCenter.RegisterNotificationListener(358, this);
		notificationCenter.RegisterNotificationListener(359, this);
	}

	private void ShowNoNetworkDialog()
	{
		String title = GetString("LBL_NO_NETWORK_AVAILABLE");
		String text = GetString("global_message_NO_NETWORK");

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttribute = mMobilePlatformFactory.CreateDialogAttributes(title, text, buttons);

		dialogAttribute.setTextAlignment(1);
		dialogAttribute.SetDialogType(2);
		view.ShowErrorDialog(dialogAttribute);
	}

	private void UnRegisterNotifications()
	{
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(148, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
		notificationCenter.UnRegisterNotificationListener(149, this);
		notificationCenter.UnRegisterNotificationListener(358, this);
		notificationCenter.UnRegisterNotificationListener(359, this);
	}

	private void fireUpdateAccessTokenRequest()
	{
		IDiabetesNetRequestQueuer diabetesNetRequest = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequest.FireUpdateFatsecretAccessTokenRequest();
	}

	/**
	 * Maps the patient's numeric CountryId to a two-letter region code for the request, with any
	 * id not listed falling back to "US". For example, 84 gives "ES".
	 */
	private String getCountryCode()
	{
		String countryId;
		int country = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().CountryId;

		switch (country)
		{
			case 35:
				countryId = "FR";
				break;

			case 1:
				countryId = "US";
				break;

			case 84:
				countryId = "ES";
				break;

			case 38:
				countryId = "DE";
				break;

			case 2:
				countryId = "CA";
				break;

			default:
				countryId = "US";
				break;
		}
		return countryId;
	}

	/**
	 * Invalid when no token record is stored, or when the expiry minus 3000 ms is not after now.
	 * For example, an expiry of 10,000 with a current time of 7,500 gives 7,000 ≤ 7,500, so the
	 * token counts as invalid.
	 */
	private boolean isAccessTokenValid()
	{
		boolean isValid = true;

		FatSecretAccessTokenLookUpDTO fatSecretAccessTokenLookUpDTO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFatSecretAccessTokenLookUpDAO().Read(null, false);

		if (null == fatSecretAccessTokenLookUpDTO)
		{
			isValid = false;
		}

		// Treat the token as expired slightly before its actual expiry time
		long expiryInMilliSeconds = 3000;
		if (null != fatSecretAccessTokenLookUpDTO
				&& (fatSecretAccessTokenLookUpDTO.ExpiryInMilliSecs - expiryInMilliSeconds <= mMobilePlatformFactory.CreateDateTime()
				.GetTimeInMilliseconds()))
		{
			isValid = false;
		}
		return isValid;
	}

	private void showServerErrorDialog()
	{
		String title = GetString("LBL_SERVER_ERROR");
		String message = GetString(StringResource.MSG_SERVER_ERROR);

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes(title, message, buttons);

		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);

		view.ShowErrorDialog(dialogAttributes);
	}

	private void fireFoodItemSearch(String foodItemUrl)
	{
		DynamicUrlDTO urlDTO = new DynamicUrlDTO();
		urlDTO.DynamicUrl = foodItemUrl;

		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(urlDTO);
	}

	/**
	 * RequestId "2" tags the reply so OnNotificationEvent routes it to setFoodSearchResultList.
	 */
	private void fireFoodSearchRequest(String url)
	{
		DynamicUrlDTO urlDTO = new DynamicUrlDTO();
		urlDTO.DynamicUrl = url;
		urlDTO.RequestId = REQUEST_ID_FOOD_LIST_SEARCH;

		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(urlDTO);
	}

	/**
	 * Stores the query first because addRequestParams reads searchQuery rather than its argument.
	 * It then collects the shared parameters (default serving, encoded region, JSON format), adds
	 * the ones for the request type, and appends them sorted and joined with '&' after APP_URL and
	 * '?'.
	 */
	private String buildSearchUrl(String query, int requestSearchType)
	{
		this.searchQuery = query;
		IStringList requestParams = mMobilePlatformFactory.CreateStringList();
		IMutableString mutableQueryString = mMobilePlatformFactory.CreateMutableString();

		IMutableString defaultServingParam = mMobilePlatformFactory.CreateMutableString();
		defaultServingParam.AppendString("flag_default_serving=true");
		requestParams.AddItem(defaultServingParam.ReturnString());

		IMutableString regionParam = mMobilePlatformFactory.CreateMutableString();
		regionParam.AppendString("region=");
		regionParam.AppendString(EncodeUrlString(countryCode));
		requestParams.AddItem(regionParam.ReturnString());

		IMutableString formatParam = mMobilePlatformFactory.CreateMutableString();
		requestParams.AddItem("format=json");

		IStringList tempRequestParam = mMobilePlatformFactory.CreateStringList();

		// The request-type parameters are appended to this copy, and Paramify sorts the copy in
		// place.
		for (int i = 0; i < requestParams.Count(); i++)
		{
			tempRequestParam.AddItem(requestParams.GetItem(i));
		}

		addRequestParams(requestSearchType, tempRequestParam);

		IMutableString mutableUrlString = mMobilePlatformFactory.CreateMutableString();
		mutableUrlString.AppendString(APP_URL);
		mutableUrlString.AppendString("?");

		// Parameters are sorted before joining. A food search for "apple" gives
		// "flag_default_serving=true&format=json&max_results=50&method=foods.search&page_number=0&region=US&search_expression=apple".
		String oauthParamString = Paramify(tempRequestParam);

		mutableUrlString.AppendString(oauthParamString);
		return mutableUrlString.ReturnString();
	}

	private String signUrl(String dynamicUrl)
	{
		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		mutableString.AppendString(dynamicUrl);
		mutableString.AppendString("YOUR_CONSUMER_SECRET");
		return mutableString.ReturnString();
	}

	/**
	 * A null list means the parser found nothing. With lastSearchText "kiwi" the view gets the
	 * no-result message followed by " 'kiwi'".
	 */
	private void showAutoCompleteSuggestions(IStringList suggestions)
	{
		if (null == suggestions)
		{
			IMutableString noResultString = mMobilePlatformFactory.CreateMutableString();
			noResultString.AppendString(GetString("FoodSearchView_No_Result_Message"));
			noResultString.AppendString(" '");
			noResultString.AppendString(lastSearchText);
			noResultString.AppendString("'");
			view.SetNoResultFound(noResultString.ReturnString());
			view.HideProgressBar();
			return;
		}

		view.HideProgressBar();
		view.SetAutoCompleteSuggestins(suggestions);
	}

	/**
	 * Appends to the passed list in place and returns that same list, so callers may ignore the
	 * return value. An unknown type adds nothing. The food id is added unencoded.
	 */
	private IStringList addRequestParams(int requestSearchType, IStringList oAuthParams)
	{
		IStringList finalRequestDataList = oAuthParams;
		IMutableString queryParam = mMobilePlatformFactory.CreateMutableString();

		if (requestSearchType == urlTypeAutoComplete)
		{
			oAuthParams.AddItem("method=foods.autocomplete");
			queryParam.AppendString("expression=");
			queryParam.AppendString(EncodeUrlString(searchQuery));

			oAuthParams.AddItem(queryParam.ReturnString());
			finalRequestDataList = oAuthParams;
		}
		else if (requestSearchType == urlTypeFoodSearch)
		{
			oAuthParams.AddItem("method=foods.search");

			IMutableString maxResultsParam = mMobilePlatformFactory.CreateMutableString();
			maxResultsParam.AppendString("max_results=");
			maxResultsParam.AppendString(stringService.GetStringValueOfInt(maxSearchResults));
			oAuthParams.AddItem(maxResultsParam.ReturnString());

			oAuthParams.AddItem("page_number=0");

			IMutableString searchExpression = mMobilePlatformFactory.CreateMutableString();
			searchExpression.AppendString("search_expression=");
			searchExpression.AppendString(EncodeUrlString(searchQuery));
			oAuthParams.AddItem(searchExpression.ReturnString());
			finalRequestDataList = oAuthParams;
		}
		else if (requestSearchType == URL_TYPE_FOOD_ITEM_SEARCH)
		{
			oAuthParams.AddItem("method=food.get.v2");

			IMutableString foodId = mMobilePlatformFactory.CreateMutableString();
			foodId.AppendString("food_id=");
			foodId.AppendString(selectedFoodId);
			oAuthParams.AddItem(foodId.ReturnString());
			finalRequestDataList = oAuthParams;
		}

		return finalRequestDataList;
	}

	/**
	 * When the application id is 1 the input is returned unchanged, even null; otherwise null
	 * becomes "". After the view's encoding, "+" is rewritten to "%20", so "ice cream" encoded as
	 * "ice+cream" goes out as "ice%20cream".
	 */
	public String EncodeUrlString(String queryString)
	{
		if (1 == mMobilePlatformFactory.GetApplicationId()) {
            return queryString;
        }

		if (null == queryString)
		{
			return "";
		}

		queryString = view.EncodeUrlString(queryString);

		queryString = stringService.ReplaceAll(queryString, "+", "%20");
		queryString = stringService.ReplaceAll(queryString, "!", "%21");
		queryString = stringService.ReplaceAll(queryString, "*", "%2A");
		queryString = stringService.ReplaceAll(queryString, "\\", "%27");
		queryString = stringService.ReplaceAll(queryString, "(", "%28");
		queryString = stringService.ReplaceAll(queryString, ")", "%29");
		queryString = stringService.ReplaceAll(queryString, " ", "%20");

		return queryString;
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	public boolean IsDiabetesAndCombination()
	{
		// True only for combination ids 2, 8 and 6.
		return (2 == this.diseaseCombinationId)
				|| (8 == this.diseaseCombinationId)
				|| (6 == this.diseaseCombinationId);
	}

	/**
	 * Puts the separator only between items, so an empty list gives "" and a single item has no
	 * separator.
	 */
	public String Join(IStringList terms, String separator)
	{
		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		for (int i = 0; i < terms.Count(); i++)
		{
			if (i > 0)
			{
				mutableString.AppendString(separator);
			}
			mutableString.AppendString(terms.GetItem(i));
		}

		return mutableString.ReturnString();
	}

	public void OnAddCustomFoodClick()
	{
		view.NavigateAddCustomFoodView();
	}

	public void OnCalorieMamaFoodListItemSelect(String url, int calorieMamaPosition) {
		// Reads the chosen food at the given position in foodList and records its id before the
		// view loads servings and navigates.
		FoodSearchResultFoodDTO selectedFood = (FoodSearchResultFoodDTO) this.foodList.GetItem(calorieMamaPosition);
		this.selectedFoodId = selectedFood.food_id;
		ElogFoodItemDTO elogFoodItemDTO = new ElogFoodItemDTO();
		elogFoodItemDTO.AddedSugars = -1.0;
		elogFoodItemDTO.Sugar = -1.0;
		elogFoodItemDTO.FoodId = selectedFood.food_id;
		elogFoodItemDTO.ExternalSourceID = 33;
		this.view.getServingModelFromCalorieMama(url, this.selectedFoodId);
		this.view.NavigateToServingSelectionViewWithCalorieMamaServing(url, selectedFood);
	}

	public void OnClearIconClick()
	{
		view.ClearNoresultHideSuggestionList();
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();
		RegisterNotifications();
		stringService = mMobilePlatformFactory.CreateStringService();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetAccessDetails();

		foodItemDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getElogFoodItemDAO();

		countryCode = getCountryCode();

		diseaseCombinationId = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;
	}

	@Override
	public void OnDestroy()
	{
		// Listeners are removed before the references are cleared; the handlers dereference view
		// and stringService, so events must stop first.
		UnRegisterNotifications();
		view = null;
		diaryController = null;
		stringService = null;
		foodList = null;
		searchQuery = null;
		lastSearchText = null;
		selectedFoodId = null;
		super.OnDestroy();
	}

	public void OnFoodListItemSelect(int selectedFoodIndex)
	{
		view.HideProgressBar();
		// Records the chosen food's id as selectedFoodId, which a type-3 request would send as
		// food_id.
		FoodSearchResultFoodDTO searchResultFoodDTO = (FoodSearchResultFoodDTO) foodList.GetItem(selectedFoodIndex);
		selectedFoodId = searchResultFoodDTO.food_id;

		ElogFoodItemDTO elogFoodItemDTO = new ElogFoodItemDTO();
		elogFoodItemDTO.AddedSugars = -1.0;
		elogFoodItemDTO.Sugar = -1.0;
		elogFoodItemDTO.FoodId = searchResultFoodDTO.food_id;
		elogFoodItemDTO.ExternalSourceID = 14;
		view.NavigateToServingSelectionView(searchResultFoodDTO);
	}

	public void OnJustAddCarbsClick()
	{
		AnalyticsUtil.logAllFoodCarbsAdd();
		view.NavigateAddAdditionalCarbView();
	}

	@Override
	public void OnNotificationEvent(int id, IWDObject param)
	{
		switch (id)
		{
			case 148:
				IStringList responseList = (IStringList) param;
				if (stringService.IsEqual(responseList.GetItem(0), REQUEST_ID_AUTO_SEARCH))
				{
					IStringList autoCompleteList = view.GetAutoCompleteFoodSearchList(responseList.GetItem(1));
					showAutoCompleteSuggestions(autoCompleteList);
				}
				else if (stringService.IsEqual(responseList.GetItem(0), REQUEST_ID_FOOD_LIST_SEARCH))
				{
					IWDObjectList foodList = view.GetFoodSearchList(responseList.GetItem(1));
					setFoodSearchResultList(foodList);
				}
				break;
			case 149:
			case 359:
				ShowNoNetworkDialog();
				break;

			case 10:
				showServerErrorDialog();
				break;

			default:
				break;

		}
	}

	/**
	 * Pairs with OnResume so that no notifications reach this presenter while it is paused.
	 */
	public void OnPause()
	{
		UnRegisterNotifications();
	}

	public void OnResume()
	{
		RegisterNotifications();
	}

	public boolean OnSearchButtonClick(String searchString)
	{
		AnalyticsUtil.logAllFoodDatabaseSearch();
		boolean isWithMinimumChars = false;

		// The trimmed text must be longer than 2 characters: "ab " trims to length 2 and returns
		// false with no request, while "egg" fires a search and returns true. Unlike
		// OnSuggestionStringEnter, it does not check the token first.
		searchString = stringService.TrimString(searchString);
		int length = stringService.GetStringLength(searchString);
		if (length > 2)
		{
			view.ShowProgressBar();
			lastSearchText = searchString;
			String searchUrl = buildSearchUrl(stringService.TrimString(searchString), urlTypeDefault);
			isWithMinimumChars = true;
			fireFoodSearchRequest(searchUrl);
		}
		return isWithMinimumChars;
	}

	public void OnSuggestionStringEnter(String queryString)
	{
		queryString = stringService.TrimString(queryString);
		int length = stringService.GetStringLength(queryString);
		// Same length rule as the search button. With an invalid token it only asks for a refresh
		// and returns, so no suggestions are requested for this input.
		if (length <= 2)
		{
			return;
		}
		else
		{
			view.ShowProgressBar();
			lastSearchText = queryString;

			if (!isAccessTokenValid())
			{
				fireUpdateAccessTokenRequest();
				return;

			}

			String autoCompleteUrl = buildSearchUrl(queryString, urlTypeAutoComplete);
			DynamicUrlDTO urlDTO = new DynamicUrlDTO();
			urlDTO.DynamicUrl = autoCompleteUrl;
			// RequestId "1" routes the reply to the autocomplete parser and
			// showAutoCompleteSuggestions.
			urlDTO.RequestId = REQUEST_ID_AUTO_SEARCH;

			IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();
			diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(urlDTO);
		}
	}

	public void OnSuggestionsItemSelect(String selectedString)
	{
		// A tapped suggestion goes straight to a full search, with no length or token check and no
		// change to lastSearchText.
		view.ShowProgressBar();
		String searchUrl = buildSearchUrl(selectedString, urlTypeFoodSearch);
		fireFoodSearchRequest(searchUrl);
	}

	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();

		view.ShowClickFoodPhotoButton();

		int applicationType = mMobilePlatformFactory.GetApplicationType();
		// The just-add-carbs entry is hidden for application types 6, 4 and 5, and whenever the
		// disease type is not type 2 diabetes or a combination.
		if (6 == applicationType ||
				4 == applicationType ||
				5 == applicationType ||
				!AppSupportResource.IsDiseaseType2DiabetesOrCombination())
		{
			view.HideJustAddCarbView();
		}

		// Asks for a token refresh at load so that later searches find a valid token.
		if (!isAccessTokenValid())
		{
			fireUpdateAccessTokenRequest();
		}
	}

	public String Paramify(IStringList parameterList)
	{
		// Sorts the caller's list in place, so that list is reordered after the call.
		parameterList.SortAphabetically();
		IStringList queryParamsList = parameterList;
		String orderedParameters = Join(queryParamsList, "&");

		return orderedParameters;
	}

	public void getFoodFromGroup(String foodGroupName) {
		this.view.getFoodListFromGroupName(foodGroupName);
	}

	public void saveElogFoodItem(ElogFoodItemDTO foodItemDTO) {
		// Replaces any observation time on the DTO with a new DateTimeInfoDTO before the update.
		foodItemDTO.ObservationDateTime = new DateTimeInfoDTO();
		foodItemDao.UpdateRecord(foodItemDTO);
	}

	public void setFatSecretServingModel(FatSecretServingModel servingModel) {
		// Hands the serving model to the diary controller, where other screens of the diary flow
		// can read it.
		this.diaryController.servingModel = servingModel;
	}

	public void setFoodSearchResultList(IWDObjectList foodList) {
		this.view.HideProgressBar();
		// With search text present, an empty or null list shows the no-result message and leaves
		// foodList at the previous results. With no search text, the list is shown and stored as
		// it is, even if null.
		if (this.stringService.IsNullOrEmpty(this.lastSearchText) || (foodList != null && foodList.Count() != 0)) {
			this.view.SetFoodSearchResultList(foodList);
			this.foodList = foodList;
			return;
		}
		IMutableString noResultMsg = this.mMobilePlatformFactory.CreateMutableString();
		noResultMsg.AppendString(GetString("FoodSearchView_No_Result_Message"));
		noResultMsg.AppendString(" '");
		noResultMsg.AppendString(this.lastSearchText);
		noResultMsg.AppendString("'");
		this.view.SetNoResultFound(noResultMsg.ReturnString());
	}

	public void setGroupFoodList(IStringList foodItemList) {
		this.view.HideProgressBar();
		// Same gate as setFoodSearchResultList, but an empty group list shows nothing and foodList
		// is not updated.
		if (this.stringService.IsNullOrEmpty(this.lastSearchText) || (foodItemList != null && foodItemList.Count() != 0)) {
			this.view.SetGroupFoodSearchResultList(foodItemList);
		}
	}
}
