/*
 * Hosts one of several "more" screens as a single fragment, chosen in onCreate from an integer tab
 * code passed in the launching intent's extras under MORE_NAV_KEY. The same tab code drives back
 * handling: onBackPressed logs a tab-specific analytics event, then lets the current fragment
 * react before popping the fragment back stack. A flag record read from the data access layer in
 * onCreate is later checked in onActivityResult to decide whether a cancelled result should close
 * this activity, so onCreate must run before any result arrives.
 */
package com.selritra.platform.android.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.SuperBaseActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.completedactionplans.BHActionPlanTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.connectiondevices.ConnectionDevicesFragment;
import com.selritra.platform.android.ui.discover.DiscoverFragment;
import com.selritra.platform.android.ui.elog.MedicationFragment;
import com.selritra.platform.android.ui.help.HelpFragment;
import com.selritra.platform.android.ui.learn.LearnFragment;
import com.selritra.platform.android.ui.learninglibrary.LearningLibraryFragment;
import com.selritra.platform.android.ui.mhi.MhiListFragment;
import com.selritra.platform.android.ui.settings.SettingsListFragment;

public class MoreNavActivity extends SuperBaseActivity
{

	/**
	 * Tab codes read from the intent extra; any other value, including 0 when the extra is absent,
	 * adds no fragment.
	 */
	public static final int MEDICATION = 1;
	public static final int HEALTH_INFORMATION = 2;
	public static final int CONNECTION_DEVICES = 3;
	public static final int SETTINGS = 4;
	public static final int HELP = 5;
	public static final int MESSAGE = 6;
	public static final int RESOURCES = 7;
	public static final int DISCOVER_MORE = 8;
	public static final int ACTION_TAB =9;
	public static final int LEARN=10;


	public static String MORE_NAV_KEY = "MORE_SCREEN";
	/**
	 * Set once in onCreate and read by onBackPressed to pick the analytics event; it stays 0 when
	 * the intent has no extras.
	 */
	int navigationTab = 0;
	private FlagManagerLookUpDTO flagManagerLookUp;

	/**
	 * Commits a transaction that only pushes a back-stack entry named after HelpFragment, so the
	 * next back press finds a non-empty stack and pops it instead of closing the activity.
	 */
	public void helpVideoListIsClicked() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.addToBackStack(HelpFragment.class.getSimpleName());
		ft.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flag is cleared before finishing so that later cancelled results do not keep closing
		// screens.
		if (flagManagerLookUp.GetBoolean("FLAG_CLEAR_BACK_STACK", false)) {
			if (resultCode == RESULT_CANCELED) {
				flagManagerLookUp.PutBoolean("FLAG_CLEAR_BACK_STACK", false);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed()
	{

		// DISCOVER_MORE and tabs without a case here log nothing.
		switch(navigationTab)
		{
		case DISCOVER_MORE:
			break;
		case MEDICATION:
			AnalyticsUtil.logMoreMEDSBack();
			break;
		case CONNECTION_DEVICES:
			AnalyticsUtil.LogMoreCDBackOnClick();
			break;
		case HELP:
			AnalyticsUtil.logMoreHelpBack();
			break;
		case HEALTH_INFORMATION:
			AnalyticsUtil.logMoreHINBack();
			break;
		case SETTINGS:
			AnalyticsUtil.logMoreSETBack();
			break;

		}

		FragmentManager fm = this.getSupportFragmentManager();
		Fragment currentFragemt = fm.findFragmentById(R.id.fragment_layout);

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// The first fragment added in onCreate is not put on the back stack, so with zero entries
		// the default back handling runs and the activity closes.
		if (supportFragmentManager.getBackStackEntryCount() > 0)
		{
			// Only the first matching fragment type is notified; the pop below runs whatever the
			// fragment's type.
			if(currentFragemt instanceof MedicationFragment)
				((MedicationFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof MhiListFragment)
				((MhiListFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof ConnectionDevicesFragment)
				((ConnectionDevicesFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof SettingsListFragment)
				((SettingsListFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof HelpFragment)
				((HelpFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof LearningLibraryFragment)
				((LearningLibraryFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof DiscoverFragment)
				((DiscoverFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof BHActionPlanTabFragment)
				((BHActionPlanTabFragment)currentFragemt).onBackPressed();
			else if(currentFragemt instanceof BHResourcesTabFragment)
				((BHResourcesTabFragment)currentFragemt).onBackPressed();

			supportFragmentManager.popBackStack();
		} else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.more_navigation_activity);

		Window window = getWindow();

		// Content behind the status bar is hidden by default; setDecorFitsSystemWindows(false)
		// lets the content be drawn below the system UI.
		WindowCompat.setDecorFitsSystemWindows(window, false);
		// The light status bar flag draws the status icons dark so they stay visible against this
		// background color.
		window.setStatusBarColor(ContextCompat.getColor(this,R.color.primary_background_color));
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		// Read here so that onActivityResult can check and clear the back-stack flag later.
		flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

		Bundle extras = this.getIntent().getExtras();
		if (extras != null)
		{
			// getInt returns 0 for a missing key, which matches no case below, so no fragment is
			// added.
			navigationTab = extras.getInt(MoreNavActivity.MORE_NAV_KEY);

			switch (navigationTab)
			{
			case MEDICATION:
				ft.add(R.id.fragment_layout, MedicationFragment.getInstance(extras
						.getInt("launchMode")));
				break;
			case HEALTH_INFORMATION:
			ft.add(R.id.fragment_layout, MhiListFragment.getInstance(
						extras.getInt("itemIndex"),
						extras.getInt("subItem")));
				break;
			case CONNECTION_DEVICES:
				ft.add(R.id.fragment_layout, ConnectionDevicesFragment.getInstance());
				break;
			case SETTINGS:
				ft.add(R.id.fragment_layout, SettingsListFragment.getInstance());
				break;
			case HELP:
				ft.add(R.id.fragment_layout, HelpFragment.getInstance());
				break;
			case RESOURCES:
				// The learning library opens when the feature check passes or the disease type is
				// not mental well-being; otherwise the behavioral health resources tab opens at
				// index 0.
				if(AppSupportResource.isFeatureEnabled(2225) ||
						!AppSupportResource.IsDiseaseTypeMentalWellBeing())
				{
					ft.add(R.id.fragment_layout,
							LearningLibraryFragment.getInstance(extras
									.getString("parentId")));
				}
				else
				{
					ft.add(R.id.fragment_layout,
							BHResourcesTabFragment.newInstance(0));

				}
				break;

			case DISCOVER_MORE:
				ft.add(R.id.fragment_layout, DiscoverFragment.getInstance(extras.getString("parentId")));
				break;

			case ACTION_TAB:
				ft.add(R.id.fragment_layout, BHActionPlanTabFragment.newInstance(extras.getInt("launch_mode")));
				break;
			// With no break here, control falls into default, which only breaks, so nothing else
			// is added.
			case LEARN:
				ft.add(R.id.fragment_layout, LearnFragment.newInstance());
			default:

				break;
			}

			// After recreation the fragment manager restores the fragment added earlier, so
			// committing again would stack a second copy on top.
			if (savedInstanceState == null)
				ft.commit();

		}
	}

	@Override
	public void gnbButtonClicked()
	{

	}

	@Override
	public boolean setIsBottomBar() {
		// Returns true only when the controller reports menu type 2.
		return BaseController.GetMenuType() == 2;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the application's current one each time it comes back to the
		// foreground.
		mDsmApplication.setCurrentActivity(this);
	}

	@Override
	public void setBottomOverlayVisibility(boolean isVisible) {
	}
}
