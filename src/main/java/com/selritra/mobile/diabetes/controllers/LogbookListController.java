/*
 * Presents one day of logbook entries and lets the user open, add or delete them. OnCreate, called
 * from the constructor, registers this presenter on the shared LogBookModelCollection and on the
 * event bus. The day is loaded once the cached database-open task has finished, either from
 * OnViewLoaded or from OnEvent, and the collection's change callbacks then redraw the list, footer
 * and day chart. Item clicks open entry editors directly or through the parent LogbookController.
 * Deleting takes two calls: DispatchLogBookItemDeleteRequiredEvent stores the item and asks for
 * confirmation, then the Yes handler clears that part of the stored entry, saves it locally,
 * queues it for the server and reloads the same day.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightGoalEntryLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.views.ILogbookListView;
import com.selritra.mobile.weight.sync.WeightQueryEnricher;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Implements both the list-model change callbacks and the event-bus subscriber, so list redraws
 * happen when loads report back rather than right after a load call returns.
 */
public class LogbookListController extends Presenter implements IListModelChangeListener, IEventSubscriber {
    public static final String TAG = "LogbookListController";

    private static final int DAYS_PER_WEEK = 7;
    /**
     * Works out to 7 * 40 = 280.
     */
    private static final int MAX_LOGBOOK_ITEMS = DAYS_PER_WEEK * 40;
    private ILogbookListView view;
    /**
     * Taken from the elog cache in OnCreate. This presenter adds itself as a change listener there
     * and removes itself in OnDestroy.
     */
    private LogBookModelCollection logBookModelCollection;
    /**
     * The model for selectedDateTime. It is re-read from the collection on each refresh, add
     * callback and GetLegendsList call.
     */
    private LogBookModel logBookModel;
    /**
     * The current DM, BP and weight entries are set from the clicked or to-be-deleted item. The
     * save methods operate on them, and the public getters let other screens read the entry being
     * edited.
     */
    private DiabetesElogEntry currentDMElogEntry;
    private BPElogEntry currentBPElogEntry;
    private WeightElogEntry currentWeightElogEntry;
    private MedicationAdministration currentMedAdministration;
    private IResourceProvider resourceProvider;
    /**
     * Set only by DispatchLogBookItemDeleteRequiredEvent. The Yes handler and saveDMEntry read it,
     * so it must be set before a deletion is confirmed.
     */
    private LogBookItem currentLogBookItem;
    /**
     * The start of the range last passed to LoadLogBookModel and the key used with
     * GetLogBookModel. It is distinct from currentListDateTime, which is the date the view last
     * asked for.
     */
    private IDateTime selectedDateTime;
    /**
     * Assigned only in initDaoAndReload, so it stays null until the database task has completed
     * and a load has run. saveDMEntry and sendUpdatedChildEntry depend on it.
     */
    private ELOGEntryDAO elogEntryDAO;
    private IStringService stringService;
    private IDateTime currentListDateTime;
    /**
     * The cached database-open task, looked up by name. Loading proceeds immediately only when it
     * exists and reports completion.
     */
    private IAsyncTask asyncTask;
    private int diseaseCombinationId;
    boolean isLogbookFeatureEnabled;
    boolean isCGMUser;
    private LogbookDayChartController logbookDayChartController;
    /**
     * Either this flag or bgCorrelationAdded being true makes OnViewLoaded register the day chart
     * controller and makes updateListView drive the chart.
     */
    private boolean showBGCorrelationGraph;
    private boolean bgCorrelationAdded;

    /**
     * Calls OnCreate directly, so resources, the subscription, the collection listener and today's
     * date are ready before the view loads.
     */
    public LogbookListController(ILogbookListView view) {
        super(view);
        this.view = view;
        OnCreate();
    }


