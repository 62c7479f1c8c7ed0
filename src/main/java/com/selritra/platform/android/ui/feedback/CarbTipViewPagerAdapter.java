package com.selritra.platform.android.ui.feedback;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This pager adapter shows one page per bitmap. Each page's text is taken from descriptions at the
 * same index.
 */
public class CarbTipViewPagerAdapter extends PagerAdapter {

	/**
	 * The lists are held by reference. A change in their size must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<Bitmap> bitmaps;
	private final IStringList descriptions;
	private final LayoutInflater inflater;

	public CarbTipViewPagerAdapter(LayoutInflater inflater, ArrayList<Bitmap> bitmaps, IStringList descriptions) {
		this.inflater = inflater;
		this.descriptions = descriptions;
		this.bitmaps = bitmaps;
	}

	/**
	 * Destroy the item.
	 *
	 * @param parent
	 *            the parent
	 * @param position
	 *            the position
	 * @param item
	 *            the item
	 */
	@Override
	public void destroyItem(final View parent, final int position, final Object item) {
		((ViewPager) parent).removeView((View) item);
	}

	/**
	 * Get the count.
	 *
	 * @return The count
	 */
	@Override
	public int getCount() {
		// The page count comes only from bitmaps. descriptions must have at least this many
		// entries, or GetItem is asked for an index it lacks.
		return bitmaps.size();
	}

	/**
	 * Instantiate item.
	 *
	 * @param parent
	 *            the parent
	 * @param position
	 *            the position
	 * @return the object
	 */
	@Override
	public Object instantiateItem(final View parent, final int position) {
		// Every page is a fresh inflation, and no view is reused between positions.
		final View itemView = View.inflate(inflater.getContext(), R.layout.alertdialog_content_carbtipitem_v221, null);
		TextView description = (TextView) itemView
				.findViewById(R.id.alert_dialog_textview_for_carbtip);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.alert_dialog_imageview_for_carbtip);
		imageView.setImageBitmap(bitmaps.get(position));
		description.setText(descriptions.GetItem(position));
		((ViewPager) parent).addView(itemView, 0);
		// The page view itself serves as the key object. destroyItem and isViewFromObject rely on
		// this.
		return itemView;
	}

	/**
	 * Is the view from object.
	 *
	 * @param view
	 *            the view
	 * @param object
	 *            the object
	 * @return <code>true</code> if is view from object otherwise
	 *         <code>false</code>
	 */
	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// A page matches its key only when it is the same view that instantiateItem returned.
		return view.equals(object);
	}

	/**
	 * Save the state.
	 *
	 * @return a <code>Parcelable</code> object
	 */
	@Override
	public Parcelable saveState() {
		// Returning null means the adapter keeps no state through the pager's save and restore.
		return null;
	}

}
