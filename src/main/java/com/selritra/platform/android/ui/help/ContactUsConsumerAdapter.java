/*
 * Feeds the subject picker's RecyclerView from an IStringList and shows a tick on the selected
 * row. Tapping a row stores its position, reports it to ContactUsConsumerController and rebinds
 * every row, so the tick moves to the new row. With no list, or a null one, the adapter reports
 * zero rows.
 */
package com.selritra.platform.android.ui.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.ContactUsConsumerController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;

public class ContactUsConsumerAdapter extends RecyclerViewDefaultAdapter
{
    private IStringList items;
    private final LayoutInflater inflater;
    private final ContactUsConsumerController controller;
    /**
     * NO_POSITION matches no row, so no tick is shown until a row is tapped.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ContactUsConsumerAdapter(Context context, ContactUsConsumerController controller)
    {
        inflater = (LayoutInflater)context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.controller = controller;
    }

    /**
     * Swaps in the new list and rebinds every row. Passing null empties the list, because
     * getItemCount treats null as zero rows.
     */
    public void UpdateDataSet(IStringList stringList)
    {
        items = stringList;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        if ( items != null )
        {
            return items.Count();
        }

        return 0;
    }

    @Override
    public long getItemId(int position)
    {
        // Row IDs are just positions, so the ID of a given subject changes if the list changes.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from onCreateViewHolder, which only builds
        // ContactUsConsumerItemViewHolder, so this cast matches.
        ContactUsConsumerItemViewHolder itemHolder = (ContactUsConsumerItemViewHolder)holder;
        itemHolder.subjectText.setText( items.GetItem( position ) );
        // Unselected rows return to the tick visibility their layout declared, whether INVISIBLE
        // or GONE, rather than to a fixed value.
        itemHolder.tickMark.setVisibility( position == selectedPosition ? View.VISIBLE : itemHolder.tickHiddenVisibility );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Both row layouts must contain subject_item and tick_mark, which the view holder looks
        // up.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            return new ContactUsConsumerItemViewHolder(
                    inflater.inflate(R.layout.bh_contact_us_consumer_list_item, parent, false));
        }

        return new ContactUsConsumerItemViewHolder( inflater.inflate( R.layout.contact_us_consumer_list_item,
            parent, false ) );
    }

    /**
     * An inner, non-static class, so that its click handler can write the adapter's
     * selectedPosition and call notifyDataSetChanged.
     */
    public class ContactUsConsumerItemViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView subjectText;
        private final ImageView tickMark;
        private final int tickHiddenVisibility;

        public ContactUsConsumerItemViewHolder(View itemView)
        {
            super(itemView);

            subjectText = itemView.findViewById(R.id.subject_item);
            tickMark = itemView.findViewById(R.id.tick_mark);
            // Read before any bind changes the tick, so it records the visibility the layout
            // declared.
            tickHiddenVisibility = tickMark.getVisibility();
            itemView.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        /**
         * Shows the tick on the tapped row, then rebinds everything. onBindViewHolder sets the
         * text and shows the tick only on the selected position. getBindingAdapterPosition can
         * be NO_POSITION (-1) during a pending update, and that value is passed on unchanged.
         */
        private void onItemClick(View view)
        {
            selectedPosition = getBindingAdapterPosition();
            controller.OnSubjectListItemClick( selectedPosition );
            notifyDataSetChanged();
        }
    }
}
