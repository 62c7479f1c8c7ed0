package com.selritra.platform.android.ui.profile;

import android.content.Intent;

import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;

/**
 * Pop up dialog view shown on code failure; clears the repositories and returns to the welcome view
 */
public class AuthenticationFailureDialog extends PopUpDialog
{

	/**
	 * @see PopUpDialog#onOkButtonClick()
	 */
	@Override
	protected void onOkButtonClick()
	{
		// Caches are closed, controllers removed and this dialog finished before the repositories
		// are cleaned. The application context then starts the welcome view, since this activity
		// is already finishing.
		ElogCacheLoader.CloseCacheLoaders();
		mDsmApplication.printActivityVisit();
		mDsmApplication.removeAll();
		finish();

		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnCodeFailure();

		Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
		startActivity(i);

	}
}
