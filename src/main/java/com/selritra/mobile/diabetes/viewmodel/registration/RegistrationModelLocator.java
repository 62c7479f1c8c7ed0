/*
 * Keeps one shared RegistrationModel and one shared RegistrationRequestModel in static fields, so
 * every screen of the flow reads and writes the same instances. Each getter creates its model
 * lazily on first call. A setter replaces the model, and setting null makes the next get create a
 * fresh, empty instance.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

public class RegistrationModelLocator {

    private static RegistrationModel registrationModel;
    private static RegistrationRequestModel registrationRequestModel;

    public static RegistrationModel getRegistrationModel() {
        if (registrationModel == null) {
            registrationModel = new RegistrationModel();
        }
        return registrationModel;
    }

    public static RegistrationRequestModel getRegistrationRequestModel() {
        if (registrationRequestModel == null) {
            registrationRequestModel = new RegistrationRequestModel();
        }
        return registrationRequestModel;
    }

    public static void setRegistrationModel(RegistrationModel registrationModel) {
        RegistrationModelLocator.registrationModel = registrationModel;
    }

    public static void setRegistrationRequestModel(RegistrationRequestModel registrationRequestModel) {
        RegistrationModelLocator.registrationRequestModel = registrationRequestModel;
    }
}
