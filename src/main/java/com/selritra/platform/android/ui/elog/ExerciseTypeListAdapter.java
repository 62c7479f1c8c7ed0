/*
 * Shows a selectable list of exercise types, one of which can be marked as chosen. The controller
 * supplies the rows through updateDataSetChanged. onBindViewHolder styles each row and gives the
 * row at checkedPosition a green border, a checkmark, a tint and another typeface, and it also
 * adds spoken selected or unselected text. Tapping a row stores its position through
 * setLastCheckedPosition, which redraws the whole list. Only the first tap handled by this adapter
 * instance calls the controller's EnableSaveButton. checkedPosition starts at -1, so no row looks
 * selected until a tap or an explicit setter call.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.ExerciseController;
import com.selritra.mobile.diabetes.viewmodel.ExerciseItem;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;

/**
 * Adapter class to provide the logic to enter exercise type from the list of exercises.
 */
public class ExerciseTypeListAdapter extends RecyclerViewDefaultAdapter {

    /**
     * Tag passed to RemoteLogger when a row is tapped.
     */
    private final static String TAG = "ExerciseTypeListAdapter";

    private IWDObjectList items;
    private final Context context;
    /**
     * Set on the first tap and never cleared here, so EnableSaveButton runs at most once per
     * adapter instance.
     */
    private boolean selectionChanged;
    private final ExerciseController controller;
    /**
     * -1 matches no adapter position, so every row binds as unselected until a position is stored.
     */
    private int checkedPosition = -1; // Needed for exercise type selection

    /**
     * Constructor
     *
     * @param context the context of this list
     * @param controller the instance of a particular controller
     */
    public ExerciseTypeListAdapter(final Context context, final ExerciseController controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        // Until updateDataSetChanged supplies a list, items is null and the list reports zero
        // rows, so onBindViewHolder never reads from a null list.
        if(items != null) {
            return items.Count();
        }
        return 0;
    }



    /**
     * Getter to retrieve the last checked position of the {@link androidx.recyclerview.widget.RecyclerView}
     *
     * @return int representing the position of an item within {@link androidx.recyclerview.widget.RecyclerView}
     */
    public int getLastCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 final int position) {
        final ExerciseTypeViewHolder exerciseTypeViewHolder = (ExerciseTypeViewHolder) holder;
        // The cast expects every element of the list to be an ExerciseItem.
        final ExerciseItem item = (ExerciseItem) items.GetItem(position);
        exerciseTypeViewHolder.label.setText(item.mTitle);

        final IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        Drawable layoutBackground = ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_taupe_gray_border_white_bg);
        // Turns the item's drawable name into a resource id at runtime; that id becomes the row's
        // left icon.
        final int imageResourceId = resourceProvider.GetResourceIdentifier(item.mImageResID, "drawable", context.getPackageName());
        // 0 leaves the right drawable slot empty; the accessibility branch below also tests this
        // value to tell selected rows from unselected ones.
        int rightDrawable = 0;
        // Unselected rows use typeface entry 4 from the cache; the selected row replaces it with
        // entry 6.
        Typeface fontType = TypefaceCache.get(context.getAssets(), 4);
        // Example: after the third row is tapped, checkedPosition is 2, so only position 2 gets
        // the green background, checkmark, tint and typeface 6.
        if (position == checkedPosition) {
            layoutBackground = ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_green_border_light_green_background);
            rightDrawable = R.drawable.checkmark_row;
            final ColorStateList activityColorStateList = ContextCompat.getColorStateList(context, R.color.activity_selection_color);
            TextViewCompat.setCompoundDrawableTintList(exerciseTypeViewHolder.label, activityColorStateList);
            fontType = TypefaceCache.get(context.getAssets(), 6);
        }

        exerciseTypeViewHolder.layout.setBackground(layoutBackground);
        // Sets the item icon on the left and, on the selected row only, the checkmark on the
        // right; a 0 id leaves that side empty.
        exerciseTypeViewHolder.label.setCompoundDrawablesWithIntrinsicBounds(imageResourceId,0, rightDrawable, 0);
        exerciseTypeViewHolder.label.setTypeface(fontType);
        // The spoken text is the visible title plus a space plus the selected or unselected
        // string, so screen readers announce the state with the label.
        if(rightDrawable == 0){
            AccessibilityHandler.setAccessibilityTextForTextView(
                    exerciseTypeViewHolder.label,
                    exerciseTypeViewHolder.label.getText().toString()
                    .concat(" ").concat(context.getString(R.string.ACD_FOR_UNSELECTED)));
        } else {
            AccessibilityHandler.setAccessibilityTextForTextView(
                    exerciseTypeViewHolder.label,
                    exerciseTypeViewHolder.label.getText().toString()
                    .concat(" ").concat(context.getString(R.string.ACD_FOR_SELECTED)));
        }
        // Keeps RecyclerView from putting this holder into its reuse pool, so the per-row styling
        // set above is not handed to a holder bound at another position.
        holder.setIsRecyclable(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        // The view is inflated without a parent; RecyclerView attaches it when the holder is laid
        // out.
        final View view = View.inflate(context, R.layout.elog_exercise_activity_type_item_view, null);
        return new ExerciseTypeViewHolder(view);
    }

    /**
     * Setter to set the last checked position of the {@link androidx.recyclerview.widget.RecyclerView}
     *
     * @param checkedPosition an integer representing position of an item within {@link androidx.recyclerview.widget.RecyclerView}
     */
    public void setLastCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full redraw restyles both the row that lost the selection and the row that gained it.
        this.notifyDataSetChanged();
    }

    /**
     * Method to update the MVP model when the controller calls this adapter method.
     *
     * @param model {@link IWDObjectList} of objects.
     */
    public void updateDataSetChanged(final IWDObjectList model) {
        // checkedPosition is kept, so after a new list arrives it marks whatever item now sits at
        // that index.
        this.items = model;
        this.notifyDataSetChanged();
    }

    /**
     * View holder class for exercise type item in {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
     */
    private class ExerciseTypeViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout layout;
        private final TextView label;

        /**
         * Constructor
         *
         * @param itemView type {@link View} specifies the view of exercise type.
         */
        public ExerciseTypeViewHolder(final View itemView) {
            super(itemView);
            // Each holder forwards its own clicks, so onItemClicked can read that holder's current
            // position.
            itemView.setOnClickListener(itemView1 -> onItemClicked(itemView1));
            layout = itemView.findViewById(R.id.elog_exercise_activity_type_layout);
            label =  itemView.findViewById(R.id.elog_exercise_activity_type_item);
        }

        private void onItemClicked(View v) {
            RemoteLogger.i(TAG, "User selected exercise type");
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
            // no current position, and storing that clears the selection.
            setLastCheckedPosition(getBindingAdapterPosition());
            // Only the first tap enables Save; later taps just move the selection.
            if (!selectionChanged) {
                controller.EnableSaveButton();
                selectionChanged = true;
            }
        }
    }
}
