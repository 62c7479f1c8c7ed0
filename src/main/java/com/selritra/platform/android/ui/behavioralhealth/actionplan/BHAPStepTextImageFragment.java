/*
 * Shows one step of a behavioral-health action plan as text, an image, a list of options and up to
 * two example buttons. onCreate keeps the host activity, onCreateView inflates the layout, and
 * onViewCreated binds and themes the views before filling them from the PageDTO passed in the
 * fragment arguments. Each setter hides its view when its part of the page is missing or empty.
 * The two example buttons start BHStepExampleActivity with the page's first or second example.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ExampleDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepOptionsListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPStepTextImageFragment extends Fragment implements View.OnClickListener {
    private ImageView mainImageView;
    private BHCurrentActionPlanActivity activity;
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private LatoTextView footerView;
    private RecyclerView optionsList;
    /**
     * Assigned only in populateFromPage; setFooter and openExample read it, so both need that
     * method to have run first.
     */
    private PageDTO page;
    private View exampleLayout;

    public BHAPStepTextImageFragment() {
    }

    /**
     * The index comes only from onClick, as 0 or 1; the chosen ExampleDTO goes to
     * BHStepExampleActivity under the "example" key, and the host activity starts it.
     */
    private void openExample(int index) {
        ExampleDTO exampleToUse = (ExampleDTO) this.page.ActionExampleList.GetItem(index);
        Intent i = new Intent(this.activity, BHStepExampleActivity.class);
        i.putExtra("example", exampleToUse);
        this.activity.startActivity(i);
    }

    /**
     * A null and an empty string both hide the view; any other text is rendered as HTML through
     * WebUtils.fromHtml, so markup in Message shows as formatting.
     */
    private void setDescription(String description) {
        if(description == null) {
            this.descriptionView.setVisibility(View.GONE);
        } else {
            if(description.length() == 0) {
                this.descriptionView.setVisibility(View.GONE);
            } else {
                this.descriptionView.setVisibility(View.VISIBLE);
                this.descriptionView.setText(WebUtils.fromHtml(description));
            }
        }

    }

    /**
     * Only the container's visibility changes here; a null list or a count of 0 hides the whole
     * examples area.
     */
    private void showExamples(IWDObjectList examples) {
        if(examples != null && examples.Count() != 0) {
            this.exampleLayout.setVisibility(View.VISIBLE);
        } else {
            this.exampleLayout.setVisibility(View.GONE);
        }

    }

    private void setFooter(String text) {
        if(text == null) {
            this.footerView.setVisibility(View.GONE);
        } else {
            if(text.length() == 0) {
                this.footerView.setVisibility(View.GONE);
            } else {
                this.footerView.setVisibility(View.VISIBLE);
                this.footerView.setText(WebUtils.fromHtml(text));
                // The typeface change applies only when the footer is visible, so a page of type 3
                // or 13 with an empty footer keeps its default font.
                int pageType = this.page.PageType;
                if(pageType == 3 || pageType == 13) {
                    Typeface font = TypefaceCache.get(this.activity.getAssets(), 4);
                    this.footerView.setTypeface(font);
                }
            }

        }
    }

    private void setMainImage(String name) {
        if(name == null) {
            this.mainImageView.setVisibility(View.GONE);
        } else {
            // The drawable is looked up by its resource name in this app's package; an id of 0
            // counts as not found and hides the view, so a misspelled name hides the image rather
            // than failing.
            int id = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(name, "drawable", this.activity.getPackageName());
            if(id == 0) {
                this.mainImageView.setVisibility(View.GONE);
            } else {
                this.mainImageView.setVisibility(View.VISIBLE);
                this.mainImageView.setImageResource(id);
            }
        }
    }

    /**
     * A new adapter and LinearLayoutManager are built on each call; a null list or an empty one
     * hides the RecyclerView.
     */
    private void setOptions(IWDObjectList options) {
        if(options != null && options.Count() != 0) {
            this.optionsList.setVisibility(View.VISIBLE);
            BHStepOptionsListAdapter adapter = new BHStepOptionsListAdapter(this.activity, options);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.activity);
            this.optionsList.setAdapter(adapter);
            this.optionsList.setLayoutManager(mLayoutManager);
        } else {
            this.optionsList.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the other setters, the title is always made visible, even when Title is null or
     * empty.
     */
    private void setTitle(String title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View clicked) {
        // Ids are compared with if/else rather than a switch because resource ids are not
        // compile-time constants in library modules, which is what the suppressed lint check
        // flags.
        int id = clicked.getId();
        if(id == R.id.bh_step_example_one_button) {
            this.openExample(0);
        } else if(id == R.id.bh_step_example_two_button) {
            this.openExample(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity
        // type; every setter later relies on this reference.
        this.activity = (BHCurrentActionPlanActivity)this.getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bh_fragment_actionplan_step_text_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
    }

    private void bindViews(View view) {
        this.titleView = (LatoTextView)view.findViewById(R.id.bh_step_title);
        this.descriptionView = (LatoTextView)view.findViewById(R.id.bh_step_description);
        this.mainImageView = (ImageView)view.findViewById(R.id.bh_step_main_image);
        this.footerView = (LatoTextView)view.findViewById(R.id.bh_step_footer_text);
        this.optionsList = (RecyclerView)view.findViewById(R.id.bh_step_list);
        // Nested scrolling is enabled so the list can scroll along with an enclosing scrolling
        // parent.
        this.optionsList.setNestedScrollingEnabled(true);
        this.exampleLayout = view.findViewById(R.id.bh_step_examples_layout);
        LatoButton exampleOneButton = (LatoButton)view.findViewById(R.id.bh_step_example_one_button);
        exampleOneButton.setOnClickListener(this);
        LatoButton exampleTwoButton = (LatoButton)view.findViewById(R.id.bh_step_example_two_button);
        exampleTwoButton.setOnClickListener(this);
        TextView readMoreView = (TextView)view.findViewById(R.id.bh_step_read_more_text);
        // The read-more text ends up visible in both branches, since the block below also shows
        // it.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            readMoreView.setVisibility(View.VISIBLE);
        }
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // Outside the mental well-being disease type, the text, buttons and read-more view use
            // the theme's primary colors, and both example buttons get a tinted drawable as their
            // background.
            titleView.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryTextColor", R.attr.primaryTextColor));
            descriptionView.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryTextColor", R.attr.primaryTextColor));
            footerView.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryTextColor", R.attr.primaryTextColor));
            readMoreView.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryTextColor", R.attr.primaryTextColor));
            exampleOneButton.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryButtonColor", R.attr.primaryButtonColor));
            exampleOneButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(view.getContext(), R.drawable.nonbh_actionplan_step_example_button)));
            exampleTwoButton.setTextColor(UIUtils.getThemeColorInInt(this.activity, "primaryButtonColor", R.attr.primaryButtonColor));
            exampleTwoButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(view.getContext(), R.drawable.nonbh_actionplan_step_example_button)));
            // This default image is replaced or hidden afterward by setMainImage, which runs later
            // through populateFromPage.
            mainImageView.setImageResource(R.drawable.nonbh_journal_save_confirmation);
            readMoreView.setVisibility(View.VISIBLE);
        }
        // Population runs last, so every view field is already bound and the page's own image wins
        // over the default set above.
        this.populateFromPage();
    }

    private void populateFromPage() {
        Bundle bundle = this.getArguments();
        // The arguments must hold a serialized PageDTO under "page"; a missing bundle or a missing
        // entry causes a NullPointerException in the setters below.
        this.page = (PageDTO)bundle.getSerializable("page");
        this.setTitle(this.page.Title);
        this.setDescription(this.page.Message);
        // The image is set before the footer, and all of these calls depend on this.page having
        // been assigned on the line above.
        this.setMainImage(this.page.Image);
        this.setFooter(this.page.FooterText);
        this.setOptions(this.page.ActionOptionList);
        this.showExamples(this.page.ActionExampleList);
    }
}
