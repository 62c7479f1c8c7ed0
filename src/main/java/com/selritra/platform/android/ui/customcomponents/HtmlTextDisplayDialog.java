/*
 * Shows a dialog activity whose body is the attributes' message, rendered as HTML by
 * HtmlBodyLayout. Each button press is mapped to an activity result before the activity finishes.
 * The Yes, OK and No buttons also return "ProductRefillContentFragment" under the
 * EXTRA_CALLBACK_NAME extra.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HtmlTextDisplayDialog extends CustomDialogActivity {

  @Override
  protected View inflateContentView() {
    ShowTitle();
    return new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(), getLayoutInflater()).mInflatedView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Closes the activity right away when the base class flags the SQL environment as lost.
    if (mIsSqlEnvironmentLost) {
      finish();
    }
  }

  @Override
  protected void onNoButtonClick() {
    Intent data = new Intent();
    data.putExtra("EXTRA_CALLBACK_NAME", "ProductRefillContentFragment");
    setResult(RESULT_CANCELED, data);
    finish();
  }

  @Override
  protected void onOkButtonClick() {
    Intent data = new Intent();
    data.putExtra("EXTRA_CALLBACK_NAME", "ProductRefillContentFragment");
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected void onWarningDialogButton1Click() {
    Intent dataIntent = new Intent();
    setResult(RESULT_OK, dataIntent);
    finish();
  }

  @Override
  protected void onWarningDialogButton2Click() {
    Intent dataIntent = new Intent();
    setResult(RESULT_CANCELED, dataIntent);
    finish();
  }

  /**
   * Result code 1 is Activity.RESULT_FIRST_USER, distinct from RESULT_OK (-1) and RESULT_CANCELED
   * (0), so the caller can tell the third button apart.
   */
  @Override
  protected void onWarningDialogButton3Click() {
    Intent dataIntent = new Intent();
    setResult(1, dataIntent);
    finish();
  }

  @Override
  protected void onYesButtonClick() {
    Intent data = new Intent();
    data.putExtra("EXTRA_CALLBACK_NAME", "ProductRefillContentFragment");
    setResult(RESULT_OK, data);
    finish();
  }
}
