/*
 * Shows the notes panel of an entry screen: four category tabs, a list of selectable comments for
 * the chosen category, and a free-text note field. When the fragment is attached, it reads the
 * current entry from the host activity's controller and builds a NotesController, which it
 * registers in the application under "NotesController". The controller then drives the screen
 * through the INotesView methods, which show a comment list or the free-text editor, update count
 * badges, and enable or disable input. The host activity type (sleep, blood pressure, meal details
 * or elog) chooses the layout, labels, icons and category row ids. Order matters: onAttach creates
 * the controller before onViewCreated runs initViews, and onDestroyView tears everything down
 * through OnDestroy.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.core.elog.ElogEntry;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.MealDetailsController;
import com.selritra.mobile.diabetes.controllers.NotesController;
import com.selritra.mobile.diabetes.controllers.SleepController;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.INotesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * <h2>Description</h2><p/>
 * Implementation to satisfy the INotesView contract.
 */
public class NotesFragment extends Fragment implements INotesView, View.OnClickListener, View.OnTouchListener {

    /**
     * Category row view ids used when the host is SleepActivity. An id's array index becomes the
     * row's tag and its index into the label and icon arrays.
     */
    private final int[] sleepCategoryViewIds = {
            R.id.elog_notes_relativelayout_for_food_category,
            R.id.elog_notes_relativelayout_for_howdoifeel_category,
            R.id.elog_notes_relativelayout_for_schedule_category,
            R.id.elog_notes_relativelayout_for_activity_category
    };
    /**
     * True when at least one category's count badge is visible.
     * ShowSelectedCommentCountForGroupAtIndex recomputes it and passes it to visibilityListener.
     */
    boolean anyCategoryHasComments;
    private DsmApplication app;
    private LinearLayout categoriesLayout;
    private RecyclerView categoriesRecyclerView;
    private NotesListAdapter categoryAdapter;
    private NotesController notesController;
    /**
     * Kept by the text watcher: an edit that inserts characters sets it, and an edit that inserts
     * none (a deletion) clears it.
     */
    private boolean freeTextEntered;
    private LinearLayout freeTextLayout;
    private TextInputLayout freeTextInputLayout;
    private EditText freeTextNote;
    private RelativeLayout notesRootLayout;
    /**
     * One holder per category row, in the same order as the view id array, so holder i matches
     * category index i sent to the controller.
     */
    private ArrayList<CategoryItemHolder> categoryItems;
    /**
     * The highlighted row. It starts as the first holder, and onClick replaces it.
     */
    private CategoryItemHolder selectedCategoryItem;
    private VisibilityListener visibilityListener;
    /**
     * Stays -1 until loadController sets a code from 1 to 4 for the host type. The value is passed
     * to the NotesController constructor.
     */
    private int entryType;
    /**
     * Static, so every instance shares it, and the latest initCategoryLabels call decides what
     * CategoryItemHolder reads through getCategoryLabels.
     */
    private static String[] categoryLabels;

	/**
	 * Category row view ids for every host other than SleepActivity, with the same
	 * position-to-index rule as the sleep array.
	 */
	private final int[] defaultCategoryViewIds = {
		R.id.elog_notes_relativelayout_for_food_category,
		R.id.elog_notes_relativelayout_for_schedule_category,
		R.id.elog_notes_relativelayout_for_activity_category,
		R.id.elog_notes_relativelayout_for_medication_category
	};

    /**
     * -1 marks that no host type has been recognised yet.
     */
    public NotesFragment() {
        super();
        entryType = -1;
    }

    /**
     * These static accessors give the anonymous TextWatcher in addFreeTextWatcher access to the
     * fragment's private state.
     */
    static boolean isFreeTextEntered(NotesFragment fragment) {
        return fragment.freeTextEntered;
    }

    static NotesController getNotesController(NotesFragment fragment) {
        return fragment.notesController;
    }

    static void setFreeTextEntered(NotesFragment fragment, boolean freeTextEntered) {
        fragment.freeTextEntered = freeTextEntered;
    }

    static String[] getCategoryLabels() {
        return categoryLabels;
    }

