/*
 * Builds the content of the warning popup from the IDialogAttributes parcelable in the
 * "DialogAttributes" intent extra. The constructor reads the attributes, inflates the layout,
 * fills its icon, title and message views from them, and adds the inflated view as this layout's
 * child.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

/**
 * Content of a type 4 (warning) PopUpDialog: the warning or caution icon named by the dialog
 * attributes, the title and the message. The buttons belong to PopUpDialog's warning group.
 */
public class WarningDialog extends RelativeLayout {

  private final Context context;
  private final IDialogAttributes dialogAttributes;

  public WarningDialog(Context context, Intent intent) {
    super(context);
    this.context = context;
    dialogAttributes = intent.getParcelableExtra("DialogAttributes");
    setUpView();
  }

  private void setUpView() {
    View view = View.inflate(context, R.layout.warning_popup_dialog_view, null);
    ImageView iconView = view.findViewById(R.id.warning_popup_dialog_icon);
    TextView titleView = view.findViewById(R.id.warning_popup_dialog_title_text_view);
    TextView messageView = view.findViewById(R.id.warning_popup_dialog_message_text_view);

    // The icon is shown only when its name resolves to a drawable. A null name, or a name with no
    // matching resource (id 0), hides the icon instead of leaving an empty image.
    String iconName = dialogAttributes.GetWarningOrCautionIcon();
    int iconId = iconName == null ? 0 : MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
        .GetResourceIdentifier(iconName, "drawable", context.getPackageName());
    if (iconId != 0) {
      iconView.setImageResource(iconId);
    } else {
      iconView.setVisibility(GONE);
    }
    titleView.setText(dialogAttributes.getTitle());
    String msg = dialogAttributes.getMessage();
    // A null message leaves the text view as inflated. HTML content is turned into styled text
    // through WebUtils.fromHtml, and anything else is shown as plain text.
    if (msg != null) {
      messageView.setText(dialogAttributes.isContentTypeHtml() ? WebUtils.fromHtml(msg) : msg);
    }
    addView(view);
  }
}
