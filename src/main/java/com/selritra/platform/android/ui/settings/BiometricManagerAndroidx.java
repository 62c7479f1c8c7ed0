/*
 * Answers device-capability questions for biometric sign-in: whether a screen lock is set, whether
 * biometrics are enrolled, and whether biometric hardware can be used. All answers come through
 * one lazily created shared instance.
 */
package com.selritra.platform.android.ui.settings;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;

public class BiometricManagerAndroidx {

  private static BiometricManagerAndroidx instance = null;

  private BiometricManagerAndroidx() {
  }

  /**
   * synchronized stops two threads from creating separate instances on first use.
   */
  public static synchronized BiometricManagerAndroidx getInstance() {
    if (null == instance) {
      instance = new BiometricManagerAndroidx();
    }
    return instance;
  }

  public boolean deviceHasPasswordPinLock(Context context) {
    KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    return myKM.isKeyguardSecure();
  }

  public boolean isBiometricEnrolled(@NonNull Context context) {
    int isEnrolled = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    // Only the not-enrolled result returns false; any other status, including missing hardware,
    // returns true.
    return isEnrolled != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
  }

  public boolean isBiometricHardWareAvailable(@NonNull Context context) {
    BiometricManager biometricManager = BiometricManager.from(context);

    //Android 11 or above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // On Android 11 and later a device credential also qualifies, and a pending security update
      // still counts as available.
      int canAuthenticate = biometricManager.canAuthenticate(
              BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
      return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
              canAuthenticate == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED;
    }
    return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
  }

}
