/*
 * Drives a medical-history and lifestyle editing screen as the presenter between an
 * IMhiMedicalHistoryView and the app's network request queue. Construction runs OnCreate, which
 * builds the working lists, registers for notification events and fires a health-info fetch. The
 * handler for event 107 fills medicalHistoryList, the lifestyle cards and the pregnancy details,
 * and keeps a deep copy of each history item in savedHistoryList so edits can be compared index by
 * index. User actions change the live DTOs and flags such as pregnancyDataChanged, and the save
 * paths convert display values back to stored form before firing a create-health-info request,
 * whose outcome arrives as event 108 or an error event. populateMedicalHistoryItems copies from
 * yearOptions, so OnViewLoaded should have filled the year and yes/no lists before the fetch
 * result is handled.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.AssessmentAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LifeStyleDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicalHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.SmokeAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.SmokingStatusDTO;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiPregnancyDeatilsModel;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiMedicalHistoryView;

/**
 * Listens for events 107, 105, 10, 108 and 106 from the notification center between OnCreate and
 * OnDestroy.
 */
public class MhiMedicalHistoryController extends Presenter implements INotificationListener {
	public static final String TAG = "MhiMedicalHistoryController";
	/**
	 * Option indexes in yesNoOptions: populateYesNoOptions adds the YES label first and the NO
	 * label second.
	 */
	public static final int YES = 0;
	public static final int NO = 1;
	/**
	 * Lookup ids are compared as strings against MedicalHistoryItemLookupId by the two analytics
	 * methods at the end of the class.
	 */
	public static final String MEDICAL_HISTORY_ITEM_ID_PREDIABETES = "33";
	public static final String MEDICAL_HISTORY_ITEM_ID_DMDX = "36";
	public static final String MEDICAL_HISTORY_ITEM_ID_RETINOPATHY_EYE = "32";
	public static final String MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_NERVE = "79";
	public static final String MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_KIDNEY = "28";
	public static final String MEDICAL_HISTORY_ITEM_ID_CIRCULATION_SYMPTOMS = "30";
	public static final String MEDICAL_HISTORY_ITEM_ID_PERIPHERAL_ARTERIAL = "29";
	public static final String MEDICAL_HISTORY_ITEM_ID_FAMILY_HISTORY = "23";
	public static final String MEDICAL_HISTORY_ITEM_ID_CARDIOVASCULAR = "16";
	public static final String MEDICAL_HISTORY_ITEM_ID_HIGH_CHOLESTEROL = "26";
	public static final String MEDICAL_HISTORY_ITEM_ID_HIGH_BP = "25";
	
	/**
	 * Serves both as the view tag of the substance card and as the assessment type
	 * OnAssessmentClick dispatches on; the smoke and alcohol cards use the literal tags 2 and 11
	 * the same way.
	 */
	private static final int SUBSTANCE_VIEW_TAG = 12;
	
	private IMhiItemView substanceItemView;
	private MhiPregnancyDeatilsModel pregnancyModel;
	private IFormatDataType formatDataType;
	private IStringList yearOptions;
	private IStringList yesNoOptions;
	private IMhiMedicalHistoryView view;
	private IWDObjectList medicalHistoryList;
	private INotificationCenter notificationCenter;
	/**
	 * Deep copies taken when the list is populated, kept at the same indexes as medicalHistoryList
	 * and read as the baseline for change detection and for the original pregnancy answer.
	 */
	private IWDObjectList savedHistoryList;
	private IResourceProvider resourceProvider;
	private LifeStyleDTO lifestyle;
	private IMhiItemView alcoholItemView;
	/**
	 * Cards built by showHistoryCards; it only appends, so it has to be emptied before the cards
	 * are rebuilt.
	 */
	private IWDObjectList historyCardList;
	private IStringService stringService;
	private IMhiItemView smokeItemView;
	/**
	 * Set by the type buttons and reset by the cancel handler; the 108 handler compares it with
	 * originalDiabetesType to decide between refreshing and logging out.
	 */
	private int selectedDiabetesType;
	private PatientLookUpDTO patient;
	/**
	 * Written only in OnViewLoaded's feature-enabled branch, so it stays 0 for gestational
	 * patients or when either feature is off.
	 */
	private int originalDiabetesType;
	/**
	 * Starts at the creation time and then holds the last picked due date; it is both the minimum
	 * and the initial value offered by the due-date picker.
	 */
	private long referenceTimeMillis;
	/**
	 * Set once a save with list edits starts; after that an error dialog's OK keeps the screen
	 * open instead of leaving.
	 */
	private boolean saveAttempted;
	/**
	 * Holds the last network-error event id; a value of 106 makes the next back press only clear
	 * it.
	 */
	private int pendingErrorEventId;
	/**
	 * Set when a due date, height or valid weight is entered, and cleared when the pregnancy
	 * answer moves towards no; when true, saveMedicalHistory sends every item.
	 */
	private boolean pregnancyDataChanged;
	/**
	 * True after the pregnancy question is answered yes for type 1 or 2 patients, which makes an
	 * otherwise unchanged save show the pregnancy change dialog.
	 */
	private boolean pregnancyStatusChanging;
	/**
	 * Set when a pregnancy status change is confirmed; the 108 handler then logs the user out
	 * instead of refreshing.
	 */
	private boolean pregnancyChangeConfirmed;
	/**
	 * Marks that an assessment screen was opened so the next 108 event reloads the lifestyle
	 * cards; OnResume clears these three flags.
	 */
	private boolean smokeAssessmentOpened;
	private boolean alcoholAssessmentOpened;
	private boolean substanceAssessmentOpened;

    public MhiMedicalHistoryController(IMhiMedicalHistoryView view) {
        super(view);
        this.view = view;
        // Runs the whole setup, including the fetch request, as soon as the presenter exists.
        OnCreate();
    }

	/**
	 * Returns true when there is an error. An empty value counts as valid; otherwise only the
	 * first character is parsed and must be above zero, so "5.5" passes through "5" while "0.0"
	 * fails. The flag is also stored on pregnancyModel for the view to show.
	 */
	private boolean validateHeight(String height) {
		if (stringService.IsNullOrEmpty(height))
			pregnancyModel.mHeightError = false;
		else
			/**
			 * Validating for height being null or zero
			 */
			pregnancyModel.mHeightError = !(stringService.ParseDouble(stringService.SubString(height, 0, 1))>0) ? true : false;
		return pregnancyModel.mHeightError;
	}

	/**
	 * Reads the saved copy rather than the live item, so it reports whether the answer the screen
	 * loaded with already equals the given index.
	 */
	private boolean isOptionSelected(int index) {
		MedicalHistoryDTO medicalHistoryDTO = (MedicalHistoryDTO) savedHistoryList.GetItem(pregnancyModel.mPositionSelected);
		return medicalHistoryDTO.SelectedIndex == index;
	}

