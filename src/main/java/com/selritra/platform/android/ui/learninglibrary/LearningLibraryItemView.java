/*
 * Shows one learning-library item as a clickable card, driven by its own
 * LearningLibraryItemController. The constructor creates the controller and registers it with the
 * application under the controller's simple class name. It then inflates and wires the layout, and
 * finally calls OnViewLoaded so the controller can fill the card through the view's setters
 * (title, content, colours, thumbnail, status, play icon). Card clicks are forwarded to the
 * controller. OnDestroy releases the navigation bar and removes the registration under the same
 * key.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.squareup.picasso.Picasso;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.controllers.LearningLibraryItemController;
import com.selritra.mobile.diabetes.views.ILearningLibraryItemView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class LearningLibraryItemView extends RelativeLayout implements ILearningLibraryItemView
{
    private final Activity activity;
    private final DsmApplication application;
    private TextView descriptionTextView;
    private ImageView contentImageView;
    private ProgressBar loadingProgressBar;
    private CardView cardView;
    private LearningLibraryItemController controller;
    private ImageView learningLibraryItemListVideoPlayLogo;
    private TextView titleTextView;
    private TextView status;
    private INavigationBar navigationBar;
    private ImageView titleIconImageView;
    private View rootView;

    public LearningLibraryItemView(Context mContext, String mSelectedLearningLibraryItemID, INavigationBar mNavigationBar)
    {
        super(mContext);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // later used for Picasso, resource lookups and the progress drawable.
        this.activity = (Activity) mContext;
        application = DsmApplication.getInstance();
        this.navigationBar = mNavigationBar;
        // The controller is created before the layout exists, so nothing in its construction may
        // touch the view fields.
        initController(mSelectedLearningLibraryItemID);
        View mView = inflate(mContext, R.layout.learning_library_item_view, this); //For setting the list item layout
        initViews(mView);

        //handle action events
        this.cardView.setOnClickListener(this::handleCardClick);
        // Must stay after initViews and the click listener: the setters the controller calls back
        // into dereference the view fields, which are null until initViews has run.
        this.controller.OnViewLoaded();
    }

    private void handleCardClick(View view)
    {
        this.controller.OnCardClick();
    }


    private void initController(String mSelectedLearningLibraryItemID)
    {
        controller = new LearningLibraryItemController(this, mSelectedLearningLibraryItemID);
        application.registerController(LearningLibraryItemController.class.getSimpleName(), controller);
    }
    /**
     * Title and status start hidden. Status becomes visible only through ShowStatus, and the title
     * only when SetLoadingViewVisibility(false) runs. The description is capped at three lines,
     * ending in an ellipsis.
     */
    private void initViews(View view)
    {
        this.cardView = view.findViewById(R.id.lear_container);
        this.rootView = view.findViewById(R.id.rootView);
        this.descriptionTextView = view.findViewById(R.id.description_text_view);
        this.descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        this.descriptionTextView.setMaxLines(3);
        this.contentImageView = view.findViewById(R.id.content_image_view);
        this.titleIconImageView = view.findViewById(R.id.title_icon_image_view);
        this.learningLibraryItemListVideoPlayLogo = view.findViewById(R.id.playicon_image_view);
        this.loadingProgressBar = findViewById(R.id.global_recipeitem_progressbar);
        this.status = findViewById(R.id.status_text_view);
        this.titleTextView = findViewById(R.id.title_text_view);
        this.titleTextView.setVisibility(View.GONE);
        this.status.setVisibility(View.GONE);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar()
    {
        return this.navigationBar;
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public void LoadThumbnailImage(String thumbnailImageUrl)
    {
        // While Picasso fetches the URL, a freshly started spinner from createProgressDrawable
        // fills the image view.
        Picasso.with(activity).load(thumbnailImageUrl).placeholder(createProgressDrawable()).into(this.contentImageView);

        // This sets a fixed article icon, so it replaces whatever SetTitleImageName set before
        // this call.
        this.titleIconImageView.setImageResource(R.drawable.home_med_check_in_carousel_article_icon);
    }

    @Override
    public void OnDestroy()
    {
        // Without an application there is no registration to remove, so the navigation bar is left
        // alone as well.
        if (application == null)
        {
            return;
        }

        if (navigationBar != null)
        {
            navigationBar.OnDestroy();
        }

        navigationBar = null;
        application.removeController(LearningLibraryItemController.class.getSimpleName());
    }

    @Override
    public void SetBackgroundColor(WDColor mColorCode)
    {
        // Color.parseColor throws IllegalArgumentException unless the string is in a form it
        // accepts, such as #RRGGBB.
        this.rootView.setBackgroundColor(Color.parseColor(mColorCode.hashPrefixedColorHex()));
    }

    @Override
    public void SetContent(String mContent)
    {
        this.descriptionTextView.setText(mContent);
    }

    @Override
    public void SetLoadingViewVisibility(boolean mIsVisible)
    {
        // Passing true shows the spinner, disables card clicks and hides the image, description
        // and title. Passing false reverses all five. Status and the play icon are not touched
        // here.
        this.loadingProgressBar.setVisibility((mIsVisible) ? View.VISIBLE : View.GONE);
        this.cardView.setEnabled(!mIsVisible);
        this.contentImageView.setVisibility((mIsVisible) ? View.GONE : View.VISIBLE);
        this.descriptionTextView.setVisibility((mIsVisible) ? View.GONE : View.VISIBLE);
        this.titleTextView.setVisibility((mIsVisible) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void SetPlayIconVisibility(boolean mIsVisible)
    {
        this.learningLibraryItemListVideoPlayLogo.setVisibility((mIsVisible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetTextColor(WDColor mColorCode)
    {
        this.descriptionTextView.setTextColor(Color.parseColor(mColorCode.hashPrefixedColorHex()));
        this.status.setTextColor(Color.parseColor(mColorCode.hashPrefixedColorHex()));
        this.titleTextView.setTextColor(Color.parseColor(mColorCode.hashPrefixedColorHex()));
    }

    @Override
    public void SetTitle(String mTitle)
    {
        this.titleTextView.setText(mTitle);
    }

    @Override
    public void SetTitleImageName(String titleIconImageName)
    {
        // getIdentifier looks the name up among this package's drawables and returns 0 when none
        // matches.
        this.titleIconImageView.setImageResource(this.activity.getResources().getIdentifier(titleIconImageName, "drawable", this.activity.getPackageName()));
    }

    @Override
    public void ShowFavouriteStatus(boolean mIsFavourite)
    {

    }

    @Override
    public void ShowLikeStatus(boolean mShouldDisplay, String mLikeStatusText)
    {
    }

    @Override
    public void ShowStatus(String mStatus)
    {
        this.status.setText(mStatus);

        // Once shown, the status stays visible; no method in this class hides it again.
        this.status.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSubtitle(String mSubtitle)
    {
    }

    /**
     * Each call builds and starts a new spinner with a 4-pixel stroke and a 32-pixel radius,
     * coloured from the theme's primaryThemeColor attribute. It is started before being returned
     * so it animates while used as a placeholder.
     */
    public CircularProgressDrawable createProgressDrawable()
    {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(this.activity);

        progressDrawable.setStrokeWidth(4f);

        progressDrawable.setCenterRadius(32f);

        progressDrawable.setColorSchemeColors(UIUtils.getThemeColorInInt(this.activity, "primaryThemeColor", R.attr.primaryThemeColor));

        progressDrawable.start();

        return progressDrawable;
    }
}