    /**
     * Builds an information dialog with a single OK button. It is used when a BG entry cannot be
     * opened because the feedback data is not yet downloaded.
     */
    private void ShowDataNotAvailableDialog() {
        String title = resourceProvider.GetString("LBL_INFORMATION");
        String dialogMessage = resourceProvider.GetString("MSG_APP_CONFIGURING");
        IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(resourceProvider.GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, dialogMessage, buttonList);
        view.ShowDataNotAvailableDialog(dialogAttributes);
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public boolean IsModelReady() {
        // Always reports the model as not ready.
        return false;
    }

    @Override
    public void SetParentPresenter(Presenter parentPresenter) {
        super.SetParentPresenter(parentPresenter);
    }


    /**
     * Keeps both the base view and the typed reference. The cast throws if the view is not an
     * ILogbookListView.
     */
    @Override
    public void SetView(IView view) {
        super.SetView(view);
        this.view = (ILogbookListView) view;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // The data-independent parts are drawn before any patient lookups or loading.
        view.LoadDataInsensitivePartOfView();
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();

        // Feature flags are read again on every view load, so a changed flag takes effect the next
        // time the view loads.
        isLogbookFeatureEnabled = AppSupportResource.isFeatureEnabled(1120);
        // Requires both the patient's CGM flag to equal 1 and the AppSupportResource user check to
        // pass.
        isCGMUser = patient.IsCGMConnected == 1 && AppSupportResource.IsMounjaroUser();
        // The BG correlation graph needs the feature enabled, a non-CGM user and an available
        // short-acting insulin medication. For a CGM user it is always false.
        showBGCorrelationGraph = AppSupportResource.isFeatureEnabled(1036) &&
                !isCGMUser && diabetesQueryEnricher.IsShortActingInsulinMedAvailable();
        if (showBGCorrelationGraph || bgCorrelationAdded) {
            view.ShowBGCorrelationGraph();
            // The day chart controller comes from the view's chart view. The guard stops it from
            // being added to the component list a second time when the view loads again.
            logbookDayChartController = (LogbookDayChartController) view.GetLogbookDayChartView().GetPresenter();
            if (!IsComponentControllerAlreadyAdded(logbookDayChartController)) {
                AddToComponentControllerList(logbookDayChartController);
            }
        }

        // The CGM correlation graph is shown only to CGM users without insulin pump details.
        if (isCGMUser && patient.InsulinPumpDetails == null) {
            view.ShowCGMCorrelationGraph();
        }

        // If the task has already completed, the day loads now. Otherwise, including when no task
        // was cached, loading waits for OpenDatabaseAsyncTaskCompletedEvent in OnEvent.
        // OnChangesBegin is empty, so the else branch adds nothing.
        if (asyncTask != null && asyncTask.IsCompleted()) {
            initDaoAndReload();
        } else {
            OnChangesBegin();
        }
    }

    /**
     * Fetches the DAO before loading because the save path needs it. It always loads
     * currentListDateTime, the date most recently requested by the view.
     */
    private void initDaoAndReload() {
        elogEntryDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory()
                .getELOGEntryDAO();
        loadLogBookModelForDate(currentListDateTime);
    }

    /**
     * Returns the disease combination id read once in OnCreate. It is not refreshed if the patient
     * record changes later.
     */
    public int GetDiseasesCombinationId() {
        return this.diseaseCombinationId;
    }


    @Override
    public void OnCreate() {
        super.OnCreate();

        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        diseaseCombinationId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;
        // May return null when no task with that name is cached. In that case only the completion
        // event can trigger loading.
        asyncTask = mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
        // Paired with the Unsubscribe in OnDestroy. The event id string must match the one checked
        // in OnEvent.
        mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);

        logBookModelCollection = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory()
                .getElogCache()
                .GetLogBookModelCollection();
        // After this call, OnChangesEnd, OnNoChangeMade and OnAddListModelObject fire when the
        // collection loads or changes.
        logBookModelCollection.AddListModelChangeListener(this);
        // Starts on today's midnight in the user's time zone, shifted to midnight UTC. This is the
        // form loadLogBookModelForDate adds a day to.
        currentListDateTime = LogBookDateAdjuster
                .AdjustToday12amInUserTimeZoneTo12amInUTC(null, mMobilePlatformFactory);
    }

    @Override
    public void OnChangesBegin() {

    }

    /**
     * Both this method and OnNoChangeMade redraw, so the list is refreshed whether or not a load
     * changed any data.
     */
    @Override
    public void OnChangesEnd() {
        refreshLogbookList();
    }


    @Override
    public void OnNoChangeMade() {
        refreshLogbookList();
    }


    /**
     * Re-reads the model for selectedDateTime and hands it straight to the view, skipping the
     * footer and chart handling that refreshLogbookList does.
     */
    @Override
    public void OnAddListModelObject(IWDObject object) {
        this.logBookModel = logBookModelCollection.GetLogBookModel(this.selectedDateTime);
        view.UpdateLogbookListView(logBookModel);

    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject object) {
        //not used
    }

    @Override
    public void OnNoItemFound() {

    }

    public DiabetesElogEntry GetCurrentDMElogEntry() {
        return currentDMElogEntry;
    }

    public IDateTime GetCurrentListDateTime() {
        return currentListDateTime;
    }

    /**
     * Records the requested date and clears the list; any exception from clearing is swallowed so
     * the reload still runs. The reload happens only if the database is ready; otherwise OnEvent
     * later loads this same currentListDateTime.
     */
    public void OnViewUpdate(IDateTime selectedDate) {
        this.currentListDateTime = selectedDate;
        OnChangesBegin();
        if (view != null) {
            try {
                view.ClearListData();
            } catch (Exception e) {
            }

        }
        if (asyncTask != null && asyncTask.IsCompleted()) {
            initDaoAndReload();
        }

    }

    public void RefreshBHList() {
        view.ShowBHFeaturesCards();
    }

