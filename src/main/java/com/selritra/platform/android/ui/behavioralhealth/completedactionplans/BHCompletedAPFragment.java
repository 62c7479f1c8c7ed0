/*
 * Shows the completion page of an action plan inside BHCurrentActionPlanActivity, using the
 * PageDTO passed under the "page" argument for the title and the HTML description. onCreate hides
 * the host's back button, step progress bar and navigation layout. bindViews restyles the page
 * outside mental-wellbeing mode and then loads the content. Clicks on the two example buttons open
 * BHStepExampleActivity with the matching example from the page.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ExampleDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHStepExampleActivity;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHCompletedAPFragment extends Fragment implements View.OnClickListener {

    private BHCurrentActionPlanActivity activity;

    private LatoTextView titleText;
    private LatoTextView descriptionText;


    private ImageView mainImage;
    /**
     * Set by loadPageContent; openExample reads its example list, so examples can open only after
     * the view has been bound.
     */
    private PageDTO page;

    /**
     * The index is 0 or 1, chosen by onClick. The example is passed as the "example" extra, so the
     * page's example list must contain that index.
     */
    private void openExample(int index) {
        ExampleDTO example = (ExampleDTO) page.ActionExampleList.GetItem(index);
        Intent intent = new Intent(activity, BHStepExampleActivity.class);
        intent.putExtra("example", example);
        activity.startActivity(intent);
    }

    /**
     * Outside mental-wellbeing mode it hides the BH icon, whitens the background, applies themed
     * text colours and a cached typeface, and uses the non-BH completion image. The content is
     * loaded last because it writes into the views bound here.
     */
    private void bindViews(View view) {
        titleText = (LatoTextView) view.findViewById(R.id.bh_step_title);
        descriptionText = (LatoTextView) view.findViewById(R.id.bh_step_description);
        mainImage = (ImageView) view.findViewById(R.id.bh_step_main_image);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            view.findViewById(R.id.bh_image).setVisibility(View.GONE);
            view.findViewById(R.id.bh_view).setBackgroundColor(view.getContext().getColor(R.color.white));
            titleText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            descriptionText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            Typeface descriptionTypeface = TypefaceCache.get(activity.getAssets(), 4);
            descriptionText.setTypeface(descriptionTypeface);
            mainImage.setImageResource(R.drawable.nonbh_action_plan_complete_background);
        }
        loadPageContent();
    }

    private void loadPageContent() {
        // Requires the arguments to hold a serialized PageDTO under "page".
        page = (PageDTO) getArguments().getSerializable("page");
        setTitle(page.Title);
        setDescription(page.Message);
    }

    /**
     * A null or empty description hides the view; otherwise the text is rendered from HTML.
     */
    private void setDescription(String description) {
        if (description == null || description.length() == 0) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(WebUtils.fromHtml(description));
        }
    }

    /**
     * Resolves the drawable by name in this app's package. A null name or an unknown name
     * (identifier 0) hides the image instead of showing it.
     */
    private void loadMainImage(String resource) {
        if (resource == null) {
            mainImage.setVisibility(View.GONE);
            return;
        }
        int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(resource, "drawable", activity.getPackageName());
        if (resourceId == 0) {
            mainImage.setVisibility(View.GONE);
        } else {
            mainImage.setVisibility(View.VISIBLE);
            mainImage.setImageResource(resourceId);
        }
    }

    private void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The first example button opens example 0 and the second opens example 1; any other view
        // id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.bh_step_example_one_button:
                openExample(0);
                return;
            case R.id.bh_step_example_two_button:
                openExample(1);
                return;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be BHCurrentActionPlanActivity, whose navigation and
        // progress widgets are hidden while this completion page is showing.
        activity = (BHCurrentActionPlanActivity) getActivity();
        activity.mNavigationBar.mBackButton.setVisibility(View.INVISIBLE);
        activity.mCurrentStepProgressBar.setVisibility(View.GONE);
        activity.mNavigationBarViewLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_completed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }


}
