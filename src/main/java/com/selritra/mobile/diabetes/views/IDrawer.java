/*
 * Declares the navigation drawer, an INavigatableView. It builds its item list from an int-keyed
 * dictionary, marks the current screen by int id, and fills the profile header.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntWDObjectDictionary;

public interface IDrawer extends INavigatableView {

    /**
     * Items arrive keyed by int, the same kind of id SetSelectedScreenId takes.
     */
    void CreateNavigationDrawerList(IIntWDObjectDictionary titleList);
    void SetSelectedScreenId(int fragmentId);
    void SetProfileNameLabel(String name);
    /**
     * The picture is passed as a raw byte array, so decoding happens in the implementation.
     */
    void SetProfilePicture(byte[] imageByteArray);
    void SetGreetingsLabel(String greetingText);
    void HideProfileAddButton();
    void ShowNavigationDrawerView();
    void HideNavigationDrawerView();
}
