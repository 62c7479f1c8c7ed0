package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.HomeCardDetailDTO;

/**
 * Card selection returns no result; the implementation handles navigation itself.
 */
public interface IWDSdkHomeCardInterface {

    /**
     * This method will open screen according to user selection
     */
    void HomeCardsEventListener(String menuName, String selectedCardName);

    /**
     * This method will provide the client home cards
     */
    HomeCardDetailDTO getClientHomeCards();

}
