/*
 * MVP view for the product refill prompt. It binds the UI, forwards every tap to a
 * ProductRefillController, and the controller calls back through IProductRefillView to switch
 * panes inside one layout: the main content with yes/no buttons, the "are you sure" pane, and the
 * decline-reason list, plus separate pop-up and follow-up activities. The controller is created
 * and registered in onCreate, before onCreateView binds the views and calls OnViewLoaded. The
 * selected reason index and the free-text box feed the controller when Continue is tapped, and the
 * final pop-up's result, request code 1, is routed back to it.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ProductRefillController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IProductRefillView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.WebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProductRefillItemFragment extends Fragment implements IProductRefillView {
    @SuppressWarnings("unused")
    private static final String TAG = "ProductRefillContentFragment";
    private DsmApplication app;
    private Context context;
    private View selfLayout;
    private ImageView closeButton;
    private ProductRefillController controller;
    private RelativeLayout twoButtonsLayout;
    private ScrollView contentScrollView;
    private ScrollView areYouSureScrollView;
    private ListView reasonListView;
    private RelativeLayout reasonListLayout;
    // No reason selected yet
    private int selectedReason = -1;
    /**
     * Set by the controller when the reason list is shown; the last entry is treated as the one
     * that reveals the free-text box.
     */
    private IWDObjectList reasons;
    private EditText otherReasonEditText;

    /**
     * The tag is the row position stored by the adapter. Example: with 4 reasons, tag 3 shows the
     * text box and tags 0 to 2 hide it. The clicked position is remembered for Continue.
     */
    private void onReasonItemSelected(AdapterView<?> v, View itemView, int position, long id) {
        if (reasons.Count() - 1 == Integer.parseInt(itemView.getTag().toString())) {
            otherReasonEditText.setVisibility(View.VISIBLE);
        } else {
            otherReasonEditText.setVisibility(View.GONE);
        }
        selectedReason = position;
    }

    private void bindViews(View v) {
        selfLayout = v.findViewById(R.id.productrefill_relativelayout_for_itself);

        TextView promptHeadTextView = v.findViewById(R.id.product_refill_textview_for_header_message);
        // The host must be a DsmActivity; getStringFromResource is keyed by the Android string's
        // value.
        promptHeadTextView.setText(((DsmActivity) getActivity()).getStringFromResource(getString(R.string.RxRefillView_header_message)));

        TextView promptTextView = v.findViewById(R.id.product_refill_are_you_sure_view_for_info_message);
        promptTextView.setText(((DsmActivity) getActivity()).getStringFromResource(getString(R.string.RxRefillView_no_thanks_view_info_message)));

        TextView promptTextView1 = v.findViewById(R.id.product_refill_are_you_sure_view_for_info_message1);

        promptTextView1.setText(((DsmActivity) getActivity()).getStringFromResource(getString(R.string.RxRefillView_no_thanks_view_info_message_1)));

        TextView reasonPromptTextView = v.findViewById(R.id.product_refill_discontinue_reason_view_for_info_message);
        String promptText = ((DsmActivity) getActivity()).getStringFromResource(getString(R.string.RxRefillView_reason_list_info_message));
        reasonPromptTextView.setText(promptText);

        contentScrollView = v.findViewById(R.id.sv_content);
        closeButton = v.findViewById(R.id.product_refill_close_button);
        closeButton.setOnClickListener(this::onRemindMeLaterClicked);

        twoButtonsLayout = v.findViewById(R.id.why_to_continue_view_relativelayout_for_two_buttons_dialog);
        // Visible at the start; the "are you sure" and reason-list panes hide it.
        twoButtonsLayout.setVisibility(RelativeLayout.VISIBLE);

        TextView textViewForContent = v.findViewById(R.id.textview_for_content);
        // The body text is HTML, rendered through WebUtils.fromHtml.
        textViewForContent.setText(WebUtils.fromHtml(((DsmActivity) getActivity()).getStringFromResource(getString(R.string.RxRefillView_info_message))));

        Button btnNo = twoButtonsLayout.findViewById(R.id.btn_alert_no);
        Button btnYes = twoButtonsLayout.findViewById(R.id.btn_alert_yes);
        btnNo.setOnClickListener(this::onNoClicked);
        btnYes.setOnClickListener(this::onYesClicked);

        RelativeLayout videoLinkLayout = v.findViewById(R.id.why_need_to_continue_video_link_relativelayout);
        TextView videoLinkCrvTextView = videoLinkLayout.findViewById(R.id.global_video_link_textview_for_label);
        // This label comes straight from Android resources, not from getStringFromResource.
        videoLinkCrvTextView.setText(getResources().getString(R.string.RxRefillView_why_to_continue_video_link_text));
        videoLinkCrvTextView.setOnClickListener(this::onWhyVideoClicked);

        areYouSureScrollView = v.findViewById(R.id.product_refill_are_you_sure_view_scrollview);

        RelativeLayout areYouSureLinkLayout = v.findViewById(R.id.product_refill_are_you_sure_view_video_link_relativelayout);
        ImageView areYouSureVideoIconImageView = areYouSureLinkLayout.findViewById(R.id.global_video_link_imageview_for_icon);
        // The link include is shared with the video link; its icon is hidden here because this
        // link opens a document.
        areYouSureVideoIconImageView.setVisibility(View.GONE);
        TextView areYouSureLinkCrvTextView = areYouSureLinkLayout.findViewById(R.id.global_video_link_textview_for_label);
        areYouSureLinkCrvTextView.setText(getResources().getString(R.string.RxRefillView_read_landmark_study_link_text));
        areYouSureLinkCrvTextView.setOnClickListener(this::onLandmarkClicked);

        RelativeLayout areYouSureTwoButtonsLayout = v.findViewById(R.id.product_refill_are_you_sure_view_relativelayout_for_two_buttons);
        Button btnNoThanksArfs = areYouSureTwoButtonsLayout.findViewById(R.id.are_you_sure_view_nothanks_button);
        Button btnYesAreYouSureArfs = areYouSureTwoButtonsLayout.findViewById(R.id.are_you_sure_view_yes_button);
        btnNoThanksArfs.setOnClickListener(this::onAreYouSureNoClicked);
        btnYesAreYouSureArfs.setOnClickListener(this::onAreYouSureYesClicked);

        reasonListLayout = v.findViewById(R.id.product_refill_relativelayout_for_discontinue_reason_list);
        reasonListView = reasonListLayout.findViewById(R.id.product_refill_discontinue_reason_listView);
        reasonListView.setOnItemClickListener(this::onReasonItemSelected);

        // Called last so that every view field the controller's callbacks touch is already
        // assigned.
        controller.OnViewLoaded();
    }

    private void loadController() {
        // The controller keeps this fragment as its view and is registered with the application
        // under a fixed name.
        controller = new ProductRefillController(this);
        app.registerController("ProductRefillController", controller);
    }

    /**
     * Holds the free-text box and the Continue button below the reasons; otherReasonEditText stays
     * null until this runs.
     */
    private void addListFooter() {
        RelativeLayout footerView = (RelativeLayout) View.inflate(context,
                R.layout.product_refill_disconnect_reason_list_footer_view_30, null);

        otherReasonEditText = footerView.findViewById(R.id.other_reason_edittext);

        Button continueButton = footerView.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this::onContinueClicked);
        reasonListView.addFooterView(footerView);
    }

    private void onContinueClicked(View v) {
        // Passes -1 when no reason has been tapped; the controller decides what to do with that.
        controller.OnReasonListContinueButtonClicked(selectedReason);
    }

    private void onRemindMeLaterClicked(View v) {
        controller.OnRemindMeLaterButtonClick();
    }

    private void onNoClicked(View v) {
        controller.OnNoButtonClick();
    }

    private void onYesClicked(View v) {
        controller.OnYesButtonClick();
    }

    private void onWhyVideoClicked(View v) {
        controller.OnWhyToContinueVideoUrlClicked();
    }

    private void onLandmarkClicked(View v) {
        controller.OnLandmarkStudyLinkClicked();
    }

    private void onAreYouSureNoClicked(View v) {
        controller.OnAreYouSureNoButtonClick();
    }

    private void onAreYouSureYesClicked(View v) {
        controller.OnAreYouSureYesButtonClick();
    }

    //----------------------------- IProductRefillView Methods -----------------------------

    @Override
    public void DismissView() {
        // Finishing the host activity is what closes the whole pop-up.
        getActivity().finish();
    }

    @Override
    public String GetClassName() {
        // Returns the same string as TAG, not the Java class name.
        return "ProductRefillContentFragment";
    }

    @Override
    public String GetFreeTextEntryForRefillDecline() {
        // Valid only after ShowProductNoRefillReasonListView has added the footer; before that,
        // the field is null.
        return otherReasonEditText.getText().toString();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // This pop-up has no navigation bar.
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideRemindMeLaterButton() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void OnDestroy() {
        // app is assigned in onCreate, so a null app means setup never happened and there is
        // nothing to release.
        if (app == null) {
            return;
        }
        ViewUtils.UnbindReferences(selfLayout);
        controller = null;
    }

    @Override
    public void ShowAreYouSureConfirmationView() {
        // Swaps the main content and its buttons for the confirmation pane.
        contentScrollView.setVisibility(View.GONE);
        twoButtonsLayout.setVisibility(View.GONE);
        areYouSureScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowDialogContentView() {
        contentScrollView.setVisibility(View.VISIBLE);
        // Scrolls back to the top so the content starts from its beginning.
        contentScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        // The controller must pass the platform DialogAttributes, which is what the extra below
        // carries.
        DialogAttributes errorDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(context, PopUpDialog.class);
        // The error pop-up is told to skip the SQL check; the final confirmation pop-up gets no
        // such extra.
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", errorDialogAttributes);
        startActivity(intent);
    }

    @Override
    public void ShowFinalConfirmationDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(context, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Request code 1 is the one onActivityResult reacts to.
        startActivityForResult(intent, 1);
    }

    @Override
    public void ShowLandmarkStudyView(String title, String url, int launchMode) {
        try {
            // Encoding keeps the document URL's own query characters apart from the viewer's
            // parameters; for example, "a?b=c" becomes "a%3Fb%3Dc".
            String encoded = URLEncoder.encode(url, "UTF-8");
            String googleDocViewUrl = "https://docs.google.com/gview?embedded=true&url=" + encoded;
            Intent intent = new Intent(getActivity().getApplicationContext(), DsmHybridActivity.class);
            intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
            intent.putExtra("INTENT_EXTRA_URL", googleDocViewUrl);
            intent.putExtra("INTENT_EXTRA_TITLE", title);
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this branch is not reached in practice; if it
            // were, nothing would open.
            e.printStackTrace();
        }
    }

    @Override
    public void ShowProductNoRefillReasonListView(IWDObjectList reasonLookups) {
        // Kept so onReasonItemSelected can test for the last reason.
        reasons = reasonLookups;

        Context ctx = getActivity().getApplicationContext();
        ProductRefillDisconnectReasonListAdapter reasonListAdapter = new ProductRefillDisconnectReasonListAdapter(ctx);

        // The footer is added before setAdapter because older ListView versions accept footers
        // only before an adapter is set.
        addListFooter();

        reasonListView.setAdapter(reasonListAdapter);

        // Data is handed over after the adapter is attached; the adapter only swaps its reference.
        reasonListAdapter.updateDataSet(reasonLookups);

        // Hides every other pane so that only the reason list shows.
        contentScrollView.setVisibility(View.GONE);
        twoButtonsLayout.setVisibility(View.GONE);
        areYouSureScrollView.setVisibility(View.GONE);

        reasonListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowProductRefillYesConfirmationView() {
        // The host is finished first, and the confirmation activity is then started from this
        // fragment.
        DismissView();
        Intent intent = new Intent(getActivity(), ProductRefillYesConfirmationActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowVideo(String videoId) {
        Intent goToMainIntent = new Intent(getActivity(), VimeoPlayerActivity.class);
        // The video id travels in the extra named "url".
        goToMainIntent.putExtra("url", videoId);
        startActivity(goToMainIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked, so any way the final pop-up closes is reported to the
        // controller.
        if (requestCode == 1) {
            controller.OnOkButtonClickedOnFinalConfirmationDialog();
        }
    }

//----------------------------- Override Methods -----------------------------

    @Override
    public void onAttach(Activity activity) {
        // Keep the soft keyboard hidden
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadController, on the next line, needs the application singleton to register the
        // controller.
        app = DsmApplication.getInstance();

        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application context is used later for the footer inflation and the error pop-up
        // intent.
        context = getActivity().getApplicationContext();

        View v = inflater.inflate(R.layout.product_fill_refill_view, container, false);

        bindViews(v);


        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Shares teardown with the IProductRefillView OnDestroy method.
        OnDestroy();
    }
}
