/*
 * Shows one action-plan step's worked example, with a title, an HTML message, an image and an
 * optional list of options. The content comes from an ExampleDTO passed in the intent. onCreate
 * chooses a layout by disease type and then calls loadView. loadView binds the views, wires the
 * back button to close the page and fills each part from the DTO. The options list is handed to
 * BHStepOptionsListAdapter in a RecyclerView, or the list is hidden when there are no options. The
 * page never sets a result.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ExampleDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepOptionsListAdapter;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class BHStepExampleActivity extends DsmActivity {
    public static final String TAG = "BHStepExampleActivity";
    private LatoTextView descriptionView;
    private LatoTextView titleView;
    private ImageView exampleImage;
    /**
     * The RecyclerView showing the example's options; its adapter is attached only when there is
     * at least one option.
     */
    private RecyclerView optionsList;
    /**
     * The parameter shadows the field, so this.optionsList is the RecyclerView and optionsList is
     * the data. A null list or a count of 0 hides the RecyclerView. Otherwise the view is shown
     * and given a new adapter and a vertical LinearLayoutManager.
     */
    private void showOptionsList(IWDObjectList optionsList) {
        if(optionsList!=null && optionsList.Count()!=0) {
            this.optionsList.setVisibility(View.VISIBLE);
            BHStepOptionsListAdapter adapter=new BHStepOptionsListAdapter(BHStepExampleActivity.this,optionsList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            this.optionsList.setAdapter(adapter);
            this.optionsList.setLayoutManager(linearLayoutManager);
        }
        else {
            this.optionsList.setVisibility(View.GONE);
        }
    }

    private void loadView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        titleView=findViewById(R.id.bh_step_title);
        descriptionView=findViewById(R.id.bh_step_description);
        exampleImage=findViewById(R.id.bh_step_example_image);
        optionsList=findViewById(R.id.bh_step_list);
        // The list does not handle nested scrolling itself, so scrolling is left to the layout
        // that contains it.
        optionsList.setNestedScrollingEnabled(false);
        // Screen readers announce the back button with the close-icon label.
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton,getString(R.string.ACD_for_close_icon));
        BHActivityUtils.applyAppropriateUIChanges(BHStepExampleActivity.this,navigationBar,null);
        // The DTO must be present under the key "example"; the title, message, image and options
        // are all read from it.
        ExampleDTO dto=(ExampleDTO)getIntent().getSerializableExtra("example");
        ShowExampleTitle(dto.Title);
        ShowMessageText(dto.Message);
        ShowImage(dto.Image);
        showOptionsList(dto.ActionExampleOptionsList);
    }

    public void ShowExampleTitle(String str) {
        titleView.setText(str);
    }

    public void ShowImage(String str) {
        // The image name is resolved to a drawable id in this app's package. For example, a name
        // with no matching drawable returns 0, which leads to the default below.
        int GetResourceIdentifier = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(str, "drawable", getPackageName());
        // Fall back to a default image when the named drawable does not exist
        if (GetResourceIdentifier == 0) {
            GetResourceIdentifier = R.drawable.bh_social_anxiety_detail;
        }
        exampleImage.setImageResource(GetResourceIdentifier);
    }

    public void ShowMessageText(String str) {
        // The message is treated as HTML, so markup in it is rendered rather than shown as text.
        descriptionView.setText(WebUtils.fromHtml(str));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two layouts must share the ids that loadView looks up, such as global_app_header,
        // bh_step_title and bh_step_list.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.nonbh_actionplan_step_example_activity);
        } else {
            setContentView(R.layout.bh_actionplan_step_example_activity);
        }
        mDsmApplication = DsmApplication.getInstance();
        loadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
