/*
 * Presenter for the clinical results screen. On creation it reads the current patient, subscribes
 * to four notification ids and fires a health-info request. When a reply arrives it builds one
 * item view per clinical result history and hands the list to the view. Each row shows its newest
 * result as the recent value and its second result as the previous value, with UTC dates, unit
 * text from the history's unit lists and a status from resolveStatus. Observation 13 also gets a
 * second row for its paired item. Row tags encode position, and OnClinicalResultItemClick decodes
 * a tag back into the selected history, index and paired flag that the entry view reads through
 * the getters.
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
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PairedUomDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.UomDTO;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultView;
import com.selritra.mobile.diabetes.views.IMhiItemView;

public class MhiClinicalResultController extends
        Presenter implements INotificationListener {

    /**
     * Returned by GetClassName and used as the tag for every RemoteLogger entry below.
     */
    public static final String TAG = "MhiClinicalResultController";

    private IMhiClinicalResultView clinicalResultView;

    private INotificationCenter notificationCenter;

    private IResourceProvider resourceProvider;

    private IStringService stringService;

    /**
     * History DTOs in display order, replaced wholesale by notifications 109 and 110; position i
     * here corresponds to row tag 2i+1.
     */
    private IWDObjectList clinicalResultHistories;

    /**
     * Row views in the order they are shown: each history's main row, followed immediately by a
     * paired row when the observation is 13. populateClinicalResultItems only appends to this
     * list, it never clears it.
     */
    private IWDObjectList clinicalResultItemViews;

    private ClinicalResultHistoryDTO selectedClinicalResultHistoryDto;

    /**
     * Position in clinicalResultHistories of the last tapped row, decoded from its tag.
     */
    private int selectedItemIndex;

    /**
     * True when the tapped row was the even-tagged paired row of a history rather than its main
     * row.
     */
    private boolean selectedItemPaired;

    /**
     * True when the patient's gender equals neither the male nor the female label; it switches
     * some statuses to STATUS_TARGET_UNDEFINED.
     */
    private boolean isGenderOther;

    /**
     * Set from outside before data arrives, to jump straight to one result: 1 and 6 select
     * observation 6, 2 and 7 observation 19, 3 and 8 observation 21, and 4 and 9 observation 10.
     * refreshClinicalResultView consumes it and resets it to 0.
     */
    public int mSelectedSubItem;

    /**
     * Status codes passed to IMhiItemView.SetStatus. resolveStatus itself yields only
     * STATUS_MISSING or STATUS_NA, and populateClinicalResultItems may substitute
     * STATUS_TARGET_UNDEFINED.
     */
    public static final int STATUS_MISSING = 0;

    public static final int STATUS_NA = -1;

    public static final int STATUS_OVERDUE = 1;

    public static final int STATUS_IN_TARGET = 2;

    public static final int STATUS_OUT_OF_TARGET = 3;

    public static final int STATUS_LOW_RISK = 4;

    public static final int STATUS_HIGH_RISK = 5;

    public static final int STATUS_TARGET_UNDEFINED = 6;

    /**
     * Keeps the typed view reference, clears any sub-item selection and runs OnCreate immediately,
     * so constructing the presenter already fires the network request.
     */
    public MhiClinicalResultController(IMhiClinicalResultView pClinicalResultView) {
        super(pClinicalResultView);

        clinicalResultView = pClinicalResultView;
        mSelectedSubItem = 0;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public ClinicalResultHistoryDTO GetSelectedClincalResultHistoryDto() {
        return selectedClinicalResultHistoryDto;
    }

    public int GetSelectedItemIndex() {
        return selectedItemIndex;
    }

    public boolean IsSelectedItemPairedItem() {
        return selectedItemPaired;
    }

    /**
     * Reads FLAG_CLEAR_BACK_STACK from the flag manager, defaulting to false. Back goes to the
     * parent view only when the flag is set and the application id is 1; otherwise it returns to
     * the list and logs the back analytics event.
     */
    public void OnBackButtonClick() {
        boolean isFlagSet = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false)
                .GetBoolean("FLAG_CLEAR_BACK_STACK", false);
        if (isFlagSet && mMobilePlatformFactory.GetApplicationId() == 1) {
            clinicalResultView.NavigateToParentView();
        } else {
            clinicalResultView.NavigateToMhiListView();
            AnalyticsUtil.logHINCLINBack();
        }
    }

    /**
     * Inverts the tag scheme: tag t gives index (t-1)/2, and the row is paired when (t-1)%2 is 1.
     * Example: tag 5 gives index 2 and the main row; tag 6 gives 5/2 = 2 and 5%2 = 1, the paired
     * row of the same history. A tag of 0 gives index 0 and not paired, because Java division
     * truncates toward zero and -1 % 2 is -1.
     */
    public void OnClinicalResultItemClick(int pSelectedItemTag) {

        selectedItemIndex = (pSelectedItemTag - 1) / 2;
        selectedItemPaired = (pSelectedItemTag - 1) % 2 == 1;
        selectedClinicalResultHistoryDto = (ClinicalResultHistoryDTO) clinicalResultHistories
                .GetItem(selectedItemIndex);
        // The selection fields are written before navigating so the entry view can read them
        // through the getters.
        clinicalResultView.NavigateToClinicalResultEntryView();
		
		eventLogForSelectedItem(selectedClinicalResultHistoryDto.ObservationId);

    }

    @Override
    public void OnCreate() {
        // The fields are created before the listeners are registered and the request is fired,
        // because the notification handlers use clinicalResultHistories and the view.
        // isGenderOther is computed once, from the patient at creation.
        super.OnCreate();
        PatientLookUpDTO currentPatient = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        clinicalResultHistories = mMobilePlatformFactory.CreateWDObjectList();
        clinicalResultItemViews = mMobilePlatformFactory.CreateWDObjectList();
        isGenderOther = !stringService.IsEqual(currentPatient.Gender,
                GetString("registrationbasicinformation_label_GENDER_MALE"))
                && !stringService
                .IsEqual(currentPatient.Gender,
                        GetString("registrationbasicinformation_label_GENDER_FEMALE"));
        // Listeners are registered before the request is fired so this presenter is already
        // subscribed when any reply is posted.
        registerNotificationListeners();
        requestHealthInfo();
    }

    @Override
    public void OnDestroy() {
        // Unregisters first because that step needs notificationCenter, which is nulled straight
        // after. Every held reference is then dropped before the base teardown.
        unregisterNotificationListeners();
        clinicalResultView = null;
        notificationCenter = null;
        resourceProvider = null;
        stringService = null;
        clinicalResultHistories = null;
        clinicalResultItemViews = null;
        selectedClinicalResultHistoryDto = null;
        super.OnDestroy();
    }

    public void OnErrorDialogOkButtonClick() {
        // Both the server-error dialog and the no-network dialog lead here, returning the user to
        // the list.
        clinicalResultView.NavigateToMhiListView();
    }

    @Override
    public void OnNotificationEvent(int pNotificationId, IWDObject pNotificationObject) {
        // The progress view is hidden for every notification id, including ids this switch does
        // not handle. 109 replaces the histories with the payload and rebuilds, 110 does the same
        // after clearing both lists, and 105 and 10 show the no-network and server-error dialogs.
        clinicalResultView.HideProgressView();
        switch (pNotificationId) {
            case 109:
                clinicalResultHistories = (IWDObjectList) pNotificationObject;
                refreshClinicalResultView();
                break;
            case 105:
                ShowNoNetworkDialog();
                break;
            case 110:
                UpdatePreventiveHealthList((IWDObjectList) pNotificationObject);
                break;
            case 10:
                showServerErrorDialog();
                break;
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
    }

    /**
     * Unlike OnBackButtonClick, a set flag sends the user to the list whatever the application id,
     * and nothing happens when the flag is clear.
     */
    public void PerformBackNavigationIfRequired() {
        boolean isFlagSet = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false)
                .GetBoolean("FLAG_CLEAR_BACK_STACK", false);
        if (isFlagSet) {
            clinicalResultView.NavigateToMhiListView();
        }
    }

    // Returns the tag of the item view for the given observation, or 0 if it is not listed
    private int findItemIndexForObservation(int observationId) {
        int count = clinicalResultHistories.Count();
        for (int i = 0; i < count; i++) {
            if (((ClinicalResultHistoryDTO) clinicalResultHistories.GetItem(i)).ObservationId == observationId) {
                // Matches the tag written by populateClinicalResultItems: position i gives 2i+1,
                // so position 3 gives 7. A real tag is never 0.
                int index = (i + 1) * 2;
                index = index - 1;
                return index;
            }
        }
        return 0;
    }

    /**
     * Searches the history's paired unit list in order for the first entry whose UomId matches. An
     * unmatched id yields an empty string, so the row shows no unit text.
     */
    private String findPairedUomText(int pPairedUomId,
                                     ClinicalResultHistoryDTO pClinicalResultHistoryDto) {
        for (int index = 0; index < pClinicalResultHistoryDto.PairedItemUomList
                .Count(); index++) {
            PairedUomDTO pairedUomDTO = (PairedUomDTO) pClinicalResultHistoryDto.PairedItemUomList
                    .GetItem(index);
            if (pPairedUomId == pairedUomDTO.UomId) {
                return pairedUomDTO.UomDisplayText;
            }
        }
        return "";
    }

    /**
     * Same lookup as findPairedUomText but over the main UomList; it serves both the recent and
     * the previous main-row values.
     */
    private String findUomText(int pUomId,
                               ClinicalResultHistoryDTO pClinicalResultHistoryDto) {
        for (int index = 0; index < pClinicalResultHistoryDto.UomList.Count(); index++) {
            UomDTO uomDTO = (UomDTO) pClinicalResultHistoryDto.UomList.GetItem(index);
            if (pUomId == uomDTO.UomId) {
                return uomDTO.UomDisplayText;
            }
        }
        return "";
    }

    /**
     * True for application types 4, 5 and 6; with those types an overdue status is not pushed to
     * the row views.
     */
    private boolean isExtendedApplicationType() {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetApplicationType() == 4
                || MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetApplicationType() == 5
                || MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetApplicationType() == 6;
    }

    /**
     * Builds one main row per history, plus a paired row right after it for observation 13, tagged
     * 2i+1 and 2i+2. The first entry in ClinicalResultList is treated as recent and the second as
     * previous. A null or empty list leaves both null, and a one-element list leaves the previous
     * value as NA.
     */
    private void populateClinicalResultItems() {

        // Shared across loop iterations; only the paired row writes and reads it.
        String pairedUomText = "";
        IFormatDataType dataFormater = mMobilePlatformFactory
                .CreateFormatDataType();
        // Reused formatting buffer. Before appending, each branch either resets it with
        // SetMutableString("") or replaces it with a fresh instance, otherwise text would
        // accumulate across rows.
        IMutableString mutableString = mMobilePlatformFactory
                .CreateMutableString();
        for (int index = 0; index < clinicalResultHistories.Count(); index++) {
            IMhiItemView phiItemView = clinicalResultView
                    .GetClinicalResultItemView();
            // History i gets tag 2i+1, so index 0 gives 1 and index 2 gives 5;
            // OnClinicalResultItemClick reverses this.
            phiItemView.SetTag(((index + 1) * 2) - 1);
            clinicalResultItemViews.AddItem(phiItemView);
            ClinicalResultHistoryDTO uiData = (ClinicalResultHistoryDTO) clinicalResultHistories
                    .GetItem(index);
            ClinicalResultDTO recentData = null;
            ClinicalResultDTO oldData = null;
            if (uiData.ClinicalResultList != null
                    && uiData.ClinicalResultList.Count() > 0) {
                recentData = (ClinicalResultDTO) uiData.ClinicalResultList.GetItem(0);
                if (uiData.ClinicalResultList.Count() > 1) {
                    oldData = (ClinicalResultDTO) uiData.ClinicalResultList.GetItem(1);
                }

            }
            // Computed from the recent result only; the previous result never affects the row
            // status.
            int status = resolveStatus(recentData, uiData.ObservationId);
            phiItemView.SetTitle(uiData.DisplayName);
            // For observations other than 71, extended application types suppress only
            // STATUS_OVERDUE. Observation 71 is stricter there and shows only STATUS_MISSING.
            // Non-extended types always show the status.
            if (uiData.ObservationId != 71) {
                if (isExtendedApplicationType()) {
                    if (status != STATUS_OVERDUE) {
                        phiItemView.SetStatus(status);
                    }
                } else {
                    phiItemView.SetStatus(status);
                }
            } else {
                if (isExtendedApplicationType()) {
                    if (status != STATUS_OVERDUE) {
                        if (status == STATUS_MISSING) {
                            phiItemView.SetStatus(status);
                        }
                    }
                } else {
                    phiItemView.SetStatus(status);
                }
            }

            // Runs after the branch above. For observation 19 with a gender-other patient it
            // therefore overrides the earlier status, even in extended types where an overdue
            // status had been withheld.
            if (isGenderOther && uiData.ObservationId == 19
                    && (status == STATUS_OVERDUE || status == STATUS_IN_TARGET || status == STATUS_OUT_OF_TARGET)) {
                status = STATUS_TARGET_UNDEFINED;
                phiItemView.SetStatus(status);
            }
            // A result counts as present only when it has a recorded date with a non-zero
            // timestamp and a non-empty value. Anything else shows NA with in-target set to false.
            if (recentData != null
                    && recentData.RecordedDate != null
                    && recentData.RecordedDate.UnixTimeStampInMillis != 0
                    && !stringService.IsNullOrEmpty(recentData.Value)) {
                // Dates are formatted in UTC with the localized DATE_MMM_D_YYYY pattern.
                phiItemView
                        .SetRecentDate(dataFormater
                                .FormatDateTime(
                                        mMobilePlatformFactory
                                                .CreateDateTime(recentData.RecordedDate.UnixTimeStampInMillis),
                                        GetString("DATE_MMM_D_YYYY"),
                                        "UTC",
                                        0));

                phiItemView.SetSouceTypeRecentIcon(recentData.EntrySourceId,
                        recentData.MeterType);

                // Set UOM Text
                phiItemView.ShowRecentUomValue(findUomText(
                        recentData.SelectedUOMId, uiData));

                // Only an InTarget of exactly 1 counts as in target; 0 or any other value is
                // treated as out of target.
                boolean recentDataInTarget = recentData.InTarget == 1;
                // For observation 10 paired with observation 9, a value that already contains a
                // slash is shown unchanged; otherwise the paired item's value is put in front.
                // Example: PairedItem.Value "7" and Value "3" give "7/3". That second path
                // requires recentData.PairedItem to be non-null.
                if (uiData.ObservationId == 10
                        && uiData.PairedItemObservationId == 9) {
                    mutableString = mMobilePlatformFactory
                            .CreateMutableString();
                    if (stringService.IsContains(recentData.Value, "/")) {
                        phiItemView.SetRecentValue(recentData.Value,
                                recentDataInTarget);
                    } else {
                        phiItemView
                                .SetRecentValue(
                                        mutableString
                                                .AppendString(
                                                        recentData.PairedItem.Value)
                                                .AppendString("/")
                                                .AppendString(recentData.Value)
                                                .ReturnString(),
                                        recentDataInTarget);
                    }
                } else if (uiData.ObservationId == 6
                        || uiData.ObservationId == 31
                        || uiData.ObservationId == 13
                        || uiData.ObservationId == 71) {
                    // For observations 6, 31, 13 and 71, the recent value is parsed and formatted
                    // with pattern "0.0" into the cleared buffer.
                    mutableString.SetMutableString("");
                    phiItemView
                            .SetRecentValue(
                                    mutableString
                                            .AppendString(
                                                    dataFormater
                                                            .FormatFloat(
                                                                    stringService
                                                                            .ParseFloat(recentData.Value),
                                                                    "0.0"))
                                            .ReturnString(), recentDataInTarget);
                    // show previous data as well
                    if (oldData != null
                            && !stringService.IsNullOrEmpty(oldData.Value)) {

                        boolean oldDataInTarget = oldData.InTarget == 1;
                        mutableString
                                .SetMutableString("");
                        phiItemView.SetPreviousValue(
                                mutableString
                                        .AppendString(
                                                dataFormater
                                                        .FormatFloat(
                                                                stringService
                                                                        .ParseFloat(oldData.Value),
                                                                "0.0"))
                                        .ReturnString(), oldDataInTarget);

                    }
                } else {
                    // The remaining observations pass the recent value straight through the
                    // formatter with pattern "0.0", without the buffer.
                    phiItemView.SetRecentValue(
                            dataFormater.FormatFloat(stringService
                                            .ParseFloat(recentData.Value),
                                    "0.0"),
                            recentDataInTarget);
                }

            } else {
                // No clinical result recorded
                phiItemView.SetRecentValue(GetString("global_label_NA"),
                        false);
            }

            // The previous value uses the same presence test as the recent value but is formatted
            // with pattern "0.00" rather than "0.0".
            if (oldData != null && oldData.RecordedDate != null
                    && oldData.RecordedDate.UnixTimeStampInMillis != 0
                    && !stringService.IsNullOrEmpty(oldData.Value)) {

                boolean oldDataInTarget = oldData.InTarget == 1;

                phiItemView
                        .SetPreviousDate(dataFormater
                                .FormatDateTime(
                                        mMobilePlatformFactory
                                                .CreateDateTime(oldData.RecordedDate.UnixTimeStampInMillis),
                                        GetString("DATE_MMM_D_YYYY"),
                                        "UTC",
                                        0));
                phiItemView.SetSouceTypePreviousIcon(oldData.EntrySourceId,
                        oldData.MeterType);

                // set UOM Text for previous data
                phiItemView.ShowPreviousUomValue(findUomText(
                        oldData.SelectedUOMId, uiData));

                // Same slash handling as for the recent value, again requiring oldData.PairedItem
                // when the value has no slash.
                if (uiData.ObservationId == 10
                        && uiData.PairedItemObservationId == 9) {
                    mutableString = mMobilePlatformFactory
                            .CreateMutableString();
                    if (stringService.IsContains(oldData.Value, "/")) {
                        phiItemView.SetPreviousValue(oldData.Value,
                                oldDataInTarget);
                    } else {
                        phiItemView
                                .SetPreviousValue(
                                        mutableString
                                                .AppendString(
                                                        oldData.PairedItem.Value)
                                                .AppendString("/")
                                                .AppendString(oldData.Value)
                                                .ReturnString(),
                                        oldDataInTarget);
                    }

                } else if (uiData.ObservationId == 6
                        || uiData.ObservationId == 31
                        || uiData.ObservationId == 13
                        || uiData.ObservationId == 71) {
                    mutableString
                            .SetMutableString("");
                    phiItemView
                            .SetPreviousValue(
                                    mutableString
                                            .AppendString(
                                                    dataFormater
                                                            .FormatFloat(
                                                                    stringService
                                                                            .ParseFloat(oldData.Value),
                                                                    "0.00"))
                                            .ReturnString(), oldDataInTarget);
                } else {
                    phiItemView
                            .SetPreviousValue(
                                    dataFormater.FormatFloat(stringService
                                                    .ParseFloat(oldData.Value),
                                            "0.00"),
                                    oldDataInTarget);
                }

            } else {
                phiItemView.SetPreviousValue(GetString("global_label_NA"),
                        false);
            }

            // Only observation 13 gets the second row. Its tag is 2(i+1), the even tag right after
            // its main row's, so index 2 gives 6. Its status comes from the paired result, and a
            // null recent result yields STATUS_MISSING.
            if (uiData.ObservationId == 13) {
                IMhiItemView serumItemView = clinicalResultView
                        .GetClinicalResultItemView();
                serumItemView.SetTag((index + 1) * 2);
                serumItemView.SetTitle(uiData.PairedItemDisplayName);
                if (recentData != null) {
                    if (isExtendedApplicationType()) {
                        // Same extended-type rule as the main row: an overdue paired status is
                        // withheld.
                        if (resolveStatus(recentData.PairedItem, uiData.ObservationId) != STATUS_OVERDUE) {
                            serumItemView.SetStatus(resolveStatus(
                                    recentData.PairedItem, uiData.ObservationId));
                        }
                    } else {
                        serumItemView.SetStatus(resolveStatus(
                                recentData.PairedItem, uiData.ObservationId));
                    }
                } else {
                    serumItemView
                            .SetStatus(resolveStatus(null, uiData.ObservationId));
                }
                // When the recent result is null, status still holds the main row's value, so that
                // value decides whether this paired row is switched to STATUS_TARGET_UNDEFINED.
                if (isGenderOther && (stringService.IsEqual(uiData.PairedItemDisplayName, "eGFR"))) {
                    if (recentData != null) {
                        status = resolveStatus(recentData.PairedItem, uiData.ObservationId);
                    }
                    if (status == STATUS_OVERDUE || status == STATUS_IN_TARGET || status == STATUS_OUT_OF_TARGET) {
                        status = STATUS_TARGET_UNDEFINED;
                        serumItemView.SetStatus(status);
                    }
                }
                // Paired values are present only when the paired result exists with a recorded
                // date, a non-zero timestamp and a non-empty value. Units come from
                // PairedItemUomList, while the source icon uses the parent result's EntrySourceId
                // and MeterType.
                if (recentData != null && recentData.PairedItem != null
                        && recentData.PairedItem.RecordedDate != null
                        && recentData.PairedItem.RecordedDate.UnixTimeStampInMillis != 0
                        && !stringService.IsNullOrEmpty(recentData.PairedItem.Value)) {

                    boolean pairedItemInTarget = recentData.PairedItem.InTarget == 1;
                    mutableString.SetMutableString("");
                    // display the paired item's UOM text
                    pairedUomText = findPairedUomText(recentData.PairedItem.SelectedUOMId, uiData);
                    serumItemView
                            .ShowRecentUomValue(
                                    pairedUomText);
                    serumItemView.SetSouceTypeRecentIcon(
                            recentData.EntrySourceId, recentData.MeterType);

                    IDateTime recordedDateTime = mMobilePlatformFactory
                            .CreateDateTime(recentData.PairedItem.RecordedDate.UnixTimeStampInMillis);
                    IFormatDataType header = mMobilePlatformFactory
                            .CreateFormatDataType();
                    serumItemView
                            .SetRecentDate(header
                                    .FormatDateTime(
                                            recordedDateTime,
                                            GetString("DATE_MMM_D_YYYY"),
                                            "UTC",
                                            0));

                    // The paired recent value uses pattern "0.00", unlike the main row's recent
                    // value.
                    serumItemView
                            .SetRecentValue(
                                    mutableString
                                            .AppendString(
                                                    dataFormater
                                                            .FormatFloat(
                                                                    stringService
                                                                            .ParseFloat(recentData.PairedItem.Value),
                                                                    "0.00"))
                                            .ReturnString(), pairedItemInTarget);
                } else {
                    serumItemView.SetRecentValue(GetString("global_label_NA"),
                            false);
                }

                // Mirrors the recent paired block for the second result, with the same unit list
                // and "0.00" format.
                if (oldData != null
                        && oldData.PairedItem != null
                        && oldData.PairedItem.RecordedDate != null
                        && oldData.PairedItem.RecordedDate.UnixTimeStampInMillis != 0
                        && !stringService.IsNullOrEmpty(oldData.PairedItem.Value)) {

                    boolean pairedItemInTarget = oldData.PairedItem.InTarget == 1;
                    mutableString.SetMutableString("");
                    // display the paired item's UOM text
                    pairedUomText = findPairedUomText(oldData.PairedItem.SelectedUOMId, uiData);
                    serumItemView
                            .ShowPreviousUomValue(
                                    pairedUomText);

                    IDateTime pairedItemDateTime = mMobilePlatformFactory
                            .CreateDateTime(oldData.PairedItem.RecordedDate.UnixTimeStampInMillis);

                    IFormatDataType formatDataType = mMobilePlatformFactory
                            .CreateFormatDataType();
                    serumItemView
                            .SetPreviousDate(formatDataType
                                    .FormatDateTime(
                                            pairedItemDateTime,
                                            GetString("DATE_MMM_D_YYYY"),
                                            "UTC",
                                            0));

                    serumItemView
                            .SetPreviousValue(
                                    mutableString
                                            .AppendString(
                                                    dataFormater
                                                            .FormatFloat(
                                                                    stringService
                                                                            .ParseFloat(oldData.PairedItem.Value),
                                                                    "0.00"))
                                            .ReturnString(), pairedItemInTarget);

                } else {
                    serumItemView.SetPreviousValue(GetString("global_label_NA"),
                            false);
                }

                // Appended after the main row so that list order matches the tags: main row at
                // 2i+1, paired row at 2i+2.
                clinicalResultItemViews.AddItem(serumItemView);
            }

        }
    }

    /**
     * Rebuilds the rows and shows them, then honours a pending mSelectedSubItem by simulating a
     * tap on the matching observation's main row. If that observation is not in the list the tag
     * is 0, which the click handler resolves to the first history. Other values, such as 5,
     * trigger no jump.
     */
    private void refreshClinicalResultView() {
        populateClinicalResultItems();
        clinicalResultView.ShowClinicalResultView(clinicalResultItemViews);

        // navigate to particular clinical result item if subItem is selected
        switch (mSelectedSubItem) {
            case 1: {
                OnClinicalResultItemClick(findItemIndexForObservation(6));
            }
            break;

            case 2: {
                OnClinicalResultItemClick(findItemIndexForObservation(19));
            }
            break;

            case 3: {
                OnClinicalResultItemClick(findItemIndexForObservation(21));
            }
            break;

            case 4: {
                OnClinicalResultItemClick(findItemIndexForObservation(10));
            }
            break;

            case 6: {
                OnClinicalResultItemClick(findItemIndexForObservation(6));
            }

            break;

            case 7: {
                OnClinicalResultItemClick(findItemIndexForObservation(19));
            }

            break;

            case 8: {
                OnClinicalResultItemClick(findItemIndexForObservation(21));
            }
            break;

            case 9: {
                OnClinicalResultItemClick(findItemIndexForObservation(10));
            }
            break;

        }

        // Reset so the automatic jump happens once; later refreshes only redraw.
        mSelectedSubItem = 0;
    }

    /**
     * Must stay in step with unregisterNotificationListeners, which removes the same four ids.
     */
    private void registerNotificationListeners() {
        notificationCenter.RegisterNotificationListener(
                109, this);
        notificationCenter.RegisterNotificationListener(
                105, this);

        notificationCenter.RegisterNotificationListener(
                10, this);

        notificationCenter.RegisterNotificationListener(
                110, this);
    }

    /**
     * Returns STATUS_MISSING when there is no result or the result has no recorded date, and
     * STATUS_NA otherwise. The observation id does not change the outcome.
     */
    private int resolveStatus(ClinicalResultDTO pClinicalResultDTO,
                              int pObservationId) {
        int status = STATUS_MISSING;

        if (pClinicalResultDTO != null) {

            if (pClinicalResultDTO.RecordedDate != null) {
                status = STATUS_NA;
            }

        }
        return status;
    }

    private void requestHealthInfo() {
        // The progress view shown here is hidden again by the first notification of any id.
        clinicalResultView
                .ShowProgressView(resourceProvider.GetString("HealthInfo_PLEASE_WAIT_LBL"));
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.FireHealthInfoRequest(2);
    }

    /**
     * The message comes from StringResource.MSG_SERVER_ERROR through the platform's resource
     * provider. The title is a single space and the only button is OK. Dialog type 2 is shared
     * with the no-network dialog.
     */
    private void showServerErrorDialog() {
        String dialogMessage = mMobilePlatformFactory.GetResourceProvider()
                .GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(resourceProvider.GetString("global_label_OK"));

        IDialogAttributes dialog = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateDialogAttributes(" ",
                        dialogMessage, buttonTitles);
        dialog.SetDialogType(2);
        clinicalResultView.ShowErrorDialog(dialog);
    }

    /**
     * Same dialog shape as the server error, with the no-network message; its OK button leads to
     * OnErrorDialogOkButtonClick.
     */
    private void ShowNoNetworkDialog() {
        String dialogMessage = resourceProvider
                .GetString("global_message_NO_NETWORK");
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(resourceProvider.GetString("global_label_OK"));

        IDialogAttributes dialog = mMobilePlatformFactory
                .CreateDialogAttributes(" ", dialogMessage, buttonTitles);
        dialog.SetDialogType(2);
        clinicalResultView.ShowErrorDialog(dialog);
    }

    private void unregisterNotificationListeners() {
        notificationCenter.UnRegisterNotificationListener(
                109, this);
        notificationCenter.UnRegisterNotificationListener(
                105, this);

        notificationCenter.UnRegisterNotificationListener(
                10, this);
        notificationCenter.UnRegisterNotificationListener(
                110, this);

    }

    /**
     * Clears the current histories and row views before taking the new list, so the rebuild does
     * not append onto rows built from the previous data.
     */
    private void UpdatePreventiveHealthList(IWDObjectList pHistoryList) {
        clinicalResultHistories.RemoveAll();
        clinicalResultItemViews.RemoveAll();
        clinicalResultHistories = pHistoryList;
        refreshClinicalResultView();
    }
    
    /**
     * Logs the selection of the clinical result item with the given observation id.
     *
     * @param observationId observation id of the selected item
     */
    public void eventLogForSelectedItem(int observationId) {
       // Called from OnClinicalResultItemClick with the selected history's observation id. Both
       // rows of observation 13 share that id, so tapping either row logs both of its events. Ids
       // not listed here log nothing.
       switch (observationId) {
        case 6: {
            RemoteLogger.i(TAG, "User clicked on Clinical Results list items on A1C");
            AnalyticsUtil.logHINCLINA1CSelect();
        }
        break;

        case 10: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on BP");
            AnalyticsUtil.logHINCLINBPSelect();
        }
        break;

        case 13: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on Serum Creatine");
            AnalyticsUtil.logHINCLINSeCrSelect();
            AnalyticsUtil.logHINCLINeGFRSelect();
        }
        break;

        case 65: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on eGFR");
            AnalyticsUtil.logHINCLINeGFRSelect();
        }
        break;

        case 19: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on HDL");
            AnalyticsUtil.logHINCLINHDLSelect();
        }
        break;

        case 21: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on LDL");
            AnalyticsUtil.logHINCLINLDLSelect();
        }
        break;

        case 30: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on Triglycerides");
            AnalyticsUtil.logHINCLINTRIGSelect();
        }
        break;

        // Observation 31 logs only its own entry and event.
        case 31: {
            RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on Urine Microalbumin/Creatinine Ratio");
            AnalyticsUtil.logHINCLINUMCRSelect();
        }
        break;
        case 71: {
            RemoteLogger.i(TAG, "User clicked on clinical list items on Fasting Glucose");
            AnalyticsUtil.logMoreHeathInfoClinicalResultsFastingGlucoseSelect();
        }
        break;
		case 72: //Ejection Fraction
			RemoteLogger.i(TAG, "User clicked on  Clinical Results list items on Ejection Fraction");
			AnalyticsUtil.logMoreHealthInfoEjectionFractionSelect();
			break;
        }
    }
	
}
