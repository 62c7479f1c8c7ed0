/*
 * Shows an action plan step with its title and image above a footer text, plus two buttons that
 * open worked examples. onCreate stores the host BHCurrentActionPlanActivity. onViewCreated binds
 * the views, wires both example buttons to this fragment's onClick, and restyles everything
 * outside mental well-being. loadPage then fills the title, image and footer from the "page"
 * argument. The page's Message is shown in the footer view rather than the description view. A
 * click on an example button starts BHStepExampleActivity with the matching ExampleDTO as the
 * "example" extra.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ExampleDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * A fragment that shows a step's text below its image.
 */
public class BHAPStepTextBelowImageFragment extends Fragment implements View.OnClickListener {
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private ImageView mainImage;
    private LatoTextView footerView;
    private BHCurrentActionPlanActivity activity;
    /**
     * Kept as a field because setFooter reads its PageType and openExample reads its example list
     * after loadPage has run.
     */
    private PageDTO page;

    private void bindViews(View v) {
        titleView = v.findViewById(R.id.bh_step_title);
        descriptionView = v.findViewById(R.id.bh_step_description);
        mainImage = v.findViewById(R.id.bh_step_main_image);
        footerView = v.findViewById(R.id.bh_step_footer_text);
        RecyclerView listView = v.findViewById(R.id.bh_step_list);
        // The list is not filled here; only its nested scrolling is turned on.
        listView.setNestedScrollingEnabled(true);
        LatoButton exampleOneButton = v.findViewById(R.id.bh_step_example_one_button);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        exampleOneButton.setOnClickListener(this);
        LatoButton exampleTwoButton = v.findViewById(R.id.bh_step_example_two_button);
        exampleTwoButton.setOnClickListener(this);

        // Outside mental well-being this text is made visible; otherwise it keeps whatever
        // visibility the layout gives it.
        TextView readMoreText = v.findViewById(R.id.bh_step_read_more_text);

        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            descriptionView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            footerView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            readMoreText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));

            // Each button gets the themed button text color and a background of the example button
            // drawable tinted with primaryThemeColor.
            exampleOneButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonColor", R.attr.primaryButtonColor));
            exampleOneButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(v.getContext(), R.drawable.nonbh_actionplan_step_example_button)));

            exampleTwoButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonColor", R.attr.primaryButtonColor));
            exampleTwoButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(v.getContext(), R.drawable.nonbh_actionplan_step_example_button)));

            // loadPage runs after this, so showImage then either replaces this drawable with the
            // one named by page.Image or hides the view.
            mainImage.setImageResource(R.drawable.nonbh_journal_save_confirmation);
            readMoreText.setVisibility(View.VISIBLE);
        }
        loadPage();
    }

    private void loadPage() {
        // Needs a PageDTO under "page" in the arguments; without arguments this throws
        // NullPointerException.
        page = (PageDTO) getArguments().getSerializable("page");
        
        String title = page.Title;
        setTitle(title);

        String image = page.Image;
        showImage(image);

        String footer = page.Message;
        // The page's Message goes to the footer, so text sits below the image rather than above
        // it.
        setFooter(footer);
    }

    private void setDescription(String description) {
        if (description == null || description.length() == 0)
            descriptionView.setVisibility(View.GONE);
        else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        }
    }

    private void setFooter(String footer) {
        // A null or empty footer hides the view; any other text is rendered as HTML.
        if (footer == null || footer.length() == 0)
            footerView.setVisibility(View.GONE);
        else {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(WebUtils.fromHtml(footer));

            // Every shown footer starts from the default typeface, and only the branch below
            // replaces it.
            footerView.setTypeface(Typeface.DEFAULT);

            // Page type 3 gets a different cached typeface
            if (page.PageType == 3) {
                // The face comes from TypefaceCache using the activity's assets, so activity must
                // already be set, which onCreate ensures.
                Typeface tf = TypefaceCache.get(
                        activity.getAssets(),
                        4);
                footerView.setTypeface(tf);
            }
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

    private void setTitle(String title) {
        titleView.setText(title);
        // The title is made visible even when its text is null or empty, unlike the footer, which
        // is hidden in that case.
        titleView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Example one opens index 0 and example two opens index 1; any other view id is ignored.
        if (viewId == R.id.bh_step_example_one_button) {
            openExample(0);
        } else if (viewId == R.id.bh_step_example_two_button) {
            openExample(1);
        }
    }

    private void openExample(int index) {
        // The cast assumes the list entry is an ExampleDTO, and the list must hold an item at the
        // chosen index.
        ExampleDTO exampleData = (ExampleDTO) page.ActionExampleList.GetItem(index);
        Intent exampleIntent = new Intent(activity, BHStepExampleActivity.class);
        exampleIntent.putExtra("example", exampleData);
        // The example screen is started from the host activity instead of from the fragment.
        activity.startActivity(exampleIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by BHCurrentActionPlanActivity, or this cast throws
        // ClassCastException.
        this.activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_step_text_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
