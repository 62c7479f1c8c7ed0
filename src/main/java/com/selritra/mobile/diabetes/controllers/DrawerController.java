/*
 * Presenter for the app's navigation drawer, which builds the drawer item list, shows the patient
 * greeting, name and picture, and turns item selections into calls on NavigationBarController.
 * OnCreate, run from the constructor, prepares the list, adds a care-team entry with the unread
 * chat count when two-way chat is enabled, and subscribes to profile picture change events.
 * OnViewLoaded obtains the navigation bar presenter, hands the list to the view, selects id 1,
 * fills in the profile and greeting, closes the drawer, and then opens either an externally
 * requested screen or the screen given at construction. Clicks on the drawer close it, mark the
 * item selected, and dispatch on the item's id. navigationDrawerOpen tracks open/closed state
 * between the icon toggle and outside clicks.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationListModelDataBuilder;
import com.selritra.mobile.diabetes.views.IDrawer;

/**
 * The Class DrawerController.
 */
public class DrawerController extends Presenter implements IEventSubscriber {
    /**
     * The TAG.
     */
    public static final String TAG = "DrawerController";
    /**
     * The view.
     */
    private IDrawer view;

    /**
     * The navigation bar controller
     */
    private NavigationBarController navigationBarController;

    /**
     * Responsible for Preparation and handling of navigation drawer list
     */
    private GlobalNavigationListModelDataBuilder navigationListBuilder;

    /**
     * Indicates whether the navigation drawer is open or not
     */
    private boolean navigationDrawerOpen;

    /**
     * The screen id to show once the view is loaded, if greater than 1.
     */
    private int launchScreenId;
    /**
     * PatientAccountLookUpDTO
     */
    private PatientAccountLookUpDTO patientAccountLookUpDto;

    /**
     * Instantiates a new drawer controller.
     *
     * @param drawerView the drawer view
     * @param screenId   the screen id to show once the view is loaded
     */
    public DrawerController(IDrawer drawerView, int screenId) {
        super(drawerView);
        view = drawerView;
        launchScreenId = screenId;
        // OnCreate runs only after the view and launchScreenId are stored.
        OnCreate();
    }

    /**
     * Register notifications for profile update
     */
    private void RegisterNotifications() {
        // The event name must match the one compared in OnEvent and the one removed in
        // UnRegisterNotifications.
        mMobilePlatformFactory.GetEventBus().Subscribe("ProfilePicChangeEvent", this);
    }

    /**
     * Unregister notification of profile update.
     */
    private void UnRegisterNotifications() {
        mMobilePlatformFactory.GetEventBus().Unsubscribe("ProfilePicChangeEvent", this);
    }

