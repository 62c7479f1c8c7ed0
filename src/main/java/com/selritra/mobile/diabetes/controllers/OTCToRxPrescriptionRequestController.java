/*
 * Drives a screen where the user asks for a prescription by giving a provider's first name, last
 * name and fax number. Loading the view shows the request panel and asks the request queuer to
 * fetch existing requests; that result, and the outcome of sending a new request, come back
 * asynchronously as notifications 170 and 169, which OnNotificationEvent turns into view updates.
 * Sending validates all three fields and, only if they pass, queues an add request and shows a
 * loading view that the 169 notification later hides. Listeners are registered at the end of
 * OnCreate and removed first in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailResponseDTO;
import com.selritra.mobile.diabetes.views.IOTCToRxPrescriptionRequestView;

public class OTCToRxPrescriptionRequestController extends Presenter implements INotificationListener
{
    private IOTCToRxPrescriptionRequestView view;
    private IStringService stringService;
    private INotificationCenter notificationCenter;
    private RegistrationValidator validator;
    private IWDObjectList requestDetails;
    private IDiabetesNetRequestQueuer requestQueuer;

    /**
     * Static and not final: these start as English defaults and every OnCreate overwrites them
     * with resource strings, so all instances share the last loaded values, which getStatus reads.
     */
    public static String REQUEST_STATUS_PENDING = "Pending";
    public static String REQUEST_STATUS_FAILED = "Failed";
    public static String REQUEST_STATUS_SENT = "Sent";
    public static String REQUEST_STATUS_CANCELLED = "Cancelled";
    public static String REQUEST_STATUS_STATUS_DELETED = "Deleted";

    /**
     * Field ids passed to OnEditComplete to choose which input to validate.
     */
    public static final int PROVIDER_FIRST_NAME = 1;
    public static final int PROVIDER_LAST_NAME = 2;
    public static final int PROVIDER_FAX_NO = 3;
    public static final String TAG = "OTCToRxPrescriptionRequestController";


    public OTCToRxPrescriptionRequestController(IOTCToRxPrescriptionRequestView view)
    {
        super(view);
        this.view = view;
        OnCreate();
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        validator = new RegistrationValidator();
        // The queuer from the network task handler is cast to the diabetes interface that offers
        // the prescription request calls.
        requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        //---------------- LOAD STATUS STRINGS -------------------------------
        IResourceProvider resProvider = mMobilePlatformFactory.GetResourceProvider();
        REQUEST_STATUS_PENDING = resProvider.GetString("OTCTORX_REQUEST_STATUS_PENDING");
        REQUEST_STATUS_FAILED = resProvider.GetString("OTCTORX_REQUEST_STATUS_FAILED");
        REQUEST_STATUS_SENT = resProvider.GetString("OTCTORX_REQUEST_STATUS_SENT");
        REQUEST_STATUS_CANCELLED = resProvider.GetString("OTCTORX_REQUEST_STATUS_CANCELLED");
        REQUEST_STATUS_STATUS_DELETED = resProvider.GetString("OTCTORX_REQUEST_STATUS_STATUS_DELETED");

        // Registered last, after stringService and the queuer exist, since the notification
        // handler uses them.
        RegisterForNotifications();
    }

    @Override
    public void OnDestroy()
    {
        // Unregistering before view is nulled below keeps notifications from reaching the handler
        // afterwards.
        UnRegisterNotifications();
        //--- Nullify all view controls here ---- //
        view = null;
        stringService = null;
        requestDetails = null;
        validator = null;
        requestQueuer = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // Opening the view runs the same path as the request button, so the request list is
        // fetched on every load.
        OnRequestRxButtonClick();
    }

    @Override
    public String GetClassName()
    {
        return "OTCToRxPrescriptionRequestController";
    }

    private void RegisterForNotifications()
    {
        notificationCenter.RegisterNotificationListener(169, this);
        notificationCenter.RegisterNotificationListener(170, this);
    }

    private void UnRegisterNotifications()
    {
        notificationCenter.UnRegisterNotificationListener(169, this);
        notificationCenter.UnRegisterNotificationListener(170, this);
    }

    @Override
    public void OnNotificationEvent(int nid, IWDObject notificationInfo)
    {
        switch(nid)
        {
            //request sent
            case 169:
                // The loading view shown by OnSendRequestButtonClick is hidden along with the
                // request form, and notification 171 is posted to other listeners.
                view.HideLoadingView();
                view.HidePrescriptionRequestView();

                notificationCenter.PostNotification(171, null);

                //Message viewport dialog
                String titleText = GetString("OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_TITLE");
                String appName = GetString("global_label_APPLICATION_NAME");
                String appNameRegMark = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");
                // Every occurrence of the plain application name in the title is replaced by its
                // registered-mark form before the dialog is shown.
                String modifiedTitleText = stringService.ReplaceAll(titleText, appName, appNameRegMark);
                String messageText = GetString("OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT");
                view.ShowPrescriptionRequestSentMessageDialog("", modifiedTitleText, messageText);
                break;

            //prescription requests received
            case 170:
                view.ClearView();
                //value returned is a dto
                OTCToRxProviderRequestDetailResponseDTO otcToRxProviderRequestDetailResponseDTO = (OTCToRxProviderRequestDetailResponseDTO) notificationInfo;
                // A null response, a null list or an empty list all end in the no-pending message
                // below.
                if(otcToRxProviderRequestDetailResponseDTO != null)
                {
                    IWDObjectList otcToRxProviderRequestDetailList = otcToRxProviderRequestDetailResponseDTO.OTCToRxProviderRequestDetailList;

                    if(otcToRxProviderRequestDetailList != null && otcToRxProviderRequestDetailList.Count() > 0)
                    {
                        // Only a non-empty list takes this path; an empty list falls through to
                        // the no-pending message.
                        requestDetails =  otcToRxProviderRequestDetailList;
                        view.HideProgressBar();
                        view.HideNoPendingRequestMessage();
                        // Display fields are filled in before the list is handed to the view.
                        SetDisplayValues();
                        view.ShowProviderRequestView(requestDetails);
                        return;
                    }
                }
                // Hides the progress bar shown by loadPrescriptionRequests in the empty case too.
                view.HideProgressBar();
                view.ShowNoPendingRequestMessage("");
                break;

            default:
                break;
        }
    }

    public void OnSendRequestButtonClick()
    {
        RemoteLogger.i(TAG, "User clicked on prescription send request button");

        AnalyticsUtil.logInsulinCalculatorEvent("All_INSCAL_Request");

        String firstName = view.GetFirstName();
        String lastName = view.GetLastName();
        String faxNo = view.GetFaxNumber();

        //validate all fields.
        boolean validFirstName = validateFirstName(firstName);
        // Each validator runs before the && test rather than inside it, so every field's error
        // message is refreshed in one pass even when an earlier field fails.
        boolean validLastName = validateLastName(lastName);
        boolean validFaxNo = validateFaxNumber(faxNo);

        if(validFirstName && validLastName && validFaxNo)
        {
            //If all are valid, queue the request with the user input and show the loading view
            OTCToRxProviderRequestDetailDTO otcToRxProviderRequestDetailDTO = new OTCToRxProviderRequestDetailDTO();
            otcToRxProviderRequestDetailDTO.ProviderFirstName = firstName;
            otcToRxProviderRequestDetailDTO.ProviderLastName = lastName;
            otcToRxProviderRequestDetailDTO.FaxNumber = faxNo;

            // Nothing more happens here; the result arrives as notification 169.
            requestQueuer.FireOTCToRxAddProRequest(otcToRxProviderRequestDetailDTO);
            view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        }
    }

    public void OnRequestRxButtonClick()
    {
        //show prescription request view
        view.HideInsulinCalculatorDialog();
        view.ShowPrescriptionRequestView();


        loadPrescriptionRequests();

        AnalyticsUtil.HINRxInView();
    }

    void loadPrescriptionRequests()
    {
        view.HideNoPendingRequestMessage();
        view.ShowProgressBar();
        // The progress bar stays until notification 170 hides it.
        requestQueuer.FireGetPrescriptionRequest();
    }

    public void OnRequestSentMessageDialogCloseButtonClick()
    {
        //CLOSE request sent success message dialog
        view.NavigateToPreviousScreen();
    }

    public void OnEditComplete(int fieldId)
    {
        // Re-validates only the field just edited, to update its error message; an unknown field
        // id does nothing.
        switch(fieldId)
        {
            case PROVIDER_FIRST_NAME:
                String firstName = view.GetFirstName();
                validateFirstName(firstName);
                break;

            case PROVIDER_LAST_NAME:
                String lastName = view.GetLastName();
                validateLastName(lastName);
                break;

            case PROVIDER_FAX_NO:
                String faxNo = view.GetFaxNumber();
                validateFaxNumber(faxNo);
                break;
        }
    }

    private boolean validateFirstName(String firstName)
    {
        if(stringService.IsNullOrEmpty(firstName))
        {
            view.ShowFirstNameErrorMessage(GetString("smartVisitReportAddRecipientView_FIRST_NAME_ERROR_MSG"));
            return false;
        }
        else
        {
            view.HideFirstNameErrorMessage();
        }
        return true;
    }

    private boolean validateLastName(String lastName)
    {
        if(stringService.IsNullOrEmpty(lastName))
        {
            view.ShowLastNameErrorMessage(GetString("smartVisitReportAddRecipientView_LAST_NAME_ERROR_MSG"));
            return false;
        }
        else
        {
            view.HideLastNameErrorMessage();
        }
        return true;
    }

    private boolean validateContactNumber(String contactNo)
    {
        boolean isValid = validator.ValidateContactNumber(contactNo);
        if(!isValid)
        {
            view.ShowFaxNoErrorMessage(GetString("smartVisitReportAddRecipientView_FAX_NO_INVALID_MSG"));
        }
        else
        {
            view.HideFaxNoErrorMessage();
        }
        return isValid;
    }

    private boolean isTenDigitNumber(String contactNo)
    {
        // Only the length is checked here; any 10-character value passes this step.
        boolean isValid = (stringService.GetStringLength(contactNo) == 10) ? true : false;
        if(!isValid)
        {
            view.ShowFaxNoErrorMessage(GetString("smartVisitReportAddRecipientView_FAX_NO_INVALID_MSG"));
        }
        else
        {
            view.HideFaxNoErrorMessage();
        }
        return isValid;
    }

    private boolean validateFaxNumber(String faxNo)
    {
        // Three stages that stop at the first failure: empty input gets the missing-fax message;
        // otherwise the length must be exactly 10, and only then is RegistrationValidator
        // consulted, both later stages sharing the invalid-fax message. For example, a 9-character
        // value fails the length check and the validator is never called.
        if(stringService.IsNullOrEmpty(faxNo))
        {
            view.ShowFaxNoErrorMessage(GetString("smartVisitReportAddRecipientView_FAX_NO_ERROR_MSG"));
            return false;
        }
        else
        {
            boolean validFaxNo = isTenDigitNumber(faxNo);
            if(validFaxNo)
            {
                return validateContactNumber(faxNo);
            }
            return validFaxNo;
        }
    }

    public void SetDisplayValues()
    {
        //format the date required for UI
        int reqCount = requestDetails.Count();
        for(int index=0; index < reqCount; index++)
        {
            OTCToRxProviderRequestDetailDTO otcToRxProviderRequestDetailDTO = (OTCToRxProviderRequestDetailDTO)requestDetails.GetItem(index);
            long fsUnixTimStmpInMls = otcToRxProviderRequestDetailDTO.FaxSentUnixTimestampInMillis;
            // A timestamp of -1 shows "--"; any other value is formatted as abbreviated month, day
            // and four-digit year.
            if(fsUnixTimStmpInMls == -1)
            {
                otcToRxProviderRequestDetailDTO.DisplaySentDate = "--";
            }
            else
            {
                IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(fsUnixTimStmpInMls);
                otcToRxProviderRequestDetailDTO.DisplaySentDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MMM d, yyyy",null,0);
            }

            IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
            // The display name is the first and last name joined by one space.
            mutableString.AppendString(otcToRxProviderRequestDetailDTO.ProviderFirstName + " " + otcToRxProviderRequestDetailDTO.ProviderLastName);
            otcToRxProviderRequestDetailDTO.DisplayName = mutableString.ReturnString();

            otcToRxProviderRequestDetailDTO.DisplayStatus = getStatus(otcToRxProviderRequestDetailDTO);

            // Writes the same object back at its own index.
            requestDetails.ReplaceItemAtIndex(otcToRxProviderRequestDetailDTO, index);
        }
    }

    public String getStatus(OTCToRxProviderRequestDetailDTO otcToRxProviderRequestDetailDTO)
    {
        // Codes 2 to 5 map to their status strings; any other code shows as pending.
        String status = REQUEST_STATUS_PENDING;
        switch (otcToRxProviderRequestDetailDTO.Status)
        {
            case 2:
                status = REQUEST_STATUS_FAILED;
                break;

            case 3:
                status = REQUEST_STATUS_SENT;
                break;

            case 4:
                status = REQUEST_STATUS_CANCELLED;
                break;

            case 5:
                status = REQUEST_STATUS_STATUS_DELETED;
                break;

            default:
                break;
        }

        return status;
    }
}
