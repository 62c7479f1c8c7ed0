/*
 * Binds discover feed task cards into a RecyclerView. UpdateData refills the adapter's own list
 * and refreshes everything, onCreateViewHolder inflates one card layout for every row, and
 * onBindViewHolder hands each HomeScreenTaskDTO to bindCard, which sets the title, description,
 * button, colors and icon. Clicks on the button or anywhere on the card, and swipe dismissals
 * reported through ItemTouchHelperAdapter, all go to the shared DiscoverController.
 */
package com.selritra.platform.android.ui.discover;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.DiscoverController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.home.ItemTouchHelperAdapter;

/**
 * Adapter for the discover feed list
 * (called from the fragment)
 */


public class DiscoverFeedListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private static final String TAG = "DiscoverFeedListAdapter";

    private final Context context;
    private final DiscoverController controller;

    /**
     * Created once in the constructor and refilled by UpdateData rather than replaced, so it can
     * stay final; positions in onBindViewHolder and getItemCount refer to this list.
     */
    private final IWDObjectList taskList;
    /**
     * Turns a task's icon name into a drawable resource id in bindCard.
     */
    private final IResourceProvider resourceProvider;

    public DiscoverFeedListAdapter(@NonNull Context context, DiscoverController controller) {
        this.context = context;
        this.controller = controller;
        taskList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * Holds the five views of the default_discover_card layout, looked up once per inflated row so
     * bindCard does not search the view tree on every bind.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imageView;
        TextView titleView;
        TextView descriptionView;
        Button actionButton;

        CardViewHolder(View itemView) {
            super(itemView);
            cardView= itemView.findViewById(R.id.item_card_view_for_itself);
            imageView = itemView.findViewById(R.id.card_image_view);
            titleView = itemView.findViewById(R.id.discover_card_title);
            descriptionView = itemView.findViewById(R.id.discover_card_description);
            actionButton = itemView.findViewById(R.id.discover_card_action_btn);
        }
    }

    /**
     * on positive action button is clicked
     * @param task  the related task card
     * @param v the view that was clicked
     */
    private void onActionButtonClick(@NonNull HomeScreenTaskDTO task, View v) {
        // Button and card clicks both end in OnPositiveButtonClick, so tapping anywhere on the
        // card acts like pressing the button; the clicked view is not used.
        controller.OnPositiveButtonClick(task);
    }

    /**
     * on card is clicked (entire card area)
     * @param task  the task card
     * @param v the view that was clicked
     */
    private void onCardClick(@NonNull HomeScreenTaskDTO task, @NonNull View v)
    {
        controller.OnPositiveButtonClick(task);
    }

    /**
     * binds the card view
     * @param cardViewHolder - the view holder reference
     * @param task - the task card
     */
    private void bindCard(@NonNull CardViewHolder cardViewHolder, @NonNull  final HomeScreenTaskDTO task)
    {
        // Visibility is set in both branches because holders are recycled: a row without a title
        // must hide a view that an earlier task may have shown.
        if (task.Title != null) {
            cardViewHolder.titleView.setVisibility(View.VISIBLE);
            cardViewHolder.titleView.setText(task.Title);
        }
        else {
            cardViewHolder.titleView.setVisibility(View.GONE);
        }

        // Description wins over Content, and with neither the view is removed from the layout; for
        // example, Description null and Content "Tip" shows "Tip".
        if (task.Description != null) {
            cardViewHolder.descriptionView.setVisibility(View.VISIBLE);
            cardViewHolder.descriptionView.setText(task.Description);
        }
        else if (task.Content != null)
        {
            cardViewHolder.descriptionView.setVisibility(View.VISIBLE);
            cardViewHolder.descriptionView.setText(task.Content);
        }
        else {
            cardViewHolder.descriptionView.setVisibility(View.GONE);
        }
        // One of the two widths is set on every bind, so a recycled row never keeps the limit from
        // another task type.
        if (task.TaskType == 83) { // task type 83 uses the Dexcom CGM text width
            cardViewHolder.descriptionView.setMaxWidth(context.getResources().getDimensionPixelOffset(R.dimen.dexcom_cgm_text_width));
        } else {
            cardViewHolder.descriptionView.setMaxWidth(context.getResources().getDimensionPixelOffset(R.dimen.discover_card_max_text_width));
        }

        // OptionsList is read by position: 0 is the button label, 1 the text color for title and
        // description, 2 the button fill and border color, 3 the button text color. Each entry is
        // applied only when the list is long enough, so a two-item list sets the label and text
        // color and leaves the button styling from the layout. Entries 1 to 3 must be strings
        // Color.parseColor accepts, such as #RRGGBB, or it throws.
        if (task.OptionsList != null && task.OptionsList.Count() > 0) {
            cardViewHolder.actionButton.setVisibility(View.VISIBLE);
            cardViewHolder.actionButton.setText(task.OptionsList.GetItem(0));
            if (task.OptionsList.Count() > 1) {
                String colorString = task.OptionsList.GetItem(1);
                int color = Color.parseColor(colorString);
                cardViewHolder.titleView.setTextColor(color);
                cardViewHolder.descriptionView.setTextColor(color);
            }
            if (task.OptionsList.Count() > 2) {
                String bgColorString = task.OptionsList.GetItem(2);
                int bgColor = Color.parseColor(bgColorString);

                Drawable buttonBackground = cardViewHolder.actionButton.getBackground();
                if (buttonBackground instanceof GradientDrawable) {
                    // mutate() gives this button its own drawable state, so recoloring does not
                    // change other views that share the same background drawable.
                    GradientDrawable gradientDrawable = (GradientDrawable) buttonBackground.mutate();
                    gradientDrawable.setColor(bgColor); // Set background color
                    gradientDrawable.setStroke(gradientDrawable.getIntrinsicWidth(), bgColor); // Set border color
                }
                cardViewHolder.actionButton.setBackground(buttonBackground); // Reapply the modified background
            }
            if (task.OptionsList.Count() > 3) {
                String textColorString = task.OptionsList.GetItem(3);
                int textColor = Color.parseColor(textColorString);
                cardViewHolder.actionButton.setTextColor(textColor);
            }
        }
        else {
            cardViewHolder.actionButton.setVisibility(View.GONE);
        }

        RemoteLogger.i(TAG, "IconName = " + task.IconName);
        // The name is logged before the lookup so a missing icon can be traced to its name; the id
        // is searched among drawables of this app's package.
        int resId = resourceProvider.GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        cardViewHolder.imageView.setImageResource(resId);

        // Listeners are replaced on every bind so they capture this position's task and not one
        // from an earlier bind of a recycled holder.
        cardViewHolder.actionButton.setOnClickListener(v -> onActionButtonClick(task, v));
        cardViewHolder.cardView.setOnClickListener(v->onCardClick(task,v ));
    }

    /**
     * replaces the adapter data
     * @param feedList the new task cards
     */
    public void UpdateData(@NonNull IWDObjectList feedList) {
        // Clears, refills, then notifies the whole data set, so every visible row is rebound with
        // no per-item animation.
        taskList.ClearAndAdd(feedList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (taskList != null)
            return taskList.Count();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast requires every list entry to be a HomeScreenTaskDTO.
        final HomeScreenTaskDTO task = (HomeScreenTaskDTO) taskList.GetItem(i);

        if (viewHolder instanceof CardViewHolder)
        {
            bindCard((CardViewHolder) viewHolder, task);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // Every row uses the same layout; the view type argument is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.default_discover_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onItemDismiss(int position) {
        // The removal is announced before the controller is given the position, so the
        // RecyclerView animates the row out; taskList itself is not changed here.
        notifyItemRemoved(position);
        controller.OnCardDismiss(position, 0);

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the displayed rows move; the order of taskList stays as it was.
        notifyItemMoved(fromPosition, toPosition);
    }

}