	/**
	 * Unsubscribes from net response events before clearing the repositories and moving to the
	 * login view; the check avoids unsubscribing twice.
	 */
	private void forceLogout() {
		NetResponseEventsRouter router = ((DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
		if(router.IsSubscribedToNetResponseEvents()) {
			router.UnsubscribeToNetResponseEvents();
		}
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();
		view.HideProgressView();
		view.NavigateToLoginView();
	}

	/**
	 * Single OK button; the view decides how the dialog is closed.
	 */
	private void showPrePregnancyWeightInvalidDialog() {
		String errorTitle = GetString("pre_pregnancy_invalid_weight_dialog_title");
		String errorMsg = GetString("pre_pregnancy_weight_range_msg");
		IStringList itemList = mMobilePlatformFactory.CreateStringList();
		itemList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(errorTitle, errorMsg, itemList);
		dialogAttributes.setTextAlignment(2);
		view.ShowPrePregnancyWeightInvalidDialog(dialogAttributes);
	}

	/**
	 * Returns true only when the due date is set and both height and weight pass. A missing DTO is
	 * replaced by an empty one so the checks still run, which makes the zero DueDate fail first.
	 * Height is turned back to feet for validateHeight: 66 inches gives 5.5, formatted as "5.5"; 0
	 * inches gives "0.0" and fails.
	 */
	private boolean validatePregnancyDetails() {
		if (pregnancyModel.pregnancyDetailsDTO == null)
			pregnancyModel.pregnancyDetailsDTO = new PregnancyDetailsDTO();

		if (pregnancyModel.pregnancyDetailsDTO.DueDate == 0) {
			pregnancyModel.mDueDateError = true;
			return false;
		} else if (!validateHeight(formatDataType.FormatDouble((pregnancyModel.pregnancyDetailsDTO.HeightInInches / 12), "0.0", false)))
			return validatePregnancyWeight();
		return false;
	}

	/**
	 * A stored weight of 0 formats as "0.0", which is below 1.0, so it fails and also shows the
	 * invalid-weight dialog. validateWeight returns its error flag, hence the negation.
	 */
	private boolean validatePregnancyWeight() {
		String pregnancyWeight = formatDataType.FormatDouble(pregnancyModel.pregnancyDetailsDTO.PrePregnancyWeightInLbs, "0.0", false);
		return !validateWeight(pregnancyWeight);
	}

	/**
	 * Blank title with a single OK button, shown for events 105 and 106.
	 */
	private void ShowNoNetworkDialog() {
		String message = resourceProvider.GetString("global_message_NO_NETWORK");
		IStringList itemList = mMobilePlatformFactory.CreateStringList();
		itemList.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, itemList);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Walks the saved copies and stops at the first item whose CompareEntity differs from the live
	 * item at the same index. Before the first fetch result savedHistoryList is empty, so the
	 * screen counts as unchanged. Pregnancy fields are not part of this comparison.
	 */
	private boolean isUnchanged() {

		boolean isUnchanged = true;
		for (int i = 0; i < savedHistoryList.Count(); i++) {
			MedicalHistoryDTO medicalHistoryDTO1 = (MedicalHistoryDTO) savedHistoryList.GetItem(i);
			MedicalHistoryDTO medicalHistoryDTO2 = (MedicalHistoryDTO) medicalHistoryList.GetItem(i);

			if (!medicalHistoryDTO1.CompareEntity(medicalHistoryDTO2)) {
				isUnchanged = false;
				break;
			}
		}
		return isUnchanged;
	}
	
	/**
	 * Skipped when the server sent no alcohol habit. An empty answer is attached first, so the
	 * card shows the NA label instead of an empty string; tag 11 routes taps back to
	 * OnAssessmentClick.
	 */
	private void addAlcoholItem() {
		if (lifestyle.AlcoholHabit != null) {
			if (lifestyle.AlcoholHabit.assmentAnswerDTO == null) {
				lifestyle.AlcoholHabit.assmentAnswerDTO = new AssessmentAnswerDTO();
			}

			alcoholItemView = view.CreateMhiItemView(11);
			alcoholItemView.SetTag(11);
			alcoholItemView.SetTitle(lifestyle.AlcoholHabit.DisplayName);
			alcoholItemView.SetPreviousValue(getAlcoholAnswer(), false);
			alcoholItemView.SetPreviousLabel(GetString("Mhi_status_label"));
			alcoholItemView.SetStatus(-1);
			historyCardList.AddItem(alcoholItemView);
		}
	}
	
	/**
	 * Same as the alcohol card, for the substance habit, tagged with SUBSTANCE_VIEW_TAG.
	 */
	private void addSubstanceItem() {
		if (lifestyle.SubstanceHabit != null) {
			if (lifestyle.SubstanceHabit.assmentAnswerDTO == null) {
				lifestyle.SubstanceHabit.assmentAnswerDTO = new AssessmentAnswerDTO();
			}

			substanceItemView = view.CreateMhiItemView(SUBSTANCE_VIEW_TAG);
			substanceItemView.SetTag(SUBSTANCE_VIEW_TAG);
			substanceItemView.SetTitle(lifestyle.SubstanceHabit.DisplayName);
			substanceItemView.SetPreviousValue(getSubstanceAnswer(), false);
			substanceItemView.SetPreviousLabel(GetString("Mhi_status_label"));
			substanceItemView.SetStatus(-1);
			historyCardList.AddItem(substanceItemView);
		}
	}
	
	/**
	 * Unlike the alcohol and substance cards there is no null check on SmokeHabit, so the server
	 * data must contain it; the 107 and 108 handlers also insert into its value list. A years
	 * value of 0.0 is stored as -1.0 before the card is built.
	 */
	private void addSmokeItem() {
		if (lifestyle.SmokeHabit.SmokeAnswer == null) {
			lifestyle.SmokeHabit.SmokeAnswer = new SmokeAnswerDTO();
		}
		if (lifestyle.SmokeHabit.SmokeAnswer.NumberOfYearsUsedToSmoke == 0.0) {
			lifestyle.SmokeHabit.SmokeAnswer.NumberOfYearsUsedToSmoke = -1.0;
		}

		smokeItemView = view.CreateMhiItemView(2);
		smokeItemView.SetTag(2);
		smokeItemView.SetTitle(lifestyle.SmokeHabit.DisplayName);
		smokeItemView.SetPreviousValue(getSmokeStatusText(), false);
		// This placeholder status is replaced a few lines later by the answer's InRangeStatus.
		smokeItemView.SetStatus(0);
		smokeItemView.SetPreviousLabel(GetString("Mhi_status_label"));
		if (lifestyle.SmokeHabit.SmokeAnswer != null) {
			smokeItemView.SetStatus(lifestyle.SmokeHabit.SmokeAnswer.InRangeStatus);
		}
		historyCardList.AddItem(smokeItemView);
	}

	/**
	 * Reads the current patient afresh; for DiseaseCombinationID 8, 11, 22 or 24 the view is told
	 * to lock the type buttons and is given the current DiseaseType.
	 */
	private void disableDiabetesTypeChangeIfNeeded() {
		PatientLookUpDTO patientLookUpDto = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		switch(patientLookUpDto.DiseaseCombinationID) {
			case 8:
			case 11:
			case 22:
			case 24: {
				view.DisableChangingDiabetesType(patientLookUpDto.DiseaseType);
			}
		}
	}
	
	/**
	 * The progress view stays up until the handler for event 107, 105, 106 or 10 hides it.
	 */
	private void requestHealthInfo() {
		view.ShowProgressView(resourceProvider.GetString("HealthInfo_PLEASE_WAIT_LBL"));
		((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer()).FireHealthInfoRequest(1);
	}
	
	/**
	 * The NA label stands for a null answer; the empty string is reached only when there is no
	 * answer DTO, which addAlcoholItem prevents for the card.
	 */
	private String getAlcoholAnswer() {
		if (lifestyle.AlcoholHabit.assmentAnswerDTO != null) {
			return lifestyle.AlcoholHabit.assmentAnswerDTO.Answer == null ? GetString("global_label_NA")
					: lifestyle.AlcoholHabit.assmentAnswerDTO.Answer;
		}
		return "";
	}
	
	/**
	 * Maps the stored smoking answer id to a position in DoYouSmokeAllowableValuesList: 17 gives
	 * 1, 18 gives 2, 19 gives 3, and anything else gives 0. Position 0 is the "select" placeholder
	 * that the 107 and 108 handlers insert, so position 1 is the first value from the server.
	 */
	private int mapSmokingStatusToIndex(int smokingStatus) {
		switch (smokingStatus) {
		case 17:
			return 1;

		case 18:
			return 2;

		case 19:
			return 3;
		}

		return 0;
	}
	
	/**
	 * Index 0 means no recognised answer and shows the NA label; any other index reads the display
	 * text of that list entry.
	 */
	private String getSmokeStatusText() {
		int answer = lifestyle.SmokeHabit.SmokeAnswer.DoYouSmokeAnswerId;
		int selectedSmokeStatus = mapSmokingStatusToIndex(answer);
		if (selectedSmokeStatus == 0) 
			return GetString("global_label_NA");
		else 
			return ((SmokingStatusDTO) lifestyle.SmokeHabit.DoYouSmokeAllowableValuesList.GetItem(selectedSmokeStatus)).SmokingStatusDisplayText;
	}
	
	private String getSubstanceAnswer() {
		if (lifestyle.SubstanceHabit.assmentAnswerDTO != null) {
			return lifestyle.SubstanceHabit.assmentAnswerDTO.Answer == null ? 
					GetString("global_label_NA")
					: lifestyle.SubstanceHabit.assmentAnswerDTO.Answer;
		}
		return "";
	}

	/**
	 * Cards are added in the order smoke, alcohol, substance, and the whole list is handed to the
	 * view once.
	 */
	private void showHistoryCards() {
		addSmokeItem();
		addAlcoholItem();
		addSubstanceItem();
		view.ShowMhiHistoryCardsView(historyCardList);
	}
	
	/**
	 * Sorts first so that the live list and the saved copies share one order, then converts each
	 * item's stored value to display form, picks its option list and index, and takes its deep
	 * copy after the conversion. Later comparisons are therefore made between display-form values.
	 */
	private void populateMedicalHistoryItems() {
		sortByDisplayOrder();
		for (int i = 0; i < medicalHistoryList.Count(); i++) {
			MedicalHistoryDTO medicalHistoryDTO = (MedicalHistoryDTO) medicalHistoryList.GetItem(i);
			/**
			 * Adding the year option if the input mode is 2(Spinner input mode) and not a yes/no option.
			 */
			if (medicalHistoryDTO.InputMode == 2) {
				// An item with no year keeps the shared list, whose index 0 is the "choose year"
				// prompt.
				medicalHistoryDTO.OptionList = yearOptions;
				if (!stringService.IsNullOrEmpty(medicalHistoryDTO.Value)) {
					// With a stored year the list is rebuilt without the prompt, so a year 10
					// after the birth year sits at index 10.
					medicalHistoryDTO.OptionList = mMobilePlatformFactory.CreateStringList();
					for (int y = 1; y < yearOptions.Count(); y++)
						medicalHistoryDTO.OptionList.AddItem(yearOptions.GetItem(y));
					// The server value is parsed as MM/dd/yy in UTC and reduced to a four-digit
					// year string, which is then looked up in the prompt-free list.
					IDateTime dateTime = mMobilePlatformFactory.CreateFormatDataType().FormatStringToDateTime(medicalHistoryDTO.Value, "MM/dd/yy", "UTC", 0);
					medicalHistoryDTO.Value = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "yyyy", "UTC", 0);
					medicalHistoryDTO.SelectedIndex = medicalHistoryDTO.OptionList.IndexOfObject(medicalHistoryDTO.Value);
				} else {
					medicalHistoryDTO.SelectedIndex = 0;
				}
			} else {
				medicalHistoryDTO.OptionList = yesNoOptions;
				// The stored "1" becomes the YES label and any other non-empty value the NO label,
				// giving index 0 or 1; an empty value leaves index -1, meaning nothing is
				// selected.
				if (!stringService.IsNullOrEmpty(medicalHistoryDTO.Value)) {
					if (stringService.IsEqual(medicalHistoryDTO.Value, "1")) {
						medicalHistoryDTO.Value = GetString("global_label_YES");
					} else {
						medicalHistoryDTO.Value = GetString("global_label_NO");
					}
					medicalHistoryDTO.SelectedIndex = medicalHistoryDTO.OptionList.IndexOfObject(medicalHistoryDTO.Value);
				} else {
					medicalHistoryDTO.SelectedIndex = -1;
				}
			}

			/**
			 * The pregnancy status question answered with yes shows the pregnancy details.
			 */
			if (stringService.ParseInt(medicalHistoryDTO.MedicalHistoryItemLookupId) == 2007 
					&& medicalHistoryDTO.SelectedIndex == 0) 
				pregnancyModel.isDetailsViewVisible = true;

			/**
			 * Creating the copy of the medical history DTO in order to implement the save/leave without saving validation.
			 */
			try {
				MedicalHistoryDTO medicalHistoryDTO1CopyDto = (MedicalHistoryDTO) medicalHistoryDTO.DeepCloneEntity();
				// If cloning throws, the exception is dropped and no copy is added for that item.
				savedHistoryList.AddItem(medicalHistoryDTO1CopyDto);
			} catch (DomainException e) {}
		}

		// The pregnancy model goes along so the view can show the details card when the pregnancy
		// answer is yes.
		view.ShowMhiList(medicalHistoryList, pregnancyModel);
	}

	/**
	 * Populating the yes/no options in the list
	 */
	private void populateYesNoOptions() {
		// The order matters: code elsewhere treats index 0 as yes and index 1 as no.
		yesNoOptions.AddItem(GetString("global_label_YES"));
		yesNoOptions.AddItem(GetString("global_label_NO"));
	}

	/**
	 * Populating the year options in the list
	 */
	private void populateYearOptions() {
		// The birth year is taken from the patient's DateOfBirth formatted in UTC, while the
		// current year comes from a calendar built on the current time.
		PatientLookUpDTO patientLookUpDto = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

		String birthYear = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(
				mMobilePlatformFactory.CreateDateTime(patientLookUpDto.DateOfBirth),
				"yyyy", "UTC", 0);

		/**
		 * Getting the current year
		 */
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
		// The prompt goes in first so it takes index 0.
		yearOptions.AddItem(GetString("HealthInfo_MedicalHistory_CHOOSE_YEAR"));
		int currentYear = calendarAdapter.GetYear();
		int neededYear = this.stringService.ParseInt(birthYear);

		// The bound is inclusive, so a current year 30 past the birth year adds 31 years after the
		// prompt, from the birth year up to the current year.
		for (int i = 0; i <= (currentYear - neededYear); i++) {
			yearOptions.AddItem(this.stringService.GetStringValueOfInt(neededYear));
			neededYear++;
		}
	}

	/**
	 * Every id here is handled in OnNotificationEvent and removed again by unregisterListeners.
	 */
	private void registerListeners() {
		notificationCenter.RegisterNotificationListener(107, this);
		notificationCenter.RegisterNotificationListener(105, this);
		notificationCenter.RegisterNotificationListener(10, this);
		notificationCenter.RegisterNotificationListener(108, this);
		notificationCenter.RegisterNotificationListener(106, this);
	}

	/**
	 * Builds the request with the current pregnancy details and only the items that differ from
	 * their saved copies, or every item while pregnancyDataChanged is set. The live DTOs are
	 * rewritten in place to stored form: a yes/no item holding the YES label becomes "1" and
	 * anything else, including no value, becomes "2". With nothing to send the screen just returns
	 * to the list and no request is fired.
	 */
	private void saveMedicalHistory() {
		HealthInfoSaveRequestDTO dto = new HealthInfoSaveRequestDTO();
		dto.MHIType = 1;
		dto.MedicalHistoryDTOList = mMobilePlatformFactory.CreateWDObjectList();
		dto.PregnancyDetails = pregnancyModel.pregnancyDetailsDTO;

		for (int i = 0; i < medicalHistoryList.Count(); i++) {
			MedicalHistoryDTO medicalHistoryDTO2 = (MedicalHistoryDTO) savedHistoryList.GetItem(i);
			MedicalHistoryDTO medicalHistoryDTO1 = (MedicalHistoryDTO) medicalHistoryList.GetItem(i);

			if (!medicalHistoryDTO2.equals(medicalHistoryDTO1) || pregnancyDataChanged) {
				if (medicalHistoryDTO1.InputMode == 1) {
					if (stringService.IsEqual(medicalHistoryDTO1.Value, GetString("global_label_YES")))
						medicalHistoryDTO1.Value = "1";
					else
						medicalHistoryDTO1.Value = "2";
				}

				/**
				 * If user selects year, send it to server as first Date of selected
				 * year.
				 */
				if (medicalHistoryDTO1.InputMode == 2 && !stringService.IsNullOrEmpty(medicalHistoryDTO1.Value)) {
					IDateTime dateTime = mMobilePlatformFactory.CreateFormatDataType().FormatStringToDateTime(medicalHistoryDTO1.Value, "yyyy", "UTC", 0);
					medicalHistoryDTO1.Value = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
				}

				dto.MedicalHistoryDTOList.AddItem(medicalHistoryDTO1);
			}
		}

		// The progress view stays up until the 108 handler or an error event takes over.
		if(dto.MedicalHistoryDTOList != null && dto.MedicalHistoryDTOList.Count() > 0) {
			view.ShowProgressView(resourceProvider.GetString("HealthInfo_SAVE_WAIT_LBL"));
			((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
					.GetNetRequestQueuer()).FireCreateHealthInfoRequest(dto);
		} else {
			view.NavigateToMhiListView();
		}
	}
	
	/**
	 * Sends the newly selected diabetes type together with the changed items, and leaves
	 * PregnancyDetails unset. Unlike saveMedicalHistory it ignores pregnancyDataChanged and fires
	 * the request even when no items differ. The local medicalHistoryList shadows the field, which
	 * is why the loop reads this.medicalHistoryList.
	 */
	private void saveDiabetesTypeChange() {
		view.ShowProgressView(resourceProvider.GetString("HealthInfo_SAVE_WAIT_LBL"));
		HealthInfoSaveRequestDTO dto = new HealthInfoSaveRequestDTO();
		dto.MHIType = 1;
		dto.DiseaseType = selectedDiabetesType;
		IWDObjectList medicalHistoryList = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < this.medicalHistoryList.Count(); i++) {
			MedicalHistoryDTO medicalHistoryDTO2 = (MedicalHistoryDTO) savedHistoryList.GetItem(i);
			MedicalHistoryDTO medicalHistoryDTO1 = (MedicalHistoryDTO) this.medicalHistoryList.GetItem(i);

			if (!medicalHistoryDTO2.equals(medicalHistoryDTO1)) {
				if (medicalHistoryDTO1.InputMode == 1) {
					if (stringService.IsEqual(medicalHistoryDTO1.Value, GetString("global_label_YES")))
						medicalHistoryDTO1.Value = "1";
					else
						medicalHistoryDTO1.Value = "2";
				}

				/**
				 * If user selects year, send it to server as first Date of selected
				 * year.
				 */
				if (medicalHistoryDTO1.InputMode == 2 && !stringService.IsNullOrEmpty(medicalHistoryDTO1.Value)) {
					IDateTime dateTime = mMobilePlatformFactory.CreateFormatDataType().FormatStringToDateTime(medicalHistoryDTO1.Value, "yyyy", "UTC", 0);
					medicalHistoryDTO1.Value = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
				}

				medicalHistoryList.AddItem(medicalHistoryDTO1);
			}
		}

		if(medicalHistoryList != null || dto.MedicalHistoryDTOList.Count() > 0) {
			dto.MedicalHistoryDTOList = medicalHistoryList;
		}
		((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer()).FireCreateHealthInfoRequest(dto);
	}
	
	/**
	 * Same item conversion as the diabetes type save, but PregnancyDetails is explicitly set to
	 * null. It runs after the pregnancy answer has been set to no, so that item is among those
	 * sent.
	 */
	private void saveWithoutPregnancy() {
		view.ShowProgressView(resourceProvider.GetString("HealthInfo_SAVE_WAIT_LBL"));
		HealthInfoSaveRequestDTO dto = new HealthInfoSaveRequestDTO();
		dto.MHIType = 1;
		dto.PregnancyDetails = null;
		IWDObjectList medicalHistoryList = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < this.medicalHistoryList.Count(); i++) {
			MedicalHistoryDTO medicalHistoryDTO2 = (MedicalHistoryDTO) savedHistoryList.GetItem(i);
			MedicalHistoryDTO medicalHistoryDTO1 = (MedicalHistoryDTO) this.medicalHistoryList.GetItem(i);

			if (!medicalHistoryDTO2.equals(medicalHistoryDTO1)) {
				if (medicalHistoryDTO1.InputMode == 1) {
					if (stringService.IsEqual(medicalHistoryDTO1.Value, GetString("global_label_YES")))
						medicalHistoryDTO1.Value = "1";
					else
						medicalHistoryDTO1.Value = "2";
				}

				/**
				 * If user selects year, send it to server as first Date of selected
				 * year.
				 */
				if (medicalHistoryDTO1.InputMode == 2 && !stringService.IsNullOrEmpty(medicalHistoryDTO1.Value)) {
					IDateTime dateTime = mMobilePlatformFactory.CreateFormatDataType().FormatStringToDateTime(medicalHistoryDTO1.Value, "yyyy", "UTC", 0);
					medicalHistoryDTO1.Value = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
				}

				medicalHistoryList.AddItem(medicalHistoryDTO1);
			}
		}

		if(medicalHistoryList != null || dto.MedicalHistoryDTOList.Count() > 0) {
			dto.MedicalHistoryDTOList = medicalHistoryList;
		}
		((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer()).FireCreateHealthInfoRequest(dto);
	}

	/**
	 * The YES button leads to OnBackConfirmationDialogYesButtonClick and saves; NO leaves without
	 * saving.
	 */
	private void showLeaveConfirmationDialog() {
		String message = mMobilePlatformFactory.GetResourceProvider().GetString("global_message_LEAVE_WITHOUT_SAVING");
		IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(resourceProvider.GetString("global_label_YES"));
		buttonNames.AddItem(resourceProvider.GetString("global_label_NO"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, buttonNames);
		view.ShowBackConfirmationDialog(dialogAttributes);
	}

    /**
     * If the loaded answer already equals the requested index, nothing is confirmed and the
     * pregnancy details are dropped and hidden. Otherwise the message template is filled in before
     * showing a Proceed/Cancel dialog. For the country flag "CA" (ignoring case) the app-name
     * label is swapped for the variant with Rx; any other code replaces the $PRODUCT placeholder
     * with the app name; $CURRICULUMTITLE is replaced in both cases.
     */
    private void confirmPregnancyStatusChange(String title, String message, int selectedOptionIndex) {
    	if (!isOptionSelected(selectedOptionIndex)) {
    		IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
		    buttonsList.AddItem(GetString("LBL_PROCEED"));
		    buttonsList.AddItem(GetString("LBL_CANCEL"));
		    String contentText = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
		    		.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);
		    
		    String currentCountryCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().CompareToIgnoreCase(contentText, "CA")==0?"CA":"US";
		    if(currentCountryCode.equals("CA")) {
		    	message = this.stringService.ReplaceAll(message, GetString("global_label_APPLICATION_NAME"), GetString("global_label_APPLICATION_NAME_WITH_RX"));		    	
		    } else {
		    	message = this.stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
		    }
		    String currTitle = GetString("CURRICULUM_TITLE");
		    message = this.stringService.ReplaceAll(message, "$CURRICULUMTITLE", currTitle);
		    IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonsList);
		    attributes.setTextAlignment(2);
		    attributes.SetLogoToBeVisible(true);
		    attributes.SetLogoImageName("icon_idc_quiz_not_completed");
		    view.ShowPregnancyStatusChangeDialog(attributes, selectedOptionIndex);
    	} else {
    		pregnancyModel.isDetailsViewVisible = false;
    		pregnancyModel.pregnancyDetailsDTO = null;
    		view.updatePregnancyDataToAdapter(pregnancyModel);
    	}
	}
    
    /**
     * Shown from the save button when the pregnancy answer was changed to yes without other list
     * edits; it fills the template the same way and passes option index 0, the yes index.
     */
    private void showPregnancyChangeDialog() {
	    IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
	    buttonsList.AddItem(GetString("LBL_PROCEED"));
	    buttonsList.AddItem(GetString("LBL_CANCEL"));
	    String title = GetString("global_label_PLEASE_BE_AWARE");
	    String message = GetString("health_info_medical_history_diabetes_type1_2_pregnancy_status_change_message");
	     
	    String contentText = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
	    		.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);
	    
	    String currentCountryCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().CompareToIgnoreCase(contentText, "CA")==0?"CA":"US";
	    if(currentCountryCode.equals("CA")) {
	    	message = this.stringService.ReplaceAll(message, GetString("global_label_APPLICATION_NAME"), GetString("global_label_APPLICATION_NAME_WITH_RX"));		    	
	    } else {
	    	message = this.stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
	    }
	    String currTitle = GetString("CURRICULUM_TITLE");
	    message = this.stringService.ReplaceAll(message, "$CURRICULUMTITLE", currTitle);
	    IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonsList);
	    attributes.setTextAlignment(2);
	    attributes.SetLogoToBeVisible(true);
	    attributes.SetLogoImageName("icon_idc_quiz_not_completed");
	    view.ShowPregnancyStatusChangeDialog(attributes, 0);
	}

