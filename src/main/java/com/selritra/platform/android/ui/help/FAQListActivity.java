/*
 * Shows a titled screen listing FAQ sections and serves as the view that a FAQListController
 * drives. onCreate first creates the controller and registers it with the application under
 * "FAQListController", then builds the view, because both the adapter and the final OnViewLoaded
 * call need that controller. The controller pushes the section list back through ShowFAQList into
 * the adapter. It also asks for a disclaimer popup, whose OK result is reported back to it. Back
 * presses go to the controller, which ends the screen through ShowHelpTopics.
 */
package com.selritra.platform.android.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FAQListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.FaqLookUpDTO;
import com.selritra.mobile.diabetes.views.IFAQListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class FAQListActivity extends DsmActivity implements IFAQListView {

    private NavigationBar navigationBar;
    private RecyclerView faqListView;
    private FAQListAdapter faqListAdapter;
    private ActivityResultLauncher<Intent> popUpLauncher;
    private FAQListController controller;
    /**
     * Read from the launching intent's "INTENT_EXTRA_TITLE" extra, shown in the navigation bar and
     * passed on to the answer screen.
     */
    private String screenTitle;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Drops the view, adapter and controller references; onDestroy calls it after unregistering
     * the controller.
     */
    @Override
    public void OnDestroy() {
        faqListView = null;
        navigationBar = null;
        faqListAdapter = null;
        controller = null;
    }

    @Override
    public void ShowFAQList(IWDObjectList FAQSectionItemList) {
        faqListAdapter.UpdateDataSet(FAQSectionItemList);
    }

    @Override
    public void ShowFAQListItem(FaqLookUpDTO FAQListItem) {
        Intent intent = new Intent(this, FAQAnswerActivity.class);
        // Forwards the title under the same extra key this screen received, so the answer screen
        // shows the same heading.
        intent.putExtra("INTENT_EXTRA_TITLE", screenTitle);
        startActivity(intent);
    }

    @Override
    public void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The cast requires the passed attributes to also be Parcelable, otherwise it throws
        // ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // The popup's result comes back through the launcher registered in loadView, then to
        // PopupActivityResultHandler.
        popUpLauncher.launch(intent);
    }

    @Override
    public void ShowFDAWebpage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void ShowHelpTopics() {
        mDsmApplication.removeController("FAQListController");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the SQL environment as lost, the screen closes before any
        // controller or view exists.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Order matters: loadView hands the controller to the adapter and calls OnViewLoaded on
        // it, so it must already exist.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        if (controller != null) {
            // Guarded because the early-finish path in onCreate never creates a controller.
            mDsmApplication.removeController("FAQListController");
        }
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is decided by the controller rather than the default finish; the navigation bar's
        // back button routes here as well.
        controller.OnBackButtonClick();
    }

    private void loadController() {
        controller = new FAQListController(this);
        mDsmApplication.registerController("FAQListController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_faq_list);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        screenTitle = getIntent().getStringExtra("INTENT_EXTRA_TITLE");
        navigationBar.setTitle(screenTitle);
        // Stretches the title view to fill the whole bar.
        navigationBar.mGnbTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());
        navigationBar.SetToolBarAndStatusBarColor(this);

        faqListView = findViewById(R.id.faq_list);
        faqListView.setLayoutManager(new LinearLayoutManager(this));
        faqListAdapter = new FAQListAdapter(this, controller);
        faqListView.setAdapter(faqListAdapter);

        // Registered during onCreate because the Activity Result API requires registration before
        // the activity reaches STARTED.
        popUpLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> PopupActivityResultHandler(result.getResultCode()));

        // Called last so that a ShowFAQList callback finds the adapter already attached.
        controller.OnViewLoaded();
    }

    private void PopupActivityResultHandler(int resultCode) {
        // Any other result code, such as a cancelled popup, is ignored.
        if (resultCode == RESULT_OK) {
            controller.OnOutSideAppDisclaimerPopupContinueButtonClick();
        }
    }
}
