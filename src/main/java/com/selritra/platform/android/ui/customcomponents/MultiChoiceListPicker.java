/*
 * Shows a list of labels with a checkbox on each row, lets the user tick several, and returns the
 * picks to the caller. onCreate builds the screen from intent extras: the labels, the preselected
 * row numbers and the title. mSelectionList holds 1-based row numbers and is shared by the adapter
 * and its listener. getView reads the list to set each checkbox, and ItemCheckListener adds or
 * removes numbers as rows are tapped. Done returns the list with RESULT_OK, while back or Cancel
 * return RESULT_CANCELED with no data.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.collections.StringList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

import java.util.ArrayList;

public class MultiChoiceListPicker extends DsmActivity implements
        View.OnClickListener {
    
    /**
     * The caller passes the labels as a StringList parcelable, the preselected 1-based row numbers
     * as an Integer ArrayList and the title as a string; the selected-items key is also used for
     * the result.
     */
    public static final String INTENT_EXTRA_LISTITEM_LABELS		= "INTENT_EXTRA_LISTITEM_LABELS";
    public static final String INTENT_EXTRA_SELECTED_ITEMS		= "INTENT_EXTRA_SELECTED_ITEMS";
    public static final String INTENT_EXTRA_TITLE				= "INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_BUTTON_LABEL		= "INTENT_EXTRA_BUTTON_LABEL";

    protected ListView mListView;
    protected CheckableListAdapter mAdapter;
    protected RelativeLayout mListItemPickerRelativeLayout;
    /**
     * The row numbers that are checked now, counted from 1, so the first row is stored as 1. The
     * list comes straight from the intent, and this same object goes back in the result on Done.
     */
    protected ArrayList<Integer> mSelectionList;
   
    @Override
    public void onClick(View v) {
    	
    	// A click that arrives while the view's window has no focus is dropped, so finish runs
    	// only from a focused window.
    	if(!v.hasWindowFocus()){
			
			return;
		}
    	
        finish();
    }
   
    @Override
    public void onBackPressed() {
    	
    	// Sets RESULT_CANCELED so the caller gets no selection; the back button and the Cancel
    	// action both land here.
    	setResult(RESULT_CANCELED);
    	finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // If DsmActivity reports the SQL environment as lost, the activity closes before any view
        // is built.
        if(mIsSqlEnvironmentLost) {
        	finish();
        	return;
        }
        loadView();
    }
    
    private void returnSelection(View v) {
    	
    	// The result uses the same key as the input, so the caller reads back 1-based row numbers.
    	Intent returnIntentData = new Intent();
    	returnIntentData.putExtra(INTENT_EXTRA_SELECTED_ITEMS, mSelectionList);
    	setResult(RESULT_OK, returnIntentData);
    	finish();
    }
    
    private void loadView() {
    	
        setContentView(R.layout.listitempicker_view_v221);
        mListItemPickerRelativeLayout = (RelativeLayout) findViewById(R.id.listitempicker_relativelayout_for_itself);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        Intent intent = getIntent();
        ArrayList<String> entries;
        entries = ((StringList) intent.getParcelableExtra(INTENT_EXTRA_LISTITEM_LABELS)).getList();
        mSelectionList	= intent.getIntegerArrayListExtra(INTENT_EXTRA_SELECTED_ITEMS);
        navigationBar.setTitle(intent.getStringExtra(INTENT_EXTRA_TITLE));
        navigationBar.mRightButton.setText(getResources().getString(R.string.global_label_DONE));
        // Only a title of exactly "Days" gets a Cancel label on the left action; any other title
        // shows the back button. Both call onBackPressed.
        if(intent.getStringExtra(INTENT_EXTRA_TITLE).equals("Days")) {
        	navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        	navigationBar.mLeftAction.setOnClickListener(v -> onBackPressed());
        } else {
        	navigationBar.mBackButton.setVisibility(View.VISIBLE);
            navigationBar.mBackButton.setOnClickListener(v -> onBackPressed());
        }
        navigationBar.mRightButton.setOnClickListener(v -> returnSelection(v));
        mListView = (ListView)findViewById(R.id.listitempicker_listview_for_activtytypes);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);        
        // Checkbox state comes from mSelectionList in getView and not from the ListView's own
        // checked positions.
        mAdapter = new CheckableListAdapter(entries, getLayoutInflater());                                  
        mListView.setAdapter(mAdapter);
    }
    
    class CheckableListAdapter extends BaseAdapter {
        public String getItem(int info) {
        	
			return labels.get(info);
        }
        @Override
        public int getCount() {
        	
            return labels.size();
        }
        @Override
        public long getItemId(int id) {
        	
            return id;
        }
        private final LayoutInflater inflater;
        class ItemCheckListener implements View.OnClickListener {
            private final CheckableListAdapter adapter;
            public ItemCheckListener(CheckableListAdapter adapter) {
            	
                this.adapter = adapter;
            }
            @Override
            public void onClick(View v) {
            	
                // v is either the row or the checkbox. View.findViewById returns the view itself
                // when the id matches, so cb is found in both cases.
                CheckBox cb = (CheckBox) v.findViewById(R.id.elog_notes_listitem_checkbox_for_item);
                boolean checked = cb.isChecked();
            	// When the checkbox itself was tapped, Android has already toggled it, so the
            	// value is inverted to get the state before the tap; a tap on the row leaves the
            	// box unchanged.
            	if (v instanceof CheckBox) {
            		
                    checked = !checked;
                }
            	// The tag is the 1-based row number as an Integer object, so remove(Object)
            	// removes by value. For example, tag 3 removes the value 3, not the element at
            	// index 3.
            	Integer position = (Integer) cb.getTag();
            	if (checked) {
            		
            		mSelectionList.remove(position);
            		cb.setChecked(false);
            	}
            	else {
            		
            		mSelectionList.add(position);
            		cb.setChecked(true);
            	}
                // Rebinds every visible row so all checkboxes match mSelectionList again.
                adapter.notifyDataSetChanged();               	
            }
        }
        private final ItemCheckListener checkListener;
        private ArrayList<String> labels = new ArrayList<String>();
        public CheckableListAdapter(ArrayList<String> list,
        		LayoutInflater layoutInflater) 
		{
        	
        	super();
            labels = list;
            inflater = layoutInflater;
            checkListener =  new ItemCheckListener(this);
            
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	            
            ItemViewHolder holder = null;
            
			if (convertView == null) {
				
				convertView = inflater.inflate(R.layout.elog_notes_listitem_v221, null);
				holder = new ItemViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.elog_notes_listitem_textview_for_label);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.elog_notes_listitem_checkbox_for_item);
				convertView.setTag(holder);
			}
			else {
				
				holder = (ItemViewHolder) convertView.getTag();
			} 			
			// The listener and the tag are set again on each bind because recycled rows move
			// between positions. The tag is position+1, so row 0 is tagged 1 and is checked when
			// the list contains 1.
			holder.checkBox.setOnClickListener(checkListener);
			holder.checkBox.setTag(Integer.valueOf(position+1));
			boolean isChecked = mSelectionList.contains((position+1));
			holder.checkBox.setChecked(isChecked);
			holder.label.setText(getItem(position));
			// The whole row shares the listener, so a tap on the label toggles the item too.
			convertView.setOnClickListener(checkListener);
			return convertView;
		}
    }
    
    /**
     * Stored as the row's tag, so a recycled row skips the findViewById lookups.
     */
    static class ItemViewHolder {
    	
		TextView label;
		CheckBox checkBox;
	}

	@Override
    protected void onDestroy() {
    	
    	// Drops references to views and the list, and passes the root layout to
    	// ViewUtils.UnbindReferences before super.onDestroy runs.
    	mListView 					= null;
    	mAdapter 					= null;
    	mSelectionList				= null;
    	ViewUtils.UnbindReferences(mListItemPickerRelativeLayout);
    	mListItemPickerRelativeLayout = null;
        super.onDestroy();
    }
}
