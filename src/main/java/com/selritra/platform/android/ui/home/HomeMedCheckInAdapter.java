/*
 * Supplies the pages of a swipeable card carousel: each entry of an IWDObjectList is cast to
 * MedCheckInHomeCardDataModel and inflated into a card whose header icon, thumbnail, title, text
 * and colours come from that model. The ViewPager calls getCount and instantiateItem to build
 * pages and destroyItem to drop them, and a tap on a card hands that card's model to the
 * controller's onCardClick. UpdateDataSet swaps the list in, and because getItemPosition reports
 * every page as gone, the pager rebuilds all pages from the new list.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeMedCheckInController;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class HomeMedCheckInAdapter extends PagerAdapter  {

    private final Context context;
    private final HomeMedCheckInController controller;
    /**
     * Replaced by UpdateDataSet; getCount treats null as zero pages.
     */
    private IWDObjectList dataList;

    private ImageView likeIcon;
    private ImageView favIcon;
    /**
     * These are single fields rather than per-page holders, and each instantiateItem overwrites
     * rootLayout with the page it just built. They therefore refer to the most recently created
     * card, which is not necessarily the one on screen.
     */
    private ConstraintLayout rootLayout;

    private ImageView goalImageView;
    private LatoTextView headerTextView;
    private LatoTextView contentTextView;
    private LatoTextView likeCountTextView;
    private ConstraintLayout likesAndIconLayout;

    HomeMedCheckInAdapter(Context context, HomeMedCheckInController controller, IWDObjectList dataList) {
        this.context = context;
        this.controller = controller;
        this.dataList = dataList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager discard and re-instantiate every page after
        // notifyDataSetChanged, which is how UpdateDataSet refreshes cards already on screen.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // With two or more cards each page takes 90% of the pager width, so roughly a tenth of the
        // next card shows; for example, 3 cards each get 0.9. A single card fills the full width.
        if (dataList.Count() > 1) {
            return (0.9f);
        }
        return 1.0f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated View itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The list must hold MedCheckInHomeCardDataModel instances; any other type throws
        // ClassCastException here.
        MedCheckInHomeCardDataModel data = (MedCheckInHomeCardDataModel) dataList.GetItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the container explicitly at the end,
        // once it is fully bound.
        View view = inflater.inflate(R.layout.home_obesity_med_view_pager_item, container, false);
        rootLayout = view.findViewById(R.id.rootView);

        ImageView playIconImageView = view.findViewById(R.id.playicon_image_view);
        // The play overlay is always hidden on these cards.
        playIconImageView.setVisibility(View.GONE);
        ImageView myJourneyIconImageViewImageView = view.findViewById(R.id.title_icon_image_view);
        ImageView contentImageView = view.findViewById(R.id.content_image_view);
        TextView descriptionTextView = view.findViewById(R.id.description_text_view);
        TextView titleTextView = view.findViewById(R.id.title_text_view);
        // Picks a default header icon by view type; an unmatched type leaves the layout's own
        // image.
        if (data.getViewType() == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_TIPS)
            myJourneyIconImageViewImageView.setImageResource(R.drawable.icon_tips);
        else if (data.getViewType() == MedCheckInHomeCardDataModel.VIEW_TYPE_EXTERNAL_LINK)
            myJourneyIconImageViewImageView.setImageResource(R.drawable.icon_read);
        else if (data.getViewType() == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_MORE_SUPPORT)
            myJourneyIconImageViewImageView.setImageResource(R.drawable.icon_extrenal_link);
        else if (data.getViewType() == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY)
            myJourneyIconImageViewImageView.setImageResource(R.drawable.med_journey_compass_icon);

        // A named title image overrides the view-type icon chosen above. getIdentifier returns 0
        // when no drawable has that name.
        if (data.getTitleImageName() != null) {
            int imageId = context.getResources().getIdentifier(data.getTitleImageName(), "drawable", context.getPackageName());
            myJourneyIconImageViewImageView.setImageResource(imageId);
        }

        // A bundled drawable name takes precedence over a remote URL; if both are null the content
        // image keeps its layout default.
        if (data.thumbnailImageName != null) {
            int imageId = context.getResources().getIdentifier(data.thumbnailImageName, "drawable", context.getPackageName());
            contentImageView.setImageResource(imageId);
        } else if (data.thumbnailImageUrl != null) {
            loadImage(data.thumbnailImageUrl, contentImageView);
        }

        descriptionTextView.setText(data.getContent());
        // When colorHex already holds a '#', the background uses it directly, and the title,
        // description and header tint all take the theme's primary text colour. Color.parseColor
        // throws IllegalArgumentException on any string it can't parse.
        if (data.backgroundColor.colorHex().contains("#")) {
            rootLayout.setBackgroundColor(Color.parseColor(data.backgroundColor.colorHex()));
            titleTextView.setText(data.getTitle());
            int PrimaryTextColor = UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryTextColor);
            descriptionTextView.setTextColor(PrimaryTextColor);
            titleTextView.setTextColor(PrimaryTextColor);
            // Setting tint color to journey header
            myJourneyIconImageViewImageView.setImageTintList(ColorStateList.valueOf(PrimaryTextColor));
        } else {
            // Without a '#', the background uses the hash-prefixed form and the text and tint
            // colour come from the model's own textColor instead of the theme.
            rootLayout.setBackgroundColor(Color.parseColor(data.backgroundColor.hashPrefixedColorHex()));
            titleTextView.setText(data.getTitle());
            int TextColor = Color.parseColor(data.textColor.hashPrefixedColorHex());
            descriptionTextView.setTextColor(TextColor);
            titleTextView.setTextColor(TextColor);
            // Setting tint color to journey header
            myJourneyIconImageViewImageView.setImageTintList(ColorStateList.valueOf(TextColor));
        }
    descriptionTextView.setText(data.getContent());

        // The lambda captures this page's data, so each card reports its own model even though
        // rootLayout is shared between pages.
        rootLayout.setOnClickListener(rootView -> {
            onItemClick(data, rootView);
        });

        // The page must be added to the container before it is returned; destroyItem later removes
        // this same object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (dataList != null)
            return dataList.Count();
        return 0;
    }

    /**
     * Loads the image from the given address asynchronously with Picasso. Both callbacks are
     * empty, so a failed load leaves the view as it was and nothing is reported.
     */
    private void loadImage(String imageName, ImageView imageView) {
        Picasso.with(context).load(imageName).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Needs bindViews to have run first, since favIcon and likeIcon are assigned only there.
     */
    private void bindClickListeners(MedCheckInHomeCardDataModel data, int pagePosition) {
        favIcon.setOnClickListener(favIconView -> onFavoriteClick(pagePosition, favIconView));
        likeIcon.setOnClickListener(likeIconView -> onLikeClick(pagePosition, likeIconView));
        rootLayout.setOnClickListener(rootView -> onCardClick(data, rootView));
    }

    /**
     * Looks up the goal-card views, then gives the like and favourite icons spoken labels and an
     * initial "select" button state.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rootView);
        goalImageView = view.findViewById(R.id.obesity_meds_goal_image_view);
        headerTextView = view.findViewById(R.id.obesity_meds_goal_header_text_view);
        contentTextView = view.findViewById(R.id.obesity_meds_goal_content_text_view);
        likeCountTextView = view.findViewById(R.id.obesity_meds_goal_like_count_text_view);
        favIcon = view.findViewById(R.id.obesity_meds_goal_fav_icon);
        likeIcon = view.findViewById(R.id.obesity_meds_goal_like_icon);
        likesAndIconLayout = view.findViewById(R.id.obesity_meds_goal_likes_and_icon_layout);

        AccessibilityHandler.setAccessibilityTextForView(likeIcon, context.getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setAccessibilityTextForView(favIcon, context.getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, context.getString(R.string.ACD_for_select));
        AccessibilityHandler.setButtonStateAccessibility(favIcon, context.getString(R.string.ACD_for_select));
    }

    private void onFavoriteClick(int position, View favFullIcon) {
        controller.onFavoriteClick(position);
    }

    private void onLikeClick(int position, View likeFullIcon) {
        controller.onLikeClick(position);
    }

    private void onCardClick(MedCheckInHomeCardDataModel data, View containerView) {
        controller.onCardClick(data);
    }

    private void onItemClick(MedCheckInHomeCardDataModel data, View containerView) {
        controller.onCardClick(data);
    }

    /**
     * A selected heart offers "unselect" as its spoken action. On deselect, an icon that currently
     * has accessibility focus first announces the change, then its state reverts to "select".
     */
    private void updateFavIcon(boolean isFavorite) {
        favIcon.setImageResource(isFavorite
                ? R.drawable.ic_icon_favorite_heart_selected
                : R.drawable.ic_icon_favorite_heart_unselected);
        if (isFavorite) {
            AccessibilityHandler.setButtonStateAccessibility(favIcon, context.getString(R.string.ACD_for_unselect));
        } else {
            if (this.favIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(this.favIcon, context.getString(R.string.ACD_for_fav_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(favIcon, context.getString(R.string.ACD_for_select));
        }
    }

    /**
     * Builds the count text as the GetPrettyCount form of the count, a single space, then the
     * likes_LBL resource string.
     */
    private String formatLikesText(long count) {
        IMutableString outString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        outString.SetMutableString("");
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        outString.SetMutableString(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                .GetPrettyCount(count)).AppendString(" ").AppendString(resourceProvider.GetString("likes_LBL"));
        return outString.ReturnString();
    }

    /**
     * A liked thumbs-up is tinted with the theme's primary colour, while the unliked drawable is
     * used as is. The accessibility handling follows the same pattern as updateFavIcon.
     */
    private void updateLikeState(boolean isLiked, long count) {
        this.likeCountTextView.setText(formatLikesText(count));
        this.likeIcon.setImageDrawable(
                isLiked
                        ? UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.ic_icon_thumbs_up_selected))
                        : ContextCompat.getDrawable(context, R.drawable.ic_icon_thumbs_up_unselected)
        );
        if (isLiked) {
            AccessibilityHandler.setButtonStateAccessibility(likeIcon, context.getString(R.string.ACD_for_unselect));
        } else {
            if (this.likeIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(this.likeIcon, context.getString(R.string.ACD_for_like_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(likeIcon, context.getString(R.string.ACD_for_select));
        }
    }

    /**
     * Replaces the list and triggers a full page rebuild through getItemPosition; the new list
     * must hold the same model type.
     */
    public void UpdateDataSet(IWDObjectList dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
