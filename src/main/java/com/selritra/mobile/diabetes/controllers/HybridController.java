/*
 * Presents web content inside a hybrid view in one of several launch modes, chosen by the int
 * passed to the constructor. The constructor stores the url, title, tracking id and background
 * colour and calls OnCreate, which gets the resource provider, security DAO and string service,
 * defaults the colour and reads the legal contents. OnViewLoaded then picks a loader for the mode;
 * the loaders differ in title, in whether the stored access token is sent, in the last flag given
 * to the view, and in url versus HTML content. The same mode later decides back navigation and how
 * links open. OnViewUpdate, which needs the bar stored by OnViewLoaded, fetches the navigation
 * controller that survey back and home clicks use.
 */
package com.selritra.mobile.diabetes.controllers;

import java.net.URI;
import java.net.URISyntaxException;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.LegalContentLookUpDTO;
import com.selritra.mobile.diabetes.views.IHybridView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.listeners.IHybridEventCallback;

public class HybridController extends Presenter implements IHybridEventCallback {
	public static final String TAG = "HybridController";
	/**
	 * Launch modes compared against launchMode throughout; more are declared further down, and a
	 * mode with no case in OnViewLoaded loads nothing there.
	 */
	public static final int LAUNCH_MODE_FROM_LOGBOOK = 14;
	public static final int LAUNCH_MODE_SURVEY = 15;
	public static final int LAUNCH_MODE_SMART_VISIT = 16;
	public static final int LAUNCH_MODE_LOGIN_FAQ = 17;
	public static final int LAUNCH_MODE_HELP_FAQ = 18;
	public static final int LAUNCH_MODE_HELP_DETAILS = 9;
	public static final int LAUNCH_MODE_DONT_HAVE_ACCESS_CODE = 22;
	public static final int LAUNCH_MODE_LEARNING_LIBRARY_ITEM_CONTENT = 8;
	public static final int LAUNCH_MODE_INTERVENTION_CONTENT = 7;
	private final int launchMode;
	private final int usageTrackerId;
	private IHybridView hybridView;
	private SecurityInformationLookUpDAO securityDAO;
	private final String title;
	private String url;
	private INavigationBar navigationBar;
	private NavigationBarController navigationController;
	public static final int LAUNCH_MODE_LEARNING_LIBRARY_SEARCH_ITEM_CONTENT = 19;
	/**
	 * Used only by the HTML modes; SetHtmlContent has to be called before OnViewLoaded, or those
	 * loaders pass null content to the view.
	 */
	private String htmlContent;
	/**
	 * A null colour from the caller is replaced by "#FFFFFF" in OnCreate, so every loader passes a
	 * colour.
	 */
	private String backgroundColor;
	public static final int LAUNCH_MODE_HELP_TERMS_OF_USE = 20;
	public static final int LAUNCH_MODE_HELP_PRIVACY_POLICY = 21;
	public static final int LAUNCH_MODE_HELP_NOTICE_OF_PRIVACY_PRACTICES = 25;
	public static final int LAUNCH_MODE_LANDMARK_STUDY_VIEW = 23;
	public static final int LAUNCH_MODE_ASK_AN_EXPERT = 24;

	IResourceProvider resourceProvider;

	private IStringService stringService;
	private IWDObjectList legalContents;
	private LegalContentLookUpDTO termsOfUseContent;
	private LegalContentLookUpDTO privacyPolicyContent;
	private LegalContentLookUpDTO privacyNoticeContent;

	private DiabetesElogEntry elogEntry;

	public HybridController(IHybridView view, int launchMode, String url,
			int usageTrackerId, String title, String backgroundColor) {
		super(view);
		hybridView = view;
		this.launchMode = launchMode;
		this.url = url;
		this.usageTrackerId = usageTrackerId;
		this.title = title;
		this.backgroundColor = backgroundColor;

		OnCreate();
	}

