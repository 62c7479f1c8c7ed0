/*
 * Shows a confirmation screen after journal notes are saved, inside BHCurrentActionPlanActivity.
 * onCreate keeps the host activity and hides its back button and step progress bar. onViewCreated
 * then binds the views and restyles them when the disease type is not mental well-being. It then
 * fills the title and description from the PageDTO passed under the "page" argument. onClick maps
 * the two example button ids to entries 0 and 1 of the page's example list and opens
 * BHStepExampleActivity with the chosen one.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * A fragment shown at the time saved the journal notes.
 */
public class BHAPStepJournalEntrySavedFragment extends Fragment implements View.OnClickListener {
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private ImageView mainImage;
    /**
     * Set in onCreate by casting the host, so this fragment must be hosted by
     * BHCurrentActionPlanActivity or the cast throws ClassCastException.
     */
    private BHCurrentActionPlanActivity activity;
    /**
     * Read from the arguments in loadPage; openExample indexes into its example list, so it has to
     * be loaded before a click is handled.
     */
    private PageDTO page;

    private void bindViews(View v) {
        titleView = v.findViewById(R.id.bh_step_title);
        descriptionView = v.findViewById(R.id.bh_step_description);
        mainImage = v.findViewById(R.id.bh_step_main_image);

        // Apps that are not mental well-being get a white background, the themed primary text
        // color on both labels, and a fixed confirmation drawable in place of the layout's image.
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            View view = v.findViewById(R.id.bh_parent_layout);
            view.setBackgroundColor(view.getContext().getColor(R.color.white));

            // Uses the activity stored in onCreate, which always runs before onViewCreated, so it
            // is set here.
            descriptionView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            mainImage.setImageResource(R.drawable.nonbh_journal_save_confirmation);
        }

        // Runs last because loadPage writes into titleView and descriptionView, which must already
        // be found.
        loadPage();
    }

    private void loadPage() {
        // Requires arguments holding a PageDTO under "page"; if no arguments were set,
        // getArguments returns null and this throws NullPointerException.
        page = (PageDTO) getArguments().getSerializable("page");
        String title = page.Title;
        setTitle(title);

        String description = page.Message;
        setDescription(description);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setDescription(String description) {
        // A null or empty message hides the description view rather than leaving a blank gap; any
        // other text is rendered as HTML.
        if (description == null || description.length() == 0)
            descriptionView.setVisibility(View.GONE);
        else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        }
    }

    private void showImage(String image) {
        // A null name hides the image, and so does a name the resource provider maps to id 0,
        // which is treated as no match.
        if (image == null) {
            mainImage.setVisibility(View.GONE);
        } else {
            int resId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                    .GetResourceIdentifier(image, "drawable", activity.getPackageName());
            if (resId == 0) {
                mainImage.setVisibility(View.GONE);
            } else {
                mainImage.setVisibility(View.VISIBLE);
                mainImage.setImageResource(resId);
            }
        }
    }

    private void openExample(int index) {
        // The index is 0 or 1 from onClick, so the example list needs at least that many entries
        // for the chosen button.
        ExampleDTO exampleDTO = (ExampleDTO) page.ActionExampleList.GetItem(index);
        Intent exampleIntent = new Intent(activity, BHStepExampleActivity.class);
        exampleIntent.putExtra("example", exampleDTO);
        activity.startActivity(exampleIntent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Example one opens index 0 and example two opens index 1; any other view id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.bh_step_example_one_button) {
            openExample(0);
        } else if (viewId == R.id.bh_step_example_two_button) {
            openExample(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BHCurrentActionPlanActivity) getActivity();

        // INVISIBLE rather than GONE keeps the space of both views in the host layout, so the
        // surrounding views do not shift.
        activity.mNavigationBar.mBackButton.setVisibility(View.INVISIBLE);
        this.activity.mCurrentStepProgressBar.setVisibility(View.INVISIBLE);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_journal_entry_saved, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
