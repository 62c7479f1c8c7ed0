/*
 * Drives a food-photo screen: once recognition results arrive, it lets the user toggle foods by
 * group and sends each newly chosen food to a serving-selection view. It also offers a photo-only
 * path that logs one named item. On a food click it builds a DTO holding the photo as base64, then
 * reshapes the diary controller's serving model so each serving type appears once. A confirmed
 * serving comes back as notification 282, and the resulting FoodItem joins selectedFoodItems;
 * OnUpdate undoes a click that was never confirmed. OnPhotoRecognitionSuccess must run before any
 * group or food click, because those handlers read foodGroupList.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodGroupModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.CalorieMamaServingModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.ICalorieMamaPhotoView;

public class CalorieMamaPhotoRecognitionController extends Presenter implements INotificationListener {

	public static final String TAG = "CalorieMamaPhotoRecognitionController";
	private ICalorieMamaPhotoView view;
	IFormatDataType dataFormatter;
	private FoodDiaryController diaryController;
	private FoodItem pendingFoodItem;
	private IWDObjectList foodGroupList;
	/**
	 * Defaults to 0, so the first group counts as the selected one until a group is clicked.
	 */
	private int selectedGroupIndex;
	/**
	 * -1 means no food click is waiting to be settled; OnUpdate acts only when this is 0 or more.
	 */
	private int selectedFoodIndex = -1;
	/**
	 * One UUID per controller, set in OnCreate and stamped on every item this screen adds.
	 */
	private String photoId;
	private IWDObjectList selectedFoodItems;
	/**
	 * Cleared on each new food selection and set when notification 282 delivers the item; OnUpdate
	 * reads it to decide whether to undo the selection.
	 */
	private boolean foodItemAdded;
	public CalorieMamaPhotoRecognitionController(ICalorieMamaPhotoView view, FoodDiaryController foodDiaryController){
		super(view);
		// OnCreate runs before view and diaryController are assigned; it reads neither of them.
		OnCreate();
		this.view = view;
		this.diaryController = foodDiaryController;
	}
	
	/**
	 * Rewrites diaryController.servingModel so each serving type (the words after the first)
	 * appears once, keeping the smallest leading amount. The three lists in the model are parallel
	 * by index. For example, "1 cup" and "1/2 cup" both key to "cup", and the 0.5 entry's amount
	 * and weight win.
	 */
	private void loadServingOptions(){
		FatSecretServingModel fatSecretServingModel = this.diaryController.servingModel;
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		IStringWDObjectDictionary servingsOptions = mMobilePlatformFactory.CreateStringWDObjectDictionary();

		// Loop over servings 
		for(int i=0; i< fatSecretServingModel.servingTypeList.Count(); i++){

			IStringList descriptionArray = stringService.SplitString(fatSecretServingModel.servingTypeList.GetItem(i) , " ");
			// Strips the last double quote from the first word before it is tested as a number.
			String tempServing = stringService.RemoveLastOccurence(descriptionArray.GetItem(0),"\"");
			if(stringService.IsContains(tempServing, "/")){
				// Removes "th" so that "1/8th" splits into "1" and "8", giving 0.125.
				String denoNameOfferArrayString = stringService.ReplaceAll(tempServing, "th", "");
				IStringList denoNameOffer = stringService.SplitString(denoNameOfferArrayString, "/");
				double temp = stringService.ParseDouble(denoNameOffer.GetItem(0)) / stringService.ParseDouble(denoNameOffer.GetItem(1)) ;
				tempServing = stringService.GetStringValueOfDouble(temp);
			}
			// Entries whose first word fails IsNumber are left out of the rebuilt lists entirely.
			if(stringService.IsNumber(tempServing)){
				double servingAmount = stringService.ParseDouble(tempServing);
				
				// Restructuring string (Ounce, ounces...etc)
				IMutableString temps = mMobilePlatformFactory.CreateMutableString();
				// Joins the remaining words with single spaces; "1 cup, chopped" gives "cup,
				// chopped", and the next step drops the last comma, leaving "cup chopped".
				for(int k=1; k < descriptionArray.Count(); k++){
					temps.AppendString(descriptionArray.GetItem(k));
					if(k != descriptionArray.Count() - 1){
						temps.AppendString(" ");
					}

				}

				String servingTypeString = temps.ReturnString();
				
				if(stringService.IsContains(servingTypeString, ",")){
					servingTypeString = stringService.RemoveLastOccurence(servingTypeString, ",");

				}



				double servingWeight = fatSecretServingModel.servingWeightList.GetItem(i);
				ElogFoodItemDTO elogFoodItem = (ElogFoodItemDTO) fatSecretServingModel.elogFoodItemList.GetItem(i);
				
				if(i==0){

					CalorieMamaServingModel calorieMamaServingModelInner = new CalorieMamaServingModel();
					calorieMamaServingModelInner.servingAmount = servingAmount;
					calorieMamaServingModelInner.servingMultiplicationFactor = servingWeight;
					// This mutates the DTO stored in the incoming model, so the rebuilt list holds
					// the same objects, now with amount and type filled in.
					elogFoodItem.DefaultServingSize = servingAmount;
					elogFoodItem.ServingType = servingTypeString;
					calorieMamaServingModelInner.elogFoodItemDTO = elogFoodItem;
					servingsOptions.AddItem(servingTypeString, calorieMamaServingModelInner);
				}
				else{
					boolean found = false;
					// Linear scan over the keys already stored; a match sends the entry to the
					// smallest-amount check instead of adding a duplicate.
					for(int j = 0 ; j < servingsOptions.GetKeys().Count(); j++){
						if(stringService.IsEqual(servingsOptions.GetKeys().GetItem(j), servingTypeString)){

							found = true;
						}
					}
						if(!found){
							CalorieMamaServingModel calorieMamaServingModelInner = new CalorieMamaServingModel();
							calorieMamaServingModelInner.servingAmount = servingAmount;
							calorieMamaServingModelInner.servingMultiplicationFactor = servingWeight;
							elogFoodItem.DefaultServingSize = servingAmount;

							elogFoodItem.ServingType = servingTypeString;
							calorieMamaServingModelInner.elogFoodItemDTO = elogFoodItem;
							servingsOptions.AddItem(servingTypeString, calorieMamaServingModelInner);
						}
						else{
							CalorieMamaServingModel calorieMamaServingModelInternal = (CalorieMamaServingModel) servingsOptions.GetItem(servingTypeString);
							// A strict comparison means a tie keeps the earlier entry. On a
							// smaller amount, only the amount and weight change; the DTO kept is
							// still the one stored first for this type.
							if(servingAmount < calorieMamaServingModelInternal.servingAmount){
								calorieMamaServingModelInternal.servingAmount = servingAmount;
								calorieMamaServingModelInternal.servingMultiplicationFactor = servingWeight;
								calorieMamaServingModelInternal.elogFoodItemDTO.DefaultServingSize = servingAmount;
								servingsOptions.AddItem(servingTypeString, calorieMamaServingModelInternal);
							}
						}





				}
			}
		}

		IWDObjectList categorizedElogFoodItemList = mMobilePlatformFactory.CreateWDObjectList();
		IDoubleList categorizedServingWeightList = mMobilePlatformFactory.CreateDoubleList();
		// The weight list and the DTO list are built by walking GetKeys, and servingTypeList
		// becomes GetKeys, so index i refers to the same serving type in all three.
		for(int i = 0 ; i < servingsOptions.GetKeys().Count(); i++){
			CalorieMamaServingModel calorieMamaServingModelInternal = (CalorieMamaServingModel) servingsOptions.GetItem(servingsOptions.GetKeys().GetItem(i));
			categorizedServingWeightList.AddItem(calorieMamaServingModelInternal.servingMultiplicationFactor);
			categorizedElogFoodItemList.AddItem(calorieMamaServingModelInternal.elogFoodItemDTO);

		}

		fatSecretServingModel.servingTypeList = servingsOptions.GetKeys();
		fatSecretServingModel.servingWeightList = categorizedServingWeightList;
		fatSecretServingModel.elogFoodItemList = categorizedElogFoodItemList;
		this.diaryController.servingModel = fatSecretServingModel;

	}
	
	/**
	 * Shows a one-button OK dialog with an empty title; it uses the same view call as
	 * showNoFoodFoundDialog and differs only in message text.
	 */
	private void showInvalidFoodNameDialog() {
		String message = this.GetString("FoodDiaryView_ADDITIONAL_CARBS_INVALID_FOODNAME_TEXT");
		IStringList options = mMobilePlatformFactory.CreateStringList();
		options.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", message, options);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		//Show alert view here

		view.ShowFoodNameInvalidDialog(dialogAttributes);
	}
	
	/**
	 * Besides building the DTO, this replaces diaryController.servingModel with the view's model
	 * for this food and normalises it. The assignment must come before loadServingOptions, which
	 * reads that field.
	 */
	private ElogFoodItemDTO createFoodItemDto(FoodModel foodModel, byte[] bitmap) {
		ElogFoodItemDTO foodDto = new ElogFoodItemDTO();
		foodDto.AddedSugars = -1;
		foodDto.Sugar = -1;
		foodDto.ExternalSourceID = 33;
		foodDto.FoodId = foodModel.foodId;
		foodDto.FoodName = foodModel.foodName;
		String photoContent = dataFormatter.EncodeTobase64String(bitmap);
		foodDto.Base64EncodedFoodItemImage = photoContent;
		diaryController.servingModel = view.GetServingModelFromCalorieMama(foodModel.foodName, foodModel.foodId);
		//Load into manageable state
		this.loadServingOptions();
		return foodDto;

	}
	
	/**
	 * Removes only the first item whose id matches and returns at once, so the index shift after
	 * Remove never matters; no match leaves the list unchanged.
	 */
	private void removeFoodItem(String foodItemId) {
		IStringService stringService = mMobilePlatformFactory.CreateStringService();		
		for (int i = 0; i < selectedFoodItems.Count(); i++) {
			FoodItem elogFoodItemDTO = (FoodItem) selectedFoodItems.GetItem(i);
			if (stringService.IsEqual(elogFoodItemDTO.GetFoodId(), foodItemId)) {
				selectedFoodItems.Remove(i);
				return;
			}
		}
	}	
	
	private void showNoFoodFoundDialog() {
		String noFoodFoundErrorMessage = this.GetString("FoodDiaryView_NO_FOOD_FOUND_ERROR_TEXT");
		IStringList options = mMobilePlatformFactory.CreateStringList();
		options.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", noFoodFoundErrorMessage, options);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		view.ShowFoodNameInvalidDialog(dialogAttributes);
	}	
	
	@Override
	public String GetClassName() {
		return TAG;
	}
	
	/**
	 * A name that is empty or whitespace-only shows the invalid-name dialog and adds nothing.
	 */
	public void OnAddButtonClick(String additionalCarbName, byte[] photoDataBytes) {
		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		if (stringService.IsNullOrEmpty(stringService.TrimString(additionalCarbName))) {
			showInvalidFoodNameDialog();
			return;
		}

		IFormatDataType dateFormatter = mMobilePlatformFactory.CreateFormatDataType();
		String uniqueIdentifier = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
		try {
			// A fresh UUID serves as the food id, with one serving consumed. If the constructor or
			// AddFoodItemToCarbs throws InvalidDataException, navigation is skipped as well.
			pendingFoodItem = new FoodItem(uniqueIdentifier, additionalCarbName, 0.0, 33);
			pendingFoodItem.SetDefaultServingSize(1);
			pendingFoodItem.SetServingsConsumed(1);
			pendingFoodItem.SetFoodItemImageId(this.photoId);
			String base64String = dateFormatter.EncodeTobase64String(photoDataBytes);			
			pendingFoodItem.SetFoodImage(base64String);
			diaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(pendingFoodItem);	
			view.NavigateToFoodDetailsView();
		} catch (InvalidDataException e) {

		}

	}
	
	/**
	 * Only switches the view into name-entry mode; OnAddButtonClick then creates and logs the
	 * item.
	 */
	public void OnAddPhotoOnlyButtonClick() {

		AnalyticsUtil.logAllFoodPhotoOnly();	

		view.HideTabViewAndLists();
		view.ShowFoodNameTextBox();
		view.ShowNavigationButtons(GetString("FoodDiaryView_Name_Photo_LBL"));

	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		mResourceProvider = mMobilePlatformFactory.GetResourceProvider();	
		this.dataFormatter = mMobilePlatformFactory.CreateFormatDataType();
		selectedFoodItems = mMobilePlatformFactory.CreateWDObjectList();
		photoId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		// The same id, 282, is unregistered in OnDestroy; the two must stay equal, or the listener
		// outlives the controller.
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(282, this);
	}
	
	@Override
	public void OnDestroy() {
		// Unregistering comes before the fields are nulled, because OnNotificationEvent
		// dereferences foodGroupList and selectedFoodItems.
		mMobilePlatformFactory.GetNotificationCenter()
								.UnRegisterNotificationListener(282, this);
		view = null;
		diaryController = null;
		pendingFoodItem = null;
		foodGroupList = null;
		selectedFoodItems = null;
		super.OnDestroy();
	}
	
	/**
	 * The old flag is cleared before the new one is set. Clicking the already selected group
	 * therefore ends with it still selected, since both variables hold the same object.
	 */
	public void OnFoodGroupListItemClick(int index) {
		FoodGroupModel oldSelectedFoodGroupModel = (FoodGroupModel)  foodGroupList.GetItem(selectedGroupIndex);
		FoodGroupModel newSelectedFoodGroupModel = (FoodGroupModel) foodGroupList.GetItem(index);
		selectedGroupIndex = index;
		oldSelectedFoodGroupModel.isSelected = false;
		newSelectedFoodGroupModel.isSelected = true;
		view.SetFoodList(newSelectedFoodGroupModel.foodList);
	}	
	
	public void OnFoodListItemClick(int foodIndex, byte[] photoBitmap) {
		this.selectedFoodIndex = foodIndex;
		FoodGroupModel selectedFoodGroupModel = (FoodGroupModel) foodGroupList.GetItem(selectedGroupIndex);
		FoodModel selectedFoodModel = (FoodModel) selectedFoodGroupModel.foodList.GetItem(foodIndex);
		boolean isCurrentlySelected = selectedFoodModel.isSelected;
		// The flag flips before the serving is confirmed; if no item comes back, OnUpdate flips it
		// back.
		selectedFoodModel.isSelected = !isCurrentlySelected;
		if(!isCurrentlySelected){
			// A new selection must start unconfirmed, so an earlier confirmation cannot make
			// OnUpdate keep this one.
			foodItemAdded = false;
			ElogFoodItemDTO elogFoodItemDto = createFoodItemDto(selectedFoodModel, photoBitmap);
			view.NavigateToServingSelectionViewWithCalorieMamaServing(selectedFoodModel.foodName, elogFoodItemDto);

		}
		else{
			// if food is already selected, then unselect it
			selectedFoodGroupModel.selectedFoodItemCount--;
			removeFoodItem(selectedFoodModel.foodId);
			view.SetFoodGroupList(foodGroupList);
		}
	}
	
	public void OnNextButtonClick() {
		AnalyticsUtil.logAllFoodPhotoNext();
		// Each item is added separately, and a failing item is skipped without stopping the rest
		// before navigation.
		for (int i = 0; i < selectedFoodItems.Count(); i++) {
			FoodItem elogFoodItemDTO = (FoodItem) selectedFoodItems.GetItem(i);
			try {
				diaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(elogFoodItemDTO);
			} catch (InvalidDataException ide) {

			}
		}
		view.NavigateToFoodDetailsView();
	}
	

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject notificationPayload) {

		// The id is not checked; the payload is assumed to be a FoodItem. The count goes to
		// whichever group is selected when the event arrives.
		FoodItem foodItem = (FoodItem) notificationPayload;
		FoodGroupModel selectedFoodGroupModel = (FoodGroupModel) foodGroupList.GetItem(selectedGroupIndex);
		selectedFoodGroupModel.selectedFoodItemCount++;
		view.SetFoodGroupList(foodGroupList);
		foodItem.SetFoodItemImageId(this.photoId);
		selectedFoodItems.AddItem(foodItem);
		foodItemAdded = true;
	}	
	
	public void OnPhotoRecognitionFailure() {
		showNoFoodFoundDialog();
	}	
	
	public void OnPhotoRecognitionSuccess(IWDObjectList foodGroupList) {
		// selectedGroupIndex is not reset here, so it keeps pointing at the same position in the
		// new list.
		this.foodGroupList = foodGroupList;
		view.SetFoodGroupList(foodGroupList);
	}	
	
	public void OnUpdate() {
		// Before recognition results arrive there is nothing to undo.
		if (foodGroupList != null) {
			// Returning from serving selection without a confirmed item reverses the selection
			// mark set by the last food click, once: that click is then settled.
			if(selectedFoodIndex >= 0 && foodItemAdded == false){
				FoodGroupModel selectedGroupModel = (FoodGroupModel) foodGroupList.GetItem(selectedGroupIndex);
				FoodModel selectedFoodModel = (FoodModel) selectedGroupModel.foodList.GetItem(selectedFoodIndex);
				selectedFoodModel.isSelected = !selectedFoodModel.isSelected;
				removeFoodItem(selectedFoodModel.foodId);
				view.SetFoodList(selectedGroupModel.foodList);
				view.SetFoodGroupList(foodGroupList);
				selectedFoodIndex = -1;
			}			
		}
	}	
}