    /**
     * Entry type 6 does nothing. Types 7, 5 and 9 first run the diabetes-entry lock check, and a
     * locked item is ignored. A medication count item returns early. Otherwise one of types 5, 2,
     * 7 or 1 is handled by the else-if chain, and types 8, 9, 10, 11 and 3 by the independent ifs
     * that follow.
     */
    public void OnLogbookItemClick(LogBookItem logBookItem) {
        if(logBookItem.entryTypeId != 6){
            boolean isLocked = (logBookItem.entryTypeId == 7 && isDiabetesItemLocked(logBookItem)) ||
                    (logBookItem.entryTypeId == 5 && isDiabetesItemLocked(logBookItem)) ||
                    (logBookItem.entryTypeId == 9 && isDiabetesItemLocked(logBookItem));
            if (isLocked) {
                return;
            }
            // med administration count item

            if (logBookItem.isMedicationCountItem) {
                AnalyticsUtil.logLogbookMedEditEntry();
                view.ShowMedicationView(selectedDateTime);
                return;
            } else if (logBookItem.entryTypeId == 5) {
                AnalyticsUtil.logLogbookEditActivityEntryClick();
                DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;
                setCurrentDMElogEntry(dmElogEntry);
                view.ShowExerciseEntryView(dmElogEntry, true);

            } else if (logBookItem.entryTypeId == 2) {
                AnalyticsUtil.logLogbookEditFoodEntryClick();
                DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;

                // mParentPresenter must be a LogbookController, or this cast throws. The food
                // diary receives the item's entry type so it can tell the food, fruit and
                // vegetable cases apart.
                LogbookController presenter = (LogbookController) mParentPresenter;
                presenter.NavigateToFoodDiaryView(dmElogEntry, logBookItem.entryTypeId);

            } else if (logBookItem.entryTypeId == 7) {

                DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;
                setCurrentDMElogEntry(dmElogEntry);
                AnalyticsUtil.logLogbookEditSleepEntryClick();
                view.ShowSleepEntryView(dmElogEntry, true);

            } else if (logBookItem.entryTypeId == 1) {

                AnalyticsUtil.logLogbookEditBGEntryClick();
                // Example: with application type not 6, none of the three disease checks true, and
                // feedback not downloaded, the info dialog shows instead of the editor. If any one
                // of those conditions fails, the editor opens.
                boolean isFeedbackDataDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                        .GetDiabetesQueryEnricher().IsFeedbackMessageDataDownloaded();
                if (mMobilePlatformFactory.GetApplicationType() != 6 &&
                        !AppSupportResource.IsDiseaseDIPOrCombination() && !AppSupportResource.IsDiseaseDIP_IPOrCombination() &&
                        !isFeedbackDataDownloaded && !AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()) {
                    ShowDataNotAvailableDialog();
                } else {
                    DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;
                    setCurrentDMElogEntry(dmElogEntry);
                    view.ShowElogEntryView(dmElogEntry, true, false);
                }
            }

            if (logBookItem.entryTypeId == 8) {

                // The BP editor opens when BP feedback data is downloaded or feature 1116 is off.
                // Otherwise the click does nothing and shows no dialog.
                boolean hasBPFeedback = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory()
                        .GetBPQueryEnricher().IsBPFeedbackMessageDataDownloaded();
                if( hasBPFeedback || !AppSupportResource.isFeatureEnabled(1116) ) {
                    AnalyticsUtil.logLogbookEditBPEntryClick();
                    BPElogEntry bpElogEntry = logBookItem.taggedBPElogEntry;
                    setCurrentBPElogEntry(bpElogEntry);
                    view.ShowBPEntryView(bpElogEntry, true, false, null);
                }
                }

            if (logBookItem.entryTypeId == 9) {
                AnalyticsUtil.logLogbookEditWeightEntryClick();
                WeightElogEntry weightElogEntry = logBookItem.taggedWeightElogEntry;
                setCurrentWeightElogEntry(weightElogEntry);
                view.ShowWeightEntryView(weightElogEntry, true, false, null);
            }

            if (logBookItem.entryTypeId == 10) {
                DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;
                LogbookController presenter = (LogbookController) mParentPresenter;
                presenter.NavigateToFoodDiaryView(dmElogEntry, logBookItem.entryTypeId);
            }

            if (logBookItem.entryTypeId == 11) {
                DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;
                LogbookController presenter = (LogbookController) mParentPresenter;
                presenter.NavigateToFoodDiaryView(dmElogEntry, logBookItem.entryTypeId);
            }

            if (logBookItem.entryTypeId == 3) {
                AnalyticsUtil.logLogbookEditInsulinEntryClick();
                // Stored first so that GetCurrentMedAdministration returns the same administration
                // the insulin screen is opened with.
                SetCurrentMedAdministration(logBookItem.taggedMedAdministration);
                LogbookController presenter = (LogbookController) mParentPresenter;
                presenter.NavigateToInsulinEntryView(logBookItem.taggedMedAdministration);
            }
        }
    }

