/*
 * Runs the profile edit screen as the view half of a presenter pair. It builds and themes a form
 * of contact fields, read-only birth date and sex, username and password, text-message opt-in,
 * account linking and account deletion, and forwards user actions to a
 * PatientProfileEditController that onCreate creates and registers with the application. The
 * controller drives the screen back through the IPatientProfileEditView methods, which fill
 * fields, toggle sections, show or clear inline errors and open dialogs. Each editable field
 * carries an integer tag (1 email, 2 mobile, 3 username, 4 current password, 5 new password, 6
 * confirm password, 8 to 10 the create-account popup, 11 member id), and the shared focus, touch
 * and text-watcher handlers switch on that tag to pick the controller callback. A chosen photo
 * passes through the image cropper and is then rotated, shrunk to a quarter of its size and handed
 * to the controller as JPEG bytes.
 */
package com.selritra.platform.android.ui.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PatientProfileEditController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.IPatientProfileEditView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.profile.imagecrop.ChoosePhoto;
import com.selritra.platform.android.ui.profile.imagecrop.ChoosePhotoFromGallery;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.DPPixelConversionUtil;
import com.selritra.platform.android.util.DialogMessagesUtil;
import com.selritra.platform.android.util.ImageCropperUtils;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Implements the click, focus and touch listener interfaces itself, so one handler of each kind
 * serves many views; the handlers tell views apart by view id or by the integer tag set in loadUi
 * and ShowCreateBluestarAccountPopUp, not by separate listener objects.
 */
