/*
 * Binds LearningLibraryDTO elements of an IWDObjectList to RecyclerView rows, picking a layout and
 * a holder from each item's ContentType: header rows, default rows with or without a short
 * description, article-style rows and video rows. updateDataSet stores the lists, derives the list
 * of items that have a short description, and triggers a full rebind. That must happen before any
 * row is bound, because every bind and click reads those shared lists by position. Row clicks and
 * the like, dislike and favourite icons first log an analytics event through DsmAnalyticsUtils,
 * then pass a position to LearningLibraryController. Thumbnails are requested only after the
 * thumbnail view's width is known, so the download URL can ask for an image resized to that width.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.util.PreferenceUtils;

/**
 * Adapter to bind Learning Library items to items list.
 */
public class LearningLibraryItemListAdapter extends RecyclerViewDefaultAdapter {

    /**
     * Built once from the constructor's context; onCreateViewHolder inflates every row layout with
     * it, using parent but attachToRoot false.
     */
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Receives every click as an index: adapter positions for article and video rows,
     * secondaryItems indexes for default rows.
     */
    private final LearningLibraryController controller;
    /**
     * Supplies the IsNullOrEmpty checks that decide whether the status and duration labels are
     * shown.
     */
    private final IStringService stringService;
    /**
     * Stays null until updateDataSet runs, and getItemCount reports 0 while it is null, so no row
     * is bound before data arrives.
     */
    private IWDObjectList items;   //List containing all the items shown in the list
    /**
     * Only the two-argument updateDataSet assigns this; the one-argument overload keeps whatever
     * list was set before.
     */
    private IWDObjectList secondaryItems; //List searched by title to resolve the position of a clicked item
    /**
     * Rebuilt from items on each updateDataSet; bindDefaultItem compares against its last element
     * to find the final description row.
     */
    private IWDObjectList itemsWithDescription;  //List containing only the items with the short description field having values.

