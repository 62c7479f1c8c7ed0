package com.selritra.platform.android.ui.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.DeviceValidationController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;

/**
 * List adapter for the country names.
 *<p>
 * It aids in populating the country view with contents from a {@link IStringList}. It also notifies the
 * {@link DeviceValidationController} when a particular country is selected  
 */
public class CountryNamesListAdapter extends RecyclerViewHeaderFooterAdapter
{

	public Context mContext;

	private IStringList countries;					//List of all the country names

	private final DeviceValidationController validationController; 					//DeviceValidationController instance
	/**
	 * -1 means nothing is selected. No bound position can equal it, so no arrow is shown.
	 */
	private int selectedPosition = -1;

	/**
	 * While true, rows are marked by matching the saved country name instead of selectedPosition.
	 * It is cleared on the first tap.
	 */
	private boolean selectionActive;

	/**
	 * Parameterized Constructor
	 * 
	 * @param listCount
	 *            value passed to the base adapter
	 * @param context
	 *            represents context
	 * @param countries
	 *            represents list of country names
	 * @param controller
	 *            represents view controller object
	 * @param flagSelectionActive
	 *            represents is selection already happened or not
	 */
	public CountryNamesListAdapter(int listCount, Context context, IStringList countries, DeviceValidationController controller, boolean flagSelectionActive)
	{
		super(listCount);
		mContext = context;
		validationController = controller;
		this.countries = countries;
		this.selectionActive = flagSelectionActive;
	}

	/**
	 * Make a particular country view or item in the list as selected 
	 * <p>
	 * Store the information of currently selected country in preferences
	 *  and also notify the same to the controller
	 *  
	 * @param position
	 *          index of the selected country name item in the list
	 * @param view
	 *          View of the selected country from the list, generally represents a box in the
	 *          view.
	 */
	private void selectItem(int position, View view)
	{
		// notifyDataSetChanged rebinds every row after this method returns. By then the preference
		// below is written, so the rebind resolves the saved name back to this position.
		selectedPosition = position;
		notifyDataSetChanged();
		//save the selected country in preferences

		SharedPreferences preferences = mContext.getSharedPreferences("selectedCountryDetails", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// clear() drops every key in this preferences file, so only the latest country is kept.
		editor.clear();
		editor.putString("selectedCountry", countries.GetItem(selectedPosition));
		editor.apply();
		validationController.OnCountrySelected(position);
		selectionActive = false;
	}

	/**
	 * Update the list with new country names
	 *
	 * @param toBeUpdatedCountries new list of country names to be updated
	 */
	public void UpdateDataSetChange(IStringList toBeUpdatedCountries)
	{
		countries = toBeUpdatedCountries;
		notifyDataSetChanged();
	}

	/**
	 * Get the count of number of items in the list of countries (list view)
	 *
	 * @return Count of number of item, 0 if the list is null
	 */
	@Override
	public int getListCount()
	{
		// A null list is treated as empty, e.g. before UpdateDataSetChange supplies one.
		return (countries == null) ? 0 : countries.Count();
	}


	/**
	 * Populate the view holder with specific country name(item in the list ) and set the
	 * same as selected using the selection icon of the item.
	 * <p>
	 * also checks if an older selection has already been saved in preferences.
	 *
	 * @param holder
	 *          the view holder
	 * @param position
	 *          index of this item in the list
	 *
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Captured for the click listener. The position is fixed at bind time and refreshed on
		// every rebind.
		final int finalPosition = position;
		final String countryName = countries.GetItem(position);
		CountryNamesViewHolder countryNamesViewHolder = (CountryNamesViewHolder) holder;
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		countryNamesViewHolder.getLabel().setText(resourceProvider.GetString(countryName));

		SharedPreferences preferences = mContext.getSharedPreferences("selectedCountryDetails", Context.MODE_PRIVATE);
		String selectedCountry = preferences.getString("selectedCountry", null);
		// A saved name overrides selectedPosition on every bind. The controller is notified once
		// per bound row, not once per selection.
		if (selectedCountry != null)
		{
			selectedPosition = countries.IndexOfObject(selectedCountry);
			validationController.OnCountrySelected(selectedPosition);
		}

		// Reassigned on every bind so a recycled holder reports its current position.
		countryNamesViewHolder.itemLayout.setOnClickListener(view -> selectItem(finalPosition,view));

		// Set on every bind because holders are recycled. Visibility is decided below.
		countryNamesViewHolder.getArrow().setImageResource(R.drawable.selected_category_icon_v30);

		if (selectedPosition == position)
		{
			// Show the selection icon
			countryNamesViewHolder.getArrow().setVisibility(View.VISIBLE);
		}
		else
		{
			countryNamesViewHolder.getArrow().setVisibility(View.GONE);
		}
		// While selection is still active, a case-insensitive name match overrides the position
		// check above.
		if (selectedCountry != null && selectionActive)
		{
			if (selectedCountry.equalsIgnoreCase(countryName))
				countryNamesViewHolder.getArrow().setVisibility(View.VISIBLE);
			else
				countryNamesViewHolder.getArrow().setVisibility(View.GONE);
		}

	}

	/**
	 * Holds a View of particular Country,
	 * which inflates the layout.
	 * @see RecyclerView.ViewHolder
	 */
	public static class CountryNamesViewHolder extends RecyclerView.ViewHolder{

		RelativeLayout itemLayout; 	//Item layout indicating the box of country name
		private final TextView labelView;  			//TextView of country name
		private final ImageView arrowView; 			//Selection icon which appears on the selected country


		/**
		 * Construct the view holder with inflated layout.
		 * @param itemView
		 * 				the view to be shown for this country
		 */
		public CountryNamesViewHolder(View itemView) 
		{
			super(itemView);

			itemLayout = (RelativeLayout) itemView.findViewById(R.id.global_listitem_view_for_itself);
			labelView = (TextView) itemView.findViewById(R.id.global_textview_for_listitem);
			arrowView = (ImageView) itemView.findViewById(R.id.global_imageview_for_listitem_arrow);

			// Hidden until onBindViewHolder decides whether this row is selected.
			arrowView.setVisibility(View.GONE);

		}

		private TextView getLabel() { return labelView; }

		private ImageView getArrow() { return arrowView; }

	}


	/**
	 * Create and return a new view holder for a Country.
	 * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//Inflate the layout for the item view
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_listitem_v3, parent, false);
		return new CountryNamesViewHolder(itemView);
	}
}
