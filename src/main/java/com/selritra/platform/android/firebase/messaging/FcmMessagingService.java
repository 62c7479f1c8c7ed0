/*
 * Handles Firebase Cloud Messaging data pushes and token refreshes. onMessageReceived acts only
 * when the message carries data and a security token can be read. It then parses the JSON in
 * "WDMESSAGE" to update the chat unread count, and stops early for a push whose recipient id
 * differs from the loaded patient. In the background it clears cached tasks and the event bus,
 * subscribes the response router again, and posts a system notification that opens SplashActivity;
 * in the foreground it hands the payload fields to PushNotificationController. onNewToken stores
 * each refreshed token in the default shared preferences.
 */
package com.selritra.platform.android.firebase.messaging;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.controllers.PushNotificationController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.platform.android.notification.NotificationHelper;
import com.selritra.platform.android.ui.SplashActivity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String PUSH_NOTIFICATION_KEY_TYPE = "Type";
    /**
     * This key and PUSH_NOTIFICATION_KEY_CONVERSATION_ID both name the same "ConversationId"
     * payload field.
     */
    public static final String PUSH_NOTIFICATION_KEY_MESSAGE_ID = "ConversationId";
    public static final String PUSH_NOTIFICATION_KEY_MESSAGE = "Message";
    public static final String PUSH_NOTIFICATION_KEY_CONVERSATION_ID = "ConversationId";
    private static final String logTag = "FcmMessagingService";

    private boolean hasData(RemoteMessage message) {
        return message.getData().size() > 0;
    }

    /**
     * destinationId is parsed as an int and sets both the screen extra and the PendingIntent
     * request code; onMessageReceived passes the payload's Type value here.
     */
    private void showPushNotification(String message, String title, String messageId, String destinationId, String conversationId) {

        int destinationIdInt = 0;

        try {
            // A null or non-numeric value throws and leaves 0; for example "7" gives 7 and "abc"
            // gives 0.
            destinationIdInt = Integer.parseInt(destinationId);
        } catch(Exception ex) {
            // Missing or malformed destination falls back to 0
        }

        Intent deepLinkIntent = new Intent(this, SplashActivity.class);
        // With NEW_TASK, CLEAR_TASK replaces any existing task of the app, so tapping the
        // notification starts again from SplashActivity.
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // messageId is stored under the conversation-id extra and conversationId under the
        // message-id extra; at the call site both hold the payload's ConversationId.
        deepLinkIntent.putExtra("INT_EXTRA_APP_LAUNCH_PUSH_CONVERSATION_ID", messageId);
        deepLinkIntent.putExtra("INT_EXTRA_APP_LAUNCH_PUSH_SCREEN_ID", destinationIdInt);
        deepLinkIntent.putExtra("INT_EXTRA_APP_LAUNCH_PUSH_MESSAGE_ID", conversationId);

        // The request code is destination + 1024, so Type "3" gives 1027. Pushes with the same
        // Type share a request code, and FLAG_UPDATE_CURRENT puts the newest push's extras into
        // that shared intent. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
        // later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, destinationIdInt + 1024,
        deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper helper = new NotificationHelper(this);
        // The helper picks a random ID for each post, so separate pushes normally show as separate
        // notifications.
        helper.postNotification(message, title, pendingIntent);
    }

    private void saveRegistrationId(String registrationId) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // apply() writes the value asynchronously and does not report failure.
        edit.putString("registrationId", registrationId).apply();
    }

    public static void registerPushTokenForCurrentUser()  {
        // A one-element array lets the lambda store the token, because a lambda cannot assign to a
        // captured local variable.
        final String[] fireBaseToken = {""};

        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {

                if (task.isSuccessful()) {
                    fireBaseToken[0] = task.getResult();
                }
            });
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        RemoteLogger.i(logTag, "FcmMessagingService.onMessageReceived");
        if (hasData(remoteMessage)) {

            // May be null when the push has no "WDMESSAGE" field; parsing is then skipped and the
            // push goes straight on to display.
            String command = remoteMessage.getData().get("WDMESSAGE");
            RemoteLogger.i(logTag, "message = " + command);

            DsmApplication application = DsmApplication.getInstance();

            SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getSecurityInformationLookUpDAO();

            // The mobile key is loaded when none is present yet, before the security token is
            // read.
            Object mobileSKey = securityInformationLookUpDAO.GetMobileSKey();
            if (mobileSKey == null) {
                securityInformationLookUpDAO.LoadMobileSKey();
            }

            Object token = securityInformationLookUpDAO.ReadSecurityToken();
            // With no security token the push is dropped entirely: nothing is shown and the
            // controller is not called.
            if (token != null) {

                PatientLookUpDTO patientLookupDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                    GetDiabetesQueryEnricher().GetPatient();

                if (command != null) {
                    try {

                        // Expected shape is like
                        // {"recipient":{"id":"42"},"unread_message_count":3}. Any missing key or
                        // non-numeric id throws into the catch, which also skips the patient
                        // check, so such a push still goes on to be shown.
                        JSONObject json = new JSONObject(command);
                        String entityId = json.getJSONObject("recipient").getString("id");
                        long longEntityId = Long.parseLong(entityId);
                        int unread_message_count = json.getInt("unread_message_count");

                        if (json.has("push_title")) {
                            json.getString("push_title");
                        }

                        // The unread count is set before the patient check, so it is updated even
                        // for a push that is then dropped for naming another patient.
                        PushNotificationController.SetChatUnreadCount(unread_message_count);

                        // Ignore pushes addressed to a different patient
                        if (patientLookupDTO != null && patientLookupDTO.PatientId != longEntityId)
                            return;

                    } catch (Exception e) {
                        // Malformed payloads are ignored
                    }
                }

                // Decides between posting a system notification (background) and handing the push
                // to the in-app controller (foreground).
                if (!application.isApplicationRunningInForeground()) {
                    // Runs in this order: the task cache is cleared, the bus is flushed, the
                    // response router subscribes again, and then application.removeAll() is
                    // called, all before the notification is posted.
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAsynTaskCache().RemoveAll();
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().FlushBus();

                    INetworkTaskHandler netRequestQueuer = MobilePlatformFactoryLocator
                        .GetMobilePlatformFactory().GetNetworkTaskHandler();

                    // The cast requires the queuer to be a DiabetesNetRequestQueuer; any other
                    // implementation throws ClassCastException here.
                    if (netRequestQueuer != null) {
                        ((DiabetesNetRequestQueuer) netRequestQueuer
                            .GetNetRequestQueuer()).getNetResponseEventRouter().SubscribeToNetResponseEvents();
                    }
                    application.removeAll();

                    RemoteLogger.i(logTag, "Push notification received");
                    String title = remoteMessage.getData().get("Title");
                    String message = remoteMessage.getData().get("Message");
                    String type = remoteMessage.getData().get("Type");
                    String convId = remoteMessage.getData().get("ConversationId");

                    // The third argument reads ConversationId again, so messageId and
                    // conversationId carry the same value, and Type is the destination.
                    showPushNotification(message, title, remoteMessage.getData().get("ConversationId"), type, convId);
                } else {
                    RemoteLogger.i(logTag, "User didn't received push notification as he was in foreground");

                    String message = remoteMessage.getData().get("Message");
                    String title = remoteMessage.getData().get("Title");
                    // type_id and conversation_id both read the ConversationId field.
                    String type_id = remoteMessage.getData().get("ConversationId");
                    String remoteType = remoteMessage.getData().get("Type");
                    String conversation_id = remoteMessage.getData().get("ConversationId");

                    // Items are added in the order title, message, ConversationId, ConversationId.
                    IStringList pushData = new StringList();
                    pushData.AddItem(title);
                    pushData.AddItem(message);
                    pushData.AddItem(type_id);
                    pushData.AddItem(conversation_id);

                    int remoteType_int = 0;

                    // A missing Type keeps 0, and a non-numeric one also ends as 0; "5" gives 5.
                    if (remoteType != null) {
                        try {
                            remoteType_int = Integer.parseInt(remoteType);
                        } catch (Exception ex) {
                            remoteType_int = 0;
                        }
                    }
                    // The controller is looked up by name; if none is registered under that name,
                    // the push is ignored.
                    PushNotificationController _controller =
                        (PushNotificationController) application.getController("PushNotificationController");

                    if (_controller != null) {
                        _controller.OnPushNotificationReceived(remoteType_int, pushData);
                    }
                }
            }
        }
    }

    @Override
    public void onNewToken(@NotNull String refreshedToken) {
        RemoteLogger.i(logTag, "refreshedToken = " + refreshedToken);
        super.onNewToken(refreshedToken);
        // The token is stored under the "registrationId" key of the default shared preferences,
        // and each refresh overwrites the previous value.
        saveRegistrationId(refreshedToken);
    }

    /**
     * Sends a local payload to the controller with fixed type 1010 and items in the order message,
     * title, which is the reverse of the order used in onMessageReceived.
     */
    public void postCMGNotification(String title, String message) {
        DsmApplication application = DsmApplication.getInstance();

        IStringList pushData = new StringList();
        pushData.AddItem(message);
        pushData.AddItem(title);

        PushNotificationController _controller = (PushNotificationController) application.getController("PushNotificationController");

        if (_controller != null) {
            _controller.OnPushNotificationReceived(1010, pushData);
        }
    }
}