    /**
     * Handle external Launch
     */
    private void routeExternalLaunch() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        // The external screen flag defaults to 1, so only values above 1 trigger navigation.
        int screenId = flagManagerLookUpDTO.GetInt("Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL", 1);
        if (screenId > 1) {
            // The flag is removed before navigating, so an external request is acted on once.
            // While it is present, it takes precedence over launchScreenId.
            flagManagerLookUpDTO.Remove("Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL");
            OnShowViewByIdEvent(screenId);
            return;
        }
        // The constructor's screen id is used only when there is no external request. Either value
        // goes to OnShowViewByIdEvent, which treats it as a position in the navigation list.
        if (launchScreenId > 1) {
            OnShowViewByIdEvent(launchScreenId);
        }
    }

    /**
     * Update profile view
     */
    private void updateProfileView() {
        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        setGreeting();
        // With no patient record, the label is set to the literal text "Null".
        String name = "Null";
        if (patientLookUpDTO != null) {
            name = patientLookUpDTO.FirstName;
        }
        view.SetProfileNameLabel(name);

        // The picture is decoded and the add button hidden only when an encoded picture exists.
        // Otherwise the current picture and button are left as they are.
        if (patientLookUpDTO != null && patientLookUpDTO.Base64EncodedProfilePicture != null) {
            final String encodedImage = patientLookUpDTO.Base64EncodedProfilePicture;
            byte[] byteArray = mMobilePlatformFactory.CreateFormatDataType().DecodeBase64EncodedString(encodedImage);
            view.SetProfilePicture(byteArray);
            view.HideProfileAddButton();
        }

    }

    /**
     * Sets the greeting.
     */
    private void setGreeting() {

        final IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();

        final IPlatformFactory platformFactory = mMobilePlatformFactory;

        // The greeting is chosen from the current hour: 0–11 morning, 12–15 afternoon, and 16–23
        // evening, covered by two branches that pick the same text. For example, hour 15 gives
        // afternoon and hour 16 gives evening. An hour outside 0–23 leaves the greeting null.
        final int hours = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetTimeOfTheDay();


        String greeting = null;

        if (hours >= 0 && hours < 12) {
            greeting = GetString("good_morning_greeting_text");
        } else if (hours >= 12 && hours < 16) {
            greeting = GetString("good_afternoon_greeting_text");
        } else if (hours >= 16 && hours < 21) {
            greeting = GetString("good_evening_greeting_text");
        } else if (hours >= 21 && hours < 24) {
            greeting = GetString("good_evening_greeting_text");
        }

        view.SetGreetingsLabel(greeting);
    }

    /**
     * Prepare navigation bar
     */
    private void prepareNavigationBar() {
        // The list is rebuilt here, and a pending language-changed flag on the navigation bar
        // presenter is cleared so it is consumed once.
        navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        navigationListBuilder.PrepareGnbList();
        if (navigationBarController != null && navigationBarController.ismIsLanguageChanged()) {
            navigationBarController.setmIsLanguageChanged(false);
        }
    }

    /**
     * Gets the unread chat count.
     *
     * @return the unread chat count
     */
    public int GetUnreadChatCount() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        // Returns 0 when no unread count has been stored.
        return flagManagerLookUpDTO.GetInt("FLAG_CHAT_UNREAD_COUNT", 0);

    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
     */

    @Override
    public String GetClassName() {
        return TAG;
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
     */

    @Override
    public void OnCreate() {
        super.OnCreate();

        // A null account skips the care-team item. The item is added only when IsTwoWayChatEnabled
        // equals 1, and it carries the unread count at that moment.
        patientAccountLookUpDto = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();
        navigationListBuilder = new GlobalNavigationListModelDataBuilder();
        navigationListBuilder.PrepareGnbList();
        if (patientAccountLookUpDto != null) {
            if (patientAccountLookUpDto.IsTwoWayChatEnabled == 1) {
                navigationListBuilder.PrepareCareTeamItem(GetUnreadChatCount());
            }
        }
        RegisterNotifications();
        SetSingleton(true);
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
     */

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // The base teardown runs before the event bus subscription is removed.
        UnRegisterNotifications();
    }

    /**
     * Called when user click the item on the drawer list
     *
     * @param globalNavigationItem selected item
     */
    public void OnDrawerItemClick(GlobalNavigationItem globalNavigationItem) {
        // The navigation bar presenter is fetched again on each click. The drawer is closed and
        // the selection recorded before dispatch, so ids with no case still close the drawer and
        // update the selection.
        navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        OnOtherThanGlobalNavigationBarClick();
        view.SetSelectedScreenId(globalNavigationItem.mId);
        switch (globalNavigationItem.mId) {

            case 1:
                navigationBarController.OnHomeItemClick();
                break;
            case 2:
                navigationBarController.OnLogBookItemClick();
                break;
            case 3:
                navigationBarController.OnMedicationItemClick();
                break;
            case 4:
                navigationBarController.OnHealthInfoItemClickWithIndex(-1, 0);
                break;
            case 6:
                navigationBarController.OnLearningLibraryItemClick(null);
                break;
            case 8:
                navigationBarController.OnSettingsItemClick();
                break;
            case 9:
                navigationBarController.OnHelpItemClick();
                break;
            case 105:
                navigationBarController.OnLogOutItemClick();
                break;

            case 101:
                navigationBarController.OnAddEntryItemClick();
                break;

            case 0:
                navigationBarController.ShowCustomerItemClick();
                break;
            case 7:
                navigationBarController.OnConnectionDevicesItemClick();
                break;
            case 16:
                navigationBarController.showLearnScreen();
                break;
            case 15:
                navigationBarController.showResourceScreen();
                break;
            default:
                break;

        }
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.eventbus.IEventSubscriber#OnEvent(com.selritra.mobile.core.
     * eventbus.DomainEvent)
     */

    @Override
    public void OnEvent(DomainEvent event) {
        // Any profile picture change refreshes the greeting, name and picture.
        if (mMobilePlatformFactory.CreateStringService().IsEqual(event.GetEventId(), "ProfilePicChangeEvent")) {
            UpdateProfile();
        }

    }

    /**
     * Called when navigation drawer icon is clicked on navigation toolbar
     */
    public void OnNavigationDrawerIconClick() {
        // The first click opens the drawer; a click while it is open closes it through the same
        // path as an outside click.
        if (!navigationDrawerOpen) {
            navigationDrawerOpen = true;
            view.ShowNavigationDrawerView();

        } else {
            OnOtherThanGlobalNavigationBarClick();
        }
    }

    /**
     * Called when user touches any activity other than navigation drawer
     */
    public void OnOtherThanGlobalNavigationBarClick() {
        // Resetting the flag keeps the next icon click an open.
        navigationDrawerOpen = false;
        view.HideNavigationDrawerView();
    }

    public void OnShowViewByIdEvent(int screenId) {
        // screenId is used as a position in the navigation list. The item at that position then
        // supplies the mId that OnDrawerItemClick dispatches on.
        GlobalNavigationItem globalNavigationItem = (GlobalNavigationItem) navigationListBuilder
                .GetGlobalNavigationList().GetItem(screenId);
        OnDrawerItemClick(globalNavigationItem);
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
     */

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // The list is prepared before the view receives it in CreateNavigationDrawerList.
        prepareNavigationBar();
        view.CreateNavigationDrawerList(navigationListBuilder.GetGlobalNavigationList());
        // Id 1 is selected by default, the same id the drawer dispatch sends to the home item.
        view.SetSelectedScreenId(1);
        updateProfileView();
        view.HideNavigationDrawerView();
        navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        // Routing runs last, once the list, profile and navigation bar presenter are in place.
        routeExternalLaunch();
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#SetView(com.selritra.mobile.core.mvp.IView)
     */

    @Override
    public void SetView(IView view) {
        super.SetView(view);
        // Keeps the typed view field in step with the view held by the base presenter.
        this.view = (IDrawer) view;
    }

    /**
     * Update profile info in navigation drawer icon
     */
    public void UpdateProfile() {
        updateProfileView();
    }

}
