/*
 * Shows one prescription's details and lets the user dial the pharmacy or ask for a refill.
 * onCreate builds and registers a controller, then inflates the layout. The controller then fills
 * the screen through the view callbacks: prescription details, pharmacy info and phone number,
 * refill option, messages, and progress and error dialogs. Clicks and back presses go to the
 * controller, which decides when NavigateToMhiListView closes the screen. An error dialog runs as
 * a separate activity, and its result comes back through errorDialogLauncher.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiPrescriptionInformationController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.BlueStarPrescriptionDTO;
import com.selritra.mobile.diabetes.views.IMhiPrescriptionInformationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.ProductRefillDialogActivity;

import java.util.Locale;

/**
 * Prescription Information View
 */

public class MhiPrescriptionInformationActivity extends DsmActivity implements IMhiPrescriptionInformationView
{
    private NavigationBar header;
    private RelativeLayout prescriptionBody;
    private ImageView pharmacyLogo;
    private TextView pharmacyAddress;
    private TextView rxNumber;
    private TextView lastRefillDate;
    private TextView pharmacistName;
    private TextView patientName;
    private TextView providerName;
    private TextView quantity;
    private TextView refillsLeft;
    private TextView originalRxDate;
    private TextView discardAfterDate;
    private TextView manufacturerName;
    private Button refillButton;
    private TextView pharmacyInfo;
    private TextView contactPhoneNumber;
    private View separator1;
    private View separator2;
    private TextView sampleUserInfo;

    private MhiPrescriptionInformationController controller;

    private void loadController()
    {
        // The controller gets this activity as its view and is registered with the application
        // under a fixed key; OnDestroy removes it by the same string, so both keys must stay
        // identical.
        controller = new MhiPrescriptionInformationController(this);
        mDsmApplication.registerController("MhiProviderController", controller);
    }