    /**
     * Checks in order: a carbs external source id parsing to 6 means read-only; a BG meter type
     * other than 0 means read-only; a sleep part means editable. Otherwise the result falls back
     * to IsRecordEditable for the item's source type, and with no DM entry only that fallback
     * applies.
     */
    private boolean isDiabetesItemReadOnly(LogBookItem logBookItem) {
        int sourceTypeId = logBookItem.sourceType;
        DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;

        if (dmElogEntry != null) {
            if (dmElogEntry.GetCarbs() != null && dmElogEntry.GetCarbs().GetExternalSourceId() != null &&
                    (stringService.ParseInt(dmElogEntry.GetCarbs().GetExternalSourceId()) == 6)) {
                return true;
            }
            if (dmElogEntry.GetBloodGlucose() != null && dmElogEntry.GetBloodGlucose().GetMeterType() != 0) {
                return true;
            }

            if (logBookItem.taggedDMElogEntry.GetSleep() != null) {
                return false;
            }
        }

        return !AppSupportResource.IsRecordEditable(sourceTypeId);
    }

    /**
     * Applies the same rules as isDiabetesItemReadOnly. OnLogbookItemClick uses it to ignore
     * clicks on sleep, exercise and weight-type items. Example: an exercise item with a BG reading
     * of meter type 2 is locked before source type is considered.
     */
    private boolean isDiabetesItemLocked(LogBookItem logBookItem) {
        int sourceTypeId = logBookItem.sourceType;
        DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;

        if (dmElogEntry != null) {
            if (dmElogEntry.GetCarbs() != null && dmElogEntry.GetCarbs().GetExternalSourceId() != null &&
                    (stringService.ParseInt(dmElogEntry.GetCarbs().GetExternalSourceId()) == 6)) {
                return true;
            }
            if (dmElogEntry.GetBloodGlucose() != null && dmElogEntry.GetBloodGlucose().GetMeterType() != 0) {
                return true;
            }

            if (logBookItem.taggedDMElogEntry.GetSleep() != null) {
                return false;
            }
        }

        return !AppSupportResource.IsRecordEditable(sourceTypeId);
    }

    /**
     * Marks an item read-only when its carbs external source id parses to 37, or its BG, BP or
     * weight part has a meter type other than 0. Otherwise it falls back to the source-type
     * editability check; there is no sleep exception here.
     */
    private boolean isAnyItemReadOnly(LogBookItem logBookItem) {
        int sourceTypeId = logBookItem.sourceType;
        DiabetesElogEntry dmElogEntry = logBookItem.taggedDMElogEntry;

        if (dmElogEntry != null) {
            if (dmElogEntry.GetCarbs() != null && dmElogEntry.GetCarbs().GetExternalSourceId() != null &&
                    (stringService.ParseInt(dmElogEntry.GetCarbs().GetExternalSourceId()) == 37)) {
                return true;
            }
            if (dmElogEntry.GetBloodGlucose() != null && dmElogEntry.GetBloodGlucose().GetMeterType() != 0) {
                return true;
            }
        }

        BPElogEntry bpElogEntry = logBookItem.taggedBPElogEntry;
        if (bpElogEntry != null && bpElogEntry.GetBloodPressure() != null && bpElogEntry.GetBloodPressure().GetMeterType() != 0) {
            return true;
        }


        WeightElogEntry weightElogEntry = logBookItem.taggedWeightElogEntry;
        if (weightElogEntry != null && weightElogEntry.GetWeight() != null && weightElogEntry.GetWeight().GetMeterType() != 0) {
            return true;
        }

        return !AppSupportResource.IsRecordEditable(sourceTypeId);
    }

