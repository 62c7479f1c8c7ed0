package com.selritra.platform.android.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

/**
 * The Class CarbTipMessageLayout.
 */
public class CarbTipMessageLayout extends HtmlBodyLayout implements View.OnTouchListener {

	/** The m tip description text view. */
	public TextView mTipDescriptionTextView;

	/** The m title text view. */
	public TextView mTitleTextView;

	/** The m carb tip linear layout. */
	public LinearLayout mCarbTipLinearLayout;

	/** The carb image descriptions. */
	private IStringList carbImageDescriptions;

	/** The carb image file names. */
	private IStringList carbImageFileNames;

	/**
	 * Instantiates a new carb tip message layout.
	 * 
	 * @param context
	 *            the context
	 * @param htmlBodyText
	 *            the html body text
	 * @param inflater
	 *            the inflater
	 * @param carbImageFileNames
	 *            the carb image file names
	 * @param carbImageDescriptions
	 *            the carb image descriptions
	 */
	public CarbTipMessageLayout(Context context, String htmlBodyText, LayoutInflater inflater,
			IStringList carbImageFileNames, IStringList carbImageDescriptions) {
		super(context, htmlBodyText, inflater);
		this.carbImageFileNames = carbImageFileNames;
		this.carbImageDescriptions = carbImageDescriptions;
		// This needs mCarbTipLinearLayout, which loadMessageBody assigns. That must already have
		// run during super(...), or the loop hits null.
		loadCarbImages();
	}

	/**
	 * Shows one tip item per carb image, with its drawable and description.
	 */
	public void loadCarbImages() {

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetResourceProvider();
		int childIdx = 0;
		// Each file name uses one child of the linear layout, in order. The layout needs at least
		// Count() RelativeLayout children. Children beyond the count keep the visibility set in
		// the layout file.
		for (int idx = 0; idx < carbImageFileNames.Count(); idx++) {
			String carbImageFileName = carbImageFileNames.GetItem(idx);
			// The name is cut at the first dot. For example, "apple.png" becomes "apple" and
			// "a.b.png" becomes "a". A name with no dot makes indexOf return -1, and substring
			// throws.
			String fileName = carbImageFileName.substring(0, carbImageFileName.indexOf("."));
			// childIdx always equals idx here, so child n shows image n.
			RelativeLayout convertView = (RelativeLayout) mCarbTipLinearLayout.getChildAt(childIdx);
			convertView.setVisibility(View.VISIBLE);
			CarbTipItemHolder holder = new CarbTipItemHolder(convertView);


			// The trimmed name is looked up as a drawable in this app's package.
			int fileResourceId = resourceProvider.GetResourceIdentifier(fileName, "drawable",
					mCarbTipLinearLayout.getContext().getPackageName());
			holder.carbImageView.setBackgroundResource(fileResourceId);

			// Descriptions are indexed in parallel with file names, so there must be at least as
			// many descriptions.
			holder.carbDescriptionTextView.setText(carbImageDescriptions.GetItem(idx));
			childIdx++;
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void loadMessageBody() {
		// It is inflated with a null parent, the same as the carb rule layout.
		mInflatedView = View.inflate(mInflater.getContext(), R.layout.alertdialog_content_carbtips_v221, null);
		mTitleTextView = (TextView) mInflatedView.findViewById(R.id.carbtip_textview_for_title);
		mTipDescriptionTextView = (TextView) mInflatedView.findViewById(R.id.cartip_textview_for_content);
		mCarbTipLinearLayout = (LinearLayout) mInflatedView
				.findViewById(R.id.alert_dialog_horizontalscrollview_for_tiplist);
	}

	/** {@inheritDoc} */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Ancestors stop intercepting this gesture. Returning false leaves the event to the view.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}

	/**
	 * Release memory.
	 */
	public void releaseMemory() {
		// Only the list references are dropped. Views already filled keep their images and text,
		// and loadCarbImages would now throw.
		carbImageFileNames = null;
		carbImageDescriptions = null;
	}

	/**
	 * The holder for the carb tip items.
	 */
	static class CarbTipItemHolder {

		/** The item view. */
		public View itemView;

		/** The carb image view. */
		public ImageView carbImageView;

		/** The carb description text view. */
		public TextView carbDescriptionTextView;

		/**
		 * Instantiates a new carb tip item holder.
		 * 
		 * @param relativeLayout
		 *            the convert view
		 */
		public CarbTipItemHolder(RelativeLayout relativeLayout) {

			// Both lookups are scoped to the given child, so every child must contain these ids.
			carbImageView = (ImageView) relativeLayout.findViewById(R.id.alert_dialog_imageview_for_carbtip);
			carbDescriptionTextView = (TextView) relativeLayout.findViewById(R.id.alert_dialog_textview_for_carbtip);
		}
	}
}
