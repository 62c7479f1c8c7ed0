/*
 * A carousel page that inflates its layout into itself and offers setters that fill the heading,
 * the description and the image. Each setter that does anything returns early on null input, so
 * missing content leaves the layout's defaults in place. The image setter turns a drawable name
 * into a resource id through the platform resource provider, and several interface setters have
 * empty bodies. The page has no presenter, and OnDestroy unbinds the inflated view tree.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;

public class WeeklyChallengeCarouselItemView extends RelativeLayout implements IWelcomeMessageItemView
{
    private final Context context;
    private final View rootView;
    private final View carouselLayout;
    private final ImageView placeholderImage;
    private final TextView headingView;
    private final TextView descriptionView;

    public WeeklyChallengeCarouselItemView(Context context)
    {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout to this RelativeLayout and returns this
        // view itself, so the lookups below search inside it.
        this.rootView = layoutInflater.inflate(R.layout.weekly_challenge_carousel_item_view, this);
        this.carouselLayout = this.rootView.findViewById(R.id.weekly_challenge_carouselitem_relative_layout_for_itself);
        this.placeholderImage = this.rootView.findViewById(R.id.weekly_challenge_carouselitem_imageview_as_placeholder);
        this.headingView = this.rootView.findViewById(R.id.challenge_heading);
        this.descriptionView = this.rootView.findViewById(R.id.challenge_description);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        // No presenter is attached to a page.
        return null;
    }

    @Override
    public void OnDestroy()
    {
        // Called through the IView cast in the carousel adapter's onDestroy.
        ViewUtils.UnbindReferences(this.rootView);
    }

    @Override
    public void SetBackgroundColor(String backgroundColor)
    {
        // Expects the carousel layout's background to be a LayerDrawable with a GradientDrawable
        // layer whose id is welcome_background_color; any other background fails the casts.
        LayerDrawable welcomeLayout = (LayerDrawable)this.carouselLayout.getBackground();
        GradientDrawable gradientLayer = (GradientDrawable) welcomeLayout.findDrawableByLayerId(R.id.welcome_background_color);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        gradientLayer.setColor(Color.parseColor(backgroundColor));
    }

    @Override
    public void SetFeatureSubTitle(String subTitle)
    {

    }

    @Override
    public void SetFeatureTitle(String title)
    {
        if(null == title)
        {
            return;
        }

        this.headingView.setText(title);
    }

    @Override
    public void SetIconImageResource(String icon)
    {

    }

    @Override
    public void SetImageResource(String imageResource)
    {
        if(null == imageResource)
        {
            return;
        }

        // The name is looked up among drawables in this app's own package, taken from the context
        // passed to the constructor.
        int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imageResource, "drawable", this.context.getPackageName());
        this.placeholderImage.setImageResource(resourceId);
    }

    @Override
    public void SetMessage(String message)
    {
        if(null == message)
            return;

        this.descriptionView.setText(message);
    }

    @Override
    public void SetTextColor(String textColor)
    {

    }

    @Override
    public void ShouldWearableLogosImageVisible(boolean imageVisible)
    {

    }
}
