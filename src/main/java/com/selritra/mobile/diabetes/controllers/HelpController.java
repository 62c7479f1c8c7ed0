/*
 * Presenter that builds the help menu as a list of sections, each an inner list of MenuListModel
 * rows, and routes taps on those rows to view screens. Which rows appear depends on feature flags,
 * the platform's application type and whether the disease type is mental well-being. OnCreate runs
 * from the constructor and sets queryEnricher and stringService, which every later method relies
 * on. OnViewLoaded must build menuSections before OnHelpItemClick or OnBackButtonClick use it. The
 * showingVideos flag switches clicks and the back button between the menu and the help-video list.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.FileResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.mobile.diabetes.views.IHelpView;

/**
 * Controller for Help related tasks.
 */
public class HelpController extends Presenter {
	
    /**
     * Returned by GetClassName and used as the tag for every RemoteLogger call in this class.
     */
    public static final String TAG = "HelpController";

    public static final String HELP_VIDEO_G_SETUP_MED_SCHEDULE = "HELP_VIDEO_G_SETUP_MED_SCHEDULE";

    /**
     * Typed copy of the presenter's view, kept in step with the base class by SetView and set to
     * null in OnDestroy.
     */
    private IHelpView view;

    /**
     * Outer list of sections for the view. OnHelpItemClick indexes it first by sectionPosition,
     * then by itemPosition into the inner list of MenuListModel rows.
     */
    private IWDObjectList menuSections;

    /**
     * Rebuilt by every loadHelpVideos call. While showingVideos is true, itemPosition from a click
     * indexes this list directly.
     */
    private IWDObjectList helpVideos;
    

    /**
     * Set true when the Videos row is tapped and cleared by the back button. While it is true,
     * clicks play videos and the section index is ignored.
     */
    private boolean showingVideos;
    
    private DiabetesQueryEnricher queryEnricher;
    
    private IStringService stringService;

    public HelpController(IHelpView view) {
		super(view);
        this.view = view;
		// Called here, so queryEnricher and stringService exist before any view callback arrives.
		OnCreate();
    }


	@Override
	public void SetView(IView view) {
		super.SetView(view);
		// The incoming view must implement IHelpView, or this cast throws ClassCastException.
		this.view = (IHelpView) view;
	}

    @Override
    public String GetClassName() {
        return TAG;
    }


    @Override
    public void OnViewLoaded() {
        view.SetTitle(GetString("global_label_HELP"));

        // A fresh list is created on each load, so reloading replaces the earlier sections rather
        // than appending to them.
        menuSections = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList section = null;
        section = mMobilePlatformFactory.CreateWDObjectList();
        loadHelpVideos(); //make sure helpVideos have contents before adding to MenuSection
        // The Videos row needs feature 1017, at least one loaded video, and an application type
        // other than 1 or 7. Otherwise the first section stays empty.
        if(AppSupportResource.isFeatureEnabled(1017) && helpVideos.Count()>0){
	        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1 && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7) {
		        section.AddItem(new MenuListModel("video_tutorials_list_icon", GetString("help_label_VIDEOS"), GetString("help_label_VIDEOS_SUBTITLE")));
	        }
        }

        // Empty sections are skipped, so the view never receives a section with no rows.
        if (section.Count() > 0) {
            menuSections.AddItem(section);
        }

