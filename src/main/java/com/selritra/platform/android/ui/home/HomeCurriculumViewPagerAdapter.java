/*
 * Supplies the pages of a home-screen curriculum ViewPager, one page per course DTO in the list
 * passed to the constructor. instantiateItem inflates a layout chosen by a global flag, fills it
 * from the DTO and adds it to the container, and destroyItem removes it again. The page view
 * itself serves as the pager's key object, which isViewFromObject relies on. Text and click
 * handling depend on the platform's application type and the DTO's CurriculumStatus. Taps go to
 * the shared controller as either the page position or -1.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeTaskCurriculumController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.platform.android.R;

public class HomeCurriculumViewPagerAdapter extends PagerAdapter {
    /**
     * Read by index in instantiateItem and counted in getCount. Each item is cast to
     * LearningLibraryDTO, so any other element type fails with a ClassCastException when its page
     * is built.
     */
    private final IWDObjectList courses;
    private final Context context;
    private final HomeTaskCurriculumController controller;
    /**
     * Only picks between the two labels shown for status 4 in the non-type-6 branch. It does not
     * choose the layout.
     */
    private final boolean isDppCurriculum;
    /**
     * Looked up once at construction. Only the application-type 3 check reads it; the other checks
     * call the locator again.
     */
    private final IMobilePlatformFactory platformFactory;
    /**
     * Shown in the topic title view, which only the non-DPP layout has.
     */
    private final String title;

    public HomeCurriculumViewPagerAdapter(Context context, IWDObjectList iWDObjectList, HomeTaskCurriculumController homeTaskCurriculumController, boolean isDppCurriculum, String title) {
        this.context = context;
        this.courses = iWDObjectList;
        this.controller = homeTaskCurriculumController;
        this.isDppCurriculum = isDppCurriculum;
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.title = title;
    }

    /**
     * Maps a tap on the description to a controller index. The page position is passed through
     * unchanged unless the course has status 4. For example, a tap on page 2 with status 4 sends
     * -1, and with any other status sends 2.
     */
    private void onItemClick(LearningLibraryDTO learningLibraryDTO, int position, View view) {
        HomeTaskCurriculumController homeTaskCurriculumController = this.controller;
        if (learningLibraryDTO.CurriculumStatus == 4) {
            position = -1;
        }
        homeTaskCurriculumController.OnHomeTaskItemClick(position);
    }

    // POSITION_NONE: pages are always recreated on data set changes
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so instantiateItem is never called.
        return this.courses.Count();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the inflated view as its key object, so an identity check is
        // enough to match a page to its key.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView topicTitleText;
        // Read again for every page built. Because getItemPosition returns POSITION_NONE, a data
        // change rebuilds each page from the list's current contents.
        final LearningLibraryDTO dto = (LearningLibraryDTO) this.courses.GetItem(position);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = null;
        // The layout is chosen by the global DPP flag, not by isDppCurriculum. The DPP layout has
        // no topic title view, so topicTitleText stays null and is checked before use.
        if (AppSupportResource.IsDppCurriculumEnabled()) {
            itemView = inflater.inflate(R.layout.home_task_dpp_curriculum_course_progress_viewpager_item, container, false);
            topicTitleText = null;
        } else {
            itemView = inflater.inflate(R.layout.home_task_curriculum_course_progress_viewpager_item, container, false);
            topicTitleText = (TextView) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_topic_title);
        }
        final FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_frame_layout_for_image_view);
        final ImageView courseDetailImageView = (ImageView) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_image_view);
        final ProgressBar imageProgressBar = (ProgressBar) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_progress_bar_for_image_view);
        // The spinner shows until the image callback hides it. If ImageUrl is null or empty, no
        // load starts and the spinner stays visible.
        imageProgressBar.setVisibility(View.VISIBLE);
        TextView courseNameText = (TextView) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_course_title);
        TextView lessonProgressText = (TextView) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_lesson_progress_description);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.home_task_curriculum_viewpager_item_progress_bar);
        // Both services come from the general platform factory, not from the mobile factory held
        // in platformFactory.
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        if (!stringService.IsNullOrEmpty(dto.ImageUrl)) {
            String imagePath = dto.ImageUrl;
            // Builds base URL + platform label + '/' + ImageUrl. For an ImageUrl of a.png, the URL
            // ends with the label, a slash and a.png.
            IMutableString downloadUrlToString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            downloadUrlToString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
            downloadUrlToString.AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"));
            downloadUrlToString.AppendChar('/');
            downloadUrlToString.AppendString(imagePath);
            ImageLoader.load(context, courseDetailImageView, downloadUrlToString.ReturnString(), new Callback() {
                @Override
                public void onSuccess() {
                    imageProgressBar.setVisibility(View.GONE);
                    // The badge background is set only after the image loads, so a failed load
                    // leaves the frame without it.
                    if (dto.CurriculumStatus == 4
                            && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
                        frameLayout.setBackgroundResource(R.drawable.badge_rays);
                    }
                }

                @Override
                public void onError() {
                    imageProgressBar.setVisibility(View.GONE);
                }
            });
        }
        // Application type 6 shows the DTO's own description. It adds no click listener to the
        // description, so only the status-3 span below reacts to taps.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
            // Statuses 5 and 1 dim the image to half opacity. In the other branch, only status 1
            // does.
            if (dto.CurriculumStatus == 5 || dto.CurriculumStatus == 1) {
                courseDetailImageView.setAlpha(0.5f);
            }
            courseNameText.setText(dto.Title);
            // Only status 3 turns part of the description into a link. The other statuses show the
            // plain text.
            if (dto.CurriculumStatus == 3) {
                lessonProgressText.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder builder = new SpannableStringBuilder(dto.Description);
                ClickableSpan descriptionClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The span always sends -1, whatever the page position.
                        HomeCurriculumViewPagerAdapter.this.controller.OnHomeTaskItemClick(-1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // Bold span. The start and end indices must satisfy
                // 0 <= start <= end <= description length, or setSpan throws.
                builder.setSpan(new StyleSpan(Typeface.BOLD), dto.DescriptionStartIndex, dto.DescriptionEndIndex, 0);
                // SPAN_EXCLUSIVE_EXCLUSIVE, so the clickable range does not grow when
                // text is typed at its edges.
                builder.setSpan(descriptionClickSpan, dto.DescriptionStartIndex, dto.DescriptionEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // SPAN_INCLUSIVE_INCLUSIVE. This span supplies the link's text style,
                // because updateDrawState above skips the default link colour.
                builder.setSpan(new TextAppearanceSpan(this.context, R.style.ActiveTextStyle), dto.DescriptionStartIndex, dto.DescriptionEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                lessonProgressText.setText(builder);
            } else {
                lessonProgressText.setText(dto.Description);
            }
        } else {
            if (topicTitleText != null) {
                topicTitleText.setText(this.title);
            }
            // Status 1 dims the image here, and status 5 does not.
            if (dto.CurriculumStatus == 1) {
                courseDetailImageView.setAlpha(0.5f);
            }
            courseNameText.setText(dto.Title);
            // The lambda captures this page's position and DTO. Each rebuilt page therefore
            // reports its own index.
            lessonProgressText.setOnClickListener(v -> onItemClick(dto, position, v));
            // Application type 3 recolours the description with the theme colour. The other types
            // keep the layout's colour.
            if (this.platformFactory.GetApplicationType() == 3) {
                lessonProgressText.setTextColor(this.context.getColor(R.color.primary_theme_color));
            }
            // Statuses 3 and 4 get their own labels. Every other status, including 1 and 5, falls
            // through to Start_this_course.
            if (dto.CurriculumStatus == 3) {
                lessonProgressText.setText(R.string.Finish_this_course);
            } else if (dto.CurriculumStatus == 4) {
                if (this.isDppCurriculum) {
                    lessonProgressText.setText(R.string.Choose_a_new_topic);
                } else {
                    lessonProgressText.setText(R.string.Start_a_new_course);
                }
            } else {
                lessonProgressText.setText(R.string.Start_this_course);
            }
        }
        // CourseProgress is scaled from a fraction to a whole-number percentage by truncation. For
        // example, 0.375 gives 37.5, which is stored as 37. The bar's default maximum of 100 fits
        // this range.
        int progressValue = (int) (dto.CourseProgress * 100.0f);
        // Sets the drawable on every page, whatever the status, before the progress value is
        // applied.
        progressBar.setProgressDrawable(AppCompatResources.getDrawable(this.context, R.drawable.course_in_progress));
        progressBar.setProgress(progressValue);
        // The pager expects instantiateItem to add the page itself. The same view is then returned
        // as its key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
