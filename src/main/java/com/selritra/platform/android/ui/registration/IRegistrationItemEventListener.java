package com.selritra.platform.android.ui.registration;

/**
 * Receives the user's actions on a RegistrationItemView, each keyed by the item's validation id.
 */
public interface IRegistrationItemEventListener
{
    void OnRegistrationItemEditStart(int validationId);

    void OnRegistrationItemEditCompleted(String text, int validationId);

    void OnSpinnerItemSelected(int validationId, int position);

    void OnSwitchButtonClick(int validationId, boolean isOn);

    void OnDiabetesTypeSwitchButtonClick(int validationId, int diabetesType);

    void OnRadioButtonClicked(int validationId, int selectedIndex);

    void OnErrorIconClick(int validationId);

    void OnInfoIconClick(int validationId);
}
