/*
 * Covers the meter pairing flow screen by screen. It checks phone Bluetooth, starts and stops
 * scanning, and lists found and selectable meters. It shows discovering and connecting screens,
 * guidance screens for meter language, settings and Bluetooth menus, and dialogs for errors, no
 * meter found, unit changes and logout. It exits to home, the previous screen or meter ordering.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of ConnectToOneTouchController.
 */
public interface IConnectToOneTouchView extends IView {
	void CheckForPhoneBluetoothStatus();
	/**
	 * This is the only method here that returns a controller, and it returns it as a
	 * HomeController.
	 */
	HomeController GetHomeController();
	void HideMeterPairingBackButton();
	/**
	 * Starts meter data sync with two int codes, a date option and an app mode, and the interface
	 * does not fix what these codes mean.
	 */
	void InitiateMeterDataSync(int dateOption, int appMode);
	void InitiateScan();
	boolean IsOTRMeterPaired();
	void NavigateToHomeScreen();
	void NavigateToSelectMeterToOrderView();
	/**
	 * Gives the meter both as display text and as an int index.
	 */
	void ShowConnectingMeterScreen(String meterTypeAndNumber, int meterIndex);
	void ShowDiscoveringMeterScreen(String meterTypeAndNumber);
	void ShowErrorDialog(IDialogAttributes attributes);
	void ShowGoToBluetoothScreen();
	void ShowGoToChooseYourLanguageScreen(String meterTypeAndNumber, String meterMenuName, String specialNote, String meterSettingMenuImageUrl);
	void ShowGoToSettingsScreen();
	void ShowLoadingScreen();
	void ShowMeterBluetoothSettingScreen(String menu, String menuAccessSteps, String which_meter_type_url);
	void ShowMeterPairingSkipButton();
	void ShowNoMeterFoundDialog(IDialogAttributes attributes);
	void ShowPhoneBluetoothTurnOnOption();
	void ShowPreviousAcitivty();
	void ShowScannedDeviceScreen(IWDObjectList dataSet);
	void ShowSelectMeterScreen(IWDObjectList scannedDeviceList, boolean ineedmeter);
	/**
	 * Builds a two-choice screen from a title, two option names with their images, and an
	 * information text.
	 */
	void ShowSelectScreenThatYouSeeOnYourMeterView(String screenThatYouSeeTitle, String screenOption1Name, String screenOption2Name, String screenWhatYouSeeInformationText, String screenOption1ImageName, String screenOption2ImageName);
	void ShowUomUpdateConfirmationDialog(IDialogAttributes attributes);
	void StopScan();
	void showInformationalLogoutMessage(IDialogAttributes attributes);
}
