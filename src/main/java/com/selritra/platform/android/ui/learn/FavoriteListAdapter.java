/*
 * Binds a list of favorite learning items to rows showing an icon and a title. UpdateDataSet
 * replaces the whole list and redraws it. A tap passes the item to the controller. A long press
 * opens a confirmation dialog whose delete button removes the row locally, animates the removal
 * and then reports the deleted item to the controller.
 */
package com.selritra.platform.android.ui.learn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.FavoriteListController;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	private final FavoriteListController controller;
	public IWDObjectList mFavList;
	List<String> topicNames;
	private final IResourceProvider resourceProvider;

	public FavoriteListAdapter(Context context, FavoriteListController updatedcontroller) {
		this.context = context;
		this.controller = updatedcontroller;
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
	}

	public void UpdateDataSet(IWDObjectList newFavList) {
		mFavList = newFavList;
		notifyDataSetChanged();
	}

	public void UpdateList(List<String> topicNameList) {
		this.topicNames = topicNameList;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Before the first UpdateDataSet the list is null and counts as empty instead of failing.
		if (mFavList != null) return mFavList.Count();
		else return 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		// Every element is cast to LearningLibraryDTO; any other element type fails here.
		final LearningLibraryDTO favItem = (LearningLibraryDTO) mFavList.GetItem(position);
		ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
		listItemViewHolder.titleView.setText(favItem.Title);

		// Icon chosen by the item's content type
		switch (favItem.ContentType) {
			// Types 1 and 8 share the courses icon, 2 and 7 the articles icon, and 4 and 9 the
			// recipe icon. Any other type sets no icon, so a recycled row keeps the one it showed
			// last.
			case 1:
				listItemViewHolder.iconView.setImageResource(R.drawable.fav_menu_courses);
				break;
			case 2:
				listItemViewHolder.iconView.setImageResource(R.drawable.fav_menu_articles);
				break;
			case 3:
				listItemViewHolder.iconView.setImageResource(R.drawable.fav_menu_videos);
				break;
			case 4:
				listItemViewHolder.iconView.setImageResource(R.drawable.resources_menu_recipes_icon);
				break;
			case 7:
				listItemViewHolder.iconView.setImageResource(R.drawable.fav_menu_articles);
				break;

			case 8:
				listItemViewHolder.iconView.setImageResource(R.drawable.fav_menu_courses);
				break;

			case 9:
				listItemViewHolder.iconView.setImageResource(R.drawable.resources_menu_recipes_icon);
				break;

		}

		listItemViewHolder.rootView.setOnClickListener(view -> onItemClicked(favItem, view));
		// The position is captured at bind time. After a deletion, onDeleteConfirmed's range
		// notification rebinds the later rows so their captured index moves down by one.
		listItemViewHolder.rootView.setOnLongClickListener(view -> showDeleteDialog(position, favItem, view));

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.learn_topic_item_view, parent, false);
		return new ListItemViewHolder(view);
	}

	private void onItemClicked(LearningLibraryDTO item, View view) {

		controller.OnItemClick(item);
	}

	/**
	 * Returns true, so the long click is reported as consumed.
	 */
	private boolean showDeleteDialog(int listIndex, final LearningLibraryDTO item, View view) {
	   	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(resourceProvider.GetString("Favorite_Delete_item_Msg"));
	builder.setMessage(resourceProvider.GetString("Favorite_Remove_item_Msg"));
		builder.setPositiveButton(resourceProvider.GetString("LBL_DELETE"), (dialog, which) -> onDeleteConfirmed(listIndex, item, dialog, which));
    	builder.setNegativeButton(resourceProvider.GetString("LBL_CANCEL"), (dialog, which) -> dialog.cancel());

    	AlertDialog dialog = builder.create();
    	dialog.show();

    // The dialog buttons are read only after show(), when the dialog has created them; the null
    // checks cover a missing button.
    TextView positiveButton = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    TextView negativeButton = (TextView) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

    int themeColor = UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor);

    if (positiveButton != null) {
		positiveButton.setTextColor(themeColor);
    }
    if (negativeButton != null) {
		negativeButton.setTextColor(themeColor);
    }

    // Returning true marks the long click as consumed, so no plain click follows it.
    return true;
	}


	private void onDeleteConfirmed(int listIndex, LearningLibraryDTO item, DialogInterface dialogInterface, int i) {
		// Guards against removing from an empty list.
		if (mFavList.Count() == 0) return;
		mFavList.Remove(listIndex);
		this.notifyItemRemoved(listIndex);
		// Rebinds the rows from the removed index to the new end so their handlers hold current
		// positions. For example, deleting index 2 of 5 leaves 4 items and rebinds 2 rows,
		// positions 2 and 3.
		this.notifyItemRangeChanged(listIndex, mFavList.Count() - listIndex);
		// The controller is told only after the row is gone from the local list and the view.
		controller.OnItemDelete(item);
	}

	static class ListItemViewHolder extends RecyclerView.ViewHolder {
		ImageView iconView;
		TextView titleView;
		View rootView;

		public ListItemViewHolder(@NonNull View itemView) {
			super(itemView);
			this.rootView = itemView;
			iconView = itemView.findViewById(R.id.topic_icon_imageview);
			titleView = itemView.findViewById(R.id.topic_name_textview);
		}
	}
}
