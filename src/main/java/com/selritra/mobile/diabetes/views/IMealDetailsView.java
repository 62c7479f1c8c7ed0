/*
 * Declares the meal details screen. It shows the meal's time, food list, images and carb meter,
 * opens a time picker and confirm dialogs, and navigates to food search, food edit and carb entry
 * views. It also gives back its BaseController and notes view, and one method uploads a captured
 * image and returns a String.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

public interface IMealDetailsView extends IView {
    void HideFoodMeterAndAddAdditionalCarbsView();
    /**
     * max is a float bound for the meter, while the carb amounts arrive already formatted as
     * strings. isHighlighted sets the meter's highlighted state.
     */
    void SetCarbMeter(float max,String additionalCarbs,String totalCarbs,boolean isHighlighted);
    void ShowNutrientHeaderView(String mealTitle, String totalValue);
    void SetMealTime(String strMealTime);
    void SetFoodList(IWDObjectList foodElogItemViews);
    void SetFoodImageList(IStringList foodImageList);
    void UpdateFoodImage(String capturedimageFilePath, String strMealTime, int imageSize);
    void NavigateToJustAddCarbView(String editCopyFoodCarbs);
    void ShowLoadingDialogForSave(String strLoading);
    /**
     * The min and max bounds here are named in milliseconds, unlike the second-based bounds in the
     * other picker methods of these views.
     */
    void ShowTimePicker(int type, IDateTime time, String strSelectTime, int timePickerMode, long minTimeInMilliSecond, long maxTimeInMilliSecond);
    void HideProgressDialog();
    void ShowSnackTimeAlreadyExistDialog(IDialogAttributes attributes);
    void SetTitle(String mealTime);
    /**
     * Unlike the other members, this one does work and returns data: it takes the captured image
     * path and returns a String.
     */
    String UploadImageToServerforMeals(String mCapturedimageFilePath);
    void NavigateToFoodSearchView();
    void NavigateToFoodEditView(String mealVal, ElogFoodItemDTO elogFoodItemView);
    void enableDisableNavigationBarRightButton(boolean enable);
    void SetMyMealStarIcon(boolean isMyMealAdded);
    void HideFoodMeterView();
    void SetTotalCarbs(String curTotalCarbs);
    BaseController GetBaseController();
    void ShowFoodItemDeleteConfirmationDialog(IDialogAttributes attributes);
    void ShowFoodDiaryView();
    INotesView GetNotesView();
    void ShowMealTime(String strMealTime);
    void ShowNetworkErrorDialog(IDialogAttributes attributes);
}
