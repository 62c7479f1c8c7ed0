/*
 * Feeds a RecyclerView with medical-history questions held in an IWDObjectList of
 * MedicalHistoryDTO. Each row uses one of three layouts, picked from the DTO's InputMode and
 * lookup id: a spinner, a custom toggle, or a pregnancy yes/no row with due-date, height and
 * weight fields. Data enters only through updateDataSet and updatePregnancyData, and both rebind
 * every row. User actions leave through the Listener, which also formats the stored due date, so
 * setListener should come before any pregnancy row with a due date is bound. Apart from the yes
 * button revealing the details layout, rows change only when the host pushes new data and a rebind
 * follows.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MedicalHistoryDTO;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiPregnancyDeatilsModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomToggleButtonView;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.ArrayList;


public class MhiMedicalHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; 0 is deliberately not among them and falls to the default layout.
     */
    private static final int VIEW_TYPE_SPINNER = 1;
    private static final int VIEW_TYPE_TOGGLE = 2;
    private static final int VIEW_TYPE_PREGNANCY = 3;

    /**
     * Stays null until updateDataSet runs, and getItemCount then reports zero rows.
     */
    private IWDObjectList items;
    private Listener listener;
    private final Context context;
    /**
     * When null, the pregnancy row takes its yes/no state from the DTO's SelectedIndex instead of
     * from this model.
     */
    private MhiPregnancyDeatilsModel pregnancyModel;

    public MhiMedicalHistoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Maps SelectedIndex 0 and 1 to the same button state; any other value, negative ones
     * included, becomes -1. For example, SelectedIndex 3 gives -1.
     */
    private int getButtonState(MedicalHistoryDTO dto) {
        switch (dto.SelectedIndex) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Reads the DTO at the given adapter position, so it must be called with a position that is
     * still bound. The OK callback reports that same captured position back to the listener.
     */
    private void showInfoDialog(int position) {
        MedicalHistoryDTO dto = (MedicalHistoryDTO) items.GetItem(position);
        CustomInfoDialog infoDialog = new CustomInfoDialog(context);
        infoDialog.showInfoDialog(dto.DisplayName, dto.Description, null, null);
        infoDialog.setOkButtonClickCallback(new CustomInfoDialog.OnEventListener() {
            @Override
            public void onOkButtonClick() {
                if (MhiMedicalHistoryListAdapter.this.listener != null) {
                    listener.OnMedicalHistoryInfoIconOkButtonClick(position);
                }
            }
        });
    }

    /**
     * Forwards only option ids 0 and 1 to the listener. Any other id from the toggle callback is
     * dropped without a call.
     */
    private void dispatchOptionSelect(int position, int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                if (listener != null) {
                    listener.OnMedicalHistoryOptionSelect(position, selectedIndex);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.OnMedicalHistoryOptionSelect(position, selectedIndex);
                }
                break;
        }
    }

    /**
     * Recycled holders keep old text and visibility, so every branch below sets both the visible
     * state and the contents of each field it touches rather than relying on layout defaults.
     */
    private void bindPregnancySwitchItem(PregnancySwitchViewHolder holder, MedicalHistoryDTO dto) {
        PregnancySwitchViewHolder.getLabel(holder).setText(dto.DisplayName);

        if (pregnancyModel != null) {
            if (pregnancyModel.isDetailsViewVisible) {
                PregnancySwitchViewHolder.getYesButton(holder).setSelected(true);
                PregnancySwitchViewHolder.getNoButton(holder).setSelected(false);
                PregnancySwitchViewHolder.getDetailsLayout(holder).setVisibility(View.VISIBLE);

                // The three error flags are applied first. The stored-value checks further down
                // hide the same error views, so a stored value wins over a set error flag.
                if (pregnancyModel.mDueDateError) {
                    PregnancySwitchViewHolder.getDueDateError(holder).setVisibility(View.VISIBLE);
                    PregnancySwitchViewHolder.getDueDateError(holder).setText(context.getResources().getString(R.string.registration_pregnancy_details_duedate_required_error_message));
                } else {
                    PregnancySwitchViewHolder.getDueDateError(holder).setVisibility(View.GONE);
                }

                if (pregnancyModel.mHeightError) {
                    PregnancySwitchViewHolder.getHeightError(holder).setVisibility(View.VISIBLE);
                    PregnancySwitchViewHolder.getHeightError(holder).setText(context.getResources().getString(R.string.registration_pregnancy_details_height_required_error_message));
                } else {
                    PregnancySwitchViewHolder.getHeightError(holder).setVisibility(View.GONE);
                }

                if (pregnancyModel.mWeightError) {
                    PregnancySwitchViewHolder.getWeightError(holder).setVisibility(View.VISIBLE);
                    PregnancySwitchViewHolder.getWeightError(holder).setText(context.getResources().getString(R.string.registration_pregnancy_details_pre_pregnancy_weight_required_error_message));
                } else {
                    PregnancySwitchViewHolder.getWeightError(holder).setVisibility(View.GONE);
                }

                // With no details DTO, every field is reset to empty with its hint, and the date
                // icon is shown.
                if (pregnancyModel.pregnancyDetailsDTO != null) {
                    // A DueDate of 0 counts as "no date". A non-zero date is formatted by the
                    // listener, and its icon is made INVISIBLE rather than GONE, so the icon keeps
                    // its space in the layout.
                    if (pregnancyModel.pregnancyDetailsDTO.DueDate != 0) {
                        PregnancySwitchViewHolder.getDueDateInput(holder).setVisibility(View.VISIBLE);
                        PregnancySwitchViewHolder.getDueDateInput(holder).setText(listener.getDateTime(pregnancyModel.pregnancyDetailsDTO.DueDate));
                        PregnancySwitchViewHolder.getDueDateError(holder).setVisibility(View.GONE);
                        PregnancySwitchViewHolder.getDueDateIcon(holder).setVisibility(View.INVISIBLE);
                    } else {
                        PregnancySwitchViewHolder.getDueDateInput(holder).setVisibility(View.GONE);
                        PregnancySwitchViewHolder.getDueDateIcon(holder).setVisibility(View.VISIBLE);
                    }

                    // The total inches are split into feet and remaining inches. For example, 65
                    // gives (int)(65 / 12) = 5 feet and 65 % 12 = 5, shown as "5" + feet_short +
                    // "5" + inch.
                    if (pregnancyModel.pregnancyDetailsDTO.HeightInInches > 0) {
                        double mHeightInData = pregnancyModel.pregnancyDetailsDTO.HeightInInches / 12;
                        String height = String.valueOf((int) mHeightInData);
                        String inch = String.valueOf((int) (pregnancyModel.pregnancyDetailsDTO.HeightInInches % 12));
                        if (inch.isEmpty()) {
                            inch = String.valueOf(0);
                        }
                        height = height + context.getString(R.string.feet_short) + inch + context.getString(R.string.inch);
                        PregnancySwitchViewHolder.getHeightInput(holder).setText(height);
                        PregnancySwitchViewHolder.getHeightError(holder).setVisibility(View.GONE);
                    } else {
                        // Clearing the text makes the hint show again, so a recycled row does not
                        // display a previous height.
                        PregnancySwitchViewHolder.getHeightInput(holder).setText(null);
                        PregnancySwitchViewHolder.getHeightInput(holder).setHint("--  ft  --  inch(es)");
                    }

                    if (pregnancyModel.pregnancyDetailsDTO.PrePregnancyWeightInLbs > 0) {
                        PregnancySwitchViewHolder.getWeightInput(holder).setText(String.valueOf(pregnancyModel.pregnancyDetailsDTO.PrePregnancyWeightInLbs));
                        PregnancySwitchViewHolder.getWeightError(holder).setVisibility(View.GONE);
                    } else {
                        PregnancySwitchViewHolder.getWeightInput(holder).setText(null);
                        PregnancySwitchViewHolder.getWeightInput(holder).setHint("--");
                    }
                } else {
                    PregnancySwitchViewHolder.getDueDateInput(holder).setVisibility(View.GONE);
                    PregnancySwitchViewHolder.getDueDateIcon(holder).setVisibility(View.VISIBLE);
                    PregnancySwitchViewHolder.getHeightInput(holder).setText(null);
                    PregnancySwitchViewHolder.getHeightInput(holder).setHint("--  ft  --  inch(es)");
                    PregnancySwitchViewHolder.getWeightInput(holder).setText(null);
                    PregnancySwitchViewHolder.getWeightInput(holder).setHint("--");
                }
            } else {
                PregnancySwitchViewHolder.getDetailsLayout(holder).setVisibility(View.GONE);
                PregnancySwitchViewHolder.getYesButton(holder).setSelected(false);
                PregnancySwitchViewHolder.getNoButton(holder).setSelected(true);
            }
        } else {
            // Without a model, SelectedIndex 0 means "yes" and opens the details layout; any other
            // index, including -1, shows "no".
            if (dto.SelectedIndex == 0) {
                PregnancySwitchViewHolder.getDetailsLayout(holder).setVisibility(View.VISIBLE);
                PregnancySwitchViewHolder.getYesButton(holder).setSelected(true);
                PregnancySwitchViewHolder.getNoButton(holder).setSelected(false);
            } else {
                PregnancySwitchViewHolder.getDetailsLayout(holder).setVisibility(View.GONE);
                PregnancySwitchViewHolder.getYesButton(holder).setSelected(false);
                PregnancySwitchViewHolder.getNoButton(holder).setSelected(true);
            }
        }
    }


    private void bindSpinnerItem(SpinnerViewHolder holder, MedicalHistoryDTO dto) {
        SpinnerViewHolder.getLabel(holder).setText(dto.DisplayName);

        // A fresh ArrayAdapter is built on every bind from the DTO's current options. The spinner
        // therefore always reflects this row and never options left over from a recycled one.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, com.selritra.platform.android.R.layout.view_spinner_item, buildOptionList(dto)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Passing null instead of convertView makes each dropdown row be inflated anew.
                // The accessibility settings are then applied to a fresh view every time.
                View dropDownView = super.getDropDownView(position, null, parent);
                AccessibilityHandler.announceAccessibilityForSpinner(dropDownView, "");
                AccessibilityHandler.setButtonStateAccessibility(dropDownView, context.getString(R.string.ACD_for_select));
                return dropDownView;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpinnerViewHolder.getSpinner(holder).setAdapter(spinnerAdapter);
        // SelectedIndex must lie inside the option list built above, or the spinner rejects the
        // selection.
        SpinnerViewHolder.getSpinner(holder).setSelection(dto.SelectedIndex);
    }

    private void bindToggleItem(ToggleButtonViewHolder holder, MedicalHistoryDTO dto, int position) {
        ToggleButtonViewHolder.getToggleButton(holder).setInputFieldDescription(dto.DisplayName);
        ToggleButtonViewHolder.getToggleButton(holder).showInfoIcon();

        if (dto.OptionList != null) {
            // Passes the current selection as mapped by getButtonState, which is -1 when neither
            // option is chosen.
            ToggleButtonViewHolder.getToggleButton(holder).SetButtonList(dto.OptionList, getButtonState(dto), position + 1, true, true);

            // The callback captures the position at bind time and is replaced on each rebind. This
            // differs from the spinner row, which reads its position when the event fires.
            ToggleButtonViewHolder.getToggleButton(holder).setOptionSelectionCallback(selectedOptionId -> dispatchOptionSelect(position, selectedOptionId));
        }
    }

    /**
     * OptionList must be non-null here.
     */
    private ArrayList<String> buildOptionList(MedicalHistoryDTO dto) {
        ArrayList<String> optionList = new ArrayList<>();

        // Copies the options one by one into a plain list for ArrayAdapter; an empty OptionList
        // yields an empty spinner.
        for (int index = 0; index < dto.OptionList.Count(); ++index) {
            optionList.add(dto.OptionList.GetItem(index));
        }

        return optionList;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for null items keeps RecyclerView from calling getItemViewType or
        // onBindViewHolder, both of which read items without a null check.
        if (items != null) {
            return items.Count();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // InputMode 2 gives a spinner and InputMode 1 a toggle or the pregnancy row. Any other
        // mode returns 0. For InputMode 1 the lookup id is parsed as an integer, so a non-numeric
        // id throws NumberFormatException here.
        MedicalHistoryDTO dto = (MedicalHistoryDTO) items.GetItem(position);
        switch (dto.InputMode) {
            case 2:
                return VIEW_TYPE_SPINNER;
            case 1:
                // lookup id 2007 is the pregnancy item
                if (Integer.parseInt(dto.MedicalHistoryItemLookupId) == 2007) {
                    return VIEW_TYPE_PREGNANCY;
                } else {
                    return VIEW_TYPE_TOGGLE;
                }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MedicalHistoryDTO dto = (MedicalHistoryDTO) items.GetItem(position);

        // Switches on the holder's own view type rather than recomputing it from the DTO, so each
        // cast matches the class created in onCreateViewHolder. A type-0 holder matches no case
        // and is left unbound.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SPINNER:
                bindSpinnerItem((SpinnerViewHolder) holder, dto);
                break;
            case VIEW_TYPE_TOGGLE:
                bindToggleItem((ToggleButtonViewHolder) holder, dto, position);
                break;
            case VIEW_TYPE_PREGNANCY:
                bindPregnancySwitchItem((PregnancySwitchViewHolder) holder, dto);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case VIEW_TYPE_SPINNER:
                View spinnerItemView = inflater.inflate(R.layout.mhi_medical_history_spinner_item_view_v3, parent, false);
                return new SpinnerViewHolder(spinnerItemView);
            case VIEW_TYPE_TOGGLE:
                View toggleItemView = inflater.inflate(R.layout.mhi_medical_history_item_view_v3, parent, false);
                return new ToggleButtonViewHolder(toggleItemView);
            case VIEW_TYPE_PREGNANCY:
                View pregnancyItemView = inflater.inflate(R.layout.mhi_medical_history_pregnancy_switch_item_view_v3, parent, false);
                return new PregnancySwitchViewHolder(pregnancyItemView);
            default:
                // Unknown view types, including 0, get the spinner layout, so onCreateViewHolder
                // always returns a holder.
                View defaultView = inflater.inflate(R.layout.mhi_medical_history_spinner_item_view_v3, parent, false);
                return new SpinnerViewHolder(defaultView);
        }
    }

    // Click listeners
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Inner, non-static class, so it reads the adapter's current context and listener fields
     * directly. A listener set after creation is therefore still seen.
     */
    private class SpinnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final Spinner spinner;

        public SpinnerViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.mhi_item_label);
            ImageView infoIcon = itemView.findViewById(R.id.mhi_info_icon);
            this.spinner = itemView.findViewById(R.id.mhi_option_list);
            AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, context.getString(R.string.ACD_for_info_icon));

            // The info icon here opens the dialog inside the adapter, while the pregnancy row's
            // icon reports to the listener instead.
            infoIcon.setOnClickListener(iconView -> onInfoIconClicked(iconView));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // The position is read when the event fires, so it follows any later
                        // rebinding. Selection changes made by the spinner itself also arrive
                        // here, not just user taps.
                        listener.OnMedicalHistoryOptionSelect(SpinnerViewHolder.this.getBindingAdapterPosition(), position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        public static TextView getLabel(SpinnerViewHolder holder) {
            return holder.label;
        }

        public static Spinner getSpinner(SpinnerViewHolder holder) {
            return holder.spinner;
        }

        private void onInfoIconClicked(View view) {
            showInfoDialog(this.getBindingAdapterPosition());
        }
    }

    /**
     * Holds the yes/no pair and the three detail inputs with their error labels. Every handler
     * reports to the listener and leaves the model unchanged.
     */
    private class PregnancySwitchViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final TextView yesButton;
        private final TextView noButton;
        private final EditText dueDateInput;
        private final TextView dueDateError;
        private final ImageView dueDateIcon;
        private final EditText heightInput;
        private final TextView heightError;
        private final ConstraintLayout detailsLayout;
        private final EditText weightInput;
        private final TextView weightError;

        public PregnancySwitchViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.mhi_item_label);
            ImageView infoIcon = itemView.findViewById(R.id.mhi_info_icon);
            this.yesButton = itemView.findViewById(R.id.btn_yes);
            this.noButton = itemView.findViewById(R.id.btn_no);
            this.detailsLayout = itemView.findViewById(R.id.pregnancy_details_layout);
            this.dueDateInput = itemView.findViewById(R.id.input_due_date);
            this.dueDateError = itemView.findViewById(R.id.input_due_date_error);
            this.dueDateIcon = itemView.findViewById(R.id.imageView4);
            this.heightInput = itemView.findViewById(R.id.input_height);
            this.heightError = itemView.findViewById(R.id.input_height_error);
            this.weightError = itemView.findViewById(R.id.input_weight_error);
            this.weightInput = itemView.findViewById(R.id.input_weight);
            AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, context.getString(R.string.ACD_for_info_icon));

            // Yes reports option 0 and no reports option 1, matching the SelectedIndex convention
            // used when binding without a model.
            yesButton.setOnClickListener(yesButton -> onYesClicked(yesButton));
            noButton.setOnClickListener(noButton -> onNoClicked(noButton));
            infoIcon.setOnClickListener(iconView -> onInfoIconClicked(iconView));
            dueDateIcon.setOnClickListener(iconView -> onDueDateIconClicked(iconView));
            dueDateInput.setOnClickListener(iconView -> onDueDateFieldClicked(iconView));
            dueDateInput.setOnFocusChangeListener((view, hasFocus) -> {
                onDueDateFocusChanged(view, hasFocus);
            });
            heightInput.setOnClickListener(iconView -> onHeightFieldClicked(iconView));
            heightInput.setOnFocusChangeListener((view, hasFocus) -> {
                onHeightFocusChanged(view, hasFocus);
            });
            // Weight is reported on every keystroke, while due date and height are reported only
            // when focus is lost.
            weightInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The focus check keeps the setText and hint calls made during binding from
                    // being echoed to the listener as edits, since the field is normally unfocused
                    // then.
                    if (PregnancySwitchViewHolder.this.getWeightInput(PregnancySwitchViewHolder.this).hasFocus() && listener != null) {
                        listener.OnItemEditCompleted(45, PregnancySwitchViewHolder.this.getWeightInput(PregnancySwitchViewHolder.this).getText().toString());
                    }
                }
            });
        }

        public static TextView getLabel(PregnancySwitchViewHolder holder) {
            return holder.label;
        }

        public static TextView getDueDateError(PregnancySwitchViewHolder holder) {
            return holder.dueDateError;
        }

        public static ImageView getDueDateIcon(PregnancySwitchViewHolder holder) {
            return holder.dueDateIcon;
        }

        public static TextView getHeightError(PregnancySwitchViewHolder holder) {
            return holder.heightError;
        }

        public static EditText getHeightInput(PregnancySwitchViewHolder holder) {
            return holder.heightInput;
        }

        public static ConstraintLayout getDetailsLayout(PregnancySwitchViewHolder holder) {
            return holder.detailsLayout;
        }

        public static EditText getDueDateInput(PregnancySwitchViewHolder holder) {
            return holder.dueDateInput;
        }

        public static TextView getWeightError(PregnancySwitchViewHolder holder) {
            return holder.weightError;
        }

        public static EditText getWeightInput(PregnancySwitchViewHolder holder) {
            return holder.weightInput;
        }

        public static TextView getNoButton(PregnancySwitchViewHolder holder) {
            return holder.noButton;
        }

        public static TextView getYesButton(PregnancySwitchViewHolder holder) {
            return holder.yesButton;
        }

        /**
         * Reveals the details layout at once, but only when a listener exists. No is handled
         * differently and leaves the layout until the next rebind hides it.
         */
        private void onYesClicked(View view) {
            if (listener != null) {
                listener.OnPregnancyOptionSelected(this.getBindingAdapterPosition(), 0);
                detailsLayout.setVisibility(View.VISIBLE);
            }
        }

        private void onNoClicked(View view) {
            if (listener != null) {
                listener.OnPregnancyOptionSelected(this.getBindingAdapterPosition(), 1);
            }
        }

        private void onInfoIconClicked(View view) {
            if (listener != null) {
                listener.OnMedicalHistoryInfoIconClick(this.getBindingAdapterPosition());
            }
        }

        private void onDueDateIconClicked(View view) {
            if (listener != null) {
                listener.OnDueDateTimeFieldClicked();
            }
        }

        private void onDueDateFieldClicked(View view) {
            if (listener != null) {
                listener.OnDueDateTimeFieldClicked();
            }
        }

        /**
         * On gaining focus the keyboard is hidden and the listener is asked to collect the date.
         * On losing focus the field's text is reported under the fixed index 43.
         */
        private void onDueDateFocusChanged(@NonNull View view, boolean hasFocus) {
            if (hasFocus) {
                ViewUtils.hideVirturalKeyboard(dueDateInput);

                if (listener != null) {
                    listener.OnDueDateTimeFieldClicked();
                }
                return;
            }
            // This call runs whenever focus is lost, and it has no listener check, unlike the
            // focus-gained branch above.
            listener.OnItemEditCompleted(43, dueDateInput.getText().toString());

            ViewUtils.hideVirturalKeyboard(dueDateInput);
        }

        private void onHeightFieldClicked(View view) {
            if (listener != null) {
                listener.OnPregnancyHeightFieldItemClicked();
            }
        }

        /**
         * Works like the due-date handler: gaining focus hands control to the listener, and losing
         * focus reports the text under the fixed index 44.
         */
        private void onHeightFocusChanged(@NonNull View view, boolean hasFocus) {
            if (hasFocus) {
                ViewUtils.hideVirturalKeyboard(heightInput);

                if (listener != null) {
                    listener.OnPregnancyHeightFieldItemClicked();
                }
                return;
            }
            listener.OnItemEditCompleted(44, heightInput.getText().toString());
        }
    }

    /**
     * Wraps a single CustomToggleButtonView. Its info callback opens the same in-adapter dialog as
     * the spinner row.
     */
    private class ToggleButtonViewHolder extends RecyclerView.ViewHolder {

        private final CustomToggleButtonView toggleButton;

        public ToggleButtonViewHolder(View itemView) {
            super(itemView);
            toggleButton = itemView.findViewById(R.id.custom_toggle_button);

            toggleButton.setInfoClickCallback(() -> onInfoClicked());
        }

        public static CustomToggleButtonView getToggleButton(ToggleButtonViewHolder holder) {
            return holder.toggleButton;
        }

        private void onInfoClicked() {
            showInfoDialog(this.getBindingAdapterPosition());
        }
    }

    // Update data
    public void updateDataSet(IWDObjectList items, MhiPregnancyDeatilsModel pregnancyDetalsDTO) {
        // Replaces both the list and the pregnancy model, then rebinds every row, since no finer
        // change notifications are sent.
        this.items = items;
        this.pregnancyModel = pregnancyDetalsDTO;
        notifyDataSetChanged();
    }

    /**
     * Only the pregnancy row depends on this model, yet every row is rebound, so spinners and
     * toggles are rebuilt as well.
     */
    public void updatePregnancyData(MhiPregnancyDeatilsModel pregnancyDetalsDTO) {
        this.pregnancyModel = pregnancyDetalsDTO;
        notifyDataSetChanged();
    }

    /**
     * Receives every user action from the rows and supplies due-date formatting to the pregnancy
     * row. Item indexes are adapter positions, except where noted below.
     */
    public interface Listener {
        void OnMedicalHistoryOptionSelect(int itemIndex, int selectedOptionIndex);

        void OnMedicalHistoryInfoIconClick(int itemIndex);

        void OnMedicalHistoryInfoIconOkButtonClick(int itemIndex);

        void OnPregnancyOptionSelected(int itemIndex, int selectedOptionIndex);

        void OnDueDateTimeFieldClicked();

        /**
         * Called during binding to turn a non-zero stored due date into the text shown in the
         * field.
         */
        String getDateTime(long mDueDate);

        void OnPregnancyHeightFieldItemClicked();

        /**
         * Takes either a row position or the fixed indexes 43, 44 and 45, which this adapter uses
         * for the due-date, height and weight fields.
         */
        void OnItemEditCompleted(int itemIndex, String editedContent);

    }
}
