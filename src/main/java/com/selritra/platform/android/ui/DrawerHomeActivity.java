/*
 * Abstract base activity that builds a side navigation drawer, but only when
 * BaseController.GetMenuType() returns 1. On that path, onNewIntent reads the screen type and
 * calls setupNavigationMenu. That method creates the adapter and the DrawerController, then
 * inflates the layout. setupDrawer and setupDrawerList then wire the toggle, load the home
 * fragment and add the header and item clicks. Last, they tell the controller the view is loaded.
 * The controller answers through IDrawer callbacks such as CreateNavigationDrawerList,
 * SetProfileNameLabel and SetProfilePicture. Lifecycle hooks check the menu type before touching
 * drawerToggle or navigationDrawerAdapter, because only this path creates them.
 */
package com.selritra.platform.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.DrawerController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.mobile.diabetes.views.IDrawer;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.customcomponents.NavigationDrawerAdapter;
import com.selritra.platform.android.ui.elog.MedicationFragment;
import com.selritra.platform.android.ui.help.HelpFragment;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.learn.LearnFragment;
import com.selritra.platform.android.ui.learninglibrary.LearningLibraryFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.mhi.MhiListFragment;
import com.selritra.platform.android.ui.profile.imagecrop.RoundedImageView;
import com.selritra.platform.android.ui.settings.SettingsListFragment;

public abstract class DrawerHomeActivity extends BaseActivity implements IDrawer
{