    /**
     * The second setFilters call replaces the first array, so the field ends with the emoji filter
     * followed by a 250-character length filter.
     */
    private void setupTextFilters() {
        InputFilter emojiFilter = (source, start, end, spanned, dstart, dend) -> filterEmoji(source, start, end, spanned, dstart, dend);
        freeTextNote.setFilters(new InputFilter[] { emojiFilter });
        int MAX_LENGTH = 250;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(MAX_LENGTH);
        freeTextNote.setFilters(new InputFilter[]{emojiFilter,lengthFilter});
    }

    /**
     * RecyclerView.getChildCount counts only attached rows, so rows that are not currently laid
     * out are not changed here. Each attached row must contain the checkbox id, or the lookup
     * returns null.
     */
    private void setCategoryItemsEnabled(boolean enable) {
        for(int i=0;i<categoriesRecyclerView.getChildCount();i++) {
            categoriesRecyclerView.getChildAt(i).setEnabled(enable);
            categoriesRecyclerView.getChildAt(i).setClickable(enable);
            CheckBox categoryCommentChecBox = categoriesRecyclerView.getChildAt(i).findViewById(R.id.elog_notes_listitem_checkbox_for_item);
            categoryCommentChecBox.setEnabled(enable);
            categoryCommentChecBox.setClickable(enable);
        }
    }

