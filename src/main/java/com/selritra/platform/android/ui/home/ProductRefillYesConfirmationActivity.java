/*
 * Shows a full-screen confirmation after a refill request and lets the user close it, watch an
 * obligation video or tap to dial the pharmacy. onCreate builds the screen through loadUi only
 * when mIsSqlEnvironmentLost is false; otherwise the activity finishes without inflating anything.
 * loadUi reads the pharmacy number from the contact lookup DAO, puts it into the message and makes
 * the marked part of that message a bold, styled link that opens the dialer. onBackPressed does
 * nothing, so the close button is the only way this screen finishes itself.
 */
package com.selritra.platform.android.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.ProductRefillController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ContactListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

/**
 * This class will extends from DsmActivity and acts as user interface and displays user a screen to
 * alert obligations in one click of drug refill.
 */
public class ProductRefillYesConfirmationActivity extends DsmActivity {

    /**
     * The anonymous ClickableSpan calls this static helper when tapped. It queries the DAO again
     * at tap time instead of reusing the number already placed in the text.
     */
    static String getContactPhoneNumber(ProductRefillYesConfirmationActivity productRefillYesConfirmationActivity) {
        return productRefillYesConfirmationActivity.fetchPharmacyPhoneNumber();
    }

    /**
     * This method will open the video player activity and start playing the video
     * @param videoKey String
     */
    private void ShowVideo(String videoKey) {

        // Only the bare key is passed under the "url" extra, not the full path returned by the
        // controller.
        Intent videoIntent = new Intent(this, VimeoPlayerActivity.class);
        videoIntent.putExtra("url", videoKey);
        startActivity(videoIntent);
    }

    /**
     * This method will return the pharmacy phone number
     *
     * @return String
     */
    private String fetchPharmacyPhoneNumber() {

        // Stays empty when the DAO returns no list or no contact has type 2. In that case the
        // message shows no number and the dial URI becomes just "tel:".
        String contactNumber = "";
        ContactListLookUpDAO contactListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getContactListLookUpDAO();
        ContactLookUpDTO contactLookUpDTO = null;

        IWDObjectList contactList = contactListLookUpDAO.Read(null, false);

        if (contactList != null) {
            // The loop never breaks, so if several contacts have type 2, the last one in the list
            // is used.
            for (int position = 0; position < contactList.Count(); position++) {
                ContactLookUpDTO contactLookUpDTOObject = (ContactLookUpDTO) contactList.GetItem(position);
                // contact type 2 is the pharmacy
                if (contactLookUpDTOObject.ContactTypeId == 2) {
                    contactLookUpDTO = contactLookUpDTOObject;
                }
            }
        }

        if (null != contactLookUpDTO) {
            contactNumber = contactLookUpDTO.ContactNumber;
        }
        return contactNumber;
    }

    /**
     * This method will close the activity recent Ui
     *
     * @param view View
     */
    private void onCloseButtonClick(View view) {
        finish();
    }

    /**
     * This method will call the show video method with the video url
     * @param view
     */
    private void onVideoLinkClick(View view) {
        // The key is the last path segment with its extension removed. For example,
        // ".../videos/12345.mp4" splits on "/" to "12345.mp4", then on a literal dot (escaped
        // because split takes a regex) to "12345". A segment without a dot is used whole.
        String obligationVideoPath = ProductRefillController.OnObligationVideoLinkClick();
        String[] obligationVideoUri = obligationVideoPath.split("/");
        String[] videoKey = obligationVideoUri[obligationVideoUri.length - 1].split("\\.");
        ShowVideo(videoKey[0]);
    }

    /**
     * This method will prevent the user from back button
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Intent to prevent back button
    }


    /**
     * This method will display the UI of the screen
     */
    private void loadUi() {
        setContentView(R.layout.product_refill_yes_confirmation_view_v3);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.global_pop_up_statusbar_color));

        TextView messageTextView = (TextView) findViewById(R.id.product_refill_yes_confirmation_view_textview_for_content);
        messageTextView.setText(getStringFromResource(getString(R.string.RxRefillView_yes_confirmation_view_info_message)));

        ImageView crossImageView = (ImageView) findViewById(R.id.product_refill_yes_confirmation_view_imageview_for_cross_button);
        crossImageView.setOnClickListener(view -> onCloseButtonClick(view));
        RelativeLayout layout = findViewById(R.id.product_refill_yes_confirmation_view_financial_obligation_video_link_relativelayout);
        View viewSeparator = layout.findViewById(R.id.View_separator1);
        viewSeparator.setVisibility(View.VISIBLE);
        // video link
        TextView videoLinkText = (TextView) layout.findViewById(R.id.global_video_link_textview_for_label);
        videoLinkText.setText(getResources().getString(R.string.RxRefillView_financial_obligation_video_link_text));
        videoLinkText.setOnClickListener(view -> onVideoLinkClick(view));

        // Pharmacy contact info.
        RelativeLayout payrixPaymentInfoLayout = findViewById(R.id.product_refill_yes_confirmation_view_relative_layout_for_pharmacy_content);
        TextView payrixPaymentInfoTextView =  (TextView)payrixPaymentInfoLayout.findViewById(R.id.product_refill_yes_confirmation_view_textview_for_pharmacy_content);

        String contactNumber = fetchPharmacyPhoneNumber();
        // The pharmacy resource string carries a "$Pharmacy" placeholder that is replaced with the
        // fetched number, which may be empty.
        String payrixPaymentToString = getStringFromResource(getString(R.string.RxRefillView_yes_confirmation_view_pharmacy_info_message)).replace("$Pharmacy", contactNumber);

        // "#" marks the start of the tappable text and "*" marks its end. The positions are taken
        // before the markers are removed, so the string must contain "#" before "*". If either
        // marker is missing, indexOf gives -1 and the spans get invalid bounds.
        int position1 = payrixPaymentToString.indexOf("#");
        int position2 = payrixPaymentToString.indexOf("*");

        // Removing "#" shifts every later character left by one, which is why the spans end at
        // position2-1. For example, "Call #555*." gives 5 and 9; the cleaned text "Call 555." has
        // "555" at 5..8.
        payrixPaymentToString = payrixPaymentToString.replace("#","");
        payrixPaymentToString = payrixPaymentToString.replace("*","");

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        payrixPaymentInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spanText = new SpannableStringBuilder(payrixPaymentToString);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent dial_number_intent = new Intent(Intent.ACTION_DIAL);
                dial_number_intent.setData(Uri.parse("tel:" + getContactPhoneNumber(ProductRefillYesConfirmationActivity.this)));
                startActivity(dial_number_intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the underline that ClickableSpan draws by default, leaving the look to the
                // bold and ActiveTextStyle spans.
                ds.setUnderlineText(false);
            }
        };

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold, clickable and text-appearance spans all cover the same range, so the whole
        // number is both styled and tappable.
        spanText.setSpan(boldSpan, position1, position2-1, 0);
        spanText.setSpan(clickableSpan, position1, position2-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan textHyperlinkStyle = new TextAppearanceSpan(this, R.style.ActiveTextStyle);
        spanText.setSpan(textHyperlinkStyle, position1, position2-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        payrixPaymentInfoTextView.setText(spanText);
    }

    /**
     * This method will override the onCreate method and initialize the UI
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity ends here without building any UI; the flag comes from DsmActivity and is
        // checked after super.onCreate.
        if (mIsSqlEnvironmentLost) {
            finish();
        }
        else {
            // mDsmApplication is assigned before loadUi runs.
            mDsmApplication = DsmApplication.getInstance();
            loadUi();
        }
    }

}