    private void loadLogBookModelForDate(IDateTime startDate) {

        // The end is exactly 24 hours later: 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a
        // start of 00:00 UTC on one day ends at 00:00 UTC the next.
        IDateTime endDate = mMobilePlatformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() +
                24 * 60 * 60 * 1000L);
        // Set before LoadLogBookModel so the change callbacks, which look up by selectedDateTime,
        // read the day being loaded.
        this.selectedDateTime = startDate;
        logBookModelCollection.LoadLogBookModel(startDate, endDate);
    }

    // posts the refresh notification that belongs to the given entry type
    private void postEntryTypeNotification(int entryTypeId) {
        // Only types 2, 3 and 5 post a notification; any other type, such as 1, posts nothing. It
        // is called only from saveDMEntry when the entry still has content after the change.
        if (entryTypeId == 2) {
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(408, null);
        } else if (entryTypeId == 3) {
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(410, null);
        } else if (entryTypeId == 5) {
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(411, null);
        }
    }

    /**
     * Requires currentLogBookItem from the delete dialog. All three current entries are
     * overwritten from the item, so the ones not tagged on it become null. The item is removed
     * from the in-memory model before the type-specific clear and save.
     */
    public void OnLogbookItemDeleteConfirmationDialogYesButtonClick() {
        setCurrentDMElogEntry(currentLogBookItem.taggedDMElogEntry);
        setCurrentBPElogEntry(currentLogBookItem.taggedBPElogEntry);
        setCurrentWeightElogEntry(currentLogBookItem.taggedWeightElogEntry);
        logBookModel = logBookModelCollection.GetLogBookModel(selectedDateTime);
        logBookModel.RemoveLogBookItem(currentLogBookItem);

        int entryTypeId = currentLogBookItem.entryTypeId;
        // The DM-entry branches (1, 2, 5, 7 and 3) also dispatch the refresh-elog-cache event; the
        // BP and weight branches do not.
        if (entryTypeId == 1) {
            AnalyticsUtil.logLogbookBGDeleteEntryClick();
            // Clearing BG also clears the shared notes list and free-text comment but leaves other
            // parts of the same entry, such as carbs or exercise.
            currentDMElogEntry.SetBloodGlucose(null);
            currentDMElogEntry.SetNotesList(mMobilePlatformFactory.CreateEntityList());
            currentDMElogEntry.SetFreeTextComment(null);
            saveDMEntry();
            view.DispatchRefreshElogCacheEvent();
        } else if (entryTypeId == 2) {
            AnalyticsUtil.logLogbookFoodDeleteEntryClick();
            currentDMElogEntry.SetCarbs(null);
            currentDMElogEntry.SetNotesList(mMobilePlatformFactory.CreateEntityList());
            currentDMElogEntry.SetFoodImage(null);
            currentDMElogEntry.SetFreeTextComment(null);
            saveDMEntry();
            view.DispatchRefreshElogCacheEvent();
        } else if (entryTypeId == 5) {
            AnalyticsUtil.logLogbookActivityDeleteEntryClick();
            // Exercise deletion clears only the exercise part; notes and comment stay on the
            // entry.
            currentDMElogEntry.SetExercise(null);
            saveDMEntry();
            view.DispatchRefreshElogCacheEvent();
        } else if (entryTypeId == 7) {

            AnalyticsUtil.logLogbookSleepDeleteEntryClick();
            currentDMElogEntry.SetSleep(null);
            currentDMElogEntry.SetNotesList(mMobilePlatformFactory.CreateEntityList());
            currentDMElogEntry.SetFreeTextComment(null);
            saveDMEntry();
            view.DispatchRefreshElogCacheEvent();

        } else if (entryTypeId == 8) {
            AnalyticsUtil.logLogbookBPDeleteEntryClick();
            currentBPElogEntry.SetBloodPressure(null);
            currentBPElogEntry.SetNotesList(mMobilePlatformFactory.CreateEntityList());
            currentBPElogEntry.SetFreeTextComment(null);
            saveBPEntry();
        } else if (entryTypeId == 9) {
            AnalyticsUtil.logLogbookWeightDeleteEntryClick();
            currentWeightElogEntry.SetWeight(null);
            saveWeightEntry();
        } else if (entryTypeId == 3) {
            AnalyticsUtil.logLogbookDeleteInsulinEntryClick();
            // Insulin deletion removes just the tagged administration from the DM entry's
            // medications before saving.
            currentDMElogEntry.RemoveMedication(currentLogBookItem.taggedMedAdministration);
            saveDMEntry();
            view.DispatchRefreshElogCacheEvent();
        }

        AnalyticsUtil.logDeletePopUpYesButtonClicked();
        // Reloads the same day that was just edited, then asks the view to refresh journal
        // entries.
        OnViewUpdate(selectedDateTime);
        view.RefreshJournalEntries();
    }

    public void OnLogbookItemDeleteConfirmationDialogNoButtonClick() {
        AnalyticsUtil.logDeletePopUpNoButtonClicked();
    }

    /**
     * Deep-clones the entry before the delta is computed and passes both to AddBPElogEntryToDB. If
     * the entry is now empty, the delta is replaced by a deleted-entry record and the local row is
     * removed. A DomainException is only logged, and by then the item has already been removed
     * from the in-memory model.
     */
    private void saveBPEntry() {
        BPElogEntry bpEntry = (BPElogEntry)currentBPElogEntry.DeepCloneEntity();

        try {
            BPElogEntry responseElogEntry = BPElogEntryService.GetDeltaBPElogEntryWithUpdatedStatusForEntry(currentBPElogEntry);
            if (BPElogEntryService.IsBPElogEntryEmpty(currentBPElogEntry)) {
                responseElogEntry = BPElogEntryService.GetDeletedEntryForElogEntryId(currentBPElogEntry.GetEntryId());
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogBPEntryDAO().DeleteELogBPEntryById(currentBPElogEntry.GetEntryId());
            } else {

                BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher().AddBPElogEntryToDB(currentBPElogEntry, bpEntry);
            }
            if (responseElogEntry != null) {
                if (responseElogEntry.GetBloodPressure() != null) {
                    // Source type 1 is stamped on the outgoing copy just before it is queued for
                    // the server.
                    responseElogEntry.GetBloodPressure().SetSourceType(1);
                }

                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendBPElogEntryToServer(responseElogEntry);
            }

        } catch (DomainException e) {
            mMobilePlatformFactory.GetLogger().Println(e.GetMessage());
        }
    }

    /**
     * Follows the same delete-or-store pattern as saveBPEntry, but uses elogEntryDAO, so
     * initDaoAndReload must already have run. It reads currentLogBookItem for the notification
     * type, which holds only inside the delete flow.
     */
    private void saveDMEntry() {
        DiabetesElogEntry dmEntryToBeAdded = (DiabetesElogEntry) currentDMElogEntry.DeepCloneEntity();
        try {
            DiabetesElogEntry responseElogEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(currentDMElogEntry);
            if (DiabetesElogEntryService.IsDMElogEntryEmpty(currentDMElogEntry)) {
                responseElogEntry = DiabetesElogEntryService.GetDeletedEntryForElogEntryId(currentDMElogEntry.GetEntryId());
                elogEntryDAO.DeleteELOGEntryById(currentDMElogEntry.GetEntryId());
            } else {
                DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                        .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
                diabetesQueryEnricher.AddElogToDB(currentDMElogEntry, dmEntryToBeAdded);
                postEntryTypeNotification(currentLogBookItem.entryTypeId);
            }
            // Each part present on the outgoing entry, whether BG, carbs, exercise or sleep, is
            // stamped with source type 1. Absent parts are skipped.
            if (responseElogEntry != null) {
                if (responseElogEntry.GetBloodGlucose() != null) {
                    responseElogEntry.GetBloodGlucose().SetSourceType(1);
                }

                if (responseElogEntry.GetCarbs() != null) {
                    responseElogEntry.GetCarbs().SetSourceType(1);
                }

                if (responseElogEntry.GetExercise() != null) {
                    responseElogEntry.GetExercise().SetSourceType(1);
                }
                if (responseElogEntry.GetSleep() != null) {
                    responseElogEntry.GetSleep().SetSourceType(1);
                }
                // Any updated child entry is stored and queued before the parent entry is queued.
                sendUpdatedChildEntry(responseElogEntry);
                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendElogEntryToServer(responseElogEntry);
            }
        } catch (DomainException e) {
            mMobilePlatformFactory.GetLogger().Println(e.GetMessage());
        }
    }

    /**
     * Same pattern for weight. When the entry is emptied and a weight-goal lookup exists with
     * Status 1, its RecentWeight is reset to the latest remaining weight observation. If none
     * remains, the lookup is left unchanged.
     */
    private void saveWeightEntry() {
        WeightElogEntry weightEntryToBeAdded = (WeightElogEntry) currentWeightElogEntry.DeepCloneEntity();
        try {
            WeightElogEntry responseElogEntry = WeightElogEntryService.GetDeltaWeightElogEntryWithUpdatedStatusForEntry(currentWeightElogEntry);

            WeightQueryEnricher weightQueryEnricher = WeightQueuryEnricherFactoryLocator
                    .GetWeightQueryEnricherFactory()
                    .GetWeightQueryEnricher();
            if (WeightElogEntryService.IsWeightElogEntryEmpty(currentWeightElogEntry)) {
                responseElogEntry = WeightElogEntryService.GetDeletedEntryForWeightElogEntryId(currentWeightElogEntry.GetEntryId());
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().DeleteELogWeightEntryById(currentWeightElogEntry.GetEntryId());
                WeightGoalEntryLookUpDAO weightGoalEntryLookUpDAO = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory().getWeightGoalEntryLookUpDAO();
                WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = weightGoalEntryLookUpDAO.Read(null, false);
                if (weightGoalEntryLookUpDTO != null && weightGoalEntryLookUpDTO.Status == 1) {
                    // The patient id comes from the deleted-entry record built just above, not
                    // from the cleared local entry.
                    Weight weightAfterLogDelete = weightQueryEnricher.GetWeightWithLatestObservationDateTime(responseElogEntry.GetPatientId());
                    if (weightAfterLogDelete != null) {
                        weightGoalEntryLookUpDTO.RecentWeight = weightAfterLogDelete.GetWeight();
                        weightGoalEntryLookUpDAO.Write(weightGoalEntryLookUpDTO, null, false);
                    }
                }
            } else {
                weightQueryEnricher.AddWeightElogEntryToDB(currentWeightElogEntry, weightEntryToBeAdded);
            }
            if (responseElogEntry != null) {
                if (responseElogEntry.GetWeight() != null) {
                    responseElogEntry.GetWeight().SetSourceType(1);
                }

                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendWeightElogEntryToServer(responseElogEntry);
            }
            // Posted after both deletion and update, even when no delta was queued, but skipped if
            // a DomainException was thrown earlier.
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(533, null);

        } catch (DomainException e) {
            mMobilePlatformFactory.GetLogger().Println(e.GetMessage());
        }
    }

    private void setCurrentBPElogEntry(BPElogEntry currentBPElogEntry) {
        this.currentBPElogEntry = currentBPElogEntry;
    }

    public BPElogEntry GetCurrentBPElogEntry() {
        return currentBPElogEntry;
    }

    private void setCurrentDMElogEntry(DiabetesElogEntry currentDMElogEntry) {
        this.currentDMElogEntry = currentDMElogEntry;
    }

    private void setCurrentWeightElogEntry(WeightElogEntry currentWeightElogEntry) {
        this.currentWeightElogEntry = currentWeightElogEntry;
    }

    public WeightElogEntry GetWeightElogEntry() {
        return currentWeightElogEntry;
    }


    /**
     * Asks the service for an updated child of the given entry. Only when both that child and its
     * delta are non-null is the local row rewritten, from the full child, and the delta queued.
     */
    private void sendUpdatedChildEntry(DiabetesElogEntry cDMElogEntry) {
        DiabetesElogEntry responseElogEntry = DiabetesElogEntryService.GetUpdatedChildEntryForElogEntryId(cDMElogEntry);
        if (responseElogEntry != null) {
            try {
                DiabetesElogEntry elogEntryToBeSent = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(responseElogEntry);
                if (elogEntryToBeSent != null) {
                    elogEntryDAO.UpdateRecord(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter().ConvertToELOGEntryDTO(responseElogEntry));
                    ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendElogEntryToServer(elogEntryToBeSent);
                }
            } catch (DomainException e) {
                mMobilePlatformFactory.GetLogger().Println(e.GetMessage());
            }
        }
    }

    /**
     * Either reloads the day chart and shows or hides it according to whether it has entries, or
     * hides it unless the user is a CGM user with the logbook feature on. The list itself is
     * always updated afterwards.
     */
    private void updateListView() {
        if (showBGCorrelationGraph || bgCorrelationAdded) {
            logbookDayChartController.reloadLogBookModel();
            setDayChartVisible(logbookDayChartController.hasAnyEntries(false));
        } else if (!(isCGMUser && isLogbookFeatureEnabled)) {
            view.HideLogbookDayChartView();
        }
        this.view.UpdateLogbookListView(logBookModel);
    }


    /**
     * Example: with 3 legends, an application id other than 1 and mental well-being enabled,
     * neither show nor hide is called and the footer keeps its previous state. With 0 legends it
     * is always hidden.
     */
    private void refreshLogbookList() {
        this.logBookModel = logBookModelCollection.GetLogBookModel(this.selectedDateTime);

        IIntList legendsList = logBookModel.GetLegendList();
        if (legendsList.Count() > 0) {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1 ||
                    !AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()) {
                view.ShowFooterView(legendsList);
            }
        } else {
            view.HideFooterView();
        }
        updateListView();

    }


    /**
     * Ids without a case, such as 6, do nothing. Several cases log an analytics event before
     * opening the add screen.
     */
    public void OnLogBookHeaderItemClick(int entryTypeId) {
        switch (entryTypeId) {
            case 1:
                AnalyticsUtil.logLogbookAddBGEntryClick();
                LogbookController presenter = (LogbookController) GetParentPresenter();
                presenter.OnAddEntryItemClick();
                break;
            case 3:
                // Unlike the other cases, insulin logs no analytics event here.
                LogbookController presenter1 = (LogbookController) GetParentPresenter();
                presenter1.OnInsulinEntryItemClick();
                break;

            case 4:
                AnalyticsUtil.logLogbookAddMedEntryClick();
                view.ShowMedicationView(selectedDateTime);
                break;

            case 5:
                AnalyticsUtil.logLogbookAddActivityEntryClick();
                view.ShowExerciseEntryView(null, false);
                break;
            case 7:
                AnalyticsUtil.logLogbookAddSleepEntryClick();
                view.ShowSleepEntryView(null, false);
                break;
            // fruit and food entries fall through to the shared food diary navigation
            case 10:
                // Example: id 10 logs the fruit event, falls into case 2 where its food check
                // fails, then into case 11 where the vegetable check fails, and navigates with 10.
                // Id 2 logs only food and id 11 logs only vegetable.
                AnalyticsUtil.logLogbookAddFruitEntryClick("Logbook_Fruit_AddEntry", "Logbook_Access");
            case 2:
                if (entryTypeId == 2) {
                    AnalyticsUtil.logLogbookAddFoodEntryClick();
                }
            case 11:
                if (entryTypeId == 11) {
                    AnalyticsUtil.logLogbookAddVegetableEntryClick("Logbook_Vegs_AddEntry", "Logbook_Access");
                }

                LogbookController presenter2 = (LogbookController) GetParentPresenter();
                presenter2.NavigateToFoodDiaryView(null, entryTypeId);
                break;
            case 8:
                AnalyticsUtil.logLogbookAddBPEntryClick();

                LogbookController presenter3 = (LogbookController) GetParentPresenter();
                presenter3.OnBPAddEntryItemClick();
                break;
            case 9:
                AnalyticsUtil.logLogbookAddWeightEntryClick();
                LogbookController presenter4 = (LogbookController) GetParentPresenter();
                // Weight navigation is started first, then the parent's weight-entry click handler
                // runs.
                presenter4.NavigateToWeightEntry(true, "LOGBOOK");
                presenter4.OnWeightEntryItemClick();
                break;


        }
    }


    /**
     * Medication count items and baseline weight items cannot be deleted, so nothing happens for
     * them. Otherwise the item is remembered for the Yes handler, with Yes as the first button and
     * No as the second.
     */
    public void DispatchLogBookItemDeleteRequiredEvent(LogBookItem logBookitem) {
        if (!logBookitem.isMedicationCountItem && !logBookitem.isBaselineWeight) {
            currentLogBookItem = logBookitem;
            String title = resourceProvider.GetString("global_label_DELETE");
            String dialogMessage = resourceProvider.GetString("MSG_DELETE_LOGBOOK");
            IStringList buttonList = mMobilePlatformFactory.CreateStringList();
            buttonList.AddItem(resourceProvider.GetString("global_label_YES"));
            buttonList.AddItem(resourceProvider.GetString("global_label_NO"));

            IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
                    .GetMobilePlatformFactory()
                    .CreateDialogAttributes(title, dialogMessage, buttonList);
            dialogAttributes.setTextAlignment(2);

            view.ShowLogbookItemDeleteConfirmationDialog(dialogAttributes);
        }
    }

    /**
     * Dereferences patient.PregnancyDetails, so pregnancy details must be present. The format
     * pattern is passed through GetString before the due date is formatted in UTC. The week text
     * is always set; a negative week hides the card, and 0 or more shows it.
     */
    public void SetCurrentGestationalWeek() {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();

        IDateTime dueDate = mMobilePlatformFactory.CreateDateTime(patient.PregnancyDetails.DueDate);
        view.ShowGestationalWeekView();
        String formattedDueDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dueDate, GetString("MM/dd/yyyy"),
                "UTC", 0);
        view.SetDueDate(formattedDueDate);
        int currentWeek = patient.PregnancyDetails.PregnancyInWeek;

        view.SetCurrentGestationalWeek(stringService.GetStringValueOfInt(currentWeek));
        if (currentWeek < 0) {
            view.HideLogBookGestationCard();
        } else {
            view.ShowLogBookGestationCard();
        }
    }

    @Override
    public void OnDestroy() {

        // Stops the change callbacks and flushes the collection before the reference is dropped
        // below.
        if (logBookModelCollection != null) {
            logBookModelCollection.RemoveListModelChangeListener(this);
            logBookModelCollection.Flush();

        }

        if (mMobilePlatformFactory != null) {
            // Removes the subscription made in OnCreate, so database-open events no longer reach
            // this presenter.
            mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        }

        view = null;
        logBookModelCollection = null;
        currentDMElogEntry = null;
        currentMedAdministration = null;
        resourceProvider = null;
        currentLogBookItem = null;
        elogEntryDAO = null;
        logBookModel = null;
        selectedDateTime = null;
        currentListDateTime = null;
        asyncTask = null;
        super.OnDestroy();
    }

    @Override
    public void OnEvent(DomainEvent anEvent) {
        // Reloads only while not being destroyed and after the view has loaded. An earlier event
        // is ignored, since OnViewLoaded itself checks whether the task is complete.
        if (!mIsDestroying && mIsViewLoaded && stringService.IsEqual(anEvent.GetEventId(),
                "OpenDatabaseAsyncTaskCompletedEvent")) {
            initDaoAndReload();
        }
    }

    public void HideFeatureCards() {
        view.HideBHFeatureCards();
    }

    /**
     * Re-reads the model for selectedDateTime and replaces logBookModel as a side effect.
     */
    public IIntList GetLegendsList() {
        this.logBookModel = logBookModelCollection.GetLogBookModel(this.selectedDateTime);
        return this.logBookModel.GetLegendList();
    }

    public boolean IsHFAndCombination() {
        int disease = this.diseaseCombinationId;
        // True for combination ids 4, 9 and 10. For example, 7 returns false.
        return disease == 4 || disease == 10
                || disease == 9;

    }

    public boolean IsDPPAndCombination() {
        int disease = this.diseaseCombinationId;
        // True only for combination ids 5 and 7.
        return disease == 5 ||
                disease == 7;
    }

    public MedicationAdministration GetCurrentMedAdministration() {
        return currentMedAdministration;
    }

    public void SetCurrentMedAdministration(MedicationAdministration currentMedAdministration) {
        this.currentMedAdministration = currentMedAdministration;
    }

    /**
     * Returns the model from the last read without looking it up again.
     */
    LogBookModel getCurrentLogBookModel() {
        return this.logBookModel;
    }

    /**
     * Used by updateListView with the result of the chart controller's entry check.
     */
    void setDayChartVisible(boolean isVisible) {
        if (isVisible) {
            view.ShowLogbookDayChartView();
        } else {
            view.HideLogbookDayChartView();
        }
    }


}
