package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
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
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.LegalContentLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.views.IHybridView;
import com.selritra.mobile.diabetes.views.IPrivacyPolicyView;

/**
 * Serves two kinds of view. viewType records which constructor ran, and only the matching view
 * field (privacyPolicyView or hybridView) is non-null.
 */
public class PrivacyPolicyController
        extends Presenter
        implements INotificationListener
{
    public static final String TAG = "PrivacyPolicyController";
    /** The privacy policy view. */
    private IPrivacyPolicyView privacyPolicyView;

    /** The hybrid view. */
    private IHybridView hybridView;

    /** String Service */
    private IStringService stringService;

    private RegistrationModel registrationModel;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private IWDObjectList legalContentList;

    /** Terms and condition content */
    private LegalContentLookUpDTO termsContent;
    /** Privacy policy conent */
    private LegalContentLookUpDTO privacyPolicyContent;

    /** Notice of Provacy Practices Conent */
    private LegalContentLookUpDTO noticesContent;

    /** view launch type **/
    private int viewType;
    public static final int LAUNCH_PRIVACY_VIEW = 0;
    public static final int LAUNCH_HYBRID_VIEW = 1;

    public static final int LAUNCH_USER_COMMUNICATION = 2;
    /**
     * Instantiates a new privacy policy controller.
     *
     * @param view The view
     */
    public PrivacyPolicyController(IPrivacyPolicyView view) {
        super(view);

        privacyPolicyView = view;
        viewType = LAUNCH_PRIVACY_VIEW;
        OnCreate();
    }

    /**
     * Instantiates a new privacy policy controller.
     *
     * @param hybridView The view
     */
    public PrivacyPolicyController(IHybridView hybridView) {
        super(hybridView);

        this.hybridView = hybridView;
        viewType = LAUNCH_HYBRID_VIEW;
        OnCreate();
    }

    /** (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
     */
    public String GetClassName()
    {
        return TAG;
    }

    /** (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
     */
    public void OnCreate()
    {
        super.OnCreate();
        termsContent = null;
        privacyPolicyContent = null;
        noticesContent = null;
        stringService = mMobilePlatformFactory.CreateStringService();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        registrationModel = RegistrationModelLocator.getRegistrationModel();

        // The legal content list is read once per controller. Content stored after creation is not
        // seen here.
        legalContentList = dataAccessObjectFactory.getLegalContentListLookUpDAO().Read(null, false);

        // Register for the notifications
        RegisterForNotifications();
         /*
         * In case User is using English language then
         * pre caching the legal content.
         */
        if(isEnglishLanguage())
            cacheLegalContent();
    }

    private void cacheLegalContent()
    {
        // A null list leaves all three content fields null.
        if(legalContentList != null)
        {
            for(int index=0; index < legalContentList.Count(); index++)
            {
                LegalContentLookUpDTO lookUpDTO = (LegalContentLookUpDTO) legalContentList.GetItem(index);
                // Content types are 3 for terms, 2 for privacy policy and 1 for notices. If a type
                // appears more than once, the last one in the list wins.
                if(lookUpDTO.ContentType == 3)
                {
                    // Replace newline characters by the HTML tag <br>.
                    termsContent = lookUpDTO;
                    // The DTO's text is rewritten in place, e.g. "A\nB" becomes "A<br>B". A second
                    // pass changes nothing because no newline remains.
                    termsContent.LegalContent = stringService.ReplaceAll(termsContent.LegalContent, "\n", "<br>");
                }
                if(lookUpDTO.ContentType == 2)
                {
                    // Replace newline characters by the HTML tag <br>.
                    privacyPolicyContent = lookUpDTO;
                    privacyPolicyContent.LegalContent = stringService.ReplaceAll(privacyPolicyContent.LegalContent, "\n", "<br>");
                }

                if(lookUpDTO.ContentType == 1)
                {
                    noticesContent = lookUpDTO;
                    noticesContent.LegalContent = stringService.ReplaceAll(noticesContent.LegalContent, "\n", "<br>");
                }
            }
        }
    }

    /** (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
     */
    public void OnDestroy()
    {
        // Unsubscribes before base teardown so no notification reaches the view fields after they
        // are nulled.
        UnRegisterForNotifications();
        registrationModel = null;
        privacyPolicyView = null;
        hybridView = null;
        super.OnDestroy();
    }

    /** (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
     */
    public void OnViewLoaded()
    {
        super.OnViewLoaded();

        // Disable Next button by default
        privacyPolicyView.DisableNextButton();

        /*
         * In case user is in DIP or Pregnent group then change UI for check box content.
         */

        placeholder();
        // Pregnant, pump and gestational users all get the alternative consent text.
        if(registrationModel.IsUserPregnent() || registrationModel.IsUserUsingPump() || registrationModel.IsUserGestational())
        {
            privacyPolicyView.UpdatePrivacyPolicyContentTermsAndCondition(GetString("privacy_policy_consent_terms_and_condition_text_dipip"));
        }

        /*
         * In case Check box state is set to be checked, then enable Next button.
         */
        if (registrationModel.IsPrivacyPolicyEnabled())
        {
            privacyPolicyView.SetCheckBoxState(true);
            privacyPolicyView.EnableNextButton();
        }
    }

    /**
     * Handles the checkbox click event.
     *
     * @param state the state of the checkbox
     */
    public void OnCheckBoxClick(boolean state)
    {
        // Set privacy policy field in the registration model
        registrationModel.SetPrivacyPolicy(state);

        // Enable/disable the Next button based on the checkbox state
        if (registrationModel.IsPrivacyPolicyEnabled() == true)
        {
            privacyPolicyView.EnableNextButton();
        }
        else
        {
            privacyPolicyView.DisableNextButton();
        }
    }

    /**
     * Handles Next button click.
     */
    public void OnNextButtonClick() {

        /** Log event for Privacy Policy Next button */
        AnalyticsUtil.logRegistrationPrivacyPolicyNextClick();

        privacyPolicyView.OnNextButtonClick();
    }

    public void OnBackButtonClick()
    {
        /** Log event for Privacy Policy back button */
        AnalyticsUtil.logRegistrationPrivacyPolicybackClick();
        // Unregister for the notifications
        UnRegisterForNotifications();

        privacyPolicyView.OnBackButtonClick();
    }

    /*
     * This method is called on web view close button click.
     */
    public void OnPopUpCloseButtonClick(int contentType)
    {
        // SetDescription tags terms and notices as 1 and privacy policy as 2. Any value other than
        // 1 is logged as a privacy policy close.
        if(contentType == 1)
            AnalyticsUtil.logRegistrationPrivacyPolicyTouBackClick();
        else
            AnalyticsUtil.logRegistrationPrivacyPolicyPpBackClick();
    }

    /**
     * Every registered event hides the overlay first. This includes 516, which then has no further
     * handling.
     */
    public void OnNotificationEvent(int eventId, IWDObject object)
    {
        //Hiding progress screen
        if(viewType == LAUNCH_PRIVACY_VIEW)
            privacyPolicyView.HideLoadingOverlay();
        else
            hybridView.HideLoadingOverlay();

        switch(eventId)
        {
            case 518:
                ShowFailureDialog();
                break;
            case 517:
                ShowNoNetworkDialog();
                break;
            default:
                break;
        }
    }

    /**
     * This method is used to navigate to terms and condition screen.
     */
    public void OnTermsAndUseClick()
    {
        // Shows local content when already cached. Otherwise it only shows a waiting
        // overlay, which stays until a registered notification arrives. Both branches need a
        // network connection.
        if(termsContent != null)
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }

            // Do not send link view event in case of offline.
            if(viewType == LAUNCH_HYBRID_VIEW)
            {
                AnalyticsUtil.logMoreAboutTermsOfUseClick();
            }
            else
            {
                AnalyticsUtil.logRegistrationPrivacyPolicyTouClick();
            }

            if(viewType == LAUNCH_PRIVACY_VIEW)
            {
                privacyPolicyView.SetTitle(termsContent.Title);
                // Terms are shown with description type 1.
                privacyPolicyView.SetDescription(termsContent.LegalContent, 1);

            }
            else
            {
                hybridView.LoadLegalContent(termsContent);
            }
        }
        else
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }

            if(viewType == LAUNCH_PRIVACY_VIEW)
            {
                privacyPolicyView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
            else
            {
                hybridView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
        }
    }

    public void OnViewLoadedForNoticesOfPrivacyPractices()
    {
        // Same pattern as terms. The privacy view branch logs no analytics here, and
        // LAUNCH_USER_COMMUNICATION updates no view.
        if(noticesContent != null)
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }
            if(viewType == LAUNCH_HYBRID_VIEW)
            {
                AnalyticsUtil.logMoreAboutCPNClick();
            }
            if(viewType == LAUNCH_PRIVACY_VIEW)
                {
                privacyPolicyView.SetTitle(noticesContent.Title);
                privacyPolicyView.SetDescription(noticesContent.LegalContent, 1);
            }
            else if(viewType != LAUNCH_USER_COMMUNICATION)
            {
                hybridView.LoadLegalContent(noticesContent);
            }


        }
        else
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }
            if(viewType == LAUNCH_PRIVACY_VIEW)
            {
                privacyPolicyView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
            else if(viewType != LAUNCH_USER_COMMUNICATION)
            {
                hybridView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
        }
    }

    /*
     * This method is used to navigate to privacy policy screen.
     */
    public void OnPrivacyPolicyClick()
    {
        // Unlike terms and notices, this logs the click before the network check, so offline taps
        // are counted too.
        if(viewType == LAUNCH_HYBRID_VIEW)
        {
            AnalyticsUtil.logMoreAboutPrivacyPolicyClick();
        }
        else
        {
            AnalyticsUtil.logRegistrationPrivacyPolicyPpClick();
        }

        if(privacyPolicyContent != null)
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }
            if(viewType == LAUNCH_PRIVACY_VIEW)
            {
                privacyPolicyView.SetTitle(privacyPolicyContent.Title);
                // The privacy policy is shown with description type 2.
                privacyPolicyView.SetDescription(privacyPolicyContent.LegalContent, 2);

            }
            else if(viewType != LAUNCH_USER_COMMUNICATION)
            {
                hybridView.LoadLegalContent(privacyPolicyContent);
            }
        }
        else
        {
            if(!mMobilePlatformFactory.isNetworkConnected())
            {
                ShowNoNetworkDialog();
                return;
            }
            if(viewType == LAUNCH_PRIVACY_VIEW)
            {
                privacyPolicyView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
            else if(viewType != LAUNCH_USER_COMMUNICATION)
            {
                hybridView.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
            }
        }
    }

    private void placeholder() {

    }

    public void RegisterForNotifications()
    {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

        // Register for retrieving legal content list
        notificationCenter.RegisterNotificationListener(516, this);
        // 516 is registered alongside the dialog events but has no case of its own in
        // OnNotificationEvent.
        notificationCenter.RegisterNotificationListener(517, this);
        notificationCenter.RegisterNotificationListener(518, this);
    }

    /**
     * Unregisters for the notifications from the notification center
     */
    public void UnRegisterForNotifications()
    {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

        // UnRegister for the legal content list notifications
        notificationCenter.UnRegisterNotificationListener(516, this);
        notificationCenter.UnRegisterNotificationListener(517, this);
        notificationCenter.UnRegisterNotificationListener(518, this);
    }

    public void ShowNoNetworkDialog()
    {
        String noNetwork = GetString("global_message_NO_NETWORK");

        IStringList optList = mMobilePlatformFactory.CreateStringList();
        optList.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", noNetwork, optList);
        // Both error dialogs use type 2 with an empty title and a single OK option.
        dialogAttributes.SetDialogType(2);
        if(viewType == LAUNCH_HYBRID_VIEW)
            hybridView.ShowNetworkErrorDialog(dialogAttributes);
        else
            privacyPolicyView.ShowNetworkErrorDialog(dialogAttributes);
    }

    public void ShowFailureDialog()
    {
        // Set dialog content text
        String messageText = GetString(StringResource.MSG_SERVER_ERROR);

        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", messageText, stringList);
        dialogAttributes.SetDialogType(2);
        // The dialog goes to whichever view matches viewType.
        if(viewType == LAUNCH_HYBRID_VIEW)
            hybridView.ShowNetworkErrorDialog(dialogAttributes);
        else
            privacyPolicyView.ShowNetworkErrorDialog(dialogAttributes);
    }

    /*
     * This method is used to log external link click event.
     * @param pointTo: Url of the external link.
     * @return void.
     */
    private void logExternalLinkView(String pointTo)
    {
        // The match is exact string equality through the string service. URLs not listed here log
        // nothing.
        String ADOBE_ABOUT_CONTEXT = "About_View";
        String ADOBE_MORE_TAB = "More_";

        if(stringService.IsEqual(pointTo, "https://info.example/rx/first"))
        {
            AnalyticsUtil.logAboutEvent(ADOBE_MORE_TAB + "RxInfo_ZEP",ADOBE_ABOUT_CONTEXT);
        }
        else if(stringService.IsEqual(pointTo, "https://info.example/rx/second"))
        {
            AnalyticsUtil.logAboutEvent(ADOBE_MORE_TAB + "RxInfo_MJO",ADOBE_ABOUT_CONTEXT);
        }
        else if(stringService.IsEqual(pointTo, "https://legal.example/one"))
        {
            AnalyticsUtil.logAboutEvent("More_PrivacyPolicy_View",ADOBE_ABOUT_CONTEXT);
        }
        else if(stringService.IsEqual(pointTo, "https://legal.example/two"))
        {
            AnalyticsUtil.logAboutEvent("More_TOU_View",ADOBE_ABOUT_CONTEXT);
        }
        else if(stringService.IsEqual(pointTo, "https://legal.example/three"))
        {
            AnalyticsUtil.logAboutEvent("More_CPN_View",ADOBE_ABOUT_CONTEXT);
        }
    }

    /*
     * This method will be called from Hybrid view, when we need to navigate to specific url.
     * @param pointTo: Url to be navigated
     * @return void.
     */
    public void OnAboutScreenExternalLinkClick(String pointTo)
    {
        // Log external link view event.
        logExternalLinkView(pointTo);
        // The click is logged before navigation, whether or not the URL matched a known link.
        hybridView.NavigateToURL(pointTo);
    }

    /*
     * This method returns whether the application language is English.
     */
    private boolean isEnglishLanguage()
    {
        // The flag is read from storage on every call. A missing flag defaults to "en", so the app
        // counts as English when unset.
        String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        return stringService.IsEqual(languageCode, "en");
    }
}
