/*
 * Shows a list of note comments as rows with a text label and a checkbox, and reports each check
 * or uncheck to a NotesController. Data arrives through updateDataSet as an IWDObjectList whose
 * entries onBindViewHolder casts to ElogCommentDTO. One CommentCheckClickListener is shared by
 * every row and its checkbox, and each checkbox carries its DTO as a tag so the listener can find
 * the item. After each click the listener refreshes the whole list, so onBindViewHolder redraws
 * every checkbox from the item's IsSelected flag.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.NotesController;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;

public class NotesListAdapter extends RecyclerViewDefaultAdapter
{
	/**
	 * Stays null until updateDataSet is called, and getItemCount treats that as zero rows.
	 */
	private IWDObjectList items;

	private final Context context;

	private final LayoutInflater inflater;

	private final CommentCheckClickListener clickListener;

	public NotesListAdapter(Context context, NotesController controller)
	{
		this.inflater = LayoutInflater.from(context);
		// Created once and shared by all view holders. Passing this adapter lets the listener
		// request a rebind after each click.
		this.clickListener = new CommentCheckClickListener(controller, this);
		this.context = context;
	}

	public class NotesItemViewHolder extends RecyclerView.ViewHolder
	{
		public TextView mTextView;

		public CheckBox mCheckBox;

		public NotesItemViewHolder(View itemView)
		{
			super(itemView);
			// Lets a tap anywhere on the row toggle the checkbox, handled in the listener's
			// non-CheckBox branch.
			itemView.setOnClickListener(clickListener);

			mTextView = itemView.findViewById(R.id.food_name_text_view);

			mCheckBox = itemView.findViewById(R.id.food_item_selected_checkbox);
			mCheckBox.setVisibility(View.VISIBLE);

			// Text size in pixels taken from the dimension resource
			int halfKBTileWidth = (int) context.getResources().getDimension(R.dimen.global_default_textSize_28px);

			Typeface latoBoldTypeFace = TypefaceCache.get(context.getAssets(),
					4);

			// getDimension already returns pixels, so the unit is given as PX. With the default SP
			// unit the size would be scaled a second time.
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, halfKBTileWidth);
			mTextView.setTypeface(latoBoldTypeFace);

			mCheckBox.setButtonDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_checkbox_unselected));
			// The checkbox is left out of accessibility, so assistive services reach the selection
			// through the clickable row.
			AccessibilityHandler.SetImportantForAccessibility(mCheckBox
			                                                     , View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		ElogCommentDTO item = (ElogCommentDTO) this.items.GetItem(position);

		NotesItemViewHolder t = (NotesItemViewHolder) holder;

		t.mTextView.setText(item.CommentLocaleDisplayName);

		// Each bind sets the checked state and the tag, so a recycled holder never keeps the state
		// or item of an earlier row.
		t.mCheckBox.setChecked(item.IsSelected);
		t.mCheckBox.setOnClickListener(clickListener);
		t.mCheckBox.setTag(item);

		// Both branches must set a drawable, because recycled views may still show the other
		// state's image.
		if (t.mCheckBox.isChecked())
			t.mCheckBox.setButtonDrawable(AppCompatResources.getDrawable(this.context,
					R.drawable.icon_checkbox_selected));
		else
			t.mCheckBox.setButtonDrawable(AppCompatResources.getDrawable(this.context,
					R.drawable.icon_checkbox_unselected));
	}

	@Override
	public int getItemCount()
	{
		return this.items != null ? this.items.Count() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemLayoutView = this.inflater.inflate(R.layout.notes_list_item_view,
				parent, false);

		return new NotesItemViewHolder(itemLayoutView);
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the position as the id, so ids follow the current order and are not tied to
		// particular items.
		return position;
	}

	public void updateDataSet(IWDObjectList items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	static class CommentCheckClickListener implements View.OnClickListener
	{
		private final NotesController controller;

		private final NotesListAdapter adapter;

		public CommentCheckClickListener(NotesController controller, NotesListAdapter adapter)
		{
			this.controller = controller;
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v)
		{
			CheckBox checkBox;
			if (v instanceof CheckBox)
				checkBox = (CheckBox) v;
			else
			{
				checkBox = v.findViewById(R.id.food_item_selected_checkbox);
				// A tap on the row does not toggle the checkbox by itself, so the state is flipped
				// here. A CheckBox has already toggled itself before onClick runs.
				checkBox.setChecked(!checkBox.isChecked());
			}
			ElogCommentDTO elogCommentItem = (ElogCommentDTO) checkBox.getTag();

			if (checkBox.isChecked())
				controller.OnCommentSelected(elogCommentItem);
			else
				controller.OnCommentUnSelected(elogCommentItem);
			// Rebinds every row, so the drawables match each item's IsSelected value after the
			// controller has handled the change.
			adapter.notifyDataSetChanged();
		}
	}
}