    /**
     * Replaces both lists and keeps the items whose ShortDescription is non-null, in their
     * original order. For example, items [A(desc), B(null), C(desc)] give itemsWithDescription [A,
     * C], so C is treated as the last description row. Every element is cast to
     * LearningLibraryDTO, and items must not be null.
     */
    public void updateDataSet(IWDObjectList items, IWDObjectList secondaryItems) {
        this.items = items;
        this.secondaryItems = secondaryItems;
        // A new list on each call, so entries from an earlier data set cannot match the last-item
        // check in bindDefaultItem.
        itemsWithDescription = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int i = 0; i < this.items.Count(); i++) {
            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) this.items.GetItem(i);
            if (learningLibraryDTO.ShortDescription != null) {
                itemsWithDescription.AddItem(learningLibraryDTO);
            }
        }
        // A full refresh is needed because the derived list and the click positions that listeners
        // capture at bind time depend on the whole data set.
        notifyDataSetChanged();
    }

    /**
     * Same filtering and refresh as the two-argument overload, but secondaryItems is not touched.
     */
    public void updateDataSet(IWDObjectList items) {
        this.items = items;
        itemsWithDescription = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int i = 0; i < this.items.Count(); i++) {
            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) this.items.GetItem(i);
            if (learningLibraryDTO.ShortDescription != null) {
                itemsWithDescription.AddItem(learningLibraryDTO);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves the item lists null; the adapter shows no rows until updateDataSet is called.
     */
    public LearningLibraryItemListAdapter(Context context, LearningLibraryController controller) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.controller = controller;
        stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.Count();
        } else {
            return 0;
        }

    }

    /**
     * The id is simply the position, so an item's id changes whenever the items before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The cast assumes every element of items is a LearningLibraryDTO; the view type comes
        // from its ContentType.
        final int contentType = ((LearningLibraryDTO) items.GetItem(position)).ContentType;
        // Known content types are used directly as view types; anything else gives -1
        switch (contentType) {
            case 1:
                viewType = 1;
                break;
            case 3:
                viewType = 3;
                break;
            case 7:
                viewType = 7;
                break;
            case 2:
                viewType = 2;
                break;
            case 4:
                viewType = 4;
                break;
            case LEARNING_LIBRARY_CONTENT_TYPE_HEADER:
                viewType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
                break;
            default:
                // A -1 view type falls into the default branch of onCreateViewHolder, which gives
                // it a default-row holder. The default branch of onBindViewHolder then binds
                // nothing into it.
                viewType = -1;
                break;

        }
        return viewType;
    }

    /**
     * Dispatches on the holder's own view type. Each cast below relies on onCreateViewHolder
     * having built the matching holder class for that type: 4 is bound with a description, 2 and 7
     * without one, 3 as a video and 1 as a default row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 3:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                bindVideoItem(learningLibraryDTO, videoViewHolder, position);
                break;
            case 4:
                ArticleRecipeAndLivingWithDiabetesViewHolder articleViewHolder = (ArticleRecipeAndLivingWithDiabetesViewHolder) holder;
                bindArticleItemWithDescription(learningLibraryDTO, articleViewHolder, position);
                break;
            case 2:
            case 7:
                ArticleRecipeAndLivingWithDiabetesViewHolder livingWithDiabetesViewHolder = (ArticleRecipeAndLivingWithDiabetesViewHolder) holder;
                bindArticleItemWithoutDescription(learningLibraryDTO, livingWithDiabetesViewHolder, position);
                break;
            case 1:
                GlobalDefaultItemViewHolder globalDefaultItemViewHolder = (GlobalDefaultItemViewHolder) holder;
                bindDefaultItem(learningLibraryDTO, globalDefaultItemViewHolder, position);
                break;
            case LEARNING_LIBRARY_CONTENT_TYPE_HEADER:
                CreateHeaderViewHolder createHeaderViewHolder = (CreateHeaderViewHolder) holder;
                // Header rows display only the item's Title.
                createHeaderViewHolder.headerText.setText(learningLibraryDTO.Title);
                // Application type 7 enlarges header text to 21sp; every other type keeps the size
                // from the header layout.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
                    createHeaderViewHolder.headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
                }
                break;
            default:
                break;

        }
    }

    /**
     * View type for header rows. 101 lies outside the content-type values the switches handle, so
     * headers never collide with a real content type.
     */
    public static final int LEARNING_LIBRARY_CONTENT_TYPE_HEADER = 101;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView;
        switch (viewType) {
            case 1:
                cardView = inflater.inflate(R.layout.learning_library_list_item_view, parent, false);
                return new GlobalDefaultItemViewHolder(cardView);
            case 7:
            case 2:
                cardView = inflater.inflate(R.layout.global_recipe_thumbnail_listitem_v3, parent, false);
                return new ArticleRecipeAndLivingWithDiabetesViewHolder(cardView);
            case 4:
                cardView = inflater.inflate(R.layout.global_recipe_thumbnail_listitem_v3, parent, false);
                return new ArticleRecipeAndLivingWithDiabetesViewHolder(cardView);
            case 3:
                cardView = inflater.inflate(R.layout.global_video_thumbnail_listitem_v3, parent, false);
                return new VideoViewHolder(cardView);
            case LEARNING_LIBRARY_CONTENT_TYPE_HEADER:
                cardView = inflater.inflate(R.layout.header_resouces, parent, false);
                return new CreateHeaderViewHolder(cardView);
            default:
                // Any unknown view type, including -1 from getItemViewType, gets the default row
                // layout.
                cardView = inflater.inflate(R.layout.learning_library_list_item_view, parent, false);
                return new GlobalDefaultItemViewHolder(cardView);
        }

    }


    /**
     * A default row contains two alternative layouts. The description layout is used when
     * ShortDescription is non-null, and the plain item layout otherwise. Each visibility is set on
     * both sides of every branch, so a recycled holder does not keep the state of the item it
     * showed before.
     */
    private void bindDefaultItem(LearningLibraryDTO learningLibraryDTO, GlobalDefaultItemViewHolder global_defaultItemViewHolder, int position) {
        String data = learningLibraryDTO.Title;
        // The placeholder title is swapped for the localized curriculum title before it is shown
        // in either layout.
        if (data.equals("$CURRICULUM_FEATURE_NAME")) {
            data = context.getResources().getString(R.string.CURRICULUM_TITLE);
        }

        // ImageUrl is looked up as a drawable resource name inside the app's own package, and the
        // identifier found is what both image views display.
        int idImages = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(learningLibraryDTO.ImageUrl,
                "drawable", context.getPackageName());

        // The top separator layout appears only on the first row, only when that item has no
        // ParentID, and only when the application type is not 1.
        if ((learningLibraryDTO.ParentID == null && position == 0) &&
                (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1)) {
            global_defaultItemViewHolder.topSeparatorLayout.setVisibility(View.VISIBLE);
        } else {
            global_defaultItemViewHolder.topSeparatorLayout.setVisibility(View.GONE);
        }

        if (learningLibraryDTO.ShortDescription != null) {
            global_defaultItemViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
            global_defaultItemViewHolder.itemLayout.setVisibility(View.GONE);
            global_defaultItemViewHolder.descriptionTitle.setText(data);
            global_defaultItemViewHolder.descriptionText.setText(learningLibraryDTO.ShortDescription);
            global_defaultItemViewHolder.descriptionImage.setImageResource(idImages);
            // The badge shows only for a non-null count other than the text "0": "3" is shown,
            // while "0" and null are hidden.
            if (learningLibraryDTO.BadgeCount != null) {
                String badgeCount = learningLibraryDTO.BadgeCount;
                if (!(badgeCount.equals("0"))) {
                    global_defaultItemViewHolder.badgeCountView.setVisibility(View.VISIBLE);
                    global_defaultItemViewHolder.badgeCountView.setText(learningLibraryDTO.BadgeCount);
                } else {
                    global_defaultItemViewHolder.badgeCountView.setVisibility(View.GONE);
                }
            } else {
                global_defaultItemViewHolder.badgeCountView.setVisibility(View.GONE);
            }
            /*If it is the last item in the list , in case of description view , the separator is hidden and the bottom separator layout is shown*/
            if (learningLibraryDTO == itemsWithDescription.GetItem(itemsWithDescription.Count() - 1)) {
                global_defaultItemViewHolder.descriptionSeparator.setVisibility(View.GONE);
                global_defaultItemViewHolder.bottomSeparatorLayout.setVisibility(View.VISIBLE);
            } else {
                global_defaultItemViewHolder.descriptionSeparator.setVisibility(View.VISIBLE);
                global_defaultItemViewHolder.bottomSeparatorLayout.setVisibility(View.GONE);
            }

        } else {


            // The plain layout never shows the bottom separator layout.
            global_defaultItemViewHolder.itemLayout.setVisibility(View.VISIBLE);
            global_defaultItemViewHolder.descriptionLayout.setVisibility(View.GONE);
            global_defaultItemViewHolder.titleText.setText(data);
            global_defaultItemViewHolder.imageView.setImageResource(idImages);
            global_defaultItemViewHolder.bottomSeparatorLayout.setVisibility(View.GONE);
            //If it is the last item in the list , in case of non description view on application type 3 , the separator should not be visible.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {

                // With 5 items, position 4 is the last row, so its separator is hidden on
                // application type 3.
                if (position == items.Count() - 1) {
                    global_defaultItemViewHolder.separator.setVisibility(View.GONE);
                } else {
                    global_defaultItemViewHolder.separator.setVisibility(View.VISIBLE);
                }
            } else {
                // On other application types both separators are shown on every plain row,
                // including the last one.
                global_defaultItemViewHolder.separator.setVisibility(View.VISIBLE);
                global_defaultItemViewHolder.topSeparator.setVisibility(View.VISIBLE);

            }

        }
    }

    /***ViewHolder for Articles/Recipe/Living with diabetes cell*****/
    public class ArticleRecipeAndLivingWithDiabetesViewHolder extends
            RecyclerView.ViewHolder {
        private final TextView descriptionText;
        private final ProgressBar progressBar;
        private final TextView viewedStatus;
        private final ImageView thumbnail;
        private final TextView nameText;
        private final ImageView thumbsUpIcon;
        private final TextView likesCount;
        private final ImageView thumbsDownIcon;
        private final ImageView favoriteIcon;

        /**
         * Views are looked up once per holder. The thumbnail click is wired here, but the icon
         * listeners are set in bindArticleItem because they capture the bound position.
         */
        public ArticleRecipeAndLivingWithDiabetesViewHolder(View input) {
            super(input);
            thumbnail = (ImageView) input.findViewById(R.id.global_recipeitem_imageview_for_video_thumbnail);
            // Only the thumbnail opens the item; the rest of the row does not react to clicks.
            thumbnail.setOnClickListener(v -> ArticleRecipeAndLivingWithDiabetesViewHolder.this.onThumbnailClick(v));
            viewedStatus = (TextView) input.findViewById(R.id.global_recipeitem_textview_for_viewed_status);
            nameText = (TextView) input.findViewById(R.id.global_recipeitem_textview_for_name);
            descriptionText = (TextView) input.findViewById(R.id.global_recipeitem_textview_for_description);
            progressBar = (ProgressBar) input.findViewById(R.id.global_recipeitem_progressbar);
            thumbsUpIcon = (ImageView) input.findViewById(R.id.global_recipeitem_imageView_for_thumbs_up_icon);
            likesCount = ((TextView) input.findViewById(R.id.global_videoitem_textview_for_likes_count));
            thumbsDownIcon = (ImageView) input.findViewById(R.id.global_recipeitem_imageView_for_thumbs_down_icon);
            favoriteIcon = (ImageView) input.findViewById(R.id.global_recipeitem_imageView_for_fav_icon);
        }

        /**
         * ImageLoadCallback reads this to hide the spinner once the thumbnail has loaded.
         */
        ProgressBar getProgressBar() {
            return progressBar;
        }

        /**
         * NO_POSITION means the holder is no longer bound to an adapter position, so the click is
         * dropped rather than used as an index. Otherwise the adapter position is both logged and
         * passed unchanged to the controller.
         */
        private void onThumbnailClick(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            trackResourceClick(getBindingAdapterPosition());
            controller.OnLearningLibraryItemClick(getBindingAdapterPosition());
        }
    }

    /**
     * Holder for header rows; it holds only the title text view.
     */
    public class CreateHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;

        public CreateHeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header_tv);
        }
    }


    /**
     * Holds the views for both default-row variants, since one layout contains both;
     * bindDefaultItem decides which variant is visible.
     */
    public class GlobalDefaultItemViewHolder extends
            RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleText;
        private final View separator;
        private final RelativeLayout itemLayout;
        private final RelativeLayout descriptionLayout;
        private final ImageView descriptionImage;
        private final TextView descriptionTitle;
        private final TextView descriptionText;
        private final View descriptionSeparator;
        private final View topSeparatorLayout;
        private final View bottomSeparatorLayout;
        private final View topSeparator;
        private final TextView badgeCountView;

        public GlobalDefaultItemViewHolder(View input) {
            super(input);
            // The whole row is clickable, not just a part of it.
            input.setOnClickListener(v -> GlobalDefaultItemViewHolder.this.onItemClick(v));
            itemLayout = (RelativeLayout) input.findViewById(R.id.global_default_list_item_layout);
            imageView = (ImageView) input.findViewById(R.id.global_list_item_imageView);
            titleText = (TextView) input.findViewById(R.id.global_list_item_title);
            separator = input.findViewById(R.id.global_view_for_seperator);
            topSeparator = input.findViewById(R.id.global_view_for_top_seperator);
            descriptionLayout = (RelativeLayout) input.findViewById(R.id.global_list_item_with_description_layout);
            descriptionImage = (ImageView) input.findViewById(R.id.global_list_item_with_description_imageView);
            descriptionTitle = (TextView) input.findViewById(R.id.global_list_item_with_description_title);
            descriptionText = (TextView) input.findViewById(R.id.global_list_item_with_description_description);
            descriptionSeparator = input.findViewById(R.id.global_view_with_description_for_seperator);
            topSeparatorLayout = input.findViewById(R.id.global_list_item_top_separator_layout);
            bottomSeparatorLayout = input.findViewById(R.id.global_list_item_bottom_separator_layout);
            badgeCountView = (TextView) input.findViewById(R.id.badge_count);
        }

        /**
         * The click is first logged against the adapter position. The item is then mapped to an
         * index in secondaryItems by searching for the first entry whose Title equals the clicked
         * item's Title; for secondaryItems titled [X, Y, Z], clicking Z sends 2. With duplicate
         * titles the first match wins.
         */
        private void onItemClick(View v) {
            int position;

            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            trackResourceClick(getBindingAdapterPosition());
            LearningLibraryDTO clickedItem = null;
            position = getBindingAdapterPosition();
            clickedItem = (LearningLibraryDTO) items.GetItem(position);
            // Stays 0 when no title in secondaryItems matches, so an unmatched click reports index
            // 0.
            int clickedPosition = 0;
            int range = position;
            for (int i = 0; i < range; i++) {
                int contentType = ((LearningLibraryDTO) items.GetItem(i)).ContentType;
            }
            for (int i = 0; i < secondaryItems.Count(); i++) {
                LearningLibraryDTO object = (LearningLibraryDTO) secondaryItems.GetItem(i);
                String title = object.Title;
                if (title.equals(clickedItem.Title)) {
                    clickedPosition = i;
                    break;

                }
            }
            controller.OnLearningLibraryItemClick(clickedPosition);
        }
    }

    /**
     * The position was captured when the video row was bound; this logs a favourite event and then
     * notifies the controller.
     */
    private void onVideoFavoriteClicked(int position, View view) {
        trackFavorite(position);
        controller.OnFavoriteIconClick(position);
    }

    /**
     * Logs a click event labelled "Resources:Dislike", carrying the item id and content-type label
     * as parameters. The event name joins label, type label and id: ContentType 4 with
     * LibraryItemId "42" gives "Resources:DislikeRecipe42".
     */
    private void trackDislike(int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);
        String actionType = "Resources" + ":Dislike";
        String action = "click";

        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", actionType);
        params.putString("item_id", learningLibraryDTO.LibraryItemId);
        // For a content type getContentTypeLabel does not know, the label is null; string
        // concatenation then writes "null" into the event name.
        params.putString("item_category", getContentTypeLabel(learningLibraryDTO.ContentType));

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(context);
        // The user property is set when either external id is present, and both values are passed
        // even if one of them is null.
        if (PreferenceUtils.getExternalAccountid()!=null || PreferenceUtils.getExternalUserid()!=null){
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent(actionType + getContentTypeLabel(learningLibraryDTO.ContentType) + learningLibraryDTO.LibraryItemId, params);
    }

    /**
     * Same event shape as trackDislike, with the label "Resources:Favorite".
     */
    private void trackFavorite(int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);
        String actionType = "Resources" + ":Favorite";
        String action = "click";

        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", actionType);
        params.putString("item_id", learningLibraryDTO.LibraryItemId);
        params.putString("item_category", getContentTypeLabel(learningLibraryDTO.ContentType));

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(context);
        if (PreferenceUtils.getExternalAccountid()!=null || PreferenceUtils.getExternalUserid()!=null){
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent(actionType + getContentTypeLabel(learningLibraryDTO.ContentType) + learningLibraryDTO.LibraryItemId, params);
    }

    /**
     * Same event shape as trackDislike, with the label "Resources:Like".
     */
    private void trackLike(int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);
        String actionType = "Resources" + ":Like";
        String action = "click";

        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", actionType);
        params.putString("item_id", learningLibraryDTO.LibraryItemId);
        params.putString("item_category", getContentTypeLabel(learningLibraryDTO.ContentType));

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(context);
        if (PreferenceUtils.getExternalAccountid()!=null || PreferenceUtils.getExternalUserid()!=null){
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent(actionType + getContentTypeLabel(learningLibraryDTO.ContentType) + learningLibraryDTO.LibraryItemId, params);
    }

    /**
     * Logs a plain "Resources" click. Unlike the other trackers, the event name uses "Resources_"
     * as its prefix: ContentType 3 with id "7" gives "Resources_Video7". The item is read from
     * items by adapter position.
     */
    private void trackResourceClick(int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);
        String action = "click";
        String label = "Resources";
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putString("item_id", learningLibraryDTO.LibraryItemId);
        params.putString("item_category", getContentTypeLabel(learningLibraryDTO.ContentType));

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(context);
        if (PreferenceUtils.getExternalAccountid()!=null || PreferenceUtils.getExternalUserid()!=null){
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent("Resources_" + getContentTypeLabel(learningLibraryDTO.ContentType) + learningLibraryDTO.LibraryItemId, params);
    }

    /**
     * Holder for video rows. Clicks are taken from the framelayout for the item itself, while the
     * icon listeners are set in bindVideoItem.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final TextView likesCount;
        private final ImageView thumbsUpIcon;
        private final ImageView thumbsDownIcon;
        private final ImageView favoriteIcon;
        private final TextView duration;
        private final TextView viewedStatus;
        private final TextView nameText;
        private final ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            View onItemClickView = view.findViewById(R.id.global_videoitem_framelayout_for_itself);
            onItemClickView.setOnClickListener(v -> VideoViewHolder.this.onItemClick(v));
            thumbnail = (ImageView) view.findViewById(R.id.global_videoitem_imageview_for_video_thumbnail);
            viewedStatus = (TextView) view.findViewById(R.id.global_videoitem_textview_for_viewed_status);
            duration = (TextView) view.findViewById(R.id.global_videoitem_textview_for_duration);
            nameText = (TextView) view.findViewById(R.id.global_videoitem_textview_for_name);
            thumbsUpIcon = (ImageView) view.findViewById(R.id.global_video_thumbnail_listitem_imageView_for_thumbs_up_icon);
            likesCount = ((TextView) view.findViewById(R.id.global_videoitem_textview_for_likes_count));
            thumbsDownIcon = (ImageView) view.findViewById(R.id.global_video_thumbnail_listitem_imageView_for_thumbs_down_icon);
            favoriteIcon = (ImageView) view.findViewById(R.id.global_video_thumbnail_listitem_imageView_for_favourite_icon);
        }

        /**
         * Drops clicks on unbound holders, then logs the click and forwards the adapter position,
         * just as article thumbnails do.
         */
        private void onItemClick(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            trackResourceClick(getBindingAdapterPosition());
            controller.OnLearningLibraryItemClick(getBindingAdapterPosition());
        }
    }

    /**
     * Returns the analytics category for a content type. Header rows (101) and any other value
     * give null.
     */
    private String getContentTypeLabel(int contentType) {
        switch (contentType) {
            case 7:
                return "Article";
            case 1:
                return "Container";
            case 2:
                return "Living_With_Diabetes";
            case 4:
                return "Recipe";
            case 3:
                return "Video";
            default:
                return null;
        }
    }

    /**
     * Used for content types 2 and 7. The description view must be hidden here, because recycled
     * holders may have shown a description before.
     */
    private void bindArticleItemWithoutDescription(LearningLibraryDTO learningLibraryDTO, ArticleRecipeAndLivingWithDiabetesViewHolder articleViewHolder, int position) {
        articleViewHolder.descriptionText.setVisibility(View.GONE);
        bindArticleItem(learningLibraryDTO, articleViewHolder, position);

    }

    /**
     * Used for content type 4 and shows the full Description, not the ShortDescription.
     */
    private void bindArticleItemWithDescription(LearningLibraryDTO learningLibraryDTO, ArticleRecipeAndLivingWithDiabetesViewHolder articleViewHolder, int position) {
        articleViewHolder.descriptionText.setVisibility(View.VISIBLE);
        articleViewHolder.descriptionText.setText(learningLibraryDTO.Description);
        bindArticleItem(learningLibraryDTO, articleViewHolder, position);
    }

    /**
     * Fills the shared article-style fields. Viewed status is hidden first, the image load waits
     * for the thumbnail width, the like count is formatted, and the icons are reset to unselected
     * before the item's stored statuses select them again.
     */
    private void bindArticleItem(LearningLibraryDTO learningLibraryDTO, ArticleRecipeAndLivingWithDiabetesViewHolder articleViewHolder, int position) {
        articleViewHolder.viewedStatus.setVisibility(View.GONE);


        // The image is requested from inside this callback, with the width it reports, so the URL
        // can ask for an image sized to the thumbnail.
        ViewUtils.getViewWidth(articleViewHolder.thumbnail, (int screenWidth) -> {
            loadArticleImage(learningLibraryDTO, articleViewHolder, screenWidth);
        });

        // findViewById returns null when the layout has no view with that id, so the likes count
        // is formatted only if the view exists.
        if (articleViewHolder.likesCount != null) {

            formatLikeCount(articleViewHolder.likesCount, learningLibraryDTO.LikeCount);
        }

        //setting all the icons/images to unselected by default
        articleViewHolder.thumbsUpIcon.setSelected(false);
        articleViewHolder.thumbsDownIcon.setSelected(false);
        articleViewHolder.favoriteIcon.setSelected(false);

        // Each listener captures the position at bind time; the full rebind in updateDataSet
        // replaces the listeners when the data changes.
        articleViewHolder.thumbsUpIcon.setOnClickListener(v -> onLikeClicked(position, v));
        articleViewHolder.thumbsDownIcon.setOnClickListener(v -> onUnlikeClicked(position, v));
        articleViewHolder.favoriteIcon.setOnClickListener(v -> onFavoriteClicked(position, v));

        // FavoriteStatus 1 selects the favourite icon; any other value leaves it unselected from
        // the reset above.
        if (learningLibraryDTO.FavoriteStatus == 1) {
            articleViewHolder.favoriteIcon.setSelected(true);
        }

        // LikeUnlikeStatus 2 selects thumbs-up and 3 selects thumbs-down; any other value leaves
        // both unselected.
        if (learningLibraryDTO.LikeUnlikeStatus == 2) {
            articleViewHolder.thumbsUpIcon.setSelected(true);
            articleViewHolder.thumbsDownIcon.setSelected(false);
        }

        if (learningLibraryDTO.LikeUnlikeStatus == 3) {
            articleViewHolder.thumbsDownIcon.setSelected(true);
            articleViewHolder.thumbsUpIcon.setSelected(false);
        }

        if (!stringService.IsNullOrEmpty(learningLibraryDTO.StatusDescription)) {
            articleViewHolder.viewedStatus.setVisibility(View.VISIBLE);
            articleViewHolder.viewedStatus.setText(learningLibraryDTO.StatusDescription);
        } else {
            articleViewHolder.viewedStatus.setVisibility(View.GONE);
        }

        // The background colour is chosen by comparing the displayed text with both casings of the
        // NEW and VIEWED labels. Text matching neither label leaves the background as it is.
        if (articleViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_Camelcase_NEW))
                || articleViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_NEW))) {

            articleViewHolder.viewedStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.global_new_status_background_color));
        } else if (articleViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_Camelcase_VIEWED)) || articleViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_VIEWED))) {

            articleViewHolder.viewedStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.global_viewed_status_background_color));
        }

        articleViewHolder.nameText.setText(learningLibraryDTO.Title);
    }

    /**
     * The URL is the library download base plus "android/" plus ImageUrl, resized to screenWidth.
     * ImageLoadCallback hides the row's progress bar once the load succeeds.
     */
    private void loadArticleImage(LearningLibraryDTO learningLibraryDTO,

                                  ArticleRecipeAndLivingWithDiabetesViewHolder articleViewHolder,
                                  int screenWidth) {

        final String url = ResizedImageDownloadUrl.GetUrl(screenWidth, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + learningLibraryDTO.ImageUrl);
        ImageLoader.load(context, articleViewHolder.thumbnail, url, new ImageLoadCallback(this, articleViewHolder));
    }

    /**
     * Analytics is logged before the controller is told, for all three icon handlers.
     */
    private void onLikeClicked(int position, View v) {
        trackLike(position);
        controller.OnLikeIconClick(position);
    }

    private void onUnlikeClicked(int position, View v) {
        trackDislike(position);
        controller.OnUnLikeIconClick(position);
    }

    private void onFavoriteClicked(int position, View v) {
        trackFavorite(position);
        controller.OnFavoriteIconClick(position);
    }

    /**
     * Binds a video row much as bindArticleItem binds an article, with two differences: a NEW
     * status uses the active_selector colour, and Description fills the duration label.
     */
    private void bindVideoItem(LearningLibraryDTO learningLibraryDTO, VideoViewHolder videoViewHolder, int position) {
        videoViewHolder.favoriteIcon.setVisibility(View.VISIBLE);

        // As for articles, the thumbnail URL waits for the thumbnail's measured width.
        ViewUtils.getViewWidth(videoViewHolder.thumbnail, (int screenWidth) -> {
            loadVideoImage(learningLibraryDTO, videoViewHolder, screenWidth);
        });

        if (!stringService.IsNullOrEmpty(learningLibraryDTO.StatusDescription)) {
            videoViewHolder.viewedStatus.setVisibility(View.VISIBLE);
            videoViewHolder.viewedStatus.setText(learningLibraryDTO.StatusDescription);
            if (videoViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_Camelcase_NEW))
                    || videoViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_NEW))) {

                videoViewHolder.viewedStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.active_selector));
            } else if (videoViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_Camelcase_VIEWED)) || videoViewHolder.viewedStatus.getText().equals(context.getResources().getString(R.string.global_label_VIEWED))) {

                videoViewHolder.viewedStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.global_viewed_status_background_color));
            }
        } else {
            videoViewHolder.viewedStatus.setVisibility(View.GONE);
            videoViewHolder.viewedStatus.bringToFront();
        }

        // For videos, Description is displayed in the duration view and is hidden when null or
        // empty.
        if (!stringService.IsNullOrEmpty(learningLibraryDTO.Description)) {
            videoViewHolder.duration.setVisibility(View.VISIBLE);
            videoViewHolder.duration.setText(learningLibraryDTO.Description);
        } else {
            videoViewHolder.duration.setVisibility(View.GONE);
        }

        videoViewHolder.nameText.setText(learningLibraryDTO.Title);
        videoViewHolder.thumbsUpIcon.setSelected(false);
        videoViewHolder.thumbsDownIcon.setSelected(false);
        videoViewHolder.favoriteIcon.setSelected(false);


        if (videoViewHolder.likesCount != null) {
            formatLikeCount(videoViewHolder.likesCount, learningLibraryDTO.LikeCount);
        }
        videoViewHolder.thumbsUpIcon.setOnClickListener(v -> onVideoLikeClicked(position, v));
        videoViewHolder.thumbsDownIcon.setOnClickListener(v -> onVideoUnlikeClicked(position, v));
        videoViewHolder.favoriteIcon.setOnClickListener(v -> onVideoFavoriteClicked(position, v));


        if (learningLibraryDTO.FavoriteStatus == 1) {
            videoViewHolder.favoriteIcon.setSelected(true);
        }


        // Both thumbs icons were cleared above, so at most the icon that matches the status ends
        // up selected.
        if (learningLibraryDTO.LikeUnlikeStatus == 2) {
            videoViewHolder.thumbsUpIcon.setSelected(true);

        }

        if (learningLibraryDTO.LikeUnlikeStatus == 3) {
            videoViewHolder.thumbsDownIcon.setSelected(true);

        }
    }

    /**
     * Uses the same URL scheme as loadArticleImage, but the callback does nothing, so video rows
     * react to neither the success nor the failure of the load.
     */
    private void loadVideoImage(LearningLibraryDTO learningLibraryDTO, VideoViewHolder videoViewHolder, int screenWidth) {
        final String url = ResizedImageDownloadUrl.GetUrl(screenWidth, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + learningLibraryDTO.ImageUrl);
        ImageLoader.load(context, videoViewHolder.thumbnail, url, new NoOpImageLoadCallback(this));
    }

    private void onVideoLikeClicked(int position, View v) {
        trackLike(position);
        controller.OnLikeIconClick(position);
    }

    private void onVideoUnlikeClicked(int position, View v) {
        trackDislike(position);
        controller.OnUnLikeIconClick(position);
    }

    /**
     * A negative count leaves the existing text unchanged. Otherwise the text is the platform's
     * pretty-formatted count, a space, and the localized "likes_LBL" string.
     */
    private void formatLikeCount(TextView like, long count) {

        if (count >= 0) {
            IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
            IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
            IMutableString likeCount = platformFactory.CreateMutableString();

            String prettyCount = platformFactory.CreateFormatDataType().GetPrettyCount(count);
            likeCount.SetMutableString(prettyCount).AppendString(" ").AppendString(resourceProvider.GetString("likes_LBL"));
            like.setText(likeCount.ReturnString());
        }
    }
}
