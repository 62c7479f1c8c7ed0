/*
 * Feeds navigation drawer rows from a dictionary of GlobalNavigationItem objects keyed by int.
 * updateDataSetChanged stores the dictionary, sorts its keys in ascending order and fetches the
 * resource provider. Each position maps to a key in that order, and each key maps to an item.
 * getView binds the icon, label, badge and colors and attaches a touch listener to each row.
 * onItemTouch restyles the row on press, move, release and cancel, and reports a release to the
 * OnClickListener with a 1-based position. The static selectedIndex is compared with item ids to
 * mark the highlighted row in every adapter instance.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.wrappers.FormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationListModelDataBuilder;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class NavigationDrawerAdapter extends BaseAdapter {

	/**
	 * Receives position+1 of the row where the touch was released.
	 */
	public interface OnClickListener {
		public void onItemClick(int position);
	}

	private static final int VIEW_TYPE_FEATURE = 0;
	private static final int VIEW_TYPE_PROFILE = 1;
	/**
	 * Static, so every instance of the adapter shares it. It is compared with item.mId and not
	 * with a position.
	 */
	private static int selectedIndex;

	private final Context context;
	private final int applicationType;
	private final GlobalNavigationListModelDataBuilder dataBuilder;

	private IIntWDObjectDictionary items;
	/**
	 * Sorted in ascending order by updateDataSetChanged; the index in this list is the adapter
	 * position.
	 */
	public IIntList mGnbListItemKeys;

	private IResourceProvider resourceProvider;

	private OnClickListener itemClickListener;

	@Override
	public GlobalNavigationItem getItem(int position) {
		// Maps position to key to item. Returns null when no keys are loaded or the position is at
		// or past the count.
		return (GlobalNavigationItem) ((mGnbListItemKeys != null && position < mGnbListItemKeys.Count()) ? items.GetItem(mGnbListItemKeys.GetItem(position)) : null);
	}

	public NavigationDrawerAdapter(Context context) {
		this.context = context;
		// Read once here; every later check against application type 6 uses this cached value.
		applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		dataBuilder = new GlobalNavigationListModelDataBuilder();
	}

	private int getDrawableId(String iconName) {
		// resourceProvider is only set in updateDataSetChanged, so that method must run before any
		// row is bound or touched.
		return resourceProvider.GetResourceIdentifier(iconName, "drawable", context.getPackageName());
	}

	private boolean onItemTouch(DrawerItemViewHolder holder, GlobalNavigationItem item, int position, View v, MotionEvent event) {
		// Special-row rule: with subscription enabled it is the row where position+1 equals 11,
		// that is position 10; otherwise it is position 9. That row's label color depends on
		// whether the application type is 6.
		int iCareTeam = 11;
		// On press the row gets the pressed background, the first left-state icon and the default
		// text color, then the special-row override.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_selected_background_color));
			holder.iconView.setImageResource(getDrawableId(item.mLeftStateIconList.GetItem(0)));
			holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			if (dataBuilder.IsSubscriptionEnabled()) {
				if (iCareTeam == (position + 1)) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			} else {
				int incareTeam = 9;
				if (position == incareTeam) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			holder.iconView.setImageResource(getDrawableId(item.mLeftStateIconList.GetItem(0)));
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_background_color));
			itemClickListener.onItemClick(position + 1);
			holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			if (dataBuilder.IsSubscriptionEnabled()) {
				if (iCareTeam == (position + 1)) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			} else {
				int incareTeam = 9;
				if (position == incareTeam) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			}
			if (item.mId == selectedIndex) {
				holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.primary_theme_color));
				holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_selected_background_color));
			holder.iconView.setImageResource(getDrawableId(item.mLeftStateIconList.GetItem(0)));
			holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			if (dataBuilder.IsSubscriptionEnabled()) {
				if (iCareTeam == (position + 1)) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			} else {
				int incareTeam = 9;
				if (position == incareTeam) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			holder.iconView.setImageResource(getDrawableId(item.mLeftStateIconList.GetItem(0)));
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_background_color));
			holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			if (dataBuilder.IsSubscriptionEnabled()) {
				if (iCareTeam == (position + 1)) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			} else {
				int incareTeam = 9;
				if (position == incareTeam) {
					if (applicationType == 6) {
						holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
					} else {
						holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
					}
				}
			}
			if (item.mId == selectedIndex) {
				holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.primary_theme_color));
				holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
			}
		}
		// Returning true for every action consumes the touch stream; consuming the down event is
		// what makes Android deliver the later move and up events to this row.
		return true;
	}

	/**
	 * Caches a row's child views. profileIconView is filled only by the profile branch of getView.
	 */
	static class DrawerItemViewHolder {

		RelativeLayout rowLayout;
		RelativeLayout itemLayout;
		ImageView iconView;
		TextView labelView;
		TextView badgeView;

		private ImageView profileIconView;


	}

	/**
	 * getView reads this value, so rows already on screen change only when they are bound again.
	 */
	public static void setSelectedIndex(int index) {
		selectedIndex = index;
	}


	public void SetItemClickCallback(OnClickListener callback) {
		itemClickListener = callback;
	}

	@Override
	public int getCount() {
		return mGnbListItemKeys != null ? mGnbListItemKeys.Count() : 0;
	}

	@Override
	public long getItemId(int position) {
		// Returns the dictionary key, not the position; the keys must be loaded before this is
		// called.
		return mGnbListItemKeys.GetItem(position);
	}

	@Override
	public int getViewTypeCount() {
		// There is a single view type, and getItemViewType always returns VIEW_TYPE_FEATURE, so
		// any recycled row fits any position.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return VIEW_TYPE_FEATURE;
	}

	@SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GlobalNavigationItem item = getItem(position);
		DrawerItemViewHolder holder;
		int dataType = getItemViewType(position);
		View view;
		// A new row inflates the shared layout that holds both the feature and the profile
		// sublayouts, hides the one not used, and caches its children in the holder.
		if (convertView == null) {
			holder = new DrawerItemViewHolder();
			view = View.inflate(context, R.layout.navigationbar_drawer_item_v221, null);
			switch (dataType) {
				case VIEW_TYPE_FEATURE:
					view.findViewById(R.id.navigationbar_drawer_relativelayout_for_profileitem).setVisibility(View.GONE);

					holder.rowLayout = (RelativeLayout) view.findViewById(R.id.navigationbar_drawer_relativelayout_for_featureitem);
					holder.itemLayout = (RelativeLayout)holder.rowLayout.findViewById(R.id.rl_global_navigation_item);
					holder.iconView = (ImageView) holder.rowLayout.findViewById(R.id.navigationbar_draweritem_imageview_as_item_icon);
					holder.labelView = (TextView) holder.rowLayout.findViewById(R.id.navigationbar_draweritem_textview_for_item_label);
					holder.badgeView = (TextView) holder.rowLayout.findViewById(R.id.navigationbar_draweritem_textview_for_item_badge_count);

					view.setTag(holder);
					break;
				case VIEW_TYPE_PROFILE:
					view.findViewById(R.id.navigationbar_drawer_relativelayout_for_featureitem).setVisibility(View.GONE);

					holder.rowLayout = (RelativeLayout) view.findViewById(R.id.navigationbar_drawer_relativelayout_for_profileitem);
					holder.itemLayout = (RelativeLayout)holder.rowLayout.findViewById(R.id.rl_global_navigation_item);
					holder.labelView = (TextView) holder.rowLayout.findViewById(R.id.navigationbar_draweritem_textview_for_item_label);
					holder.profileIconView = (ImageView)holder.rowLayout.findViewById(R.id.navigationbar_draweritem_imageview_as_item_icon);

					view.setTag(holder);
					break;
			}
			holder.rowLayout.setVisibility(View.VISIBLE);

		} else {

			holder = (DrawerItemViewHolder) convertView.getTag();
			view = convertView;
		}

		// Binding runs on each call, because a recycled holder may have shown a different item
		// before.
		switch (dataType) {
			case VIEW_TYPE_FEATURE:

				holder.iconView.setImageResource(getDrawableId(item.GetCurrentStateLeftIcon()));
				// The item with id 5 shows mCount as a badge that is hidden at 0; for example,
				// mCount 4 shows "4". The badge is hidden for other ids.
				if ((holder.badgeView != null) && (item.mId == 5)) {

					if (item.mCount == 0) {
						holder.badgeView.setVisibility(View.GONE);
					} else {
						holder.badgeView.setVisibility(View.VISIBLE);
						holder.badgeView.setText(String.format("%d", item.mCount));
					}
				} else {
					holder.badgeView.setVisibility(View.GONE);
				}

				// The item with id 11 and an unread count above 0 shows that count on a white
				// oval. The text uses the default color for application types 3 and 6, and the
				// theme's primary color otherwise.
				if ((item.mId == 11) && (holder.badgeView != null)) {
					if (item.mCareTeamUnreadCount > 0) {
						holder.badgeView.setVisibility(View.VISIBLE);
						holder.badgeView.setText(String.format("%d", item.mCareTeamUnreadCount));
						holder.badgeView.setBackground(AppCompatResources.getDrawable(context, R.drawable.navigationbar_oval_shape_white_color_drawable_for_badge_background));
						if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) ||
								MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
							holder.badgeView.setTextColor(context.getColor(R.color.global_default_text_color));
						} else {
							holder.badgeView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor));
						}
					}
				}
				break;
			case VIEW_TYPE_PROFILE:
				holder.iconView.setImageResource(getDrawableId(item.GetCurrentStateRightIcon()));

				// When mLeftIconImageInfoType is 0, the left icon data is a drawable name;
				// otherwise it is Base64 image bytes, which are decoded into a bitmap and
				// stretched with FIT_XY.
				String leftImageData = item.GetCurrentStateLeftIcon();
				if (leftImageData != null) {
					holder.profileIconView.setVisibility(View.VISIBLE);
					if (item.mLeftIconImageInfoType == 0) {
						holder.profileIconView.setImageResource(getDrawableId(item.GetCurrentStateLeftIcon()));
					} else {
						FormatDataType format = new FormatDataType();
						byte[] byteArray = format.DecodeBase64EncodedString(leftImageData);
						Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
						holder.profileIconView.setAdjustViewBounds(true);
						holder.profileIconView.setImageBitmap(bitmap);
						holder.profileIconView.setScaleType(ImageView.ScaleType.FIT_XY);
					}
				}
				break;
		}


		// The listener is replaced on each bind so that it captures this call's item and position.
		holder.rowLayout.setOnTouchListener((v, event) -> onItemTouch(holder, item, position, v, event));
		// Uses the same special-row rule as onItemTouch, except that with subscription disabled it
		// compares the item id with 11 instead of a position.
		int iCareTeam = 11;
		if (dataBuilder.IsSubscriptionEnabled()) {
			if (iCareTeam == (position + 1)) {
				if (applicationType == 6) {
					holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
				} else {
					holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
				}
				holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.primary_theme_color));
			} else {
				holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_selected_background_color));
				holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			}
		} else {
			if (item.mId == iCareTeam) {
				if (applicationType == 6) {
					holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
				} else {
					holder.labelView.setTextColor(context.getColor(R.color.navigation_menu_text_color));
				}
			} else {
				holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_selected_background_color));
				holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			}
		}

		// Runs last and sets the background and label color in both branches, so it decides how
		// the row looks at rest. The selected item gets the theme background with a light label
		// and icon tint; every other row gets the default colors and the drawer tint.
		if (item.mId == selectedIndex) {
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.primary_theme_color));
			holder.labelView.setTextColor(context.getColor(R.color.global_dark_background_text_color));
			holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.global_dark_background_text_color)));
		} else {
			holder.labelView.setTextColor(context.getColor(R.color.global_default_text_color));
			holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.navigation_menu_selected_background_color));
			holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.drawer_tint)));
		}

		holder.labelView.setText(item.mLabel);
		// The label's tag carries the bound item.
		holder.labelView.setTag(item);
		return view;
	}


	/**
	 * Replaces the dictionary and key list, fetches the resource provider again, then notifies the
	 * list so it rebinds. For example, keys {7, 2, 5} sort so that positions 0, 1 and 2 map to
	 * keys 2, 5 and 7.
	 */
	public void updateDataSetChanged(IIntWDObjectDictionary items) {
		this.items = items;
		this.mGnbListItemKeys = items.GetKeys();
		this.mGnbListItemKeys.SortInAscendingOrder();
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		notifyDataSetChanged();
	}

}
