/*
 * Feeds one RecyclerView in one of two modes. In list mode, each row shows a category name and
 * tinted icon and sends taps to the LearnController. In carousel mode there are exactly three
 * rows, and each hosts a ViewPager of items. UpdateDataSet stores an IWDObjectList and switches to
 * list mode, while UpdateData stores a LearnDetailedViewModel and switches to carousel mode.
 * getItemViewType returns the current mode for every position, so onCreateViewHolder picks the
 * holder kind and onBindViewHolder dispatches on the holder's class. Carousel rows 0, 1 and 2 read
 * the LearnList, ReadList and WatchList of the detailed view model.
 */
package com.selritra.platform.android.ui.learn;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LearnController;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnCategoryViewModel;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class LearnTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM_LIST = 0;
    public static final int VIEW_TYPE_CAROUSAL_LIST = 1;

    /**
     * Source of category rows in list mode. UpdateDataSet replaces it, and a null value yields
     * zero rows.
     */
    public IWDObjectList mLearnList;

    private final Context context;
    private final IResourceProvider resourceProvider;
    private final LearnController controller;
    private LearnDetailedViewModel detailedViewModel;
    /**
     * Mode shared by every row. As an int field it starts at 0 (VIEW_TYPE_ITEM_LIST), so before
     * any update the adapter acts as a list of mLearnList's items.
     */
    private int viewType;

    LearnTopicAdapter(Context context, LearnController controller) {
        this.context = context;
        this.controller = controller;
        // Resolved once from the platform factory. It maps image names to drawable ids and
        // supplies the carousel header strings.
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    private void onCategoryClick(LearnCategoryViewModel model, View v) {
        // Only the category id and a false flag reach the controller; the clicked view is ignored.
        controller.OnItemClick(model.CategoryId, false);
    }

    public void UpdateData(LearnDetailedViewModel detailedViewModel) {
        // Switching to carousel mode keeps mLearnList, so a later UpdateDataSet can switch back to
        // it.
        this.viewType = VIEW_TYPE_CAROUSAL_LIST;
        this.detailedViewModel = detailedViewModel;
        // A full refresh is needed because the mode, and with it the type of every row, may have
        // changed.
        this.notifyDataSetChanged();
    }

    public void UpdateDataSet(IWDObjectList mLearnList) {
        this.mLearnList = mLearnList;
        this.viewType = VIEW_TYPE_ITEM_LIST;
        this.notifyDataSetChanged();
    }

    /**
     * Redraws with the data and mode already set, for when the contents of the held list or model
     * changed in place.
     */
    public void UpdateList() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count stays at three even when some lists are empty. Empty lists are collapsed to
        // zero height in CarouselViewHolder.updateData rather than dropped.
        if (viewType == VIEW_TYPE_CAROUSAL_LIST)
            return 3;

        return mLearnList != null ? mLearnList.Count() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so one data set never mixes holder kinds.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            // Each list item must be a LearnCategoryViewModel, or this cast throws
            // ClassCastException.
            LearnCategoryViewModel model = (LearnCategoryViewModel) mLearnList.GetItem(position);
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.nameTextView.setText(model.CategoryName);
            // Looks up the icon by name among this app's drawables, so the image name in the model
            // must match a drawable resource name.
            int newIconImageId = resourceProvider.GetResourceIdentifier(model.CategoryImageName,
                    "drawable",
                    context.getPackageName());
            categoryHolder.iconImageView.setImageResource(newIconImageId);
            int primaryBackgroundColor = UIUtils.getThemeColorInInt(context,
                    "primaryBackgroundColor",
                    R.attr.secondaryThemeColor);
            // SRC_ATOP paints the theme color over the icon's opaque pixels and keeps its
            // transparency, so the icon keeps its shape in a single color.
            categoryHolder.iconImageView.setColorFilter(primaryBackgroundColor, PorterDuff.Mode.SRC_ATOP);

            // Set click listener
            categoryHolder.itemView.setOnClickListener(v -> onCategoryClick(model, v));
        } else if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).updateData(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The viewType parameter is the adapter's mode at the time of the request.
        if (viewType == VIEW_TYPE_CAROUSAL_LIST) {
            View view = inflater.inflate(R.layout.learn_details_list_item, parent, false);
            return new CarouselViewHolder(view);
        }

        View view = inflater.inflate(R.layout.learn_topic_item_view, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Does not notify the RecyclerView, so rows keep their old layout until a refresh such as
     * UpdateList.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView nameTextView;
        /**
         * Holds the same object as the inherited ViewHolder.itemView.
         */
        View itemView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iconImageView = itemView.findViewById(R.id.topic_icon_imageview);
            this.nameTextView = itemView.findViewById(R.id.topic_name_textview);
        }
    }

    /**
     * Not static because it reads the adapter's context, resourceProvider, controller and
     * detailedViewModel.
     */
    class CarouselViewHolder extends RecyclerView.ViewHolder {
        int defaultMargin = (int) context.getResources().getDimension(R.dimen.global_default_margin_80px);
        private final ViewPager viewPager;
        private final CirclePageIndicator pageIndicator;
        private final TextView headerTextView;

        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.learn_item_viewpager);
            pageIndicator = itemView.findViewById(R.id.page_indicator_for_carousel);
            headerTextView = itemView.findViewById(R.id.header_text_view);

            // Screen readers skip the dot indicator.
            AccessibilityHandler.SetImportantForAccessibility(pageIndicator, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        /**
         * Positions outside 0 to 2 throw IllegalStateException, which the fixed carousel count of
         * three prevents.
         */
        private void showHeaderText(int position) {
            switch (position) {

                case 0:
                    headerTextView.setText(resourceProvider.GetString("LBL_LEARN"));
                    headerTextView.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    headerTextView.setText(resourceProvider.GetString("header_read"));
                    headerTextView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    headerTextView.setText(resourceProvider.GetString("header_watch"));
                    headerTextView.setVisibility(View.VISIBLE);
                    break;

                default:
                    throw new IllegalStateException("Unexpected value: " + position);

            }
        }

        /**
         * Example: position 1 with a ReadList of one item shows the "header_read" header and
         * restores WRAP_CONTENT height. The indicator stays hidden because one page needs no dots.
         * Detailed view model must be set through UpdateData first, or the field read throws
         * NullPointerException.
         */
        public void updateData(int position) {
            IWDObjectList iwdList = null;
            // The header is made visible here and then hidden again below for an empty list, so
            // this call must come before the switch.
            showHeaderText(position);
            switch (position) {
                case 0:
                    iwdList = detailedViewModel.LearnList;
                    if (iwdList == null || iwdList.Count() == 0) {
                        headerTextView.setVisibility(View.GONE);
                        pageIndicator.setVisibility(View.GONE);
                        itemView.invalidate();
                        // Zero height keeps the row in the adapter while it takes no space. The
                        // new height applies at the next layout pass.
                        itemView.getLayoutParams().height = 0;
                    } else {
                        // Restored because a recycled holder may still carry height 0 from an
                        // empty list it showed before.
                        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (iwdList.Count() == 1) {
                            pageIndicator.setVisibility(View.GONE);
                        } else {
                            pageIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case 1:
                    iwdList = detailedViewModel.ReadList;
                    if (iwdList == null || iwdList.Count() == 0) {
                        headerTextView.setVisibility(View.GONE);
                        pageIndicator.setVisibility(View.GONE);
                        itemView.invalidate();
                        itemView.getLayoutParams().height = 0;
                    } else {
                        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (iwdList.Count() == 1) {
                            pageIndicator.setVisibility(View.GONE);
                        } else {
                            pageIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case 2:
                    iwdList = detailedViewModel.WatchList;
                    if (iwdList == null || iwdList.Count() == 0) {
                        headerTextView.setVisibility(View.GONE);
                        pageIndicator.setVisibility(View.GONE);
                        itemView.invalidate();
                        itemView.getLayoutParams().height = 0;
                    } else {
                        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (iwdList.Count() == 1) {
                            pageIndicator.setVisibility(View.GONE);
                        } else {
                            pageIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }

            // Built on every bind, even for a null or empty list. The position tells the pager
            // adapter which of the three lists it shows.
            LearnCarousalItemPagerAdapter pagerAdapter = new LearnCarousalItemPagerAdapter(position, controller, iwdList, context);
            viewPager.setAdapter(pagerAdapter);

            // Both measure specs are UNSPECIFIED, so the pager measures to its own preferred size
            // for the new adapter.
            viewPager.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Bound after the adapter is set so the indicator reads the new page count.
            pageIndicator.setViewPager(viewPager);
        }

    }
}
