/*
 * Declares the serving selection screen contract. The caller fills in the name, image, date, time,
 * meal type and serving lists, drives a pair of pickers for whole and fractional amounts, and
 * reads the selected picker indices back. It also gates the next button, shows nutrition totals
 * and error dialogs, and parses response strings into serving models. The flow then either
 * navigates onward or returns a serving size to a meal planner.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

public interface IFoodServingSelectionView extends IView{
    public void SetFoodName(String name);
    public void SetFoodImage(String imageUrl);
    public void SetDate(String date);
    public void SetTime(String time);
    /**
     * selectedIndex picks which entry of the passed list starts selected.
     */
    public void SetServingTypeList(IStringList list, int selectedIndex);
    public void SetWholeNumberPicker(IStringList list);
    public void SetFractionPicker(IStringList list);
    /**
     * The whole-number and fraction pickers are filled by the two calls above, positioned by index
     * here and read back through the two getters below.
     */
    public void SetWholeNumberPickerToIndex(int selectedIndex);
    public void SetFractionNumberPickerToIndex(int selectedIndex);
    public void SetMealType(String mealName);
    public void EnableNextButton();
    public void DisableNextButton();
    public void SetMealTypeList(IStringList list, int selectedIndex);
    public void SetNumberOfServings(String numberofServing);
    public int getWholeNumberPickerSelectedIndex();
    public int getFractionNumberPickerSelectedIndex();
    public void SetNutrientsHeader(IWDObjectList list) ;
    public void ShowDateTimePicker(int pickerId, IDateTime initialDate, String topMessage, int displayFormat, long minDate, long maxDate);
    public void ShowDateTimeHeader();
    public void ShowMealTypeList(IStringList list, int selectedIndex);
	/**
	 * The client id comes as a byte array, while the other identifiers are strings.
	 */
	void DownloadServingDetailsFromCalorieMama(byte[] clientId,
			String externalId, String externalName);
	String Sign(String method, String timestamp, String nonce);
	/**
	 * Both parsers turn a raw response string into the same serving model type, so callers can
	 * handle either source the same way.
	 */
	FatSecretServingModel getFatSecretServingModel(String response);
	FatSecretServingModel getCalorieMamaServingModel(String response);
	void NavigateToFoodDetailsView();
	void ShowTotalNutritionFacts(ElogFoodItemDTO elogFoodItem);
	void NavigateToPreviousView();
	void NavigateToPreviousViewExcludingRecipeView();
	void ShowInvalidServingSelectionDialog(
			IDialogAttributes attributes);
	void ShowFoodNameInvalidDialog(IDialogAttributes attributes);
	void ShowInvalidCarbsError(IDialogAttributes dialogAttribute);
	void EnableDateNextButton();
	void DisableDateNextButton();
	void EnableDatePreviousButton();
	void DisableDatePreviousButton();
	String EncodeUrlString(String encodeFoodName);
	/**
	 * Hands the chosen amount back as a double plus a serving type string instead of navigating.
	 */
	void ReturnMealPlannerServingSize(double value, String servingType);	  
}
