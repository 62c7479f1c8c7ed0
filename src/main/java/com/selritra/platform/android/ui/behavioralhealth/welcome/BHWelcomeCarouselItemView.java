/*
 * Shows one onboarding carousel page: an image, a title and a description inside its own inflated
 * layout. The constructor inflates the layout into this view and caches its children, and the
 * setters then fill them from data; several interface setters leave the page unchanged.
 */
package com.selritra.platform.android.ui.behavioralhealth.welcome;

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
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;

/**
 * Single page of the BH Star onboarding carousel.
 */
public class BHWelcomeCarouselItemView extends LinearLayout implements IWelcomeMessageItemView {

    private final Context context;
    private final View rootView;
    private final View backgroundLayout;
    private final ImageView placeholderImage;
    private final TextView titleText;
    private final TextView contentText;


    public BHWelcomeCarouselItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view as the parent attaches the inflated layout to it, so the returned root
        // is this view itself.
        rootView = vi.inflate(R.layout.bh_onboarding_carouselitem, this);
        backgroundLayout = rootView.findViewById(R.id.bh_onboarding_carouselitem_linear_layout_for_itself);
        placeholderImage = (ImageView) rootView.findViewById(R.id.bh_onboarding_carouselitem_imageview_as_placeholder);
        titleText = (TextView) rootView.findViewById(R.id.bh_onboarding_carouselitem_header_text);
        contentText = (TextView) rootView.findViewById(R.id.bh_onboarding_carouselitem_content_text);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // Pages have no presenter of their own.
        return null;
    }

    @Override
    public void OnDestroy() {
        ViewUtils.UnbindReferences(rootView);
    }

    @Override
    public void SetBackgroundColor(String s) {

        // The layout's background must be a LayerDrawable whose welcome_background_color layer is
        // a GradientDrawable. Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
        // throws IllegalArgumentException for other strings.
        LayerDrawable layerDrawable = (LayerDrawable) backgroundLayout.getBackground();
        GradientDrawable receiver = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.welcome_background_color);
        receiver.setColor(Color.parseColor(s));
    }

    @Override
    public void SetTextColor(String s) {

    }

    @Override
    public void SetIconImageResource(String s) {

    }

    @Override
    public void SetImageResource(String identifier) {
        // A null identifier leaves the current image in place.
        if(identifier == null) {
            return;
        }


        // The drawable name is resolved to a resource id within this app's package before it is
        // applied.
        int imageResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
              .GetResourceIdentifier(identifier,"drawable",context.getPackageName());

        placeholderImage.setImageResource(imageResourceId);

        }

    @Override
    public void SetFeatureTitle(String string) {
        // A null or empty title hides the title view; a later non-empty call sets the text but
        // does not make the view visible again.
        if(string == null || string.length() == 0) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(string);
        }
    }

    @Override
    public void ShouldWearableLogosImageVisible(boolean shouldWearableLogosImageVisible) {

    }

    @Override
    public void SetMessage(String message) {

    }

    @Override
    public void SetFeatureSubTitle(String string) {
        // The description is set as given, with no hiding for empty text.
        contentText.setText(string);
    }
}