	/**
	 * Sorts the legal entries by ContentType: 3 goes to terms of use, 2 to privacy policy and 1 to
	 * privacy notice. When two entries share a type the later one wins, and other types are
	 * ignored.
	 */
	private void indexLegalContents() {
		if (legalContents != null) {
			for (int i = 0; i < legalContents.Count(); i++) {
				LegalContentLookUpDTO legalContentLookUpDTO = (LegalContentLookUpDTO) legalContents
						.GetItem(i);
				if (legalContentLookUpDTO.ContentType == 3) {
					termsOfUseContent = legalContentLookUpDTO;
				}
				if (legalContentLookUpDTO.ContentType == 2) {
					privacyPolicyContent = legalContentLookUpDTO;
				}
				if (legalContentLookUpDTO.ContentType == 1) {
					privacyNoticeContent = legalContentLookUpDTO;
				}
			}
		}
	}

	/**
	 * The loaders below differ only in title, token and the last argument of the view call. This
	 * one and loadUrlWithBlankTitle send the stored access token with false, the dialog variants
	 * pass true, and the no-token variants send an empty token.
	 */
	private void loadUrlWithTokenAndTitle() {
		hybridView.SetTitle(title);
		String accessToken = securityDAO.ReadAccessToken();
		hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, false);
	}
	
	private void loadUrlWithoutTokenAndTitle() {
		hybridView.SetTitle(title);
		String accessToken = "";
		hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, true);
	}
	
	private void loadUrlWithoutTokenForDialog() {
		hybridView.SetTitle(title);
		String accessToken = "";
		hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, true);
	}

	private void loadHtmlWithTitle() {
		hybridView.SetTitle(title);
		hybridView.LoadWebViewWithContent(htmlContent, true, backgroundColor);
	}

	private void loadHtml() {
		hybridView.LoadWebViewWithContent(htmlContent, true, backgroundColor);
	}

	private void loadUrlWithTokenForDialog() {
		hybridView.SetTitle(title);
		String accessToken = securityDAO.ReadAccessToken();
		hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, true);
	}

	/**
	 * Used for surveys; the title is set to a single space rather than the stored title.
	 */
	private void loadUrlWithBlankTitle() {
		String accessToken = securityDAO.ReadAccessToken();
		hybridView.SetTitle(" ");
		hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, false);
	}

	private void loadHtmlWithTitleForDialog() {
		hybridView.SetTitle(title);
		hybridView.LoadWebViewWithContent(htmlContent, true, backgroundColor);
	}

	/**
	 * Builds a one-button OK error dialog with HTML content and dialog type 2; the local title
	 * hides the field of the same name. It is reached from OnBusinessException and
	 * OnUnrecoverableError, and its OK handler runs the back logic.
	 */
	private void showLoadError() {
		String buttonTitle = resourceProvider
				.GetString("global_label_OK");
		String title = resourceProvider
				.GetString("global_label_ERROR");
		String message = resourceProvider
				.GetString("hybrid_label_NETWORK_ERROR");
		IStringList stringList = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringList();
		stringList.AddItem(buttonTitle);
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, stringList);
		dialogAttributes.setContentTypeToHtml(true);
		dialogAttributes.SetDialogType(2);
		hybridView.ShowWebViewErrorDialog(dialogAttributes);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public DiabetesElogEntry GetCurrentDMElogEntry() {
		return elogEntry;
	}

	/**
	 * Back behaviour per mode: surveys defer to the navigation controller set in OnViewUpdate, and
	 * smart visit, help FAQ and landmark study just close the view. The four content modes log an
	 * analytics event before closing, login FAQ returns to login, and modes without a case do
	 * nothing. Also reached from the survey completed dialog and the error dialog.
	 */
	public void OnBackButtonClick() {
		switch (launchMode) {
		case LAUNCH_MODE_SURVEY:
			navigationController.OnBackButtonClick();
			break;
		case LAUNCH_MODE_SMART_VISIT:
		case LAUNCH_MODE_HELP_FAQ:
		case LAUNCH_MODE_LANDMARK_STUDY_VIEW:
			hybridView.RemoveHybridView();
			break;
		case LAUNCH_MODE_LEARNING_LIBRARY_ITEM_CONTENT:
		case LAUNCH_MODE_INTERVENTION_CONTENT:
		case LAUNCH_MODE_HELP_DETAILS:
		case LAUNCH_MODE_LEARNING_LIBRARY_SEARCH_ITEM_CONTENT:
			AnalyticsUtil.logMoreAboutBack();
			hybridView.RemoveHybridView();
			break;
		case LAUNCH_MODE_LOGIN_FAQ:
			hybridView.ShowLoginView();
			break;
		}
	}

	public void OnBusinessException() {
		showLoadError();
	}

	public void OnCloseAskAnExpertIntroButtonClick() {
		hybridView.RemoveHybridView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		securityDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
		stringService = mMobilePlatformFactory.CreateStringService();
		if (backgroundColor == null) {
			backgroundColor = "#FFFFFF";
		}
		legalContents = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory()
				.getLegalContentListLookUpDAO().Read(null, false);
	}

	@Override
	public void OnDestroy() {
		hybridView = null;
		navigationBar = null;
		navigationController = null;
		securityDAO = null;
		url = null;
		super.OnDestroy();
	}

	public void OnHomeItemClick() {
		hybridView.ShowHomeView();
		// Home first shows the home view and then also runs the navigation controller's back
		// action, so that controller must already have been set by OnViewUpdate.
		navigationController.OnBackButtonClick();
	}

	@Override
	public void OnHyperLinkClick(String url) {
		// Routing: tel: links go to the dialer, and library items and help details open the device
		// browser. Everything else reloads this web view, with the access token only when
		// isSameOriginAsLoadedUrl allows it.
		boolean doesStartWith = stringService.IsStringStartsWith(url, "tel:");
		if (doesStartWith) {
			hybridView.ShowDeviceCallView(url);
		} else {
			if ((launchMode == LAUNCH_MODE_LEARNING_LIBRARY_ITEM_CONTENT) || (launchMode == LAUNCH_MODE_HELP_DETAILS)) {
				hybridView.ShowDeviceBrowserView(url);
			} else {
				String accessToken = isSameOriginAsLoadedUrl(url) ? securityDAO.ReadAccessToken() : "";
				hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor, false);
			}
		}
	}

	private boolean isSameOriginAsLoadedUrl(String link) {
		if (this.url == null || link == null) {
			return false;
		}
		try {
			URI base = new URI(this.url);
			URI target = new URI(link);
			return base.getHost() != null && base.getScheme() != null
					&& base.getHost().equalsIgnoreCase(target.getHost())
					&& base.getScheme().equalsIgnoreCase(target.getScheme())
					&& base.getPort() == target.getPort();
		} catch (URISyntaxException e) {
			return false;
		}
	}

	@Override
	public void OnPageLoadingFinish(String url) {
		// A tracking id of 0 or less turns tracking off; otherwise every finished page, including
		// links loaded in place, records one usage.
		if (usageTrackerId > 0) {
			UsageTracker.TrackUsageFor(usageTrackerId, 1);
		}
	}

	public void OnSurveyCompletedButtonClick() {
		String title = resourceProvider.GetString("Survey_COMPLETED_DIALOG_TITLE");
		String message = resourceProvider.GetString("Survey_COMPLETED_DIALOG_MSG");
		String buttonLabel = resourceProvider.GetString("global_label_CLOSE");
		IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
		stringList.AddItem(buttonLabel);
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, stringList);
		dialogAttributes.setTextAlignment(2);
		dialogAttributes.SetDialogType(1);
		hybridView.ShowSurveyCompletedDialog(dialogAttributes);

		// After the dialog is shown, posts notification 334 with a "Rules_List" entry holding the
		// single id 8.
		IIntList list = mMobilePlatformFactory.CreateIntList();
		list.AddItem(8);
		IStringWDObjectDictionary dictionary = mMobilePlatformFactory.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List", list);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, dictionary);
	}

	public void OnSurveyCompletedDialogCloseButtonClick() {
		OnBackButtonClick();
	}

	@Override
	public void OnUnrecoverableError(int code, String message, String url) {
		showLoadError();
	}

	@Override
	public void OnViewLoaded() {
		// Must run before OnViewUpdate, which reads the presenter from this bar.
		navigationBar = hybridView.GetNavigationBar();

		switch (launchMode) {
		case LAUNCH_MODE_SURVEY:
			loadUrlWithBlankTitle();
			break;

		case LAUNCH_MODE_SMART_VISIT:
			loadUrlWithTokenForDialog();
			break;

		case LAUNCH_MODE_LOGIN_FAQ:
		case LAUNCH_MODE_HELP_FAQ:
			loadUrlWithoutTokenForDialog();
			break;

		case LAUNCH_MODE_DONT_HAVE_ACCESS_CODE:
			loadUrlWithoutTokenAndTitle();
			break;
			
		case LAUNCH_MODE_LEARNING_LIBRARY_ITEM_CONTENT:
			loadHtmlWithTitleForDialog();
			break;
			
		case LAUNCH_MODE_ASK_AN_EXPERT:
			loadUrlWithTokenAndTitle();
			break;

		case LAUNCH_MODE_LEARNING_LIBRARY_SEARCH_ITEM_CONTENT:
			loadHtmlWithTitleForDialog();
			break;
		case LAUNCH_MODE_LANDMARK_STUDY_VIEW:
			loadUrlWithoutTokenForDialog();
			break;
		case LAUNCH_MODE_HELP_DETAILS:
			loadHtmlWithTitle();
			break;
		case LAUNCH_MODE_INTERVENTION_CONTENT:
			loadHtml();
			break;
		}

	}

	/**
	 * The three legal-content handlers share one shape. Each keeps the DTO, then shows its text
	 * and title in a bottom dialog in help-details mode, or else reloads the stored url with no
	 * token and the flag true.
	 */
	public void OnViewLoadedForNoticesOfPrivacyPractices(
			LegalContentLookUpDTO privacyNoticeLookUpDTO) {
		privacyNoticeContent = privacyNoticeLookUpDTO;
		if (launchMode == LAUNCH_MODE_HELP_DETAILS) {
			hybridView.LoadWithBottomDialog(
					privacyNoticeLookUpDTO.LegalContent,
					privacyNoticeLookUpDTO.Title);
		} else {
			String accessToken = "";
			hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor,
					true);
		}
	}

	public void OnViewLoadedForPrivacyPolicy(
			LegalContentLookUpDTO privacyPolicyLookUpDTO) {
		privacyPolicyContent = privacyPolicyLookUpDTO;
		if (launchMode == LAUNCH_MODE_HELP_DETAILS) {
			hybridView.LoadWithBottomDialog(
					privacyPolicyLookUpDTO.LegalContent,
					privacyPolicyLookUpDTO.Title);
		} else {
			String accessToken = "";
			hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor,
					true);
		}
	}

	public void OnViewLoadedForTermsOfUse(
			LegalContentLookUpDTO termsOfUseLookUpDTO) {
		termsOfUseContent = termsOfUseLookUpDTO;
		if (launchMode == LAUNCH_MODE_HELP_DETAILS) {
			hybridView.LoadWithBottomDialog(termsOfUseLookUpDTO.LegalContent,
					termsOfUseLookUpDTO.Title);
		} else {
			String accessToken = "";
			hybridView.LoadWebViewWithUrl(url, accessToken, backgroundColor,
					true);
		}
	}

	public void OnViewUpdate() {
		// Assigned for every mode so survey back and home clicks can use it, but registered as a
		// component only in login FAQ mode.
		navigationController = (NavigationBarController) navigationBar
				.GetPresenter();
		if (navigationController != null && launchMode == LAUNCH_MODE_LOGIN_FAQ) {
			AddToComponentControllerList(navigationController);
		}
	}

	public void OnWebViewErrorDialogOkButtonClick() {
		OnBackButtonClick();
	}

	public void SetHtmlContent(String content) {
		htmlContent = content;
	}
}
