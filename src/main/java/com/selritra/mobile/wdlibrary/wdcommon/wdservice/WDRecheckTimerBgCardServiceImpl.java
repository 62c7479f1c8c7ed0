/*
 * Drives the blood glucose recheck card on the home screen. On construction it loads recheck
 * timing from the most recent blood glucose entry. If such timing exists, it initialises the
 * inherited RecheckTimerController state, starts a one-second timer built by the card interface
 * and shows the card. Otherwise it hides the card. Tapping the card opens the SDK home screen with
 * id 1 and the link "ElogEntry".
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdservice;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.HomeRecheckTimerController;
import com.selritra.mobile.diabetes.controllers.RecheckTimerController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.RecheckTimerAttributes;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDBgHomeInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory.SelritraSdkFactoryLocator;

public class WDRecheckTimerBgCardServiceImpl extends RecheckTimerController {
    public static final String TAG = WDRecheckTimerBgCardServiceImpl.class.getSimpleName();
    IWDBgHomeInterface bgHomeInterface;
    IWDObjectList objectList;

    public WDRecheckTimerBgCardServiceImpl(IWDBgHomeInterface bgHomeInterface) {
        // Zero times and a null entry go to the superclass; loadRecheckTimer then calls Init with
        // values taken from the last blood glucose entry.
        super(bgHomeInterface, 0L, 0L, null);
        this.bgHomeInterface = bgHomeInterface;
        loadRecheckTimer();
    }

    @Override
    public String GetClassName() {
        return WDRecheckTimerBgCardServiceImpl.this.TAG;
    }

    private void loadRecheckTimer() {
        RecheckTimerAttributes actualRecheckTimerAttributes = HomeRecheckTimerController.LoadRecheckTimerAttributesFor(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().LoadLastBloodGlucoseEntry());
        // When no recheck attributes are returned, no timer is created and the card is hidden.
        if (actualRecheckTimerAttributes != null) {
            long recheckWindowExpiryTimeInMillis = actualRecheckTimerAttributes.recheckWindowExpiryTimeInMillies;
            long timeLeftToRecheckInMillis = actualRecheckTimerAttributes.timeLeftToRecheckInMillies;
            Init(recheckWindowExpiryTimeInMillis, actualRecheckTimerAttributes.windowTimeInMillis, actualRecheckTimerAttributes.parentEntry);
            PrepareRecheckDateTime(timeLeftToRecheckInMillis);
            // The timer runs until the window expiry time, ticks every 1000 ms and reports to this
            // controller, which is passed as the third argument.
            mBgRecheckTimer = bgHomeInterface.CraeteBgRecheckTimer(
                    recheckWindowExpiryTimeInMillis,
                    1000L, this);
            mBgRecheckTimer.StartBgRecheckTimer();

            // A system alarm is launched only when the expiry time is strictly greater than the
            // inherited window time field.
            if (recheckWindowExpiryTimeInMillis > mRecheckWindowTimeInMillies) {
                LaunchSystemAlaramForRecheck();
            }
            bgHomeInterface.SetShowOrHide(true);
        } else {
            bgHomeInterface.SetShowOrHide(false);
        }
    }
    public void OnRecheckViewClick() {

        showElogEntryScreen();
    }

    private void showElogEntryScreen() {
        SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().ShowSelritraHomeScreen(1, "ElogEntry");
    }

}
