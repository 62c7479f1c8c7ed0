/*
 * Holds an editable list of recipe entries, either numbered directions or ingredients with name,
 * quantity and unit, depending on the mode fixed in the constructor. Row holders only copy model
 * values into their inputs. Typed text reaches the models only when GetUIDataAndUpdateToAdapter
 * reads the laid-out rows back through the attached RecyclerView. A shared delete-mode flag,
 * switched by ShowDeleteOption and HideDeleteOption, makes every bound row read-only and shows its
 * delete icon. Tapping the icon removes that entry by its current position.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.DirectionsEntryModel;
import com.selritra.mobile.diabetes.viewmodel.RecipeIngredientsEntryModel;
import com.selritra.platform.android.R;

/**
 * Declared with untyped holders because one class serves two row kinds, so binding dispatches on
 * the holder's class.
 */
public class RecipeDirectionIngredientsListAdapter
        extends RecyclerView.Adapter {

    /**
     * Each value is used both as the adapter's mode and as the view type of every row in that
     * mode.
     */
    static final int TYPE_DIRECTION = 1;
    static final int TYPE_INGREDIENTS = 2;

    /**
     * The adapter's own list, created in the constructor. It is only refilled or edited in place,
     * never replaced.
     */
    private final IWDObjectList entries;
    /**
     * Read by each holder while binding. Only ShowDeleteOption and HideDeleteOption change it, and
     * both then redraw every row.
     */
    private boolean isDeleteOptionShown = false;
    private final int viewType;
    /**
     * Set when the adapter is attached. GetUIDataAndUpdateToAdapter reads holders through it, so
     * that method must not run before attachment.
     */
    private RecyclerView recyclerView;

    RecipeDirectionIngredientsListAdapter(int viewType) {
        this.viewType = viewType;
        entries = new WDObjectList();
    }

    /**
     * Static pass-throughs that the inner holder classes use to reach adapter state and helpers.
     */
    static boolean isDeleteOptionShown(RecipeDirectionIngredientsListAdapter adapter) {
        return adapter.isDeleteOptionShown;
    }

    static void removeItemAt(RecipeDirectionIngredientsListAdapter adapter, int position) {
        adapter.removeItem(position);
    }

    static void setEntryEditable(RecipeDirectionIngredientsListAdapter adapter, EditText editText, boolean enable) {
        adapter.setEditTextEnabled(editText, enable);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type because a single adapter only ever holds one kind of entry.
        if (viewType == TYPE_DIRECTION) {
            return TYPE_DIRECTION;
        } else if (viewType == TYPE_INGREDIENTS) {
            return TYPE_INGREDIENTS;
        }
        return -1;
    }

    /**
     * Refills the list and redraws every row, since old and new positions are not matched.
     */
    void replaceItems(IWDObjectList items) {
        entries.ClearAndAdd(items);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIRECTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enter_direction_row_item, parent, false);
            return new DirectionEntryItemViewHolder(view);
        } else if (viewType == TYPE_INGREDIENTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enter_ingredients_row_item, parent, false);
            return new IngredientsEntryItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder ignores a model of the wrong class, so a mismatched entry leaves its row
        // showing whatever it showed before.
        if (holder instanceof DirectionEntryItemViewHolder) {
            DirectionEntryItemViewHolder directionEntryItemViewHolder = (DirectionEntryItemViewHolder) holder;
            directionEntryItemViewHolder.onBindViewHolder(getItem(position), position);
        } else if (holder instanceof IngredientsEntryItemViewHolder) {
            IngredientsEntryItemViewHolder ingredientsEntryItemViewHolder = (IngredientsEntryItemViewHolder) holder;
            ingredientsEntryItemViewHolder.onBindViewHolder(getItem(position), position);
        }
    }

    public IWDObject getItem(int position) {
        return entries.GetItem(position);
    }

    @Override
    public int getItemCount() {
        return entries.Count();
    }

    public void ShowDeleteOption() {
        isDeleteOptionShown = true;
        notifyDataSetChanged();
    }

    public void HideDeleteOption() {
        isDeleteOptionShown = false;
        notifyDataSetChanged();
    }

    private void removeItem(int position) {
        // A holder that is not bound, or has just been removed, reports NO_POSITION, so a tap in
        // that state changes nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // After removal, rows from this position on are rebound so that each holder's cached
        // position matches again. Direction numbers in the headers are not renumbered here.
        // GetUIDataAndUpdateToAdapter renumbers them.
        entries.Remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, entries.Count());
    }

    private void setEditTextEnabled(EditText textView, boolean enable) {
        // All four flags are switched together, so a read-only row cannot take focus, keyboard
        // input or taps. A null view is skipped.
        if (textView != null) {
            textView.setFocusable(enable);
            textView.setFocusableInTouchMode(enable);
            textView.setEnabled(enable);
            textView.setClickable(enable);
        }
    }

    /**
     * Appends one blank entry of the adapter's kind. In any other mode nothing is added.
     */
    public void Insert() {
        if (viewType == TYPE_INGREDIENTS) {
            RecipeIngredientsEntryModel recipeIngredientsEntryModel = new RecipeIngredientsEntryModel();
            entries.AddItem(recipeIngredientsEntryModel);
            notifyItemInserted(entries.Count() - 1);
        } else if (viewType == TYPE_DIRECTION) {
            DirectionsEntryModel directionsEntryModel = new DirectionsEntryModel();
            // The new direction is numbered one past the current count. With 3 entries it gets Id
            // "4" and is inserted at index 3.
            directionsEntryModel.Id = String.valueOf(entries.Count() + 1);
            entries.AddItem(directionsEntryModel);
            notifyItemInserted(entries.Count() - 1);
        }
    }

    /**
     * Rebuilds entries from the text now in the inputs, because the holders only push model values
     * into the inputs and never read them back. Rows with a bound view are read from their inputs;
     * other rows keep their stored entry, in list order.
     */
    public void GetUIDataAndUpdateToAdapter(boolean showDeleteOption) {
        IWDObjectList newEntries = new WDObjectList();

        // Directions are renumbered from 1 in list order across both branches. Rows [bound,
        // off-screen, bound] become 1, 2, 3.
        int directionCounter = 1;

        for (int index = 0; index < entries.Count(); index++) {
            // Returns null for rows that are not laid out, such as rows scrolled off screen, and
            // those rows fall through to the last branch.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            // A new model is built from the three inputs' current text.
            if (viewHolder instanceof IngredientsEntryItemViewHolder) {
                IngredientsEntryItemViewHolder ingredientsEntryItemViewHolder = (IngredientsEntryItemViewHolder) viewHolder;
                String name = ingredientsEntryItemViewHolder.nameInput.getText().toString();
                String quantity = ingredientsEntryItemViewHolder.quantityInput.getText().toString();
                String unit = ingredientsEntryItemViewHolder.unitInput.getText().toString();
                RecipeIngredientsEntryModel recipeIngredientsEntryModel = new RecipeIngredientsEntryModel();
                recipeIngredientsEntryModel.Name = name;
                recipeIngredientsEntryModel.Quantity = quantity;
                recipeIngredientsEntryModel.Unit = unit;
                newEntries.AddItem(recipeIngredientsEntryModel);
            } else if (viewHolder instanceof DirectionEntryItemViewHolder) {
                DirectionEntryItemViewHolder directionEntryItemViewHolder = (DirectionEntryItemViewHolder) viewHolder;
                String direction = directionEntryItemViewHolder.descriptionInput.getText().toString();
                DirectionsEntryModel directionsEntryModel = new DirectionsEntryModel();
                directionsEntryModel.Id = String.valueOf(directionCounter++);
                directionsEntryModel.Description = direction;
                newEntries.AddItem(directionsEntryModel);
            } else {
                // Rows with no bound holder keep their stored model. A direction's Id is
                // overwritten in place on that same object.
                IWDObject item = getItem(index);
                if (item instanceof DirectionsEntryModel) {
                    ((DirectionsEntryModel) item).Id = String.valueOf(directionCounter++);
                }
                newEntries.AddItem(item);
            }
        }
        entries.ClearAndAdd(newEntries);

        // Keeps at least one row, so an emptied list comes back with a single blank entry.
        if (newEntries.Count() == 0) {
            Insert();
        }

        // Either call redraws every row from the rebuilt entries with the requested delete mode.
        if (showDeleteOption) {
            ShowDeleteOption();
        } else
            HideDeleteOption();
    }

    /**
     * Row for one direction: a numbered header, a multi-line text input and a delete icon.
     */
    public class DirectionEntryItemViewHolder extends RecyclerView.ViewHolder {

        private final String label;
        private final TextView header;
        final EditText descriptionInput;
        private final ImageView deleteIcon;

        DirectionEntryItemViewHolder(@NonNull View view) {
            super(view);
            // The label text is read once per holder and reused for each header.
            label = view.getContext().getString(R.string.Recipe_Direction_LBL);
            header = view.findViewById(R.id.direction_header);
            descriptionInput = view.findViewById(R.id.direction_input);
            // Turning off horizontal scrolling and allowing unlimited lines makes long text wrap
            // and grow the row instead of scrolling sideways.
            descriptionInput.setHorizontallyScrolling(false);
            descriptionInput.setMaxLines(Integer.MAX_VALUE);

            deleteIcon = view.findViewById(R.id.delete_option_icon);
            deleteIcon.setOnClickListener(view1 -> onDeleteClick(view1));
            // Accessibility labels: the header describes the input, and the input describes the
            // delete icon.
            descriptionInput.setLabelFor(deleteIcon.getId());
            header.setLabelFor(descriptionInput.getId());
        }

        private void onDeleteClick(View view) {
            // Uses the position at tap time, so earlier removals do not point the tap at the wrong
            // entry.
            removeItemAt(RecipeDirectionIngredientsListAdapter.this, getBindingAdapterPosition());
        }

        public void onBindViewHolder(IWDObject object, int position) {
            if (object instanceof DirectionsEntryModel) {
                DirectionsEntryModel directionsEntryModel = (DirectionsEntryModel) object;
                // Builds the header from the label and the entry's Id, for example the label
                // followed by " 2" for Id "2".
                header.setText(String.format("%s %s", label, directionsEntryModel.Id));
                descriptionInput.setText(directionsEntryModel.Description);
                // In delete mode the text is locked and the icon is shown. Otherwise the text is
                // editable and the icon is hidden.
                if (isDeleteOptionShown(RecipeDirectionIngredientsListAdapter.this)) {
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, descriptionInput, false);
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, descriptionInput, true);
                    deleteIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Row for one ingredient, with separate inputs for name, quantity and unit plus a delete icon.
     */
    public class IngredientsEntryItemViewHolder extends RecyclerView.ViewHolder {
        final EditText nameInput;
        final EditText quantityInput;
        final EditText unitInput;
        private final ImageView deleteIcon;

        IngredientsEntryItemViewHolder(@NonNull View view) {
            super(view);
            nameInput = view.findViewById(R.id.ingredient_name_entry_view);
            // Sets each input's cursor look. The name input uses a different drawable from the
            // quantity and unit inputs.
            nameInput.setTextCursorDrawable(ContextCompat.getDrawable(DsmApplication.getContext(), R.drawable.nonbh_editext_cursor_color));
            quantityInput = view.findViewById(R.id.ingredient_quantity_entry_view);
            quantityInput.setTextCursorDrawable(ContextCompat.getDrawable(DsmApplication.getContext(), R.drawable.cyan_green_bluestar_blue_cursor));
            unitInput = view.findViewById(R.id.ingredients_umo_label);
            unitInput.setTextCursorDrawable(ContextCompat.getDrawable(DsmApplication.getContext(), R.drawable.cyan_green_bluestar_blue_cursor));
            deleteIcon = view.findViewById(R.id.delete_option_icon);
            deleteIcon.setOnClickListener(view1 -> onDeleteClick(view1));
            nameInput.setLabelFor(deleteIcon.getId());
        }

        private void onDeleteClick(View view) {
            removeItemAt(RecipeDirectionIngredientsListAdapter.this, getBindingAdapterPosition());
        }

        public void onBindViewHolder(IWDObject object, int position) {
            if (object instanceof RecipeIngredientsEntryModel) {
                RecipeIngredientsEntryModel recipeIngredientsEntryModel = (RecipeIngredientsEntryModel) object;
                // Copies the model into the inputs, and then the same delete-mode rule used for
                // directions sets all three inputs together.
                nameInput.setText(recipeIngredientsEntryModel.Name);
                quantityInput.setText(recipeIngredientsEntryModel.Quantity);
                unitInput.setText(recipeIngredientsEntryModel.Unit);
                if (isDeleteOptionShown(RecipeDirectionIngredientsListAdapter.this)) {
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, nameInput, false);
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, quantityInput, false);
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, unitInput, false);
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, nameInput, true);
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, quantityInput, true);
                    setEntryEditable(RecipeDirectionIngredientsListAdapter.this, unitInput, true);
                    deleteIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
