/*
 * Declares the logbook list screen. It redraws from a LogBookModel and opens entry views for
 * diabetes, weight and blood pressure records. It also toggles side sections such as the day
 * chart, footer, feature cards and gestation card through Show and Hide pairs.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;

public interface ILogbookListView extends IView {
    void DispatchRefreshElogCacheEvent();
    void ShowHybridView(String url, int pageType);
    /**
     * Returns the nested day chart view so it can be driven directly, apart from the Show and Hide
     * calls that toggle it.
     */
    ILogbookDayChartView GetLogbookDayChartView();
    void LoadDataInsensitivePartOfView();
    void ShowLogbookItemDeleteConfirmationDialog(IDialogAttributes attributes);
    void UpdateLogbookListView(LogBookModel model);
    /**
     * isEditable and isFastView are independent flags, and the signature allows any combination of
     * the two.
     */
    void ShowElogEntryView(DiabetesElogEntry entry,
                           boolean isEditable, boolean isFastView);
    void ShowFooterView(IIntList menuItems);
    void ShowLogbookDayChartView();
    void HideLogbookDayChartView();
    void RefreshJournalEntries();
    void ClearListData();
    void HideFooterView();
    /**
     * Weight and BP entry views, unlike ShowElogEntryView, also receive an IDateTime alongside the
     * entry.
     */
    void ShowWeightEntryView(WeightElogEntry elogEntry, boolean isEditable, boolean isFastLoad, IDateTime dateTime);
    void ShowBPEntryView(BPElogEntry elogEntry, boolean isEditable, boolean isFastLoad, IDateTime dateTime);
    /**
     * Exercise and sleep entries reuse DiabetesElogEntry and take no fast-load flag.
     */
    void ShowExerciseEntryView(DiabetesElogEntry elogEntry, boolean isEditable);
    void ShowSleepEntryView(DiabetesElogEntry elogEntry, boolean isEditable);
    void ShowCGMCorrelationGraph();
    void ShowBGCorrelationGraph();
    void ShowBHFeaturesCards();
    void HideBHFeatureCards();
    void ShowDataNotAvailableDialog(IDialogAttributes attributes);
    void ShowMedicationView(IDateTime dateTime);
    void ShowGestationalWeekView();
    void ShowLogBookGestationCard();
    void HideLogBookGestationCard();
    /**
     * Both setters take ready-made strings, so the caller formats dates and weeks before the call.
     */
    void SetCurrentGestationalWeek(String currentGestationalWeek);
    void SetDueDate(String dueDate);
}
