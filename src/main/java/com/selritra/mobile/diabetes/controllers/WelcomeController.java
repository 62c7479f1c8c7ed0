/*
 * Runs the welcome screen, which sets its sign-up and sign-in labels and sends both buttons to a
 * single sign-on flow. Each button logs analytics and resets the theme, then navigates only when
 * the network is connected, and otherwise shows a one-button no-network dialog. The controller
 * listens for notification 175 from OnCreate until OnDestroy. A notification only sets a flag, and
 * the next OnViewUpdate reloads the labels through OnViewLoaded.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IWelcomeView;

public class WelcomeController extends Presenter implements INotificationListener
{
    public static final String TAG = WelcomeController.class.getSimpleName();
    /**
     * Set by any received notification and cleared by OnViewUpdate when it reloads.
     */
    private boolean notificationReceived;

    private IWelcomeView view;

    public WelcomeController(IWelcomeView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * Builds a dialog whose button list holds just the localized OK label.
     */
    private void ShowNoNetworkDialog()
    {
        String title = GetString("NO_Network_Message_Title");
        String message = GetString("NO_Network_Message_Description");
        IStringList ilist = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        ilist.AddItem(GetString("global_label_OK"));
        IDialogAttributes mDialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, message, ilist);
        view.ShowNoNetworkDialog(mDialogAttributes);
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        // The factory is assigned before the listener is registered with its notification center.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(175,this);

    }

    @Override
    public void OnDestroy()
    {
        // Unregisters with the same event id used in OnCreate, so the center drops this controller
        // before the view is released.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().UnRegisterNotificationListener(175,this);
        view = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
        // Runs again on every reload through OnViewUpdate, so this analytics event is logged
        // again.
        AnalyticsUtil.logREGWelcomeGetStartedClick();
        view.SetSignUpLabel(GetString("welcome_label_SIGN_UP"));
        view.SetSignInLabel(GetString("welcome_label_SIGN_IN"));
    }

    /**
     * Method to On back Button clicked for Close application.
     *
     */
    public void OnBackButtonClick()
    {
        this.view.CloseApplication();
    }


    /**
     * Method to On SignUp Button clicked
     *
     */
    public void OnSignUpButtonClick() 
    {
        AnalyticsUtil.logREGSignUpSignInClick();
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().UpdateApplicationTheme(null);
        // The if has no braces; the navigation call below is its only statement.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().isNetworkConnected())

            view.NavigateToSSOSignUpFlow();

        else
        {
            ShowNoNetworkDialog();

        }
    }

    /**
     * Method to On Signin Button clicked
     *
     */
    public void OnLoginButtonClick() 
    {
        AnalyticsUtil.logREGSignUpSignInClick();
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().UpdateApplicationTheme(null);

        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().isNetworkConnected())
            view.NavigateToSSOLoginFlow();
        else
        {
            ShowNoNetworkDialog();

        }
    }

    /**
     * Method to viewOnUpdate
     *
     */
	public void OnViewUpdate()
	{
	    if(notificationReceived)
        {
            // Cleared before reloading, so a later update without a new event does nothing.
            notificationReceived = false;
            OnViewLoaded();
        }

	}

    /**
     * Method to handle notification events
     *
     */
	@Override
	public void OnNotificationEvent(int eventId, IWDObject eventObject)
	{
        // The event id and payload are ignored; the view refresh waits until the next
        // OnViewUpdate.
        notificationReceived = true;
	}

    /*ShowSSOLoadingView*/
    public void ShowSSOLoadingView(String webUrl, String javaScript)
    {
        String title = GetString("loading_label_WAIT_WHILE_AUTHENTICATE");
        // Passes the URL and script on with a fixed mode value and a localized waiting title.
        this.view.ShowSSOLoadingView(webUrl, javaScript, 4, title);
    }
}