    /**
     * Must run after loadController, because the click listeners use the controller and the last
     * step calls OnViewLoaded, which can call straight back into the Show methods, so every view
     * field below has to be looked up first.
     */
    private void loadView()
    {
        setContentView(R.layout.activity_mhi_prescription_information);
        header = findViewById(R.id.global_app_header);
        prescriptionBody = findViewById(R.id.mhi_prescription_information_relative_layout_for_prescription_body);

        TextView drugName=findViewById(R.id.mhi_prescription_information_drug_name_text_view);
        drugName.setText(getStringFromResource(getString(R.string.MhiPrescriptionInformationView_DRUG_label)));
        pharmacyLogo = findViewById(R.id.mhi_prescription_information_pharmacy_logo_image_view);
        pharmacyAddress = findViewById(R.id.mhi_prescription_information_pharmacy_address);
        rxNumber = findViewById(R.id.mhi_prescription_information_rx_number_text_view);
        lastRefillDate = findViewById(R.id.mhi_prescription_information_date_text_view);
        pharmacistName = findViewById(R.id.mhi_prescription_information_rph_text_view);
        patientName = findViewById(R.id.mhi_prescription_information_patient_name_text_view);
        providerName = findViewById(R.id.mhi_prescription_information_provider_name_text_view);
        quantity = findViewById(R.id.mhi_prescription_information_quantity_value_text_view);
        refillsLeft = findViewById(R.id.mhi_prescription_information_refills_value_text_view);
        refillButton = findViewById(R.id.mhi_prescription_button_for_refill);
        // The lambda reads the controller field when the click happens, not when the listener is
        // set.
        refillButton.setOnClickListener(view -> controller.OnRefillButtonClick());
        originalRxDate = findViewById(R.id.mhi_prescription_information_original_rx_date_text_view);
        discardAfterDate = findViewById(R.id.mhi_prescription_information_discard_after_date_text_view);
        manufacturerName = findViewById(R.id.mhi_prescription_information_manufacturer_name_text_view);
        pharmacyInfo = findViewById(R.id.mhi_pharmacy_info);
        contactPhoneNumber = findViewById(R.id.contact_us_button_for_phonenumber);
        separator1 = findViewById(R.id.prescription_View_separator_1);
        separator2 = findViewById(R.id.prescription_View_separator_2);
        // This default text stays until ShowMessageView replaces it with the controller's message.
        sampleUserInfo = findViewById(R.id.mhi_pharmacy_info_for_sample_user);   // for sample user
        sampleUserInfo.setText(getStringFromResource(getString(R.string.MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG)));

        header.setTitle(getStringFromResource(getString(R.string.mhi_label_PRESCRIPTIONINFORMATION)));
        // Back goes through onBackPressed so the controller, not the button, decides whether the
        // screen closes.
        header.mBackButton.setVisibility(View.VISIBLE);
        header.mBackButton.setOnClickListener(view -> onBackPressed());

        // Called only after every view is bound, since the controller may respond by filling them
        // at once.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName()
    {
        // Returns the simple name, for example "MhiPrescriptionInformationActivity".
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return null;
    }

    @Override
    public void HideProgressView()
    {
        // Dismisses only a dialog that exists and is showing, so it is harmless when
        // ShowProgressView was never called.
        if (sLoadingDialog != null && sLoadingDialog.isShowing())
            sLoadingDialog.dismiss();
    }

    @Override
    public void NavigateToMhiListView()
    {
        // Closes this screen so the previous activity on the back stack is shown again.
        finish();
    }

    @Override
    public void OnDestroy()
    {
        // Runs after super.onDestroy, dropping references and removing the controller registration
        // made in loadController.
        header = null;

        controller = null;
        mDsmApplication.removeController("MhiProviderController");
        controller = null;
    }

    // Pharmacy info and customer care phone number
    @Override
    public void SetPharmacyInfo(String textForPharmacyInfo, String phoneNumber)
    {
        pharmacyInfo.setText(textForPharmacyInfo);

        // The text shown here is also what gets dialled, because callPharmacy reads it back from
        // the clicked view.
        contactPhoneNumber.setText(phoneNumber);
        contactPhoneNumber.setOnClickListener(view ->  callPharmacy(view));
    }

    private void callPharmacy(View view)
    {
        // The displayed text becomes a tel URI, so a view showing 12345 produces "tel:12345".
        String phone = "tel:" + ((TextView) view).getText().toString();

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(phone));
        startActivity(intent);
        // The analytics event is logged after the dialer has been started.
        logCallEvent();
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes)
    {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The attributes must be Parcelable at runtime, or this cast throws a ClassCastException.
        intent.putExtra("DialogAttributes",(Parcelable)dialogAttributes);
        // The dialog's result is handled in the errorDialogLauncher callback.
        errorDialogLauncher.launch(intent);
    }

    // To display info text.
    @Override
    public void ShowMessageView(String message)
    {
        // Shows the contact rows and swaps the sample-user text for the controller's message; the
        // visibility of the prescription body is left unchanged.
        contactPhoneNumber.setVisibility(View.VISIBLE);
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        pharmacyInfo.setVisibility(View.VISIBLE);
        sampleUserInfo.setVisibility(View.VISIBLE);
        sampleUserInfo.setText(message);
    }