        section = mMobilePlatformFactory.CreateWDObjectList();
         // For application types other than 2, 4 and 5, FAQ sits in this second section. For those
         // three types it goes into the third section instead. Outside mental well-being, FAQ is
         // hidden here when the patient's IsUnlockFeatures equals 1.
         if ((AppSupportResource.isFeatureEnabled(59)) &&
             (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 2 &&
             MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 5 &&
                 MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 4)) {
             if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                section.AddItem(new MenuListModel("bh_faq_list_icon", GetString("help_label_FAQ")));
            }
            else if (AppSupportResource.GetPatient().IsUnlockFeatures != 1) {
                section.AddItem(new MenuListModel("faq_list_icon", GetString("help_label_FAQ")));
             }
         }

        // Contact Us shows when feature 1020 is on, or always for application type 7.
        if (AppSupportResource.isFeatureEnabled(1020) || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
        	section.AddItem(new MenuListModel("contact_us_list_icon", GetString("help_label_CONTACT_US")));
        }

        if (section.Count() > 0) {
            menuSections.AddItem(section);
        }

        // The third section is built only for application types other than 1 and 7. It always gets
        // About, Privacy Policy and Terms of Use, so it is added without a count check.
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1)&&(MobilePlatformFactoryLocator
            .GetMobilePlatformFactory().GetApplicationType() != 7)) {
            section = mMobilePlatformFactory.CreateWDObjectList();
            // For these application types the FAQ is listed in this section
            if (AppSupportResource.isFeatureEnabled(59)
                    && (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2 ||
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5 ||
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4)) {
                if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    section.AddItem(new MenuListModel("bh_faq_list_icon", GetString("help_label_FAQ")));
                }
                else {
                    section.AddItem(new MenuListModel("faq_list_icon", GetString("help_label_FAQ")));
                }
            }

            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                section.AddItem(new MenuListModel("bh_about_us_list_icon", GetString("help_label_ABOUT")));
            }
            else {
                section.AddItem(new MenuListModel("about_us_list_icon", GetString("help_label_ABOUT")));
            }

            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                section.AddItem(new MenuListModel("bh_privacy_policy_list_icon", GetString("help_label_PRIVACY_POLICY")));
            }
            else {
                section.AddItem(new MenuListModel("privacy_policy_list_icon", GetString("help_label_PRIVACY_POLICY")));
            }

            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                section.AddItem(new MenuListModel("bh_terms_of_use_list_icon", GetString("help_label_TERMS_OF_USE")));
            }
            else {
                section.AddItem(new MenuListModel("terms_of_use_list_icon", GetString("help_label_TERMS_OF_USE")));
            }

            if (AppSupportResource.isFeatureEnabled(1097)) {
                if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    section.AddItem(new MenuListModel("bh_feedback_list_icon", GetString("help_label_FEEDBACK")));
                }
                else {
                    section.AddItem(new MenuListModel("feedback_list_icon", GetString("help_label_FEEDBACK")));
                }
            }

            if (AppSupportResource.isFeatureEnabled(1018)) {
                section.AddItem(new MenuListModel("share_list_icon", GetString("help_label_SHARE")));
            }

            if (AppSupportResource.isFeatureEnabled(1089)) {
                // The Notice of Privacy Practices row reuses the privacy-policy icon but has its
                // own title, which is how OnHelpItemClick tells the two apart.
                section.AddItem(new MenuListModel("privacy_policy_list_icon",
                    GetString("help_label_NOTICE_OF_PRIVACY_PRACTICES")));
            }

            menuSections.AddItem(section);
        }

        // The cached menuSections list is reused by OnBackButtonClick when it leaves the video
        // list.
        view.ShowHelpListView(menuSections);
    }

    public void OnHelpItemClick(int sectionPosition, int itemPosition) {
    	// In video mode, sectionPosition is ignored and itemPosition must be a valid index into
    	// helpVideos.
    	if(showingVideos) {
    		IIntList rulesList= mMobilePlatformFactory.CreateIntList();
    		rulesList.AddItem(6);
    		IStringWDObjectDictionary notificationDictionary = mMobilePlatformFactory.CreateStringWDObjectDictionary();
    		notificationDictionary.AddItem("Rules_List",rulesList);
    		// Posts notification 334 with a "Rules_List" entry holding the single rule 6, before
    		// the video is marked and shown.
    		mMobilePlatformFactory.GetNotificationCenter().PostNotification(334,notificationDictionary);
    		
    		VideoDTO videoDTO = (VideoDTO) helpVideos.GetItem(itemPosition);
    		//Mark the video as viewed
    		markVideoRead(videoDTO);
    		// Uses the field stringService from OnCreate. The video key is the last path segment
    		// cut at the dot. For example, a Url ending in "/clip.mp4" gives "clip.mp4", then
    		// "clip", which goes to ShowVideo.
    		IStringList tempList = stringService.SplitString(videoDTO.Url, "/");  // Last segment of the Url
            String videoId = tempList.GetItem(tempList.Count() -1);
            IStringList qrTempList = stringService.SplitString(videoId, "\\.");
    		view.ShowVideo(qrTempList.GetItem(0),0);

    		// This local service shadows the field. VideoId is compared as text, and only ids 62,
    		// 77, 79, 80 and 81 log a video-specific analytics event.
    		IStringService stringService = mMobilePlatformFactory.CreateStringService();
			if(stringService.IsEqual(videoDTO.VideoId, "62")){
				AnalyticsUtil.logVideoSVRView();
			}
			else if(stringService.IsEqual(videoDTO.VideoId, "77")){
				AnalyticsUtil.logVideoAddMedView();
			}
			else if(stringService.IsEqual(videoDTO.VideoId, "79")){
				AnalyticsUtil.logVideoSetInsulinView();
			}
			else if(stringService.IsEqual(videoDTO.VideoId, "80")){
				AnalyticsUtil.logVideoSSInsulinView();
			}
			else if(stringService.IsEqual(videoDTO.VideoId, "81")){
				AnalyticsUtil.logVideoICRView();
			}
    		// Returning here keeps a video click from falling through to the menu dispatch below.
    		return;
    	}
        // Menu rows are identified by comparing their title with localized labels. Titles set in
        // OnViewLoaded and the labels here must match exactly. A title that matches no branch does
        // nothing.
        IWDObjectList menuList = (IWDObjectList) menuSections.GetItem(sectionPosition);
        MenuListModel menuItem = (MenuListModel) menuList.GetItem(itemPosition);
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        
        // The patient is fetched on every menu click, though only the User Guide branch reads it.
        PatientLookUpDTO patientDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

        if (stringService.IsEqual(menuItem.title, GetString("help_label_VIDEOS"))) {
        	// Videos are reloaded so that read statuses marked since the menu was built show in
        	// the list. Then video mode is switched on.
        	loadHelpVideos();
        	showingVideos = true;
        	view.SetHelpVideoList(helpVideos);
        	AnalyticsUtil.logMoreHelpVideosAccess();
	        RemoteLogger.i(TAG, "User has clicked help training videos");
        	return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_FAQ"))) {
        	view.ShowHelpFaqView(GetString("login_label_FAQ"));
        	AnalyticsUtil.logMoreHelpFAQsAccess();
	        RemoteLogger.i(TAG, "User has clicked help FAQ");
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_USER_GUIDE"))) {
            // Show User Guide View
            String helpUserGuideUrl;
            // User guide choice: PatientType 1 gets file 20. Any other patient with pregnancy
            // details or an enabled insulin pump (flag 1) gets file 62. Everyone else gets file
            // 19.
            if (patientDTO.PatientType == 1) { 
            	helpUserGuideUrl = FileResource.getUrl(20);
            }
            else if (patientDTO.PregnancyDetails != null || patientDTO.IsInsulinPumpEnabled == 1) {
                helpUserGuideUrl = FileResource.getUrl(62);
            }
            else {
                helpUserGuideUrl = FileResource.getUrl(19);
            }

	        
	        //here nativeAction is from the  HELP menu  option.
            view.ShowUserGuideView(helpUserGuideUrl, menuItem.title, 18);
            AnalyticsUtil.logMoreHelpUserGuideAccess();
	        RemoteLogger.i(TAG, "User has clicked user guide");
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_CONTACT_US"))) {
        	view.ShowContactUsView();
        	AnalyticsUtil.logMoreHelpContactUsView();
	        RemoteLogger.i(TAG, "User has clicked contact us");
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_ABOUT"))) {
        	// Usage is tracked as (19, 1) before the About page is shown. The page text is built
        	// fresh on each tap.
        	UsageTracker.TrackUsageFor(19, 1);
        	view.ShowHybridView(buildAboutText(), menuItem.title, 9);
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_PRIVACY_POLICY"))) {
            String urlString = FileResource.getUrl(34);

            view.ShowTermsOfUseView(urlString, menuItem.title,
                    21);
            return;
        } else if (stringService.IsEqual(menuItem.title,
                GetString("help_label_NOTICE_OF_PRIVACY_PRACTICES"))) {
            String urlString = FileResource.getUrl(49);
            view.ShowTermsOfUseView(urlString, menuItem.title,
                25);
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_TERMS_OF_USE"))) {
            String urlString = FileResource.getUrl(35);
            view.ShowTermsOfUseView(urlString, menuItem.title,
                    20);
            return;
        } else if (stringService.IsEqual(menuItem.title, GetString("help_label_FEEDBACK"))) {
            view.ShowUserFeedbackView();
            return;
        }else if (stringService.IsEqual(menuItem.title, GetString("help_label_SHARE"))) {
            view.ShowShareWithFriend("");
            return;
        } else if (stringService.IsEqual(menuItem.title,
                GetString("LBL_FIND_A_DIABETES_EDUCATOR"))) {
            view.ShowDiabetesEducatorView();
            AnalyticsUtil.logHelpDiabetesEducatorView("More_Help_DES_Access", "Help");
            return;
        }
    }

    /**
     * Returns false when the back press only closed the video list and the menu was shown again.
     * Returns true after asking the view to show the home screen.
     */
    public boolean OnBackButtonClick() {
        if (showingVideos) {
            showingVideos = false;
            view.ShowHelpListView(menuSections);
	        RemoteLogger.i(TAG, "User has clicked Help Videos Back Button");
			AnalyticsUtil.logMoreHelpVideosBack();
			return false;
        }
        view.showHomeScreen();
        return true;
    }

    /**
     * Builds the About text by filling the placeholders of the about message.
     */
    private String buildAboutText() {
        // A local string service is used for placeholder work, while the country and language
        // checks below use the field.
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
		String text = GetString("help_ABOUT_US_MSG");
		PatientLookUpDTO profile = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        String copyright   = "",patentCopyRights=""; 
        //get country and language from FlagManger
		FlagManagerLookUpDTO flagMgrDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		String country       = flagMgrDto.GetString("Flag_SELECTED_COUNTRY_CODE", null);
		String language      =  flagMgrDto.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
		// Patent line: application type 3 gets the cyan label, types 2, 4, 5 and 6 get an empty
		// string, and every other type gets the default label.
		if(mMobilePlatformFactory.GetApplicationType() == 3)
         patentCopyRights = GetString("global_patent_label_cyan");
		else if(mMobilePlatformFactory.GetApplicationType() == 5 ||
				mMobilePlatformFactory.GetApplicationType() == 4 ||
				mMobilePlatformFactory.GetApplicationType() == 2 ||
				mMobilePlatformFactory.GetApplicationType() == 6)
			patentCopyRights = "";
         
		else
			patentCopyRights = GetString("global_patent_label");
		
if(this.stringService.CompareToIgnoreCase(country, "US") == 0){
	
	if(this.stringService.IsEqual(language, "en"))
	copyright =queryEnricher.GetCopyRightText(GetString("global_copy_right_label_US_EN"));
	else
	copyright =queryEnricher.GetCopyRightText(GetString("global_copy_right_label_US_ES"));	
}

else
	copyright =queryEnricher.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_CA"));

String APPLICATION_NAME_REGISTERED_MARK = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");

		
		// The build text is the app build id, a dot, then the revision number. For example, build
		// "1234" and revision 567 give "1234.567".
		String SVN_VERSION = mMobilePlatformFactory.GetCurrentAppBuildId() + "." +  stringService.GetStringValueOfLong(mMobilePlatformFactory.GetSvnRevisionNumber());
		
        // This first pass inserts label texts for $IMG_TAG, $REF_IMG and $MANUFACTURE_LBL. Any
        // $REF_IMG or $MANUFACTURE_LBL that those labels bring in is filled with a URL by the
        // final pass, so this pass must run first.
        text = stringService.ReplaceAll(stringService.ReplaceAll(stringService.ReplaceAll(text, "$IMG_TAG", GetString("help_IMG_TAG_LBL")),
                "$REF_IMG",GetString("help_IMG_REF_LBL")), "$MANUFACTURE_LBL", GetString("help_IMG_MANUFACTURE_LBL"));
        
		String QR_URL = "";
		// The QR link depends only on PatientType: 1 gets file 22, and anything else gets file 21.
		if(profile.PatientType == 1){
			QR_URL = FileResource.getUrl(22);			
		}
		else {
			QR_URL = FileResource.getUrl(21);
		}
		
		String Caution = "";
		String RX_Only = "";
		
		// Only PatientType 1 shows the caution text and the Rx-only suffix. For example, a label
		// "Rx only" becomes " (Rx only)". Other patients get empty strings, so both placeholders
		// disappear.
		if(profile.PatientType == 1){
			Caution = GetString(StringResource.help_CAUTION);
			RX_Only = " (" +GetString(StringResource.GLOBAL_RX_ONLY)+ ")";
		
		}
		else{
			Caution = "";
			RX_Only = "";
		
		}

		String REG_IMG_URL = FileResource.getUrl(41);
		String MANUFACTURE_DETAILS_URL = FileResource.getUrl(42);
		String QR_URL_CATALOG ="";
		
		// Application id 2 uses catalog file 45 and id 1 uses file 44. Any other id leaves
		// $CATALOG replaced by an empty string.
		if(mMobilePlatformFactory.GetApplicationId() == 2)
     QR_URL_CATALOG = FileResource.getUrl(45);
		else if(mMobilePlatformFactory.GetApplicationId() == 1)
     QR_URL_CATALOG = FileResource.getUrl(44);
		String MANUFACTURE_LABEL_URL = FileResource.getUrl(43);

		String APPLICATION_MASTER_VERSION = mMobilePlatformFactory.GetAppVersion();

        // Replacements run from the innermost call outward: $CATALOG first and $BUILD last. A
        // value inserted early can therefore still contain a placeholder that a later pass fills.
        return stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(
                stringService.ReplaceAll(text,
                          							"$CATALOG",QR_URL_CATALOG),
                          							"$MANUFACTURE_DET",MANUFACTURE_DETAILS_URL),
                          							"$REF_IMG",REG_IMG_URL),
                          							"$MANUFACTURE_LBL", MANUFACTURE_LABEL_URL),
                          							"$COPYRIGHT",copyright),
                                           "$QR_URL", QR_URL),
                                           "$CAUTION", Caution),
                                           "$PATENT",patentCopyRights),
                                           "$PROD_NAME",APPLICATION_NAME_REGISTERED_MARK),
                                           "$RXONLY",RX_Only),
                                           "$VERSION", APPLICATION_MASTER_VERSION),
                                           "$BUILD", SVN_VERSION);
    }

	
	@Override
	public void OnCreate() {
		super.OnCreate();
		// Resolved once here and kept in fields, because loadHelpVideos, markVideoRead and
		// buildAboutText need them throughout the controller's life.
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		stringService = mMobilePlatformFactory.CreateStringService();
        // Each controller creation records usage (18, 1), because the constructor always calls
        // OnCreate.
        UsageTracker.TrackUsageFor(18, 1);
	}
	
	@Override
	public void OnDestroy() {
		// References are dropped before the base teardown. Calling OnViewLoaded or OnHelpItemClick
		// after this would dereference null fields.
		view = null;
		menuSections = null;
		helpVideos = null;
		super.OnDestroy();
	}

	
	private void loadHelpVideos() {
		helpVideos = mMobilePlatformFactory.CreateWDObjectList();
		// Status rows for help-video category 1 supply the order and the read state. The video
		// details come from a separate lookup per id.
		IWDObjectList videoStatusDTOList = queryEnricher.GetHelpVideoListForCategoryId(1);
		for (int i = 0; i < videoStatusDTOList.Count(); i++) {
			HelpVideoLookUpDTO videoStatus = (HelpVideoLookUpDTO) videoStatusDTOList.GetItem(i);
			VideoDTO videoDTO = queryEnricher.getVideoDTOForId(videoStatus.VideoID);
			// Status rows whose video id has no video record are skipped, so helpVideos can be
			// shorter than the status list.
			if (videoDTO != null) {
				// A video whose own status is already 1 keeps it. Otherwise the status row's value
				// is copied in, so this merge never downgrades an already-read video.
				if(videoDTO.ReadUnreadStatus != 1)
					videoDTO.ReadUnreadStatus = videoStatus.ReadUnreadStatus;
				helpVideos.AddItem(videoDTO);
			}
		}
	}

	private void markVideoRead(VideoDTO videoDTO) {
		// Only the first viewing changes the status to 1 and sends the update to the server. Later
		// views send nothing.
		if (videoDTO.ReadUnreadStatus != 1) {
			videoDTO.ReadUnreadStatus = 1;
			queryEnricher.UpdateAndSendVideoStatusToServer(videoDTO);
		}
	}
}
