/*
 * Declares the contract for one welcome message item, extending IView. Image, icon, text colour
 * and background colour all pass as strings, alongside the title, subtitle and message text, and a
 * boolean sets whether the wearable logos appear.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IWelcomeMessageItemView extends IView {
    void SetImageResource(String imageResource);

    void SetIconImageResource(String iconImageResource);

    void SetTextColor(String textColor);

    void SetBackgroundColor(String backgroundColor);

    void SetFeatureTitle(String titleText);

    void SetFeatureSubTitle(String subTitle);

    void SetMessage(String message);

    void ShouldWearableLogosImageVisible(boolean shouldEnable);
}
