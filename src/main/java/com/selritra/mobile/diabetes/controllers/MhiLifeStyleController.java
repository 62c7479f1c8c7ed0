/*
 * Presents a patient's lifestyle measurements as a list of item views and reacts to notifications
 * that deliver the data or report a failure. Building the controller runs OnCreate, which gathers
 * platform services, registers for four notification ids and fires a health-info request while a
 * progress view is shown. When a lifestyle notification arrives, its LifeStyleDTO replaces the
 * stored one, the shared itemViews list is emptied, and refreshView rebuilds the weight and height
 * items and hands the list to the view. An item click stores the matching list or DTO in a field
 * that the public getters return, then navigates with the controller passed along. OnDestroy
 * unregisters the same four ids.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyMassIndexDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.LifeStyleDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WaistToHipRatioDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiLifeStyleView;

public class MhiLifeStyleController extends Presenter implements INotificationListener {
	/**
	 * Item ids serve three purposes: the view type passed to CreateMhiItemView, the tag set on
	 * each item view, and the id compared in OnLifeStyleItemClick.
	 */
	public static final int MHI_LIFESTYLE_ALCOHOL_VIEW = 11;

	public static final int MHI_LIFESTYLE_BFP_VIEW = 10;

	public static final int MHI_LIFESTYLE_BMI_VIEW = 1;

	public static final int MHI_LIFESTYLE_BMP_VIEW = 8;

	/**
	 * Base added to a body composition entry's list position to form its item id, so position 0
	 * gets id 6 and position 2 gets id 8; OnLifeStyleItemClick subtracts it again to find the
	 * entry.
	 */
	public static final int MHI_LIFESTYLE_BODY_COMPOSITION_INDEX = 6;

	public static final int MHI_LIFESTYLE_BODY_FAT_OBSERVATION_ID = 79;

	public static final int MHI_LIFESTYLE_HC_VIEW = 7;
	public static final int MHI_LIFESTYLE_HEIGHT_VIEW = 4;
	public static final int MHI_LIFESTYLE_MMP_VIEW = 9;
	/**
	 * Unit id that getUomLabel maps to the percentage label; every other unit id gets the inch
	 * label.
	 */
	public static final int MHI_LIFESTYLE_PERCENT_UOM = 4;
	public static final int MHI_LIFESTYLE_SUBSTANCE_VIEW = 12;
	public static final int MHI_LIFESTYLE_TOBACOO_VIEW = 2;

	public static final int MHI_LIFESTYLE_WC_VIEW = 6;

	public static final int MHI_LIFESTYLE_WEIGHT_VIEW = 3;

	public static final int MHI_LIFESTYLE_WTH_VIEW = 5;

	public static final int STATUS_IN_TARGET = 1;

	public static final int STATUS_NA = -1;

	/**
	 * Weight and height items whose recent reading has STATUS_OUT_OF_TARGET are shown with this
	 * status instead.
	 */
	public static final int STATUS_OUT_OF_TARGET = 2;

	public static final int STATUS_OVERDUE = 3;
	
	public static final String TAG = "MhiLifeStyleController";

	private IFormatDataType formatDataType;

	private LifeStyleDTO lifeStyleDto;

	private INotificationCenter notificationCenter;

	private IResourceProvider resourceProvider;

	/**
	 * Set from the lifestyle DTO only when the weight item is clicked, so it stays null until
	 * then.
	 */
	private IWDObjectList weightDtoList;

	/**
	 * Set from the lifestyle DTO only when the height item is clicked, so it stays null until
	 * then.
	 */
	private IWDObjectList heightDtoList;

	/**
	 * Collects the item views built by the add methods. refreshView only appends to it, so it must
	 * be emptied before each rebuild or the items would repeat.
	 */
	private IWDObjectList itemViews;

	private IStringService stringService;

	/**
	 * Filled by addBodyCompositionItems and indexed by OnLifeStyleItemClick with the item id minus
	 * MHI_LIFESTYLE_BODY_COMPOSITION_INDEX.
	 */
	private IWDObjectList bodyCompositionHistoryList;

	/**
	 * Entry chosen by the last body composition item click, returned by
	 * GetSelectedBodyCompositionDTO.
	 */
	private BodyCompositionHistoryDTO selectedBodyCompositionDto;

	/**
	 * Typed as IMhiLifeStyleView so the lifestyle-specific view calls are available; OnDestroy
	 * sets it to null.
	 */
	private IMhiLifeStyleView view;

	/**
	 * MhiLifeStyleController Constructor
	 * 
	 * @param view
	 */
	public MhiLifeStyleController(IMhiLifeStyleView view) {
		super(view);
		this.view = view;
		// OnCreate runs from here, so listeners are registered and the fetch is fired as soon as
		// the controller is built. The view must therefore already be able to show a progress
		// view.
		this.OnCreate();
	}

	/**
	 * show the error dialog
	 */
	private void ShowNoNetworkDialog() {
		// Reads the resourceProvider cached in OnCreate, so this only works between OnCreate and
		// OnDestroy, which clears it.
		String message = this.resourceProvider.GetString("global_message_NO_NETWORK");
		IStringList btnLabelList = mMobilePlatformFactory.CreateStringList();
		btnLabelList.AddItem(this.resourceProvider
				.GetString("global_label_OK"));
		IDialogAttributes attributes = mMobilePlatformFactory
				.CreateDialogAttributes(" ", message, btnLabelList);
		attributes.SetDialogType(2);
		this.view.ShowErrorDialog(attributes);
	}

	/**
	 * This method is responsible for adding BMI in the view.
	 */
	private void addBmiView() {
		// Builds one item whose title carries the BMI value and whose second line carries the
		// description with markup tags stripped.
		BodyMassIndexDTO bmiDto = this.lifeStyleDto.BodyMassIndex;
		IMhiItemView view = this.view
				.CreateMhiItemView(MHI_LIFESTYLE_BMI_VIEW);
		view.SetTag(MHI_LIFESTYLE_BMI_VIEW);
		IMutableString value = mMobilePlatformFactory.CreateMutableString();

		PatientLookUpDTO lookUpDto = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();

		// The separator change below only affects this local display copy; bmiDto.Value itself is
		// left untouched.
		String bmi = bmiDto.Value;

		// some countries use a comma as the decimal separator
		if (lookUpDto != null && bmi != null) {
			int countryId = lookUpDto.CountryId;
			switch (countryId) {
			case 38:
			case 35:
			case 84:
				bmi = this.stringService.ReplaceAll(bmi, ".", ",");
				break;
			default:
				break;
			}
		}

		// If the value is null, the title ends in ": " with nothing after it, because the empty
		// string is appended in place of the number.
		value.AppendString(bmiDto.DisplayName).AppendString(" ")
				.AppendString(this.GetString("MhiLifeStyleView_Calculated_BMI"))
				.AppendString(": ")
				.AppendString(bmiDto.Value == null ? "" : bmi);

		view.SetTitle(value.ReturnString());
		// Status is reset to 0 before the DTO's range status is applied.
		view.SetStatus(0);
		view.SetTag(MHI_LIFESTYLE_BMI_VIEW);
		view.SetStatus(bmiDto.InRangeStatus);
		IStringService strServcie = mMobilePlatformFactory
				.CreateStringService();

		// application type 7 only has the 'br' tags removed; the others also
		// have the list tags stripped
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 7) {
			String description = strServcie.ReplaceAll(bmiDto.Description,
					"<br/>", "");
			description = strServcie.TrimString(description);
			view.SetPreviousValue(description, false);
		} else {
			String description = strServcie.ReplaceAll(bmiDto.Description,
					"<ul>", "");
			description = strServcie.ReplaceAll(description,
					"<li>", "");
			description = strServcie.ReplaceAll(description,
					"</li>", "");
			description = strServcie.ReplaceAll(description, "<br/>", "");
			description = strServcie.ReplaceAll(description,
					"</ul>", "");
			description = strServcie.TrimString(description);
			view.SetPreviousValue(description, false);
		}
		itemViews.AddItem(view);
	}

	/**
	 * Method is responsible for adding BodyCompositionList Data in View.
	 */
	private void addBodyCompositionItems() {

		// Each history entry becomes one item view with id i +
		// MHI_LIFESTYLE_BODY_COMPOSITION_INDEX. Within an entry's list, index 0 is the most recent
		// reading and index 1 the one before it.
		bodyCompositionHistoryList = lifeStyleDto.BodyCompositionHistoryList;
		int listSize = bodyCompositionHistoryList.Count();

		for (int i = 0; i < listSize; i++) {
			BodyCompositionDTO recentData = null;
			BodyCompositionDTO previousData = null;
			BodyCompositionHistoryDTO dto = (BodyCompositionHistoryDTO) bodyCompositionHistoryList
					.GetItem(i);

			IMhiItemView view = this.view.CreateMhiItemView(i
					+ MHI_LIFESTYLE_BODY_COMPOSITION_INDEX);
			view.SetTag(i + MHI_LIFESTYLE_BODY_COMPOSITION_INDEX);
			view.SetTitle(dto.DisplayName);

			IWDObjectList list = dto.BodyCompositionList;

			// A null or empty list leaves both readings null, so both lines show the NA label; a
			// one-element list fills only the recent line.
			if (list != null) {
				if (list.Count() >= 2) {
					recentData = (BodyCompositionDTO) list.GetItem(0);
					previousData = (BodyCompositionDTO) list.GetItem(1);
				} else if (list.Count() == 1) {
					recentData = (BodyCompositionDTO) list.GetItem(0);
				}
			}

			// A zero timestamp counts as no reading and falls through to the NA label, just like a
			// missing date.
			if (recentData != null
					&& recentData.RecordedDate != null
					&& recentData.RecordedDate.UnixTimeStampInMillis != 0) {
				IMutableString value = mMobilePlatformFactory
						.CreateMutableString();
				IDateTime date = mMobilePlatformFactory
						.CreateDateTime(recentData.RecordedDate.UnixTimeStampInMillis);
				// The recent date is formatted in UTC with the MMM_dd_yyyy resource pattern and
				// then has '.' replaced by ','. The stored DisplayDate on the DTO is overwritten
				// with the result.
				recentData.DisplayDate = this.stringService.ReplaceAll(
						mMobilePlatformFactory.CreateFormatDataType()
								.FormatDateTime(date, GetString("MMM_dd_yyyy"),
										"UTC", 0),
						".", ",");
				// The line reads as the value, a space, the unit label from getUomLabel and a
				// trailing space; for example, unit id 4 yields the percentage label.
				value.AppendString(recentData.Value);
				value.AppendString(" ")
						.AppendString(
								this.getUomLabel(recentData.UomId)).AppendString(
								" ");
				view.SetRecentValue(value.ReturnString(), false);
				view.SetSouceTypeRecentIcon(recentData.EntrySourceID,
						recentData.MeterType);
				view.SetRecentDate(recentData.DisplayDate);
			} else {
				view.SetRecentValue(this
						.GetString("global_label_NA"), false);
			}

			if (previousData != null
					&& previousData.RecordedDate != null
					&& previousData.RecordedDate.UnixTimeStampInMillis != 0) {
				IMutableString value = mMobilePlatformFactory
						.CreateMutableString();
				IDateTime date = mMobilePlatformFactory
						.CreateDateTime(previousData.RecordedDate.UnixTimeStampInMillis);
				// The previous date uses the DATE_MMM_D_YYYY pattern in UTC, with no separator
				// replacement.
				previousData.DisplayDate = mMobilePlatformFactory
						.CreateFormatDataType().FormatDateTime(date,
								GetString("DATE_MMM_D_YYYY"), "UTC",
								0);
				value.AppendString(previousData.Value);
				value.AppendString(" ").AppendString(
						this.getUomLabel(previousData.UomId)).AppendString(" ");
				view.SetPreviousValue(value.ReturnString(), false);
				view.SetSouceTypePreviousIcon(previousData.EntrySourceID,
						previousData.MeterType);
				view.SetPreviousDate(previousData.DisplayDate);
			} else {
				view.SetPreviousValue(this.GetString("global_label_NA"), false);
			}

			// Status starts at 0 and takes the recent reading's range status if a reading exists.
			// It is then hidden whenever that reading has a non-null value.
			view.SetStatus(0);
			if(recentData != null){
				view.SetStatus(recentData.InRangeStatus);
			}
			if (recentData != null && recentData.Value != null) {
				view.HideStatus();
			}
			itemViews.AddItem(view);
		}
	}

	/**
	 * This method is responsible for adding Height in the view.
	 */
	private void addHeightItem() {
		double previousHeight = 0.0;
		double recentHeight = 0.0;
		IMutableString value = mMobilePlatformFactory.CreateMutableString();
		IMhiItemView view = this.view
				.CreateMhiItemView(MHI_LIFESTYLE_HEIGHT_VIEW);
		view.SetTag(MHI_LIFESTYLE_HEIGHT_VIEW);
		view.SetTitle(this
				.GetString("MhiLifeStyleView_Height"));

		HeightDTO previousHeightDTO = null;
		HeightDTO recentHeightDTO = null;
		// Index 0 of HeightList is the recent reading and index 1 the previous one. With one entry
		// only the recent line is filled; with none, both lines show NA.
		if (lifeStyleDto.HeightList.Count() >= 2) {
			recentHeightDTO = (HeightDTO) lifeStyleDto.HeightList.GetItem(0);
			previousHeightDTO = (HeightDTO) lifeStyleDto.HeightList.GetItem(1);
		} else if (lifeStyleDto.HeightList.Count() == 1) {
			recentHeightDTO = (HeightDTO) lifeStyleDto.HeightList.GetItem(0);
		}

		if (recentHeightDTO != null
				&& recentHeightDTO.RecordedDate != null
				&& recentHeightDTO.RecordedDate.UnixTimeStampInMillis != 0) {

			IDateTime date = mMobilePlatformFactory
					.CreateDateTime(recentHeightDTO.RecordedDate.UnixTimeStampInMillis);

			// Height dates use the time zone named by the reading's own OlsonId, whereas weight
			// dates are formatted in UTC.
			recentHeightDTO.DisplayDate = formatDataType.FormatDateTime(date,
					this.GetString("DATE_MMM_D_YYYY"),
					recentHeightDTO.RecordedDate.OlsonId, 0);
			view.SetRecentDate(recentHeightDTO.DisplayDate);
			view.SetSouceTypeRecentIcon(recentHeightDTO.EntrySourceId, 0);
			recentHeight = recentHeightDTO.HeightInInches;
			// AppSupportResource.GetHeight turns the inch value into display text, which is
			// lowercased for the recent line.
			recentHeightDTO.DisplayValue = AppSupportResource.GetHeight(
					recentHeight).toLowerCase();
			view.SetRecentValue(
					recentHeightDTO.DisplayValue, false);
		} else {
			view.SetRecentValue(this.GetString("global_label_NA"), false);
		}

		// Status starts at 0. An out-of-target recent reading is shown as overdue; otherwise a
		// positive height hides the status. A missing or zero height leaves status 0 visible.
		view.SetStatus(0);
		if (recentHeightDTO != null
				&& recentHeightDTO.InRangeStatus == STATUS_OUT_OF_TARGET) {
			view.SetStatus(STATUS_OVERDUE);
		} else if (recentHeightDTO != null && recentHeightDTO.HeightInInches > 0) {
			view.HideStatus();
		}

		
		// The previous reading follows the same zero-timestamp rule as the recent one and shows
		// the NA label when absent.
		if (previousHeightDTO != null
				&& previousHeightDTO.RecordedDate != null
				&& previousHeightDTO.RecordedDate.UnixTimeStampInMillis != 0) {

			IDateTime date = mMobilePlatformFactory
					.CreateDateTime(previousHeightDTO.RecordedDate.UnixTimeStampInMillis);

			previousHeightDTO.DisplayDate = formatDataType.FormatDateTime(date,
					this.GetString("DATE_MMM_D_YYYY"),
					previousHeightDTO.RecordedDate.OlsonId, 0);
			view.SetPreviousDate(previousHeightDTO.DisplayDate);
			view.SetSouceTypePreviousIcon(previousHeightDTO.EntrySourceId, 0);
			previousHeight = previousHeightDTO.HeightInInches;
			value.SetMutableString("");
			previousHeightDTO.DisplayValue = AppSupportResource
					.GetHeight(previousHeight);
			view.SetPreviousValue(
					previousHeightDTO.DisplayValue, false);
		} else {
			view.SetPreviousValue(this.GetString("global_label_NA"), false);
		}
		itemViews.AddItem(view);
	}

	/**
	 * This method is responsible for adding the waist to hip ratio item in the view.
	 */
	private void addWaistToHipItem() {
		// Takes the single WaistToHipRatio DTO rather than a history list, so there is no recent
		// and previous pair.
		WaistToHipRatioDTO wthDto = this.lifeStyleDto.WaistToHipRatio;
		IMhiItemView view = this.view
				.CreateMhiItemView(MHI_LIFESTYLE_WTH_VIEW);
		view.SetTag(MHI_LIFESTYLE_WTH_VIEW);

		IMutableString value = mMobilePlatformFactory.CreateMutableString();
		value.AppendString(wthDto.DisplayName).AppendString(" ")
				.AppendString(this.GetString("MhiLifeStyleView_Calculated_BMI"));
		// The value and its separator are appended only when non-null, so a missing value leaves
		// the title as the name and label alone.
		if (wthDto.Value != null) {
			value.AppendString(": ").AppendString(wthDto.Value)
					.AppendString(" ");
		}
		view.SetTitle(value.ReturnString());
		view.SetStatus(0);
		// A non-null value hides the range status right after it is set, via the check below.
		view.SetStatus(wthDto.InRangeStatus);
		if (wthDto.Value != null) {
			view.HideStatus();
		}
		IStringService strServcie = mMobilePlatformFactory
				.CreateStringService();
		// Only "<br/>" tags are removed here, and the result is trimmed before it becomes the
		// second line.
		String description = strServcie.ReplaceAll(wthDto.Description,
				"<br/>", "");
		description = strServcie.TrimString(description);
		view.SetPreviousValue(description, false);
		itemViews.AddItem(view);
	}

	/**
	 * Method is responsible for adding weight item in View.
	 */
	private void addWeightItem() {
		WeightDTO recentWeightDTO = null;
		WeightDTO previousWeightDTO = null;
		IMhiItemView view = this.view
				.CreateMhiItemView(MHI_LIFESTYLE_WEIGHT_VIEW);
		view.SetTag(MHI_LIFESTYLE_WEIGHT_VIEW);
		view.SetTitle(this
				.GetString("MhiLifeStyleView_Weight"));

		// Index 0 of WeightList is the recent reading and index 1 the previous one; missing
		// positions show the NA label.
		if (lifeStyleDto.WeightList.Count() >= 2) {
			recentWeightDTO = (WeightDTO) lifeStyleDto.WeightList.GetItem(0);
			previousWeightDTO = (WeightDTO) lifeStyleDto.WeightList.GetItem(1);
		} else if (lifeStyleDto.WeightList.Count() == 1) {
			recentWeightDTO = (WeightDTO) lifeStyleDto.WeightList.GetItem(0);
		}

		if (recentWeightDTO != null && recentWeightDTO.RecordedDate != null
				&& recentWeightDTO.RecordedDate.UnixTimeStampInMillis != 0) {

			IDateTime date = mMobilePlatformFactory
					.CreateDateTime(recentWeightDTO.RecordedDate.UnixTimeStampInMillis);
			IMutableString value = mMobilePlatformFactory.CreateMutableString();
			recentWeightDTO.DisplayDate = formatDataType.FormatDateTime(date,
					GetString("DATE_MMM_D_YYYY"), "UTC", 0);

			// The pounds value is converted to display text by AppSupportResource.GetWeight, and
			// the unit text comes from GetWeightUnit. That keeps number and unit produced by the
			// same helper class.
			double weight = recentWeightDTO.WeightInLbs;
			value.AppendString(AppSupportResource.GetWeight(weight));
			value.AppendString(" ").AppendString(AppSupportResource.GetWeightUnit())
					.AppendString(" ");
			view.SetRecentValue(value.ReturnString(), false);
			view.SetSouceTypeRecentIcon(recentWeightDTO.EntrySourceId,
					recentWeightDTO.MeterType);
			view.SetRecentDate(recentWeightDTO.DisplayDate);
		} else {
			view.SetRecentValue(this.GetString("global_label_NA"), false);
		}

		// Same status rule as height: out-of-target shows overdue, a positive WeightInLbs hides
		// the status, and otherwise status 0 stays visible.
		view.SetStatus(0);
		if (recentWeightDTO != null
				&& recentWeightDTO.InRangeStatus == STATUS_OUT_OF_TARGET) {
			view.SetStatus(STATUS_OVERDUE);
		} else if (recentWeightDTO != null && recentWeightDTO.WeightInLbs > 0) {
			view.HideStatus();
		}

		// Previous weight is built like the recent one, with the date in UTC and the same value,
		// unit and trailing-space layout.
		if (previousWeightDTO != null
				&& previousWeightDTO.RecordedDate != null
				&& previousWeightDTO.RecordedDate.UnixTimeStampInMillis != 0) {

			IDateTime date = mMobilePlatformFactory
					.CreateDateTime(previousWeightDTO.RecordedDate.UnixTimeStampInMillis);

			IMutableString value = mMobilePlatformFactory.CreateMutableString();
			previousWeightDTO.DisplayDate = formatDataType.FormatDateTime(date,
					this.GetString("DATE_MMM_D_YYYY"), "UTC", 0);
			view.SetPreviousDate( previousWeightDTO.DisplayDate);
			view.SetSouceTypePreviousIcon(previousWeightDTO.EntrySourceId,
					previousWeightDTO.MeterType);
			double weight = previousWeightDTO.WeightInLbs;
			value.AppendString(AppSupportResource
					.GetWeight(weight));
			value.AppendString(" ")
					.AppendString(AppSupportResource.GetWeightUnit())
					.AppendString(" ");
			view.SetPreviousValue(value.ReturnString(), false);
		} else {
			view.SetPreviousValue(this.GetString("global_label_NA"), false);
		}
		itemViews.AddItem(view);
	}

	/**
	 * fetch LifeStyle data from sever.
	 */
	private void fetchLifeStyleData() {
		String message = resourceProvider
				.GetString("HealthInfo_PLEASE_WAIT_LBL");
		// The progress view stays up until OnNotificationEvent hides it. That happens for every
		// registered notification, the error ones included.
		this.view.ShowProgressView(message);
		((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer()).FireHealthInfoRequest(4);
	}

	/**
	 * This method is responsible for displaying the uom label for the value
	 * 
	 * @param uomID
	 * @return the percentage label or the inch label
	 */
	private String getUomLabel(int uomID) {
		// For example, uomID 4 returns the percentage label, while 0 or any other id returns the
		// inch label.
		String uomValue = "";

		if (uomID == MHI_LIFESTYLE_PERCENT_UOM) {
			uomValue = this
					.GetString("MhiLifeStyleView_LBL_percentage");
		} else {
			uomValue = this.GetString("MhiLifeStyleView_LBL_inch");
		}

		return uomValue;
	}

	/**
	 * Method responsible for creating MHI items and display on view.
	 */
	private void refreshView() {
		DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();

		// These appends land on whatever itemViews already holds; the notification path empties it
		// first through UpdatePreventiveHealthList.
		addWeightItem();
		addHeightItem();
		
		// The accumulated list is handed over in one call after both items exist, so weight
		// appears before height.
		this.view.ShowLifeStyleView(itemViews);
	}

	/**
	 * The ids registered here must match unregisterListeners exactly; otherwise a destroyed
	 * controller would keep receiving callbacks.
	 */
	private void registerListeners() {
		// lifestyle updated
		notificationCenter.RegisterNotificationListener(113, this);
		// no network available
		notificationCenter.RegisterNotificationListener(105, this);
		// server error
		notificationCenter.RegisterNotificationListener(10, this);
		// lifestyle fetched
		notificationCenter.RegisterNotificationListener(114, this);
	}

	/**
	 * This method is responsible for displaying value or description of parameters
	 * 
	 * @param title
	 * @param body
	 */
	private void showInformationDialog(String title, String body) {
		// Uses a single Close button, and no dialog type is set, unlike the two error dialogs.
		IStringList button = mMobilePlatformFactory.CreateStringList();
		button.AddItem(this.resourceProvider
				.GetString("global_label_CLOSE"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, body, button);

		this.view.ShowInformationDialog(dialogAttributes);
	}

	/**
	 * show the server error dialog
	 */
	private void showServerErrorDialog() {
		// The message is looked up through the factory's resource provider by
		// StringResource.MSG_SERVER_ERROR. The button label comes from the cached
		// resourceProvider.
		String message = mMobilePlatformFactory
				.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
		IStringList btnLabelList = mMobilePlatformFactory.CreateStringList();
		btnLabelList.AddItem(this.resourceProvider
				.GetString("global_label_OK"));
		IDialogAttributes attributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(" ",
						message, btnLabelList);
		attributes.SetDialogType(2);
		this.view.ShowErrorDialog(attributes);
	}

	/**
	 * unregister all listener in MHI lifestyle
	 */
	private void unregisterListeners() {
		notificationCenter.UnRegisterNotificationListener(113, this);
		notificationCenter.UnRegisterNotificationListener(105, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
		notificationCenter.UnRegisterNotificationListener(114, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return "MhiLifeStyleController";
	}

	/**
	 * This method return the HeightDto List for the particular patient.
	 * 
	 * @return IWDObjectList
	 */
	public IWDObjectList GetHeightDtoList() {
		// Null until the height item has been clicked, since only OnLifeStyleItemClick assigns it.
		return heightDtoList;
	}

	/**
	 * This method return the Lifestyle data transfer object for the particular
	 * patient.
	 * 
	 * @return LifeStyleDto
	 */
	public LifeStyleDTO GetLifestyleDto() {
		return this.lifeStyleDto;
	}

	/**
	 * 
	 * This method return the body composition history DTO for the particular
	 * patient.
	 * 
	 * @return
	 */
	public BodyCompositionHistoryDTO GetSelectedBodyCompositionDTO() {
		// Null until a body composition item has been clicked.
		return this.selectedBodyCompositionDto;
	}

	/**
	 * This method return the weightdtoList for the particular patient.
	 * 
	 * @return
	 */
	public IWDObjectList GetWeightDtoList() {
		// Null until the weight item has been clicked, since only OnLifeStyleItemClick assigns it.
		return weightDtoList;
	}

	public void OnBackButtonClick() {
		// Logs the analytics event before navigating back to the list view.
		AnalyticsUtil.logMoreHINLIFEBack();
		this.view.NavigateToMhiListView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// These services must exist before registerListeners and fetchLifeStyleData run, because a
		// notification can trigger refreshView. refreshView depends on formatDataType,
		// stringService and itemViews.
		this.notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		this.resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		this.formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		this.itemViews = mMobilePlatformFactory.CreateWDObjectList();
		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.registerListeners();
		fetchLifeStyleData();
	}

	@Override
	public void OnDestroy() {
		// unregisterListeners runs before notificationCenter is cleared because it calls through
		// that field.
		this.view = null;
		this.resourceProvider = null;
		this.unregisterListeners();
		this.notificationCenter = null;
		lifeStyleDto = null;
		super.OnDestroy();
	}

	public void OnErrorDialogOkButtonClick() {
		this.view.NavigateToMhiListView();
	}

	/**
	 * @param id MHI list item id
	 */
	public void OnLifeStyleItemClick(int id) {
		// Weight and height copy their list into a field before navigating, and the controller
		// passes itself to the view, so the getters can return the selection.
		if (id == MHI_LIFESTYLE_WEIGHT_VIEW) {
			AnalyticsUtil.logHINLIFEWTSelect();
			weightDtoList = lifeStyleDto.WeightList;
			this.view.NavigateToHistoryView(id, this);
		} else if (id == MHI_LIFESTYLE_HEIGHT_VIEW) {
			AnalyticsUtil.logHINLIFEHTSelect();
			heightDtoList = lifeStyleDto.HeightList;
			this.view.NavigateToHistoryView(id, this);
		} else if (id == MHI_LIFESTYLE_TOBACOO_VIEW) {
			AnalyticsUtil.logHINLIFESMKSelect();
			this.view.NavigateToTobaccoUsageView();
		} else if (id > MHI_LIFESTYLE_WTH_VIEW) {
			this.selectedBodyCompositionDto = (BodyCompositionHistoryDTO) bodyCompositionHistoryList
					.GetItem(id
							- MHI_LIFESTYLE_BODY_COMPOSITION_INDEX);
			this.view.NavigateToHistoryView(id, this);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.selritra.mobile.core.notification.INotificationListener#OnNotificationEvent
	 * (int, com.selritra.framework.IWDObject)
	 */
	@Override
	public void OnNotificationEvent(int id, IWDObject data) {
		// Hidden first for every id, so the spinner started by fetchLifeStyleData disappears on
		// success, on error and for any other id.
		this.view.HideProgressView();
		switch (id) {
		// lifestyle fetched
		case 114:
			// Both lifestyle notifications replace the stored DTO with the payload, empty
			// itemViews and rebuild. Repeated deliveries therefore never stack duplicate items.
			this.lifeStyleDto = (LifeStyleDTO) data;
			this.UpdatePreventiveHealthList();
			refreshView();
			break;
		// lifestyle updated
		case 113:
			this.lifeStyleDto = (LifeStyleDTO) data;
			this.UpdatePreventiveHealthList();
			refreshView();
			break;
		// no network available
		case 105:
			ShowNoNetworkDialog();
			break;
		// server error
		case 10:
			showServerErrorDialog();
			break;
		default:
			break;
		}// switch
	}// OnNotificationEvent

	public void OnTobaccoUsageInfoIconClick() {
		// Reads SmokeHabit from the last received DTO, so it depends on a lifestyle notification
		// having arrived first.
		String title = this.lifeStyleDto.SmokeHabit.DisplayName;
		String desc = this.lifeStyleDto.SmokeHabit.Description;

		this.showInformationDialog(title, desc);

	}

	public void OnTobaccoUsageItemClick() {
		this.view.NavigateToTobaccoUsageView();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
	}

	public void UpdateLifeStyleView(LifeStyleDTO lifeStyleDto2) {
		// Lets a caller supply a DTO directly instead of waiting for a notification, then rebuilds
		// the items from it.
		this.lifeStyleDto = lifeStyleDto2;
		refreshView();
	}

	/**
	 * this method is responsible for removing previous object from itemview
	 */
	public void UpdatePreventiveHealthList() {
		// Empties the shared item list so the next refreshView starts from nothing.
		itemViews.RemoveAll();
	}
}
