/*
 * Shows the insulin-on-board breakdown for an insulin entry. It reads the detail list and the
 * total from the InsulinEntryController handed to the constructor and puts the total into a
 * localized sentence. Back and continue each log their own event and return to the previous view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IIOBDetailsView;

public class IOBDetailsController extends Presenter {
	public static final String TAG = "IOBDetailsController";
	private InsulinEntryController insulinEntryController;
	private IIOBDetailsView detailsView;
	private IFormatDataType formatter;
	private IStringService stringService;

	public IOBDetailsController(IIOBDetailsView view,
			InsulinEntryController insulinEntryController) {
		super(view);
		detailsView = view;
		this.insulinEntryController = insulinEntryController;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonClick() {
		AnalyticsUtil.logHomeFABBOINIOBBack();
		detailsView.NavigateToPreviousView();
	}

	public void OnContinueButtonClick() {
		AnalyticsUtil.logHomeFABBOINIOBContinue();
		detailsView.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
		formatter = mMobilePlatformFactory.CreateFormatDataType();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		detailsView = null;
		insulinEntryController = null;
		formatter = null;
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Both values come from the parent controller; OnDestroy clears that reference, so this
		// works only between construction and OnDestroy.
		detailsView.SetIOBDetailView(insulinEntryController
				.GetIOBDetailModelList());
		String temp = GetString("MedPrescriptionInsulinView_FOR_DOSE_AND_UOM");
		// The total is formatted with the pattern "0.0" and substituted for every $DOSE in the
		// resource text.
		temp = stringService.ReplaceAll(temp, "$DOSE", formatter.FormatDouble(
				insulinEntryController.GetTotalInsulinOnBoard(), "0.0", false));
		detailsView.SetIOBValue(temp);
	}
}
