/*
 * Builds one pager page per article, each showing a title, an image sized to its view, HTML
 * content in a WebView, a disclaimer, and like and favorite icons. The fav, like and likeCount
 * fields are written by the activity and applied alike to every page as it is built, so they form
 * one shared state rather than a per-article one. Icon clicks reach onClick, which tells the
 * controller and logs an analytics event for the article found from the icon's position tag. It
 * then calls notifyDataSetChanged, and because getItemPosition always returns POSITION_NONE, every
 * page is rebuilt from the current field values.
 */
package com.selritra.platform.android.ui.articleslideshow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.controllers.SlideShowArticleController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

import org.jetbrains.annotations.NotNull;

public class SlideshowArticleViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final Context context;
    private final IWDObjectList articles;
    private final SlideShowArticleController controller;

    /**
     * Favorite, like and like-count state shared by all pages. It is public so the activity can
     * set it, and it is read only when a page is instantiated.
     */
    public boolean fav;
    public boolean like;
    public String likeCount;

    public SlideshowArticleViewPagerAdapter(Context context, IWDObjectList articleList, SlideShowArticleController controller) {
        this.context = context;
        this.articles = articleList;
        this.controller = controller;
    }

    /**
     * Builds the image address from the download base, an "android/" segment and the article's
     * ImageUrl. ResizedImageDownloadUrl then fits the address to the given width before
     * ImageLoader fetches it into the view.
     */
    private void loadImage(ArticleDTO dto, ImageView imageView, int width) {
        String imgUrl = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + dto.ImageUrl;
        imgUrl = ResizedImageDownloadUrl.GetUrl(width, imgUrl);

        if (imgUrl == null) {
            imageView.setImageBitmap(null);
        }

        ImageLoader.load(context, imageView, imgUrl);
    }

    /**
     * Each log method looks up the article at the page position and sends an event whose name
     * equals its label, with action "click" and the article's ItemId.
     */
    private void logDislikeEvent(int position) {
        ArticleDTO article = (ArticleDTO) articles.GetItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", "Resources_Article:Dislike");
        bundle.putString("item_id", article.ItemId);

        DsmAnalyticsUtils.getInstance(context).logEvent("Resources_Article:Dislike", bundle);
    }

    /**
     * Same shape as logDislikeEvent, with the Favorite label.
     */
    private void logFavoriteEvent(int position) {
        ArticleDTO article = (ArticleDTO) articles.GetItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", "Resources_Article:Favorite");
        bundle.putString("item_id", article.ItemId);

        DsmAnalyticsUtils.getInstance(context).logEvent("Resources_Article:Favorite", bundle);
    }

    /**
     * Same shape as logDislikeEvent, with the Like label.
     */
    private void logLikeEvent(int position) {
        ArticleDTO article = (ArticleDTO) articles.GetItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", "Resources_Article:Like");
        bundle.putString("item_id", article.ItemId);

        DsmAnalyticsUtils.getInstance(context).logEvent("Resources_Article:Like", bundle);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so removing it from the
        // container is the whole teardown.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return articles.Count();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager destroy and re-create all attached pages on
        // notifyDataSetChanged. That is how new fav, like and likeCount values reach pages already
        // on screen.
        return POSITION_NONE;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, final int position) {
        final ArticleDTO article = (ArticleDTO) articles.GetItem(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without being attached, so it can be filled in first and then added
        // to the container at the end.
        final View itemView = inflater.inflate(R.layout.slideshow_article, container, false);
        final WebView articleDescriptionView = itemView.findViewById(R.id.slideshow_article_description_textview);
        AccessibilityHandler.setAccessibilityTextForView(articleDescriptionView, context.getString(R.string.ACD_for_web_view));
        final TextView disclaimerTextView = (LatoTextView) itemView.findViewById(R.id.tv_disclaimer);
        final ImageView articleImageView = itemView.findViewById(R.id.slideshow_article_imageview);

        final TextView titleTextView = itemView.findViewById(R.id.slideshow_article_viewpager_title);
        titleTextView.setText(article.Title);

        // Set likes/favorites module
        final CustomImageView thumbsUpIcon = itemView.findViewById(R.id.slideshow_article_viewpager_imageView_for_thumbs_up_icon);
        final ImageView favoritesIcon = itemView.findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon);
        AccessibilityHandler.setAccessibilityTextForImageView(thumbsUpIcon, context.getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(favoritesIcon, context.getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setButtonStateAccessibility(favoritesIcon, context.getString(R.string.ACD_for_select));

        final TextView likesTextView = itemView.findViewById(R.id.text_view_for_likes_count);
        likesTextView.setText(likeCount);

        thumbsUpIcon.setOnClickListener(this);
        favoritesIcon.setOnClickListener(this);
        // The position tag lets onClick find which article an icon belongs to; it is autoboxed
        // here and read back as an Integer.
        thumbsUpIcon.setTag(position);
        favoritesIcon.setTag(position);
        // The same fav and like flags go to every page, so all pages show one selection state.
        favoritesIcon.setSelected(fav);
        thumbsUpIcon.setSelected(like);

        // Events are logged in onClick, not when a page is built.
        if (fav) {
            AccessibilityHandler.setButtonStateAccessibility(favoritesIcon, context.getString(R.string.ACD_for_unselect));
        } else {
            // When the icon already has accessibility focus, the unselected state is announced
            // before the button state description is set to select.
            if (favoritesIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(favoritesIcon, context.getString(R.string.ACD_for_fav_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(favoritesIcon, context.getString(R.string.ACD_for_select));
        }

        // The like state only sets the icon's accessibility state here.
        if (like) {
            AccessibilityHandler.setButtonStateAccessibility(thumbsUpIcon, context.getString(R.string.ACD_for_unselect));
        } else {
            if (thumbsUpIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(thumbsUpIcon, context.getString(R.string.ACD_for_like_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(thumbsUpIcon, context.getString(R.string.ACD_for_select));
        }

        String cssFile = "file:///android_asset/css/learning_library.css";
        // The article's HTML body is wrapped in a page that links the learning-library stylesheet
        // from the app assets and adds the body font size and padding.
        String head = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssFile + "\"><style type=\"text/css\">body{font-size: 17px; padding:0 17px 12px 17px;}</style></head><body>";
        String content = head + article.Content + "</body></html>";

        articleDescriptionView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        articleDescriptionView.getSettings().setAllowFileAccess(true);
        articleDescriptionView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps the WebView from navigating itself. Links
                // that AppLinkController does not treat as internal open in an outside app, in a
                // new task kept out of recents. Internal links are consumed with nothing done
                // here.
                if (!AppLinkController.IsNavigatingToInternalView(url)) {
                    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    link.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    try {
                        context.startActivity(link);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                }
                return true;
            }
        });

        // The image is requested at the width that ViewUtils reports for the image view, so the
        // resized download matches that view.
        ViewUtils.getViewWidth(articleImageView, (width) -> loadImage(article, articleImageView, width));
        disclaimerTextView.setText(article.Disclaimer);

        // Adding this view and returning the same instance is what the identity check in
        // isViewFromObject relies on.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.slideshow_article_viewpager_imageView_for_fav_icon) {
            // fav is read after the controller call, so the Favorite event is logged only if the
            // flag is true at that moment; when it is false, nothing is logged.
            controller.OnFavoriteIconClick();
            if (fav) {
                logFavoriteEvent((Integer) v.getTag());
            }
            // Rebuilds all pages through POSITION_NONE so that the icons show the current flags.
            this.notifyDataSetChanged();
        } else if (v.getId() == R.id.slideshow_article_viewpager_imageView_for_thumbs_up_icon) {
            // A like click always logs exactly one event, Like when the flag is true after the
            // controller call and Dislike otherwise.
            controller.OnLikeIconClick();
            if (like) {
                logLikeEvent((Integer) v.getTag());
            } else {
                logDislikeEvent((Integer) v.getTag());
            }
            this.notifyDataSetChanged();
        }
    }
}
