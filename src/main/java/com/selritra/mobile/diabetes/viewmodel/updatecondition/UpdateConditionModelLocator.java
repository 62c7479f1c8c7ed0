/*
 * Holds one shared UpdateConditionModel, created on the first getModel call. setModel replaces it,
 * and passing null makes the next getModel build a fresh one.
 */
package com.selritra.mobile.diabetes.viewmodel.updatecondition;

/**
 * Provides access to UpdateConditionModel class
 */
public class UpdateConditionModelLocator {
    private static UpdateConditionModel model = null;

    public static UpdateConditionModel getModel() {
        if (model == null) {
            model = new UpdateConditionModel();
        }
        return model;
    }

    public static void setModel(UpdateConditionModel m) {
        model = m;
    }
}