    // Prescription Information screen
    @Override
    public void ShowPrescriptionView(BlueStarPrescriptionDTO prescriptionDto)
    {
        prescriptionBody.setVisibility(View.VISIBLE);
        IStringService stringService =  PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        // A logo is fetched only when its name is non-empty; the URL is the download base, the
        // platform label, '/', the name and ".png", so the name abc ends in "/abc.png".
        if(!stringService.IsNullOrEmpty(prescriptionDto.PharmacyLogo))
        {
            IMutableString logoUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            logoUrl.AppendString(NetRequestTypes.TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/').AppendString(prescriptionDto.PharmacyLogo).AppendString(".png");
            // Loading waits until the image view's width is known, and that width is used to
            // request a resized image.
            ViewUtils.getViewWidth(pharmacyLogo, width -> loadPharmacyLogo(logoUrl, width));
        }

        pharmacyAddress.setText(prescriptionDto.PharmacyAddress);

        // append keeps the text the view already has, so the number follows any label from the
        // layout.
        rxNumber.append(" " + prescriptionDto.RxNumber);

        String date;
        long timeInMilisecond = prescriptionDto.LastRefillDateInMillis;
        // A zero timestamp means no refill date and is shown as "--"; any other value is formatted
        // by the controller.
        if (timeInMilisecond != 0)
            date = controller.GetConvertedLongValueIntoString(timeInMilisecond);
        else
            date = "--";
        lastRefillDate.append(" " + date);

        // A missing pharmacist name appends "--" with no leading space, while a real name gets
        // one.
        if(prescriptionDto.RegisteredPharmacistName != null)
        {
            pharmacistName.append(" ");
            pharmacistName.append(prescriptionDto.RegisteredPharmacistName);
        }
        else
        {
            pharmacistName.append("--");
        }

        patientName.setText(prescriptionDto.PatientName);

        // When there is no provider, the row is hidden rather than left blank.
        if(prescriptionDto.ProviderName != null)
            providerName.setText(prescriptionDto.ProviderName);
        else
            providerName.setVisibility(View.GONE);

        // Counts are formatted in the default locale with a leading space, so 30 becomes " 30".
        quantity.setText(String.format(Locale.getDefault(), " %d", prescriptionDto.RxRefillsQuantity));
        refillsLeft.setText(String.format(Locale.getDefault(), " %d", prescriptionDto.RxRefillsLeft));

        // Same zero rule as the last refill date, but the placeholder here is " --" and replaces
        // the text instead of appending.
        if (prescriptionDto.RxRefillStartDateInMillis != 0)
        {
            String fisrtFilledOnDate =  controller.GetConvertedLongValueIntoString(prescriptionDto.RxRefillStartDateInMillis);
            originalRxDate.setText(String.format(" %s",fisrtFilledOnDate));
        }
        else
        {
            originalRxDate.setText(" --");
        }

        // The expiry timestamp is passed to the controller as given, with no zero check.
        String discardAfter = controller.GetConvertedLongValueIntoString(prescriptionDto.RxRefillExpiryDateInMillis);
        discardAfterDate.setText(String.format(" %s", discardAfter));

        manufacturerName.setText(String.format(" %s", prescriptionDto.Manufacturer));
        // The contact and pharmacy rows are shown only once prescription data has arrived.
        contactPhoneNumber.setVisibility(View.VISIBLE);
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        pharmacyInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowProductRefillView()
    {
        // Started from whichever activity the application records as current, not necessarily this
        // one.
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), ProductRefillDialogActivity.class);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowProgressView(String message)
    {
        // Each call creates a new dialog and replaces the stored reference; since it cannot be
        // cancelled, HideProgressView is what dismisses it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    @Override
    public void ShowRefillOption(String refillOption)
    {
        refillButton.setText(refillOption);
        // The refill button appears only once the controller supplies its label.
        refillButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // Back never finishes the screen directly; it closes only when the controller calls
        // NavigateToMhiListView.
        controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the base activity reports that the SQL environment is lost, the screen closes
        // before any controller or view is created.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        loadController();
        loadView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleanup runs after the framework's own teardown.
        OnDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The screen name matches the label used in the call analytics event.
        setCurrentScreen("Prescription_Information");
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * activity-result API requires. The callback makes this activity current again after the
     * dialog activity, and forwards only an OK result to the controller.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            mDsmApplication.setCurrentActivity(MhiPrescriptionInformationActivity.this);
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                controller.OnErrorDialogOkButtonClick();
            }
        }
    });

    private void loadPharmacyLogo(IMutableString logoUrl, int width)
    {
        // The measured width is combined with the assembled logo URL to get a URL for a resized
        // image.
        String url = ResizedImageDownloadUrl.GetUrl(width, logoUrl.ReturnString());
        ImageLoader.load(this, pharmacyLogo, url);
    }

    private void logCallEvent()
    {
        Bundle bundle = new Bundle();
        // The event records a click on the Prescription_Information screen.
        bundle.putString("action", "click");
        bundle.putString("label", "Prescription_Information");
        getAnalyticsInstance().logEvent("PrescriptionInfoView_CallCustomerCare", bundle);
    }
}
