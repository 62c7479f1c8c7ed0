package com.selritra.platform.android.ui.medicationresources;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedicationResourcesController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.IMedicationResourcesView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

/**
 * @class : MedicationResourcesActivity
 *
 * <PRE>
 *  Class Description: MedicationResourcesActivity
 *                    class.
 *  This is a view class, and it's MVP pattern's view, which will handle all UI interaction
 *  and call related controller for providing feature functionality
 * </PRE>
 */
public class MedicationResourcesActivity extends DsmActivity implements IMedicationResourcesView, MedicationResourcesAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * MedicationResourcesController to handle logical business of view
     */
    private MedicationResourcesController controller;
    /**
     * DsmApplication root view
     */
    private View container;

    /**
     * Navigation bar view
     */
    private NavigationBar navigationBar;

    /**
     * List for display data items
     */
    private RecyclerView resourceList;

    /**
     * List Adapter for display data items
     */
    private MedicationResourcesAdapter adapter;

    /**
     * Shows one of two safety warning strings, chosen in loadView by user type. Clicks go to the
     * whole holder layout, not to this text.
     */
    private TextView safetyWarningText;

    /**
     * This function is for init MedicationResourcesController
     */
    private void loadController() {
        // The controller is registered under this key so OnDestroy can remove it with the same
        // name.
        controller = new MedicationResourcesController(this);
        mDsmApplication.registerController("MedicationResourcesController", controller);
    }

    /**
     * This function use for initializing all view components
     */
    private void loadView() {
        StatusBarUtils.applyStatusBarColor(getWindow(),
                ContextCompat.getColor(this, R.color.navigation_menu_background_color));

        // Must run before every findViewById below, since they all look up views in this layout.
        setContentView(R.layout.activity_medication_resources);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        // initialize navigation bar
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(v -> onBackPressed());
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        navigationBar.mGnbTitle.setMaxLines(1);

        container = findViewById(R.id.medication_resources_container);
        resourceList = findViewById(R.id.rv_medication_resources);
        View indicationLayout = findViewById(R.id.indication_safety_holder_layout);
        safetyWarningText = findViewById(R.id.indication_saftey_textview);
        // The warning text depends on AppSupportResource's user check. The holder click handler is
        // the same in both cases.
        if(AppSupportResource.IsMounjaroUser()){
            safetyWarningText.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        }else {
            safetyWarningText.setText(getResources().getString(R.string.safety_warning_lbl));
        }
        indicationLayout.setOnClickListener(this);

        // Vertical and not reversed. No adapter is set here; the first ShowMedicationResources
        // call creates and attaches it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(resourceList.getContext(), LinearLayoutManager.VERTICAL, false);

        resourceList.setLayoutManager(linearLayoutManager);
    }

    /**
     * Function to get current view's class name
     *
     * @return String
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Function to get NavigationBar's controller
     *
     * @return INavigationBar : NavigationBarController
     */
    @Override
    public INavigationBar GetNavigationBar() {
        // Unlike the local navigationBar field, this returns the view of the registered
        // NavigationBarController, so that controller must be registered under this key.
        return ((INavigationBar) mDsmApplication.getController("NavigationBarController").GetView());
    }

    /**
     * Function to get current view's controller
     *
     * @return Presenter
     */
    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Clean all created objects and make it null
     */
    @Override
    public void OnDestroy() {

        // mDsmApplication is cleared at the end, so a second call returns here and does nothing.
        if (mDsmApplication == null) return;

        // Removed while mDsmApplication is still set. The key matches the one used in
        // loadController.
        mDsmApplication.removeController("MedicationResourcesController");
        navigationBar = null;
        controller = null;
        ViewUtils.UnbindReferences(container);
        container = null;
        mDsmApplication = null;
    }

    /**
     * Function to set title of navigation bar.
     *
     * @param title : String
     */
    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    /**
     * Function to show the medication resources in the list.
     *
     * @param itemList : IWDObjectList
     */
    @Override
    public void ShowMedicationResources(IWDObjectList itemList) {
        // The first call creates and attaches the adapter. Later calls reuse it and replace its
        // contents.
        if(adapter == null){
            adapter = new MedicationResourcesAdapter(this, itemList);
            resourceList.setAdapter(adapter);
        }else {
            adapter.updateItems(itemList);
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.indication_safety_holder_layout){
            // The navigation bar is attached to its controller only on the first click without a
            // presenter, and the analytics event is logged only on that path. The cast below
            // assumes the presenter is a NavigationBarController once attached.
            if (navigationBar.GetPresenter() == null)
            {
                navigationBar.attachToController();
                AnalyticsUtil.logRESOSafetyAttestationLinkClick();
            }
            ((NavigationBarController)navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SQL environment is lost, the activity closes before any controller is registered
        // or view is loaded.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadView(); // please note this function loads the navigation bar also
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the controller is told each time the view
        // comes back.
        controller.OnViewLoaded();
    }

    @Override
    public void onItemClick(String webUrl) {
        // The URL comes from an item's link or card click; what happens next is left to the
        // controller.
        controller.NavigateToCustomWebView(webUrl);
    }
}
