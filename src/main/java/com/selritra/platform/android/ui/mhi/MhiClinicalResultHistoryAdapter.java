package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultHistoryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.platform.android.R;

/**
 * Backs the clinical result history list. Each row shows one result and, for observation 13, an
 * optional paired child row.
 */
public class MhiClinicalResultHistoryAdapter extends BaseAdapter
{

	/**
	 * The data items.
	 */
    private IWDObjectList items;

	//Context
	private final Context context;

	/**
	 * The currently selected index.
	 */
	private int selectedIndex;

	/**
	 * Controller
	 */
	private final MhiClinicalResultHistoryController controller;

	/**
	 * History list view model.
	 */
	private ClinicalResultHistoryDTO historyDto;

    /**
     * Initializes a new instance of MhiClinicalResultHistoryAdapter.
     *
     * @param context     Context.
     * @param controller Controller
     */
    public MhiClinicalResultHistoryAdapter(Context context, MhiClinicalResultHistoryController controller)
    {
        // Keep the context.
        this.context = context;
		this.controller = controller;
    }

	@Override
	public int getCount()
	{
		// Returns 0 until updateDataSet has run. This keeps getView, which reads historyDto, from
		// being called before data arrives.
		if (items == null)
			return 0;

		return items.Count();
	}

	@Override
	public Object getItem(int i)
	{
		return items.GetItem(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	/**
	 * Gets the currently selected index.
	 *
	 * @return The currently selected index.
	 */
	public int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent)
	{
		final ClinicalResultDTO item = (ClinicalResultDTO) items.GetItem(i);
		final ViewHolder viewHolder;

		String countryCode = AppSupportResource.GetCountryCode();

		if (view == null)
		{
			// Create a new view if we received a null view.
			viewHolder = new ViewHolder();
			view = View.inflate(context, R.layout.mhi_clinical_result_history_item_view_v30, null);

			viewHolder.parentLayout = (RelativeLayout) view.findViewById(R.id.clinical_result_view_for_parent);

			viewHolder.displayNameLabel = (TextView) view.findViewById(R.id.clinical_result_display_name_label);
			// Get the date label.
			viewHolder.dateLabel = (TextView) view.findViewById(R.id.clinical_result_date_label);

			// Get the value label.
			viewHolder.valueLabel = (TextView) view.findViewById(R.id.clinical_result_value);

			// Get the unit of measurement label.
			viewHolder.uomLabel = (TextView) view.findViewById(R.id.clinical_result_uom_label);

			// Get the imported from human api view text view.
			viewHolder.parentIcon = (ImageView) view.findViewById(R.id.clinical_result_human_api_import_icon_for_parent);
			viewHolder.parentImportIcon = viewHolder.parentIcon.getDrawable();

			viewHolder.childLayout = (RelativeLayout) view.findViewById(R.id.clinical_result_view_for_child);

			viewHolder.childPairedLabel = (TextView) view.findViewById(R.id.clinical_result_child_paired_label);

			viewHolder.childDateLabel = (TextView) view.findViewById(R.id.clinical_result_child_date_label);
			// The child date starts hidden and is shown only when a paired item is bound.
			viewHolder.childDateLabel.setVisibility(View.GONE);

			viewHolder.childValueLabel = (TextView) view.findViewById(R.id.clinical_result_child_value);

			viewHolder.childUomLabel = (TextView) view.findViewById(R.id.clinical_result_child_uom_label);

			viewHolder.childIcon = (ImageView) view.findViewById(R.id.clinical_result_human_api_import_icon_for_child);

			viewHolder.separator2 = view.findViewById(R.id.item_seperator2);
			viewHolder.separator1 = view.findViewById(R.id.item_seperator1);
			// The holder is tagged on the row and on both inner layouts. That lets the long-click
			// handlers read the row position from whichever layout was pressed.
			view.setTag(viewHolder);
			viewHolder.parentLayout.setTag(viewHolder);
			viewHolder.childLayout.setTag(viewHolder);
		}
		else
		{
			// Retrieve the view holder if the view is reused.
			viewHolder = (ViewHolder) view.getTag();
		}

		// Fetch the data and fill the views.
		// Items of meter type 1 cannot be deleted from the list.
		if(item.MeterType == 1){
			// Disabled rows of meter type 1 get no new long-click listener here.
			viewHolder.parentLayout.setEnabled(false);
		}else{
			viewHolder.parentLayout.setEnabled(true);
			viewHolder.parentLayout.setOnLongClickListener(view1 -> dispatchParentDelete(item, view1));
		}
		viewHolder.childLayout.setOnLongClickListener(view1 -> dispatchChildDelete(item, view1));
		// Recycled rows may still show a previous child. The child and its separator are reset to
		// hidden before the observation 13 check shows them again.
		viewHolder.childLayout.setVisibility(View.GONE);
		viewHolder.separator2.setVisibility(View.GONE);
		viewHolder.dateLabel.setText(item.DisplayDate);
		// Observation 13 is shown together with its paired item.
		if(historyDto.ObservationId == 13){
			viewHolder.displayNameLabel.setVisibility(View.VISIBLE);
			viewHolder.displayNameLabel.setText(item.DisplayDate);
			viewHolder.dateLabel.setText(historyDto.DisplayName);
			// A paired item is shown only when it exists and its value is non-empty.
			if(item.PairedItem != null && item.PairedItem.Value.length() > 0) {
				viewHolder.childLayout.setVisibility(View.VISIBLE);
				viewHolder.separator2.setVisibility(View.VISIBLE);
				viewHolder.childUomLabel.setVisibility(View.VISIBLE);
				viewHolder.childValueLabel.setVisibility(View.VISIBLE);
				viewHolder.childDateLabel.setVisibility(View.VISIBLE);
				viewHolder.childPairedLabel.setVisibility(View.VISIBLE);

				// The paired value is rewritten in place on the DTO, for example "5.7" becomes
				// "5,7". Later binds find no "." and leave it unchanged.
				if(countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES"))
					item.PairedItem.Value = item.PairedItem.Value.replace(".", ",");

				viewHolder.childPairedLabel.setText(historyDto.PairedItemDisplayName);
				viewHolder.childDateLabel.setText(item.PairedItem.DisplayDate);
				viewHolder.childValueLabel.setText(item.PairedItem.Value);
				viewHolder.childUomLabel.setText(item.PairedItem.DisplayUOM);

				if (item.PairedItem.EntrySourceId == 16) {
					viewHolder.childIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.childIcon.setVisibility(View.GONE);
				}
			}

		}

		// The position is stored on every bind, so a recycled row reports its current index to the
		// delete handlers.
		viewHolder.position = i;

		// For FR, DE and ES the DTO's own Value is changed. Anything reading item.Value afterwards
		// sees the comma form.
		if(countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES"))
			item.Value = item.Value.replace(".", ",");
		viewHolder.valueLabel.setText(item.Value);
		viewHolder.uomLabel.setText(item.DisplayUOM);

		// Entry source 16 shows the import icon; entry source 20 or meter type 5 shows the health kit icon.
		if(item.EntrySourceId == 16) {
			viewHolder.parentIcon.setVisibility(View.VISIBLE);
			viewHolder.parentIcon.setImageDrawable(viewHolder.parentImportIcon);
		}
		else if (item.EntrySourceId == 20 || item.MeterType == 5 ) {
			viewHolder.parentIcon.setVisibility(View.VISIBLE);
			viewHolder.parentIcon.setImageResource(R.drawable.mhi_apple_healthkit_icon);
		}
		else
			viewHolder.parentIcon.setVisibility(View.GONE);

		// The last row hides its bottom separator unless a child row is visible under it. For
		// example, with 3 items, row 2 without a child hides separator1. Otherwise separator2 is
		// hidden only on the last row.
		if(i == items.Count() - 1 && viewHolder.childLayout.getVisibility() != View.VISIBLE) {
			viewHolder.separator1.setVisibility(View.GONE);
		} else {
			viewHolder.separator1.setVisibility(View.VISIBLE);
			if (i == (historyDto.ClinicalResultList.Count() - 1))
				viewHolder.separator2.setVisibility(View.GONE);
			else
				viewHolder.separator2.setVisibility(View.VISIBLE);
		}

		return view;
	}

	/**
	 * Handles the Long click event of the parent item.
	 *
	 * @param healthInfoDTO Health Info item
	 * @param view          The View clicked
	 */
	private boolean dispatchParentDelete(ClinicalResultDTO healthInfoDTO, View view) {
		AnalyticsUtil.clinicalResultDeletePopUp();
		final ViewHolder viewHolder = (ViewHolder) view.getTag();
		// The delete request is sent only for editable entry sources. Returning false leaves the
		// long press unconsumed.
		if(AppSupportResource.IsRecordEditable(healthInfoDTO.EntrySourceId)){
			controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(viewHolder.position, false);
			return true;
		}
		return false;
	}

	/**
	 * Handles the Long click event of the paired child item.
	 *
	 * @param healthInfoDTO Health Info item
	 * @param view          The View clicked
	 */
	private boolean dispatchChildDelete(ClinicalResultDTO healthInfoDTO, View view) {
		final ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(AppSupportResource.IsRecordEditable(healthInfoDTO.EntrySourceId)){
			// The true flag marks the request as coming from the paired child rather than the
			// parent row.
			controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(viewHolder.position, true);
			return true;
		}
		return false;
	}

	/**
	 * Updates the data set of current Adapter.
	 *
	 * @param historyDTO DTO
	 */
	public void updateDataSet(ClinicalResultHistoryDTO historyDTO)
	{
		// The DTO is kept as well as its list, because getView reads ObservationId and the paired
		// display name from it.
		this.historyDto = historyDTO;
		this.items = historyDTO.ClinicalResultList;
		notifyDataSetChanged();
	}

	/**
	 * The helper view holder for speeding up the loading process.
	 */
	static class ViewHolder
	{
		/**
		 * Parent View of Main.
		 */
		RelativeLayout parentLayout;

		/**
		 * Display name label.
		 */
		TextView displayNameLabel;

		/**
		 * Date label.
		 */
		TextView dateLabel;

		/**
		 * Value label.
		 */
		TextView valueLabel;

		/**
		 * UOM label.
		 */
		TextView uomLabel;

		ImageView parentIcon;

		/**
		 * The import icon the parent icon view was inflated with.
		 */
		Drawable parentImportIcon;
		/**
		 * View of the paired child item.
		 */
		RelativeLayout childLayout;

		/**
		 * Paired Item Name
		 */
		TextView childPairedLabel;

		/**
		 * Date label.
		 */
		TextView childDateLabel;

		/**
		 * Value label.
		 */
		TextView childValueLabel;

		/**
		 * UOM label.
		 */
		TextView childUomLabel;

		ImageView childIcon;

		View separator2;

		View separator1;

		/**
		 * The item position.
		 */
		int position;
	}
}