public class ProfileDetailsEditActivity extends DsmActivity implements
        IPatientProfileEditView,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener {
    private static final String LOG_TAG = "ProfileDetailsEditActivity";
    /**
     * Name of the temporary photo file; loadUi resolves it under the app's internal files
     * directory into tempPhotoFile.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so each
     * value has to stay distinct from the others and from ChoosePhoto.CHOOSE_PHOTO_INTENT, which
     * shares the same switch.
     */
    public static final int REQUEST_CODE_UNSAVE_DATA_DIALOG = 4;
    public static final int REQUEST_CODE_ERROR_DIALOG = 5;
    public static final int REQUEST_CODE_CREATE_BLUESTAR_ACCOUNT = 6;
    public static final int LINK_TO_GOOGLE_CONFTIRMATION = 7;
    public static final int REQUEST_CODE_DELETE_ACCOUNT = 8;
    public static final int REQUEST_CODE_DELETE_PATIENT_ACCOUNT = 9;
    public static final int LINK_TO_GOOGLE_CONFTIRMATION_UNLINK_APPLE = 10;
    /**
     * Query parameter names read from the link that comes back after the browser-based Google
     * login. handleGoogleLinkIntent checks error first, then islinked, and only then reads
     * externalemail and ttk.
     */
    private static final String QUERY_PARAM_ERROR = "error";
    private static final String QUERY_PARAM_IS_LINKED = "islinked";
    private static final String QUERY_PARAM_EXTERNAL_EMAIL = "externalemail";
    private static final String QUERY_PARAM_TTK = "ttk";
    /**
     * Created in loadController before loadUi runs and set to null in OnDestroy. Listeners
     * registered in loadUi and the lifecycle callbacks call it without null checks, so it has to
     * exist before any of them can fire.
     */
    private PatientProfileEditController controller;
    /**
     * Created only once camera and storage permission is held, in
     * ShowProfilePictureSelectionOptionsList. onActivityResult and launchCropper read it to
     * resolve camera, com.google and partial-access image URIs.
     */
    private ChoosePhoto choosePhoto = null;
    /**
     * Registered in onCreate after loadUi. launchCropper launches it and handleCropResult receives
     * its result.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImageLauncher;
    /**
     * Last field that gained focus, recorded at the end of the focus-gained branch of
     * onFocusChange. onSaveClick clears its focus so that the field's focus-loss validation runs
     * before the save request.
     */
    private EditText focusedEditText;
    /**
     * Holds the LAUNCH_MODE extra from the starting intent. Any non-null value, whatever it is,
     * makes isLaunchFromGlobalNavigationDrawer return true.
     */
    private String launchMode;
    private File tempPhotoFile;
    private NavigationBar navigationBar;
    private ImageView profileImageView;
    private RelativeLayout headerLayout;
    private TextView nameTextView;
    private ImageButton userNameClearButton;
    private ImageButton emailClearButton;
    private ImageButton mobileClearButton;
    private CustomTextInputEditText emailInput;
    private CustomTextInputEditText memberIdInput;
    private CustomTextInputEditText mobileNumberInput;
    private CustomTextInputEditText userNameInput;
    private TextInputLayout currentPasswordLayout;
    private CustomTextInputEditText currentPasswordInput;
    RelativeLayout passwordLayout;
    private TextInputLayout newPasswordLayout;
    private CustomTextInputEditText newPasswordInput;
    private ImageView newPasswordVisibilityIcon;
    private ImageView confirmPasswordVisibilityIcon;
    /**
     * Whether the new and confirm password fields currently show plain text. The toggle methods
     * flip them, and ShowUpdatePasswordFields and HideUpdatePasswordFields reset both to false.
     */
    private boolean isNewPasswordVisible, isConfirmPasswordVisible;
    private TextInputLayout confirmPasswordLayout;
    private CustomTextInputEditText confirmPasswordInput;
    private RelativeLayout changeLanguageLayout;
    private RelativeLayout createBluestarAccountLayout;
    private RelativeLayout signInWithGoogleLayout;
    private RelativeLayout privacyAndDeleteAccountLayout;
    private RelativeLayout deleteAccountLayout;
    private RelativeLayout appleLinkLayout;
    private RelativeLayout googleLinkLayout;
    private TextInputLayout userNameLayout;
    /**
     * Set when Save is tapped and never cleared here. NavigateToSettingsListView checks it to log
     * the profile-edit analytics event on the way out.
     */
    private boolean isSaveRequested;
    private TextInputLayout emailLayout;
    private TextInputLayout mobileNumberLayout;
    private TextInputLayout memberIdLayout;
    private TextInputLayout genderLayout;
    private TextInputLayout dobLayout;
    private RelativeLayout newPasswordContainer;
    private RelativeLayout confirmPasswordContainer;
    private ImageButton memberIdClearButton;
    private View rootView;
    private LatoTextView editPasswordLabel;
    private TextView cancelPasswordLabel;
    private CustomTextInputEditText dobInput;
    private CustomTextInputEditText genderInput;
    private TextView usernameOrPasswordLabel;
    private RelativeLayout profileLayoutForItself;
    /**
     * Popup for creating an account, built on demand by ShowCreateBluestarAccountPopUp. It and the
     * popup field references stay null until that call, so HideCreateBluestarAccountPopUp, the
     * popup getters and the popup error methods can only follow it.
     */
    private PopupWindow createBluestarPopup;
    private TextInputLayout popupUserNameLayout;
    private CustomTextInputEditText popupUserNameInput;
    private TextInputLayout popupNewPasswordLayout;
    private CustomTextInputEditText popupNewPasswordInput;
    private TextInputLayout popupConfirmPasswordLayout;
    private CustomTextInputEditText popupConfirmPasswordInput;
    private LatoTextView linkAccountText;
    private CheckBox termsCheckBox;
    private TextView linkedText;
    private TextView appleLinkedText;
    private AppCompatSpinner languageSpinner;
    private View textMessageOptInView;
    private CheckBox textMessageOptInCheckBox;
    private TextView textMessageDescription;
    /**
     * Full-screen warning shown before account deletion. It is kept so that
     * ShowAccountDeletionFailureDialog and NavigateToLoginView can dismiss it if it is still
     * showing.
     */
    private Dialog deleteAccountWarningDialog;
    /**
     * Becomes true in OnEditButtonClick. From then on SetPassword only refreshes the hint and no
     * longer writes text into the current password field the user is typing in.
     */
    private boolean isEditingPassword = false;
    /**
     * Mobile field text captured just before each change by FieldTextWatcher. afterTextChanged
     * compares its length with the new text to tell a deletion from an insertion.
     */
    private String previousMobileNumber = "";

    /**
     * Maps the cursor position in the just-typed mobile text to its place after formatPhoneNumber
     * has put dashes at index 3 and 7. A cursor at 4 after typing 5551 moves to 5 in 555-1, and a
     * cursor at 8 after typing 555-1234 moves to 9 in 555-123-4. Other positions are kept, and the
     * result never exceeds 12, the length of a full 555-123-4567.
     */
    private int adjustCursorOffset(int adjustedPosition) {
        if(adjustedPosition==8||adjustedPosition==4) adjustedPosition++;

        // Ensure the position is within the valid range
        return Math.min(adjustedPosition, 12);
    }
    /**
     * Forwards user toggles of the text-message opt-in box to the controller.
     * UpdateTextMessageOptInStatus detaches and reattaches this same instance, so it needs to stay
     * a field that both places can reference.
     */
    CompoundButton.OnCheckedChangeListener textMessageOptInListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            controller.OnTextMessageOptInChecked(isChecked);
        }
    };

    /**
     * Registered in a field initializer. Result launchers have to be registered before the
     * activity reaches the started state, and this satisfies that rule. showNoNetworkDialog
     * launches the no-network popup through it, and an OK result is logged as an analytics event.
     */
    ActivityResultLauncher<Intent> deleteAccountLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        AnalyticsUtil.logAccountDeleteUnableOK();
                    }
                }
            });
    /**
     * Receives the cropper's result. On success the cropped content URI goes to
     * setProfileImageFromUri for display, rotation, shrinking and saving. Any failure only shows a
     * short toast and leaves the current picture unchanged.
     */
    private void handleCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            setProfileImageFromUri(result.getUriContent());
        }else {
            Toast.makeText(this, com.selritra.platform.android.R.string.toast_msg_unable_to_crop_image, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Fills the opt-in description in one of two modes chosen by shouldLink, which
     * UpdateTextMessageOptInStatus passes as the checkbox's enabled state. Enabled text gets
     * tappable tel: links for the phone numbers it contains. Disabled text is drawn in a single
     * typeface with a gray link color and no movement method, so nothing in it reacts to taps.
     */
    private void updateTextMessageDescription(boolean shouldLink, String message) {
        if (shouldLink) {
            textMessageDescription.setText(message);

            // ✅ Enable clickable links for phone numbers
            textMessageDescription.setMovementMethod(LinkMovementMethod.getInstance());
            // A color state list is used rather than a single color so that linked numbers follow
            // the selector's states.
            textMessageDescription.setLinkTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.active_selector));

            Linkify.addLinks(
                    textMessageDescription,
                    Patterns.PHONE, // Matches common phone number formats
                    "tel:",         // Prefix for dialing
                    Linkify.sPhoneNumberMatchFilter, // Filter to ensure valid phone numbers
                    Linkify.sPhoneNumberTransformFilter // Transform to tel: links
            );

            // ✅ Remove underlines from links
            ViewUtils.removeLinkUnderlines(textMessageDescription);
        } else {
            // ✅ Convert normal TextView to Spannable
            SpannableString spannableMessage = new SpannableString(message);
            // The span covers the whole message, from 0 to its length, with typeface 4 from
            // TypefaceCache. loadUi uses the same index for its alternate field font.
            spannableMessage.setSpan(
                    new CustomTypefaceSpan(TypefaceCache.get(getAssets(), 4)),
                    0,
                    spannableMessage.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            textMessageDescription.setText(spannableMessage);

            // ✅ Disable link clicking
            textMessageDescription.setLinkTextColor(getColor(com.selritra.platform.android.R.color.Pastel_gray));
            // Clearing the movement method removes link handling that an earlier enabled call may
            // have installed on the same view.
            textMessageDescription.setMovementMethod(null);
        }
    }

    /**
     * Builds the click event for leaving the profile editor after a save attempt. It is called
     * only from NavigateToSettingsListView when isSaveRequested is set. The stored external
     * account and user ids are attached as user properties when at least one of them is non-null,
     * and this happens before the event is sent.
     */
    private void logProfileEditClick() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", "My_Profile");
        DsmAnalyticsUtils firebaseAnalyticsUtil = DsmAnalyticsUtils.getInstance(this);

        String a1ExternalAccountid= PreferenceUtils.getExternalAccountid();
        String a1ExternalUserid= PreferenceUtils.getExternalUserid();

        if (a1ExternalAccountid != null || a1ExternalUserid != null) {
            firebaseAnalyticsUtil.setUserProperty(a1ExternalAccountid,a1ExternalUserid);
        }
        //send home page edit profile click event
        getAnalyticsInstance().logEvent("Home_Profile_Edit",bundle);
    }

    /**
     * Recolors the navigation bar, header, section backgrounds and every demographic and password
     * field for the mental-wellbeing theme. loadUi calls it last, and it reads fields assigned
     * throughout loadUi, including deleteAccountLayout, which is set just before the call. Moving
     * the call earlier would reach fields that are still null.
     */
    private void applyBhStarTheme(){

        // Navigation bar color
        BHActivityUtils.applyBHStarColorBg(this, navigationBar, null);
        headerLayout.setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));
        navigationBar.mLeftAction.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        navigationBar.setLeftActionButtonLabel(getResources().getString(com.selritra.platform.android.R.string.LBL_BACK));
        navigationBar.mGnbTitle.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        navigationBar.mRightButton.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        navigationBar.mRightButton.setBackgroundResource(com.selritra.platform.android.R.drawable.bh_global_navigationbar_rightbtn_jnj);
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);

        // Background color
        findViewById(com.selritra.platform.android.R.id.profile_details_layout_for_details_and_google_account).setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));
        findViewById(com.selritra.platform.android.R.id.profile_details_RelativeLayout_for_details).setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));
        findViewById(com.selritra.platform.android.R.id.profile_relativelayout_for_itself).setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));

        // In profile pic section
        nameTextView.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        profileImageView.setImageResource(com.selritra.platform.android.R.drawable.bh_menu_profile_pic_v30);

        // In Demographics section
        emailLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        emailInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        emailInput.setHintTextColor(getColor(com.selritra.platform.android.R.color.bh_colorPrimary));
        dobLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        dobInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        dobInput.setHintTextColor(getColor(com.selritra.platform.android.R.color.bh_colorPrimary));
        genderLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        genderInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        mobileNumberLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        mobileNumberInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        userNameLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        userNameInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        currentPasswordLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        currentPasswordInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        currentPasswordInput.setBackgroundTintList(getColorStateList(com.selritra.platform.android.R.color.bh_global_default_seperator_color));
        editPasswordLabel.setTextColor(getColor(com.selritra.platform.android.R.color.bh_colorPrimary));
        cancelPasswordLabel.setTextColor(getColor(com.selritra.platform.android.R.color.bh_colorPrimary));
        newPasswordLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        newPasswordInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        newPasswordInput.setBackgroundTintList(getColorStateList(com.selritra.platform.android.R.color.bh_global_default_seperator_color));
        confirmPasswordLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        confirmPasswordInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        confirmPasswordInput.setBackgroundTintList(getColorStateList(com.selritra.platform.android.R.color.bh_global_default_seperator_color));
        memberIdLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(this, com.selritra.platform.android.R.color.bh_colorPrimary));
        memberIdInput.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        memberIdInput.setBackgroundTintList(getColorStateList(com.selritra.platform.android.R.color.bh_global_default_seperator_color));
        textMessageOptInView.setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));
        deleteAccountLayout.setBackgroundColor(getColor(com.selritra.platform.android.R.color.bh_star_global_background_color));

        ImageView deleteArrowImageView = findViewById(com.selritra.platform.android.R.id.delete_arrow_imageView);
        deleteArrowImageView.setImageDrawable(AppCompatResources.getDrawable(this, com.selritra.platform.android.R.drawable.ic_next_arrow));


        // margins
        ((ViewGroup.MarginLayoutParams) navigationBar.mLeftAction.getLayoutParams()).leftMargin= DPPixelConversionUtil.GetPixelValue(this,14);
        ((ViewGroup.MarginLayoutParams) navigationBar.mRightButton.getLayoutParams()).rightMargin= DPPixelConversionUtil.GetPixelValue(this,14);


        // The Save label is centered and padded by 8 on each side. setPadding takes raw pixels,
        // unlike the dp-converted margins above.
        navigationBar.mRightButton.setGravity(Gravity.CENTER);
        navigationBar.mRightButton.setPadding(8,8,8,8);
    }

    /**
     * Inflates the layout and wires every view once per onCreate. It finds each field, sets hints,
     * input types, tags, clear buttons and listeners, then applies the variations for each
     * application type and for mental wellbeing. It runs after loadController because the
     * listeners it registers call the controller, and its steps are ordered so that the fields
     * read by hideSeparatorsAndLabels and applyBhStarTheme are assigned first.
     */
    @SuppressLint({ "ClickableViewAccessibility", "ResourceAsColor" })

    private void loadUi() {

        //setting layout xml content
        setContentView(R.layout.activity_profile_details_edit_view);

        // Root view kept so that OnDestroy can pass it to ViewUtils.UnbindReferences.
        rootView = findViewById(R.id.profile_relativelayout_for_itself);

        //Setting bar view data
        navigationBar = findViewById(R.id.global_app_header);

        // Application type 8 gets the alternate header styling and a back label on the back
        // button.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8){
            BHActivityUtils.applyAppropriateUIChanges(this,navigationBar,null);
            navigationBar.mBackButton.setText(getResources().getString(com.selritra.platform.android.R.string.LBL_BACK));
        }

        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        // Save routes to onSaveClick and the left action routes to onLeftActionClick, which leaves
        // the screen through NavigateToSettingsListView without any prompt.
        navigationBar.mRightButton.setOnClickListener(this::onSaveClick);
        navigationBar.setLeftActionButtonLabel(getResources().getString(com.selritra.platform.android.R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(this::onLeftActionClick);
        navigationBar.SetToolBarAndStatusBarColor(this);
        navigationBar.setTitle(getResources().getString(com.selritra.platform.android.R.string.PatientProfileEditView_TITLE));


        navigationBar.mRightButton.setText(getResources().getString(com.selritra.platform.android.R.string.LBL_SAVE));
        // The Save button's accessibility description is set once here to its enabled wording.
        // DisableSaveButton and EnableSaveButton do not change it.
        AccessibilityHandler.setAccessibilityTextForView(
                navigationBar.mRightButton,
                getString(com.selritra.platform.android.R.string.ACD_for_save_button_enabled));

        //Setting profile image and name

        profileLayoutForItself = findViewById(R.id.profile_relativelayout_for_itself1);
        headerLayout = findViewById(R.id.profile_details_RelativeLayout_for_Image_and_name);
        profileImageView = headerLayout.findViewById(R.id.navigation_drawer_header_user_image);
        profileImageView.setOnClickListener(this);
        AccessibilityHandler.setAccessibilityTextForImageView(
                profileImageView,
                LogbookUtils.GetString("ACD_FOR_ADD_PROFILE_IMAGE"));
        nameTextView = headerLayout.findViewById(R.id.navigation_drawer_header_textView_for_name);
        ImageView edit_profile = headerLayout.findViewById(R.id.navigation_drawer_header_user_add_image);

        // For application types 6, 7, 8 and 1 the header image doubles as the edit control. The
        // picture frame loses its background, the separate add icon is hidden, and an edit icon
        // tinted with the primary theme color fills the image view. Other types keep the add icon
        // visible.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6 ||
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 ||
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 ||
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1) {
            RelativeLayout profilePicLayout= findViewById(R.id.layout_for_profile_pic);
            profilePicLayout.setBackgroundResource(0);
            edit_profile.setVisibility(View.GONE);
            Drawable editIcon = UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(this, com.selritra.platform.android.R.drawable.ic_icon_edit_profile_unfilled));
            profileImageView.setImageDrawable(editIcon);

        } else {
            edit_profile.setVisibility(View.VISIBLE);
        }

        //Setting image cropping temporary file
        tempPhotoFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

        //hiding virtual keyboard
        ViewUtils.hideVirtualKeyboard(this);


        //Setting demographic view data
        usernameOrPasswordLabel = findViewById(R.id.profile_details_textView_for_username_or_password_label);
        // Each text field follows the same pattern: a TextInputLayout with a fixed, non-animated,
        // non-expanded hint, an inner edit text identified by its tag, and the layout's material
        // end icon reused as a clear button.
        emailLayout = findViewById(R.id.profile_details_item_for_email);
        emailLayout.setHint(getResources().getString(com.selritra.platform.android.R.string.PatientProfileView_LBL_EMAIL));
        emailLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        emailLayout.setHintAnimationEnabled(false);
        emailLayout.setExpandedHintEnabled(false);
        emailInput = emailLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        emailInput.setOnTouchListener(this);
        emailInput.setOnEditorActionListener(this::onEmailEditorAction);
        // Tag 1 routes this field through the email branches of onFocusChange, onTouch and
        // FieldTextWatcher.
        emailInput.setTag(1);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setOnFocusChangeListener(this);
        emailInput.addTextChangedListener(new FieldTextWatcher(emailInput));
        emailInput.setHint(getString(R.string.PatientProfileView_LBL_EMAIL));

        // The clear button is the TextInputLayout's own end icon, looked up by the material
        // library id. Tapping it empties the field, requests focus so the focus handler shows the
        // icon again, and hides the button.
        emailClearButton = emailLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        AccessibilityHandler.setAccessibilityTextForView(
                emailClearButton,
                getString(R.string.ACD_for_clear_text_icon));
        emailClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailInput.setText("");
                emailInput.requestFocus();
                ProfileDetailsEditActivity.this.emailClearButton.setVisibility(View.GONE);
            }
        });

        mobileNumberLayout = findViewById(R.id.profile_details_item_for_mobileNumber);
        mobileNumberLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        mobileNumberLayout.setHint(getResources().getString(R.string.registrationbasicinformation_label_MOBILE_PHONE));
        mobileNumberLayout.setHintAnimationEnabled(false);
        mobileNumberLayout.setExpandedHintEnabled(false);
        mobileNumberInput = mobileNumberLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The number class is applied first, then setRawInputType switches only the keyboard
        // request to the phone class. The digit key listener from the number class stays, so the
        // dashes in the field come from formatPhoneNumber through setText.
        mobileNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileNumberInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Tag 2 selects the mobile branches, which include the live dash formatting in
        // FieldTextWatcher.
        mobileNumberInput.setTag(2);
        mobileNumberInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
        mobileNumberInput.setHint(getString(R.string.PatientProfileView_ADD_NUMBER));

        //fetching country code from flag manager

        String regionCode=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null,false).GetString("Flag_SELECTED_COUNTRY_CODE","US");
        // Character cap for the field. The watcher inserts dashes for every region, so the cap
        // counts them: 12 fits 555-123-4567, which is ten digits and two dashes; 11 for DE leaves
        // nine digits, as in 555-123-456; 9 for ES leaves seven digits, as in 555-123-4.
        int maxLen ;
        if(regionCode.equalsIgnoreCase(Locale.GERMANY.getCountry())){

            maxLen = 11; // max length for Germany
        }else if(regionCode.equalsIgnoreCase(Locale.US.getCountry()) || (regionCode.equalsIgnoreCase("CN"))){

            maxLen = 12; // includes the dashes of the formatted number

        }else if(regionCode.equalsIgnoreCase("ES")){
            maxLen =9;
        }else {
            maxLen=12;  // adding max len for other countries
        }

        // The length filter replaces any filters already on the field and also limits the text
        // written by setText.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLen);

        mobileNumberInput.setFilters(filters);
        mobileNumberInput.setOnFocusChangeListener(this);
        mobileClearButton = mobileNumberLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        AccessibilityHandler.setAccessibilityTextForView(
                mobileClearButton,
                getString(R.string.ACD_for_clear_text_icon));
        mobileClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumberInput.setText("");
                mobileNumberInput.requestFocus();
                ProfileDetailsEditActivity.this.mobileClearButton.setVisibility(View.GONE);
            }
        });
        mobileNumberInput.setOnTouchListener(this);

        mobileNumberInput.addTextChangedListener(new FieldTextWatcher(mobileNumberInput));

        //Setting text message opt in view
        textMessageOptInView = findViewById(R.id.profile_details_item_for_text_message_opt_in);
        textMessageOptInCheckBox= textMessageOptInView.findViewById(R.id.message_opt_in_checkbox);
        textMessageDescription= textMessageOptInView.findViewById(R.id.text_view_for_description);
        textMessageOptInCheckBox.setOnCheckedChangeListener(textMessageOptInListener);

        memberIdLayout = findViewById(R.id.profile_details_item_for_memberId);
        memberIdLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        memberIdLayout.setHint(getString(R.string.registrationbasicinformation_label_MEMBER_ID));
        memberIdLayout.setHintAnimationEnabled(false);
        memberIdLayout.setExpandedHintEnabled(false);
        memberIdInput = memberIdLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        memberIdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        // Tag 11 is the member id. It shares the clear-button, focus and watcher handling used by
        // email and mobile.
        memberIdInput.setTag(11);
        memberIdInput.setOnTouchListener(this);
        memberIdInput.setOnFocusChangeListener(this);
        memberIdInput.addTextChangedListener(new FieldTextWatcher(memberIdInput));
        memberIdInput.setHint(getString(R.string.registrationbasicinformation_label_MEMBER_ID));

        memberIdClearButton = memberIdLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        AccessibilityHandler.setAccessibilityTextForView(
                memberIdClearButton,
                getString(R.string.ACD_for_clear_text_icon));
        memberIdClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberIdInput.setText("");
                memberIdInput.requestFocus();
                memberIdClearButton.setVisibility(View.GONE);
            }
        });

        dobLayout = findViewById(R.id.profile_details_item_for_dob);
        dobLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        dobLayout.setHint(getResources().getString(R.string.PatientProfileView_LBL_BIRTH_DATE));
        dobLayout.setHintAnimationEnabled(false);
        dobLayout.setExpandedHintEnabled(false);
        dobInput = dobLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        // Birth date is read-only: not focusable, clickable or long-clickable, and drawn in the
        // theme's disabled text color. Only SetDob fills it.
        dobInput.setFocusable(false);
        dobInput.setLongClickable(false);
        dobInput.setClickable(false);
        dobInput.setTextColor(UIUtils.getThemeColorInInt(this,"disabledTextColor",R.attr.disabledTextColor));
        dobInput.setHint(getString(R.string.PatientProfileView_LBL_BIRTH_DATE));
        genderLayout = findViewById(R.id.profile_details_item_for_gender);
        genderLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        genderLayout.setHint(getResources().getString(R.string.PatientProfileView_LBL_Sex_at_Birth));
        genderLayout.setHintAnimationEnabled(false);
        genderLayout.setExpandedHintEnabled(false);
        genderInput = genderLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        // Sex at birth follows the same read-only rules as birth date, and only SetGender fills
        // it.
        genderInput.setFocusable(false);
        genderInput.setClickable(false);
        genderInput.setLongClickable(false);
        genderInput.setTextColor(UIUtils.getThemeColorInInt(this,"disabledTextColor",R.attr.disabledTextColor));
        genderInput.setHint(getString(R.string.PatientProfileView_LBL_GENDER));

        //Setting currentPasswordLayout view data
        passwordLayout = findViewById(R.id.profile_details_item_for_password);
        editPasswordLabel = passwordLayout.findViewById(R.id.text_view_for_edit_text);
        editPasswordLabel.setVisibility(View.VISIBLE);
        cancelPasswordLabel = passwordLayout.findViewById(R.id.text_view_for_cancel_text);
        currentPasswordLayout = passwordLayout.findViewById(R.id.profile_item_for_inline_error_messages_for_edit_text_with_right_text);
        currentPasswordLayout.setHint(getResources().getString(R.string.settings_password_LBL_PASSWORD));
        currentPasswordLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        currentPasswordLayout.setHintAnimationEnabled(false);
        currentPasswordLayout.setExpandedHintEnabled(false);
        currentPasswordInput = currentPasswordLayout.findViewById(R.id.profile_item_edittext_for_textfield_with_right_text);

        currentPasswordInput.setClickable(false);
        currentPasswordInput.setFocusable(false);
        currentPasswordInput.setLongClickable(false);
        currentPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Tag 4. On focus loss onFocusChange reports the edit completion, but on focus gain the
        // tag-4 check skips the clear icon added to other fields.
        currentPasswordInput.setTag(4);
        currentPasswordInput.setHint(getString(R.string.settings_password_CURRENT_PASSWD));
        currentPasswordInput.setHintTextColor(UIUtils.getThemeColorInInt(this,"textFieldPlaceHolderColor",R.attr.textFieldPlaceHolderColor));

        //Setting userNameLayout view data
        userNameLayout = findViewById(R.id.profile_details_item_for_username);
        userNameLayout.setHint(getResources().getString(R.string.settings_password_USER_NAME));
        userNameLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        userNameLayout.setHintAnimationEnabled(false);
        userNameLayout.setExpandedHintEnabled(false);
        userNameInput = userNameLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        // Tag 3, with Done as its keyboard action.
        userNameInput.setTag(3);
        userNameInput.setOnFocusChangeListener(this);
        userNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        userNameInput.setOnTouchListener(this);
        userNameInput.addTextChangedListener(new FieldTextWatcher(userNameInput));
        userNameInput.setHint(getString(R.string.settings_password_USER_NAME));

        userNameClearButton = userNameLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        AccessibilityHandler.setAccessibilityTextForView(
                userNameClearButton,
                getString(R.string.ACD_for_clear_text_icon));
        userNameClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameInput.setText("");
                userNameInput.requestFocus();
                userNameClearButton.setVisibility(View.GONE);
            }
        });
        //Setting language
        changeLanguageLayout = findViewById(R.id.profile_details_item_for_changelanguage);
        // The language row stays hidden until the controller calls ShowChangeLanguageItem.
        changeLanguageLayout.setVisibility(View.GONE);
        languageSpinner = findViewById(R.id.bh_spinner_item_view_spinner);

        //Setting update password view
        newPasswordContainer = findViewById(R.id.input_layout_new_password);
        newPasswordLayout = newPasswordContainer.findViewById(R.id.profile_item_for_change_password_inline_error_messages_for_edit_text);
        newPasswordLayout.setHint(getResources().getString(R.string.settings_password_NEW_PASSWD));
        newPasswordLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        newPasswordLayout.setHintAnimationEnabled(false);
        newPasswordLayout.setExpandedHintEnabled(false);
        newPasswordInput = newPasswordLayout.findViewById(R.id.profile_item_chane_password_edittext_for_textfield);
        newPasswordInput.setTag(5);
        newPasswordInput.setOnFocusChangeListener(this);
        newPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        newPasswordInput.setOnTouchListener(this);
        newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        newPasswordInput.addTextChangedListener(new FieldTextWatcher(newPasswordInput));
        newPasswordInput.setHint(getString(R.string.settings_password_NEW_PASSWD));
        newPasswordInput.setHintTextColor(UIUtils.getThemeColorInInt(this,"textFieldPlaceHolderColor",R.attr.textFieldPlaceHolderColor));

        // Visibility icons are wired only when the application type is not 8. For type 8,
        // newPasswordVisibilityIcon and confirmPasswordVisibilityIcon stay null, which is why
        // later uses repeat this check.
        if (!(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8)) {

            newPasswordVisibilityIcon = newPasswordContainer.findViewById(R.id.password_visibility_icon);
            AccessibilityHandler.setAccessibilityTextForView(
                    newPasswordVisibilityIcon,
                    LogbookUtils.GetString("ACD_FOR_PASSWORD_VISIBILITY_BUTTON"));

            // Application type 7 with the mental-wellbeing disease type starts with its own
            // hide-password artwork.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                newPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_hide_password_icon));

            }
            newPasswordVisibilityIcon.setOnClickListener(this::toggleNewPasswordVisibility);

        }

        confirmPasswordContainer = findViewById(R.id.input_layout_confirm_password);
        confirmPasswordLayout = confirmPasswordContainer.findViewById(R.id.profile_item_for_change_password_inline_error_messages_for_edit_text);
        confirmPasswordLayout.setHint(getResources().getString(R.string.settings_password_CONFIRM_PASSWD));
        confirmPasswordLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        confirmPasswordLayout.setHintAnimationEnabled(false);
        confirmPasswordLayout.setExpandedHintEnabled(false);
        confirmPasswordInput = confirmPasswordLayout.findViewById(R.id.profile_item_chane_password_edittext_for_textfield);
        confirmPasswordInput.setTag(6);
        confirmPasswordInput.setOnFocusChangeListener(this);
        // Done on the confirm field clears its focus, which runs its validation in onFocusChange,
        // and then hides the keyboard.
        confirmPasswordInput.setOnEditorActionListener(this::onConfirmPasswordEditorAction);
        confirmPasswordInput.setOnTouchListener(this);
        confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        confirmPasswordInput.addTextChangedListener(new FieldTextWatcher(confirmPasswordInput));
        confirmPasswordInput.setHint(getString(R.string.settings_password_CONFIRM_PASSWD));
        confirmPasswordInput.setHintTextColor(UIUtils.getThemeColorInInt(this,"textFieldPlaceHolderColor",R.attr.textFieldPlaceHolderColor));

        if(!(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8)) {
            confirmPasswordVisibilityIcon = confirmPasswordContainer.findViewById(R.id.password_visibility_icon);
            AccessibilityHandler.setAccessibilityTextForView(
                    confirmPasswordVisibilityIcon,
                    LogbookUtils.GetString("ACD_FOR_CONFIRM_PASSWORD_VISIBILITY_BUTTON"));
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                confirmPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_hide_password_icon));
            }
            confirmPasswordVisibilityIcon.setOnClickListener(this::toggleConfirmPasswordVisibility);
        }




        //setting for links

        profileImageView.setOnClickListener(this);
        edit_profile.setOnClickListener(this);

        createBluestarAccountLayout = findViewById(R.id.create_bluestar_account_layout);

        // Account section: the create-account text, the Google sign-in row, and the Apple and
        // Google linked rows. The controller sets their visibility through ShowLinkLabel,
        // ShowAppleAccountLinkLabel and the Hide methods.
        TextView createBlueStarAccountText=findViewById(R.id.create_bluestar_account_text);
        createBlueStarAccountText.setOnClickListener(this::onCreateBluestarAccountClick);

        linkAccountText = findViewById(R.id.link_ur_account);

        signInWithGoogleLayout = findViewById(R.id.sign_in_with_google_relative_layout);
        signInWithGoogleLayout.setOnClickListener(this::onLinkGoogleClick);

        appleLinkLayout=findViewById(R.id.apple_link);
        appleLinkedText=findViewById(R.id.apple_linked_text);

        googleLinkLayout = findViewById(R.id.google_link);
        linkedText=findViewById(R.id.google_linked_text);

        //Setting the privacy view

        privacyAndDeleteAccountLayout = findViewById(R.id.privacy_and_delete_account_layout);

        CheckBox updateDeclarationCheck=findViewById(R.id.checkbox_for_updates_declaration);
        updateDeclarationCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        // The terms box starts checked and onResume checks it again. onTermsCheckedChanged reports
        // only an uncheck to the controller.
        termsCheckBox =findViewById(R.id.checkbox_for_terms_and_comditions);
        termsCheckBox.setChecked(true);
        termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckedChanged);

        TextView deleteAccountLinkText = findViewById(R.id.delete_account_link_text);
        deleteAccountLinkText.setOnClickListener(this::onDeleteAccountLinkClick);

        // Type 7 hides section separators and labels. This runs after linkAccountText is assigned,
        // because hideSeparatorsAndLabels hides that view too.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            hideSeparatorsAndLabels();
        }
        // Type 8, or the mental-wellbeing disease type, switches the main fields and layouts to
        // typeface 4 from TypefaceCache.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
        || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            Typeface rubik = TypefaceCache.get(getAssets(),4);
            emailLayout.setTypeface(rubik);
            dobInput.setTypeface(rubik);
            genderInput.setTypeface(rubik);
            mobileNumberLayout.setTypeface(rubik);
            userNameInput.setTypeface(rubik);
            currentPasswordInput.setTypeface(rubik);
            confirmPasswordLayout.setTypeface(rubik);
            newPasswordLayout.setTypeface(rubik);
        }

        // Assigned here rather than with the other links because applyBhStarTheme, called next,
        // recolors it.
        deleteAccountLayout=findViewById(R.id.delete_account_view);
        deleteAccountLayout.setOnClickListener(this::onDeleteAccountButtonClick);

        // The mental-wellbeing theme is applied last so that it overrides colors and icons set
        // earlier in this method.
        if( AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            applyBhStarTheme();
        }

    }


    /**
     * Hides the personal-info and login labels, three separators and the link-account text. loadUi
     * calls it only for application type 7.
     */
    private void hideSeparatorsAndLabels() {
        View sep_6 = findViewById(R.id.global_view_as_seprator_6);
        View sep_7 = findViewById(R.id.global_view_as_seprator_7);
        LatoTextView personData = findViewById(R.id.profile_details_textView_for_personalinfo_label);
        View sep_9 = findViewById(R.id.global_view_as_seprator1_for_username_or_password_label);
        LatoTextView loginData = findViewById(R.id.profile_details_textView_for_username_or_password_label);
        loginData.setVisibility(View.GONE);


        sep_6.setVisibility(View.GONE);
        sep_7.setVisibility(View.GONE);
        personData.setVisibility(View.GONE);
        sep_9.setVisibility(View.GONE);
        loginData.setVisibility(View.GONE);
        linkAccountText.setVisibility(View.GONE);
    }

    /**
     * The announce helpers read an error aloud on the field's layout. The Show error methods post
     * them 7000 ms later when accessibility is enabled, presumably so the spoken error is not cut
     * off by other announcements.
     */
    private void announceConfirmPasswordError(String confirmPasswordError) {
        confirmPasswordLayout.announceForAccessibility(confirmPasswordError);
    }

    private void announcePopupConfirmPasswordError(String confirmPasswordError) {
        popupConfirmPasswordLayout.announceForAccessibility(confirmPasswordError);
    }
    /**
     * Clears focus from the popup username first so that its focus-loss validation runs before the
     * controller handles the create request.
     */
    private void onCreatePopupButtonClick(View v) {

        if (popupUserNameInput.hasFocus())
            popupUserNameInput.clearFocus();
        controller.OnCreateButtonClick();
    }
    private void onCreateBluestarCancelClick(View v) {

        controller.OnCreateBluestarAccountCancelButtonClick();
    }
    /**
     * Creates the controller with this activity as its view and registers it under the
     * controller's simple class name. NavigateToSettingsListView removes the same key.
     */
    private void loadController() {
        controller = new PatientProfileEditController(this);
        mDsmApplication.registerController(PatientProfileEditController.class.getSimpleName(),controller);
    }
    private void announceCurrentPasswordError(String currentPasswordEmptyError) {
        currentPasswordLayout.announceForAccessibility(currentPasswordEmptyError);
    }

    /**
     * Positive button of the delete confirmation. It logs the confirm event and starts the Auth0
     * logout, and the logout result decides whether deletion goes on.
     */
    private void onDeleteAccountConfirmed(DialogInterface dialogInterface, int i) {
        AnalyticsUtil.logAccountDeleteButtonConfirm();
        logOutOfAuth0();
    }

    private void onDeleteWarningDeleteClick(View v) {
        controller.OnAccountWarningDeleteClicked();
    }

    private void announceEmailError(String emailError) {
        emailLayout.announceForAccessibility(emailError);
    }

    private void announceMobileNumberError(String number) {
        mobileNumberLayout.announceForAccessibility(number);
    }

    private void announceNewPasswordError(String newPasswordError) {
        newPasswordLayout.announceForAccessibility(newPasswordError);
    }

    /**
     * Picks the home presenter registered for the current disease type: BHHomeController for
     * mental wellbeing and HomeController otherwise. Either may be absent, and NavigateToLoginView
     * checks for null.
     */
    private Presenter getHomeController() {
        return AppSupportResource.IsDiseaseTypeMentalWellBeing() ?  mDsmApplication.getController("BHHomeController") :mDsmApplication.getController("HomeController");
    }

    private void onDeleteWarningCancelClick(View v) {
        deleteAccountWarningDialog.dismiss();
        AnalyticsUtil.logAccountDeleteButtonCancel();
    }
    /**
     * Builds a one-button no-network popup from the platform factory: dialog type 2, an empty
     * title, the localized message, an OK option and a close cross. The SQL check extra is false
     * for this launch. It goes through deleteAccountLauncher so that an OK result is logged.
     */
    private void showNoNetworkDialog() {
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        String message = LogbookUtils
                .GetString("global_message_NO_NETWORK");
        IStringList options = factory.CreateStringList();
        String btnOK = LogbookUtils
                .GetString("global_label_OK");
        options.AddItem(btnOK);
        IDialogAttributes dialogAttributes = factory.CreateDialogAttributes("", message, options);
        dialogAttributes.SetDialogType(2);
        // The cast to the concrete DialogAttributes is what lets the attributes travel as an
        // intent extra.
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", attributes);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        attributes.SetCrossImageToBeVisible(true);
        deleteAccountLauncher.launch(intent);
    }

    /**
     * Taps on the delete row only notify the controller. It decides whether to show the warning
     * popup, the confirmation dialog or the delete account screen.
     */
    private void onDeleteAccountButtonClick(View v) {
        controller.OnDeleteAccountClicked();
    }

    /**
     * Logs the user out of the Auth0 web session using the app's custom scheme. On success the
     * stored credentials are cleared and the controller continues the deletion through
     * OnDeleteAccountConfirmationDone. Any failure is treated as a network problem and shows the
     * no-network popup.
     */
    private void logOutOfAuth0() {
        //log out for auth0
        WebAuthProvider.logout(mDsmApplication.getAuth0Account())
                .withScheme("com.example.healthapp")
                .start(ProfileDetailsEditActivity.this, new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onFailure(@NonNull AuthenticationException exception) {
                        showNoNetworkDialog();

                    }

                    @Override
                    public void onSuccess(@Nullable Void payload) {
                        mDsmApplication.GetAuth0CredentialsManager().clearCredentials();
                        controller.OnDeleteAccountConfirmationDone();
                    }
                });
    }

    private void onLeftActionClick(View view) {
        NavigateToSettingsListView();
    }
    /**
     * Scales the bitmap to the given size, encodes it as JPEG at quality 100 and passes the bytes
     * to the controller. A null bitmap is ignored. The size is logged in whole kilobytes by
     * integer division, so 51,200 bytes logs as 50 KB and anything under 1,024 bytes logs as 0.
     */
    private void saveProfileImage(Bitmap bitmap, int width, int height){
        if(bitmap!=null){
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    width, height, true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] profileImage = bos.toByteArray();
            RemoteLogger.i(LOG_TAG,"saving user profile image of "+profileImage.length/1024+" KB size");

            System.out.println(" byte size after compress: "+profileImage.length/1024);

            controller.OnImageCroppingComplete(profileImage);
        }
    }

    /**
     * Shows the cropped image, then takes the bytes to save from what the view decoded.
     * Orientation comes from the EXIF tag of the file at the URI path, or -1 when it cannot be
     * read. The view's drawable is cast to BitmapDrawable to get its bitmap. A null URI does
     * nothing, and a 1200 by 800 crop is saved as 300 by 200.
     */
    private void setProfileImageFromUri(Uri uri) {
        if (uri != null) {
            // Clearing the drawable first resets the view's remembered URI. Without it, ImageView
            // skips reloading when the crop reuses the same URI.
            profileImageView.setImageDrawable(null);
            profileImageView.setImageURI(uri);
            int orientation;
            try {
                orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
            } catch (IOException e) {
                e.printStackTrace();
                orientation = -1;
            }
            Drawable drawable = profileImageView.getDrawable();
            if (drawable != null) {
                // the cropped image is rotated upright and saved at a quarter of its size
                Bitmap bitmap = ViewUtils.rotateBitmap(((BitmapDrawable) drawable).getBitmap(), orientation);
                saveProfileImage(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
            }
        }
    }

    /**
     * Next on the email keyboard jumps straight to the mobile field and consumes the action. Other
     * actions fall back to default handling.
     */
    private boolean onEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            mobileNumberInput.requestFocus();
            return true;
        }
        return false;
    }
    /**
     * Done is consumed after clearing focus and hiding the keyboard. Other actions are left to the
     * framework.
     */
    private boolean onConfirmPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            confirmPasswordInput.clearFocus();
            ViewUtils.hideVirturalKeyboard((EditText) v);
            return true;
        }
        return false;
    }
    /**
     * Flips the new password between masked and plain text and swaps the icon to match. For type 7
     * with mental wellbeing only the artwork changes; other types also update the accessibility
     * label. The cursor is moved back to the end because changing the transformation and input
     * type resets it.
     */
    private void toggleNewPasswordVisibility(View v) {
        if (isNewPasswordVisible) {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                newPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_hide_password_icon));

            } else {
                AccessibilityHandler.setAccessibilityTextForView(
                        newPasswordVisibilityIcon,
                        LogbookUtils.GetString("ACD_FOR_HIDE_PASSWORD"));
                Drawable hidePassword = AppCompatResources.getDrawable(this, R.drawable.hide_password_icon);
                newPasswordVisibilityIcon.setImageDrawable(hidePassword);
            }
            newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordInput.setSelection(newPasswordInput.length());
            isNewPasswordVisible = false;

        } else {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                newPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_show_password_icon));
            } else {
                AccessibilityHandler.setAccessibilityTextForView(
                        newPasswordVisibilityIcon,
                        LogbookUtils.GetString("ACD_FOR_SHOW_PASSWORD"));
                Drawable showPassword = AppCompatResources.getDrawable(this, R.drawable.show_password_icon);
                newPasswordVisibilityIcon.setImageDrawable(showPassword);
            }
            newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordInput.setSelection(newPasswordInput.length());
            isNewPasswordVisible = true;
        }
    }

    /**
     * Clears focus from the last focused field before saving, so that its onFocusChange validation
     * reports the final value to the controller first. Then it marks the save for analytics on
     * exit and asks the controller to save.
     */
    private void onSaveClick(View v) {
        if (focusedEditText != null) {
            focusedEditText.clearFocus();
            ViewUtils.hideVirturalKeyboard(focusedEditText);
        }
        isSaveRequested = true;
        controller.OnSaveButtonClick();
    }

    /**
     * Confirm-password counterpart of toggleNewPasswordVisibility, with the same icon, label and
     * cursor handling driven by isConfirmPasswordVisible.
     */
    private void toggleConfirmPasswordVisibility(View v) {
        if (isConfirmPasswordVisible) {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                confirmPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_hide_password_icon));
            } else {
                AccessibilityHandler.setAccessibilityTextForView(
                        confirmPasswordVisibilityIcon,
                        LogbookUtils.GetString("ACD_FOR_HIDE_PASSWORD"));
                Drawable hidePassword = AppCompatResources.getDrawable(this, R.drawable.hide_password_icon);
                confirmPasswordVisibilityIcon.setImageDrawable(hidePassword);
            }

            confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPasswordInput.setSelection(confirmPasswordInput.length());
            isConfirmPasswordVisible = false;

        } else {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                confirmPasswordVisibilityIcon.setImageDrawable(AppCompatResources.getDrawable(ProfileDetailsEditActivity.this, com.selritra.platform.android.R.drawable.bh_show_password_icon));
            } else {
                AccessibilityHandler.setAccessibilityTextForView(
                        confirmPasswordVisibilityIcon,
                        LogbookUtils.GetString("ACD_FOR_SHOW_PASSWORD"));
                Drawable showPassword = AppCompatResources.getDrawable(this, R.drawable.show_password_icon);
                confirmPasswordVisibilityIcon.setImageDrawable(showPassword);
            }

            confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPasswordInput.setSelection(confirmPasswordInput.length());
            isConfirmPasswordVisible = true;
        }
    }
    /**
     * On Android 14 and later, when the user granted only selected-photos access and not full
     * image access, choosePhoto first resolves the picked URI to a local file. That file is
     * exposed through this app's FileProvider, whose authority is the package name plus .provider,
     * before cropping. All other cases crop the URI as given, using the shared cropper options.
     */
    private void launchCropper(Uri uri) {  // launches the image cropper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) {
                Uri partialAccessUri = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider", choosePhoto.getImageFileForPartialAccess(uri));
                cropImageLauncher.launch(
                        new CropImageContractOptions(partialAccessUri, ImageCropperUtils.getImageCropperOptions(this)));
                return;
            }
        }
        cropImageLauncher.launch(
                new CropImageContractOptions(uri, ImageCropperUtils.getImageCropperOptions(this)));
    }

    private void onLinkGoogleClick(View v) {
        controller.OnLinkWithGoogleButtonClick();
    }

    private void onCreateBluestarAccountClick(View v) {
        controller.OnCreateBluestarAccountButtonClick();
    }

    /**
     * Only an uncheck reaches the controller. Checking the box, including the check in onResume,
     * does nothing here.
     */
    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            controller.OnTermsAndConditionsCheckboxUnchecked();
        }
    }

    private void onDeleteAccountLinkClick(View v) {
        controller.OnDeleteAccountLinkClick();
    }

    /**
     * Checks the terms box again on every return to the screen, then lets the controller refresh
     * the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        termsCheckBox.setChecked(true);

        // onStart has already called OnViewLoaded at this point, so the controller sees load first
        // and update second on each return to the foreground.
        controller.OnViewUpdate();
    }

    @Override
    public boolean isLaunchFromGlobalNavigationDrawer() {
        return launchMode != null;
    }

    /**
     * Leaves password editing. It empties the new and confirm fields, puts the label text back
     * into the locked current password field, clears all three errors and hides the keyboard. It
     * then removes focusability and touch handling before the controller resets its own state.
     */
    public void OnCancelButtonClick(View v) {
        currentPasswordLayout.setHint(getResources().getString(R.string.settings_password_LBL_PASSWORD));
        newPasswordInput.setText("");
        confirmPasswordInput.setText("");
        currentPasswordInput.setText(getResources().getString(R.string.settings_password_LBL_PASSWORD));
        HideCurrentPasswordErrorMessage();
        HideNewPasswordError();
        HideConfirmPasswordErrorMessage();
        ViewUtils.hideVirturalKeyboard(currentPasswordInput);
        currentPasswordInput.setClickable(false);
        currentPasswordInput.setFocusable(false);
        currentPasswordInput.setLongClickable(false);
        currentPasswordInput.setOnTouchListener(null);
        newPasswordInput.clearFocus();
        confirmPasswordInput.clearFocus();
        controller.OnCancelButtonClick();
    }

    /**
     * Drops the controller and view references and unbinds the view tree held by rootView. It
     * returns at once when the base activity has no application reference.
     */
    @Override
    public void OnDestroy() {

        if (mDsmApplication == null) {
            return;
        }

        tempPhotoFile = null;
        navigationBar = null;
        controller = null;
        profileImageView = null;
        nameTextView = null;
        mobileNumberLayout = null;
        emailLayout = null;
        userNameLayout = null;
        currentPasswordLayout = null;
        currentPasswordInput = null;
        userNameInput = null;
        emailInput = null;

         ViewUtils.UnbindReferences(rootView);
    }

    /**
     * Unlocks the current password for typing. It attaches the shared focus and touch handlers,
     * makes the field focusable in touch mode, empties the placeholder text and changes the hint.
     * isEditingPassword is set first so that a SetPassword call coming back from the controller
     * does not refill the field.
     */
    public void OnEditButtonClick(View v) {
        isEditingPassword = true;
        currentPasswordInput.setOnFocusChangeListener(this);
        currentPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        currentPasswordInput.setOnTouchListener(this);
        currentPasswordInput.setClickable(true);
        currentPasswordInput.setFocusable(true);
        currentPasswordInput.setText("");
        currentPasswordInput.setFocusableInTouchMode(true);
        currentPasswordInput.setLongClickable(true);
        currentPasswordInput.setLongClickable(true);

        currentPasswordLayout.setHint(getResources().getString(R.string.settings_password_CURRENT_PASSWD));
        controller.OnEditButtonClick();
    }

    @Override
    public void RefreshScreen() {

    }

    /**
     * The setters that take a message share a rule: a null message means the value is written into
     * the field and the field is shown, and a non-null message leaves the field untouched.
     */
    @Override
    public void SetDob(String message, String dob) {
        if (message == null) {
            dobInput.setText(dob);
            dobInput.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void SetEmail(String message, String email) {
        // The cursor goes after the last character so further typing appends. The email value
        // itself is expected to be non-null.
        if (message == null) {
            emailInput.setText(email);
            emailInput.setSelection(email.length());
            emailInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetGender(String message, String gender) {
        if (message == null) {
            genderInput.setText(gender);
            genderInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is set before the text here. The cursor again goes to the end.
     */
    @Override
    public void SetMemberId(String message, String memberId) {
        if (message == null) {
            memberIdInput.setVisibility(View.VISIBLE);
            memberIdInput.setText(memberId);
            memberIdInput.setSelection(memberId.length());
        }
    }

    /**
     * Writing the text fires FieldTextWatcher, which formats only while the field has focus, so a
     * number set here while unfocused is shown as given. The cursor moves to the end only for
     * values of 10 characters or fewer.
     */
    @Override
    public void SetMobileNumber(String message, String phoneNumber) {
        if (message == null) {
            mobileNumberInput.setText(phoneNumber);
            mobileNumberInput.setVisibility(View.VISIBLE);
            if(phoneNumber.length()<=10){
                mobileNumberInput.setSelection(phoneNumber.length());
            }

        }
    }

    /**
     * Keeps only digits, caps them at 10 and groups them as 3-3-4 with dashes. 5551234567 gives
     * 555-123-4567, 55512 gives 555-12, 15551234567 is cut to 1555123456 and gives 155-512-3456,
     * and fewer than three digits come back without dashes, as 55 does.
     */
    private String formatPhoneNumber(String phoneNumber) {
        // Remove any non-digit characters
        String cleaned = phoneNumber.replaceAll("[^0-9]", "");

        if (cleaned.length() > 10) {
            cleaned = cleaned.substring(0, 10);
        }

        StringBuilder formatted = new StringBuilder();

        if (cleaned.length() >= 3) {
            formatted.append(cleaned, 0, Math.min(3, cleaned.length()));
        }
        if (cleaned.length() > 3) {
            formatted.append("-").append(cleaned, 3, Math.min(6, cleaned.length()));
        }
        if (cleaned.length() > 6) {
            formatted.append("-").append(cleaned, 6, Math.min(10, cleaned.length()));
        }

        // With fewer than three digits the builder stays empty, so the cleaned digits are returned
        // instead.
        return cleaned.length() < 3 ? cleaned : formatted.toString();
    }


    @Override
    public void SetName(String name) {
        nameTextView.setText(name);
    }

    /**
     * While editing is on, only the hint is refreshed so the user's typing is kept. Otherwise the
     * controller's text replaces the field contents and the cursor goes to the end.
     */
    @Override
    public void SetPassword(String password) {
        if (isEditingPassword) {
            currentPasswordInput.setHint(getString(R.string.settings_password_CURRENT_PASSWD));
            return;
        }

        currentPasswordInput.setText(password);
        currentPasswordInput.setSelection(password.length());

    }

    /**
     * Decodes stored image bytes and shows them stretched to the view bounds. If the bytes cannot
     * be decoded, BitmapFactory returns null and the view is left empty.
     */
    @Override
    public void SetProfilePicture(byte[] profileImage) {
        profileImageView.setImageDrawable(null);
        Bitmap realImage = BitmapFactory.decodeByteArray(profileImage, 0, profileImage.length);
        profileImageView.setAdjustViewBounds(true);
        profileImageView.setImageBitmap(realImage);
        profileImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void SetUserName(String userName) {
        userNameInput.setText(userName);
        userNameInput.setSelection(userName.length());
    }

    /**
     * Unlike the other setters, a non-null message still makes the field visible, only without
     * writing a value.
     */
    @Override
    public void SetUsername(String message, String username) {
        if (message == null) {
            userNameInput.setText(username);
            userNameInput.setSelection(username.length());
            userNameInput.setVisibility(View.VISIBLE);
        } else {
            userNameInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the deletion warning if it is still up, then shows a non-cancelable alert whose only
     * OK button dismisses it.
     */
    @Override
    public void ShowAccountDeletionFailureDialog(String title, String message) {
        if(deleteAccountWarningDialog!=null && deleteAccountWarningDialog.isShowing())
            deleteAccountWarningDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(getResources().getString(com.selritra.platform.android.R.string.global_label_OK), (dialogInterface, i) -> dialogInterface.cancel());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shows the profile body and removes the create-account row.
     */
    @Override
    public void ShowAllHideCreateBlueStarAccountButton() {
        profileLayoutForItself.setVisibility(View.VISIBLE);
        createBluestarAccountLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the shared popup with the controller's attributes under request code 10. An OK result
     * sends the controller to Google login in onActivityResult.
     */
    @Override
    public void ShowAlreadyAppleLinkedAccountErrorDialog(IDialogAttributes attributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes",(Parcelable) attributes);
        startActivityForResult(intent, LINK_TO_GOOGLE_CONFTIRMATION_UNLINK_APPLE);
    }

    @Override
    public void ShowAlreadyGoogleLinkedAccountErrorDialog(IDialogAttributes attributes) {
    }

    @Override
    public void ShowAlreadyLinkedDialog(IDialogAttributes attributes) {
        // The attributes are passed as a Parcelable extra under DialogAttributes, the key the
        // popup reads.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes",
                (Parcelable) attributes);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean IsAppleLoginApplicable() {
        return false;
    }

    /**
     * When Apple is linked, the Apple row is hidden and the Google sign-in row is shown. Otherwise
     * the Apple row is shown with the message, the Google linked row is hidden and the sign-in row
     * is still shown.
     */
    @Override
    public void ShowAppleAccountLinkLabel(boolean isAppleLinked, String message) {
        if (isAppleLinked) {
            appleLinkLayout.setVisibility(View.GONE);
            signInWithGoogleLayout.setVisibility(View.VISIBLE);
        } else {
            appleLinkLayout.setVisibility(View.VISIBLE);
            googleLinkLayout.setVisibility(View.GONE);
            signInWithGoogleLayout.setVisibility(View.VISIBLE);
            appleLinkedText.setText(message);
        }
    }

    /**
     * Only the Google linked row is hidden. The email argument is not shown anywhere.
     */
    @Override
    public void ShowBluestarAccountLinkedWithGoogleTextAndHideLinkWithGoogleButton(String bluestarEmail) {
        googleLinkLayout.setVisibility(View.GONE);

    }

    /**
     * Asks whether to discard unsaved changes. onActivityResult maps OK to the controller's yes
     * callback and any other result to its no callback.
     */
    @Override
    public void ShowCancelConfirmationDialog(IDialogAttributes attributes) {
        final Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        DialogAttributes dialogAttributes = (DialogAttributes) attributes;
        intent.putExtra("DialogAttributes", dialogAttributes);
        startActivityForResult(intent, REQUEST_CODE_UNSAVE_DATA_DIALOG);
    }

    @Override
    public void ShowChangeLanguageItem() {
        changeLanguageLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the confirm field in error and switches its hint to the error style. With
     * accessibility enabled, the message is read out after a 7000 ms delay. Type 8 and mental
     * wellbeing also restyle the error text.
     */
    @Override
    public void ShowConfirmPasswordError(String confirmPasswordError) {
        confirmPasswordLayout.setErrorEnabled(true);
        confirmPasswordLayout.setError(confirmPasswordError);
        confirmPasswordLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announceConfirmPasswordError(confirmPasswordError), 7000);
        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            confirmPasswordLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);

        }
    }

    /**
     * Popup version of the confirm error. With accessibility on, the error view's description gets
     * the localized error label, a newline and the message, and the announcement is posted after
     * 7000 ms.
     */
    @Override
    public void ShowConfirmPasswordErrorInPopup(String confirmPasswordError) {
        popupConfirmPasswordLayout.setErrorEnabled(true);
        popupConfirmPasswordLayout.setError(confirmPasswordError);
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announcePopupConfirmPasswordError(confirmPasswordError), 7000);
            AccessibilityHandler.setAccessibilityTextForTextView(popupConfirmPasswordLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(com.selritra.platform.android.R.string.global_label_ERROR).concat("\n").concat(confirmPasswordError));
        }

    }

    /**
     * Inflates the create-account popup as a full-screen focusable window and wires its three
     * fields with tags 10, 8 and 9. The shared focus, touch and watcher handlers then route them
     * to the popup callbacks of the controller. Each password field sets its input type twice, and
     * the second call, with the text class, is the one kept. The update button is relabelled to
     * create.
     */
    @Override
    public void ShowCreateBluestarAccountPopUp() {
        View createBluestarPopupView = View.inflate(this, R.layout.profile_details_edit_password_update_dialog, null);
        createBluestarPopup = new PopupWindow(createBluestarPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        createBluestarPopup.showAtLocation(createBluestarPopupView, Gravity.CENTER, 0, 0);
        // Being focusable, the window takes key and touch focus, and outside touches do not close
        // it. Only the popup buttons or HideCreateBluestarAccountPopUp dismiss it.
        createBluestarPopup.setOutsideTouchable(false);

        popupUserNameLayout = createBluestarPopupView.findViewById(R.id.profile_details_item_for_username_in_popup);
        popupUserNameLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        popupUserNameLayout.setHint(getResources().getString(R.string.settings_password_USER_NAME));
        popupUserNameInput = popupUserNameLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        popupUserNameInput.setTag(10);
        popupUserNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        popupUserNameInput.setOnFocusChangeListener(this);
        popupUserNameInput.setOnTouchListener(this);
        popupUserNameInput.addTextChangedListener(new FieldTextWatcher(popupUserNameInput));
        popupUserNameLayout.setVisibility(View.VISIBLE);

        popupNewPasswordLayout = createBluestarPopupView.findViewById(R.id.input_layout_new_password);
        popupNewPasswordLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        popupNewPasswordLayout.setHint(getResources().getString(R.string.settings_password_NEW_PASSWD));
        popupNewPasswordInput = popupNewPasswordLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        popupNewPasswordInput.setTag(8);
        popupNewPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        popupNewPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        popupNewPasswordInput.setOnFocusChangeListener(this);
        popupNewPasswordInput.setOnTouchListener(this);
        popupNewPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        popupNewPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        popupNewPasswordInput.addTextChangedListener(new FieldTextWatcher(popupNewPasswordInput));

        popupConfirmPasswordLayout = createBluestarPopupView.findViewById(R.id.input_layout_confirm_password);
        popupConfirmPasswordLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        popupConfirmPasswordLayout.setHint(getResources().getString(R.string.settings_password_CONFIRM_PASSWD));
        popupConfirmPasswordInput = popupConfirmPasswordLayout.findViewById(R.id.profile_item_edittext_for_textfield);
        popupConfirmPasswordInput.setTag(9);
        popupConfirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        popupConfirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        popupConfirmPasswordInput.setOnFocusChangeListener(this);
        popupConfirmPasswordInput.setOnTouchListener(this);
        popupConfirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        popupConfirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        popupConfirmPasswordInput.addTextChangedListener(new FieldTextWatcher(popupConfirmPasswordInput));

        Button updatePasswordButton = createBluestarPopupView.findViewById(R.id.password_update_btn_Update);
        updatePasswordButton.setText(R.string.Settings_Create_Bluestar_Account_popup_create_button_text);
        Button cancelButton = createBluestarPopupView.findViewById(R.id.password_update_btn_Cancel);
        updatePasswordButton.setOnClickListener(this::onCreatePopupButtonClick);
        cancelButton.setOnClickListener(this::onCreateBluestarCancelClick);
    }

    /**
     * Marks the current password in error with an error-style hint. For accessibility users it
     * sets an error-prefixed description and reads the message after 7000 ms. Type 8 and mental
     * wellbeing also restyle the error text.
     */
    @Override
    public void ShowCurrentPasswordError(String currentPasswordError) {
        currentPasswordLayout.setErrorEnabled(true);
        currentPasswordLayout.setError(currentPasswordError);
        currentPasswordLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announceCurrentPasswordError(currentPasswordError), 7000);
            AccessibilityHandler.setAccessibilityTextForTextView(currentPasswordLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(com.selritra.platform.android.R.string.global_label_ERROR).concat("\n").concat(currentPasswordError));
        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            currentPasswordLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);
        }

    }

    /**
     * Confirms deletion in a non-cancelable alert. Delete continues to onDeleteAccountConfirmed
     * and Cancel logs a cancel event.
     */
    @Override
    public void ShowDeleteAccountConfirmationPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_account_text);
        String message = getString(R.string.delete_account_confirmation);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.LBL_DELETE, this::onDeleteAccountConfirmed);
        builder.setNeutralButton(R.string.LBL_CANCEL, (dialogInterface, i) -> {
            dialogInterface.cancel();
            AnalyticsUtil.logAccountDeleteButtonCancel();
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are recolored only after show, because AlertDialog creates them then and
        // getButton returns null before; the null checks cover that case.
        Button deleteAccountButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        int primaryColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if (deleteAccountButton != null)
            deleteAccountButton.setTextColor(primaryColor);
        if (cancelButton != null)
            cancelButton.setTextColor(primaryColor);
    }

    @Override
    public void ShowDeleteAccountView() {
        deleteAccountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a full-screen, non-cancelable warning dialog with no title, a taupe window and status
     * bar, no layout limits, and dark status bar icons. The message is parsed as HTML. Delete
     * hands over to the controller, and Cancel dismisses the dialog and logs the cancel.
     */
    @Override
    public void ShowDeleteAccountWarningPopup(IDialogAttributes attributes) {
        deleteAccountWarningDialog = new Dialog(this);
        deleteAccountWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteAccountWarningDialog.setContentView(R.layout.profile_delete_warning_view);
        Window window = deleteAccountWarningDialog.getWindow();
        window.setStatusBarColor(getColor(com.selritra.platform.android.R.color.taupe_1));
        window.setBackgroundDrawable(new ColorDrawable(getColor(com.selritra.platform.android.R.color.taupe_1)));
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View mainView = window.getDecorView();
        mainView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        TextView header = deleteAccountWarningDialog.findViewById(R.id.header);
        header.setText(attributes.getTitle());
        TextView content = deleteAccountWarningDialog.findViewById(R.id.content);
        content.setText(WebUtils.fromHtml(attributes.getMessage()));
        Button deleteButton = deleteAccountWarningDialog.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(this::onDeleteWarningDeleteClick);
        TextView cancelButton = deleteAccountWarningDialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this::onDeleteWarningCancelClick);
        deleteAccountWarningDialog.setCancelable(false);
        deleteAccountWarningDialog.show();
    }

    /**
     * Shows an email error. The error cross appears only when the field has text, and the text
     * turns red while the error message and error hint style are set. Accessibility users get an
     * error-prefixed description and an announcement 7000 ms later. Type 8 and mental wellbeing
     * then reset the text color and restyle the error.
     */
    @Override
    public void ShowEmailError(String emailErrorMessage) {
        if (!TextUtils.isEmpty(emailInput.getText())) {
            emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.controls_error_x, 0);
        }
            emailInput.setTextColor(getColor(R.color.global_default_within_text_error_color));
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(emailErrorMessage);
            emailLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);

        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            AccessibilityHandler.setAccessibilityTextForTextView(emailLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(emailErrorMessage));
        }
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announceEmailError(emailErrorMessage), 7000);

        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            emailInput.setTextColor(getColor(R.color.global_active_filled_button_text_color));
            emailLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);

        }


    }

    /**
     * Opens the shared popup for an error under request code 5. onActivityResult takes no action
     * for that code, so closing it only returns to the form.
     */
    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        DialogAttributes attrs = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", attrs);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivityForResult(intent, REQUEST_CODE_ERROR_DIALOG);

    }

    /**
     * Opens the controller's login URL in an external browser as a new task kept out of recents.
     * The outcome comes back as a link that onNewIntent passes to handleGoogleLinkIntent.
     */
    @Override
    public void ShowGoogleLoginInBrowser(String url) {
        RemoteLogger.i(LOG_TAG,"Navigate to browser for Google login");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Copies the controller's language list into a spinner adapter in the same order. It
     * preselects the index the controller reports, and each selection sends its index back to the
     * controller.
     */
    @Override
    public void ShowLanguageSelector(IStringList languageList) {
        ArrayList<String> languages = new ArrayList<>();
        for (int i = 0; i < languageList.Count(); i++) {
            languages.add(languageList.GetItem(i));
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.bh_spinner_text_item, languages);
        arrayAdapter.setDropDownViewResource(R.layout.registration_spinner_drop_down_item_v222);
        languageSpinner.setAdapter(arrayAdapter);
        languageSpinner.setSelection(controller.GetSelectedLanguageIndex());
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                controller.OnLanguageSelect(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void ShowLinkAppleAccountView() {
    }

    /**
     * When Google is linked, the Google linked row is hidden and the sign-in row is shown.
     * Otherwise the linked row shows the message and the sign-in row is hidden. In both cases the
     * linked text is not clickable.
     */
    @Override
    public void ShowLinkLabel(boolean isGoogleLinked, String message) {
        if (isGoogleLinked) {
            linkedText.setClickable(false);
            googleLinkLayout.setVisibility(View.GONE);
            signInWithGoogleLayout.setVisibility(View.VISIBLE);
        } else {
            linkedText.setClickable(false);
            googleLinkLayout.setVisibility(View.VISIBLE);
            signInWithGoogleLayout.setVisibility(View.GONE);
            linkedText.setText(message);
        }
    }

    /**
     * Shows the link success popup with the controller's attributes under request code 1.
     */
    @Override
    public void ShowLinkedSuccuessFullDialog(IDialogAttributes attributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes",
                (Parcelable) attributes);
        startActivityForResult(intent, 1);
    }

    /**
     * Member id error: red text, an error cross only when the field has text, the message, and the
     * error hint style. Type 8 and mental wellbeing then swap the text color and replace the cross
     * with the dark delete icon.
     */
    @Override
    public void ShowMemberIdError(String memberIdErrorMessage) {
        memberIdInput.setTextColor(getColor(R.color.global_default_within_text_error_color));
        if (!TextUtils.isEmpty(memberIdInput.getText())) {
            memberIdInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.controls_error_x, 0);
        }
            memberIdLayout.setError(memberIdErrorMessage);
            memberIdLayout.setErrorEnabled(true);
            memberIdLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);

        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            AccessibilityHandler.setAccessibilityTextForTextView(memberIdLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(memberIdErrorMessage));
        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            memberIdInput.setTextColor(getColor(R.color.global_active_filled_button_text_color));
            memberIdLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);
            memberIdInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_text_field_delete_dark, 0);
        }
    }

    @Override
    public void ShowMemberIdView() {
        memberIdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mobile error. It uses the delete-text icon rather than the error cross and keeps the normal
     * settings hint style, with a 7000 ms delayed announcement and an error-prefixed description
     * for accessibility users.
     */
    @Override
    public void ShowMobileNumberError(String phoneNumberErrorMessage) {
        if (!TextUtils.isEmpty(mobileNumberInput.getText())) {
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_text_icon, 0);
        }
        mobileNumberInput.setTextColor(getColor(R.color.global_default_within_text_error_color));

            mobileNumberLayout.setErrorEnabled(true);
            mobileNumberLayout.setError(phoneNumberErrorMessage);


        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announceMobileNumberError(phoneNumberErrorMessage), 7000);
            AccessibilityHandler.setAccessibilityTextForTextView(mobileNumberLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(phoneNumberErrorMessage));
        }
        mobileNumberLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            mobileNumberInput.setTextColor(getColor(R.color.global_active_filled_button_text_color));
            mobileNumberLayout.setErrorTextAppearance(R.style.settings_hint_text_style);
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_text_field_delete_dark, 0);
        }


    }

    @Override
    public void ShowNewPasswordError(String newPasswordError) {
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError(newPasswordError);
        newPasswordLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announceNewPasswordError(newPasswordError), 7000);
            AccessibilityHandler.setAccessibilityTextForTextView(newPasswordLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(newPasswordError));
        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            newPasswordLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);

        }
    }

    @Override
    public void ShowNewPasswordErrorInPopup(String newPasswordError) {
        popupNewPasswordLayout.setErrorEnabled(true);
        popupNewPasswordLayout.setError(newPasswordError);
        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            new Handler().postDelayed(() -> announcePopupNewPasswordError(newPasswordError), 7000);
        }
    }

    private void announcePopupNewPasswordError(String newPasswordError) {
        popupNewPasswordLayout.announceForAccessibility(newPasswordError);
    }

    /**
     * Error for an empty or missing mobile number. The cross is shown only when text is present,
     * and the hint switches to the error style.
     */
    @Override
    public void ShowPhoneNumberEmptyError(String phoneNumberErrorMessage) {
        if (!TextUtils.isEmpty(mobileNumberInput.getText())) {
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.controls_error_x, 0);
        }
        mobileNumberInput.setTextColor(getColor(R.color.global_default_within_text_error_color));
            mobileNumberLayout.setErrorEnabled(true);
            mobileNumberLayout.setError(phoneNumberErrorMessage);

        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            AccessibilityHandler.setAccessibilityTextForTextView(mobileNumberLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(phoneNumberErrorMessage));

            new Handler().postDelayed(() -> announcePhoneNumberError(phoneNumberErrorMessage), 7000);
        }
        mobileNumberLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            mobileNumberInput.setTextColor(getColor(R.color.global_active_filled_button_text_color));
            mobileNumberLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);
        }

    }

    @Override
    public void ShowPrivacyAndDeleteAccountView() {

        privacyAndDeleteAccountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the photo chooser once camera and storage permission is held, asking for it first
     * when needed with a message suited to the Android version. A denial does nothing, and the
     * screen stays as it was.
     */
    @Override
    public void ShowProfilePictureSelectionOptionsList() {
        if( !PermissionsUtils.isCameraAndStoragePermissionGrantedForDifferentAndroidVersions(this)) {

            requestPermissions(PermissionsUtils.cameraWithReadPermissionForDiffAndroidVersion(this),
                    DialogMessagesUtil.getCameraAndStorageMessage(this),
                    new DsmActivity.PermissionListener() {

                        @Override
                        public void onPermissionDenied() {
                        }

                        @Override
                        public void onPermissionGranted() {

                            choosePhoto = new ChoosePhoto(ProfileDetailsEditActivity.this);
                        }
                    });
        }else {
            choosePhoto = new ChoosePhoto(this);
        }
    }

    /**
     * Shows the base activity's progress dialog with the given text. HideProgressOverLay closes it
     * through the shared static reference.
     */
    @Override
    public void ShowProgressOverLay(String progressString) {
         createProgressDialog( progressString);
    }

    /**
     * Success popup under request code 6. An OK result reaches the controller's no-confirmation
     * callback in onActivityResult.
     */
    @Override
    public void ShowSuccessDialog(IDialogAttributes attributes) {
        DialogAttributes attrs = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", attrs);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivityForResult(intent, REQUEST_CODE_CREATE_BLUESTAR_ACCOUNT);

    }

    /**
     * Reveals the new and confirm password fields and swaps the edit label for the cancel label.
     * Both visibility flags are reset to masked. The confirm icon is touched only outside type 8,
     * where it exists.
     */
    @Override
    public void ShowUpdatePasswordFields() {
        isNewPasswordVisible = false;
        isConfirmPasswordVisible = false;
        newPasswordContainer.setVisibility(View.VISIBLE);
        newPasswordLayout.setVisibility(View.VISIBLE);
        confirmPasswordContainer.setVisibility(View.VISIBLE);
        confirmPasswordLayout.setVisibility(View.VISIBLE);
        editPasswordLabel.setVisibility(View.GONE);
        cancelPasswordLabel.setVisibility(View.VISIBLE);
        if (!(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8)) {
            confirmPasswordVisibilityIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Username error in the main form. Styling follows ShowMemberIdError, except that the themed
     * error text appearance is applied only for type 8 and mental wellbeing.
     */
    @Override
    public void ShowUserNameError(String userNameErrorMessage) {
        userNameInput.setTextColor(getColor(R.color.global_default_within_text_error_color));
        if (!TextUtils.isEmpty(userNameInput.getText())) {
            userNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.controls_error_x, 0);
        }
            userNameLayout.setErrorEnabled(true);
            userNameLayout.setError(userNameErrorMessage);
            userNameLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);

        if (AccessibilityHandler.isAccessibilityEnabled(this)) {
            AccessibilityHandler.setAccessibilityTextForTextView(userNameLayout.findViewById(com.google.android.material.R.id.textinput_error),
                    getString(R.string.global_label_ERROR).concat("\n").concat(userNameErrorMessage));
        }
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            userNameLayout.setErrorTextAppearance(R.style.registration_hint_text_style_for_error);
            userNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_text_field_delete_dark, 0);

        }


    }

    /**
     * Popup username error. The cross appears only when the field has text, and there is no
     * announcement.
     */
    @Override
    public void ShowUserNameErrorInPopup(String userNameErrorMessage) {
        if (!TextUtils.isEmpty(popupUserNameInput.getText())) {
            popupUserNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.controls_error_x, 0);
        }

            popupUserNameLayout.setErrorEnabled(true);
            popupUserNameLayout.setError(userNameErrorMessage);

    }

    @Override
    public void UpdateTextMessageOptInStatus(boolean isOptedIn, boolean isEnabled, String description, String extraMessage) {
        // the listener is detached so that setting the state does not report a user change
        textMessageOptInCheckBox.setOnCheckedChangeListener(null);
        textMessageOptInCheckBox.setChecked(isOptedIn);
        textMessageOptInCheckBox.setEnabled(isEnabled);
        // Text color: with mental wellbeing it is white when enabled and charcoal when disabled;
        // otherwise it is charcoal when enabled and pastel gray when disabled.
        int defaultTextColor = getColor(isEnabled ? R.color.charcoal : R.color.Pastel_gray);
        int textColor = AppSupportResource.IsDiseaseTypeMentalWellBeing()
                ? getColor(isEnabled ? R.color.white : R.color.charcoal) : defaultTextColor;
        textMessageDescription.setTextColor(textColor);
        updateTextMessageDescription(isEnabled, description);
        textMessageOptInCheckBox.setOnCheckedChangeListener(textMessageOptInListener);
    }

    /**
     * Resolves a content path to a file path with ViewUtils, using the base context.
     */
    @Override
    public String convertImage(String path) {
        return ViewUtils.GetFilePathFromURI(getBaseContext(), path);
    }

    @Override
    public void DisabelEmailEdit() {
        emailInput.setFocusable(false);
        emailInput.setLongClickable(false);
        emailInput.setClickable(false);
        emailInput.setTextColor(UIUtils.getThemeColorInInt(this,"disabledTextColor",R.attr.disabledTextColor));
    }

    /**
     * Disables Save and hides it with INVISIBLE, so the button keeps its place in the bar.
     */
    @Override
    public void DisableSaveButton() {
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void EnabelEmailEdit() {
        emailInput.setFocusable(true);
        emailInput.setLongClickable(true);
        emailInput.setClickable(true);

    }

    /**
     * Re-enables Save through the navigation bar's show call. It does not set the button's own
     * visibility directly.
     */
    @Override
    public void EnableSaveButton() {
        navigationBar.showNavigationBar();
        navigationBar.mRightButton.setEnabled(true);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * The getters return the fields' current text. The popup getters need the popup to have been
     * built first.
     */
    @Override
    public String GetConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    @Override
    public String GetConfirmPasswordInPopup() {
        return popupConfirmPasswordInput.getText().toString();
    }

    @Override
    public String GetCurrentPassword() {
        return currentPasswordInput.getText().toString();
    }

    @Override
    public String GetEmailId() {
        return emailInput.getText().toString();
    }

    @Override
    public String GetMemberId() {
        return memberIdInput.getText().toString();
    }

    @Override
    public String GetMobileNumber() {
        return mobileNumberInput.getText().toString();
    }

    @Override
    public String GetNewPassword() {
        return newPasswordInput.getText().toString();
    }

    @Override
    public String GetNewPasswordInPopup() {
        return popupNewPasswordInput.getText().toString();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public String GetUserName() {
        return userNameInput.getText().toString();
    }

    @Override
    public String GetUserNameInPopUp() {
        return popupUserNameInput.getText().toString();
    }

    /**
     * Clears the confirm error and cross. Type 8 and mental wellbeing then override the hint style
     * just set.
     */
    @Override
    public void HideConfirmPasswordErrorMessage() {
        confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        confirmPasswordLayout.setErrorEnabled(false);
        confirmPasswordLayout.setHintTextAppearance(R.style.profile_password_view_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            confirmPasswordLayout.setHintTextAppearance(R.style.profile_details_edit_view_hint_text_style);

        }

    }

    @Override
    public void HideConfirmPasswordErrorMessageInPopu() {
        popupConfirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        popupConfirmPasswordLayout.setErrorEnabled(false);
    }

    @Override
    public void HideCreateBlueStarAccountButtonShowUsernameAndPassword() {
        userNameLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        currentPasswordLayout.setVisibility(View.VISIBLE);
        editPasswordLabel.setVisibility(View.VISIBLE);
        createBluestarAccountLayout.setVisibility(View.GONE);
    }

    /**
     * Dismisses the create-account popup only while it is showing.
     */
    @Override
    public void HideCreateBluestarAccountPopUp() {
        if (createBluestarPopup.isShowing())
            createBluestarPopup.dismiss();
    }

    /**
     * Clears the current password error and cross. Type 8 and mental wellbeing restore their
     * dark-background text color and hint style.
     */
    @Override
    public void HideCurrentPasswordErrorMessage() {
        currentPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        currentPasswordLayout.setErrorEnabled(false);
        currentPasswordLayout.setHintTextAppearance(R.style.profile_password_view_hint_text_style);

        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){

            currentPasswordInput.setTextColor(getColor(R.color.global_dark_background_text_color));
            currentPasswordLayout.setHintTextAppearance(R.style.bh_profile_details_edit_view_hint_text_style);
        }

    }

    @Override
    public void HideDeleteAccountView() {
        deleteAccountLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideEmailError() {
        emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        emailInput.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
        emailLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        emailLayout.setErrorEnabled(false);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            emailInput.setTextColor(getColor(R.color.global_dark_background_text_color));
            emailLayout.setHintTextAppearance(R.style.bh_profile_details_edit_view_hint_text_style);
        }

    }

    @Override
    public void HideLinkAppleAccountView() {
        appleLinkLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLinkWithGoogleButton() {
        googleLinkLayout.setVisibility(View.GONE);
        signInWithGoogleLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideMemberIdError() {
        memberIdInput.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
        memberIdInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        memberIdLayout.setErrorEnabled(false);
        memberIdLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            memberIdInput.setTextColor(getColor(R.color.global_dark_background_text_color));
        }

    }

    /**
     * Clears the mobile error and restores the normal text color. The clear icon is kept only
     * while the field is focused and has text, so the user can still empty it. setError(null) runs
     * before the error is disabled so no old message is left.
     */
    @Override
    public void HideMobileNumberError() {
        mobileNumberInput.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
        Editable mobileNumberInputText = mobileNumberInput.getText();
        if (mobileNumberInput.isFocused() && mobileNumberInputText != null && !mobileNumberInputText.toString().isEmpty() )//mobile clear button icon setup
        {
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_text, 0);

        } else {
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mobileNumberLayout.setError(null);
        mobileNumberLayout.setErrorEnabled(false);
        mobileNumberLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            mobileNumberInput.setTextColor(getColor(R.color.global_dark_background_text_color));
            mobileNumberLayout.setHintTextAppearance(R.style.bh_profile_details_edit_view_hint_text_style);
        }

    }

    @Override
    public void HideNewPasswordError() {
        newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        newPasswordLayout.setErrorEnabled(false);
        newPasswordLayout.setHintTextAppearance(R.style.profile_password_view_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            newPasswordInput.setTextColor(getColor(R.color.global_dark_background_text_color));
            newPasswordLayout.setHintTextAppearance(R.style.bh_profile_details_edit_view_hint_text_style);
        }

    }

    @Override
    public void HideNewPasswordErrorInPopup() {
        popupNewPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        popupNewPasswordLayout.setErrorEnabled(false);
    }

    @Override
    public void HidePrivacyAndDeleteAccountView() {
        privacyAndDeleteAccountLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideProfilePictureSelectionOptionsList() {

    }

    @Override
    public void HideProgressOverLay() {
        // sLoadingDialog is static on DsmActivity and shared across screens, so it is checked for
        // null and showing before it is dismissed.
        if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing()) {
            DsmActivity.sLoadingDialog.dismiss();
        }

    }

    /**
     * Hides the new and confirm fields, restores the edit label and resets both visibility flags.
     * The confirm icon is guarded by the same type 8 check as in ShowUpdatePasswordFields.
     */
    @Override
    public void HideUpdatePasswordFields() {
        isNewPasswordVisible = false;
        isConfirmPasswordVisible = false;
        newPasswordContainer.setVisibility(View.GONE);
        newPasswordLayout.setVisibility(View.GONE);
        confirmPasswordContainer.setVisibility(View.GONE);
        confirmPasswordLayout.setVisibility(View.GONE);
        editPasswordLabel.setVisibility(View.VISIBLE);
        cancelPasswordLabel.setVisibility(View.GONE);

        if (!(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8)) {
            confirmPasswordVisibilityIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void HideUserName() {
        userNameLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the whole login and account block: username, password, labels, the create-account and
     * link rows, and the text-message opt-in row.
     */
    @Override
    public void HideUserNameAndPasswordSection() {
        userNameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        currentPasswordLayout.setVisibility(View.GONE);
        editPasswordLabel.setVisibility(View.GONE);
        usernameOrPasswordLabel.setVisibility(View.GONE);
        googleLinkLayout.setVisibility(View.GONE);
        createBluestarAccountLayout.setVisibility(View.GONE);
        linkAccountText.setVisibility(View.GONE);
        signInWithGoogleLayout.setVisibility(View.GONE);
        appleLinkLayout.setVisibility(View.GONE);
        googleLinkLayout.setVisibility(View.GONE);
        textMessageOptInView.setVisibility(View.GONE);
    }

    @Override
    public void HideUserNameError() {
        userNameInput.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
        userNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        userNameLayout.setErrorEnabled(false);
        userNameLayout.setHintTextAppearance(R.style.settings_hint_text_style);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8
                || AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            userNameInput.setTextColor(getColor(R.color.global_dark_background_text_color));
            userNameLayout.setHintTextAppearance(R.style.bh_profile_details_edit_view_hint_text_style);
        }
    }

    @Override
    public void HideUserNameErrorInPopup() {
        popupUserNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        popupUserNameLayout.setErrorEnabled(false);
    }

    /**
     * Hides username and password and shows only the create-account row in their place.
     */
    @Override
    public void HideUsernameAndPasswordAndShowCreateBlueStarAccountButton() {
        userNameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        currentPasswordLayout.setVisibility(View.GONE);
        editPasswordLabel.setVisibility(View.GONE);
        createBluestarAccountLayout.setVisibility(View.VISIBLE);
    }

    private void announcePhoneNumberError(String message) {
        mobileNumberLayout.announceForAccessibility(message);
    }

    /**
     * The end-icon helpers show or hide a layout's clear button. Showing also marks the button
     * important for accessibility.
     */
    public void hideEndDrawableIconForTextFieldOnly(TextInputLayout textInputLayout){
        textInputLayout.setEndIconVisible(false);
    }


    /**
     * Handles results from activities started with request codes. Photo results feed the cropper,
     * dialog results become controller callbacks, and the deletion screen's result reports
     * failure. Codes not listed here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ChoosePhoto.CHOOSE_PHOTO_INTENT:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        AnalyticsUtil.logProfileSelectPicture();
                        // URIs whose text contains com.google are first resolved through
                        // choosePhoto before cropping. An OK result with no data URI is treated as
                        // a camera capture.
                        if (data.getData().toString().contains("com.google")) {
                            launchCropper(choosePhoto.getImageUrlWithAuthority(data.getData()));
                        } else {
                            launchCropper(data.getData());
                        }
                    } else {
                        AnalyticsUtil.logProfileTakePhoto();
                        launchCropper(choosePhoto.getCameraUri());
                    }
                } else {
                    AnalyticsUtil.logProfilePhotoCancel();
                }
                // The gallery picker for partial access reports its own result code and passes the
                // chosen image as the photoUri extra. Without that extra, the camera URI is
                // cropped instead.
                if (resultCode == ChoosePhotoFromGallery.CHOOSE_PHOTO_INTENT_FOR_PARTIAL_ACCESS) {
                    if (data != null && data.getParcelableExtra("photoUri") != null) {
                        if (data.getParcelableExtra("photoUri").toString().contains("com.google")) {
                            launchCropper(choosePhoto.getImageUrlWithAuthority((Uri) data.getParcelableExtra("photoUri")));
                        } else
                            launchCropper((Uri) data.getParcelableExtra("photoUri"));
                    } else
                        launchCropper(choosePhoto.getCameraUri());

                }
                break;
            case REQUEST_CODE_UNSAVE_DATA_DIALOG:
                if (resultCode == RESULT_OK) {
                    controller.OnBackConfirmationDialogYesButtonClick();
                } else {
                    controller.OnBackConfirmationDialogNoButtonClick();
                }
                break;
            case REQUEST_CODE_CREATE_BLUESTAR_ACCOUNT:
                if (resultCode == RESULT_OK) {
                    // An OK on the success popup goes to the same controller callback as declining
                    // the discard prompt.
                    controller.OnBackConfirmationDialogNoButtonClick();
                }
                break;
            case LINK_TO_GOOGLE_CONFTIRMATION:
                if (resultCode == RESULT_OK) {
                    controller.LinkGooglettkWithBluestar();

                }
                break;
            case LINK_TO_GOOGLE_CONFTIRMATION_UNLINK_APPLE:
                if (resultCode == RESULT_OK) {
                    controller.NavigateToGoogleLogin();

                }
                break;
            case REQUEST_CODE_DELETE_PATIENT_ACCOUNT:
                if(resultCode==RESULT_OK)
                    controller.OnAccountWarningDeleteClicked();
                break;
            case REQUEST_CODE_DELETE_ACCOUNT:
                // The deletion screen signals failure by returning the DELETE_ACCOUNT_LAUNCH_MODE
                // extra set to 1. Any other result, or no data, is ignored.
                if (data != null && data.getIntExtra("DELETE_ACCOUNT_LAUNCH_MODE", 0) == 1) {
                    controller.OnDeleteAccountFailure();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back goes through the same exit path as the left action button, so it skips the
     * unsaved-changes prompt.
     */
    @Override
    public void onBackPressed() {
        NavigateToSettingsListView();
    }

    @Override
    public void NavigateToDeleteAccountView() {
        // Opens the delete account screen under request code 8. Its result is handled in
        // onActivityResult.
        Intent deleteAccountIntent = new Intent(this, DeleteAccountActivity.class);
        startActivityForResult(deleteAccountIntent,REQUEST_CODE_DELETE_ACCOUNT);
    }
    /**
     * Closes the deletion warning, then uses the home presenter's fragment to reach the home
     * activity. It stops meter sync callbacks there, drops the DeleteAccountController, finishes
     * this screen and shows the login view on the home bar. Nothing happens when no home presenter
     * is registered.
     */
    @Override
    public void NavigateToLoginView() {
        if( deleteAccountWarningDialog != null && deleteAccountWarningDialog.isShowing() )
            deleteAccountWarningDialog.dismiss();
        if(getHomeController()!=null) {
            HomeActivity homeActivity = (HomeActivity) ((Fragment) (getHomeController().GetView())).getActivity();
            if (homeActivity != null)
                homeActivity.RemoveMeterSyncCallbacks();
            mDsmApplication.removeController("DeleteAccountController");
            this.finish();
            if (homeActivity != null)
                homeActivity.GetNavigationBar().ShowLoginView();
        }
    }

    @Override
    public void NavigateToCroppingView(byte[] imageData) {

    }

    @Override
    public void NavigateToPatientProfileEditView() {

    }


    /**
     * Exit path: logs the profile-edit event when a save was requested, and unregisters the
     * controller unless it is already being destroyed, then finishes.
     */
    @Override
    public void NavigateToSettingsListView() {
        if (isSaveRequested) {
            logProfileEditClick();
        }
        if (controller != null && !controller.IsDestroying())
            mDsmApplication.removeController(PatientProfileEditController.class.getSimpleName());

        this.finish();
    }

    @Override
    public void LaunchCameraView() {

    }

    @Override
    public void LaunchGalleryView() {

    }

    /**
     * Creation order matters. The controller must exist before loadUi wires listeners that call
     * it, and the crop launcher is registered here while registration is still allowed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports that its SQL environment is lost, the screen closes
        // before the controller is created. Finishing inside onCreate skips onStart and onResume,
        // which would otherwise call the null controller.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        this.launchMode = getIntent().getStringExtra("LAUNCH_MODE");

        loadController();
        loadUi();
        cropImageLauncher = registerForActivityResult(new CropImageContract(), result -> handleCropResult(result));


    }

    /**
     * Both the header image and the add icon start the profile picture flow through the
     * controller.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigation_drawer_header_user_add_image
                || v.getId() == R.id.navigation_drawer_header_user_image) {
            controller.OnProfilePicClick();
        }
    }

    /**
     * Handles focus for every tagged field. On focus loss it clears end drawables, hides the clear
     * button for tags 1, 2, 3 and 11, and reports completion to the matching controller callback.
     * On focus gain it shows the clear button, adds a delete icon to non-password fields and
     * remembers the field for onSaveClick.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only CustomTextInputEditText views with an Integer tag are registered for focus changes,
        // so the cast and the unboxing hold.
        CustomTextInputEditText currentText = (CustomTextInputEditText) v;
        if (!hasFocus) {
            currentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            switch ((int) v.getTag()) {
                case 1:
                    hideEndDrawableIconForTextFieldOnly(emailLayout);
                    controller.OnEmailEditComplete();
                    break;
                case 2:
                    hideEndDrawableIconForTextFieldOnly(mobileNumberLayout);
                    controller.OnMobileNoEditComplete();
                    break;
                case 3:
                    hideEndDrawableIconForTextFieldOnly(userNameLayout);
                    controller.OnUserNameEditComplete();
                    break;
                case 4:
                    controller.OnCurrentPasswordEditComplete();
                    break;
                case 5:
                    controller.OnNewPasswordEditComplete();
                    break;
                case 6:
                    controller.OnConfirmPasswordEditComplete();
                    break;
                case 8:
                    controller.OnNewPasswordEditCompleteInPopup();
                    break;
                case 9:
                    controller.OnConfirmPasswordEditCompleteInPopup();
                    break;
                case 10:
                    controller.OnUserNameInPopupEditComplete();
                    break;
                case 11:
                    hideEndDrawableIconForTextFieldOnly(memberIdLayout);
                    controller.OnMemberIdEditComplete();
            }
        } else {
            switch ((int) v.getTag()) {
                case 1:
                    showEndDrawableIconForTextFieldOnly(emailClearButton,emailLayout);
                    break;
                case 2:
                    showEndDrawableIconForTextFieldOnly(mobileClearButton,mobileNumberLayout);
                    break;

                case 3:
                    showEndDrawableIconForTextFieldOnly(userNameClearButton,userNameLayout);
                    break;
                case 11:
                    showEndDrawableIconForTextFieldOnly(memberIdClearButton,memberIdLayout);

                    break;
            }
            // Password fields, tags 5 and 6, get no delete icon, and tag 4 is left as it is. In
            // the default theme the icon is added only when the field already has text.
            if ((int) v.getTag() == 5 || (int) v.getTag() == 6) {
                currentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if ((int) v.getTag() != 4) {
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                        || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    currentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_text_field_delete_dark, 0);
                } else {
                    if (!TextUtils.isEmpty(currentText.getText().toString())) {
                        final Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.ic_delete_text);
                        currentText.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null);
                    }
                }
            }
            focusedEditText = (EditText) v;

        }
    }

    /**
     * Shows the layout's end icon and makes the given clear button visible to screen readers.
     */
    public void showEndDrawableIconForTextFieldOnly(ImageButton imageButton, TextInputLayout textInputLayout){
        textInputLayout.setEndIconVisible(true);
        AccessibilityHandler.SetImportantForAccessibility(imageButton,View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The browser redirect arrives here. setIntent keeps getIntent in step with the latest link
     * before it is parsed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleGoogleLinkIntent(intent);
    }

    /**
     * Treats a tap released over the end compound drawable as a clear action. The field is 600 px
     * wide with a 48 px icon, so any release at x of 552 or more empties it, refocuses it and, for
     * email, mobile and member id, re-runs the controller's validation. Those taps are consumed
     * and all others pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CustomTextInputEditText editText = (CustomTextInputEditText) v;
        if(event.getAction() == MotionEvent.ACTION_UP){
            if (editText.getCompoundDrawables()[2] != null) {
                if (event.getX() >= (editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width())) {
                    editText.setText("");
                    editText.requestFocus();

                    switch ((int) v.getTag()) {
                        case 1:
                            controller.OnEmailEditComplete();
                            break;
                        case 2:
                            controller.OnMobileNoEditComplete();
                            break;
                        case 11:
                            controller.OnMemberIdEditComplete();
                            break;
                        default:
                            break;

                    }
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The controller learns the view is loaded each time the screen becomes visible, before the
     * onResume update.
     */
    @Override
    protected void onStart() {
        super.onStart();
        controller.OnViewLoaded();
    }
    /**
     * Parses the login redirect link. An error parameter shows the error dialog, islinked equal to
     * true shows the already-linked dialog, and otherwise the external email is stored and the ttk
     * value completes the link. An intent without data is ignored.
     */
    private void handleGoogleLinkIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            Set<String> parameterNames = data.getQueryParameterNames();
            if (parameterNames.contains(QUERY_PARAM_ERROR))
                controller.ShowErrorDialog();
            else if (data.getQueryParameter(QUERY_PARAM_IS_LINKED).equals("true"))
                controller.ShowAlreadyLinkedDialog(true);
            else {
                controller.UpdateExternalEmail(data.getQueryParameter(QUERY_PARAM_EXTERNAL_EMAIL));
                controller.OnLinkSuccessFull(data.getQueryParameter(QUERY_PARAM_TTK));
            }

        }
    }

    @Override
    public void AuthenticateWithAppleAccount() {
    }

    /**
     * True exactly while the password edit label is visible.
     */
    @Override
    public boolean IsEditButtonEnabled() {
        if (editPasswordLabel.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * One watcher per field, bound to that field so it can read its tag. It clears that field's
     * error as the user types, keeps the clear icon in sync, formats the mobile number live, and
     * updates what screen readers speak for mobile, member id and username.
     */
    private class FieldTextWatcher implements TextWatcher {

        CustomTextInputEditText editText;

        public FieldTextWatcher(CustomTextInputEditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Save the previous value to preserve it for formatting
            if (editText.getTag().equals(2)) {
                previousMobileNumber = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint({"RestrictedApi", "UseCompatLoadingForDrawables"})
        @Override
        public void afterTextChanged(Editable s) {
            // Typing handling applies only to a focused, non-empty field. Programmatic fills of
            // unfocused fields and emptied fields just lose their end drawable.
            if (editText.length() > 0 && editText.hasFocus()) {

                switch ((int) editText.getTag()) {
                    case 1:
                        HideEmailError();
                        break;
                    case 2: {
                        HideMobileNumberError();
                        int lengthOfCurrentText = s.length();
                        int lengthOfPreviousText = previousMobileNumber.length();
                        // if length of current field >= length of previous field, phone number needs
                        // to be formatted
                        if(lengthOfCurrentText < lengthOfPreviousText){
                            break;
                        }
                        // The watcher detaches itself before rewriting the text. Otherwise setText
                        // would call afterTextChanged again, reformatting without end.
                        mobileNumberInput.removeTextChangedListener(this);
                        // The cursor is read before setText moves it. adjustCursorOffset then
                        // shifts it past any dash just inserted, and the result is capped at the
                        // new text's length.
                        int cursorPosition = mobileNumberInput.getSelectionStart();
                        String phoneNumber = formatPhoneNumber(s.toString());
                        mobileNumberInput.setText(phoneNumber);
                        mobileNumberInput.addTextChangedListener(this);
                        int adjustedPosition = adjustCursorOffset(cursorPosition);
                        adjustedPosition = Math.min(adjustedPosition, phoneNumber.length());
                        mobileNumberInput.setSelection(adjustedPosition);
                        break;
                    }
                    case 3:
                        HideUserNameError();
                        break;
                    case 4:
                        HideCurrentPasswordErrorMessage();
                        break;
                    case 5:
                        HideNewPasswordError();
                        break;
                    case 6:
                        HideConfirmPasswordErrorMessage();
                        break;
                    case 8:
                        HideNewPasswordErrorInPopup();
                        break;
                    case 9:
                        HideConfirmPasswordErrorMessageInPopu();
                        break;
                    case 10:
                        HideUserNameErrorInPopup();
                        break;
                    case 11:
                        HideMemberIdError();
                        break;
                }
                // Password fields get no delete icon; every other field gets the standard one.
                if ((int) this.editText.getTag() == 5 || (int) this.editText.getTag() == 6) {
                    this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_text, 0);
                }
                // In type 8 or mental wellbeing the dark delete icon replaces whichever icon was
                // just set.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                        || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_text_field_delete_dark, 0);

                }
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Runs for the mobile field even when it is unfocused or empty, so programmatic
            // changes also clear its error.
            if ((int) this.editText.getTag() == 2) {
                HideMobileNumberError();
            }
            if (this.editText.getTag().equals(2) || this.editText.getTag().equals(11) || this.editText.getTag().equals(3)) {
                // screen readers spell out mobile number, member id and user name character by character
                this.editText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // A space is put after every character except the last, so a screen reader
                        // reads 1234 as 1 2 3 4. The delegate reads the live text whenever the
                        // node info is built.
                        info.setText(s.toString().replaceAll(".(?!$)", "$0 "));
                    }
                });
            }
        }
    }


}
