/*
 * Declares the help list screen: a caller shows the list, opens one item from its FaqLookUpDTO,
 * and opens a URL or disclaimer popup.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.FaqLookUpDTO;

public interface IFAQListView extends IView {
    void ShowFAQList(IWDObjectList list);
    /**
     * Receives the page URL as a string to open.
     */
    void ShowFDAWebpage(String fdaUrl);
    void ShowFAQListItem(FaqLookUpDTO sltdfaqDTO);
    void ShowHelpTopics();
    void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes attributes);
}