	/**
	 * Single OK button with dialog type 2, shown for event 10.
	 */
	private void showServerError() {
		String message = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes(" ", message, buttonNames);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Sorts medicalHistoryList in place by ascending DisplayOrder. Whenever a later item is
	 * smaller, the two are swapped and comparison goes on with the new current item. Orders 3, 1,
	 * 2 become 1, 3, 2 after the first pass and 1, 2, 3 after the second; equal orders are never
	 * swapped.
	 */
	private void sortByDisplayOrder() {
		MedicalHistoryDTO mhiCurrent = null;
		int displayOrderCurrent;
		for (int i = 0; i < medicalHistoryList.Count(); i++) {
			mhiCurrent = (MedicalHistoryDTO) medicalHistoryList.GetItem(i);
			displayOrderCurrent = mhiCurrent.DisplayOrder;
			for (int j = i + 1; j < medicalHistoryList.Count(); j++) {
				MedicalHistoryDTO mhiNextItem = (MedicalHistoryDTO) medicalHistoryList.GetItem(j);
				if (displayOrderCurrent > mhiNextItem.DisplayOrder) {
					medicalHistoryList.ReplaceItemAtIndex(mhiCurrent, j);
					medicalHistoryList.ReplaceItemAtIndex(mhiNextItem, i);
					mhiCurrent = (MedicalHistoryDTO) medicalHistoryList.GetItem(i);
					displayOrderCurrent = mhiCurrent.DisplayOrder;
				}
			}
		}
	}
	
	/**
	 * Removes exactly the ids that registerListeners added.
	 */
	private void unregisterListeners() {
		notificationCenter.UnRegisterNotificationListener(107, this);
		notificationCenter.UnRegisterNotificationListener(105, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
		notificationCenter.UnRegisterNotificationListener(108, this);
		notificationCenter.UnRegisterNotificationListener(106, this);
	}
	
	/**
	 * Only checks emptiness; the date itself comes from the picker. Returns the error flag.
	 */
	private boolean validateDueDate(String dueDate) {
		boolean nullCheck = stringService.IsNullOrEmpty(dueDate);
		pregnancyModel.mDueDateError = nullCheck ? true : false;
		return pregnancyModel.mDueDateError;
	}
	
	/**
	 * Returns true on error. An empty value is accepted and stores nothing. Values from 1.0 to
	 * 999.0 are valid, so "150" stores 150.0 and marks the pregnancy data changed. "0.5" or "1000"
	 * shows the invalid-weight dialog and leaves the stored weight as it was.
	 */
	private boolean validateWeight(String weight) {
		if (stringService.IsNullOrEmpty(weight)) {
			pregnancyModel.mWeightError = false;
		} else if (stringService.ParseDouble(weight) < 1.0 ||
				stringService.ParseDouble(weight) > 999.0) {
			showPrePregnancyWeightInvalidDialog();
			pregnancyModel.mWeightError = true;
		} else {
			pregnancyDataChanged = true;
			pregnancyModel.mWeightError = false;
			if (pregnancyModel.pregnancyDetailsDTO == null)
				pregnancyModel.pregnancyDetailsDTO = new PregnancyDetailsDTO();
			pregnancyModel.pregnancyDetailsDTO.PrePregnancyWeightInLbs = stringService.ParseDouble(weight);
		}
		return pregnancyModel.mWeightError;
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}

    /**
     * Null until the first fetch result arrives.
     */
    public LifeStyleDTO GetLifestyleDto() {
        return lifestyle;
    }

	/**
	 * Types match the card tags 2, 11 and SUBSTANCE_VIEW_TAG, and any other value does nothing.
	 * The opened flag makes the next 108 event rebuild the lifestyle cards instead of leaving the
	 * screen.
	 */
	public void OnAssessmentClick(final int assesmentType) {
		if(assesmentType == 2) {
			AnalyticsUtil.logHINLIFESMKSelect();
			smokeAssessmentOpened = true;
			view.NavigateToAssessmentView(lifestyle.SmokeHabit.ObservationId);
		} else if(assesmentType == 11) {
			AnalyticsUtil.logHIN_MHX_Alcohol_Record();
			alcoholAssessmentOpened = true;
			view.NavigateToAssessmentView(lifestyle.AlcoholHabit.ObservationId);
		} else if(assesmentType == SUBSTANCE_VIEW_TAG) {
			AnalyticsUtil.logHIN_MHX_SubstanceUse_Record();
			substanceAssessmentOpened = true;
			view.NavigateToAssessmentView(lifestyle.SubstanceHabit.ObservationId);			
		}
	}

	/**
	 * After event 106 the first back press only clears the marker and stays. Otherwise list edits
	 * lead to the leave confirmation, and an unchanged list returns to the list view; pregnancy
	 * field edits alone do not trigger the confirmation.
	 */
	public void OnBackButtonClick() {
	    if (pendingErrorEventId == 106) {
	    	pendingErrorEventId = -1;
	    } else if (!isUnchanged()) {
			showLeaveConfirmationDialog();
		} else {
		    view.NavigateToMhiListView();
			AnalyticsUtil.logHINMHXCancel();
		}
	}

    public void OnBackConfirmationDialogNoButtonClick() {
	    view.NavigateToMhiListView();
	}

	/**
	 * Goes through the same checks and validation as the save button.
	 */
	public void OnBackConfirmationDialogYesButtonClick() {
		OnSaveButtonClick();
	}

	/**
	 * Every list and service is created before the listeners are registered and the fetch is
	 * fired, because the response handler and the validators use them.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();
		medicalHistoryList = mMobilePlatformFactory.CreateWDObjectList();
		savedHistoryList = mMobilePlatformFactory.CreateWDObjectList();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
		yearOptions = mMobilePlatformFactory.CreateStringList();
		yesNoOptions = mMobilePlatformFactory.CreateStringList();
		referenceTimeMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		historyCardList = mMobilePlatformFactory.CreateWDObjectList();
		pregnancyModel = new MhiPregnancyDeatilsModel();
		registerListeners();
		requestHealthInfo();
	}
	
	public void OnDateTimePickerBackOrCancelButtonClicked() {

	}

	@Override
	public void OnDestroy() {
		view = null;
		medicalHistoryList = null;
		stringService = null;
		yearOptions = null;
		yesNoOptions = null;
		resourceProvider = null;
		unregisterListeners();
		super.OnDestroy();
	}
	
	/**
	 * Selects type 1 on screen at once; the value passed to the view is true when the patient's
	 * DefaultDiabetesType is 0. When the patient is already type 1 no dialog is shown. Otherwise
	 * the confirmation dialog is filled in as for pregnancy, except that the Canadian variant uses
	 * the registered-mark app name. Proceed saves through saveDiabetesTypeChange and Cancel
	 * restores the original type.
	 */
	public void OnDiabetesType1ButtonClick() {
		AnalyticsUtil.logHINMHXDMType1();
		boolean isCurrentSelection = (patient.DefaultDiabetesType == 0);
		view.SetType1DiabetesButtonAsSelected(isCurrentSelection);
		view.SetType2DiabetesButtonAsUnselected(isCurrentSelection);
		this.selectedDiabetesType = 1;
		if(patient.DiseaseType!=1) {
			IStringList stringList = this.mMobilePlatformFactory.CreateStringList();		
			stringList.AddItem(GetString("LBL_PROCEED"));
			stringList.AddItem(GetString("LBL_CANCEL"));			 
			String message = GetString("health_info_medical_history_diabetes_type2_to_type1_change_message");
			String title = GetString("global_label_ARE_YOU_SURE");
			String contentText = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
					.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);
			String currentCountryCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().CompareToIgnoreCase(contentText, "CA")==0?"CA":"US";			 
			if(currentCountryCode.equals("CA")) {
				message = this.stringService.ReplaceAll(message, GetString("global_label_APPLICATION_NAME"), GetString("global_label_APPLICATION_NAME_REGISTERED_MARK"));				 
			} else {
				message = this.stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
			}
			String currTitle = GetString("CURRICULUM_TITLE");
			message = this.stringService.ReplaceAll(message, "$CURRICULUMTITLE", currTitle);			 
			IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes(title,message, stringList);
			dialogAttributes.setTextAlignment(2);
			dialogAttributes.SetLogoToBeVisible(true);	
			dialogAttributes.SetLogoImageName("icon_idc_quiz_not_completed");
			view.ShowDiabetesTypeChangeDialog(dialogAttributes);	
		}
	}

	/**
	 * Mirror of the type 1 handler for type 2.
	 */
	public void OnDiabetesType2ButtonClick() {
		AnalyticsUtil.logHINMHXDMType2();
		boolean isCurrentSelection = (patient.DefaultDiabetesType == 0);
		view.SetType2DiabetesButtonAsSelected(isCurrentSelection);
		view.SetType1DiabetesButtonAsUnselected(isCurrentSelection);
		this.selectedDiabetesType = 2;
		if(patient.DiseaseType!=2) {
			IStringList stringList = this.mMobilePlatformFactory.CreateStringList();		
			stringList.AddItem(GetString("LBL_PROCEED"));
			stringList.AddItem(GetString("LBL_CANCEL"));			 
			String message = GetString("health_info_medical_history_diabetes_type1_to_type2_change_message");			 			 
			String title = GetString("global_label_ARE_YOU_SURE");
			String contentText = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
					.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);
			String currentCountryCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().CompareToIgnoreCase(contentText, "CA")==0?"CA":"US";			 
			if(currentCountryCode.equals("CA")) {
				message = this.stringService.ReplaceAll(message, GetString("global_label_APPLICATION_NAME"), GetString("global_label_APPLICATION_NAME_REGISTERED_MARK"));				 
			} else {
				message = this.stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));				
			}			 			 			
			String currTitle = GetString("CURRICULUM_TITLE");
			message = this.stringService.ReplaceAll(message, "$CURRICULUMTITLE", currTitle);
			IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes(title,message, stringList);
			dialogAttributes.setTextAlignment(2);
			dialogAttributes.SetLogoToBeVisible(true);	
			dialogAttributes.SetLogoImageName("icon_idc_quiz_not_completed");
			view.ShowDiabetesTypeChangeDialog(dialogAttributes);	
		}
	}
	
	/**
	 * Restores both the stored selection and the buttons. Any original type other than 1 or 2
	 * selects the gestational button, including the 0 left when OnViewLoaded did not set a type.
	 */
	public void OnDiabetesTypeChangeCancelButtonClick() {
		selectedDiabetesType = originalDiabetesType; 
		boolean isCurrentSelection = (patient.DefaultDiabetesType == 0);
		if(originalDiabetesType==1) {
			view.SetType1DiabetesButtonAsSelected(isCurrentSelection);
			view.SetType2DiabetesButtonAsUnselected(isCurrentSelection);	
			view.SetTypeGestationalDiabetesButtonAsUnselected(isCurrentSelection);
		} else if(originalDiabetesType==2){
			view.SetType2DiabetesButtonAsSelected(isCurrentSelection);
			view.SetType1DiabetesButtonAsUnselected(isCurrentSelection);	
			view.SetTypeGestationalDiabetesButtonAsUnselected(isCurrentSelection);			
		} else {	
			view.SetTypeGestationalDiabetesButtonAsSelected(isCurrentSelection);
			view.SetType1DiabetesButtonAsUnselected(isCurrentSelection);
			view.SetType2DiabetesButtonAsUnselected(isCurrentSelection);			
		}		
		view.HideDiabetesTypeChangeDialog();
	}
	
	public void OnDiabetesTypeChangeProceedButtonClick() {
		saveDiabetesTypeChange();
	}
	
	/**
	 * Unlike types 1 and 2, the confirmation dialog is shown even when the patient is already
	 * gestational.
	 */
	public void OnDiabetesTypeGestationalButtonClick() {
		boolean isCurrentSelection = (patient.DefaultDiabetesType == 0);
		view.SetTypeGestationalDiabetesButtonAsSelected(isCurrentSelection);
		view.SetType2DiabetesButtonAsUnselected(isCurrentSelection);
		view.SetType1DiabetesButtonAsUnselected(isCurrentSelection);
		this.selectedDiabetesType = 3;
		IStringList stringList = this.mMobilePlatformFactory.CreateStringList();		
		stringList.AddItem(GetString("LBL_PROCEED"));
		stringList.AddItem(GetString("LBL_CANCEL"));			 
		String title = GetString("global_label_ARE_YOU_SURE");
		String message = GetString("health_info_medical_history_diabetes_type_to_type_gestational_change_message");
		String contentText = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);
		String currentCountryCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().CompareToIgnoreCase(contentText, "CA")==0?"CA":"US";
		if(currentCountryCode.equals("CA")) {
			message = this.stringService.ReplaceAll(message, GetString("global_label_APPLICATION_NAME"), GetString("global_label_APPLICATION_NAME_WITH_RX"));		    	
		} else {
			message = this.stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
		}		 
		String currTitle = GetString("CURRICULUM_TITLE");
		message = this.stringService.ReplaceAll(message, "$CURRICULUMTITLE", currTitle);		 
		IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes(title,message, stringList);
		dialogAttributes.setTextAlignment(2);
		dialogAttributes.SetLogoToBeVisible(true);	
		dialogAttributes.SetLogoImageName("icon_idc_quiz_not_completed");
		view.ShowDiabetesTypeChangeDialog(dialogAttributes);	
	}
	
	/**
	 * Gestational patients get the info text that includes the gestational type. No buttons are
	 * passed; the cross image closes the HTML content.
	 */
	public void OnDiabetesTypeInfoButtonClick() {
		String title = GetString("registrationbasicinformation_label_DIABETES_TYPE");
		String message = patient.DiseaseType==3? GetString("registrationusercredentials_content_for_DIABETES_TYPE_INCLUDING_GESTATIONAL_INFO_VIEW"):GetString("registrationusercredentials_content_for_DIABETES_TYPE_INFO_VIEW");
		IStringList buttonList = null;
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonList);		
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetCrossImageToBeVisible(true);
		dialogAttributes.setTitleAlignment(2);
		dialogAttributes.setContentTypeToHtml(true);
		view.ShowDiabetesTypeInfoView(dialogAttributes);
	}
	/**
	 * The picker runs from referenceTimeMillis up to 280 days after the current time, and starts
	 * at referenceTimeMillis. After a due date has been picked, the lower bound becomes that date.
	 */
	public void OnDueDateTimeFieldClicked() {
		ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(),
				null, 0);
		calendarAdapter.AddDaysOfMonth(280);
		long maxDateTime = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
		IDateTime minDateTime = mMobilePlatformFactory.CreateDateTime(referenceTimeMillis);
		view.ShowDateTimePicker(1, minDateTime, "UTC",
				                0, referenceTimeMillis,
				                maxDateTime);
	}
	
	/**
	 * The picked date is cut to midnight in UTC, stored as the due date and reused as the picker's
	 * next lower bound.
	 */
	public void OnDueDateTimePickerDoneButtonClick(IDateTime dueDateDateTime) {
		ICalendarAdapter adapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dueDateDateTime, "UTC",
				0);
		if (pregnancyModel.pregnancyDetailsDTO == null)
			pregnancyModel.pregnancyDetailsDTO = new PregnancyDetailsDTO();
		pregnancyModel.pregnancyDetailsDTO.DueDate = adapter.GetDateWithOutTime().GetTimeInMilliseconds();
		referenceTimeMillis = adapter.GetDateWithOutTime().GetTimeInMilliseconds();
		view.updatePregnancyDataToAdapter(pregnancyModel);
		pregnancyDataChanged = true;
	}

	/**
	 * Without a save attempt the error ends the visit; after one, the screen stays open with the
	 * edits.
	 */
	public void OnErrorDialogOkButtonClick() {
	    if (!saveAttempted) {
			view.NavigateToMhiListView();
		}
	}
	
	/**
	 * Rebuilds total inches from a "feet.inches" string: the first character is the feet and the
	 * text from position 2 is the inches. 5 ft 7 in gives "5.7", so 60 + 7 = 67; 5 ft 11 in gives
	 * "5.11", so 60 + 11 = 71. This split requires feet to be a single digit.
	 */
	public void OnHeightPickerDialogSetButtonClick(int feet,int inches) {
		String totalFeetInInches = feet + "." + inches;
		/**
		 * Converting the feet to inches
		 */
		String feetValue = stringService.SubString(totalFeetInInches, 0, 1);
		int feetInchesValue = (stringService.ParseInt(feetValue))* 12;
		String inchesString = stringService.SubString(totalFeetInInches, 2);
		int inchesValue = stringService.ParseInt(inchesString);
		int totalInches = feetInchesValue + inchesValue;
		String finalInchesValue = stringService.GetStringValueOfInt(totalInches);
		if (pregnancyModel.pregnancyDetailsDTO == null)
			pregnancyModel.pregnancyDetailsDTO = new PregnancyDetailsDTO();
	
		pregnancyModel.pregnancyDetailsDTO.HeightInInches = stringService.ParseDouble(finalInchesValue);
		view.updatePregnancyDataToAdapter(pregnancyModel);
		pregnancyDataChanged = true;
	}

	/**
	 * Card ids 43, 44 and 45 are due date, height and weight; other ids are ignored. Results are
	 * dropped here, since the error flags on pregnancyModel carry them.
	 */
	public void OnItemEditCompleted(int pregnancyCardId, String pregnancyCardValue) {
		switch (pregnancyCardId) {
		case 43:
			validateDueDate(pregnancyCardValue);
			break;

		case 44:
			validateHeight(pregnancyCardValue);
			break;

		case 45:
			validateWeight(pregnancyCardValue);
			break;
		}
	}
	
	/**
	 * Shows the item's name and its HTML description with a cross image and no buttons.
	 */
	public void OnMedicalHistoryInfoIconClick(int position) {
		MedicalHistoryDTO medicalHistoryDTO = (MedicalHistoryDTO) medicalHistoryList.GetItem(position);
		IStringList buttonsList = null;
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(medicalHistoryDTO.DisplayName,
				medicalHistoryDTO.Description, buttonsList);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetCrossImageToBeVisible(true);
		dialogAttributes.setTitleAlignment(2);
		dialogAttributes.setContentTypeToHtml(true);
	    view.ShowInformationDialog(dialogAttributes);
	}

	/**
	 * optionIndex indexes the list shown for that item: yesNoOptions for mode 1, the item's own
	 * option list otherwise. A non-numeric year entry, such as the "choose year" prompt, clears the value. The
	 * year analytics event is logged for every non-yes/no selection.
	 */
	public void OnMedicalHistoryOptionSelect(int position, int optionIndex) {
		MedicalHistoryDTO medicalHistoryDTO = (MedicalHistoryDTO) medicalHistoryList.GetItem(position);

		medicalHistoryDTO.SelectedIndex = optionIndex;
		if (medicalHistoryDTO.InputMode == 1) {
			// A yes/no item stores the label itself; the save paths turn it back into "1" or "2".
			medicalHistoryDTO.Value = yesNoOptions.GetItem(optionIndex);
		}else {
			if(stringService.IsNumber(medicalHistoryDTO.OptionList.GetItem(optionIndex))){
				medicalHistoryDTO.Value = medicalHistoryDTO.OptionList.GetItem(optionIndex);
			}else{
				medicalHistoryDTO.Value = null;
			}
			AnalyticsUtil.logHINMHXDMDxYear();
		}
		view.SetSelectedOption(position, optionIndex);
		// Index 0 is logged as yes and any other index as no, but only for the lookup ids the
		// method knows.
		eventLogForClinicalResultSaveAction(medicalHistoryDTO.MedicalHistoryItemLookupId, optionIndex);
	}
	
	/**
	 * Dispatches the fetch result, the save result and the three error events registered in
	 * OnCreate.
	 */
	@Override
	public void OnNotificationEvent(int eventId, IWDObject obj) {
		switch (eventId) {
		case 107:
			view.HideProgressView();
			HealthInfoResponseDTO healthInfoResponseDTO = (HealthInfoResponseDTO) obj;
			// The server list replaces the empty one created in OnCreate.
			medicalHistoryList = healthInfoResponseDTO.MedicalHistoryDTOList;
			lifestyle = healthInfoResponseDTO.LifeStyle;
			SmokingStatusDTO smokingstatusDto = new SmokingStatusDTO();
			smokingstatusDto.SmokingStatusDisplayText = GetString("global_SELECT_LABEL");
			// The placeholder at index 0 shifts the server values to positions 1 and up, matching
			// mapSmokingStatusToIndex.
			lifestyle.SmokeHabit.DoYouSmokeAllowableValuesList.InsertItemAtIndex(smokingstatusDto,0);
			pregnancyModel.pregnancyDetailsDTO = healthInfoResponseDTO.PregnancyDetails;
			// Cards are built before the history list; both read the lifestyle and pregnancy data
			// set just above.
			showHistoryCards();
			populateMedicalHistoryItems();
			break;

		case 108:
			// If the type is unchanged and no pregnancy status change was confirmed, the result
			// either refreshes the lifestyle cards after an assessment or ends the screen. A type
			// change or confirmed pregnancy change logs the user out instead.
			if (selectedDiabetesType==originalDiabetesType && !pregnancyChangeConfirmed) {
				if (smokeAssessmentOpened || alcoholAssessmentOpened || substanceAssessmentOpened) {
					// Only the lifestyle cards are rebuilt from the save response; the history
					// list and its saved copies are left as they are.
					lifestyle = ((HealthInfoSaveResponseDTO) obj).LifeStyle;
					SmokingStatusDTO smokingstatusDto1 = new SmokingStatusDTO();
					smokingstatusDto1.SmokingStatusDisplayText = GetString("global_SELECT_LABEL");
					lifestyle.SmokeHabit.DoYouSmokeAllowableValuesList.InsertItemAtIndex(smokingstatusDto1,0);			
					// Clears the old cards first, because showHistoryCards only appends.
					UpdateMhiMedicalHistoryList();
					showHistoryCards();	
				} else {
					view.NavigateToMhiListView();
				}
			} else {
				forceLogout();
			}			
		break;
		case 105:
		case 106:
			view.HideProgressView(); 
			// Recorded so that OnBackButtonClick can absorb the next back press after event 106.
			pendingErrorEventId = eventId;
			ShowNoNetworkDialog();
			break;
		case 10:
			view.HideProgressView();
			showServerError();
			break;
		}
	}

	public void OnPregnancyHeightFieldItemClicked() {
		view.ShowPregnancyHeightPickerView();
	}

	/**
	 * Remembers the position for the confirmation handlers that follow. For type 1 or 2 patients a
	 * yes (index 0) just shows the details card and marks the change, and the save button later
	 * validates it and asks for confirmation. Any other answer resets both flags and asks to
	 * confirm. Gestational patients get the confirmation for every option, with a two-part
	 * message. Other disease types do nothing.
	 */
	public void OnPregnancyOptionSelected(int position, int optionIndex) {
		pregnancyModel.mPositionSelected = position;
		
		PatientLookUpDTO iPatientLookUpDto = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
			.GetDiabetesQueryEnricher().GetPatient();
		switch (iPatientLookUpDto.DiseaseType) {
			case 1:
			case 2: {
				/**
				 * A yes answer shows the pregnancy details view,
				 * otherwise the status change must be confirmed.
				 */
				if (optionIndex == 0) {
					pregnancyStatusChanging = true;
					pregnancyModel.isDetailsViewVisible = true;
					view.updatePregnancyDataToAdapter(pregnancyModel);
				} else {
					pregnancyStatusChanging = false;
					pregnancyDataChanged = false;
					confirmPregnancyStatusChange(GetString("global_label_ARE_YOU_SURE"),
							GetString("health_info_medical_history_diabetes_type12_pregnancy_status_no_change_message"),
							optionIndex);
				}
			} break;
			
			case 3: {			
				pregnancyStatusChanging = false;
				pregnancyDataChanged = false;
				confirmPregnancyStatusChange(GetString("global_label_ARE_YOU_SURE"),
						GetString("health_info_medical_history_diabetes_gestational_pregnancy_status_no_change_message")
						+" \n\n"+GetString("health_info_medical_history_diabetes_gestational_pregnancy_status_no_change_message_2"),
						optionIndex);
			} break;		
		}	
	}
	
	/**
	 * Re-renders from the unchanged model so the view can show the current state again.
	 */
	public void OnPregnancyStatusChangedToNoCancelButtonClick() {
		pregnancyChangeConfirmed = false;
		view.updatePregnancyDataToAdapter(pregnancyModel);
	}

	/**
	 * Answers the pregnancy question with no (index 1) through the normal selection path, which
	 * also logs analytics. The save then drops the pregnancy details, and because the change is
	 * confirmed the 108 result logs the user out.
	 */
	public void OnPregnancyStatusChangedToNoProceedButtonClick() {
		pregnancyChangeConfirmed = true;
		pregnancyModel.isDetailsViewVisible = false;
	    OnMedicalHistoryOptionSelect(pregnancyModel.mPositionSelected, 1);
	    saveWithoutPregnancy();
	}

	/**
	 * Only clears the confirmation; the model and view are left as they are.
	 */
	public void OnPregnancyStatusChangedToYesCancelButtonClick() {
		pregnancyChangeConfirmed = false;
	}

	/**
	 * Answers yes (index 0) and saves with the pregnancy details. pregnancyDataChanged decides
	 * whether every item or only the changed ones are sent, and the confirmed change makes the 108
	 * result log the user out.
	 */
	public void OnPregnancyStatusChangedToYesProceedButtonClick() {
		pregnancyChangeConfirmed = true;
		OnMedicalHistoryOptionSelect(pregnancyModel.mPositionSelected, 0);
		saveMedicalHistory();
	}

    /**
     * Clears the assessment flags so that a later 108 event is not taken as a return from an
     * assessment.
     */
    public void OnResume() {
		smokeAssessmentOpened = false;
		substanceAssessmentOpened = false;
		alcoholAssessmentOpened = false;
	}
	
    /**
     * List edits come first: with pregnancy data changed the details must validate before saving.
     * An otherwise unchanged list with a pending yes answer validates and then asks for
     * confirmation. Pregnancy field edits alone validate and save, and nothing at all returns to
     * the list. A failed validation re-renders so the error flags show.
     */
    public void OnSaveButtonClick() {
    	AnalyticsUtil.logHINMHXSave();
	    if (!isUnchanged()) {
			saveAttempted = true;
	    	if (pregnancyDataChanged) {
				if (validatePregnancyDetails()) {
					saveMedicalHistory();
				} else {
					view.updatePregnancyDataToAdapter(pregnancyModel);
				}
			} else {
				saveMedicalHistory();
			}
		} else if (pregnancyStatusChanging) {
			if (validatePregnancyDetails()) {
				showPregnancyChangeDialog();
			} else {
				view.updatePregnancyDataToAdapter(pregnancyModel);
			}
		} else if (pregnancyDataChanged) {
			if (validatePregnancyDetails()) {
				saveMedicalHistory();
			} else {
				view.updatePregnancyDataToAdapter(pregnancyModel);
			}
		} else {
			view.NavigateToMhiListView();
    	}
    }

    /**
     * Caches the patient used by the type buttons. Gestational patients get no type switch.
     * Otherwise both feature flags must be enabled before the switch is shown and the original and
     * selected types are set from DiseaseType. Afterwards, certain disease combinations lock the
     * switch and the option lists are filled.
     */
    @Override
	public void OnViewLoaded() {
   	 	patient = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
   	 	if(patient.DiseaseType==3) {
   	 	 	//Option to change type must be hidden if Gestational Diabetes.
   	 		view.HideDiabetesTypeChangeView();
   	 	}
   	 	else if(AppSupportResource.isFeatureEnabled(1022) 
   	 				&& AppSupportResource.isFeatureEnabled(1077)) { 
   	 		view.ShowDiabetesTypeChangeView();
   			boolean isDefaultDiabetesType = patient.DefaultDiabetesType == 0;
   			if (patient.DiseaseType == 1) {
   					view.SetType1DiabetesButtonAsSelected(isDefaultDiabetesType);
   					originalDiabetesType = 1;
   					selectedDiabetesType = 1;
   					view.SetType2DiabetesButtonAsUnselected(isDefaultDiabetesType);
   			} else if (patient.DiseaseType == 2) {
   				    view.SetType2DiabetesButtonAsSelected(isDefaultDiabetesType);
   					view.SetType1DiabetesButtonAsUnselected(isDefaultDiabetesType);
   					originalDiabetesType = 2;
   					selectedDiabetesType = 2;
   			} else if (patient.DiseaseType == 3) {   				
   					view.SetTypeGestationalDiabetesButtonAsSelected(isDefaultDiabetesType);
   					view.SetType1DiabetesButtonAsUnselected(isDefaultDiabetesType);
   					view.SetType2DiabetesButtonAsUnselected(isDefaultDiabetesType);
   					originalDiabetesType = 3;
   					selectedDiabetesType = 3;
   			}   	 		
   	 	}   	 	
   	 	disableDiabetesTypeChangeIfNeeded();
		populateYearOptions();
		populateYesNoOptions();
	}

	/**
	 * Reads the patient afresh rather than using the cached field, so it reflects the current
	 * disease type.
	 */
	public void ShowGestationalTypeButtonView() {
		if (checkToValidateIFPatientIsGestational()) {
			view.ShowGestationalTypeButtonView();
		} else {
			view.HideGestationalTypeButtonView();
		}
	}
	
	/**
	 * Empties only the card list; the history items and saved copies are kept.
	 */
	public void UpdateMhiMedicalHistoryList() {
		historyCardList.RemoveAll();
	}

	public boolean checkToValidateIFPatientIsGestational() {
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		return (patient.DiseaseType == 3);
	}

	//Analytics event logging for the clinical record save action
	public void eventLogForClinicalResultSaveAction(final String yesOrNoTypeId, final int selectedOptionIndex) {
		if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_NERVE, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXNEUROYes();
			} else {
				AnalyticsUtil.logHINMHXNEURONo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_RETINOPATHY_EYE, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXRETINOYes();
			} else {
				AnalyticsUtil.logHINMHXRETINONo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_KIDNEY, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXNEPHROYes();
			} else {
				AnalyticsUtil.logHINMHXNEPHRONo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_CIRCULATION_SYMPTOMS, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXSxCIRYes();
			} else {
				AnalyticsUtil.logHINMHXSxCIRNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_PERIPHERAL_ARTERIAL, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXPADYes();
			} else {
				AnalyticsUtil.logHINMHXPADNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_FAMILY_HISTORY, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXHxCVDYes();
			} else {
				AnalyticsUtil.logHINMHXHxCVDNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_CARDIOVASCULAR, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXCVDYes();
			} else {
				AnalyticsUtil.logHINMHXCVDNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_HIGH_CHOLESTEROL, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXCHOLYes();
			} else {
				AnalyticsUtil.logHINMHXCHOLNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_HIGH_BP, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXHTNYes();
			} else {
				AnalyticsUtil.logHINMHXHTNNo();
			}
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_PREDIABETES, yesOrNoTypeId)) {
			if (selectedOptionIndex == 0) {
				AnalyticsUtil.logHINMHXPreYes();
			} else {
				AnalyticsUtil.logHINMHXPreNo();
			}
		}
	}

	/**
	 * Formats the instant in UTC using the pattern string that GetString returns for that key.
	 */
	public String getDateTime(long timeInMillis) {
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeInMillis);
		return formatDataType.FormatDateTime(dateTime, GetString("MM/dd/yyyy"), "UTC", 0);
	}

	/**
	 * Logs a named info-OK event for each known lookup id, including the diagnosis item that the
	 * selection logger skips; unknown ids log nothing.
	 */
	public void logInfoIconOkButtonClickEvent(int position) {
		MedicalHistoryDTO medicalHistoryDTO = (MedicalHistoryDTO) medicalHistoryList.GetItem(position);
		if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_DMDX, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_DMDx_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_HIGH_BP, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_HTN_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_HIGH_CHOLESTEROL, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_CHOL_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_CARDIOVASCULAR, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_CVD_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_FAMILY_HISTORY, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_HxCVD_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_PERIPHERAL_ARTERIAL, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_PAD_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_CIRCULATION_SYMPTOMS, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_SxCIR_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_KIDNEY, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_NEPHRO_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_RETINOPATHY_EYE, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_RETINO_Info_OK");
		} else if (this.stringService.IsEqual(MEDICAL_HISTORY_ITEM_ID_NEUROPATHY_NERVE, medicalHistoryDTO.MedicalHistoryItemLookupId)) {
			AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_NEURO_Info_OK");
		}
	}
}
