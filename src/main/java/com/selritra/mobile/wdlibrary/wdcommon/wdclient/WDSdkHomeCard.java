/*
 * Client-facing home card entry point that forwards both of its calls to a home card service. The
 * constructor builds that service with the caller's badge-count listener. Card taps go to the
 * service's navigation method with the menu and card names, and the card list comes back from the
 * service unchanged.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdclient;

import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkHomeCardBadgeCountInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkHomeCardInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.HomeCardDetailDTO;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.WDHomeCardServiceImp;

public class WDSdkHomeCard implements IWDSdkHomeCardInterface {
    private WDHomeCardServiceImp homeCardService;

    public WDSdkHomeCard(IWDSdkHomeCardBadgeCountInterface badgeCountInterface) {
        homeCardService = new WDHomeCardServiceImp(badgeCountInterface);
    }

    @Override
    public void HomeCardsEventListener(String menuName, String selectedCard) {
        homeCardService.NavigateToRespectiveScreens(menuName, selectedCard);
    }

    @Override
    public HomeCardDetailDTO getClientHomeCards() {
        return homeCardService.GetHomeCardDetailDto();

    }

}
