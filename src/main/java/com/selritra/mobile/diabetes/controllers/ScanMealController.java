/*
 * Drives a barcode-scan screen for food logging. It opens the camera, turns a detected barcode
 * into a fatsecret food id and then into serving details, and hands the chosen food to either a
 * meal-plan flow or a serving-selection view. Requests go out through the diabetes request queuer,
 * and their answers arrive later as notifications 148 and 155, each carrying a request type ("2"
 * for the id lookup, "3" for details) plus the response text. Before each lookup the stored access
 * token is checked, and a token refresh is requested instead of the lookup if the token is missing
 * or near expiry. The last parsed serving model is kept in a field and read by the Done button
 * handling, so details must have loaded before that click.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FatSecretAccessTokenLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IScanMealView;

/**
 * Controller class for ScanMeal Screen
 *
 */
public class ScanMealController extends Presenter implements
        INotificationListener {

    public static final String TAG = "ScanMealController";

    // View
    private IScanMealView view;
    private final String httpMethod;
    private final String signatureAlgorithm;
    /**
     * Search type codes passed to buildFatSecretUrl: 1 selects the barcode-to-id lookup and 2 the
     * food-details lookup.
     */
    private final int barcodeSearchType;
    private final int foodIdSearchType ;
    private IStringService stringService;
    /**
     * Set only by onFoodDetailsLoaded and null until a details response arrives; OnDoneButtonClick
     * and findFoodItemByServingType read it, so they need a prior details response.
     */
    private FatSecretServingModel servingModel;
    private IResourceProvider resourceProvider;
    /**
     * Either controller may be null: OnDoneButtonClick takes the meal-plan path when
     * mealPlanFoodSearchController is set, and otherwise reads the activity type from
     * foodDiaryController.
     */
    private final MealPlanFoodSearchController mealPlanFoodSearchController;
    private final FoodDiaryController foodDiaryController;

    public ScanMealController(IScanMealView view, FoodDiaryController foodDiaryController, MealPlanFoodSearchController mealPlanFoodSearchController) {
        super(view);
        httpMethod = "GET";
        signatureAlgorithm = "HmacSHA1";
        barcodeSearchType = 1;
        foodIdSearchType = 2;
        this.view = view;
        this.mealPlanFoodSearchController = mealPlanFoodSearchController;
        this.foodDiaryController = foodDiaryController;
        // OnCreate runs here, so the string service, resource provider and notification listeners
        // are ready as soon as the constructor returns.
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        RegisterNotifications();
    }

    private void RegisterNotifications() {
        INotificationCenter notificationCenter = mMobilePlatformFactory
                .GetNotificationCenter();
        // The same four IDs are removed in UnRegisterNotifications; a new ID must be added to both
        // lists or it stays registered after pause or destroy.
        notificationCenter.RegisterNotificationListener(149, this);
        notificationCenter.RegisterNotificationListener(148, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(155, this);
    }

    /**
     * Shows no network available dialog
     */
    private void ShowNoNetworkDialog() {
        String title = resourceProvider
                .GetString("LBL_NO_NETWORK_AVAILABLE");
        String msg = resourceProvider
                .GetString("global_message_NO_NETWORK");
        IStringList strlist = mMobilePlatformFactory.CreateStringList();
        strlist.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttrs = mMobilePlatformFactory
                .CreateDialogAttributes(title, msg, strlist);
        dialogAttrs.setTextAlignment(1);
        dialogAttrs.SetDialogType(2);
        view.ShowErrorDialog(dialogAttrs);
    }

    @Override
    public void OnDestroy() {
        // Listeners are removed before view is cleared, so a late notification cannot reach
        // handlers that call methods on the now-null view.
        UnRegisterNotifications();
        view = null;
        stringService = null;
        super.OnDestroy();
    }

    /**
     * OnResume and OnPause tie registration to the screen being visible, so responses that arrive
     * while paused are not handled.
     */
    public void OnResume() {
        RegisterNotifications();
    }

    public void OnPause() {
        UnRegisterNotifications();
    }

    private void UnRegisterNotifications() {
        INotificationCenter notificationCenter = mMobilePlatformFactory
                .GetNotificationCenter();
        notificationCenter.UnRegisterNotificationListener(148, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(149, this);
        notificationCenter.UnRegisterNotificationListener(155, this);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject arg) {
        switch (notificationID) {
            case 149: {
                RemoteLogger.i(TAG,"NOTIFICATION_FATSECRET_NETWORK_OFF, ShowNoNetworkDialog");
                ShowNoNetworkDialog();
                break;
            }
            case 10: {
                RemoteLogger.e(TAG,"NOTIFICATION_SHOW_SERVER_ERROR_V25, ShowServerError");
                showServerErrorDialog();
                break;
            }
            case 148: {
                // The argument is read as a string list of [request type, response text]; with
                // fewer than two items or a null response, the scan is treated as finding nothing.
                IStringList argsList = ((IStringList) arg);
                if (argsList.Count() > 1 && argsList.GetItem(1) != null) {
                    String responseType = argsList.GetItem(0);
                    String responseString = argsList.GetItem(1);
                    // Type "2" is the barcode-to-id answer. The view parses the food id, and "0"
                    // means no match: an unknown barcode then shows the no-result view instead of
                    // triggering a second request.
                    if (stringService.IsEqual(responseType, "2")) {
                        String foodId = view.GetFoodId(responseString);
                        if (!stringService.IsEqual(foodId, "0")) {
                            fetchFoodDetailsById(foodId);
                        } else {
                            view.HideProgressBar();
                            view.ShowNoResultViewHideOther();
                        }
                    } else if (stringService.IsEqual(responseType, "3"))
                        onFoodDetailsLoaded(responseString);
                } else {
                    view.HideProgressBar();
                    view.ShowNoResultViewHideOther();
                }
                break;
            }
            case 155: {
                // Unlike 148, this notification acts only on details responses; any other type or
                // a short list is ignored, and the progress bar is left as it is.
                IStringList argsList = ((IStringList) arg);
                if (argsList.Count() > 1 && argsList.GetItem(1) != null) {
                    String responseType = argsList.GetItem(0);
                    String responseString = argsList.GetItem(1);
                     if (stringService.IsEqual(responseType, "3"))
                        onFoodDetailsLoaded(responseString);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Overridden method to start the preview once camera is free
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // The token refresh is requested up front so a valid token is more likely to be stored
        // before a barcode is detected; the camera starts either way.
        if (!hasValidAccessToken()) {
            requestAccessTokenUpdate();
        }
        RemoteLogger.i(TAG,"InitCamera, FoodBarcode");
        AnalyticsUtil.logAllFoodBarcode();

        view.InitCamera();
    }

    /**
     * Getter method for the foodServing DTO(Object)
     */
    public FatSecretServingModel GetFoodServingDTO() {
        return servingModel;
    }

    /**
     * This method is used to show food serving details view, When we get food
     * serving details
     */
    private void onFoodDetailsLoaded(String response) {
        // The view parses the response; each food item is then marked IsFoodScanned = 1 before the
        // model is shown.
        servingModel = view.GetElogFoodItemDTO(response);
        IWDObjectList foodItemList = servingModel.elogFoodItemList;
        for (int j = 0; j < foodItemList.Count(); j++) {
            ElogFoodItemDTO foodItem = (ElogFoodItemDTO) foodItemList
                    .GetItem(j);
            foodItem.IsFoodScanned = 1;
        }
        view.SetFoodDetails(servingModel);
        view.HideProgressBar();
        view.ShowFoodInfoViewHideOther();
        view.ShowDoneButton();
    }

    /**
     * Method to call on error condition. Show server side error with OK button.
     */
    private void showServerErrorDialog() {
        String title = resourceProvider
                .GetString("LBL_SERVER_ERROR");
        String msg = resourceProvider.GetString(StringResource.MSG_SERVER_ERROR);
        IStringList strlist = mMobilePlatformFactory.CreateStringList();
        strlist.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttrs = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, msg, strlist);
        dialogAttrs.setTextAlignment(1);
        dialogAttrs.SetDialogType(2);
        view.ShowErrorDialog(dialogAttrs);
    }

    /**
     * This method is called when user clicks on Done Button. It's used to
     * navigate food detail view,based on the current mealType
     */
    public void OnDoneButtonClick() {

        AnalyticsUtil.logAllFoodBarcodeConfirm();
        // Needs a loaded serving model with at least one item. The first item is given the model's
        // food id and name before it is passed on.
        ElogFoodItemDTO elogFoodItemDTO =((ElogFoodItemDTO) GetFoodServingDTO().elogFoodItemList.GetItem(0));
        elogFoodItemDTO.FoodId = GetFoodServingDTO().foodId;
        elogFoodItemDTO.FoodName = GetFoodServingDTO().foodName;

        if(mealPlanFoodSearchController != null){
            // The model's first serving type picks which item is saved to the meal plan, while the
            // view still receives the first list item.
            ElogFoodItemDTO selectedServingItem = findFoodItemByServingType(servingModel.servingTypeList.GetItem(0));
            mealPlanFoodSearchController.SaveMealPlan(selectedServingItem);
            mealPlanFoodSearchController.NavigateToMealPlan();
            view.NavigateMealPlanEntryView(elogFoodItemDTO);
            RemoteLogger.i(TAG,"User clicked Done button,NavigateMealPlanEntryView");
        }else {
            RemoteLogger.i(TAG,"User clicked Done button,NavigateToServingSelectionView");
        view.NavigateToServingSelectionView(foodDiaryController.mSelectedActivityType,
                   elogFoodItemDTO);
    }
    }

    /**
     * Returns the first item whose ServingType matches. With no match it returns the last item
     * checked, and it returns null only for an empty list. For items "cup" and "g" and a selection
     * of "oz", the "g" item comes back.
     */
    private ElogFoodItemDTO findFoodItemByServingType(String selectedServingType) {
        ElogFoodItemDTO elogFoodItemDTO = null;
        for (int j = 0; j < servingModel.elogFoodItemList.Count(); j++) {
            elogFoodItemDTO = (ElogFoodItemDTO) servingModel.elogFoodItemList.GetItem(j);
            if (stringService.IsEqual(elogFoodItemDTO.ServingType, selectedServingType))
                return elogFoodItemDTO;
        }
        return elogFoodItemDTO;
    }

    /**
     * This method is called when a barcode is detected by the view. It calls
     * fatsecret API for detail about the barcode
     */
    public void OnBarcodeDetect(String code) {

        // Null or empty codes are ignored. When the token is invalid, only a refresh is requested
        // and the code is not stored here, so the lookup waits for a later detection.
        if (!stringService.IsNullOrEmpty(code)) {
            view.ShowProgressBar();
            if (!hasValidAccessToken()) {
                RemoteLogger.i(TAG,"BarcodeDetect:, FireUpdateAccessToken");
                requestAccessTokenUpdate();
            } else {
                requestFoodIdFromBarcode(buildFatSecretUrl(barcodeSearchType, code));
            }
        }
    }

    /**
     * This method is used to communicate with Fatsecret api using {@link IDiabetesNetRequestQueuer
     *  } for food details for specific foodId
     */

    private void fetchFoodDetailsById(String foodId) {
        boolean hasAccessToken = hasValidAccessToken();

        // Same token gate as OnBarcodeDetect; when a refresh is requested instead, this food id is
        // not kept.
        if (!hasAccessToken) {
            requestAccessTokenUpdate();
        } else {
            requestFoodItemSearch(buildFatSecretUrl(foodIdSearchType, foodId));
        }
    }

    private void requestFoodItemSearch(String dynamicUrl) {
        DynamicUrlDTO dynamicUrlDTO = new DynamicUrlDTO();
        dynamicUrlDTO.DynamicUrl = dynamicUrl;
        // RequestId "3" matches the response type that OnNotificationEvent routes to
        // onFoodDetailsLoaded.
        dynamicUrlDTO.RequestId = "3";

        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(dynamicUrlDTO);
    }

    private void requestFoodIdFromBarcode(String dynamicUrl) {
        RemoteLogger.i(TAG, "BarcodeDetect, FetchFoodIdFromBarcode:" + dynamicUrl);
        DynamicUrlDTO dynamicUrlDTO = new DynamicUrlDTO();
        dynamicUrlDTO.DynamicUrl = dynamicUrl;
        // RequestId "2" matches the response type that OnNotificationEvent treats as a
        // barcode-to-id answer.
        dynamicUrlDTO.RequestId = "2";
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(dynamicUrlDTO);
    }

    private void requestAccessTokenUpdate() {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireUpdateFatsecretAccessTokenRequest();
    }

    /**
     * Builds the fatsecret API request URL for a barcode lookup or a food id
     * lookup, with the parameters sorted and joined.
     */
    private String buildFatSecretUrl(int searchType, String barcodeValue) {
        DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetAccessDetails();

        IStringList orderParam = mMobilePlatformFactory.CreateStringList();
        IMutableString oAuthParam = mMobilePlatformFactory.CreateMutableString();
        String regionCode = getCountryCode();
        orderParam.AddItem("format=json");
        IStringList dynamicURLParameters = mMobilePlatformFactory.CreateStringList();

        // The barcode branch adds its parameters to orderParam, and the food-id branch adds them
        // to dynamicURLParameters directly. Both lists are merged and sorted below, so where a
        // parameter is added does not change the final query. The barcode and food id are appended
        // as given, while the region is encoded.
        if (searchType == barcodeSearchType){
            dynamicURLParameters.AddItem("method=food.find_id_for_barcode");
            orderParam.AddItem(oAuthParam.ReturnString());
            IMutableString urlParamBuilder = mMobilePlatformFactory.CreateMutableString();
            urlParamBuilder.AppendString("barcode=");
            urlParamBuilder.AppendString(barcodeValue);
            orderParam.AddItem(urlParamBuilder.ReturnString());
            IMutableString regionCodeParam = mMobilePlatformFactory.CreateMutableString();
            regionCodeParam.AppendString("region=");
            regionCodeParam.AppendString(EncodeUrlString(regionCode));
            orderParam.AddItem(regionCodeParam.ReturnString());

        }else if (searchType == foodIdSearchType){

            dynamicURLParameters.AddItem("method=food.get.v2");
            IMutableString urlParamBuilder = mMobilePlatformFactory.CreateMutableString();
            urlParamBuilder.AppendString("food_id=");
            urlParamBuilder.AppendString(barcodeValue);
            dynamicURLParameters.AddItem(urlParamBuilder.ReturnString());

            IMutableString regionCodeParam = mMobilePlatformFactory.CreateMutableString();
            regionCodeParam.AppendString("region=");
            regionCodeParam.AppendString(EncodeUrlString(regionCode));
            dynamicURLParameters.AddItem(regionCodeParam.ReturnString());
    }

        IMutableString languageParam = mMobilePlatformFactory.CreateMutableString();
        languageParam.AppendString("language=");
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator
            .getDataAccessObjectFactory().getFlagManagerLookUpDAO();
            // The language value comes from the stored application-language flag and is appended
            // without encoding.
            languageParam.AppendString(flagManagerLookUpDAO.Read(null, false).GetString(
                "Flag_APPICATION_LANGUAGE_CODE", null));
        orderParam.AddItem(languageParam.ReturnString());
        // Merges orderParam into dynamicURLParameters so Paramify sorts and joins every parameter
        // in one pass.
        for (int j = 0; j < orderParam.Count(); j++) {
            dynamicURLParameters.AddItem(orderParam.GetItem(j));
        }

        IMutableString targetURL = mMobilePlatformFactory.CreateMutableString();
        targetURL.AppendString("https://platform.fatsecret.com/rest/server.api");
        targetURL.AppendString("?");
        // For example, food id 123 with region US and language en gives
        // food_id=123&format=json&language=en&method=food.get.v2&region=US, assuming plain
        // alphabetical sorting.
        String normalizedParams = Paramify(dynamicURLParameters);
        targetURL.AppendString(normalizedParams);
        return targetURL.ReturnString();
    }

    /**
     * This method is used to create a comma separated list of input string
     * list. It supports any delimiter.
     */
    public String Join(IStringList list, String conjunction) {
        IMutableString mutableString = mMobilePlatformFactory
                .CreateMutableString();

        // The separator goes before every item except the first, so an empty list gives "" and [a,
        // b] with "&" gives "a&b".
        for (int j = 0; j < list.Count(); j++) {
            if (j > 0) {
                mutableString.AppendString(conjunction);
            }
            mutableString.AppendString(list.GetItem(j));
        }

        return mutableString.ReturnString();
    }

    /**
     * This method is used to convert the string list to a sorted,
     * '&'-separated query string.
     */
    public String Paramify(IStringList parameters) {
        // sort parameters before normalization
        parameters.SortAphabetically();

        // The list was sorted in place by the line above, so the caller's list stays reordered
        // after this call.
        return Join(parameters, "&");
    }

    /**
     * URL-encodes the given value and replaces the characters that OAuth
     * encodes differently.
     */
    public String EncodeUrlString(String value) {
        // Null becomes an empty string, so buildFatSecretUrl never appends null for the region.
        if (value == null) {
            return "";
        }

        // The view does the base encoding, and the replacements below rewrite characters in its
        // output; for example, a "+" becomes "%20".
        String str = view.EncodeUrlString(value);
        // OAuth encodes some characters differently:
        str = stringService.ReplaceAll(str, "+", "%20");
        str = stringService.ReplaceAll(str, "!", "%21");
        str = stringService.ReplaceAll(str, "*", "%2A");
        str = stringService.ReplaceAll(str, "\\", "%27");
        str = stringService.ReplaceAll(str, "(", "%28");
        str = stringService.ReplaceAll(str, ")", "%29");
        return str;
    }

    private String getCountryCode() {

        // Maps the patient's country id to a two-letter region code. For example, 38 gives "DE",
        // and any id not listed, such as 99, falls back to "US".
        int patientCountryID = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().CountryId;

          switch (patientCountryID) {
               case 1: {
                   return "US";
               }
               case 38: {
                   return "DE";
               }
               case 2: {
                   return "CA";
               }
               case 35: {
                   return "FR";
               }
               case 84: {
                   return "ES";
               }
               default: {
                   return "US";
               }
          }
    }

    private boolean hasValidAccessToken() {
        // A token counts as valid only if it expires more than 3000 ms from now. With expiry 10000
        // and now 7500, 10000 − 3000 = 7000 is not greater than 7500, so the token is treated as
        // invalid. No stored token is also invalid.
        long delta = 3000;
        FatSecretAccessTokenLookUpDTO fatSecretAccessTokenLookUpDTO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getFatSecretAccessTokenLookUpDAO()
                .Read(null, false);
        return (fatSecretAccessTokenLookUpDTO != null && ((fatSecretAccessTokenLookUpDTO.ExpiryInMilliSecs - delta) > mMobilePlatformFactory
                .CreateDateTime().GetTimeInMilliseconds()));
    }

    /**
     * This method is called when user clicks on Add New button. It's used to
     * navigate AddFoodView
     */
    public void OnAddNewFoodButtonClick() {
        AnalyticsUtil.logAllFoodBarcodeAddNewFood();
        RemoteLogger.i(TAG, "User clicked Add New Food button,NavigateToAddCustomFoodView");
        view.NavigateToAddCustomFoodView();
    }


    /**
     * This method is called when user clicks on Scan Again button. It restarts
     * the scan
     */
    public void OnScanAgainButtonClick() {
        AnalyticsUtil.logAllFoodBarcodeScanAgain();
        // Rescanning reuses the view-loaded path, which rechecks the token and restarts the
        // camera.
        OnViewLoaded();
    }
}
