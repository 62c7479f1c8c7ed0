/*
 * Drives the home screen's blood-glucose recheck card. LoadRecheckTimerAttributesFor turns the
 * latest entry's retest record into two durations measured from now: the time until the recheck
 * and the time until its window closes. UpdateCardWith stops any running timer, loads these values
 * into the inherited RecheckTimerController state and reruns the view setup. OnViewLoaded sets the
 * labels and starts a one-second timer that runs until the window closes. Each tick counts down
 * through the base class while the recheck time is still ahead. Inside the window it shows
 * "recheck now" once, and when the window ends it finishes and notifies the home task list.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BGRetest;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.viewmodel.RecheckTimerAttributes;
import com.selritra.mobile.diabetes.views.IHomeRecheckView;

public class HomeRecheckTimerController extends RecheckTimerController {
    public static final String TAG = "HomeRecheckTimerController";

    /**
     * Cleared in OnDestroy, so any later call that reaches the view must check for null.
     */
    private IHomeRecheckView view;

    private long timeLeftToRecheckInMillis;
    private long recheckWindowExpiryTimeInMillis;

    /**
     * One-shot flag, so the recheck-now labels are swapped only on the first tick inside the
     * window.
     */
    private boolean recheckNowShown;

    /**
     * Returns null when there is no entry, no retest record, or the window has already closed.
     * Retest duration is in seconds. Example: a 7200 s retest entered at T, non-hypo, checked at
     * T+1h. The window ends at T+2h45m, timeLeft is 1h and expiry is 1h45m.
     */
    public static RecheckTimerAttributes LoadRecheckTimerAttributesFor(final BloodGlucose latestBGEntry) {
        RecheckTimerAttributes recheckTimerAttributes = null;
        if (latestBGEntry != null && latestBGEntry.GetBgRetest() != null) {
            final long nowInMillis = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
            final BGRetest latestBGRetestEntry = latestBGEntry.GetBgRetest();

            final long recheckDuration = latestBGRetestEntry.GetRetestDuration() * 1000L;
            final long retestEntryTimeInMillis = latestBGRetestEntry.GetRetestEntryTime().GetTimeInMilliseconds();

            long windowTimeInMillis = 45 * 60 * 1000;
            // The window shrinks from 45 to 15 minutes when the entry is hypo against the BG
            // target container at index 0.
            if (latestBGEntry.IsHypo(DiabetesDataReaderFactoryLocator
                        .GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(0))) {
                windowTimeInMillis = 15 * 60 * 1000;
            }

            final long recheckWindowEndTimeInMillis = recheckDuration + windowTimeInMillis + retestEntryTimeInMillis;
            if(recheckWindowEndTimeInMillis < nowInMillis) {
                return null;
            }
            recheckTimerAttributes = new RecheckTimerAttributes();
            // Goes negative once now is inside the window, and OnViewLoaded then skips the
            // countdown label.
            recheckTimerAttributes.timeLeftToRecheckInMillies =
                    recheckDuration + retestEntryTimeInMillis - nowInMillis;
            recheckTimerAttributes.recheckWindowExpiryTimeInMillies =
                    recheckWindowEndTimeInMillis - nowInMillis;
            recheckTimerAttributes.windowTimeInMillis = windowTimeInMillis;
            recheckTimerAttributes.parentEntry = latestBGEntry;
        }
        return recheckTimerAttributes;
    }

    // region Private Methods

    private void showRecheckNowState() {
        view.HideRecheckYourBgInLabel();
        view.ShowRecheckNowLabel();
        view.CancelSystemAlaramIfAny();
    }

    /**
     * Clears the one-shot flag and the inherited recheck time and label flags, so a new card
     * update starts its display sequence fresh.
     */
    private void resetRecheckState() {
        recheckNowShown = false;
        mRecheckDateTime = null;
        mSkipHourMinsLabelSet = false;
        mSkipMinSecondsLabelSet = false;
    }

    // endregion

    public HomeRecheckTimerController(final IHomeRecheckView view) {
        // The base class starts with zero durations and no entry; the real values arrive through
        // Init in UpdateCardWith.
        super(view, 0, 0, null);
        this.view = view;
        OnCreate();
    }

    // region Presenter abstraction/override
    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnBgRecheckTimerFinish() {
        // Clearing mBgRecheckTimer makes later calls do nothing, so the home task list is notified
        // only once per timer.
        if (null != mBgRecheckTimer) {
            mBgRecheckTimer.StopBgRecheckTimer();

            mBgRecheckTimer = null;

            ((HomeController)mParentPresenter).mHomeTaskListController.DispatchRecheckTimerFinish();
        }
    }

    @Override
    public void OnBgTimerTick() {
        final IDateTime now = mMobilePlatformFactory.CreateDateTime();
        // Example: recheck time 30 s past with a 15-minute window gives startCountDownSecs = -30
        // and windowSecs = -30 + 900 = 870. The window is still open, so the recheck-now state
        // shows.
        int startCountDownSecs = (int)((mRecheckDateTime.GetTimeInMilliseconds() -
                now.GetTimeInMilliseconds()) / 1000L);

        if (startCountDownSecs >= 0) {
            super.OnBgTimerTick();

        } else {
            // The recheck window has started; compute the seconds left in it.
            int windowSecs = (int)(startCountDownSecs + (mRecheckWindowTimeInMillies / 1000L));

            if (windowSecs <= 0) {
                OnBgRecheckTimerFinish();

            } else if (!recheckNowShown) {
                showRecheckNowState();
                recheckNowShown = true;
            }
        }
    }

    @Override
    public void OnDestroy() {
        view = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {

        // Only while the recheck time is still ahead are the countdown label and its analytics
        // event shown.
        if(timeLeftToRecheckInMillis > 0) {
            view.HideRecheckNowLabel();
            view.ShowRecheckYourBgInLabel();
            AnalyticsUtil.logHomeBGRecheckActive();
        }

        view.SetRecheckYourBgInLabel(mMobilePlatformFactory.GetResourceProvider().
                GetString("HomeRecheckView_RECHECK_YOUR_BG_IN"));
        view.SetRecheckNowLabel(mMobilePlatformFactory.GetResourceProvider().
                GetString("HomeRecheckView_RECHECK_NOW"));

        PrepareRecheckDateTime(timeLeftToRecheckInMillis);

        // Create a Window Timer with window time.
        mBgRecheckTimer = view.CraeteBgRecheckTimer(
                recheckWindowExpiryTimeInMillis, 1000, this);
        StartTimers();
    }

    @Override
    public void SetView(final IView view) {
        super.SetView(view);
        this.view = (IHomeRecheckView)view;
    }

    @Override
    public void StartTimers() {
        mAreTimersStopped = false;
        mBgRecheckTimer.StartBgRecheckTimer();
        // The system alarm is set only when more time remains until expiry than the inherited
        // window length.
        if (recheckWindowExpiryTimeInMillis > mRecheckWindowTimeInMillies) {
            LaunchSystemAlaramForRecheck();
        }
    }

    // endregion

    public void OnRecheckViewClick() {
        // The view check comes first because OnDestroy sets the view to null; the analytics event
        // still fires.
        if (null != view) {
            view.GetBaseController().DispatchAddNewEntryClick();
        }
        if (recheckNowShown) {
            AnalyticsUtil.logHomeBGRecheckNowClick();
        }
    }

    /**
     * The order matters: the old timer is stopped before new state is loaded, and both fields are
     * set before OnViewLoaded reads them.
     */
    public void UpdateCardWith(final RecheckTimerAttributes recheckTimerAttributes) {
        StopCurrentTimerIfAny();
        resetRecheckState();

        Init(recheckTimerAttributes.recheckWindowExpiryTimeInMillies,
                recheckTimerAttributes.windowTimeInMillis, recheckTimerAttributes.parentEntry);

        timeLeftToRecheckInMillis = recheckTimerAttributes.timeLeftToRecheckInMillies;
        recheckWindowExpiryTimeInMillis = recheckTimerAttributes.recheckWindowExpiryTimeInMillies;

        OnCreate();
        OnViewLoaded();
    }
}
