/*
 * Declares a view that shows disease-condition and email text and signals when no disease has been
 * selected.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IInformationView extends IView {
    void SetDiseaseConditionText(String diseaseCondition);

    void SetEmailInfoText(String emailInfo);

    void SelectAtLeastSingleDisease();
}
