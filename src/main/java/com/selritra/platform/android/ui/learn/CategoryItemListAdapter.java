/*
 * Shows the controller's list of LearningLibraryDTO items in one of two row layouts, chosen once
 * per adapter by contentType. Value 7 gives article rows bound by
 * CategoryItemListArticleViewHolder; value 8 gives curriculum rows bound inline into
 * DataObjectHolder. The list arrives through UpdateList, and until then the adapter reports no
 * rows. Images load in two steps: first a URL is built from a download base, the platform label
 * and the item's ImageUrl; then, once the ImageView's width is known, it is resized through
 * ResizedImageDownloadUrl and handed to ImageLoader with a callback that hides the spinner. Taps
 * are turned into a position at click time and forwarded to the controller.
 */
package com.selritra.platform.android.ui.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.CategoryItemListController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import org.jetbrains.annotations.NotNull;

public class CategoryItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first UpdateList. getItemCount returns 0 in that case, so no bind runs before
     * data arrives.
     */
    private IWDObjectList items;
    private final Context context;
    private final CategoryItemListController controller;
    private static final String logTag = "CategoryItemListAdapter";
    private final int contentType;
    CategoryItemListAdapter(Context context,CategoryItemListController controller,int type){
        this.context = context;
        this.controller = controller;
        contentType = type;
    }
    /**
     * Replaces the whole list and redraws all rows; there is no per-item change tracking.
     */
    public void UpdateList(IWDObjectList items){
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if (items!=null)
            return (items.Count());
        else
            return 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Every row shares this one view type, so only holders of the layout chosen for this
        // adapter are ever recycled.
        return contentType;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        IWDObject item = items.GetItem(position);
        if(contentType ==  7) { // Articles
            CategoryItemListArticleViewHolder.bindHolder((CategoryItemListArticleViewHolder) holder, item);
        }
        else if(contentType ==  8) { // Curriculum
            IWDObject inRange = items.GetItem(position);
            // Curriculum rows assume every item is a LearningLibraryDTO; any other item makes this
            // cast throw.
            LearningLibraryDTO itemData = (LearningLibraryDTO) inRange;


            DataObjectHolder dataHolder = (DataObjectHolder) holder;
            // Holders are recycled, so the separator is reset to visible on every bind. Otherwise
            // a holder that hid it as the last lesson would keep it hidden on another row.
            dataHolder.separatorView.setBackgroundColor(UIUtils.getThemeColorInInt(context.getApplicationContext(),"primaryThemeColor", R.attr.primaryThemeColor));
            dataHolder.separatorView.setVisibility(View.VISIBLE);

            if (itemData.ImageUrl != null) {
                dataHolder.imageFrame.setVisibility(View.VISIBLE);
                dataHolder.imageProgressBar.setVisibility(View.VISIBLE);
                dataHolder.imageView.setVisibility(View.VISIBLE);

                IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
                IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
                // A load starts only when IsNullOrEmpty reports false. A non-null ImageUrl has
                // already made the frame, spinner and image visible above.
                if (!stringService.IsNullOrEmpty(itemData.ImageUrl)) {
                    IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                    // The source is the download base, then the platform label, a slash and
                    // ImageUrl. For example, "a.png" becomes base + label + "/a.png".
                    imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
                    imageUrl.AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"));
                    imageUrl.AppendChar('/');
                    imageUrl.AppendString(itemData.ImageUrl);
                    // Width is only known after layout, so the load waits for this callback.
                    // loadImage then builds the resized URL for that width.
                    ViewUtils.getViewWidth(dataHolder.imageView, (width) -> {
                                loadImage(imageUrl, dataHolder, width);
                            }
                    );
                }


            } else {
                dataHolder.imageFrame.setVisibility(View.GONE);
                dataHolder.imageProgressBar.setVisibility(View.GONE);
                dataHolder.imageView.setVisibility(View.GONE);
            }
            // A non-empty ContentId marks a lesson row, which shows a numbered title instead of
            // the plain one. For example, position 2 gives the Lesson_LBL text, then " 3: " and
            // the title.
            String tId = itemData.ContentId;
            if (tId != null && !tId.equals("")) {
                dataHolder.titleView.setVisibility(View.GONE);
                dataHolder.lessonTitleView.setVisibility(View.VISIBLE);
                String title = context.getResources().getString(R.string.Lesson_LBL) + " " + (position + 1) + ": " + itemData.Title;
                // Only the last row, and only when it is a lesson, hides its separator. With 3
                // items that is position 2.
                if (position == items.Count() - 1) {
                    dataHolder.separatorView.setVisibility(View.GONE);
                }
                dataHolder.lessonTitleView.setText(title);
            } else {
                dataHolder.titleView.setVisibility(View.VISIBLE);
                dataHolder.lessonTitleView.setVisibility(View.GONE);
                String title = itemData.Title;
                dataHolder.titleView.setText(title);
            }
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // subtitle state.
            if (itemData.Description != null ) {
                dataHolder.subTitleView.setVisibility(View.VISIBLE);
                dataHolder.subTitleView.setText(itemData.Description);
            } else {
                dataHolder.subTitleView.setVisibility(View.GONE);
            }
            // Status 4 shows the complete icon and enables the row, 3 the in-progress icon, and 0
            // or 1 the not-started icon. Any other value leaves the tick icon as the holder's
            // previous bind set it.
            int curriculumStatus = itemData.CurriculumStatus;
            if (curriculumStatus == 4) {
                dataHolder.rootView.setEnabled(true);
                dataHolder.tickIconView.setVisibility(View.VISIBLE);
                dataHolder.tickIconView.setBackgroundResource(R.drawable.icon_curriculum_complete_1);
            } else if (curriculumStatus == 3) {
                dataHolder.tickIconView.setVisibility(View.VISIBLE);
                dataHolder.tickIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_curriculum_in_progress));
            } else if (curriculumStatus == 1 || curriculumStatus == 0) {
                dataHolder.tickIconView.setVisibility(View.VISIBLE);
                dataHolder.tickIconView.setBackgroundResource(R.drawable.icon_curriculum_not_started);
            }
        }
    }
    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View layout;
        RecyclerView.ViewHolder listItem = null;
        // viewType always equals contentType here, so the field is tested directly.
        if(contentType ==  7) {
            layout = LayoutInflater.from(context).inflate(R.layout.learn_list_bg, parent, false);
            listItem = new CategoryItemListArticleViewHolder(layout);
        }
        else if(contentType ==  8) {
            layout = LayoutInflater.from(context).inflate(R.layout.curriculum_topics_and_course_list_item_view, parent, false);
            listItem = new DataObjectHolder(layout);
        }
        else {
            layout = null;
        }
        // The listener is added once per holder and captures the holder, not a position, so a
        // recycled holder reports whatever item it shows when tapped.
        RecyclerView.ViewHolder finalListItem = listItem;
        layout.setOnClickListener((no_view)->{
            onItemClick(finalListItem,no_view);
        });
        return listItem;
    }

    private void onItemClick(RecyclerView.ViewHolder item, View no_view) {
        // NO_POSITION is returned while the row is being removed or a data change has not yet been
        // laid out; such taps are dropped.
        int position = item.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LearningLibraryDTO item_view = (LearningLibraryDTO) items.GetItem(position);
        controller.OnItemClick(item_view);
    }


    /**
     * Lets ArticleImageCallback log under this adapter's tag from outside the class.
     */
    static String getTag() {
        return logTag;
    }

    /**
     * Curriculum-row image load. Its callback hides this holder's spinner once the image arrives.
     */
    private void loadImage(IMutableString contentURL, DataObjectHolder innerDataObjectHolder,int width){
        String url = ResizedImageDownloadUrl.GetUrl(width, contentURL.ReturnString());
        ImageLoader.load(context, innerDataObjectHolder.imageView, url, new DataObjectImageCallback(this,innerDataObjectHolder));
    }

    public static class CategoryItemListArticleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final ProgressBar progressBar;

        public CategoryItemListArticleViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.global_topic_list_item_image_view);
            titleView = itemView.findViewById(R.id.global_list_item_with_description_title);
            descriptionView = itemView.findViewById(R.id.global_list_item_with_description_description);
            progressBar = itemView.findViewById(R.id.global_topic_list_item_image_progress_bar);
        }

        /**
         * These static helpers let the adapter and same-package callbacks reach the private
         * progress bar and bind method.
         */
        static ProgressBar getProgressBar(CategoryItemListArticleViewHolder holder) {
            return holder.progressBar;
        }

        static void bindHolder(CategoryItemListArticleViewHolder holder, IWDObject item) {
            holder.bindData(item);
        }

        /**
         * The resized URL is also given to ArticleImageCallback, so a failure is logged with the
         * exact address requested.
         */
        private void loadImage(IMutableString contentURL, int width) {
            String url = ResizedImageDownloadUrl.GetUrl(width, contentURL.ReturnString());
            ImageLoader.load(itemView.getContext(), imageView, url, new ArticleImageCallback(this,url));
        }

        /**
         * Article rows set title and description, then always request an image. The source is
         * built the same way as for curriculum rows, with no check on ImageUrl.
         */
        private void bindData(IWDObject item) {
            LearningLibraryDTO itemData = (LearningLibraryDTO) item;
            titleView.setText(itemData.Title);
            descriptionView.setText(itemData.Description);
            IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
            IMutableString imageSrc = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            imageSrc.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
            imageSrc.AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"));
            imageSrc.AppendChar('/');
            imageSrc.AppendString(itemData.ImageUrl);
            ViewUtils.getViewWidth(imageView, (width) -> {
                        loadImage(imageSrc, width);
                    }
            );
        }
    }

    /**
     * Fields are package-visible so the adapter can set them while binding. Each view is looked up
     * once here instead of on every bind.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView imageView;
        ImageView tickIconView;
        TextView titleView;
        TextView lessonTitleView;
        TextView subTitleView;
        ProgressBar imageProgressBar;
        FrameLayout imageFrame;
        View separatorView;

        public DataObjectHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(R.id.curriculum_topic_list_item_image_view);
            tickIconView = view.findViewById(R.id.curriculum_course_list_item_tick_icon_image_view);
            titleView = view.findViewById(R.id.curriculum_course_list_item_title);
            lessonTitleView = view.findViewById(R.id.curriculum_lesson_list_item_title);
            subTitleView = view.findViewById(R.id.curriculum_topics_course_list_item_sub_title);
            imageProgressBar = view.findViewById(R.id.curriculum_topic_list_item_image_progress_bar);
            imageFrame = view.findViewById(R.id.frame_layout_for_list_image);
            separatorView = view.findViewById(R.id.curriculum_item_separator);
        }
    }
}
