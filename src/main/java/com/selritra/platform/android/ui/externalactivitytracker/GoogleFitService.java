/*
 * Reads health history from Google Fit for a controller and reports each value back to it.
 * onStartCommand runs initialize, which gets the platform factory, a fresh exercise list and the
 * last signed-in Google account; a controller is created only when an account exists, otherwise a
 * notification is posted. The controller then calls the Read methods, each reading from the given
 * start time up to the current time. Each success listener hands the response to a handle method,
 * which reports the values one at a time and then makes the matching fetch-complete call. The
 * exercise path first gathers entries in the shared items list, then filters them before
 * reporting.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.GoogleFitController;
import com.selritra.mobile.diabetes.viewmodel.ExerciseModel;
import com.selritra.mobile.diabetes.views.IGoogleFitView;
import com.selritra.platform.android.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitService extends Service implements IGoogleFitView{

    public static final String CALORIES = "calories";

    public static final String TAG  = "GoogleFitService";

    private static final String ACTIVITY_FIELD_NAME = "activity";

    private static final String STEPS_FIELD_NAME = "steps";

    /**
     * Created only when initialize finds a signed-in account; every Read method and every
     * completion call goes through it.
     */
    private GoogleFitController fitController;

    /**
     * Last signed-in account. Body fat and weight reads use it directly, while steps, exercise and
     * sleep ask for an account extended with their own data type.
     */
    private GoogleSignInAccount account;

    /**
     * Exercise entries added by handleExerciseData and filtered in handleExerciseResponse; a new
     * list replaces it each time onStartCommand runs.
     */
    private IWDObjectList items;

    private IMobilePlatformFactory platformFactory;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is used by starting it, not by binding, so no binder is returned.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so the fields are rebuilt and the controller is recreated
        // each time the service is started.
        initialize();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which runs initialize again.
        return START_REDELIVER_INTENT;
    }

    private void initialize(){
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        items = platformFactory.CreateWDObjectList();
        account = GoogleSignIn.getLastSignedInAccount(this);
        if(account != null){
            fitController = new GoogleFitController(this);
        }else{
            // Without an account no controller is created, so GetPresenter returns null until a
            // later start finds one.
            platformFactory.GetNotificationCenter().PostNotification(340, null);
        }
    }

    @Override
    public String GetClassName() {
        return "GoogleFitService";
    }

    @Override
    public Presenter GetPresenter() {
        return fitController;
    }

    @Override
    public void OnDestroy() {
        // Only drops references; the Android service itself keeps running until StopService calls
        // stopSelf.
        platformFactory = null;

        account = null;

        fitController = null;
    }

    @Override
    public void ReadBodyFatPercentageData(long startTimeInMillis) {
        // The window always ends at the current time. A start later than now, such as a stored
        // stamp ahead of the clock, skips the read and reports completion at once; equal times
        // still run a read.
        long endTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        if(startTimeInMillis > endTimeInMillis){
            fitController.OnBodyFatPercentageFetchComplete();
            return;
        }


        // One bucket per day over the window, so a three-day window gives up to three buckets for
        // handleBodyFatResponse.
        DataReadRequest readRequest =
                new DataReadRequest.Builder()
                        .read(DataType.TYPE_BODY_FAT_PERCENTAGE)
                        .bucketByTime(1, TimeUnit.DAYS)
                        .setTimeRange(startTimeInMillis, endTimeInMillis, TimeUnit.MILLISECONDS)
                        .build();

        // Uses the cached sign-in account. On failure only the message is printed:
        // OnBodyFatPercentageFetchComplete would move the body-fat stamp past the unread window,
        // and the weight stage already completes the sync.
        Fitness.getHistoryClient(this, account)
                .readData(readRequest)
                .addOnSuccessListener(dataReadResponse -> handleBodyFatResponse(dataReadResponse))
                .addOnFailureListener(e -> {
                    System.out.println(e.getMessage());
                    String message = e.getMessage();
                });
    }

    @Override
    public void ReadExerciseData(long startTimeInMillis) {
        long endTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        if(startTimeInMillis > endTimeInMillis){
            fitController.OnExerciseFetchComplete();
        }else {
            // Asks only for read access to activity segments; getAccountForExtension attaches
            // these options to the account used by the sessions client.
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                            .build();

            // Sessions from every app, together with their activity segment data, so each session
            // can be matched to its own segments in handleExerciseResponse.
            SessionReadRequest readRequest =
                    new SessionReadRequest.Builder()
                            .readSessionsFromAllApps()
                            .includeActivitySessions()
                            .read(DataType.TYPE_ACTIVITY_SEGMENT)
                            .setTimeInterval(startTimeInMillis, endTimeInMillis, TimeUnit.MILLISECONDS)
                            .build();

            // A failed read also calls OnExerciseFetchComplete.
            Fitness.getSessionsClient(this,
                    GoogleSignIn.getAccountForExtension(this, fitnessOptions))
                    .readSession(readRequest)
                    .addOnSuccessListener(response -> handleExerciseResponse(response))
                    .addOnFailureListener(e -> fitController.OnExerciseFetchComplete());
        }
    }

    @Override
    public void ReadSleepData(long startTimeInMillis) {
        long endTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        if(startTimeInMillis > endTimeInMillis){
            fitController.OnSleepFetchComplete();
        }else {
            // Read access for sleep segments only, attached to the account in the same way as for
            // exercise.
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
                            .build();

            // Sleep sessions from every app. Later code uses only each session's start and end,
            // not the segment contents.
            SessionReadRequest readRequest =
                    new SessionReadRequest.Builder()
                            .readSessionsFromAllApps()
                            .includeSleepSessions()
                            .read(DataType.TYPE_SLEEP_SEGMENT)
                            .setTimeInterval(startTimeInMillis, endTimeInMillis, TimeUnit.MILLISECONDS)
                            .build();

            // A failed read also calls OnSleepFetchComplete.
            Fitness.getSessionsClient(this,
                    GoogleSignIn.getAccountForExtension(this, fitnessOptions))
                    .readSession(readRequest)
                    .addOnSuccessListener(response -> handleSleepResponse(response))
                    .addOnFailureListener(e -> fitController.OnSleepFetchComplete());
        }
    }

    @Override
    public void ReadStepData(long startTimeInMillis) {
        long endTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        if(startTimeInMillis > endTimeInMillis){
            fitController.OnStepsFetchComplete();
        }else {
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                            .build();

            // Names the derived step-delta stream published by the Google Play services package,
            // so aggregation runs over that stream and not over each raw source.
            DataSource ESTIMATED_STEP_DELTAS = new DataSource.Builder()
                    .setAppPackageName("com.google.android.gms")
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .build();


            // Aggregated into daily buckets, so each bucket's step-count data set holds that day's
            // total, which handleStepsData reports.
            DataReadRequest readRequest =
                    new DataReadRequest.Builder()
                            .aggregate(ESTIMATED_STEP_DELTAS)
                            .bucketByTime(1, TimeUnit.DAYS)
                            .setTimeRange(startTimeInMillis, endTimeInMillis, TimeUnit.MILLISECONDS)
                            .build();

            // A failed read also calls OnStepsFetchComplete.
            Fitness.getHistoryClient(this, GoogleSignIn.getAccountForExtension(this, fitnessOptions))
                    .readData(readRequest)
                    .addOnSuccessListener(response -> handleStepsResponse(response))
                    .addOnFailureListener(e -> fitController.OnStepsFetchComplete());
        }
    }

    @Override
    public void ReadWeightData(long startTimeInMillis) {
        long endTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        if(startTimeInMillis > endTimeInMillis){
            fitController.OnWeightFetchComplete();
        }else {
            // Daily buckets of weight samples over the window, handled the same way as body fat.
            DataReadRequest readRequest =
                    new DataReadRequest.Builder()
                            .read(DataType.TYPE_WEIGHT)
                            .bucketByTime(1, TimeUnit.DAYS)
                            .setTimeRange(startTimeInMillis, endTimeInMillis, TimeUnit.MILLISECONDS)
                            .build();

            // Uses the cached account without extended fitness options; a failed read also
            // calls OnWeightFetchComplete.
            Fitness.getHistoryClient(this, account)
                    .readData(readRequest)
                    .addOnSuccessListener(response -> handleWeightResponse(response))
                    .addOnFailureListener(e -> fitController.OnWeightFetchComplete());
        }
    }

    @Override
    public void StopService() {
        // stopSelf stops the service no matter which start request it came from.
        stopSelf();
    }


    private void handleStepsResponse(@NonNull DataReadResponse dataReadResponse) {


        // Buckets without a step-count data set are skipped. Completion is reported after the
        // loop, even when the response has no buckets.
        for (Bucket bucket : dataReadResponse.getBuckets()) {
            DataSet dataSet = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
            if (dataSet != null) {
                handleStepsData(dataSet);
            }
        }
        fitController.OnStepsFetchComplete();

    }

    /**
     * Reports the data sets inside each daily bucket, then the response's top-level data sets, and
     * only after both signals completion.
     */
    private void handleBodyFatResponse(DataReadResponse dataReadResponse){
        for (Bucket bucket : dataReadResponse.getBuckets()) {
            DataSet dataSet = bucket.getDataSet(DataType.TYPE_BODY_FAT_PERCENTAGE);
            if (dataSet != null) {
                handleBodyFatData(dataSet);
            }
        }
        for (DataSet dataSet : dataReadResponse.getDataSets()) {
            handleBodyFatData(dataSet);
        }
        fitController.OnBodyFatPercentageFetchComplete();
    }

    private void handleExerciseResponse(@NonNull SessionReadResponse sessionReadResponse){
        if(sessionReadResponse != null) {
            for (Session session : sessionReadResponse.getSessions()) {
                // The segments that belong to this session; each segment with an activity field
                // becomes one ExerciseModel in items.
                List<DataSet> dataSets = sessionReadResponse.getDataSet(session, DataType.TYPE_ACTIVITY_SEGMENT);
                handleExerciseDataSets(dataSets);
            }
            // Filtering starts only after every session has been collected. An entry is reported
            // only if its activity value is outside the listed set and its whole-minute duration
            // is non-zero; -1 is passed as the third argument.
            for (int i = 0; i < items.Count(); i++) {
                ExerciseModel item = (ExerciseModel) items.GetItem(i);
                int type = item.activity;
                if (type != 0 && type != 3 && type != 108 && type != 4 && type != 5
                        && type != 72 && type != 110 && type != 111
                        && type != 109){
                    if (item.duration != 0) {
                        fitController.OnExerciseFetch(item.duration, item.distanceInMeter, -1, type, item.startDateInMillis, item.timeZoneOffSetInMins);
                    }
                }
           }
            fitController.OnExerciseFetchComplete();
        }
    }


    private void handleSleepResponse(SessionReadResponse sessionReadResponse){
        if(sessionReadResponse != null){
            // Each session gives exactly one OnSleepFetch call, and completion follows the loop.
            for (Session session: sessionReadResponse.getSessions()){
                handleSleepSession(session);
            }
            fitController.OnSleepFetchComplete();
        }
    }

    private void handleWeightResponse(@NonNull DataReadResponse dataReadResponse){
        for (Bucket bucket : dataReadResponse.getBuckets()) {
            DataSet dataSet = bucket.getDataSet(DataType.TYPE_WEIGHT);
            if (dataSet != null) {
                handleWeightData(dataSet);
            }
        }
        // Top-level data sets are reported after the bucketed ones, in the same way as in
        // handleBodyFatResponse.
        for (DataSet dataSet : dataReadResponse.getDataSets()) {
            handleWeightData(dataSet);
        }
        fitController.OnWeightFetchComplete();
    }


    private void handleStepsData(@NonNull DataSet dataSet) {
        for (DataPoint dp : dataSet.getDataPoints()) {
            for (Field field : dp.getDataType().getFields()) {
                // Only the field named steps is reported. -1 is passed for the second and third
                // arguments, followed by start, end and timestamp in milliseconds.
                if(field.getName().equals(STEPS_FIELD_NAME)){
                    int totalSteps = dp.getValue(field).asInt();
                   fitController.OnStepsFetch(
                           totalSteps,
                           -1,
                           -1,
                           dp.getStartTime(TimeUnit.MILLISECONDS),
                           dp.getEndTime(TimeUnit.MILLISECONDS),
                           dp.getTimestamp(TimeUnit.MILLISECONDS));
                }

            }
        }
    }

    private void handleBodyFatData(@NonNull DataSet dataSet){
        // Offset taken once per data set for the user's time zone at the current moment, not at
        // each sample's own time.
        int timeZoneOffsetInMins = PlatformFactoryLocator
                .GetPlatformFactory()
                .GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory.CreateDateTime());
        for (DataPoint dp: dataSet.getDataPoints()){

            // One UUID per data point, shared by every field of that point.
            String uniqueId = platformFactory.GetUUIDGenerator().GetRandomUUID();

            for (Field field: dp.getDataType().getFields()) {

               // Every field of the point is reported; its value is read as a float and widened to
               // double.
               double bodyFatPercentage = dp.getValue(field).asFloat();
               long startTime = dp.getStartTime(TimeUnit.MILLISECONDS);
               fitController.OnBodyFatPercentageFetch(bodyFatPercentage,startTime, timeZoneOffsetInMins, uniqueId);
            }

        }
    }

    private void handleExerciseDataSets(List<DataSet> dataSets){
        for(DataSet dataSet: dataSets){
            handleExerciseData(dataSet);
        }
    }

    private void handleExerciseData(@NonNull DataSet dataSet){
        // Offset taken once per data set at the current moment and stored on every entry built
        // from it.
        int timeZoneOffsetInMins = PlatformFactoryLocator
                .GetPlatformFactory()
                .GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory.CreateDateTime());
        for (DataPoint dp: dataSet.getDataPoints()) {

            ExerciseModel exerciseModel = new ExerciseModel();

            for (Field field: dp.getDataType().getFields()) {
               // Only the field named activity creates an entry, so a point without it adds
               // nothing to items.
               if(field.getName().equals(ACTIVITY_FIELD_NAME)){
                   exerciseModel.activity = dp.getValue(field).asInt();
                   exerciseModel.startDateInMillis = dp.getStartTime(TimeUnit.MILLISECONDS);
                   exerciseModel.timeStampInMillis = dp.getTimestamp(TimeUnit.MILLISECONDS);
                   exerciseModel.timeZoneOffSetInMins = timeZoneOffsetInMins;
                   // The gap from start to the point's timestamp, cut to whole minutes: a start of
                   // 10:00:00 and a timestamp of 10:45:30 give 45, while a gap under one minute
                   // gives 0, which the filter in handleExerciseResponse drops.
                   exerciseModel.duration = (int)TimeUnit.MILLISECONDS.toMinutes(exerciseModel.timeStampInMillis - exerciseModel.startDateInMillis);

                   items.AddItem(exerciseModel);
               }
            }

        }
    }

    private void handleWeightData(@NonNull DataSet dataSet){
        for (DataPoint dp: dataSet.getDataPoints()){

            String uniqueId = platformFactory.GetUUIDGenerator().GetRandomUUID();
            for (Field field: dp.getDataType().getFields()) {
                // kilograms to pounds
                double weight = dp.getValue(field).asFloat()*2.2046;
                long startTime = dp.getStartTime(TimeUnit.MILLISECONDS);
                // 0 is passed as the third argument, where the body fat path passes the time-zone
                // offset.
                fitController.OnWeightFetch(weight, startTime, 0, uniqueId);
            }
        }
    }

    private void handleSleepSession(Session session){

        // Offset worked out afresh for each session, at the current moment.
        int timeZoneOffsetInMins = PlatformFactoryLocator
                .GetPlatformFactory()
                .GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory.CreateDateTime());

        // Only the session's start and end are reported; 0 is passed as the last argument.
        fitController.OnSleepFetch(session.getStartTime(TimeUnit.MILLISECONDS),session.getEndTime(TimeUnit.MILLISECONDS), timeZoneOffsetInMins, 0);

    }

    private Notification createNotification(){
        String NOTIFICATION_CHANNEL_ID = "other_channel_id";
        String channelName = getString(R.string.WEEKLY_REPORT_OTHERS_LBL);
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
        if(notificationManager != null){
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        Notification notification = builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .build();
        return notification;
    }

}
