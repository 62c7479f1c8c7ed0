/*
 * Shows a blood-glucose recheck countdown as a dialog and acts as the view for a
 * RecheckTimerController. In onCreate it reads the current message from the shared feedback
 * visitor. loadController then stops any controller already registered, picks a refresh interval
 * from whether the current entry's glucose is hypo, creates and registers a new controller, and
 * tells it the view has loaded. The controller drives the display through the SetTimeUnit and
 * SetRecheckTimerTime callbacks, and asks this dialog to create timers and to set or cancel a
 * wake-up alarm. Yes and Ok report the exit to the controller before closing.
 */
package com.selritra.platform.android.ui.feedback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selritra.android.core.ViewUtils;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.mobile.diabetes.controllers.RecheckTimerController;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;
import com.selritra.mobile.diabetes.views.IRecheckTimerView;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.util.PermissionsUtils;

public class RecheckTimerMessageDialog extends CustomDialogActivity
    implements IRecheckTimerView {

  /**
   * Built in inflateContentView; it holds the text views that the Set callbacks write to, and
   * OnDestroy releases it.
   */
  protected RecheckTimerMessageLayout mRecheckTimerMessageLayout;

  protected FeedbackVisitor mFeedbackVisitor;

  protected Message mCurrentMessage;

  protected RecheckTimerController mRecheckTimerController;

  /**
   * Timer length read from the dialog attributes in loadView. loadController multiplies it by
   * 1000, so it must be set before that call or the timer gets a zero duration.
   */
  protected long durationInSeconds;

  /**
   * Releases the view and controller references and is called from onDestroy after the framework
   * teardown. It returns early when no application object is held, which leaves the fields
   * untouched.
   */
  @Override
  public void OnDestroy() {
    if (mDsmApplication == null) {
      return;
    }
    ViewUtils.UnbindReferences(mRecheckTimerMessageLayout.mInflatedView);
    mFeedbackVisitor = null;
    mCurrentMessage = null;
    mRecheckTimerMessageLayout = null;
    mRecheckTimerController = null;
  }

  /**
   * Factory the controller uses to get a timer. Each call returns a new BgRecheckTimer, with the
   * two durations and the listener passed through unchanged.
   */
  @Override
  public IBgRecheckTimer CraeteBgRecheckTimer(long durationInMillis, long dataReadReenableDelayInMillis, IBgRecheckTimerListener listener) {
    return new BgRecheckTimer(durationInMillis, dataReadReenableDelayInMillis, listener);
  }

  @Override
  public void ScheduleSystemAlaramToWakeUpApplicationForRecheck(long durationInMilliSecond, long wakeUpTimeInMillies) {
    // Only schedule when exact alarms are permitted
    if(PermissionsUtils.hasScheduleExactAlarmsPermission(this)) {
      // The broadcast goes to WakeUpApplication under request code 54321. With
      // FLAG_UPDATE_CURRENT, a repeat call updates the extras of the matching pending intent
      // instead of creating a second one.
      Intent intent = new Intent(this.getApplicationContext(), WakeUpApplication.class);
      intent.putExtra("WakeUpTimeInMillies", durationInMilliSecond);
      intent.putExtra("WindowTimeInMillies", wakeUpTimeInMillies);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 54321, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      AlarmManager alarmManager = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
      // RTC_WAKEUP treats the trigger argument as wall-clock epoch milliseconds and wakes the
      // device when that time passes.
      alarmManager.set(AlarmManager.RTC_WAKEUP, durationInMilliSecond, pendingIntent);
    }
  }

  /**
   * Builds a pending intent with the same target class and request code as the scheduling path.
   * Extras are ignored when intents are matched, so this cancels the alarm set there. Without the
   * exact-alarm permission it does nothing, which mirrors the scheduling guard.
   */
  @Override
  public void CancelSystemAlaramIfAny() {
    if(PermissionsUtils.hasScheduleExactAlarmsPermission(this)) {
      Intent intent = new Intent(this.getApplicationContext(), WakeUpApplication.class);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 54321, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      AlarmManager alarmManager = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(pendingIntent);
    }
  }

  @Override
  public String GetClassName() {
    return this.getClass().getSimpleName();
  }

  /**
   * Clears the application's held state with removeAll, opens HomeActivity, then finishes so this
   * dialog is not left under the home screen.
   */
  @Override
  public void ShowHomeView() {
    mDsmApplication.removeAll();
    Intent intent = new Intent(this.getApplicationContext(), HomeActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public Presenter GetPresenter() {
    return mRecheckTimerController;
  }

  /**
   * The controller supplies the label text for the left number field; the next method labels the
   * right field.
   */
  @Override
  public void SetTimeUnitHourOrMinutes(String lable) {
    mRecheckTimerMessageLayout.mHOrMLabelTextView.setText(lable);
  }

  @Override
  public void SetTimeUnitMinutesOrSeconds(String lable) {
    mRecheckTimerMessageLayout.mMOrSLabelTextView.setText(lable);
  }

  /**
   * Writes both halves of the countdown in one call, left field first and then right.
   */
  @Override
  public void SetRecheckTimerTime(String time_hour_or_minte, String time_minute_or_second) {
    mRecheckTimerMessageLayout.mHOrMTextView.setText(time_hour_or_minte);
    mRecheckTimerMessageLayout.mMOrSTextView.setText(time_minute_or_second);
  }

  @Override
  protected View inflateContentView() {
    mRecheckTimerMessageLayout =
        new RecheckTimerMessageLayout(getApplicationContext(), mAttributes.getMessage(),
            this.getLayoutInflater());
    return mRecheckTimerMessageLayout.mInflatedView;
  }

  @Override
  protected void onNoButtonClick() {

  }

  @Override
  protected void onWarningDialogButton1Click() {

  }

  @Override
  protected void onWarningDialogButton3Click() {

  }

  /**
   * Lets the controller react to the exit before the activity closes; onOkButtonClick does the
   * same.
   */
  @Override
  protected void onYesButtonClick() {
    mRecheckTimerController.OnViewExit();
    this.finish();
  }

  @Override
  protected void onWarningDialogButton2Click() {

  }

  @Override
  protected void onOkButtonClick() {
    mRecheckTimerController.OnViewExit();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A lost data store closes the dialog before any controller lookup, so the later steps never
    // run.
    if (mIsSqlEnvironmentLost) {
      finish();
      return;
    }
    // The cast assumes that the registered FeedBackVisitorController holds a FeedbackVisitor.
    mFeedbackVisitor =
        (FeedbackVisitor) ((FeedBackVisitorController) mDsmApplication.getController("FeedBackVisitorController"))
            .GetFeedBackVisitor();
    mCurrentMessage = mFeedbackVisitor.GetCurrentMessage();

    // The controller must exist before OnViewLoaded is called, because that call lets it start
    // updating this view.
    loadController();
    mRecheckTimerController.OnViewLoaded();
  }

  protected void loadController() {
    ElogEntryController elogEntryController =
        (ElogEntryController) mDsmApplication.getController("ElogEntryController");
    mRecheckTimerController =
        (RecheckTimerController) mDsmApplication.getController("RecheckTimerController");
    long autoRefreshIntervalTime;

    if (mRecheckTimerController != null) {
      // if there was mRecheckTimerController, we need to stop the current one
      mRecheckTimerController.StopCurrentTimerIfAny();
    }

    IBgTargetDataReader bgTargetDataSource =
        DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader();

    DiabetesElogEntry currentElog = elogEntryController.mCurrentDMElogEntry;

    // Hypo is judged against the BG target container returned for 0L, and the result chooses the
    // refresh interval.
    boolean isHypo = currentElog.GetBloodGlucose().IsHypo(bgTargetDataSource.GetBGTargetContainer(0L));
    // A hypo reading gives 15 * 60 * 1000 = 900000 ms; otherwise the interval is 45 * 60 * 1000 =
    // 2700000 ms.
    if (isHypo) {
      autoRefreshIntervalTime = 15 * 60 * 1000;
    } else {
      autoRefreshIntervalTime = 45 * 60 * 1000;
    }

    // For example, a 900-second attribute becomes a 900000 ms timer duration. Registering under
    // the same key it was looked up by lets the next dialog find this controller and stop it.
    mRecheckTimerController =
        new RecheckTimerController(this, durationInSeconds * 1000, autoRefreshIntervalTime,
            currentElog.GetBloodGlucose());
    mDsmApplication.registerController("RecheckTimerController", mRecheckTimerController);
  }

  @Override
  protected void onDestroy() {
    // The framework teardown runs first, then OnDestroy clears the fields.
    super.onDestroy();
    OnDestroy();
  }

  @Override
  protected void loadView() {
    super.loadView();
    // Reads the timer duration after the base view load. The attributes must be
    // TimerDialogAttributes, or the cast fails.
    TimerDialogAttributes customAttributes = (TimerDialogAttributes) mAttributes;
    durationInSeconds = customAttributes.GetTimerDurationInSeconds();
  }
}
