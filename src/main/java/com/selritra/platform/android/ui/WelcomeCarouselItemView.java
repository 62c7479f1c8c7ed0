/*
 * Displays one welcome carousel page with a background colour, image, title, subtitle and an
 * optional secondary line, filled in through the IWelcomeMessageItemView setters. The constructor
 * inflates the layout into this LinearLayout and caches each child once, so setters only update
 * those cached views. Image names and the secondary text are resolved through the platform
 * resource provider, and several setters have no effect here. OnDestroy unbinds the inflated views
 * when the carousel adapter tears its pages down.
 */
package com.selritra.platform.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;

/**
 * <h1>WelcomeCarouselItemView</h1>
 * The WelcomeCarouselItemView class defines the behaviour of welcome
 * carousel UI component.
 */
public class WelcomeCarouselItemView extends LinearLayout implements IWelcomeMessageItemView
{
    private final ImageView  placeholderImage;
    private final TextView   headerText;
    private final TextView   secondaryText;
    private final TextView   contentText;
    private final View       itemLayout;
    private final View       rootView;
    private final Context    context;

    public WelcomeCarouselItemView(Context context)
    {
        super(context);
        this.context = context;
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;

        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(inflaterService);
        // Inflating with this as the root attaches the layout as children and returns this view
        // itself, so rootView is the item view.
        rootView = inflater.inflate(R.layout.welcome_carouselitem_v221, this);
        itemLayout = rootView.findViewById(R.id.welcome_carouselitem_linear_layout_for_itself);
        placeholderImage = (ImageView) rootView.findViewById(R.id.welcome_carouselitem_imageview_as_placeholder);
        headerText = (TextView) rootView.findViewById(R.id.welcome_carouselitem_header_text);
        secondaryText = (TextView) rootView.findViewById(R.id.text2);
        contentText = (TextView) rootView.findViewById(R.id.welcome_carouselitem_content_text);
    }

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        // The item has no presenter of its own.
        return null;
    }

    @Override
    public void OnDestroy()
    {
        // Called from WelcomeCarouselAdapter.onDestroy for each page.
        ViewUtils.UnbindReferences(rootView);
    }

    /**
     * The item layout's background must be a LayerDrawable whose welcome_background_color layer is
     * a GradientDrawable; Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on text it cannot parse.
     */
    @Override
    public void SetBackgroundColor(String color)
    {
        LayerDrawable layerbackgroundColor = (LayerDrawable) itemLayout.getBackground();
        GradientDrawable gradientBackgroundColorDrawable = (GradientDrawable)layerbackgroundColor.findDrawableByLayerId(R.id.welcome_background_color);
        gradientBackgroundColorDrawable.setColor(Color.parseColor(color));
    }

    @Override
    public void SetFeatureSubTitle(String message)
    {
        contentText.setText(message);
    }

    @Override
    public void SetFeatureTitle(String message)
    {
        headerText.setText(message);
    }

    /**
     * Has no effect in this view.
     */
    @Override
    public void SetIconImageResource(String identifier)
    {
    }

    /**
     * A null identifier leaves the current image; otherwise the name is looked up as a drawable in
     * this app's package.
     */
    @Override
    public void SetImageResource(String identifier)
    {
        if (identifier == null)
        {
            return;
        }

       int imageResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(identifier, "drawable", context.getPackageName());
        placeholderImage.setImageResource(imageResourceId);
    }

    /**
     * Has no effect in this view.
     */
    @Override
    public void SetMessage(String message)
    {
    }

    /**
     * Has no effect in this view.
     */
    @Override
    public void SetTextColor(String color)
    {
    }

    /**
     * Has no effect in this view.
     */
    @Override
    public void ShouldWearableLogosImageVisible(boolean shouldWearableLogosShow)
    {
    }

    /**
     * Fills the secondary line with the "Here_How" string and shows it; nothing in this class
     * hides it again.
     */
    public void ShowHeresHowText() {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        secondaryText.setText(resourceProvider.GetString("Here_How"));
        secondaryText.setVisibility(View.VISIBLE);
    }
}