    public static final String SCREEN_INTENT = "screen_intent";
    /**
     * Static, so it is shared by every instance. Holds the raw list position of the last clicked
     * drawer item, where 0 is the header; position 3 therefore means adapter item 2.
     */
    public static int selectedPosition = 1;
    /**
     * Mirrors the bitmap given to SetProfilePicture, so observers can follow the profile image
     * without reading the view. setValue is used, so updates must come from the main thread.
     */
    public MutableLiveData<Bitmap> userImage = new MutableLiveData<>();
    /**
     * Mirrors the text given to SetProfileNameLabel, updated with setValue before the header label
     * is set.
     */
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public static final String LAUNCHED_FROM_ONBOARDING = "LaunchedFromOnboarding";
    private static final String CLASS_NAME = "HomeActivity";
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerAdapter navigationDrawerAdapter;
    private DrawerController drawerController;
    /**
     * Read from the SCREEN_INTENT extra in onNewIntent (0 when absent) and handed to the
     * DrawerController constructor.
     */
    protected int mScreenType;
    public TextView mGreetingsTextView;
    public ListView mNavigationDrawerList;
    public ImageView mUserImage;
    public TextView mUserName;
    private FrameLayout frameLayout;
    protected NavigationView mNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Drawer-only refresh: re-attaches the navigation bar to its controller and redraws the
        // list, so a selection changed while the activity was hidden shows again. This assumes
        // setupNavigationMenu has already created the adapter.
        if (BaseController.GetMenuType() == 1)
        {
            mNavigationBar.attachToController();
            navigationDrawerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (BaseController.GetMenuType() == 1)
        {
            // Called after state restore so the toggle icon matches whether the drawer is open or
            // closed.
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawer views and the navigation bar after the framework teardown.
        this.OnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // When the base class reports the SQL environment lost, the activity finishes instead of
        // rebuilding its menu.
        if (this.mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }
        // The screen type must be stored before setupNavigationMenu, because loadController passes
        // it to the new DrawerController.
        mScreenType = intent.getIntExtra(SCREEN_INTENT, 0);
        setupNavigationMenu();
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (BaseController.GetMenuType() == 1)
        {
            // The toggle has to see configuration changes to keep its indicator in step.
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (BaseController.GetMenuType() == 1)
        {
            // The toggle consumes taps on its own icon first; any other item falls through to the
            // base handling.
            return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BaseController GetBaseController()
    {
        return super.GetBaseController();
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    @Override
    public INavigationBar GetNavigationBar()
    {
        return this.mNavigationBar;
    }

    @Override
    public Presenter GetPresenter()
    {
        return drawerController;
    }

    @Override
    public String GetResetToken()
    {
        return null;
    }

    @Override
    public void HideNavigationDrawerView()
    {

    }

    @Override
    public void HideProfileAddButton()
    {
        // Refreshes mDsmApplication before it is read.
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Activity activity = mDsmApplication.getCurrentActivity();
        if (activity instanceof HomeActivity)
        {
            HomeActivity homeActivity = ((HomeActivity) mDsmApplication.getCurrentActivity());
        }
    }

    @Override
    public void NavigateToCompletedChallengePreviewScreen(String fromScreen)
    {

        return;
    }

    @Override
    public void OnDestroy()
    {
        // After these fields are cleared, openDrawer, closeDrawer, disableDrawer and
        // isDrawerOpened would dereference null, so they must not run after destruction.
        this.drawerLayout = null;
        this.drawerToggle = null;
        if (mNavigationBar != null)
        {
            // The navigation bar gets its own cleanup before the reference is dropped.
            mNavigationBar.OnDestroy();
            mNavigationBar = null;
        }
        this.mNavigationDrawerList = null;
        this.mUserImage = null;
        this.mUserName = null;
    }

    @Override
    public void SetGreetingsLabel(String greetingsText)
    {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        mGreetingsTextView.setText(greetingsText);
    }

    @Override
    public void SetProfileNameLabel(String profileName)
    {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        // The LiveData copy is set before the header label, so observers and the view get the same
        // name.
        userName.setValue(profileName);
        mUserName.setText(profileName);
    }

    @Override
    public void SetProfilePicture(byte[] data)
    {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        // data must be non-null because its length is read. Bytes BitmapFactory cannot decode give
        // a null bitmap.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        mUserImage.setAdjustViewBounds(true);
        // The crop needs the view's real width, which is only known after layout. The listener
        // removes itself on first call, so the crop runs once per call of this method.
        mUserImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                mUserImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mUserImage.setImageBitmap(RoundedImageView.getCroppedBitmap(bitmap, mUserImage.getWidth()));
            }
        });
        // FIT_XY stretches the cropped bitmap to the bounds of the image view.
        mUserImage.setScaleType(ImageView.ScaleType.FIT_XY);
        userImage.setValue(bitmap);
    }

    @Override
    public void SetSelectedScreenId(int selectedScreenId)
    {
        // The selected index is static on the adapter class, so it applies to every adapter
        // instance. The refresh makes the list redraw with the new highlight.
        NavigationDrawerAdapter.setSelectedIndex(selectedScreenId);
        navigationDrawerAdapter.notifyDataSetChanged();
    }

    public void ShowActionPlanViewFromHome()
    {
    }

    public void ShowHomeScreenView()
    {
    }

    @Override
    public void ShowLoadingIndicator()
    {
        // Shows the progress dialog with an empty message.
        createProgressDialog("");
    }

    @Override
    public void ShowNavigationDrawerView()
    {
        // The list is redrawn before opening, so the selection and items are current when the
        // drawer slides in.
        this.navigationDrawerAdapter.notifyDataSetChanged();
        this.openDrawer();
    }

    @Override
    public void ShowNotificationsDisabledAlertDialog(String currentTab, String titleText, String messageText, String cancelText)
    {

    }

    public void ShowResourcesViewFromHome()
    {
    }

    public void ShowJournalView()
    {

    }

    // Concrete Functions
    private void setupNavigationMenu()
    {
        // Only menu type 1 gets a drawer; types 2 and 3 report a bottom bar through
        // setIsBottomBar.
        if (BaseController.GetMenuType() == 1)
        {
            // Order matters here. The adapter and the controller must exist before loadUi.
            // setupDrawerList sets the adapter on the list and calls
            // drawerController.OnViewLoaded.
            this.navigationDrawerAdapter = new NavigationDrawerAdapter(this);
            this.mNavigationBar.attachToController();
            this.loadController();
            this.loadUi();
        }
    }

    private void loadHomeFragment()
    {
        Fragment fragment = null;
        // The behavioral-health home is chosen when the application type equals 8 or the disease
        // type is mental well-being. In both cases BHHomeController.IsReviewedStatus must also be
        // false; otherwise the standard HomeFragment is used.
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 ||
                AppSupportResource.IsDiseaseTypeMentalWellBeing()) && !BHHomeController.IsReviewedStatus)
        {
            fragment = BHHomeFragment.newInstance();
            try
            {
                // Pops the back stack down to and including any entry named "HomeFragment", so
                // reloading home does not pile up entries. A failure is printed and ignored, and
                // the replace goes ahead.
                getSupportFragmentManager().popBackStack("HomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The tag "HomeFragment" matches the name popped above.
            fragmentTransaction.replace(R.id.frame, fragment, "HomeFragment");
            // commitAllowingStateLoss lets this run after state has been saved, at the cost of the
            // change not surviving a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        else
        {
            // Same pop-and-replace sequence as above, with the standard home fragment.
            fragment = new HomeFragment();
            try
            {
                getSupportFragmentManager().popBackStack("HomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame, fragment, "HomeFragment");
            fragmentTransaction.commitAllowingStateLoss();

        }

    }
    private void setupDrawer()
    {
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);

        // Needs mNavigationBar and its mToolbar to exist already; the two string resources are the
        // accessibility labels for opening and closing.
        this.drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mNavigationBar.mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        loadHomeFragment();
        // With the indicator disabled, the toolbar shows no hamburger icon. The drawer opens
        // through gnbButtonClicked, ShowNavigationDrawerView or a swipe.
        drawerToggle.setDrawerIndicatorEnabled(false);

        // Registering the toggle as listener keeps its state in step with drawer slides.
        drawerLayout.addDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();
        this.setupDrawerList();
    }

    private void setupDrawerList()
    {
        mNavigationDrawerList = (ListView) this.findViewById(R.id.navigation_drawer_listview_for_drawer_items);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout parameters on the header's root are not applied
        // from a parent.
        View headerView = inflater.inflate(R.layout.navigation_drawer_header, null);

        mUserImage = (ImageView) headerView.findViewById(R.id.navigation_drawer_header_user_image);
        mUserName = (TextView) headerView.findViewById(R.id.navigation_drawer_header_textView_for_name);
        mGreetingsTextView = (TextView) headerView.findViewById(R.id.navigation_drawer_header_textView_for_greetings_text);

        // Tapping the header image closes the drawer and forwards to the navigation bar's
        // controller. The bar is attached first if it has no presenter yet.
        mUserImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mNavigationBar.GetPresenter() == null)
                {
                    mNavigationBar.attachToController();
                }
                // The cast assumes the navigation bar's presenter is a NavigationBarController.
                NavigationBarController controller = (NavigationBarController) DrawerHomeActivity.this.mNavigationBar.GetPresenter();
                closeDrawer();
                controller.OnAddImageClick();
            }
        });

        frameLayout = (FrameLayout) this.findViewById(R.id.frame);

        // The header takes list position 0, so every drawer item's position is one more than its
        // adapter index.
        this.mNavigationDrawerList.addHeaderView(headerView);
        this.mNavigationDrawerList.setAdapter(this.navigationDrawerAdapter);
        this.navigationDrawerAdapter.SetItemClickCallback(new NavigationDrawerAdapter.OnClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Only positions 1 to Count() are accepted; the header (0) is ignored. With 5
                // keys, position 5 maps to getItem(4), and position 6 is dropped.
                if ((position) > 0 && (position) <= DrawerHomeActivity.this.navigationDrawerAdapter.mGnbListItemKeys.Count())
                {
                    selectedPosition = position;
                    DrawerHomeActivity.this.closeDrawer();
                    GlobalNavigationItem globalNavigationItem = DrawerHomeActivity.this.navigationDrawerAdapter.getItem(position - 1);
                    if (globalNavigationItem != null && drawerController != null)
                    {
                        drawerController.OnDrawerItemClick(globalNavigationItem);
                    }
                }
            }
        });
        // Signals the controller that the list and header exist, so later callbacks such as
        // SetGreetingsLabel can write to the header views.
        drawerController.OnViewLoaded();
    }

    protected boolean isDrawerOpened()
    {
        // Checks only the start-edge drawer.
        return this.drawerLayout.isDrawerOpen(Gravity.START);
    }

    private void loadController()
    {
        // The controller gets this activity as its IDrawer view, plus the screen type from the
        // last intent.
        this.drawerController = new DrawerController(this, this.mScreenType);
    }

    private void loadUi()
    {
        // For application type 6 the layout is drawn under the system bars with stable insets.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow();
            ContextCompat.getColor(this, R.color.global_extended_navbar_background_color);
        }
        // The content view must be set before setupDrawer, because setupDrawer finds the drawer,
        // the list and the frame by id.
        this.setContentView(R.layout.activity_drawer_home);
        setupDrawer();
        mNavigationView = (NavigationView) this.findViewById(R.id.navigation_view);
    }

    @Override
    public void CreateNavigationDrawerList(IIntWDObjectDictionary navigationItems)
    {
        // Ignored when no adapter exists, which is the case whenever the menu type was not 1.
        if (this.navigationDrawerAdapter != null)
        {
            this.navigationDrawerAdapter.updateDataSetChanged(navigationItems);
        }
    }

    @Override
    public void gnbButtonClicked()
    {
        // Acts only when the drawer is closed. The controller then decides, for example by calling
        // ShowNavigationDrawerView.
        if (!isDrawerOpened())
        {
            navigationDrawerAdapter.notifyDataSetChanged();
            drawerController.OnNavigationDrawerIconClick();
        }
    }

    @Override
    public boolean setIsBottomBar()
    {
        // Menu types 2 and 3 use a bottom bar; type 1 uses the drawer.
        return (BaseController.GetMenuType() == 2 || BaseController.GetMenuType() == 3);
    }

    @Override
    public void setBottomOverlayVisibility(boolean isVisible)
    {
    }

    public void loadContextLazilyToSolveXMLPreviewForNavigationBar()
    {
        // Re-reads the application singleton so mDsmApplication is set even when the base class
        // has not set it.
        mDsmApplication = DsmApplication.getInstance();
    }

    public void launchLogbook(int category, int selection)
    {
        // The current activity must be a HomeActivity; any other activity makes the cast throw
        // ClassCastException.
        Activity activity = mDsmApplication.getCurrentActivity();
        HomeActivity homeActivity = (HomeActivity) activity;
        FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame, LogbookFragment.getInstance(category, selection), "LogbookFragment");
        // Adding the entry to the back stack means the next back press can return from the
        // logbook.
        ft.addToBackStack("LogbookFragment").commitAllowingStateLoss();
    }

    public void disableDrawer()
    {
        // Locked closed: the drawer cannot be swiped open until enableDrawer is called.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enableDrawer()
    {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Programmatically opens the navigation drawer
     */
    public void openDrawer()
    {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Close the navigation drawer programatically
     */
    public void closeDrawer()
    {
        drawerLayout.closeDrawer(Gravity.START);

    }

    /**
     * Overrides the onback event to close the drawer if it is open
     */
    @Override
    public void onBackPressed()
    {
        if (BaseController.GetMenuType() == 1)
        {
            // The fragment currently shown in the content frame.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
            if (isDrawerOpened())
            {
                closeDrawer();
            }
            else if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            {
                // With a non-empty back stack, the press goes only to the listed fragment types.
                // Any other fragment in the frame makes the press do nothing.
                if (fragment instanceof HomeFragment)
                {
                    ((HomeFragment)fragment).onBackPressed();
                }
                else if (fragment instanceof LogbookFragment)
                {
                    ((LogbookFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof MedicationFragment)
                {
                    ((MedicationFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof MhiListFragment)
                {
                    ((MhiListFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof LearningLibraryFragment)
                {
                    ((LearningLibraryFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof SettingsListFragment)
                {
                    ((SettingsListFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof HelpFragment)
                {
                    ((HelpFragment) fragment).onBackPressed();
                }
                else if (fragment instanceof LearnFragment)
                {
                   ((LearnFragment) fragment).onBackPressed();
                }
            }
            else
            {
                // With an empty back stack, default handling applies, which usually finishes the
                // activity.
                super.onBackPressed();
            }
        }
        else
        {
            // Non-drawer menu types always use the default back handling.
            super.onBackPressed();
        }
    }
}
