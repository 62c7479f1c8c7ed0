/*
 * Presents the screen shown after a successful activation. launchMode is fixed at construction and
 * picks which of three success dialogs OnViewLoaded shows; any other mode shows none. Each dialog
 * is built from localized strings and a button-title list into IDialogAttributes and handed to the
 * same view method. The action button sends the user to the home view. OnDestroy clears view, so
 * no handler may run after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.IActivationSuccessfulView;

public class ActivationSuccessfulController extends Presenter
	{
		/**
		 * Launch modes matched by OnViewLoaded; other values show no dialog.
		 */
		public static final int LAUNCH_MODE_UA_SUCCESSFUL = 2;

		public static final int LAUNCH_MODE_LA_PIN_SUCCESSFUL = 1;
		public static final int LAUNCH_MODE_UA_PIN_SUCCESSFUL = 3;
		public static final String TAG = "ActivationSuccessfulController";
		private final int launchMode;
		private IActivationSuccessfulView view;

		public ActivationSuccessfulController(final IActivationSuccessfulView view, final int launchMode)
			{
				super(view);
				this.view = view;
				this.launchMode = launchMode;
				OnCreate();
			}

		@Override
		public String GetClassName()
			{
				return TAG;
			}

		public void OnActionButtonClick()
			{
				view.ShowHomeView();
			}

		@Override
		public void OnCreate()
			{
				super.OnCreate();
			}

		@Override
		public void OnDestroy()
			{
				view = null;
				super.OnDestroy();
			}

		@Override
		public void OnViewLoaded()
			{
				switch (launchMode)
					{
					case LAUNCH_MODE_UA_SUCCESSFUL:
						showUaSuccessDialog();
						break;
					case LAUNCH_MODE_LA_PIN_SUCCESSFUL:
						showLaPinSuccessDialog();
						break;
					case LAUNCH_MODE_UA_PIN_SUCCESSFUL:
						showUaPinSuccessDialog();
						break;
					default:
						break;
				}
			}

		private void showLaPinSuccessDialog()
			{
				// The flag lookup is read with null and false arguments. The first-login flag
				// defaults to false when absent, which gives the PIN-setting dialog.
				final FlagManagerLookUpDTO flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
				boolean flag = flagManager.GetBoolean("Flag_IS_LOGIN_FIRST_TIME_FOR_MODEL_3", false);
				if (flag)
					{
						final String dialogTitle = GetString("activationsuccessful_label_BLUESTAR_READYTOUSE");
						final String dialogDescription = GetString("JNJ_LOGIN_SUCCESSFUL_DIALOG");
						final IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
						buttonTitles.AddItem(GetString("LBL_CONTINUE"));
						final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogDescription, buttonTitles);
						// Only the first-login variant sets a logo image and uses the continue
						// button title.
						dialogAttributes.SetLogoImage("great_news_icon", 2);
						dialogAttributes.SetDialogType(1);
						view.ShowLAUAPinSuccessfulDialog(dialogAttributes);
						// The flag is removed after the first-login dialog is shown, so later
						// reads on this flag manager get the default false and the PIN-setting
						// dialog.
						flagManager.Remove("Flag_IS_LOGIN_FIRST_TIME_FOR_MODEL_3");
					}
				else
					{
						final String dialogTitle = GetString("activationsuccessful_label_BLUESTAR_READYTOUSE");
						final String dialogDescription = GetString("activationsuccessful_label_PIN_SETTING_INFO");
						final IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
						buttonTitles.AddItem(GetString("activationsuccessful_label_GETSTARTED"));
						final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogDescription, buttonTitles);
						dialogAttributes.SetDialogType(1);
						view.ShowLAUAPinSuccessfulDialog(dialogAttributes);
					}
				
			}

		/**
		 * Same layout as the PIN-setting branch of showLaPinSuccessDialog, but with the upgraded
		 * title and a continue button.
		 */
		private void showUaPinSuccessDialog()
			{
				final String dialogTitle = GetString("activationsuccessful_label_BLUESTAR_UPGRADED");
				final String dialogDescription = GetString("activationsuccessful_label_PIN_SETTING_INFO");
				final IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
				buttonTitles.AddItem(GetString("LBL_CONTINUE"));
				final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogDescription, buttonTitles);
				dialogAttributes.SetDialogType(1);
				view.ShowLAUAPinSuccessfulDialog(dialogAttributes);
			}

		/**
		 * Uses the upgraded text as the body with an empty title, a different dialog type and an
		 * explicit text alignment, unlike the two PIN dialogs.
		 */
		private void showUaSuccessDialog()
			{
				final String dialogDescription = GetString("activationsuccessful_label_BLUESTAR_UPGRADED");
				final IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
				buttonTitles.AddItem(GetString("LBL_CONTINUE"));
				final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", dialogDescription, buttonTitles);
				dialogAttributes.SetDialogType(3);
				dialogAttributes.setTextAlignment(2);
				view.ShowLAUAPinSuccessfulDialog(dialogAttributes);
			}

	}
