/*
 * Declares the contract for a what's-new tour, extending IView. It shows the tour from an
 * IWDObjectList, takes an int for the next item, and opens the home view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IWhatsNewView extends IView {

    void ShowHomeView();

    void ShowWhatsNewTourView(IWDObjectList whatsNewTextModels);

    void ShowNextItem(int i);
}
