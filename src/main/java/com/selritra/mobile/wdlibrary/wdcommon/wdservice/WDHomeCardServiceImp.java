/*
 * Builds a home card model from the current patient's first name and the client's home card list,
 * and turns a tapped card caption into a request to show an SDK home screen. The constructor does
 * all the loading, so GetHomeCardDetailDto returns data fixed when the object was built.
 * NavigateToRespectiveScreens compares the caption through the string service and passes a numeric
 * screen id, together with the welcome message, to the SDK platform factory through
 * showHomeScreen.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdservice;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkHomeCardBadgeCountInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.HomeCardDetailDTO;
import com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory.SelritraSdkFactoryLocator;

public class WDHomeCardServiceImp implements INotificationListener
{
    public static final String TAG = WDHomeCardServiceImp.class.getSimpleName();
    private IWDSdkHomeCardBadgeCountInterface badgeCountInterface;
    private HomeCardDetailDTO homeCardDetail;
    private IStringService stringService;
    private INotificationCenter notificationCenter;

    public WDHomeCardServiceImp(final IWDSdkHomeCardBadgeCountInterface badgeCountInterface)
    {
        this.badgeCountInterface = badgeCountInterface;
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        // The patient returned here is dereferenced two lines below with no null check, so a
        // patient record must exist when this service is constructed.
        PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
        stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        homeCardDetail = new HomeCardDetailDTO();
        homeCardDetail.setPatientName(patientLookUpDTO.FirstName);
        homeCardDetail.setWdHomeCardList(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetClientHomeCardList());
    }

    @Override
    public String GetClassName() {
        return "WDHomeCardServiceImp";
    }

    @Override
    public void OnNotificationEvent(final int notifyId, final IWDObject notificationData) {
    }

    /**
     * Returns the instance built in the constructor rather than a copy, so changes a caller makes
     * to it are seen by later callers.
     */
    public HomeCardDetailDTO GetHomeCardDetailDto() {
        return homeCardDetail;
    }

    // Maps a home card caption to the screen id shown by the SDK home screen.
    public void NavigateToRespectiveScreens(String cardCaptionText, String welcomeMessage) {
        // Captions must match one of the four literals exactly; any other caption, including null
        // or empty, falls through every branch and nothing is shown.
        if (stringService.IsEqual(cardCaptionText, "Home")) {
            showHomeScreen(1, welcomeMessage);
        } else if (stringService.IsEqual(cardCaptionText, "Logbook")) {
            showHomeScreen(2, welcomeMessage);
        } else if (stringService.IsEqual(cardCaptionText, "Learn")) {
            showHomeScreen(16, welcomeMessage);
        } else if (stringService.IsEqual(cardCaptionText, "Resources")) {
            // "Resources" is the only caption whose target depends on app state: id 15 when the
            // disease type is mental well-being, otherwise id 6.
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                showHomeScreen(15, welcomeMessage);
            } else {
                showHomeScreen(6, welcomeMessage);
            }
        }
    }

    private void showHomeScreen(int id, String welcomeMessage)
    {
        SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().ShowSelritraHomeScreen(id, welcomeMessage);
    }
}
