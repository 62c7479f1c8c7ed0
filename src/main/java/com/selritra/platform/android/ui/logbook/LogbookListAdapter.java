/*
 * Feeds a RecyclerView with the logbook screen. It shows one card per entry type that both the
 * model holds and the resource provider's order list names, followed by one legend row per entry
 * of legendItemTypes. setModel and setLegendTypes store their input, recompute what they need and
 * call notifyDataSetChanged; getItemCount and getItemViewType then split positions into cards
 * first and legend rows after. Each card bind reads that type's model out of logBookModel, clears
 * the card's records layout and inflates a fresh row view per entry. It wires click, long-click
 * and card listeners that fetch LogbookListController by name and hand it the tagged LogBookItem
 * or the Integer type number. The fields currentModelType, foodItems and exerciseItems are shared
 * working state, overwritten by whichever card was bound last.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.AnimationUtils;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.viewmodel.BloodPressureEntryModel;
import com.selritra.mobile.bloodpressure.viewmodel.FruitsEntryModel;
import com.selritra.mobile.bloodpressure.viewmodel.VegetablesEntryModel;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.BloodGlucoseModel;
import com.selritra.mobile.diabetes.viewmodel.ExerciseEntryModel;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.InsulinEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.MedicationModel;
import com.selritra.mobile.diabetes.viewmodel.SleepDisplayModel;
import com.selritra.mobile.diabetes.viewmodel.SleepEntryModel;
import com.selritra.mobile.weight.viewmodel.WeightEntryModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.DateUtils;
import com.selritra.platform.android.util.PreferenceUtils;

public class LogbookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType only ever returns VIEW_TYPE_ITEM or VIEW_TYPE_LEGEND, and onCreateViewHolder
     * inflates a layout only for those two values, so any new view type needs a branch in both
     * methods before it can appear.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LEGEND = 2;
    private static final int VIEW_TYPE_EXTRA = 3;
    /**
     * Held for the adapter's lifetime and used for layout inflation, string, color and drawable
     * lookups, the asset manager behind TypefaceCache, and the analytics instance used by the
     * event loggers.
     */
    private final Context context;
    /**
     * Fetched once in the constructor; it supplies the order in which entry-type cards appear and
     * string lookups by key, such as the medication summary and remaining-calories templates.
     */
    private final IResourceProvider resourceProvider;
    /**
     * Source of every card's content. setModel with null stores null but leaves sortedModelKeys
     * and sectionTypes as they were, so the card count keeps its previous value while the list
     * branches read from a null model.
     */
    private LogBookModel logBookModel;
    /**
     * One legend row is shown per entry; each entry is a code matched by the switch in the legend
     * bind. Null gives no legend rows at all, and getItemCount reads its size on every call, so
     * replacing it needs a refresh.
     */
    private IIntList legendItemTypes;
    /**
     * Count of legend rows bound. Each legend row moves it on by one. Every card bind and every
     * setLegendTypes call puts it back to 0. Legend rows take their entry from the adapter
     * position, not from this count.
     */
    private int legendIndex;
    /**
     * Keys as the model returns them; createSectionTypes uses them only as a membership test, so
     * their order has no effect on the order of the cards.
     */
    private IIntList sortedModelKeys;
    /**
     * Maps card position 0, 1, 2, ... to the entry type shown there, built by createSectionTypes.
     * Its count is both the number of cards and the offset at which legend positions begin, so
     * getItemCount, getItemViewType and the legend bind all depend on it.
     */
    private IIntIntDictionary sectionTypes;
    /**
     * Set at the start of every card bind and read by loadFoodItems and by the insulin, exercise,
     * sleep, blood pressure and weight branches to look up their model, so it matches only the
     * card currently being bound, never a card bound earlier.
     */
    private int currentModelType;
    /**
     * Working list for the food card, replaced by loadFoodItems on each bind of a non-empty food
     * card and then reordered in place by sortItemsByDate before the rows are built from it.
     */
    private IWDObjectList foodItems;
    /**
     * Wrappers built by the exercise branch; that branch's row loop reads its count and entries
     * from this field rather than from the model list.
     */
    private IWDObjectList exerciseItems;

    /**
     * Constructor
     */
    LogbookListAdapter(Context context) {
        this.context = context;
        // The provider comes from the platform factory at construction time, so the factory must
        // already be set up when the adapter is created.
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * Loads the FoodItem List
     */
    private void loadFoodItems() {
        // Looks the model up under currentModelType and casts it to FoodEntryModel, so the caller
        // must have set currentModelType to the food type (2) first; a model of another class at
        // that key throws ClassCastException, which the bind's outer catch absorbs.
        FoodEntryModel foodEntryModel = (FoodEntryModel) this.logBookModel.GetElogEntryTypeModelDictionary().GetItem(this.currentModelType);
        this.foodItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        // The model's list for argument 1 becomes foodItems, and sortItemsByDate then reorders
        // whatever list this call returned through ReplaceItemAtIndex.
        this.foodItems = foodEntryModel.GetElogEntryItemList(1);
        // Has to run after foodItems is assigned, since it walks and swaps entries inside that
        // field.
        this.sortItemsByDate();
    }

    /**
     * sets a style for the last word of a title
     *
     * @param title title
     * @return a styled text
     */
    private SpannableStringBuilder styleLastWord(String title) {
        // Splitting on runs of whitespace yields the words, and only the last one is used. For
        // "Daily Calorie Goal" the words are Daily, Calorie and Goal, and the last word is "Goal".
        String[] strings = title.split("\\s+");
        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
        // Guards against a split that finds no words, in which case the title comes back as a
        // plain builder with no spans.
        if (strings.length > 0) {
            // lastIndexOf finds the final occurrence, so a word that also appears earlier still
            // maps to the end of the title. For "Daily Calorie Goal" index1 is 14 and index2 is 14
            // + 4 = 18.
            int spannableIndex1 = title.lastIndexOf(strings[strings.length - 1]);
            int spannableIndex2 = spannableIndex1 + strings[strings.length - 1].length();
            // The last word gets TypefaceCache typeface 6 and everything before it typeface 4 plus
            // a normal style span; in the example that is [14, 18) and [0, 14).
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the spans.
            spannable.setSpan(new CustomTypefaceSpan(TypefaceCache.get(context.getAssets(), 6)), spannableIndex1, spannableIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(TypefaceCache.get(context.getAssets(), 4)), 0, spannableIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Moves calorie goal items behind the food entries logged after them
     */
    private void sortItemsByDate() {
        // Walks every position; only items whose activityTypeId is 12 start a scan of the later
        // positions, and among those later items only the ones without a calorieGoalItem are
        // compared.
        for (int groupIndex1 = 0; groupIndex1 < this.foodItems.Count(); groupIndex1++) {
            LogBookItem logBookItem1 = (LogBookItem) foodItems.GetItem(groupIndex1);
            if (logBookItem1.activityTypeId == 12) {
                long groupCalendarInMillis1 = logBookItem1.observationEntryDateTime.GetTimeInMilliseconds();
                for (int groupIndex2 = groupIndex1 + 1; groupIndex2 < this.foodItems.Count(); groupIndex2++) {
                    LogBookItem logBookItem2 = (LogBookItem) foodItems.GetItem(groupIndex2);
                    if (logBookItem2.calorieGoalItem == null) {
                        long groupCalendarInMillis2 = logBookItem2.observationEntryDateTime.GetTimeInMilliseconds();
                        // When the item at groupIndex1 is older than the one at groupIndex2 the
                        // two swap and the new occupant of groupIndex1 becomes the reference.
                        // Trace [A(type 12, t5), B(t7), C(t9)]: B swaps in, then C swaps in,
                        // giving [C, A, B]; at index 1 A scans again and swaps with B, ending [C,
                        // B, A].
                        if (groupCalendarInMillis1 < groupCalendarInMillis2) {
                            foodItems.ReplaceItemAtIndex(logBookItem1, groupIndex2);
                            foodItems.ReplaceItemAtIndex(logBookItem2, groupIndex1);
                            // Re-reading after the swap keeps later comparisons on whatever now
                            // sits at groupIndex1; comparing against the old reference would test
                            // later rows against an item that is no longer at that position.
                            logBookItem1 = (LogBookItem) foodItems.GetItem(groupIndex1);
                            groupCalendarInMillis1 = logBookItem1.observationEntryDateTime.GetTimeInMilliseconds();
                        }
                    }

                }
            }
        }

    }

    /**
     * Builds the card list as the resource provider's order list filtered to keys present in
     * sortedModelKeys, keeping the order list's order. Example: order [1, 2, 3, 5] with model keys
     * [5, 1, 9] gives {0: 1, 1: 5}; key 9 gets no card because the order list lacks it.
     */
    private IIntIntDictionary createSectionTypes() {
        IIntIntDictionary entryTypes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntIntDictionary();
        // This local shares its name with the field; the field is assigned from the dictionary
        // this method returns, not from this list.
        IIntList sectionTypes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        IIntList logbookEntryOrderList = resourceProvider.GetLogbookEntryOrderList();
        // A value repeated in the order list passes the membership test each time it appears,
        // producing one card per repeat.
        for (int orderIndex = 0; orderIndex < logbookEntryOrderList.Count(); orderIndex++) {
            int orderItem = logbookEntryOrderList.GetItem(orderIndex);
            for (int modelKeyIndex = 0; modelKeyIndex < sortedModelKeys.Count(); modelKeyIndex++) {
                // break stops at the first match, so a key appearing twice in sortedModelKeys
                // still adds its type only once per order entry.
                if (orderItem == sortedModelKeys.GetItem(modelKeyIndex)) {
                    sectionTypes.AddItem(orderItem);
                    break;
                }
            }
        }
        // The second pass turns the filtered list into position-to-type pairs numbered from 0 with
        // no gaps, which getItemViewType relies on when it compares a position with the count.
        for (int itemIndex = 0; itemIndex < sectionTypes.Count(); itemIndex++) {
            entryTypes.AddItem(itemIndex, sectionTypes.GetItem(itemIndex));
        }
        return entryTypes;
    }

    /**
     * Get Total calories
     *
     * @param carbItems logbook food items
     * @return total calories
     */
    private int sumCalories(IWDObjectList carbItems) {
        int carbCalories = 0;
        for (int carbIndex = 0; carbIndex < carbItems.Count(); carbIndex++) {
            LogBookItem carbItem = (LogBookItem) carbItems.GetItem(carbIndex);
            // Sums each entry's mTotalCalorie text parsed as a whole number: "120" and "80" give
            // 200, and an empty list gives 0. Text that is not a plain integer, such as "12.5", or
            // a null value makes parseInt throw NumberFormatException.
            carbCalories += Integer.parseInt(carbItem.foodDiaryItem.mTotalCalorie);
        }
        return carbCalories;
    }

    /**
     * Answers whether the card for modelType should show its empty state. A null or empty
     * dictionary answers false, as does any type not listed in the switch, so in those cases the
     * caller takes its list branch.
     */
    private boolean isEntryModelEmpty(int modelType) {
        IIntWDObjectDictionary modelDictionary = this.logBookModel.GetElogEntryTypeModelDictionary();
        if (modelDictionary == null || modelDictionary.Count() == 0) {
            return false;
        }
        // Each listed type reads its model under the same key and casts it to the matching class;
        // a missing model counts as empty, and a model of a different class at that key throws
        // ClassCastException.
        switch (modelType) {
            case 1:
                BloodGlucoseModel bloodGlucoseModel = (BloodGlucoseModel) modelDictionary.GetItem(1);
                return bloodGlucoseModel == null || bloodGlucoseModel.IsModelEmpty();
            case 2:
                FoodEntryModel foodEntryModel = (FoodEntryModel) modelDictionary.GetItem(2);
                return foodEntryModel == null || foodEntryModel.IsModelEmpty();
            case 3:
                InsulinEntryModel insulinEntryModel = (InsulinEntryModel) modelDictionary.GetItem(3);
                return insulinEntryModel == null || insulinEntryModel.IsModelEmpty();
            case 4:
                MedicationModel medicationModel = (MedicationModel) modelDictionary.GetItem(4);
                return medicationModel == null || medicationModel.IsModelEmpty();
            case 5:
                ExerciseEntryModel exerciseEntryModel = (ExerciseEntryModel) modelDictionary.GetItem(5);
                return exerciseEntryModel == null || exerciseEntryModel.IsModelEmpty();
            case 7:
                SleepEntryModel sleepEntryModel = (SleepEntryModel) modelDictionary.GetItem(7);
                return sleepEntryModel == null || sleepEntryModel.IsModelEmpty();
            case 8:
                BloodPressureEntryModel bloodPressureEntryModel = (BloodPressureEntryModel) modelDictionary.GetItem(8);
                return bloodPressureEntryModel == null || bloodPressureEntryModel.IsModelEmpty();
            case 9:
                WeightEntryModel weightEntryModel = (WeightEntryModel) modelDictionary.GetItem(9);
                return weightEntryModel == null || weightEntryModel.IsModelEmpty();
            case 10:
                FruitsEntryModel fruitsEntryModel = (FruitsEntryModel) modelDictionary.GetItem(10);
                return fruitsEntryModel == null || fruitsEntryModel.IsModelEmpty();
            case 11:
                VegetablesEntryModel vegetablesEntryModel = (VegetablesEntryModel) modelDictionary.GetItem(11);
                return vegetablesEntryModel == null || vegetablesEntryModel.IsModelEmpty();
        }
        return false;
    }

    /**
     * The list is kept by reference, legendIndex starts again at 0, and the full refresh
     * re-creates every legend row after the cards from the new types.
     */
    void setLegendTypes(IIntList itemTypes) {
        this.legendItemTypes = itemTypes;
        this.legendIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Null removes every legend row from getItemCount; legendIndex is not reset here, only by card
     * binds and setLegendTypes.
     */
    void clearLegendTypes() {
        this.legendItemTypes = null;
        notifyDataSetChanged();
    }

    /**
     * Keys must be fetched before createSectionTypes runs, because that method reads the
     * sortedModelKeys field. notifyDataSetChanged runs even for null so visible cards rebind
     * against the current state.
     */
    void setModel(LogBookModel logBookModel) {
        this.logBookModel = logBookModel;
        if (this.logBookModel != null) {
            this.sortedModelKeys = logBookModel.GetKeysOfAllModelsInSortedOrder();
            this.sectionTypes = createSectionTypes();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Cards come first and legend rows after: with 3 card types and 2 legend types the count
        // is 3 + 2 = 5, positions 0 to 2 bind as cards and 3 to 4 as legend rows.
        int sectionsSize = this.sectionTypes == null ? 0 : this.sectionTypes.Count();
        int legendItemSize = this.legendItemTypes != null ? this.legendItemTypes.Count() : 0;
        return sectionsSize + legendItemSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the number of cards bind as cards and all later positions as legend
        // rows. The card count is 0 until setModel has been called with a non-null model.
        int sectionsSize = this.sectionTypes == null ? 0 : this.sectionTypes.Count();
        if (position < sectionsSize) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_LEGEND;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the card and legend values; getItemViewType
        // produces only those two.
        RecyclerView.ViewHolder vholder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the view itself; passing the parent
            // lets the layout's own params resolve against it.
            View itemView = LayoutInflater.from(context).inflate(R.layout.logbook_list_item_view, parent, false);
            vholder = new ListItemViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LEGEND) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.shealth_legend_view, parent, false);
            vholder = new LegendViewHolder(itemView);
        }
        return vholder;
    }

    /**
     * Returns the mood icon for a sleep rating
     */
    public int GetRatingIcon(int sleepRating) {
        // Four bands: up to 3, 4 to 6, 7 to 9, and 10 or more. A rating of 5 falls in the second
        // band and gets the sad icon; zero and negatives land in the first band, though the sleep
        // bind calls this only for ratings above 0.
        if (sleepRating <= 3) {
            return R.drawable.mood_very_sad_sleep_entry;
        } else if (sleepRating <= 6) {
            return R.drawable.mood_sad_sleep_entry;
        } else if (sleepRating <= 9) {
            return R.drawable.mood_happy_sleep_entry;
        } else {
            return R.drawable.mood_very_happy_sleep_entry;
        }
    }

    /**
     * Returns the text for the Rating Field
     */
    public String GetRatingText(int sleepRating) {
        // Uses the same band edges as GetRatingIcon, so icon and text stay in step; moving one
        // edge means moving it in both methods. Example: 8 returns the high text.
        if (sleepRating <= 3) {
            return context.getResources().getString(R.string.bh_rating_sleep_low_text);
        } else if (sleepRating <= 6) {
            return context.getResources().getString(R.string.bh_rating_sleep_medium_text);
        } else if (sleepRating <= 9) {
            return context.getResources().getString(R.string.bh_rating_sleep_high_text);
        } else {
            return context.getResources().getString(R.string.bh_rating_sleep_very_high_text);
        }
    }


    /**
     * Header handlers are set on cards in their empty state, where the card's tag is still the
     * Integer type number; the cast depends on no list branch having replaced that tag with a
     * LogBookItem. This path calls the controller without a null check, so the controller must be
     * registered.
     */
    private void onBloodGlucoseHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    /**
     * Item handlers are set on individual rows whose tag is that row's LogBookItem; the edit event
     * is logged only after the controller was found, so a missing controller makes the tap do
     * nothing.
     */
    private void onBloodGlucoseItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    private void onInsulinHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController
                ("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onInsulinItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController
                ("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Card handlers fire when the card itself is tapped in its list state; the tag is whichever
     * LogBookItem the bind left on the card, and the event logged is the add event, not the edit
     * one.
     */
    private void onInsulinCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    private void onActivityHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onActivityItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Bound by the exercise list branch, where the card's tag is the LogBookItem of the last
     * exercise row built.
     */
    private void onActivityCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    private void onSleepHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onSleepItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Bound by the sleep list branch, where the card's tag is the mLogBookItem of the last sleep
     * display entry.
     */
    private void onSleepCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    private void onBloodPressureHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onBloodPressureItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Bound by the blood pressure list branch, where the card's tag is the last blood pressure
     * entry.
     */
    private void onBloodPressureCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    private void onWeightHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onWeightItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Bound by the weight list branch, where the card's tag is the last weight entry.
     */
    private void onWeightCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    /**
     * Bound by the blood glucose list branch, where the card's tag is always entry 0 of the list,
     * whatever the row count.
     */
    private void onBloodGlucoseCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    private void onFruitHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    /**
     * Bound by the fruit card's summary state, where the card's tag is the first entry of
     * modelList.
     */
    private void onFruitItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    private void onVegetableHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    /**
     * Bound by the vegetable card's summary state, where the card's tag is the first entry of
     * modelList.
     */
    private void onVegetableItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    private void onMedicationHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    /**
     * Bound by the medication card's summary state, where the card's tag is the first entry of
     * modelList.
     */
    private void onMedicationItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    private void onFoodHeaderClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogBookHeaderItemClick((Integer) view.getTag());
    }

    private void onFoodItemClick(View view) {
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        if (null != controller) {
            logEditEntryEvent();
            controller.OnLogbookItemClick((LogBookItem) view.getTag());
        }
    }

    /**
     * Bound by the food list branch, where the card's tag is the last food row processed; calorie
     * goal entries never become the tag.
     */
    private void onFoodCardClick(View view) {
        logAddEntryEvent();
        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
        controller.OnLogbookItemClick((LogBookItem) view.getTag());
    }

    /**
     * Builds the label "Logbook_Access:Add_Entry" with action "click" and logs it as event
     * "Logbook_AddEntry". The user property is set when either external id is present and receives
     * both values, one of which may be null.
     */
    private void logAddEntryEvent() {
        String id = "Logbook_Access" + ":Add_Entry";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", id);
        DsmAnalyticsUtils mFirebaseAnalytics = DsmAnalyticsUtils.getInstance(context);
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mFirebaseAnalytics.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        mFirebaseAnalytics.logEvent("Logbook_AddEntry", params);
    }

    /**
     * Same shape as logAddEntryEvent, with label "Logbook_Access:Edit_Entry" and event
     * "Logbook_EditEntry"; only the item click handlers call it, after finding the controller.
     */
    private void logEditEntryEvent() {
        String id = "Logbook_Access" + ":Edit_Entry";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", id);
        DsmAnalyticsUtils mFirebaseAnalytics = DsmAnalyticsUtils.getInstance(context);
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mFirebaseAnalytics.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        mFirebaseAnalytics.logEvent("Logbook_EditEntry", params);
    }

    /**
     * '$' marks where the bold run starts and '#' where it ends; both markers are removed from the
     * text, and the bold and color spans cover what lay between them.
     */
    SpannableStringBuilder buildStyledTitle(String carbSummaryText, int diabetesMode) {
        // Both indexes are taken on the text before the markers are stripped. Example "Eat $50g#
        // today": '$' at 4 and '#' at 8; the stripped text is "Eat 50g today", and the span [4, 7)
        // covers "50g".
        int startBold = carbSummaryText.indexOf('$');
        int endBold = carbSummaryText.indexOf('#');
        String trimmedCarbSummaryText = carbSummaryText;
        trimmedCarbSummaryText = trimmedCarbSummaryText.replace("$", "");
        trimmedCarbSummaryText = trimmedCarbSummaryText.replace("#", "");
        SpannableStringBuilder summarySpannableStringBuilder = new SpannableStringBuilder(trimmedCarbSummaryText);
        ForegroundColorSpan colorSpan = null;
        // Modes 4 and 7 color the bold run with primary_text_color.
        switch (diabetesMode) {
            case 4:
                colorSpan = new ForegroundColorSpan(context.getColor(R.color.primary_text_color));
                break;
            case 7:
                colorSpan = new ForegroundColorSpan(context.getColor(R.color.primary_text_color));
                break;
        }
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // endBold - 1 makes up for the '$' removed before '#', so the offsets hold only for one
        // '$' placed before one '#'. If either marker is absent, indexOf gives -1 and setSpan
        // throws IndexOutOfBoundsException.
        summarySpannableStringBuilder.setSpan(boldSpan, startBold, endBold - 1, 0);
        summarySpannableStringBuilder.setSpan(colorSpan, startBold, endBold - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return summarySpannableStringBuilder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // One try covers the whole bind and any exception is caught and dropped, so a card or
        // legend row that fails part way keeps whatever views were already set.
        try {
            if (holder instanceof ListItemViewHolder) {
                ListItemViewHolder vholder = (ListItemViewHolder) holder;
                // Holders are recycled, so this layout is hidden at the start of every card bind;
                // only the blood pressure list branch turns it back on.
                vholder.zepboundContentLayout.setVisibility(View.GONE);
                // Starts as an empty list and is filled from the model for every type except 2,
                // whose rows come from loadFoodItems instead; the blood glucose, exercise, fruit,
                // vegetable and medication branches read entries from it.
                IWDObjectList modelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
                // Stored in the field before any branch runs because loadFoodItems and the
                // per-type model lookups read it rather than taking it as a parameter.
                currentModelType = sectionTypes.GetItem(i);

                if (logBookModel != null && currentModelType != 2) {
                    modelList = logBookModel.GetLogBookItemList(currentModelType, 0, 0);
                }

                int type = sectionTypes.GetItem(i);
                if (type == 1) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_LBL_BLOOD_GLUCOSE));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_bg_icon));
                    // In the empty state the tag stays this Integer, which the header handlers
                    // cast; the list branch below replaces it with a LogBookItem.
                    vholder.card.setTag(1);
                    // The empty state requires a model; with logBookModel null the list branch
                    // runs over the still-empty modelList and adds no rows.
                    if (logBookModel != null && isEntryModelEmpty(1)) {
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_BG_VALUE));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onBloodGlucoseHeaderClick(v));
                    } else {
                        vholder.headerLabel.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        // Drops rows left from an earlier bind of this holder, possibly of another
                        // type; without it rows would pile up on every rebind.
                        vholder.recordsLayout.removeAllViews();
                        for (int childIndex = 0; childIndex < modelList.Count(); childIndex++) {
                            LogBookItem bgItem;
                            // A new row view is inflated per entry with no parent; addView at the
                            // end of the pass attaches it to the card.
                            View bgListItemView = View.inflate(context, R.layout.logbook_default_listitem_view_v3, null);
                            TextView headerLabel = bgListItemView.findViewById(R.id.logbook_item_header_label);
                            headerLabel.setText(context.getResources().getString(R.string.LogbookListView_LBL_BLOOD_GLUCOSE));
                            // Only the first row shows the section header, since the card-level
                            // header is hidden in this state.
                            if (childIndex == 0) {
                                headerLabel.setVisibility(View.VISIBLE);
                            } else {
                                headerLabel.setVisibility(View.GONE);
                            }
                            TextView timeLabel = bgListItemView.findViewById(R.id.home_and_logbook_textview_for_timelabel);
                            TextView activityLabel = bgListItemView.findViewById(R.id.home_and_logbook_listitem_textview_for_activitytype);
                            TextView bgValueLabel = bgListItemView.findViewById(R.id.home_and_logbook_textview_for_bgvaluelabel);
                            TextView bgUnitslabel = bgListItemView.findViewById(R.id.home_and_logbook_textview_for_bgunitslabel);
                            ImageView notesImage = bgListItemView.findViewById(R.id.home_and_logbook_listitem_imageview_for_notes);
                            ImageView bgMeterImage = bgListItemView.findViewById(R.id.home_and_logbook_listitem_imageview_for_bg_meter);
                            ImageView mealTypeIconImage = bgListItemView.findViewById(R.id.home_and_logbook_listitem_imageview_for_meal_type_icon);
                            ImageView smartCheckIconImage = bgListItemView.findViewById(R.id.home_and_logbook_listitem_imageview_for_smartcheckicon);
                            View rowView = bgListItemView.findViewById(R.id.food_listitem_view_as_row_divider);
                            bgItem = (LogBookItem) modelList.GetItem(childIndex);
                            AccessibilityHandler.SetImportantForAccessibility((View) smartCheckIconImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility((View) bgMeterImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility((View) notesImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility((View) mealTypeIconImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            bgListItemView.setTag(bgItem);
                            // Set on every pass to the list's first entry, so tapping the card
                            // opens entry 0 however many rows there are.
                            vholder.card.setTag(modelList.GetItem(0));
                            timeLabel.setText(bgItem.displayTime);
                            IMutableString displayActivityType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                            displayActivityType.AppendString(bgItem.activityTypeLabel);
                            // A time that is non-empty and lacks AM or PM is treated as 24-hour:
                            // the visible text stays as is, and the 12-hour form from DateUtils
                            // becomes the text spoken for the label.
                            if (!bgItem.displayTime.isEmpty() && !(bgItem.displayTime.contains("AM") || bgItem.displayTime.contains("PM"))) {
                                CharSequence timeLabelText = timeLabel.getText();
                                String time12Hour = DateUtils.convertTimeTo12HourFormat(timeLabelText.toString(), "");
                                AccessibilityHandler.setAccessibilityTextForTextView(timeLabel, time12Hour);
                            }


                            // With pregnancy details on the patient and an after-meal slot other
                            // than 0, the slot is appended in hours: an activity label X with slot
                            // 2 becomes "X (2 hr)".
                            if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null && bgItem.taggedDMElogEntry.GetBloodGlucose() != null) {
                                if (bgItem.taggedDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot() != 0) {
                                    displayActivityType.AppendString(" (");
                                    displayActivityType.AppendString(String.valueOf(bgItem.taggedDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot()));
                                    displayActivityType.AppendString(" hr)");

                                }
                            }
                            activityLabel.setText(displayActivityType.ReturnString());
                            bgValueLabel.setText(bgItem.bgValue);
                            bgUnitslabel.setText(bgItem.bgUnitLabel);

                            // Application type 3 shows a meal-type icon chosen from
                            // activityTypeId; every other application type hides it.
                            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                                mealTypeIconImage.setVisibility(View.VISIBLE);
                                mealTypeIconImage.setImageDrawable(ViewUtils.getImageFromMealType(bgItem.activityTypeId, context));
                            } else {
                                mealTypeIconImage.setVisibility(View.GONE);
                            }
                            if (bgItem.isNotesAvailable) {
                                notesImage.setVisibility(View.VISIBLE);
                            } else {
                                notesImage.setVisibility(View.GONE);
                            }
                            if (bgItem.isSmartCheckEntry) {
                                smartCheckIconImage.setVisibility(View.VISIBLE);
                            } else {
                                smartCheckIconImage.setVisibility(View.GONE);
                            }
                            // A non-zero meterType shows the meter icon; type 5 swaps in a
                            // different drawable, and other non-zero types keep the layout's own
                            // image.
                            int meterType = bgItem.meterType;
                            if (meterType != 0) {
                                if (meterType == 5) {
                                    bgMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_healthkit_logo));
                                }
                                bgMeterImage.setVisibility(View.VISIBLE);
                            } else {
                                bgMeterImage.setVisibility(View.GONE);
                            }
                            // Each row view is newly inflated, so only the last one needs its
                            // divider turned off.
                            if (childIndex == modelList.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            }
                            bgListItemView.setOnClickListener(v -> onBloodGlucoseItemClick(v));
                            // A long press asks the controller to start deleting the tagged entry;
                            // returning true consumes the event so the normal click does not also
                            // fire.
                            bgListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            // The same card listener is set on every pass, and the last assignment
                            // is the one that stays.
                            vholder.card.setOnClickListener(v -> onBloodGlucoseCardClick(v));
                            vholder.recordsLayout.addView(bgListItemView);
                        }
                    }
                } else if (type == 2) {
                    // Read once here for the value-type checks in the list branch below, which
                    // test it twice per row.
                    int appType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_FOOD));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_food_icon));
                    vholder.card.setTag(2);
                    if (logBookModel != null && isEntryModelEmpty(2)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_FOOD_VALUE));
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.addFoodButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onFoodHeaderClick(v));
                        // Either of these conditions swaps the plain empty state for a target view
                        // with a 0-calorie consumed line and a progress bar at 0, and shows the
                        // food add button in place of the generic one.
                        if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() || AppSupportResource.IsLifeStyleEnabled()) {
                            View carbListItemView = View.inflate(context, R.layout.logbook_food_target_no_data_view, null);
                            vholder.recordsLayout.setVisibility(View.VISIBLE);
                            vholder.recordsLayout.removeAllViews();
                            vholder.recordsLayout.addView(carbListItemView);
                            vholder.addButton.setVisibility(View.GONE);
                            vholder.addFoodButton.setVisibility(View.VISIBLE);
                            RelativeLayout caloriesGoalProgressLayout =
                                    (RelativeLayout) carbListItemView.findViewById(R.id.calorie_goal_progress_layout);
                            TextView remainingCaloriesTextView =
                                    (TextView) carbListItemView.findViewById(R.id.remaining_calories_goal_info_text);
                            ProgressBar caloriesGoalProgressBar =
                                    (ProgressBar) carbListItemView.findViewById(R.id.calories_goal_progress);
                            TextView caloriesConsumedTextView =
                                    (LatoTextView) carbListItemView.findViewById(R.id.calories_value_info_text);
                            caloriesGoalProgressBar.setMax(100);

                            caloriesGoalProgressBar.setProgress(0);
                            IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                            String formattedCarbsString =
                                    stringService.ReplaceAll(
                                            context.getResources().getString(R.string.LOGBOOK_CALORIE_GOAL_CALORIES_CONSUMED), "$calorie", "0");
                            caloriesConsumedTextView.setText(formattedCarbsString);
                            String remainingContentDescription = this.resourceProvider.GetString("FoodDiaryView_CALORIE_GOAL_REMAINING_STATUS");
                            // The remaining-calories line appears only when a goal is in progress
                            // for the model's start date; logBookModel is non-null here because
                            // the enclosing check required it.
                            if (AppSupportResource.IsCaloriesAndMacrosGoalInProgressForSelectedDate(logBookModel.GetLogBookModelStartDate().GetTimeInMilliseconds())) {
                                caloriesGoalProgressLayout.setVisibility(View.VISIBLE);
                                // The (int) cast drops any fraction of the goal before it fills
                                // "$calorie" in the remaining-status template.
                                String remainingCaloriesString = stringService.ReplaceAll(remainingContentDescription, "$calorie", stringService.GetStringValueOfInt((int) AppSupportResource.GetCaloriesAndMacrosGoalCalorie()));
                                remainingCaloriesTextView.setText(remainingCaloriesString);
                            } else {
                                caloriesGoalProgressLayout.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        // Works only because currentModelType was set to this card's type (2) at
                        // the start of the bind.
                        loadFoodItems();
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();
                        vholder.addFoodButton.setVisibility(View.GONE);
                        // Iterates foodItems in the order sortItemsByDate left it; goal entries
                        // add a target view and every other entry adds a food row.
                        for (int childIndex = 0; childIndex < foodItems.Count(); childIndex++) {
                            LogBookItem foodItem = (LogBookItem) foodItems.GetItem(childIndex);
                            if (foodItem.calorieGoalItem != null) {
                                IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                                View carbListItemView = View.inflate(context, R.layout.logbook_food_target_view, null);
                                RelativeLayout caloriesGoalProgressLayout =
                                        (RelativeLayout) carbListItemView.findViewById(R.id.calorie_goal_progress_layout);
                                TextView remainingCaloriesTextView =
                                        (TextView) carbListItemView.findViewById(R.id.remaining_calories_goal_info_text);
                                ProgressBar caloriesGoalProgressBar =
                                        (ProgressBar) carbListItemView.findViewById(R.id.calories_goal_progress);
                                TextView caloriesConsumedTextView =
                                        (LatoTextView) carbListItemView.findViewById(R.id.calories_value_info_text);
                                // The target view is added before its fields are filled; the child
                                // views are the same objects, so later setText and visibility
                                // calls still show.
                                vholder.recordsLayout.addView(carbListItemView);
                                caloriesGoalProgressBar.setMax(100);
                                String totalCalories = foodItem.calorieGoalItem.TotalCalories;
                                String formattedCaloriesString = stringService.ReplaceAll(totalCalories, "$calorie", totalCalories);
                                caloriesConsumedTextView.setText(formattedCaloriesString);
                                if (foodItem.calorieGoalItem.CalorieGoalStatus == null) {
                                    caloriesGoalProgressLayout.setVisibility(View.GONE);
                                } else {
                                    caloriesGoalProgressLayout.setVisibility(View.VISIBLE);
                                    remainingCaloriesTextView.setText(foodItem.calorieGoalItem.CalorieGoalStatus);
                                    float caloriesGoalProgress = foodItem.calorieGoalItem.CalorieGoalProgress;
                                    // Progress is a fraction scaled to the bar's 0 to 100 range
                                    // and truncated: 0.756 gives 75. A positive fraction under
                                    // 0.01, such as 0.004, truncates to 0 and is raised to 1 so
                                    // the bar shows some fill.
                                    int progressValue = (int) (caloriesGoalProgress * 100);
                                    if (caloriesGoalProgress != 0 && progressValue == 0) {
                                        progressValue = 1;
                                    }
                                    if (caloriesGoalProgress == 0) {
                                        progressValue = 0;
                                    }
                                    caloriesGoalProgressBar.setProgress(progressValue);
                                }
                            } else {
                                View carbListItemView = View.inflate(context, R.layout.logbook_food_listitem_view_v3, null);
                                // Any food row hides the card-level header, since the first row
                                // carries its own copy.
                                vholder.headerLabel.setVisibility(View.GONE);
                                TextView headerLabel = carbListItemView.findViewById(R.id.logbook_item_header_label);
                                headerLabel.setText(context.getResources().getString(R.string.LogbookListView_FOOD));
                                if (childIndex == 0) {
                                    headerLabel.setVisibility(View.VISIBLE);
                                } else {
                                    headerLabel.setVisibility(View.GONE);
                                }
                                LinearLayout carbValueAndUnitWithOutRangeLinearLayout = carbListItemView.findViewById(R.id.food_listitem_carb_value_and_unit_without_range_linear_layout);
                                TextView carbValueWithOutRangeTextView = carbListItemView.findViewById(R.id.food_listitem_carb_value_without_range);
                                TextView carbUnitWithOutRangeTextView = carbListItemView.findViewById(R.id.food_listitem_carb_unit_without_range);
                                // When this AppSupportResource user check holds, the plain carb
                                // value and unit stay hidden here, and the check below also hides
                                // the carb value, units, recommended range and source icon of the
                                // row.
                                if (AppSupportResource.IsZepboundUser()) {
                                    carbValueWithOutRangeTextView.setVisibility(View.GONE);
                                    carbUnitWithOutRangeTextView.setVisibility(View.GONE);
                                }
                                TextView activityTypeLabel = carbListItemView.findViewById(R.id.food_listitem_textview_for_activitytype);
                                TextView carbValueLabel = carbListItemView.findViewById(R.id.logbook_carbvaluelabel);
                                TextView caloriesLabel = carbListItemView.findViewById(R.id.logbook_carbvalue_unit_label);
                                TextView carbUnitsLabel = carbListItemView.findViewById(R.id.food_textview_for_carbunitslabel);
                                ImageView sourceIconImage = carbListItemView.findViewById(R.id.source_icon);
                                TextView recommendedCarbs = carbListItemView.findViewById(R.id.food_diary_add_a_meal_item_view_recommended_carbs_textview);
                                RelativeLayout gaugeLayout = carbListItemView.findViewById(R.id.logbook_gauge_layout);
                                ImageView meterAngleImage = carbListItemView.findViewById(R.id.logbook_meal_gauge_arrow);
                                RelativeLayout gaugeImageLayout = carbListItemView.findViewById(R.id.gauge_image_layout);
                                View rowView = carbListItemView.findViewById(R.id.home_and_logbook_listitem_view_as_row_divider);
                                AccessibilityHandler.SetImportantForAccessibility((View) sourceIconImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                                AccessibilityHandler.SetImportantForAccessibility((View) meterAngleImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                                LogBookItem carbItem = (LogBookItem) foodItems.GetItem(childIndex);
                                activityTypeLabel.setVisibility(View.VISIBLE);
                                int carbValueVisibility = (AppSupportResource.IsZepboundUser()) ? View.GONE : View.VISIBLE;
                                carbValueLabel.setVisibility(carbValueVisibility);
                                carbUnitsLabel.setVisibility(carbValueVisibility);
                                recommendedCarbs.setVisibility(carbValueVisibility);
                                sourceIconImage.setVisibility(carbValueVisibility);
                                carbListItemView.setTag(carbItem);
                                vholder.card.setTag(carbItem);
                                // The source id is text parsed as an int: null hides the icon, 6
                                // shows one drawable, any other number hides it, and non-numeric
                                // text throws NumberFormatException, ending the bind in the outer
                                // catch.
                                String sourceOfEntry = carbItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId();
                                if (sourceOfEntry != null && Integer.parseInt(sourceOfEntry) == 6) {
                                    sourceIconImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                                } else {
                                    sourceIconImage.setVisibility(View.GONE);
                                }
                                carbListItemView.setOnClickListener(v -> onFoodItemClick(v));
                                carbListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                        if (null != controller) {
                                            controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                        }
                                        return true;
                                    }
                                });
                                vholder.card.setOnClickListener(v -> onFoodCardClick(v));
                                gaugeLayout.setVisibility(View.GONE);
                                // Taken foods show the gauge layout; the plain value layout hides
                                // until the no-meter path below brings it back.
                                if (carbItem.foodDiaryItem.mIsFoodTaken) {
                                    gaugeLayout.setVisibility(View.VISIBLE);
                                    gaugeImageLayout.setVisibility(View.GONE);
                                    carbValueAndUnitWithOutRangeLinearLayout.setVisibility(View.GONE);
                                    // The value is chosen in order: calories for app types 4 and
                                    // 6, the at-risk or lifestyle checks, or combination ids 3 and
                                    // 19; else sodium for app type 5 or the heart-failure check;
                                    // else carbs. Calories is tested first, so a user matching
                                    // both gets calories.
                                    if ((appType == 4) || (appType == 6)
                                            || (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                                            || (AppSupportResource.GetUserDiseaseCombinationId() == 3)
                                            || (AppSupportResource.GetUserDiseaseCombinationId() == 19) || (AppSupportResource.IsLifeStyleEnabled())) {
                                        carbValueLabel.setText(carbItem.foodDiaryItem.mTotalCalorie);
                                        // The unit text goes to the view inside the plain value
                                        // layout, which is hidden here and shown only in the
                                        // no-meter path.
                                        carbUnitWithOutRangeTextView.setText(context.getResources().getString(R.string.FoodDiaryView_label_CALORIES));
                                    } else if (appType == 5 || AppSupportResource.IsDiseaseHeartFailureOrCombinationExceptDM()) {
                                        carbValueLabel.setText(carbItem.foodDiaryItem.mTotalSodium);
                                        carbUnitWithOutRangeTextView.setText(context.getResources().getString(R.string.CustomFoodEntryView_label_MG_SODIUM));
                                    } else {
                                        carbValueLabel.setText(carbItem.foodDiaryItem.mTotalCarbs);
                                    }
                                    if (!AppSupportResource.IsZepboundUser()) {
                                        carbUnitsLabel.setVisibility(View.VISIBLE);
                                        caloriesLabel.setVisibility(View.VISIBLE);
                                        //set the recommended carbs range from carbitem
                                        carbUnitsLabel.setText(String.format("%s %s",
                                                carbItem.foodDiaryItem.mRecommendedCarbsRange,
                                                context.getResources().getString(R.string.CustomFoodEntryView_label_carbs)));
                                    }
                                    // With the meter visible, the gauge arrow starts a rotation
                                    // animation to mMeterAngle; without it the gauge layout goes
                                    // away and the same value choice fills the plain value layout
                                    // instead.
                                    if (carbItem.foodDiaryItem.mIsCarbMeterVisible) {
                                        if (!AppSupportResource.IsZepboundUser()) {
                                            gaugeImageLayout.setVisibility(View.VISIBLE);
                                            meterAngleImage.startAnimation(AnimationUtils.getRotateAnimation(carbItem.foodDiaryItem.mMeterAngle));
                                        }
                                    } else {
                                        gaugeLayout.setVisibility(View.GONE);
                                        carbValueAndUnitWithOutRangeLinearLayout.setVisibility(View.VISIBLE);
                                        if ((appType == 4) || (appType == 6)
                                                || (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                                                || (AppSupportResource.GetUserDiseaseCombinationId() == 3)
                                                || (AppSupportResource.GetUserDiseaseCombinationId() == 19) || (AppSupportResource.IsLifeStyleEnabled())) {
                                            carbValueWithOutRangeTextView.setText(carbItem.foodDiaryItem.mTotalCalorie);
                                            carbUnitWithOutRangeTextView.setText(context.getResources().getString(R.string.FoodDiaryView_label_CALORIES));
                                        } else if (appType == 5 || AppSupportResource.IsDiseaseHeartFailureOrCombinationExceptDM()) {
                                            carbValueWithOutRangeTextView.setText(carbItem.foodDiaryItem.mTotalSodium);
                                            carbUnitWithOutRangeTextView.setText(context.getResources().getString(R.string.CustomFoodEntryView_label_MG_SODIUM));
                                        } else {
                                            carbValueWithOutRangeTextView.setText(carbItem.foodDiaryItem.mTotalCarbs);
                                        }
                                        recommendedCarbs.setVisibility(View.GONE);
                                        carbValueLabel.setVisibility(View.GONE);
                                        caloriesLabel.setVisibility(View.GONE);
                                        carbUnitsLabel.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A food not taken shows "---" in place of any value and hides
                                    // the range text.
                                    carbValueLabel.setText("---");
                                    carbUnitsLabel.setVisibility(View.GONE);
                                }
                                activityTypeLabel.setText(carbItem.activityTypeLabel);
                                // The divider is hidden only when the final entry of foodItems is
                                // a food row; a goal entry in last place leaves every food row's
                                // divider as inflated.
                                if (childIndex == foodItems.Count() - 1) {
                                    rowView.setVisibility(View.GONE);
                                }
                                vholder.recordsLayout.addView(carbListItemView);
                            }
                        }
                    }
                } else if (type == 3) {
                    legendIndex = 0;
                    // Application type 2 uses a different header string for this card.
                    if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2) {
                        vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_INSULIN_TEXT));
                    } else {
                        vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_INSULIN));
                    }
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_insulin_icon));
                    vholder.card.setTag(3);
                    if (logBookModel != null && isEntryModelEmpty(3)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_INSULIN_VALUE));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onInsulinHeaderClick(v));
                    } else {
                        // Rows come from the insulin model's list for argument 1, looked up under
                        // currentModelType, not from modelList.
                        IWDObjectList insulinListItems = ((InsulinEntryModel) logBookModel.GetElogEntryTypeModelDictionary().GetItem(currentModelType)).GetElogEntryItemList(1);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();
                        for (int childIndex = 0; childIndex < insulinListItems.Count(); childIndex++) {
                            LogBookItem insulinItem;
                            View insulinListItemView = View.inflate(context, R.layout.logbook_insulin_listitem_view_v3, null);
                            TextView insulinValue = insulinListItemView.findViewById(R.id.logbook_insulin_card_textview_for_insulin_value);
                            TextView insulinUnit = insulinListItemView.findViewById(R.id.logbook_insulin_card_textview_for_insulin_unit);
                            TextView insulinName = insulinListItemView.findViewById(R.id.logbook_insulin_card_textview_for_insulin_name);
                            TextView insulinAdmInfo = insulinListItemView.findViewById(R.id.logbook_insulin_card_textview_for_activitytype_and_time);
                            View rowView = insulinListItemView.findViewById(R.id.food_listitem_view_as_row_divider);
                            insulinItem = (LogBookItem) insulinListItems.GetItem(childIndex);
                            insulinListItemView.setTag(insulinItem);
                            // Overwritten on each pass, so the card ends up tagged with the last
                            // insulin entry.
                            vholder.card.setTag(insulinItem);
                            insulinValue.setText(insulinItem.insulinItem.insulinValue);
                            insulinUnit.setText(context.getResources().getString(R.string.LBL_UNITS));
                            insulinName.setText(insulinItem.insulinItem.medName);
                            insulinAdmInfo.setText(insulinItem.insulinItem.administrationInfo);
                            insulinListItemView.setOnClickListener(v -> onInsulinItemClick(v));
                            insulinListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            vholder.card.setOnClickListener(v -> onInsulinCardClick(v));
                            // Divider visibility is set both ways here even though each row view
                            // is newly inflated.
                            if (childIndex == insulinListItems.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            } else {
                                rowView.setVisibility(View.VISIBLE);
                            }
                            vholder.recordsLayout.addView(insulinListItemView);
                        }
                    }
                } else if (type == 5) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_ACTIVITY));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_activity_icon));
                    vholder.card.setTag(5);
                    if (logBookModel != null && isEntryModelEmpty(5)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_ACTIVITY_VALUE));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.addFoodButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.card.setOnClickListener(v -> onActivityHeaderClick(v));
                    } else {
                        // Wrappers are built by index from modelList while the count comes from
                        // the exercise model's list, so modelList must hold at least as many
                        // entries as that list.
                        IWDObjectList exerciseListItems = ((ExerciseEntryModel) this.logBookModel.GetElogEntryTypeModelDictionary().GetItem(this.currentModelType)).GetElogEntryItemList(0);
                        if (exerciseListItems.Count() > 0) {
                            this.exerciseItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
                            for (int childIndex = 0; childIndex < exerciseListItems.Count(); childIndex++) {
                                ExerciseListItem listItem = new ExerciseListItem();
                                LogBookItem logBookItem = (LogBookItem) modelList.GetItem(childIndex);
                                listItem.logBookItem = logBookItem;
                                listItem.exerciseInfo = logBookItem.exerciseInfo;
                                listItem.exerciseHour = logBookItem.exerciseHour;
                                listItem.exerciseMinutes = logBookItem.exerciseMinutes;
                                listItem.activityLabel = logBookItem.activityTypeLabel;
                                listItem.displayTime = logBookItem.displayTime;
                                listItem.sourceType = logBookItem.sourceType;
                                exerciseItems.AddItem(listItem);
                            }
                        }
                        vholder.headerLabel.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.addFoodButton.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();
                        for (int childIndex = 0; childIndex < exerciseItems.Count(); childIndex++) {
                            View activityListItemView = View.inflate(context, R.layout.logbook_exercise_listitem_view_v3, null);
                            RelativeLayout dateRelativeLayout = activityListItemView.findViewById(R.id.exercise_relativeLayout_for_date_and_activityType);

                            TextView headerLabel = activityListItemView.findViewById(R.id.logbook_item_header_label);
                            headerLabel.setText(context.getResources().getString(R.string.LogbookListView_ACTIVITY));
                            if (childIndex == 0) {
                                headerLabel.setVisibility(View.VISIBLE);
                            } else {
                                headerLabel.setVisibility(View.GONE);
                            }

                            View logbookDuration = activityListItemView.findViewById(R.id.exercise_logbook_duration_linear_layout);
                            TextView logbookHoure = activityListItemView.findViewById(R.id.exercise_logbook_hours);
                            TextView logbookHoursText = activityListItemView.findViewById(R.id.exercise_logbook_hours_text);
                            TextView logbookMinut = activityListItemView.findViewById(R.id.exercise_logbook_minutes);
                            TextView logbookMinutText = activityListItemView.findViewById(R.id.exercise_logbook_minutes_text);
                            TextView exerciseTimeLabel = activityListItemView.findViewById(R.id.exercise_textview_for_timelabel);
                            TextView exerciseActivityLabel = activityListItemView.findViewById(R.id.exercise_listitem_textview_for_activitytype);
                            TextView exerciseIntencityLabel = activityListItemView.findViewById(R.id.exercise_textview_for_intensity);
                            LinearLayout stepsTakenView = activityListItemView.findViewById(R.id.logbook_exercise_view_relative_layout_for_steps_taken);
                            TextView stepsTakenValue = activityListItemView.findViewById(R.id.logbook_exercise_steps_taken_value);
                            TextView descriptionTextView = activityListItemView.findViewById(R.id.logbook_exercise_steps_description);
                            ImageView sourceImageView = activityListItemView.findViewById(R.id.img_for_s_health_view);
                            ImageView rowImageView = activityListItemView.findViewById(R.id.logbook_exercise_row_next);
                            AccessibilityHandler.SetImportantForAccessibility(sourceImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(rowImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            View rowView = activityListItemView.findViewById(R.id.home_and_logbook_listitem_view_as_row_divider);
                            //Default
                            exerciseTimeLabel.setVisibility(View.VISIBLE);
                            exerciseIntencityLabel.setVisibility(View.VISIBLE);
                            exerciseActivityLabel.setVisibility(View.VISIBLE);
                            ExerciseListItem listItem = (ExerciseListItem) exerciseItems.GetItem(childIndex);
                            // A null displayTime marks a steps-style entry: the date row hides and
                            // exerciseInfo fills the steps view. Otherwise the duration, time,
                            // activity label and intensity are shown.
                            if (null != listItem.displayTime) {
                                dateRelativeLayout.setVisibility(View.VISIBLE);
                                stepsTakenView.setVisibility(View.GONE);
                                // Updating exercise duration (hr/min)
                                if (listItem.exerciseHour.equals("0") && listItem.exerciseMinutes.equals("0")) {
                                    logbookDuration.setVisibility(View.GONE);
                                } else {
                                    logbookHoure.setText(listItem.exerciseHour);
                                    logbookMinut.setText(listItem.exerciseMinutes);
                                    logbookHoursText.setText(context.getResources().getString(R.string.global_label_HOURS_SHORT));
                                    logbookMinutText.setText(context.getResources().getString(R.string.ElogExerciseView_MINUTES_LABEL_SHORT));
                                }
                                exerciseTimeLabel.setText(listItem.displayTime);
                                exerciseActivityLabel.setText(listItem.activityLabel);
                                if (!listItem.displayTime.isEmpty() && !(listItem.displayTime.contains("AM") || listItem.displayTime.contains("PM"))) {
                                    CharSequence timeLabelText = exerciseTimeLabel.getText();
                                    String timeString = DateUtils.convertTimeTo12HourFormat(timeLabelText.toString(), "");
                                    AccessibilityHandler.setAccessibilityTextForTextView(exerciseTimeLabel, timeString);
                                }
                                // Empty exerciseInfo hides the intensity text; the value is read
                                // through the wrapped LogBookItem, not the copy on the wrapper.
                                if (!listItem.logBookItem.exerciseInfo.equals("")) {
                                    exerciseIntencityLabel.setVisibility(View.VISIBLE);
                                    exerciseIntencityLabel.setText(listItem.logBookItem.exerciseInfo);
                                } else {
                                    exerciseIntencityLabel.setVisibility(View.GONE);
                                }
                            } else {
                                dateRelativeLayout.setVisibility(View.GONE);
                                stepsTakenView.setVisibility(View.VISIBLE);
                                stepsTakenValue.setText(listItem.logBookItem.exerciseInfo);
                            }
                            String exerciseDescription = listItem.logBookItem.exerciseDescription;
                            if (null != exerciseDescription) {
                                descriptionTextView.setText(exerciseDescription);
                            }
                            // Each listed source code shows its drawable and makes the next arrow
                            // INVISIBLE, which keeps its space; any other code hides the source
                            // icon and shows the arrow.
                            sourceImageView.setVisibility(View.VISIBLE);
                            switch (listItem.sourceType) {
                                case 6:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 7:
                                case 23:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 11:
                                case 24:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.misfit_icon_v27));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 19:
                                case 25:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 8:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 20:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_healthkit_logo));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 37:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 40:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_health_connect_logo));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 36:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 35:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                case 34:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                                    rowImageView.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    sourceImageView.setVisibility(View.GONE);
                                    rowImageView.setVisibility(View.VISIBLE);
                            }
                            if (childIndex == exerciseItems.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            }
                            // The row's tag is the wrapped LogBookItem, not the wrapper, because
                            // the click and long-click handlers cast the tag to LogBookItem.
                            activityListItemView.setTag(listItem.logBookItem);
                            activityListItemView.setOnClickListener(v -> onActivityItemClick(v));
                            activityListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            // Overwritten on each pass, so the card carries the last exercise
                            // entry.
                            vholder.card.setTag(listItem.logBookItem);
                            vholder.card.setOnClickListener(v -> onActivityCardClick(v));
                            vholder.recordsLayout.addView(activityListItemView);
                        }
                    }
                } else if (type == 7) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_SLEEP));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_sleep_icon));
                    vholder.card.setTag(7);
                    if (logBookModel != null && isEntryModelEmpty(7)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);

                        // An empty sleep card shows a zero-hours text rather than a no-records
                        // message.
                        String todaySleepValue = context.getResources().getString(R.string.LogbookListView_0_HOUR_SLEEP);
                        vholder.noRecordsLabel.setText(todaySleepValue);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.card.setOnClickListener(v -> onSleepHeaderClick(v));
                    } else {
                        // Rows come from the sleep model's display list; each SleepDisplayModel
                        // carries its LogBookItem in mLogBookItem, which becomes the row and card
                        // tag.
                        IWDObjectList sleepDisplayList = ((SleepEntryModel) logBookModel.GetElogEntryTypeModelDictionary().GetItem(currentModelType)).GetSleepDisplayModelList();
                        vholder.headerLabel.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();

                        for (int childIndex = 0; childIndex < sleepDisplayList.Count(); childIndex++) {
                            View sleepListItemView = View.inflate(context, R.layout.logbook_sleep_listitem_view_v30, null);

                            TextView headerLabel = sleepListItemView.findViewById(R.id.logbook_item_header_label);
                            headerLabel.setText(context.getResources().getString(R.string.LogbookListView_SLEEP));
                            if (childIndex == 0) {
                                headerLabel.setVisibility(View.VISIBLE);
                            } else {
                                headerLabel.setVisibility(View.GONE);
                            }
                            TextView sleepHoursValue = sleepListItemView.findViewById(R.id.rl_hr);
                            TextView sleepMinutesValue = sleepListItemView.findViewById(R.id.rl_min);
                            TextView sleepHoursText = sleepListItemView.findViewById(R.id.rl_hr_text);
                            TextView sleepMinutesText = sleepListItemView.findViewById(R.id.rl_min_text);
                            TextView sleepTimeDescLabel = sleepListItemView.findViewById(R.id.rl_time);
                            ImageView sourceImageView = sleepListItemView.findViewById(R.id.source_image_for_sleep);
                            ImageView rowImageView = sleepListItemView.findViewById(R.id.sleep_next_arrow);
                            TextView sleepRatingValue = sleepListItemView.findViewById(R.id.sleep_rating);
                            TextView papUsageValue = sleepListItemView.findViewById(R.id.pap_usage_value);
                            TextView avgHourEvent = sleepListItemView.findViewById(R.id.average_event_value);
                            RelativeLayout papResultLayout = sleepListItemView.findViewById(R.id.pap_result_layout);
                            ImageView sleepRatingImage = sleepListItemView.findViewById(R.id.source_image_for_sleep_rating);
                            ImageView notesImage = sleepListItemView.findViewById(R.id.logbook_notes_icon);
                            View rowView = sleepListItemView.findViewById(R.id.home_and_logbook_listitem_view_as_row_divider);
                            View separator = sleepListItemView.findViewById(R.id.separator);

                            IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                            AccessibilityHandler.SetImportantForAccessibility(sourceImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(rowImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(sleepRatingImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(notesImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            SleepDisplayModel listModel = (SleepDisplayModel) sleepDisplayList.GetItem(childIndex);
                            sleepHoursValue.setText(stringService.GetStringValueOfInt(listModel.mHours));
                            sleepMinutesValue.setText(stringService.GetStringValueOfInt(listModel.mMinutes));
                            sleepHoursText.setText(context.getResources().getString(R.string.global_label_HOURS_SHORT));
                            sleepMinutesText.setText(context.getResources().getString(R.string.ElogExerciseView_MINUTES_LABEL_SHORT));
                            sleepTimeDescLabel.setText(listModel.mTimeDescription);
                            // The PAP block is made visible first and then hidden or trimmed by
                            // the checks below.
                            papResultLayout.setVisibility(View.VISIBLE);
                            //PAP Usage and Average Events
                            if (AppSupportResource.IsDiseaseSleepApneaCombination()) {
                                // Values above -1 on both show usage and events: 425 minutes gives
                                // 425 / 60 = 7 and 425 % 60 = 5, each number followed by its short
                                // label.
                                if (listModel.mPapUsageInMinutes > -1 && listModel.mAverageEventEachHour > -1) {
                                    papUsageValue.setText(listModel.mPapUsageInMinutes / 60 + " " +
                                            context.getResources().getString(R.string.global_label_Hrs_SHORT) + ", " +
                                            listModel.mPapUsageInMinutes % 60 + " " +
                                            context.getResources().getString(R.string.global_label_MINS_SHORT));
                                    avgHourEvent.setText(String.valueOf(listModel.mAverageEventEachHour));
                                } else if (!AppSupportResource.IsPAPDeviceEnabled()) {
                                    papResultLayout.setVisibility(View.GONE);
                                } else {
                                    papUsageValue.setVisibility(View.GONE);
                                    avgHourEvent.setVisibility(View.GONE);
                                }
                            } else {
                                papResultLayout.setVisibility(View.GONE);
                            }
                            // A rating of 0 or below leaves the rating image, text and separator
                            // at their inflated defaults.
                            if (listModel.mSleepRating > 0) {
                                sleepRatingImage.setVisibility(View.VISIBLE);
                                sleepRatingValue.setVisibility(View.VISIBLE);
                                separator.setVisibility(View.VISIBLE);
                                String formattedString = context.getResources().getString(R.string.Sleep_Rating) + " " + listModel.mSleepRating + ", " + GetRatingText(listModel.mSleepRating);
                                // The typeface span runs from 0 through the first ':' in the
                                // assembled text, so which part is styled depends on the
                                // Sleep_Rating string containing a colon.
                                int lastIndex = formattedString.indexOf(":");
                                SpannableStringBuilder sleepRatingSpannableStringBuilder = new SpannableStringBuilder(formattedString);
                                sleepRatingSpannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceCache.get(context.getAssets(), 6)),
                                        0, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                sleepRatingValue.setText(sleepRatingSpannableStringBuilder);
                                int iconId = GetRatingIcon(listModel.mSleepRating);
                                sleepRatingImage.setImageResource(iconId);
                            }

                            if (listModel.isNotesAvailable) {
                                notesImage.setVisibility(View.VISIBLE);
                            } else {
                                notesImage.setVisibility(View.GONE);
                            }

                            // Both icons are reset to visible before the switch; unlike the
                            // exercise rows, a known source leaves the arrow visible too.
                            sourceImageView.setVisibility(View.VISIBLE);
                            rowImageView.setVisibility(View.VISIBLE);
                            switch (listModel.mLogBookItem.sourceType) {
                                case 6:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                                    break;
                                case 7:
                                case 23:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                                    break;
                                case 11:
                                case 24:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.misfit_icon_v27));
                                    break;
                                case 19:
                                case 25:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                                    break;
                                case 8:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                                    break;
                                case 20:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_healthkit_logo));
                                    break;
                                case 37:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                                    break;
                                case 40:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_health_connect_logo));
                                    break;
                                case 35:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                                    break;
                                case 34:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                                    break;
                                case 36:
                                    sourceImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                                    break;
                                default:
                                    sourceImageView.setVisibility(View.GONE);
                                    rowImageView.setVisibility(View.VISIBLE);
                            }
                            if (childIndex == sleepDisplayList.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            }
                            // The row's tag is the LogBookItem inside the display model, which is
                            // what the handlers cast the tag to.
                            sleepListItemView.setTag(listModel.mLogBookItem);
                            sleepListItemView.setOnClickListener(v -> onSleepItemClick(v));
                            sleepListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            // Overwritten on each pass, so the card carries the last sleep entry.
                            vholder.card.setTag(listModel.mLogBookItem);
                            vholder.card.setOnClickListener(v -> onSleepCardClick(v));
                            vholder.recordsLayout.addView(sleepListItemView);
                        }
                    }
                } else if (type == 8) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.global_label_BP));
                    vholder.card.setTag(8);
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_bp_icon));
                    vholder.card.setTag(8);
                    if (logBookModel != null && isEntryModelEmpty(8)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_BP_VALUE));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addFoodButton.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.card.setOnClickListener(v -> onBloodPressureHeaderClick(v));
                    } else {
                        // The content layout hidden at the top of the bind is shown again here
                        // when this AppSupportResource user check holds.
                        if (AppSupportResource.IsZepboundUser()) {
                            vholder.zepboundContentLayout.setVisibility(View.VISIBLE);
                        }
                        BloodPressureEntryModel bloodPressureEntryModel = (BloodPressureEntryModel) logBookModel.GetElogEntryTypeModelDictionary().GetItem(currentModelType);
                        IWDObjectList bloodPressureItems = bloodPressureEntryModel.GetElogEntryItemList(1);
                        vholder.headerLabel.setVisibility(View.GONE);
                        vholder.addFoodButton.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();
                        for (int childIndex = 0; childIndex < bloodPressureItems.Count(); childIndex++) {
                            LogBookItem bloodPressureItem;
                            View bloodPressureListItemView = View.inflate(context, R.layout.logbook_bp_listitem_view, null);

                            TextView headerLabel = bloodPressureListItemView.findViewById(R.id.logbook_item_header_label);
                            headerLabel.setText(context.getResources().getString(R.string.global_label_BP));
                            if (childIndex == 0) {
                                headerLabel.setVisibility(View.VISIBLE);
                            } else {
                                headerLabel.setVisibility(View.GONE);
                            }
                            TextView timeLabel = bloodPressureListItemView.findViewById(R.id.logbook_bp_time_textview);
                            TextView systolicLabel = bloodPressureListItemView.findViewById(R.id.logbook_bp_systolic_value_textview);
                            TextView diastolicLabel = bloodPressureListItemView.findViewById(R.id.logbook_bp_diastolic_value_textview);
                            TextView heartRateLabel = bloodPressureListItemView.findViewById(R.id.logbook_bp_listitem_heart_rate);
                            ImageView bpMeterImage = bloodPressureListItemView.findViewById(R.id.logbook_bp_meter_icon);
                            ImageView notesImage = bloodPressureListItemView.findViewById(R.id.logbook_notes_icon);
                            View rowView = bloodPressureListItemView.findViewById(R.id.food_listitem_view_as_row_divider);
                            AccessibilityHandler.SetImportantForAccessibility(bpMeterImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(notesImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            bloodPressureItem = (LogBookItem) bloodPressureItems.GetItem(childIndex);
                            bloodPressureListItemView.setTag(bloodPressureItem);
                            // Overwritten on each pass, so the card is tagged with the last blood
                            // pressure entry.
                            vholder.card.setTag(bloodPressureItem);
                            timeLabel.setText(bloodPressureItem.displayTime);
                            if (!bloodPressureItem.displayTime.isEmpty() && !(bloodPressureItem.displayTime.contains("AM") || bloodPressureItem.displayTime.contains("PM"))) {
                                CharSequence timeLabelText = timeLabel.getText();
                                String timeString = DateUtils.convertTimeTo12HourFormat(timeLabelText.toString(), "");
                                AccessibilityHandler.setAccessibilityTextForTextView(timeLabel, timeString);
                            }
                            systolicLabel.setText(bloodPressureItem.systolic);
                            diastolicLabel.setText(bloodPressureItem.diastolic);
                            if (bloodPressureItem.isHeartRateAvailable) {
                                // Heart rate text is the value, a space, then the unit string:
                                // "72" gives "72 " followed by the unit.
                                String heartRateValue = bloodPressureItem.heartRate.concat(" ").concat(context.getString(R.string.HeartRateEntryView_HEART_RATE_UNIT));
                                heartRateLabel.setVisibility(View.VISIBLE);
                                heartRateLabel.setText(heartRateValue);
                            } else {
                                heartRateLabel.setVisibility(View.GONE);
                            }
                            if (bloodPressureItem.isNotesAvailable) {
                                notesImage.setVisibility(View.VISIBLE);

                            } else {
                                notesImage.setVisibility(View.GONE);
                            }
                            if (childIndex == bloodPressureItems.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            }
                            // Same meter rule as the blood glucose rows: non-zero shows the icon
                            // and 5 swaps in a different drawable.
                            int meterType = bloodPressureItem.meterType;
                            if (meterType != 0) {
                                if (meterType == 5) {
                                    bpMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_healthkit_logo));
                                }
                                bpMeterImage.setVisibility(View.VISIBLE);
                            } else {
                                bpMeterImage.setVisibility(View.GONE);
                            }
                            bloodPressureListItemView.setOnClickListener(v -> onBloodPressureItemClick(v));
                            bloodPressureListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            vholder.card.setOnClickListener(v -> onBloodPressureCardClick(v));
                            vholder.recordsLayout.addView(bloodPressureListItemView);
                        }
                    }
                } else if (type == 9) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.MhiLifeStyleView_Weight));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_weight_icon));
                    vholder.card.setTag(9);
                    if (logBookModel != null && isEntryModelEmpty(9)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_WEIGHT_VALUE));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.headerLabel.setVisibility(View.VISIBLE);
                        vholder.card.setOnClickListener(v -> onWeightHeaderClick(v));
                    } else {
                        WeightEntryModel weightEntryModel = (WeightEntryModel) logBookModel.GetElogEntryTypeModelDictionary().GetItem(currentModelType);
                        IWDObjectList weightItems = weightEntryModel.GetElogEntryItemList(1);
                        vholder.headerLabel.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.recordsLayout.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.removeAllViews();

                        for (int childIndex = 0; childIndex < weightItems.Count(); childIndex++) {
                            LogBookItem weightItem;
                            View weightListItemView = View.inflate(context, R.layout.logbook_weight_listitem_view, null);

                            TextView headerLabel = weightListItemView.findViewById(R.id.logbook_item_header_label);
                            headerLabel.setText(context.getResources().getString(R.string.MhiLifeStyleView_Weight));
                            if (childIndex == 0) {
                                headerLabel.setVisibility(View.VISIBLE);
                            } else {
                                headerLabel.setVisibility(View.GONE);
                            }
                            TextView weightTimeLabel = weightListItemView.findViewById(R.id.logbook_weight_time_textview);
                            TextView weightLabel = weightListItemView.findViewById(R.id.logbook_weight_value_textview);
                            TextView weightUnitsLabel = weightListItemView.findViewById(R.id.logbook_weight_units_textview);
                            ImageView weightMeterImage = weightListItemView.findViewById(R.id.weight_source_icon);
                            ImageView listRowImage = weightListItemView.findViewById(R.id.logbook_default_row_next);
                            View rowView = weightListItemView.findViewById(R.id.listitem_view_as_row_divider);
                            AccessibilityHandler.SetImportantForAccessibility(listRowImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            AccessibilityHandler.SetImportantForAccessibility(weightMeterImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            weightItem = (LogBookItem) weightItems.GetItem(childIndex);
                            weightListItemView.setTag(weightItem);
                            // Overwritten on each pass, so the card is tagged with the last weight
                            // entry.
                            vholder.card.setTag(weightItem);
                            weightTimeLabel.setText(weightItem.displayTime);
                            weightLabel.setText(weightItem.weightValue);
                            weightUnitsLabel.setText(weightItem.weightUnits);
                            // Defaults before the switch: source icon visible and arrow INVISIBLE;
                            // a source code not in the switch reverses both.
                            weightMeterImage.setVisibility(View.VISIBLE);
                            listRowImage.setVisibility(View.INVISIBLE);
                            if (!weightItem.displayTime.isEmpty() && !(weightItem.displayTime.contains("AM") || weightItem.displayTime.contains("PM"))) {
                                CharSequence timeLabelText = weightTimeLabel.getText();
                                String timeString = DateUtils.convertTimeTo12HourFormat(timeLabelText.toString(), "");
                                AccessibilityHandler.setAccessibilityTextForTextView(weightTimeLabel, timeString);
                            }
                            switch (weightItem.sourceType) {
                                case 6:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                                    break;
                                case 7:
                                case 23:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                                    break;
                                case 11:
                                case 24:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.misfit_icon_v27));
                                    break;
                                case 19:
                                case 25:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                                    break;
                                case 8:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                                    break;
                                case 20:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_healthkit_logo));
                                    break;
                                case 37:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                                    break;
                                case 40:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_health_connect_logo));
                                    break;
                                case 35:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                                    break;
                                case 34:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                                    break;
                                case 36:
                                    weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                                    break;
                                default:
                                    weightMeterImage.setVisibility(View.GONE);
                                    listRowImage.setVisibility(View.VISIBLE);
                            }
                            // A non-zero meterType runs after the source switch and wins: the
                            // scale icon replaces any source drawable and both icons show.
                            if (weightItem.meterType != 0) {
                                weightMeterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.weight_scale_icon));
                                weightMeterImage.setVisibility(View.VISIBLE);
                                listRowImage.setVisibility(View.VISIBLE);
                            }
                            if (childIndex == weightItems.Count() - 1) {
                                rowView.setVisibility(View.GONE);
                            }
                            weightListItemView.setOnClickListener(v -> onWeightItemClick(v));
                            weightListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    LogbookListController controller = (LogbookListController) DsmApplication.getInstance().getController("LogbookListController");
                                    if (null != controller) {
                                        controller.DispatchLogBookItemDeleteRequiredEvent((LogBookItem) view.getTag());
                                    }
                                    return true;
                                }
                            });
                            vholder.card.setOnClickListener(v -> onWeightCardClick(v));
                            vholder.recordsLayout.addView(weightListItemView);
                        }
                    }
                } else if (type == 10) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.FoodDiaryView_label_fruit));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fooddiary_fruit_icon));
                    vholder.card.setTag(10);
                    // The same serving-size template serves fruit and vegetables; "$size" becomes
                    // 0 when the card is empty, or the first entry's quantity otherwise, so
                    // fruitsQuantity 3 fills in 3.
                    String fruitsne = context.getResources().getString(R.string.logbook_fruits_and_vegetables_serving_size_data);
                    if (logBookModel != null && isEntryModelEmpty(10)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        fruitsne = fruitsne.replace("$size", "0");
                        vholder.noRecordsLabel.setText(fruitsne);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onFruitHeaderClick(v));
                    } else {
                        // With entries, the card shows a one-line summary in noRecordsLabel and an
                        // arrow instead of rows, reading only modelList's first entry, so that
                        // list must hold at least one.
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        LogBookItem fruitItem = (LogBookItem) modelList.GetItem(0);
                        fruitsne = fruitsne.replace("$size", String.valueOf(fruitItem.fruitsQuantity));
                        vholder.card.setTag(fruitItem);
                        vholder.noRecordsLabel.setText(fruitsne);
                        vholder.card.setOnClickListener(v -> onFruitItemClick(v));
                    }
                } else if (type == 11) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.FoodDiaryView_label_vegitables));
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fooddiary_vegetables_icon));
                    vholder.card.setTag(11);
                    String vegetablesText = context.getResources().getString(R.string.logbook_fruits_and_vegetables_serving_size_data);
                    if (logBookModel != null && isEntryModelEmpty(11)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vegetablesText = vegetablesText.replace("$size", "0");
                        vholder.noRecordsLabel.setText(vegetablesText);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onVegetableHeaderClick(v));
                    } else {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.VISIBLE);
                        // As with fruit, only the first entry of modelList is read, so the list
                        // must hold at least one entry here.
                        LogBookItem vegetableItem = (LogBookItem) modelList.GetItem(0);
                        vegetablesText = vegetablesText.replace("$size", String.valueOf(vegetableItem.vegetablesQuantity));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.noRecordsLabel.setText(vegetablesText);
                        vholder.card.setTag(vegetableItem);
                        vholder.card.setOnClickListener(v -> onVegetableItemClick(v));
                    }
                } else if (type == 4) {
                    legendIndex = 0;
                    vholder.headerLabel.setText(context.getResources().getString(R.string.LogbookListView_MEDICATIONS));
                    // The medication header stays visible in both states, which the other
                    // empty-state branches do not set.
                    vholder.headerLabel.setVisibility(View.VISIBLE);
                    vholder.headerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.elog_menu_meds_icon));
                    vholder.card.setTag(4);
                    if (logBookModel != null && isEntryModelEmpty(4)) {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.noRecordsLabel.setText(context.getResources().getString(R.string.LogbookListView_NO_MED_DESCRIPTION));
                        vholder.recordsLayout.setVisibility(View.GONE);
                        vholder.addButton.setVisibility(View.VISIBLE);
                        vholder.arrowIcon.setVisibility(View.GONE);
                        vholder.card.setOnClickListener(v -> onMedicationHeaderClick(v));
                    } else {
                        vholder.noRecordsLabel.setVisibility(View.VISIBLE);
                        vholder.addButton.setVisibility(View.GONE);
                        vholder.arrowIcon.setVisibility(View.VISIBLE);
                        vholder.recordsLayout.setVisibility(View.GONE);
                        LogBookItem medItem = (LogBookItem) modelList.GetItem(0);
                        // The summary template comes from resourceProvider by key; "$count" takes
                        // the first entry's medicationRecordedCount text.
                        String formattedCarbsSummaryText = resourceProvider.GetString("LogbookListView_MED_DESCRIPTION");
                        formattedCarbsSummaryText = formattedCarbsSummaryText.replace("$count", medItem.medicationRecordedCount);
                        vholder.noRecordsLabel.setText(formattedCarbsSummaryText);
                        vholder.card.setTag(medItem);
                        vholder.card.setOnClickListener(v -> onMedicationItemClick(v));
                    }
                }
                // With display zoom on, a visible summary or empty label shrinks to 15 in sp, the
                // unit TextView uses for a plain size.
                if (vholder.noRecordsLabel.getVisibility() == View.VISIBLE && Utils.isDisplayZoomed(context)) {
                    vholder.noRecordsLabel.setTextSize(15);
                }
                StringBuilder acdAddButton = new StringBuilder();
                // Runs after the type branches so the add button's spoken label ends with the
                // header text they just set.
                acdAddButton.append(context.getString(R.string.ACD_for_enter) + vholder.headerLabel.getText().toString());
                AccessibilityHandler.setAccessibilityTextForView(vholder.addButton, acdAddButton.toString());
                AccessibilityHandler.SetImportantForAccessibility((View) vholder.headerIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else if (holder instanceof LegendViewHolder) {
                LegendViewHolder legendViewHolder = (LegendViewHolder) holder;
                // A legend row shows its layout, hides every marker, then shows the one matching
                // its code; a code not in the switch leaves the layout visible with nothing inside
                // it.
                if (this.legendItemTypes != null && this.legendItemTypes.Count() > 0) {
                    legendViewHolder.legendLayout.setVisibility(View.VISIBLE);
                    legendViewHolder.sHealthIcon.setVisibility(View.GONE);
                    legendViewHolder.fitbitIcon.setVisibility(View.GONE);
                    legendViewHolder.garminIcon.setVisibility(View.GONE);
                    legendViewHolder.jawboneLegendIcon.setVisibility(View.GONE);
                    legendViewHolder.misfitIcon.setVisibility(View.GONE);
                    legendViewHolder.withingsIcon.setVisibility(View.GONE);
                    legendViewHolder.polarIcon.setVisibility(View.GONE);
                    legendViewHolder.stravaIcon.setVisibility(View.GONE);
                    legendViewHolder.jawboneLayout.setVisibility(View.GONE);
                    legendViewHolder.jawboneIcon.setVisibility(View.GONE);
                    legendViewHolder.healthKitLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.googleFitLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.healthConnectLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.bgMeterLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.bpMonitorLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.weightScaleLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.notesLegendLayout.setVisibility(View.GONE);
                    // The entry comes from the adapter position, counted from the first legend
                    // row after the cards.
                    int sectionsSize = this.sectionTypes == null ? 0 : this.sectionTypes.Count();
                    // Example: 3 cards and legend types [6, 1001]; position 4 reads index 4 - 3 =
                    // 1, code 1001, and shows the notes layout.
                    int itemType = this.legendItemTypes.GetItem(i - sectionsSize);
                    switch (itemType) {
                        case 6:
                            legendViewHolder.sHealthIcon.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                        case 24:
                            legendViewHolder.misfitIcon.setVisibility(View.VISIBLE);
                            break;
                        // Code 8 is the only one that turns on three views: two icons and the
                        // layout around them.
                        case 8:
                            legendViewHolder.jawboneIcon.setVisibility(View.VISIBLE);
                            legendViewHolder.jawboneLegendIcon.setVisibility(View.VISIBLE);
                            legendViewHolder.jawboneLayout.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                        case 23:
                            legendViewHolder.fitbitIcon.setVisibility(View.VISIBLE);
                            break;
                        case 19:
                        case 25:
                            legendViewHolder.garminIcon.setVisibility(View.VISIBLE);
                            break;
                        case 20:
                            legendViewHolder.healthKitLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 37:
                            legendViewHolder.googleFitLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 40:
                            legendViewHolder.healthConnectLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 35:
                            legendViewHolder.polarIcon.setVisibility(View.VISIBLE);
                            break;
                        case 36:
                            legendViewHolder.stravaIcon.setVisibility(View.VISIBLE);
                            break;
                        case 34:
                            legendViewHolder.withingsIcon.setVisibility(View.VISIBLE);
                            break;
                        // Codes 1001 to 1004 select the notes, meter, blood pressure monitor and
                        // scale layouts rather than a source icon.
                        case 1001:
                            legendViewHolder.notesLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1002:
                            legendViewHolder.bgMeterLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1003:
                            legendViewHolder.bpMonitorLegendLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1004:
                            legendViewHolder.weightScaleLegendLayout.setVisibility(View.VISIBLE);
                            break;
                    }

                } else {
                    // With no legend types every marker and the legend layout itself are hidden.
                    legendViewHolder.sHealthIcon.setVisibility(View.GONE);
                    legendViewHolder.fitbitIcon.setVisibility(View.GONE);
                    legendViewHolder.misfitIcon.setVisibility(View.GONE);
                    legendViewHolder.garminIcon.setVisibility(View.GONE);
                    legendViewHolder.withingsIcon.setVisibility(View.GONE);
                    legendViewHolder.polarIcon.setVisibility(View.GONE);
                    legendViewHolder.stravaIcon.setVisibility(View.GONE);
                    legendViewHolder.jawboneLegendIcon.setVisibility(View.GONE);
                    legendViewHolder.jawboneIcon.setVisibility(View.GONE);
                    legendViewHolder.jawboneLayout.setVisibility(View.GONE);
                    legendViewHolder.healthKitLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.googleFitLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.healthConnectLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.bgMeterLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.bpMonitorLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.weightScaleLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.notesLegendLayout.setVisibility(View.GONE);
                    legendViewHolder.legendLayout.setVisibility(View.GONE);
                }
                this.legendIndex++;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Looks up every legend view once at creation so each bind only has to toggle visibility.
     */
    static class LegendViewHolder extends RecyclerView.ViewHolder {

        LinearLayout legendLayout;
        ImageView sHealthIcon;
        ImageView fitbitIcon;
        ImageView garminIcon;
        RelativeLayout jawboneLayout;
        ImageView jawboneLegendIcon;
        ImageView jawboneIcon;
        ImageView misfitIcon;
        ImageView withingsIcon;
        ImageView polarIcon;
        ImageView stravaIcon;
        LinearLayout healthKitLegendLayout;
        LinearLayout googleFitLegendLayout;
        LinearLayout healthConnectLegendLayout;
        LinearLayout bgMeterLegendLayout;
        LinearLayout bpMonitorLegendLayout;
        LinearLayout weightScaleLegendLayout;
        LinearLayout notesLegendLayout;
        ImageView bgNotedIcon;
        TextView notesLegendText;

        LegendViewHolder(View itemView) {
            super(itemView);
            legendLayout = itemView.findViewById(R.id.logbook_legend_view_for_itself);
            sHealthIcon = itemView.findViewById(R.id.img_shealth_icon);
            fitbitIcon = itemView.findViewById(R.id.img_fitbit_icon);
            garminIcon = itemView.findViewById(R.id.img_garmin_icon);
            jawboneLayout = itemView.findViewById(R.id.img_jabone_relativelayout);
            jawboneLegendIcon = itemView.findViewById(R.id.img_jabone_legend_icon);
            jawboneIcon = itemView.findViewById(R.id.img_jabone_icon);
            misfitIcon = itemView.findViewById(R.id.img_misfit_icon);
            withingsIcon = itemView.findViewById(R.id.img_withings_icon);
            polarIcon = itemView.findViewById(R.id.img_polar_icon);
            stravaIcon = itemView.findViewById(R.id.img_strava_icon);
            healthKitLegendLayout = itemView.findViewById(R.id.linear_layout_for_health_kit_legend);
            googleFitLegendLayout = itemView.findViewById(R.id.linear_layout_for_google_fit_legend);
            healthConnectLegendLayout = itemView.findViewById(R.id.linear_layout_for_health_connect_legend);
            bgMeterLegendLayout = itemView.findViewById(R.id.bg_meter_legend_linear_layout);
            bpMonitorLegendLayout = itemView.findViewById(R.id.bp_monitor_legend_linear_layout);
            weightScaleLegendLayout = itemView.findViewById(R.id.weight_scale_legend_linear_layout);
            notesLegendLayout = itemView.findViewById(R.id.layout_for_notes_included_content);
            bgNotedIcon = itemView.findViewById(R.id.img_bg_noted);
            notesLegendText = itemView.findViewById(R.id.notes_included_text);
        }
    }

    /**
     * Holds one card's fixed parts; recordsLayout is the container each card bind clears and
     * refills with newly inflated row views.
     */
    static class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView headerLabel;
        TextView noRecordsLabel;
        ImageView arrowIcon;
        RelativeLayout itemLayout;
        CardView card;
        ImageView addButton;
        ImageView addFoodButton;
        ImageView headerIcon;
        LinearLayout recordsLayout;
        //Zepbound components
        LinearLayout zepboundContentLayout;

        ListItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.logbook_list_item_relativelayout);
            card = itemView.findViewById(R.id.logbook_list_item_card_view);
            headerLabel = itemView.findViewById(R.id.logbook_list_item_header_label);
            headerIcon = itemView.findViewById(R.id.logbook_list_item_header_icon);
            noRecordsLabel = itemView.findViewById(R.id.logbook_list_item_no_records_label);
            addButton = itemView.findViewById(R.id.logbook_list_item_add_new_record_button);
            addFoodButton = itemView.findViewById(R.id.logbook_list_item_add_new_record_button_food);
            arrowIcon = itemView.findViewById(R.id.logbook_list_item_arrow_icon);
            recordsLayout = itemView.findViewById(R.id.logbook_list_item_linear_layout_for_available_records);
            zepboundContentLayout = itemView.findViewById(R.id.zepbound_injection_treatment_content_view);
            // The arrow is taken out of accessibility once here, since binds never change that
            // setting.
            AccessibilityHandler.SetImportantForAccessibility(arrowIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Wrapper for one exercise row built in the exercise branch: it copies display fields from a
     * LogBookItem and keeps a reference to it for tags and for the fields the row reads directly.
     */
    static class ExerciseListItem implements IWDObject {
        String displayTime;
        String exerciseHour;
        String exerciseMinutes;
        String activityLabel;
        String exerciseInfo;
        /**
         * Copied from the entry and switched on to choose the row's source icon.
         */
        int sourceType;
        LogBookItem logBookItem;

        @Override
        public String GetClassName() {
            // The name returned for the IWDObject contract is fixed text, not this class's Java
            // name.
            return "ExerciseModel";
        }
    }
}
