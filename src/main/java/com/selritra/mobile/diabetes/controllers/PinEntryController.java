/*
 * Drives the PIN entry screen, with every branch chosen by the integer mode fixed at construction.
 * The constructor runs OnCreate, which takes the resource provider from the platform factory.
 * OnViewLoaded then uses that provider to set the title and colours. OnBackButtonClick routes to
 * the home view or the settings view, or closes the application, and OnViewUpdate attaches the
 * view's navigation bar presenter as a child component. OnDestroy clears the view, provider and
 * navigation bar references.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IPinEntryView;

public class PinEntryController extends Presenter
{
    public static final String TAG = "PinEntryController";

    private IPinEntryView pinEntryView;
    private IResourceProvider resourceProvider;
    private NavigationBarController navigationBarController;
    /**
     * Modes other than 1, 3, 5, 6, 9 and 10 reach only default branches, so such a screen gets no
     * title and its back button does nothing.
     */
    private final int pinEntryMode;

    /**
     * Constructor
     * @param mockedView the PIN entry view
     * @param pinEntryMode the PIN entry mode
     */
    public PinEntryController(IPinEntryView mockedView, int pinEntryMode) {
        super(mockedView);

        this.pinEntryView = mockedView;
        this.pinEntryMode = pinEntryMode;

        // Called here so resourceProvider is set before OnViewLoaded calls GetString on it.
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    public void OnBackButtonClick()
    {
        switch (pinEntryMode)
        {
            case 1:
                pinEntryView.ShowHomeView();
                break;
            case 10:
                pinEntryView.ShowHomeView();
                break;
            case 3:
            case 6:
                // Modes 3 and 6 share the settings exit; mode 3 logs one analytics event, while
                // mode 6 logs two, the second being the same event mode 3 logs.
                if(pinEntryMode == 3)
                {
                    AnalyticsUtil.logSETPINChangePIN2Back();
                }
                else if(pinEntryMode == 6)
                {
                    AnalyticsUtil.logSETPINChangePINBack();
                    AnalyticsUtil.logSETPINChangePIN2Back();
                }

                pinEntryView.ShowSettingsView();
                break;
            case 5:
                pinEntryView.CloseApplication();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    @Override
    public void OnDestroy()
    {
        pinEntryView = null;
        resourceProvider = null;
        navigationBarController = null;

        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
        switch (pinEntryMode)
        {
            case 1:
            case 10:
                pinEntryView.SetTitle(resourceProvider.GetString("pininput_label_CREATEPIN"));
                break;
            case 3:
                pinEntryView.SetTitle(resourceProvider.GetString("pininput_label_CHANGEPIN"));
                pinEntryView.SetColor("#FFFFFF", "#58595b");
                break;
            case 5:
            case 9:
                // Modes 5 and 9 get a blank title and no back button, and OnViewUpdate skips the
                // navigation bar for the same two modes.
                pinEntryView.SetTitle(" ");
                pinEntryView.HideBackButton();
                break;
            case 6:
                pinEntryView.SetTitle(resourceProvider.GetString("pininput_label_CHANGEPIN"));
                pinEntryView.SetColor("#FFFFFF", "#58595b");
                break;
            default:
                break;
        }
    }

    public void OnViewUpdate()
    {
        if(pinEntryMode != 5 && pinEntryMode != 9)
        {
            navigationBarController = (NavigationBarController) pinEntryView.GetNavigationBar().GetPresenter();
            // Repeated updates add the navigation bar presenter to the list only once; later calls
            // only point its parent back to this presenter.
            if(!IsComponentControllerAlreadyAdded(navigationBarController))
            {
                AddToComponentControllerList(navigationBarController);
            }
            else
            {
                navigationBarController.SetParentPresenter(this);
            }
        }
    }

}
