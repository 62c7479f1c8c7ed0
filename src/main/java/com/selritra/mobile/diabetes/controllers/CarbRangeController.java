/*
 * Runs a screen for editing a lower and upper carbohydrate limit for each activity type, held in
 * two lists: the stored targets (originalTargets) and edited copies at the same positions
 * (editedTargets). Edit-complete callbacks and the done flow parse the view's text into the edited
 * copies and validate them, showing per-row errors and a confirmation dialog for upper limits
 * above 150. On done, the whole edited list is written locally, only the changed targets are
 * queued as a network update request, and a notification is posted. The flags cancelRequested,
 * doneRequested and upperLimitChanged coordinate the callbacks, the dialogs and the done flow.
 * Setup runs from the constructor, so the lists exist before OnViewLoaded or any handler runs.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetRequestDTO;
import com.selritra.mobile.diabetes.views.ICarbRangeView;

public class CarbRangeController extends Presenter {
    public static final String TAG = "CarbRangeController";
    private static final int DEFAULT_UPDATE_SOURCE_ID = 1;
    /**
     * Upper limits above 150 raise the confirmation dialog in validateTarget only while
     * upperLimitChanged is set, so an unchanged upper limit above 150 passes without it.
     */
    private static final int MAX_CARB_LIMIT = 150;
    /**
     * Targets as loaded, plus blank entries added for activity types 1, 3, 5 and 12. They are
     * compared with the edits to decide what changed and whether cancel needs confirmation.
     */
    private IWDObjectList originalTargets;
    /**
     * Edited copies at the same positions as originalTargets. collectChangedTargets pairs the two
     * lists by position, so both must always grow together.
     */
    private IWDObjectList editedTargets;
    /**
     * Maps an activity type id to its list position plus one, so a lookup result minus one below
     * zero means the type has no row yet. Example: the third target added is stored as 3 and read
     * back at position 2.
     */
    private IIntIntDictionary activityTypeIndexes;
    private IStringService stringService;
    private DataAccessObjectFactory dataAccessFactory;
    private FlagManagerLookUpDTO flagManager;
    private ICarbRangeView view;
    /**
     * Holds an activity type id, not a list position. It is set by edits and by
     * setFocusedActivityType, and read by the max-carbs No handler.
     */
    private int focusedIndex;
    /**
     * Set when an upper limit changes value. Only then does validateTarget check the 150 cap, and
     * it clears the flag after showing the dialog.
     */
    private boolean upperLimitChanged;
    /**
     * While set, edit-complete callbacks do nothing; only the cancel dialog's Yes handler clears
     * it.
     */
    private boolean cancelRequested;
    /**
     * Set by the done flow so that validateTarget also rejects a lower limit that has no upper
     * limit; only the max-carbs No handler clears it.
     */
    private boolean doneRequested;
    private boolean saveEnabled;

    public CarbRangeController(ICarbRangeView view) {
        super(view);
        this.view = view;
        // Runs setup at once, so the lists and the index map exist before OnViewLoaded or any
        // handler.
        this.OnCreate();
    }

    private void ensureActivityType(int activityTypeId) {
        // Adds a blank original and a blank edited target for an unindexed activity type, keeping
        // both lists parallel. Count() after adding equals the new position plus one, which keeps
        // the one-based index rule.
        if (this.activityTypeIndexes.GetItem(activityTypeId) - 1 < 0) {
            PatientCarbTargetLookUpDTO originalTarget = new PatientCarbTargetLookUpDTO();
            originalTarget.ActivityTypeId = activityTypeId;
            PatientCarbTargetLookUpDTO editedTarget = new PatientCarbTargetLookUpDTO();
            editedTarget.ActivityTypeId = activityTypeId;
            this.originalTargets.AddItem(originalTarget);
            this.editedTargets.AddItem(editedTarget);
            this.activityTypeIndexes.AddItem(activityTypeId, this.originalTargets.Count());
        }
    }



    // Checks whether the values shown in the view still match the stored targets
    private boolean matchesViewValues() {
        // Empty view text counts as zero, matching how OnViewLoaded shows zero limits as blank
        // text, so an untouched empty row matches a 0/0 target. The loop returns false at the
        // first row that differs.
        for (int i = 0; i < this.originalTargets.Count(); i++) {
            PatientCarbTargetLookUpDTO original = (PatientCarbTargetLookUpDTO) this.originalTargets.GetItem(i);
            String viewLimitStr = this.view.GetCarbRangeLowerLimit(original.ActivityTypeId);
            int viewLimit;
            if (this.stringService.IsNullOrEmpty(viewLimitStr)) {
                viewLimit = 0;
            } else {
                viewLimit = this.stringService.ParseInt(viewLimitStr);
            }
            String viewUpperStr = this.view.GetCarbRangeUpperLimit(original.ActivityTypeId);
            int viewUpper;
            if (this.stringService.IsNullOrEmpty(viewUpperStr)) {
                viewUpper = 0;
            } else {
                viewUpper = this.stringService.ParseInt(viewUpperStr);
            }
            if (original.LowerLimit != viewLimit || original.UpperLimit != viewUpper) {
                return false;
            }
        }
        return true;
    }

    private PatientCarbTargetLookUpDTO getEditedTarget(int activityTypeId) {
        // Subtracts one from the stored one-based position. The id must already be registered, as
        // are the four ids ensured at setup and every loaded one.
        int index = this.activityTypeIndexes.GetItem(activityTypeId) - 1;
        return (PatientCarbTargetLookUpDTO) this.editedTargets.GetItem(index);
    }

    /**
     * Builds the list for the server from the positions whose limits differ from the original. A
     * target that was 0/0 and now has values gets StatusId 1, one that had values and is now 0/0
     * gets 3, and any other change gets 2. Example: original 40/80 edited to 0/0 gives status 3.
     * Each changed target also gets a timestamp and UpdateSourceId 1.
     */
    private IWDObjectList collectChangedTargets() {
        IWDObjectList changedTargets = this.mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < this.editedTargets.Count(); ++i) {
            PatientCarbTargetLookUpDTO original = (PatientCarbTargetLookUpDTO) this.originalTargets.GetItem(i);
            PatientCarbTargetLookUpDTO edited = (PatientCarbTargetLookUpDTO) this.editedTargets.GetItem(i);
            int originalLower = original.LowerLimit;
            int editedLower = edited.LowerLimit;
            if (originalLower != editedLower || original.UpperLimit != edited.UpperLimit) {
                // Status and timestamp are set on the edited object itself, so the matching entry
                // in editedTargets, which OnDoneButtonClick writes to storage, carries them too.
                if (originalLower == 0 && original.UpperLimit == 0) {
                    if (editedLower != 0 || edited.UpperLimit != 0) {
                        edited.StatusId = 1;
                        edited.EditedDateTime = this.mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
                        changedTargets.AddItem(edited);
                    }
                } else {
                    if (editedLower == 0 && edited.UpperLimit == 0) {
                        edited.StatusId = 3;
                    } else {
                        edited.StatusId = 2;
                    }

                    edited.EditedDateTime = this.mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
                    changedTargets.AddItem(edited);
                }

                edited.UpdateSourceId = 1;
            }
        }

        return changedTargets;
    }

    /**
     * Deep-clones each loaded target into editedTargets and records its one-based position.
     */
    private void initializeTargets() {
        for (int index = 0; index < this.originalTargets.Count(); ++index) {
            PatientCarbTargetLookUpDTO target = (PatientCarbTargetLookUpDTO) this.originalTargets.GetItem(index);

            try {
                this.editedTargets.AddItem(target.DeepCloneEntity());
            } catch (DomainException exception) {
                ;
            }

            this.activityTypeIndexes.AddItem(target.ActivityTypeId, index + 1);
        }

        // Runs after the loaded targets are indexed, so types already loaded are not duplicated;
        // any missing ones get blank rows appended at the end.
        this.ensureActivityType(1);
        this.ensureActivityType(3);
        this.ensureActivityType(5);
        this.ensureActivityType(12);
    }

    /**
     * Of the handlers named for this dialog, Yes runs the done flow and No navigates back without
     * writing anything.
     */
    private void showLeaveWithoutSavingDialog() {
        String message = this.GetString("global_message_LEAVE_WITHOUT_SAVING");
        IStringList buttons = this.mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(this.GetString("global_label_YES"));
        buttons.AddItem(this.GetString("global_label_NO"));
        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", message, buttons);
        attributes.setTextAlignment(2);
        this.view.ShowCancelConfirmationDialog(attributes);
    }

    /**
     * The placeholder token is itself read from string resources, and only its first occurrence is
     * replaced. For 180 carbs the message shows 180.
     */
    private void showMaxCarbsExceededDialog(int carbs) {
        String message = this.GetString("ElogEntryView_MORETHAN_ONEFIFTY_CARB_MESSAGE");
        String placeholder = this.GetString("$carb");
        String carbsText = this.stringService.GetStringValueOfInt(carbs);
        message = StringResource.replaceFirst(message, placeholder, carbsText);
        IStringList buttons = this.mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(this.GetString("global_label_YES"));
        buttons.AddItem(this.GetString("global_label_NO"));
        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", message, buttons);
        attributes.setTextAlignment(2);
        this.view.ShowMaxCarbsExceededDialog(attributes);
    }

    /**
     * Copies both view fields into every edited target before validating, so saving uses what is
     * on screen even if an edit-complete callback never ran. Every row is validated even after one
     * fails, so each row shows its own error.
     */
    private boolean validateAllLimits() {
        boolean allValid = true;
        boolean upperChangeFound = false;

        for (int index = 0; index < this.editedTargets.Count(); ++index) {
            PatientCarbTargetLookUpDTO target = (PatientCarbTargetLookUpDTO) this.editedTargets.GetItem(index);
            String limitStr = this.view.GetCarbRangeLowerLimit(target.ActivityTypeId);
            int limit;
            if (this.stringService.IsNullOrEmpty(limitStr)) {
                limit = 0;
            } else {
                limit = this.stringService.ParseInt(limitStr);
            }

            target.LowerLimit = limit;
            limitStr = this.view.GetCarbRangeUpperLimit(target.ActivityTypeId);
            int previousUpper = target.UpperLimit;
            if (this.stringService.IsNullOrEmpty(limitStr)) {
                limit = 0;
            } else {
                limit = this.stringService.ParseInt(limitStr);
            }

            target.UpperLimit = limit;
            // upperChangeFound limits this to the first changed row, but upperLimitChanged then
            // stays set for later rows until validateTarget shows a dialog and clears it. Example:
            // rows changed to 200 and 180 show the dialog for 200 only; the 180 row then passes
            // the cap check.
            if (!upperChangeFound && previousUpper != limit) {
                this.upperLimitChanged = true;
                upperChangeFound = true;
            }

            if (!this.validateTarget(target) || !allValid) {
                allValid = false;
            }
        }

        return allValid;
    }

    /**
     * A 0/0 row means no range and is valid. For other rows the checks run only when the upper
     * limit is positive or done was pressed, so a lower limit alone is accepted while typing.
     * Example: 60/40 fails with the low-high message, and 50/0 passes while editing but fails
     * after done.
     */
    private boolean validateTarget(PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO) {
        int lowerLimit = patientCarbTargetLookUpDTO.LowerLimit;
        if (lowerLimit == 0 && patientCarbTargetLookUpDTO.UpperLimit == 0) {
            this.view.HideErrorMessage(patientCarbTargetLookUpDTO.ActivityTypeId);
        } else {
            boolean checkRequired;
            if (!this.doneRequested && patientCarbTargetLookUpDTO.UpperLimit <= 0) {
                checkRequired = false;
            } else {
                checkRequired = true;
            }

            if (checkRequired && patientCarbTargetLookUpDTO.UpperLimit > 0 && lowerLimit == 0) {
                String message = this.GetString("CarbRangeView_LOW_HIGH_ENTER_ERROR");
                message = this.stringService.ReplaceAll(message, "$highOrLow", this.GetString("Label_Low"));
                this.view.ShowErrorMessage(message, patientCarbTargetLookUpDTO.ActivityTypeId);
                AnalyticsUtil.logAllFoodLowCarbError();
                return false;
            }

            if (checkRequired && lowerLimit > 0 && patientCarbTargetLookUpDTO.UpperLimit == 0) {
                String message = this.GetString("CarbRangeView_LOW_HIGH_ENTER_ERROR");
                message = this.stringService.ReplaceAll(message, "$highOrLow", this.GetString("Label_High"));
                this.view.ShowErrorMessage(message, patientCarbTargetLookUpDTO.ActivityTypeId);
                AnalyticsUtil.logAllFoodHighCarbError();
                return false;
            }

            if (checkRequired && patientCarbTargetLookUpDTO.UpperLimit <= lowerLimit) {
                this.view.ShowErrorMessage(this.GetString("CarbRangeView_LOW_HIGH_VALIDATION"), patientCarbTargetLookUpDTO.ActivityTypeId);
                AnalyticsUtil.logAllFoodLowHighCarbError();
                return false;
            }

            this.view.HideErrorMessage(patientCarbTargetLookUpDTO.ActivityTypeId);
            // Save is enabled by the first valid row that has a value and is never disabled here.
            if ((patientCarbTargetLookUpDTO.LowerLimit > 0 || patientCarbTargetLookUpDTO.UpperLimit > 0) && !this.saveEnabled) {
                this.view.EnableSaveButton();
                this.saveEnabled = true;
            }

            if (this.upperLimitChanged) {
                int upperLimit = patientCarbTargetLookUpDTO.UpperLimit;
                // The cap check comes last, after the row has passed the other checks and save may
                // already be on. Clearing the flag means a repeated done, as from the dialog's
                // Yes, reads the same value as unchanged and passes.
                if (upperLimit > MAX_CARB_LIMIT) {
                    this.showMaxCarbsExceededDialog(upperLimit);
                    this.upperLimitChanged = false;
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Null, an empty list, or a list where every target is 0/0 all count as empty.
     */
    public static boolean isCarbTargetListEmpty(IWDObjectList carbTargetList) {
        if (carbTargetList == null) {
            return true;
        } else {
            for (int index = 0; index < carbTargetList.Count(); index++) {
                PatientCarbTargetLookUpDTO carbTarget = (PatientCarbTargetLookUpDTO) carbTargetList.GetItem(index);
                if (carbTarget.LowerLimit != 0 || carbTarget.UpperLimit != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public String GetClassName() {
        return "CarbRangeController";
    }

    public void OnCancelButtonClick() {
        // Set first, so that edit-complete callbacks arriving from now on leave the targets
        // unchanged. The check below compares the view with the original targets, not the edited
        // ones.
        cancelRequested = true;
        AnalyticsUtil.logAllFoodSCRCancel();

        // Check if view values match original values to determine if user made changes
        boolean viewMatchesOriginal = this.matchesViewValues();

        if (viewMatchesOriginal) {
            // No changes made, navigate back silently
            this.view.NavigateToFoodDiaryView();
            return;
        }

        // Changes were made, show confirmation dialog
        showLeaveWithoutSavingDialog();
    }

    public void OnCancelConfirmationDialogNoButtonClick() {
        AnalyticsUtil.logAllFoodSCRCancelNo();
        this.view.NavigateToFoodDiaryView();
    }

    public void OnCancelConfirmationDialogYesButtonClick() {
        AnalyticsUtil.logAllFoodSCRCancelYes();
        // Clears the cancel flag before running the done flow, which reads every value again from
        // the view.
        this.cancelRequested = false;
        this.OnDoneButtonClick();
    }

    public void OnCarbRangeInfoViewNoButtonClick() {
        AnalyticsUtil.logAllFoodSCRNotNow();
        // Both answers set this flag, which OnViewLoaded checks before showing the info view
        // again; only No also leaves the screen.
        this.flagManager.PutBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", true);
        this.view.NavigateToFoodDiaryView();
    }

    public void OnCarbRangeInfoViewYesButtonClick() {
        AnalyticsUtil.logAllFoodSCRSetUp();
        this.flagManager.PutBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", true);
    }

    public void OnCarbRangeLowerLimitEditComplete(String limitStr, int activityTypeId) {
        AnalyticsUtil.logAllFoodSCRAddValue();
        // Records the row, stores the parsed value and clears upperLimitChanged, so validating
        // after a lower-limit edit never raises the 150 dialog.
        if (!this.cancelRequested) {
            this.focusedIndex = activityTypeId;
            PatientCarbTargetLookUpDTO target = this.getEditedTarget(activityTypeId);
            int limit;
            if (this.stringService.IsNullOrEmpty(limitStr)) {
                limit = 0;
            } else {
                limit = this.stringService.ParseInt(limitStr);
            }

            target.LowerLimit = limit;
            this.upperLimitChanged = false;
            this.validateTarget(target);
        }
    }

    public void OnCarbRangeUpperLimitEditComplete(String limitStr, int activityTypeId) {
        if (!this.cancelRequested) {
            this.focusedIndex = activityTypeId;
            PatientCarbTargetLookUpDTO target = this.getEditedTarget(activityTypeId);
            int previousUpper = target.UpperLimit;
            int limit;
            if (this.stringService.IsNullOrEmpty(limitStr)) {
                limit = 0;
            } else {
                limit = this.stringService.ParseInt(limitStr);
            }

            target.UpperLimit = limit;
            // Only a real change sets the flag, so confirming the same upper value again after the
            // max-carbs dialog does not show the dialog again.
            if (previousUpper != limit) {
                this.upperLimitChanged = true;
            }

            this.validateTarget(target);
        }
    }


    @Override
    public void OnCreate() {
        super.OnCreate();
        this.stringService = this.mMobilePlatformFactory.CreateStringService();
        this.dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        this.flagManager = this.dataAccessFactory.getFlagManagerLookUpDAO().Read(null, false);
        this.originalTargets = this.dataAccessFactory.getPatientCarbTargetListLookUpDAO().Read(null, false);
        // A null read is replaced by an empty list, so initializeTargets and ensureActivityType
        // always have a list to fill.
        if (this.originalTargets == null) {
            this.originalTargets = this.mMobilePlatformFactory.CreateWDObjectList();
        }

        this.editedTargets = this.mMobilePlatformFactory.CreateWDObjectList();
        this.activityTypeIndexes = this.mMobilePlatformFactory.CreateIntIntDictionary();
        this.saveEnabled = false;
        // Must run after both lists and the index map exist.
        this.initializeTargets();
    }

    @Override
    public void OnDestroy() {
        // Drops the controller's references to the view, lists and services.
        this.view = null;
        this.originalTargets = null;
        this.editedTargets = null;
        this.activityTypeIndexes = null;
        this.stringService = null;
        this.dataAccessFactory = null;
        this.flagManager = null;
        super.OnDestroy();
    }

    public void OnDoneButtonClick() {
        // Stays set after this call returns; only the max-carbs No handler clears it.
        this.doneRequested = true;
        if (this.validateAllLimits()) {
            IWDObjectList changedTargets = this.collectChangedTargets();
            // With no changes, nothing is written, queued or posted.
            if (changedTargets.Count() == 0) {
                this.view.NavigateToFoodDiaryView();
            } else {
                IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                // The whole edited list, blank rows included, is written locally, while only the
                // changed targets go into the queued request. Notification 150 then carries the
                // edited list.
                this.dataAccessFactory.getPatientCarbTargetListLookUpDAO().Write(this.editedTargets, null, false);
                PatientCarbTargetRequestDTO request = new PatientCarbTargetRequestDTO();
                request.CarbTargetList = changedTargets;
                queuer.QueueCarbTargetUpdateRequest(request);
                this.mMobilePlatformFactory.GetNotificationCenter().PostNotification(150, this.editedTargets);
                AnalyticsUtil.logAllFoodSCRSave();
                this.view.NavigateToFoodDiaryView();
            }
        }

    }

    public void OnMaxCarbsExceededDialogNoButtonClick() {
        this.doneRequested = false;
        // Clears the upper limit of the row named by focusedIndex in both model and view. Dropping
        // doneRequested returns validateTarget to its rule for typing.
        this.getEditedTarget(this.focusedIndex).UpperLimit = 0;
        this.view.SetCarbRangeUpperLimit("", this.focusedIndex);
    }

    public void OnMaxCarbsExceededDialogYesButtonClick() {
        // Yes keeps the value, which is already stored in the edited target, and resumes the done
        // flow only when done started it.
        if (this.doneRequested) {
            this.OnDoneButtonClick();
        }

    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        int index;
        // The info view appears only when the flag is unset, no target in originalTargets has a
        // nonzero limit, the application type is not 4 and the support-resource user check is
        // false.
        if (!this.flagManager.GetBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", false) && isCarbTargetListEmpty(this.originalTargets) && this.mMobilePlatformFactory.GetApplicationType() != 4 && !AppSupportResource.IsMounjaroUser()) {
            this.view.ShowCarbRangeInfoView(this.GetString("CarbRangeView_CARB_RANGE_INFO_CONTENT"));
        }

        for(index = 0; index < this.editedTargets.Count(); ++index) {
            PatientCarbTargetLookUpDTO target = (PatientCarbTargetLookUpDTO)this.editedTargets.GetItem(index);
            int limit = target.LowerLimit;
            String lowerText;
            // Zero is shown as empty text, the reverse of the parsing rule where empty text reads
            // as zero.
            if (limit == 0) {
                lowerText = "";
            } else {
                lowerText = this.stringService.GetStringValueOfInt(limit);
            }

            limit = target.UpperLimit;
            String upperText;
            if (limit == 0) {
                upperText = "";
            } else {
                upperText = this.stringService.GetStringValueOfInt(limit);
            }

            this.view.SetCarbRangeLowerLimit(lowerText, target.ActivityTypeId);
            this.view.SetCarbRangeUpperLimit(upperText, target.ActivityTypeId);
            // This skips when the lower text is empty or save is already enabled. Any row
            // with a lower limit turns save on, while a row with only an upper limit does not.
            if (this.stringService.IsEqual(lowerText, "") || this.saveEnabled) {
                continue;
            }

            this.saveEnabled = true;
        }

        if (this.saveEnabled) {
            this.view.EnableSaveButton();
        } else {
            this.view.DisableSaveButton();
        }

    }

    /**
     * Lets the view choose which row the max-carbs No handler clears.
     */
    public void setFocusedActivityType(int activityTypeId) {
        this.focusedIndex = activityTypeId;
    }

}
