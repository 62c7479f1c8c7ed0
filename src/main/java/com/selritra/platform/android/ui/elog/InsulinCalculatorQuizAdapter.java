/*
 * Shows a list of strings as radio-button options with at most one checked, and reports the tapped
 * position to a listener. updateDataSet supplies the strings and clears the selection. Each tap
 * stores the position and rebinds every row, so only that row ends up checked.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;

public class InsulinCalculatorQuizAdapter extends RecyclerView.Adapter
{
	private static class OptionViewHolder extends RecyclerView.ViewHolder
	{
		private final RadioButton radioButton;

		public OptionViewHolder(@NonNull View itemView)
		{
			super(itemView);
			radioButton = itemView.findViewById(R.id.insulin_calculator_quiz_options);
		}
	}

	private final OnOptionSelectedListener listener;
	private IStringList items;

	// default unselected
	private int selectedPosition = RecyclerView.NO_POSITION;

	private final Context context;

	public InsulinCalculatorQuizAdapter(Context context, OnOptionSelectedListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	private void onOptionClicked(OptionViewHolder holder, View v)
	{
		// The position is read at click time rather than captured at bind time, because a recycled
		// holder may now show a different row.
		selectedPosition = holder.getBindingAdapterPosition();
		// Rebinding every row is what unchecks the previously selected button, so two buttons
		// never stay checked together.
		notifyDataSetChanged();
		listener.OnOptionSelected(selectedPosition);
	}

	@Override
	public int getItemCount()
	{
		// A null list, before the first updateDataSet call, counts as empty.
		return items != null ? items.Count() : 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		OptionViewHolder optionHolder = (OptionViewHolder) holder;
		optionHolder.radioButton.setText(items.GetItem(position));
		// The listener is set again on every bind because holders are reused across positions.
		optionHolder.radioButton.setOnClickListener(v -> onOptionClicked(optionHolder, v));

		// Only the selected option stays checked
		optionHolder.radioButton.setChecked(position == selectedPosition);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new OptionViewHolder(
			View.inflate(context, R.layout.insulin_calculator_quiz_options_recycler_content, null));
	}

	public void updateDataSet(IStringList items)
	{
		this.items = items;

		// A new option list starts with nothing checked, so a position from the old list can't
		// carry over.
		selectedPosition = RecyclerView.NO_POSITION;

		notifyDataSetChanged();
	}

	public interface OnOptionSelectedListener
	{
		void OnOptionSelected(int selectedPosition);
	}
}
