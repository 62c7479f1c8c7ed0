/*
 * Activity that shows a single-choice list of labels and returns the chosen index to its caller.
 * The caller passes a StringList of labels and an optional starting index in the Intent. loadView
 * inflates the layout, fills a LabelAdapter, checks and scrolls to the starting row, and wires the
 * navigation bar's right button as Done. Row clicks update mSelectedIndex and the highlighted
 * view; Done returns RESULT_OK with that index, while Back returns RESULT_CANCELED. onCreate
 * finishes before any view is built when mIsSqlEnvironmentLost is set, and onDestroy drops the
 * view references and unbinds the layout.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.collections.StringList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

import java.util.ArrayList;

public class ListItemPicker extends DsmActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{
    protected RelativeLayout mListItemPickerRelativeLayout; // To release all bindings in onDestroy()
    protected ListView mListView;
    protected Button mDoneButton;
    /**
     * Zero-based position of the chosen row; it starts from the Intent extra and is updated by
     * onItemClick.
     */
    protected int mSelectedIndex;
    protected LabelAdapter mAdapter;

    /**
     * Last row view marked by onItemClick, kept so its pressed, selected and checked flags can be
     * cleared on the next click.
     */
    private View selectedView = null;

    public static final String INTENT_EXTRA_LISTITEM_LABELS      = "INTENT_EXTRA_LISTITEM_LABELS";
    public static final String INTENT_EXTRA_OKBUTTON_LABEL       = "INTENT_EXTRA_OKBUTTON_LABEL";
    /**
     * The same key carries the incoming starting index and the returned result.
     */
    public static final String INTENT_EXTRA_SELECTED_ITEM_INDEX  = "INTENT_EXTRA_SELECTED_ITEM_INDEX";


    private void loadView()
    {


        setContentView(R.layout.listitempicker_view_v221);

        mListItemPickerRelativeLayout = (RelativeLayout) findViewById(R.id.listitempicker_relativelayout_for_itself);

        NavigationBar navigationBar = (NavigationBar)findViewById(R.id.global_app_header);

        // The labels to pick from are passed in via the Intent
        StringList labels = getIntent().getParcelableExtra(INTENT_EXTRA_LISTITEM_LABELS);

        // getList() is called without a null check, so callers must supply the labels extra.
        ArrayList<String> list = labels.getList();

        // The top right button acts as the Done button and returns the selected index
        navigationBar.mRightButton.setText(getResources().getString(R.string.global_label_DONE));
        // Returns whatever index is current at tap time, which is the preselected one if no row
        // was clicked.
        navigationBar.mRightButton.setOnClickListener( (view) ->
        {
            final Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_SELECTED_ITEM_INDEX, mSelectedIndex);
            setResult(RESULT_OK, intent);
            finish();
        }
        );


        mListView = (ListView)findViewById(R.id.listitempicker_listview_for_activtytypes);
        mListView.setOnItemClickListener(this);
        // Single choice mode lets setItemChecked below mark exactly one row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mAdapter = new LabelAdapter(list, getLayoutInflater());
        mListView.setAdapter(mAdapter);

        // Preselect the user's last selected index
        mSelectedIndex = getIntent().getIntExtra(INTENT_EXTRA_SELECTED_ITEM_INDEX,0);

        // Check the preselected item
        mListView.setItemChecked(mSelectedIndex, true);

        // Jump the user's position in the scroller to bring the selection index
        // into view at the the top of the screen versus having the selection index
        // appear at the very bottom of the screen where it might be hidden from view.
        mListView.setSelectionFromTop(mSelectedIndex, 4);
    }

    @Override
    public void onBackPressed()
    {
        // Back counts as a cancel, so no index is returned.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View theButton)
    {
        // Clicks arriving while the window lacks focus are ignored.
        if (! theButton.hasWindowFocus()) return;

        // Only the Done button sets a result; any other click just finishes, leaving the
        // activity's default result.
        if (theButton.equals(mDoneButton))
        {
            final Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_SELECTED_ITEM_INDEX, mSelectedIndex);
            setResult(RESULT_OK, intent);
        } // mDoneButton

        finish();
    }

    @Override
    protected void onCreate(Bundle theSavedInstanceState)
    {

        super.onCreate(theSavedInstanceState);

        // Finishing here, before loadView, means no layout is inflated when this flag is set.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }
        loadView();
    }

    @Override
    protected void onDestroy()
    {
        // References are cleared before super.onDestroy(), so the destroyed activity no longer
        // holds its views.
        mListView = null;
        mDoneButton = null;
        mAdapter = null;

        // Release all bindings
        ViewUtils.UnbindReferences(mListItemPickerRelativeLayout);
        mListItemPickerRelativeLayout = null;

        super.onDestroy();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View theView,
                            final int theIndex,         // The first child is 0
                            final long theId)
    {

        // theIndex is the adapter position, which is also the returned index; getItemId echoes the
        // same value.
        mSelectedIndex = theIndex;

        // The previous view is reset so that only one row shows pressed and checked at a time.
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView.setPressed(false);
            if (selectedView  instanceof CheckedTextView) {
                ((CheckedTextView) selectedView).setChecked(false);
            }
        }
        theView.setPressed(true);
        if (theView  instanceof CheckedTextView) {
            ((CheckedTextView) theView).setChecked(true);
        }
        selectedView = theView;
    }

    //
    // Adapter that shows the picker's labels in the ListView
    //
    static class LabelAdapter extends BaseAdapter
    {
        /**
         * Replaced by the constructor argument, which is kept by reference rather than copied.
         */
        private ArrayList<String> labels = new ArrayList<String>();
        private final LayoutInflater inflater;

        public LabelAdapter(ArrayList<String> labels, LayoutInflater inflater)
        {
            this.labels = labels;
            this.inflater = inflater;
        } // Public Constructor

        @Override
        public int getCount()
        {
            return this.labels.size();
        }

        @Override
        public String getItem(int theIndex)
        {
            return this.labels.get(theIndex);
        }

        @Override
        public long getItemId(int theIndex)
        {
            // Ids are the positions themselves.
            return theIndex;
        }

        @Override
        public View getView(int theIndex, View theView, ViewGroup v)
        {
            ItemViewHolder viewHolder;

            // View holder pattern: a row view is inflated only when no recycled view is offered,
            // and its CheckedTextView is cached in the tag so that reuse skips findViewById.
            if (theView == null)
            {

                theView = android.view.View.inflate(this.inflater.getContext(), R.layout.listitempicker_listitem_view_v221, null);

                CheckedTextView theCheckedTextView = (CheckedTextView)theView.findViewById(R.id.listitem_checkedtextview_for_itself);


                viewHolder = new ItemViewHolder();

                viewHolder.checkedTextView = theCheckedTextView;
                
                theView.setTag(viewHolder); 
            } 
            else
            {
                viewHolder = (ItemViewHolder)theView.getTag(); 
            } 

            // Every call rewrites the text, since a recycled view still shows its previous row's
            // label.
            viewHolder.checkedTextView.setText(getItem(theIndex)); 

            return theView;
        } // getView()

    } // LabelAdapter{}

    static class ItemViewHolder
    {
        CheckedTextView checkedTextView;
    }

} // ListItemPicker{}