    /**
     * Walks the whole subtree depth-first. Nested ViewGroups are enabled or disabled along with
     * their own children.
     */
    private void setViewTreeEnabled(ViewGroup viewGroup, boolean enable) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enable);
            if (view instanceof ViewGroup) {
                setViewTreeEnabled((ViewGroup) view, enable);
            }
        }
    }

    /**
     * Picks the label set for the host type. The order must match the icon arrays in
     * CategoryItemHolder, because both are indexed by the row position.
     */
    private void initCategoryLabels(Context context) {
        if (getActivity() instanceof SleepActivity) {
            categoryLabels = new String[] { context.getResources().getString(R.string.Sleep_NoteView_CATEGORY_Behaviour_LABEL),
                    context.getResources().getString(R.string.Sleep_NoteView_CATEGORY_Room_LABEL),
                    context.getResources().getString(R.string.Sleep_NoteView_CATEGORY_Food_drink_LABEL),
                    context.getResources().getString(R.string.Sleep_NoteView_CATEGORY_Schedule_LABEL)};
        } else if (getActivity() instanceof BPEntryActivity) {
            categoryLabels = new String[] { context.getResources().getString(R.string.Sleep_NoteView_CATEGORY_Food_drink_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_SCHEDULE_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_ACTIVITY_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_MEDICATION_LABEL)};
        } else {
            categoryLabels = new String[] { context.getResources().getString(R.string.NoteView_CATEGORY_FOOD_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_SCHEDULE_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_ACTIVITY_LABEL),
                    context.getResources().getString(R.string.NoteView_CATEGORY_MEDICATION_LABEL)};
        }
    }

    /**
     * Follows the InputFilter contract: returning null accepts the inserted text unchanged, and
     * returning "" drops the whole inserted range. Characters outside the Basic Multilingual
     * Plane, such as most emoji, are stored as surrogate pairs. Example: pasting "hi😀" gives start
     * 0 and end 4, the scan covers indexes 0 to 2, the high surrogate sits at index 2, so a toast
     * is shown and nothing is inserted.
     */
    private CharSequence filterEmoji(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        for (int index = start; index < end - 1; index++) {
            {
                if (Character.getType(source.charAt(index)) == Character.SURROGATE) {
                    Toast.makeText(app.getCurrentActivity(),
                            getString(R.string.global_label_APP_DISPLAY_NAME) + " " + getString(R.string.does_not_support_emojis), Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
        }
        return null;
    }

    /**
     * The first parameter is used only for its Context. When accessibility is on and the field
     * gains focus with existing text, the caret moves to the end of that text.
     */
    private void onFreeTextFocusChanged(View relativeLayoutForActivityCategory, View v, boolean hasFocus) {
        if(hasFocus && AccessibilityHandler.isAccessibilityEnabled(relativeLayoutForActivityCategory.getContext())) {
            if (!Objects.requireNonNull(freeTextNote.getText()).toString().isEmpty())
                freeTextNote.setSelection(freeTextNote.getText().length());
        }
    }

    /**
     * Needs getView() to be non-null, so it runs from onViewCreated. It also needs notesController
     * to have been created by loadController in onAttach.
     */
    private void initViews() {
        View root = getView();

        // The labels must be set before the CategoryItemHolder constructors below, which read them
        // by position.
        initCategoryLabels(root.getContext());

        //Get the layouts to disable them
        notesRootLayout = root.findViewById(R.id.elog_notes_relativelayoout_for_itself);
        // The sleep layout gives its root a different id. Category rows are looked up under this
        // root.
        if(getActivity() instanceof SleepActivity) {
            notesRootLayout = root.findViewById(R.id.sleep_notes_relativelayoout_for_itself);
        }
        categoriesLayout = root.findViewById(R.id.elog_notes_linearlayout_for_categories);
		// Application type 1 recolours the heading and sets its text.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1) {
			TextView notesHeading = root.findViewById(R.id.elog_notes_textview_for_notes_heading);
			notesHeading.setBackgroundColor(root.getContext().getColor(R.color.dark_green));
            notesHeading.setText(R.string.global_label_NOTES);
		}
        //load the category items
        categoryItems = new ArrayList<>();
        if(getActivity() instanceof SleepActivity) {
            for (int i = 0; i < sleepCategoryViewIds.length; i++) {
                CategoryItemHolder categoryItem = new CategoryItemHolder(notesRootLayout,
                        sleepCategoryViewIds[i], i, this,getActivity());
                categoryItems.add(categoryItem);
            }
        } else {
            for (int i = 0; i < defaultCategoryViewIds.length; i++) {
                CategoryItemHolder categoryItem = new CategoryItemHolder(notesRootLayout,
                        defaultCategoryViewIds[i], i, this,getActivity());
                categoryItems.add(categoryItem);
            }
        }
        //set the first item as selected
        selectedCategoryItem = categoryItems.get(0);
        selectedCategoryItem.onSelectedState();

        categoriesRecyclerView = root.findViewById(R.id.elog_notes_listview_for_categories);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the controller along with the activity. The same adapter instance is
        // reattached by ShowCategoryCommentList after the free-text view detaches it.
        categoryAdapter = new NotesListAdapter(getActivity(),notesController);

        categoriesRecyclerView.setAdapter(categoryAdapter);


        freeTextLayout = root.findViewById(R.id.free_text_linear_layout);
        freeTextInputLayout = root.findViewById(R.id.registration_item_text_input_layout);
        freeTextNote = root.findViewById(R.id.elog_notes_edittext_for_freetextnote);
        freeTextNote.setVerticalScrollBarEnabled(true);
        freeTextNote.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        freeTextNote.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        freeTextNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        freeTextNote.setOnTouchListener(this);
        // The note field stays hidden until ShowCreateFreeTextNoteView shows it.
        freeTextNote.setVisibility(View.GONE);
        addFreeTextWatcher();
        setupTextFilters();

        // Called only after every view field above is assigned, because the INotesView methods the
        // controller uses dereference those fields.
        notesController.OnViewLoaded();

        freeTextNote.setOnFocusChangeListener((relativeLayoutForActivityCategory, hasFocus) -> onFreeTextFocusChanged(root, relativeLayoutForActivityCategory, hasFocus));
        // For the four known host types, category 0 is opened through the controller. Any other
        // host opens nothing at this point.
        if (getActivity() instanceof SleepActivity || getActivity() instanceof BPEntryActivity) {
            notesController.OnCategoryItemClick(0);
        } else if (getActivity() instanceof MealDetailsActivity || getActivity() instanceof ElogEntryActivity) {
            notesController.OnCategoryItemClick(0);
        }
    }

    private void addFreeTextWatcher() {
        freeTextNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Edits before the controller finishes loading are ignored, including text set
                // through SetFreeTextNoteDescription during loading.
                if (!getNotesController(NotesFragment.this).isOnViewLoadedCompleted) {
                    return;
                }
                // after is the number of characters replacing the changed range. Example: typing
                // "a" into an empty field gives after = 1 and sets the flag, while a backspace
                // gives after = 0 and clears it.
                if (after > 0 && !isFreeTextEntered(NotesFragment.this)) {
                    setFreeTextEntered(NotesFragment.this, true);
                } else if (after == 0) {
                    setFreeTextEntered(NotesFragment.this, false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!getNotesController(NotesFragment.this).isOnViewLoadedCompleted) {
                    return;
                }

                // The whole trimmed text is sent on every change. For example, "  hi " is reported
                // as "hi".
                getNotesController(NotesFragment.this).OnFreeTextCommentChange(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void DisableNotesView() {
        // Disables the category tab tree, the attached comment rows and their checkboxes, and the
        // note field. EnableNotesView reverses the same three steps.
        setViewTreeEnabled(categoriesLayout,false);
        setCategoryItemsEnabled(false);
        freeTextNote.setEnabled(false);
    }

    @Override
    public void EnableNotesView() {
        setViewTreeEnabled(categoriesLayout,true);
        setCategoryItemsEnabled(true);
        freeTextNote.setEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Presenter GetPresenter() {
        // Returns null once OnDestroy has run.
        return notesController;
    }

    // //////////////////////////////////////////////////////////////////////////
    // ////////// INotesView INTERFACE FUNCTIONS ////////////////
    // //////////////////////////////////////////////////////////////////////////
    /**
     * {@inheritDoc}
     */
    @Override
    public
    void OnDestroy() {
        // A null app means teardown already ran or the fragment was never attached, so repeated
        // calls return at this point.
        if (app == null) {
            return;
        }
        // Removes the same key that loadController registered, so a later attach registers a fresh
        // controller.
        app.removeController("NotesController");
        notesController = null;
        categoriesRecyclerView = null;
        categoryAdapter = null;
        freeTextNote = null;
        freeTextLayout = null;
        freeTextInputLayout = null;
        categoryItems = null;
        selectedCategoryItem = null;
        notesRootLayout = null;
        categoriesLayout = null;
        ViewUtils.UnbindReferences(getView());
        app = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void SetFreeTextNoteDescription(String text) {
        freeTextNote.setText(text);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void ShowCategoryCommentList(String category, IWDObjectList dataSet) {
        // Reattaches the adapter, because ShowCreateFreeTextNoteView sets it to null, and hides
        // the free-text editor before loading the new data.
        categoriesRecyclerView.setAdapter(categoryAdapter);
        freeTextNote.setVisibility(View.GONE);
        freeTextInputLayout.setVisibility(View.GONE);
        categoryAdapter.updateDataSet(dataSet);

        if (getActivity() instanceof ElogEntryActivity) {
            ((ElogEntryActivity) getActivity()).getScrollView();
            new Handler();
        } else if (getActivity() instanceof BPEntryActivity) {
            ((BPEntryActivity) getActivity()).getScrollView();
            new Handler();
        } else if (getActivity() instanceof SleepActivity) {
            // For the sleep host the whole free-text container is hidden as well, not only the
            // field.
            freeTextLayout.setVisibility(View.GONE);
        }
    }


    /**
     * {@inheritDoc}
     */

    @Override
    public void ShowCreateFreeTextNoteView(String title, String description) {
        // Detaching the adapter removes the comment rows, so only the note editor is visible.
        categoriesRecyclerView.setAdapter(null);
        freeTextNote.setVisibility(View.VISIBLE);
        freeTextInputLayout.setVisibility(View.VISIBLE);
        if(getActivity() instanceof SleepActivity){
            freeTextLayout.setVisibility(View.GONE);
        }
        freeTextNote.requestFocus();
        freeTextNote.setText(description);
        // With a null description the caret is left alone. Otherwise it goes after the last
        // character, e.g. position 5 for "hello".
        if (description != null) {
            freeTextNote.setSelection(description.length());
        }
    }

    @Override
    public void ShowSelectedCommentCountForGroupAtIndex(int index, int selectedCommentsCount) {
        // Returns early when the holders have not been built yet or were cleared by OnDestroy.
        // index is not range-checked, so it must be a valid holder position.
        if (categoryItems == null || categoryItems.size() <= 0) {
            return;
        }
        CategoryItemHolder categoryItemHolder = categoryItems.get(index);
        // For the blood pressure host, the medication row is hidden each time its count is
        // reported.
        if (getActivity() instanceof BPEntryActivity) {
            if (categoryItemHolder.itemLayout.getId() == R.id.elog_notes_relativelayout_for_medication_category) {
                categoryItemHolder.itemLayout.setVisibility(View.GONE);
            }
        }
        if (selectedCommentsCount != 0) {
            categoryItems.get(index).countView.setVisibility(View.VISIBLE);
            // The count is shown as a plain integer formatted with the default locale. The
            // announcement built below joins the count, a resource string, a space and the
            // category label.
            categoryItems.get(index).countView.setText(String.format(Locale.getDefault(), "%d", selectedCommentsCount));
            categoryItems.get(index).countView.announceForAccessibility(selectedCommentsCount+getResources().getString(R.string.ACD_for_added_to) + " "+categoryItems.get(index).labelView.getText().toString());
        } else {
            categoryItems.get(index).countView.setVisibility(View.GONE);
        }
        // Recomputed across all holders rather than tracked incrementally. Example: visible badges
        // at indexes 1 and 3 give true; after index 1 drops to 0, index 3 still gives true; after
        // both drop, the result is false.
        anyCategoryHasComments = false;
        for (int i = 0; i < categoryItems.size(); i++) {
            if (categoryItems.get(i).countView.getVisibility() == View.VISIBLE) {
                anyCategoryHasComments = true;
            }
        }
        if (visibilityListener != null) {
            visibilityListener.isVisible(anyCategoryHasComments);
        }
    }
    /**
     * {@inheritDoc}
     */

    @Override
    public void UpdateCategoryCommentList(IWDObjectList dataSet) {
        categoryAdapter.updateDataSet(dataSet);
    }

    /**
     * Reads the current entry from the host's controller, looked up by name in the application, so
     * that controller must already be registered. Entry type codes are 1 elog, 2 blood pressure, 3
     * meal details, 4 sleep. Any other host leaves the entry null and entryType unchanged.
     */
    public void loadController() {
        NotesController controller;
        ElogEntry currentDMElogEntry = null;
        if (getActivity() instanceof ElogEntryActivity) {
            ElogEntryController elogEntryController = (ElogEntryController) app.getController("ElogEntryController");
            currentDMElogEntry = elogEntryController.mCurrentDMElogEntry;
            entryType = 1;
        } else if (getActivity() instanceof BPEntryActivity) {
            BPEntryController bpEntryController;
            bpEntryController = (BPEntryController) app.getController("BPEntryController");
            currentDMElogEntry = bpEntryController.mCurrentBPEntry;
            entryType = 2;
        } else if (getActivity() instanceof MealDetailsActivity) {
            MealDetailsController mealDetailsController;
            entryType = 3;
            mealDetailsController = (MealDetailsController) app.getController("MealDetailsController");
            currentDMElogEntry = mealDetailsController.getCurrentDMElogEntry();
        } else if (getActivity() instanceof SleepActivity) {
            entryType = 4;
            SleepController sleepDetailsController;
            sleepDetailsController = (SleepController) app.getController("SleepController");
            currentDMElogEntry = sleepDetailsController.mCurrentDMElogEntry;
        }
        controller = new NotesController(this, currentDMElogEntry, entryType);
        notesController = controller;
        // Registered under the key OnDestroy removes, so the host and other code can look up this
        // controller by that name.
        app.registerController("NotesController", notesController);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = DsmApplication.getInstance();
        loadController();

    }

    // //////////////////////////////////////////////////////////////////////////
    // ////////// View.OnClickListener INTERFACE FUNCTIONS ////////////////
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Any click hides the soft keyboard, and for the elog and blood pressure hosts also asks
        // the activity to hide it.
        ViewUtils.hideVirturalKeyboard(freeTextNote);
        FragmentActivity activity = getActivity();
        if (activity instanceof ElogEntryActivity) {
            ((ElogEntryActivity) activity).HideVirtualKeyBoard();
        } else if (activity instanceof BPEntryActivity) {
            ((BPEntryActivity) activity).HideVirtualKeyBoard();
        }
        // Only the five category row ids are handled. The index comes from the tag set in the
        // CategoryItemHolder constructor.
        if(v.getId() == R.id.elog_notes_relativelayout_for_food_category ||
                v.getId() == R.id.elog_notes_relativelayout_for_howdoifeel_category ||
                v.getId() == R.id.elog_notes_relativelayout_for_schedule_category ||
                v.getId() == R.id.elog_notes_relativelayout_for_activity_category ||
                v.getId() == R.id.elog_notes_relativelayout_for_medication_category) {
            //set the selected category
            //set the previous category normal
            if (selectedCategoryItem != null) {
                // The previous row goes back to its normal look before the new one is highlighted.
                selectedCategoryItem.onNormalState(getActivity());
            }
            int itemIndex = (int) v.getTag();
            selectedCategoryItem = categoryItems.get(itemIndex);
            selectedCategoryItem.onSelectedState();
            // The controller receives the same index as the holder list, so positions in both must
            // line up.
            notesController.OnCategoryItemClick(itemIndex);
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // ////////// Fragment INTERFACE FUNCTIONS ////////////////
    // //////////////////////////////////////////////////////////////////////////


    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        // Both hardware keyboard states hide the soft keyboard for the note field. Any other value
        // is ignored.
        switch (newConfiguration.hardKeyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                if (this.freeTextNote != null) {
                    ViewUtils.hideVirturalKeyboard(freeTextNote);
                }
                break;

            case Configuration.HARDKEYBOARDHIDDEN_NO:
                if (this.freeTextNote != null) {
                    ViewUtils.hideVirturalKeyboard(freeTextNote);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The theme style is applied before inflation, so the layout's theme attributes resolve
    	// against it.
    	getActivity().
    		getTheme().
    		applyStyle(ThemingUtil.GetStyle(), true);
        // The layout is chosen by host type, with the elog layout as the fallback for all other
        // hosts.
        if (getActivity() instanceof SleepActivity) {
            return inflater.inflate(R.layout.sleep_notes_view_v221, container, false);
        } else if (getActivity() instanceof BPEntryActivity) {
            return inflater.inflate(R.layout.bp_notes_view_v221, container, false);
        }

        return inflater.inflate(R.layout.elog_notes_view_v221, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs through the same path the INotesView OnDestroy method uses, guarded by the
        // null check on app.
        OnDestroy();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keep the parent from intercepting touch events so the note text can scroll.
        v.getParent().requestDisallowInterceptTouchEvent(true);

        // Both tests check the lowest bit of the action, which is set for ACTION_UP (1) and
        // ACTION_CANCEL (3) among others and clear for ACTION_DOWN (0) and ACTION_MOVE (2). When
        // the bit is set, the parent may intercept touches again. Returning false lets the
        // EditText handle the event itself.
        if ((event.getAction() & MotionEvent.ACTION_UP) !=0 &&
                (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is set once onCreateView returns, which initViews depends on.
        initViews();
    }
    /**
     * The listener gets anyCategoryHasComments after every count update.
     */
    public void setIsOneBadgeVisibleListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Binds one category row. Position is its tag for onClick and its index into the icon and
     * label arrays, so it must be 0 to 3 to match the four-element arrays.
     */
    static class CategoryItemHolder {
        public RelativeLayout itemLayout;
        public CustomImageView iconView;
        public LatoTextView labelView;
        public TextView countView;
        int[] iconIds;

        public CategoryItemHolder(View root, int layoutResourceIdForCategoryItem, int position, View.OnClickListener listener, FragmentActivity activity) {
            itemLayout = root.findViewById(layoutResourceIdForCategoryItem);
            itemLayout.setTag(position);
            iconView = itemLayout.findViewById(R.id.elog_notes_categoryitem_imageview_for_categoryicon);
            labelView = itemLayout.findViewById(R.id.elog_notes_categoryitem_textview_for_category_label);
            // Sleep rows use a different icon view id and start with the inactive label colour.
            if (activity instanceof SleepActivity) {
                iconView = itemLayout.findViewById(R.id.sleep_notes_categoryitem_imageview_for_categoryicon);
                labelView.setTextColor(itemLayout.getContext().getColor(R.color.notes_item_text_inactive_color));
                iconIds  = new int[]{
                        R.drawable.sleep_notes_selector_for_behavior_icon_v221,
                        R.drawable.sleep_notes_selector_for_room_icon_v221,
                        R.drawable.sleep_notes_selector_for_food_icon_v221,
                        R.drawable.sleep_notes_selector_for_schedule_icon_v221
                };
            } else {
                iconIds = new int[]{
                        R.drawable.elog_notes_selector_for_food_icon_v221,
                        R.drawable.elog_notes_selector_for_schedule_icon_v221,
                        R.drawable.elog_notes_selector_for_activity_icon_v221,
                        R.drawable.elog_notes_selector_for_medication_icon_v221
                };
            }
            iconView.setImageResource(iconIds[position]);
            labelView.setText(NotesFragment.getCategoryLabels()[position]);
            countView = itemLayout.findViewById(R.id.elog_notes_categoryitem_textView_for_count);
            countView.setBackground(AppCompatResources.getDrawable(itemLayout.getContext(), R.drawable.elog_notes_category_count_background_for_unselected_icon));

            // The fragment itself is the click listener, so taps reach onClick with this row as
            // the view.
            itemLayout.setOnClickListener(listener);
        }

        /**
         * Re-enables clicking and restores the regular font, the host-specific unselected colour
         * and the unselected badge background.
         */
        public void onNormalState(FragmentActivity activity) {
            itemLayout.setSelected(false);
            itemLayout.setClickable(true);
            Typeface  selectorLabelTypeface = ResourcesCompat.getFont(itemLayout.getContext(), R.font.museosans_regular);
            labelView.setTypeface(selectorLabelTypeface);
            if(activity instanceof SleepActivity) {
                labelView.setTextColor(itemLayout.getContext().getColor(R.color.notes_item_text_inactive_color));
            } else {
                labelView.setTextColor(itemLayout.getContext().getColor(R.color.global_default_text_unselected_color));
            }
            countView.setBackground(AppCompatResources.getDrawable(itemLayout.getContext(), R.drawable.elog_notes_category_count_background_for_unselected_icon));
        }

        /**
         * The label's selected state is read before itemLayout.setSelected(true); since a
         * ViewGroup passes setSelected to its children, the check sees the label's earlier state.
         * The row becomes unclickable while selected, so tapping it again does nothing until
         * onNormalState runs.
         */
        public void onSelectedState() {
            Typeface  selectorLabelTypefaceUnselected = ResourcesCompat.getFont(itemLayout.getContext(), R.font.museosans_regular);
            Typeface selectorLabelTypefaceSelected = ResourcesCompat.getFont(itemLayout.getContext(), R.font.museosans_bold);
            if (labelView.isSelected()) {
                labelView.setTypeface(selectorLabelTypefaceUnselected);
            } else {
                labelView.setTypeface(selectorLabelTypefaceSelected);
            }
            itemLayout.setSelected(true);
            itemLayout.setClickable(false);
            labelView.setSelectorStateColor(ContextCompat.getColorStateList(itemLayout.getContext(), R.color.active_inactive_selector));
            countView.setBackground(AppCompatResources.getDrawable(itemLayout.getContext(), R.drawable.elog_notes_category_count_background_for_unselected_icon));
        }
    }
    /**
     * Receives true when any category shows a non-zero comment count, and false otherwise.
     */
    public interface VisibilityListener {
        void isVisible(boolean bool);
    }

}
