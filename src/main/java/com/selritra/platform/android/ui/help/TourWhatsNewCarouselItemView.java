/*
 * Renders one page of a Tour or What's New carousel as a RelativeLayout that inflates its own
 * layout and is filled in through the IWelcomeMessageItemView setters. Color names and image names
 * arrive as strings and are resolved through the platform's IResourceProvider into hex colors or
 * drawable ids. The view has no presenter of its own, and OnDestroy releases the inflated view
 * tree.
 */
package com.selritra.platform.android.ui.help;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class TourWhatsNewCarouselItemView extends RelativeLayout implements IWelcomeMessageItemView
{
	private final Context context;
	private final View rootView;
    private final View constraintLayout;
	private final ImageView placeholderImageView;
	private final TextView titleTextView;
	private final TextView subtitleTextView;
	private final ImageView iconImageView;
	private final TextView messageTextView;
	/**
	 * Taken from the platform factory once at construction and used to resolve background color
	 * names.
	 */
	private final IResourceProvider resourceProvider;
	
	public TourWhatsNewCarouselItemView (Context context)
	{
		super(context);
		
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// When a root is given and attached, inflate returns that root, so rootView is this layout
		// itself with the item views as its children.
		rootView = inflater.inflate(R.layout.whats_new_item_view_v24, this);

		constraintLayout = rootView.findViewById(R.id.what_new_item_constraintlayout);
		placeholderImageView = rootView.findViewById(R.id.what_new_item_imageview_for_placeholder);
		titleTextView = rootView.findViewById(R.id.what_new_item_textview_for_title);
		subtitleTextView = rootView.findViewById(R.id.what_new_item_textview_for_subtitle);
		iconImageView =  rootView.findViewById(R.id.what_new_icon_imageview);
		messageTextView = rootView.findViewById(R.id.whats_new_text);
		
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() 
	{
		// No presenter is attached to this view.
		return null;
	}

	@Override
	public void OnDestroy()
	{
		// Releases the whole inflated tree, which is this view and its children.
		ViewUtils.UnbindReferences(rootView);
	}
	
	@Override
	public void SetBackgroundColor(String backgroundColor) 
	{
        // The color name is resolved to a hex value and applied to the whats_new_screen_background
        // drawable through UIUtils.updateBackgroundColor.
        constraintLayout.setBackground(UIUtils.updateBackgroundColor(resourceProvider.GetColorHexValue(backgroundColor), ContextCompat.getDrawable(context,R.drawable.whats_new_screen_background)));
	}

	@Override
	public void SetFeatureSubTitle(String subTitle) 
	{
		subtitleTextView.setText(subTitle);
	}
	
	@Override
	public void SetFeatureTitle(String title) 
	{
		titleTextView.setText(title);
	}

	@Override
	public void SetIconImageResource(String imageFileName) 
	{
		// A null file name leaves the icon unchanged; otherwise the name is looked up as a
		// drawable in this app's package.
		if (imageFileName == null)
			return;
		
		int imageResourceId =
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imageFileName, "drawable", context.getPackageName());

        iconImageView.setImageResource(imageResourceId);
	}

    @Override
    public void ShouldWearableLogosImageVisible(boolean shouldLogosImageVisible) {
    }

    @Override
	public void SetImageResource(String imageFileName) 
	{
		if (imageFileName == null)
			return;
		
		// Same lookup as SetIconImageResource, but for the placeholder image.
		int imageResourceId =
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imageFileName, "drawable", context.getPackageName());

        placeholderImageView.setImageResource(imageResourceId);
	}

	@Override
	public void SetMessage(String message) 
	{
	}

	@Override
	public void SetTextColor(String textColorHexValue) 
	{
		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException for an unknown string; the same color goes to the message, the
		// title and the subtitle.
		messageTextView.setTextColor(Color.parseColor(textColorHexValue));
		titleTextView.setTextColor(Color.parseColor(textColorHexValue));
		subtitleTextView.setTextColor(Color.parseColor(textColorHexValue));
	}

}
