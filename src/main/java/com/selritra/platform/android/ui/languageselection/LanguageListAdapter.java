/*
 * Binds a RecyclerView of languages, one row per LanguageLookUpDTO, and marks one row as selected
 * with a check icon. The selection is kept in selectedPosition. A tap stores the row index, tells
 * LanguageSelectionController, and rebinds every row so only the chosen one shows the icon. The
 * activity presets the selection with SetItemChecked and swaps the list with UpdateDataSetChange.
 */
package com.selritra.platform.android.ui.languageselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;

public class LanguageListAdapter extends RecyclerViewHeaderFooterAdapter {

    private IWDObjectList items;
    /**
     * -1 means no row is selected; valid rows start at 0.
     */
    private int selectedPosition = -1;

    private final LanguageSelectionController controller;

    public LanguageListAdapter(int listCount, IWDObjectList items, LanguageSelectionController controller) {
        // listCount goes to the header/footer base class, while the number of language rows comes
        // from getListCount.
        super(listCount);
        this.items = items;
        this.controller = controller;
    }

    @Override
    public int getListCount() {
        return items.Count();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LanguageListAdapterViewHolder languageListAdapterViewHolder = (LanguageListAdapterViewHolder) holder;

        final LanguageLookUpDTO languageLookUpDTO = (LanguageLookUpDTO) items.GetItem(position);

        LanguageListAdapterViewHolder.getTitleView(languageListAdapterViewHolder).setText(languageLookUpDTO.LanguageDisplayName);
        // The listener captures the position at bind time, and the full rebind after each tap
        // refreshes it.
        languageListAdapterViewHolder.container.setOnClickListener(v -> {
            onItemClicked(position, v);
        });

        if (selectedPosition == position) {
            LanguageListAdapterViewHolder.getArrowView(languageListAdapterViewHolder).setVisibility(View.VISIBLE);
            // Binding the selected row also reports it, so a selection preset through
            // SetItemChecked reaches the controller once that row is bound. The controller can
            // hear the same index again on later rebinds.
            controller.OnLanguageSelect(position);
        } else {
            LanguageListAdapterViewHolder.getArrowView(languageListAdapterViewHolder).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_listitem_v3, parent, false);
        return new LanguageListAdapterViewHolder(view);
    }

    private void onItemClicked(int index, View v) {
        selectedPosition = index;
        controller.OnLanguageSelect(index);
        // Example: with row 0 selected, tapping row 3 stores 3, and the full rebind hides row 0's
        // icon and shows row 3's.
        this.notifyDataSetChanged();
    }

    public static class LanguageListAdapterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private final TextView titleView;
        private final ImageView arrowView;

        public LanguageListAdapterViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.global_listitem_view_for_itself);
            titleView = (TextView) itemView.findViewById(R.id.global_textview_for_listitem);
            arrowView = (ImageView) itemView.findViewById(R.id.global_imageview_for_listitem_arrow);
            arrowView.setImageResource(R.drawable.selected_category_icon_v30);
            // Each holder starts with the selection icon loaded but hidden, and onBindViewHolder
            // decides its visibility.
            arrowView.setVisibility(View.GONE);
        }

        static TextView getTitleView(LanguageListAdapterViewHolder holder) {
            return holder.titleView;
        }

        static ImageView getArrowView(LanguageListAdapterViewHolder holder) {
            return holder.arrowView;
        }
    }

    public void SetItemChecked(int position) {
        // Does not redraw, so the new selection only shows on the next bind.
        selectedPosition = position;
    }

    public void UpdateDataSetChange(IWDObjectList languageList) {
        // selectedPosition is kept, so it now points at the same index in the new list.
        items = languageList;
        this.notifyDataSetChanged();
    }
}
