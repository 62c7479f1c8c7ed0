/*
 * A carousel page view for a first-run welcome message. It inflates its layout into itself and
 * keeps a scroll view, an image and two text views, which the interface setters fill in.
 * SetMessage leaves the view unchanged.
 */
package com.selritra.platform.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IFirstWelcomeMessageItemView;
import com.selritra.platform.android.R;

public class FirstWelcomeMessageItemView extends LinearLayout implements IFirstWelcomeMessageItemView 
{	
	private final View rootView;
	private final Context context;
	
	//Views
	private final ScrollView scrollView;
	private final ImageView placeholderImage;
	private final TextView featureTitleView;
	private final TextView featureSubTitleView;
	
	
	public FirstWelcomeMessageItemView(Context context) 
	{
		super(context);
		
		this.context = context;
		
		String inflaterName = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(inflaterName);
		// Inflating with this as the root attaches the layout to this LinearLayout and returns
		// this, so rootView is the view itself.
		this.rootView = inflater.inflate(R.layout.first_welcome_carouselitem, this);
		
		//Initiate views
		this.scrollView = (ScrollView)rootView.findViewById(R.id.first_welcome_carouselitem_linear_layout_for_itself);
		this.placeholderImage = (ImageView)rootView.findViewById(R.id.first_welcome_carouselitem_imageview_as_placeholder);
		this.featureTitleView = (TextView)rootView.findViewById(R.id.first_welcome_carouselitem_header_text);
		this.featureSubTitleView = (TextView)rootView.findViewById(R.id.first_welcome_carouselitem_content_text);
	}
	
	@Override
	public String GetClassName() {
		
		return null;
	}

	@Override
	public Presenter GetPresenter() {
		
		return null;
	}

	@Override
	public void OnDestroy()
	{
		ViewUtils.UnbindReferences(rootView);
	}
	
	@Override
	public void SetBackgroundColor(final String color) 
	{
		ScrollView first_welcome_carouselitem_linear_layout_for_itself = this.scrollView;
		// The scroll view's background must be a LayerDrawable with a GradientDrawable layer under
		// welcome_background_color. Color.parseColor accepts forms such as "#RRGGBB" and throws
		// IllegalArgumentException for text it cannot parse.
		LayerDrawable bgDrawable = (LayerDrawable) first_welcome_carouselitem_linear_layout_for_itself.getBackground();
		GradientDrawable shape =  (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.welcome_background_color);
		shape.setColor(Color.parseColor(color));  
	}
	
	@Override
	public void SetFeatureSubTitle(final String featureSubTitle) 
	{
		// getDimension already returns pixels scaled for the screen density, so the size is set in
		// COMPLEX_UNIT_PX to avoid scaling it twice. The int cast truncates, so 32.5 becomes 32.
		int DefaultResourceUnitPixel = (int) getResources().getDimension(R.dimen.global_default_textSize_32px);
		
		TextView dynamicContentTxt = featureSubTitleView;
		dynamicContentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DefaultResourceUnitPixel);
		dynamicContentTxt.setText(featureSubTitle);
	}

	@Override
	public void SetFeatureTitle(final String featureTitle) 
	{
		TextView dynamicTitlePage = featureTitleView;
		dynamicTitlePage.setText(featureTitle);
	}

	@Override
	public void SetImageResource(final String imagePath) 
	{
		// A null path leaves the current image in place.
		if(imagePath == null) return;
		// The image path is looked up by name as a drawable in this app's package, and the
		// resulting id is used as the image.
		int ResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imagePath, "drawable", context.getPackageName());
		placeholderImage.setImageResource(ResourceId);
	}

	@Override
	public void SetMessage(String string) 
	{
		
	}

}
