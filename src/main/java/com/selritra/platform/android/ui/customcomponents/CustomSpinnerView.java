/*
 * Labelled drop-down field built around a Spinner whose first entry is a placeholder that is
 * hidden and disabled in the drop-down list and never reported as a selection. One of the prepare
 * methods supplies the value list and records the placeholder text. After a real choice, the field
 * clears any error look, shows the placeholder as a label above itself, stores the chosen string
 * and notifies the listener. setSpinnerSelectionValue changes the selection in code without
 * triggering that notification. The view also manages an info icon, a description line and an
 * error state made of a border and a message.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerView extends ConstraintLayout {



    public interface  OnInfoClickEventListener {
        public void onInfoIconClick();
    }

    public interface SpinnerEventListner {
         public  void OnItemSelect(int position, String selectedvalue);
    }

    private Context context;

    private Spinner spinner;
    
    private ViewGroup spinnerLayout;
    
    private ImageView infoIcon;

    private LatoTextView descriptionView;
    
    private LatoTextView spinnerLabelView;

    private LatoTextView errorTextView;

    /**
     * Holder of the item view most recently bound by the adapter. onItemSelected and showErrorView
     * change its text without a null check, so a view must have been bound before either runs.
     */
    private CustomSpinnerAdapter.SpinnerItemHolder selectedItemHolder;

    private SpinnerEventListner spinnerEventListener;

    private OnInfoClickEventListener infoClickListener;

    /**
     * The last real choice as its display string; null until one is made, and never the
     * placeholder.
     */
    private String selectedValue;

    /**
     * Read only when the adapter inflates a new item view, so it has to be set before data is
     * supplied for the arrow to be removed.
     */
    private boolean dropDownArrowRemoved = false;
    /**
     * Set by setSpinnerSelectionValue to skip the listener on the next selection callback, and
     * cleared by every callback.
     */
    private boolean selectionMade;
    /**
     * Shown as the field label once a real choice is made.
     */
    private String placeholderText;

    public CustomSpinnerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Returning false lets the Spinner still handle the touch and open normally, while the
     * keyboard is hidden with the given field's window token. Each call replaces any touch
     * listener set earlier by either overload.
     */
    public void HideVirtualKeyboardOnSpinnerClick(CustomTextInputEditText view){
        spinner.setOnTouchListener((innerView, motionEvent) -> {
            //Close the virtual keyboard while opening spinner
            InputMethodManager imm= (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return false;
        });
    }

    public void HideVirtualKeyboardOnSpinnerClick(CustomInputView view){
        spinner.setOnTouchListener((innerView, motionEvent) -> {
            //Close the virtual keyboard while opening spinner
            InputMethodManager imm= (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return false;
        });
    }

    public CustomSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Each call installs a fresh adapter and listener, and position 0 is always treated as the
     * placeholder.
     */
    private void setSpinnerData(List<String> values) {
        ArrayAdapter adapter = new CustomSpinnerAdapter(R.layout.view_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the placeholder) never notifies the listener. After
                // setSpinnerSelectionValue, the next callback only stores the value. The flag is
                // cleared on every callback, whatever caused it.
                if ((position != 0) && !selectionMade)  {

                    // A real choice by the user clears any error state and moves the placeholder
                    // text up into the label.
                    showDefaultSpinnerView();
                    spinnerLabelView.setVisibility(View.VISIBLE);
                    spinnerLabelView.setText(placeholderText);
                    selectedItemHolder.textView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor",R.attr.primaryTextColor));
                    selectedValue = parent.getItemAtPosition(position).toString();
                    if (spinnerEventListener != null)
                         spinnerEventListener.OnItemSelect(position, selectedValue);
                } else if (position != 0) {
                    selectedValue = parent.getItemAtPosition(position).toString();
                }
                selectionMade = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    private void initView() {
        // Inflated without a parent, so layout params are set explicitly before addView.
        View view = inflate(context, R.layout.custom_spinner_view, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorTextView = view.findViewById(R.id.input_error_text);
        infoIcon = view.findViewById(R.id.info_icon);
        spinnerLabelView = view.findViewById(R.id.spinner_label);
        infoIcon.setOnClickListener(this::onInfoIconClicked);
        descriptionView = view.findViewById(R.id.input_description);
        spinnerLayout = view.findViewById(R.id.spinner_layout);
        spinner = view.findViewById(R.id.spinner);
        // The Spinner itself is hidden from accessibility services; the drop-down rows get their
        // own accessibility text in getDropDownView.
        AccessibilityHandler.SetImportantForAccessibility(spinner, IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, getResources().getString(R.string.ACD_for_info_icon));
        addView(view);
    }

    private void onInfoIconClicked(View v) {
        if (infoClickListener != null) { infoClickListener.onInfoIconClick(); }
    }

    public Spinner GetSpinnerView() {
      return spinner;
    }

    /**
     * Inserts the placeholder into the caller's own list, so the list must be mutable and gains an
     * extra first item.
     */
    public void prepareAndSetPlaceHolder(String placeHolder, List<String> spinnerValues) {
        placeholderText = placeHolder;
         spinnerValues.add(0, placeHolder);
         setSpinnerData(spinnerValues);
    }

    public void setSpinnerLabel(String labelText) {
        spinnerLabelView.setVisibility(View.VISIBLE);
        spinnerLabelView.setText(labelText);
    }

    /**
     * The base title is inserted as the placeholder at position 0, ahead of the pairs. dens must
     * have at least as many items as nums. Example: nums 25 and dens 30 give "25 % ,30g".
     */
    public void prepareAndSetPercentageData(String baseTitle, List<Integer> nums, List<Integer> dens) {
        placeholderText = baseTitle;
        List<String> values = new ArrayList<>();
        values.add(baseTitle);
        // Iterates over nums, so any extra entries in dens are ignored.
        for(int i = 0 ; i < nums.size(); i++) {
            values.add(String.valueOf(nums.get(i)) + " % ," + String.valueOf(dens.get(i)) + "g");
        }
        setSpinnerData(values);
    }

    public void setInputFieldDescription(String description) {
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(description);
    }

    public void setInfoIconClickCallback(OnInfoClickEventListener infoClickListener) {
          this.infoClickListener = infoClickListener;
    }

    public void hideLabel()
    {
        spinnerLabelView.setVisibility(View.GONE);
    }
    public void RemoveInputDescriptionPadding()
    {
        if (descriptionView != null)
        {
            descriptionView.setPadding(0,0,0,0);
        }
    }

    public void showInfoIcon()
    {
        infoIcon.setVisibility(View.VISIBLE);
    }

    public void hideInfoIcon()
    {
        infoIcon.setVisibility(View.GONE);
    }

    public void showErrorView(String errorText) {
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(errorText);

        spinnerLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_corner_with_error_border) );
        // Also sets the error on the selected item's text, so that TextView shows its own error
        // indicator.
        selectedItemHolder.textView.setError(errorText);
        AccessibilityHandler.SetImportantForAccessibility(errorTextView, IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.setForceFocusForErrorTextView(errorTextView, 800);
    }

    public void RemoveDropDownArrow()
    {
        this.dropDownArrowRemoved = true;
    }
    public void RemoveSpinnerLayoutMargin()
    {
        if (spinnerLayout != null)
        {
            MarginLayoutParams layoutParams = (MarginLayoutParams)spinnerLayout.getLayoutParams();
            if (layoutParams != null)
            {
                layoutParams.setMargins(0,0,0,0);
                spinnerLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Works before any item has been bound, because the holder check skips clearing the item's
     * error.
     */
    public void showDefaultSpinnerView()  {
        errorTextView.setVisibility(View.GONE);
        if (selectedItemHolder != null)
            selectedItemHolder.textView.setError(null);
        spinnerLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg) );
    }

    public class CustomSpinnerAdapter extends ArrayAdapter<String> {

        LayoutInflater inflater;
        public CustomSpinnerAdapter(int resource, List<String> items) {
            super(context, resource, items);
        }

        /**
         * Builds the collapsed field's view, inflating a new one only when none can be reused. In
         * both cases selectedItemHolder is updated to the holder of the returned view.
         */
        private View getItemView(View convertView, int position) {
            String item = getItem(position);
            if (convertView == null) {
                selectedItemHolder = new SpinnerItemHolder();
                inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_spinner_item, null, false);
                selectedItemHolder.textView = convertView.findViewById(R.id.spinner_text);
                // Keeps the first, second and fourth compound drawables and clears the third.
                if(dropDownArrowRemoved)
                    selectedItemHolder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(selectedItemHolder.textView.getCompoundDrawables()[0],selectedItemHolder.textView.getCompoundDrawables()[1],null,selectedItemHolder.textView.getCompoundDrawables()[3]);
                convertView.setTag(selectedItemHolder);
            } else {
                selectedItemHolder = (SpinnerItemHolder) convertView.getTag();
            }

            selectedItemHolder.textView.setText(item);
            return convertView;
        }

       @Override
       public View getDropDownView(int position, View convertView, ViewGroup parent) {
           View v;

           // Position 0 gets a zero-height, gone view, so the placeholder takes no space in the
           // list; isEnabled also blocks choosing it.
           if (position == 0) {
               // Hide the placeholder entry in the drop-down list
               TextView tv = new TextView(getContext());
               v = tv;
               tv.setHeight(0);
               tv.setVisibility(View.GONE);
           } else {
               // Passes null instead of convertView, so the base adapter builds every row fresh
               // and the placeholder's plain TextView is never reused as a real row.
               v = super.getDropDownView(position, null, parent);

           }
           AccessibilityHandler.announceAccessibilityForSpinner(v,"");
           AccessibilityHandler.setButtonStateAccessibility(v, context.getString(R.string.ACD_for_select));

           parent.setVerticalScrollBarEnabled(false);
           return v;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           return getItemView(convertView, position);
       }

       /**
        * Makes the placeholder unselectable in the drop-down.
        */
       @Override
       public boolean isEnabled(int position) {
           return (position != 0);
       }
        private class SpinnerItemHolder {
            LatoTextView textView;
        }
    }
    public void SetSpinnerEventListener(SpinnerEventListner listner)
    {
        this.spinnerEventListener = listner;
    }

    public String getSelectedSpinnerValue() {
        return selectedValue;
    }
    /**
     * Example: at position 0, a call with 2 sets the flag, and the callback for 2 then stores the
     * value without notifying. If the position is unchanged, the Spinner sends no callback, so the
     * flag is left as it was and the next user choice is not swallowed.
     */
    public void setSpinnerSelectionValue(int position) {
        boolean changed = spinner.getSelectedItemPosition() != position;
        spinner.setSelection(position);
        selectionMade = selectionMade || changed;
    }
}
