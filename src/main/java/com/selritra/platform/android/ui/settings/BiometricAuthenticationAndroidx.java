/*
 * Wraps the androidx BiometricPrompt for fingerprint sign-in on the PIN screen. Callers set the
 * prompt text with initBiometricPrompt, create the prompt and its callback with setPrompt, then
 * show it with callAuthenticator, and cancel stops a running prompt. Callbacks run on the
 * activity's main executor. A successful match is forwarded to the PinInputFragment found in the
 * activity.
 */
package com.selritra.platform.android.ui.settings;

import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.platform.android.R;

import java.util.concurrent.Executor;

public class BiometricAuthenticationAndroidx {
    PinInputFragment  pinInputFragment;

    /**
     * Main-thread executor, so the callbacks can touch fragments and views directly.
     */
    private final Executor executor;
    private BiometricPrompt biometricPrompt;

    private BiometricPrompt.PromptInfo promptInfo;
    private final CancellationSignal cancellationSignal;
    private final AppCompatActivity activity;

    public BiometricAuthenticationAndroidx(AppCompatActivity activity) {
        this.activity = activity;
        executor = ContextCompat.getMainExecutor(activity);
        cancellationSignal = new CancellationSignal();
    }

    /**
     * Any exception from authenticate is only printed, including the one thrown when the setup
     * calls were skipped and the prompt or its info is null.
     */
    public void callAuthenticator() {
        try {
            biometricPrompt.authenticate(promptInfo);
        }catch (Exception exe) {
            exe.printStackTrace();
        }
    }
    public void cancel() {
        // The null checks let cancel run before setPrompt has created the prompt.
        if (cancellationSignal != null) cancellationSignal.cancel();
        if (biometricPrompt != null) biometricPrompt.cancelAuthentication();
    }
    public void initBiometricPrompt(@NonNull final String title, @NonNull final String subTitle, @NonNull final String description
    , boolean hasSecurePinSet ) {

        // With a secure device PIN on Android 11 or later, weak biometrics are also accepted, and
        // confirmation is skipped whenever a PIN is set. Every branch sets a Cancel negative
        // button, which the builder requires when device credentials are not allowed.
        if (hasSecurePinSet) {
            // Android 11 or higher
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(subTitle)
                        .setDescription(description)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        .setConfirmationRequired(false)
                        .setNegativeButtonText(activity.getString(R.string.LBL_CANCEL))
                        .build();
            }
            else {
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(subTitle)
                        .setDescription(description)
                        .setConfirmationRequired(false)
                        .setNegativeButtonText(activity.getString(R.string.LBL_CANCEL))
                        .build();
            }
        } else {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subTitle)
                    .setDescription(description)
                    .setNegativeButtonText(activity.getString(R.string.LBL_CANCEL))
                    .build();
        }
    }

    public void setPrompt()
    {

        // Must run before callAuthenticator; each call builds a new prompt bound to the stored
        // activity and executor.
        biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                update(activity.getString(R.string.finger_print_authentication_error));

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching fingerprint logs an analytics event, and the prompt stays open
                // for another try.
                update(activity.getString(R.string.no_account_exists));
                AnalyticsUtil.logPasswordOrPinEvents("Login_Fingerprint_Failed");
            }
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                update(activity.getString(R.string.finger_print_authentication_success));
                // The PIN fragment is looked up at success time; nothing more happens if it is not
                // attached.
                pinInputFragment = (PinInputFragment) activity.getSupportFragmentManager()
                        .findFragmentById(R.id.pininput_fragment);
                if (pinInputFragment != null) {
                    pinInputFragment.FingerPrintSuccess();
                }
            }
        });

    }
    /**
     * Receives each status message, but its body is empty, so the messages passed from the
     * callbacks have no visible effect.
     */
    public void update(String message) {

    }


}
