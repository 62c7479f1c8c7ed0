/*
 * Tracks the state chosen for each health condition on a condition-update screen. An injected
 * dictionary of SelfAssessmentQuestionModel entries, keyed by disease type, is read by
 * GetNumberOfDiseaseSelected, which stores each type's state in the int fields and returns the
 * selected types. UpdateDictionaryIfAlreadySet then writes those stored states back into the
 * entries. SetmDiseaseCombinationDictonary must be called before either method, and the read must
 * run before the write-back, or the entries receive the initial zero states.
 */
package com.selritra.mobile.diabetes.viewmodel.updatecondition;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.SelfAssessmentQuestionModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationDiseaseCombinationModel;

public class UpdateConditionModel implements IWDObject {

    public static final String TAG = "UpdateConditionModel";


    /**
     * Maps disease type to SelfAssessmentQuestionModel. It is null until
     * SetmDiseaseCombinationDictonary runs, and both the read and the write-back methods use it
     * without a null check.
     */
    private IIntWDObjectDictionary diseaseCombinationDictionary;

    private IMobilePlatformFactory platformFactory;

    private IResourceProvider resourceProvider;

    private DataAccessObjectFactory dataAccessObjectFactory;

    private String lifeStyleDefaultTitle;

    /**
     * States stored from the dictionary by GetNumberOfDiseaseSelected, all starting at 0 and
     * copied back into the entries by UpdateDictionaryIfAlreadySet.
     */
    private int diabetesState = 0, diseaseType2State = 0, diseaseType3State = 0, diseaseType4State = 0, diseaseType5State = 0, diseaseType15State = 0, diseaseType17State = 0, accountDiseaseCount;

    private int isUserEligibleForPrediabetes;

    private RegistrationDiseaseCombinationModel diseaseCombinationDetail;

    /**
     * When non-null, adds one to GetNumberOfDiseaseForAccount and can be inserted into the
     * dictionary under key 17.
     */
    private SelfAssessmentQuestionModel sleepApneaSelfAssessmentQuestionModel;


    public UpdateConditionModel() {
        // The platform factory is fetched first because the resource provider is obtained from it.
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.resourceProvider = platformFactory.GetResourceProvider();
        this.dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Builds the list of selected disease types and refreshes the stored states as a side effect;
     * list order follows the dictionary's key order. Example: entries 1 (state 2), 3 (state 1) and
     * 15 (state 1), all displayed and with calculation flag 0, give [1, 3], with diabetesState 2,
     * diseaseType3State 1 and diseaseType15State 1.
     */
    public IIntList GetNumberOfDiseaseSelected() {

        IIntList disease_type_list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        IIntList keyList = diseaseCombinationDictionary.GetKeys();

        for (int i = 0; i < keyList.Count(); i++) {

            int key = keyList.GetItem(i);
            // Every value is cast to SelfAssessmentQuestionModel, so any other type throws
            // ClassCastException, and a null value fails on the next line.
            SelfAssessmentQuestionModel model = (SelfAssessmentQuestionModel) diseaseCombinationDictionary.GetItem(key);

            // Only displayed entries whose calculation flag is 0 can join the list; type 1 joins
            // for any state except 4.
            if (model.getShouldDisplay() == 1 && model.GetShouldConsiderForDiseaseIdCalculation() == 0) {
                if (model.GetDiseaseType() == 1) {
                    diabetesState = model.GetState();
                    if (model.GetState() != 4) {
                        disease_type_list.AddItem(model.GetDiseaseType());
                    }
                } else {
                    switch (model.GetDiseaseType()) {
                        case 2:
                            diseaseType2State = model.GetState();
                            break;
                        case 3:
                            diseaseType3State = model.GetState();
                            break;
                        case 4:
                            diseaseType4State = model.GetState();
                            break;
                        case 5:
                            diseaseType5State = model.GetState();
                            break;
                        case 15:
                            diseaseType15State = model.GetState();
                            break;
                        case 17:
                            diseaseType17State = model.GetState();
                            break;
                    }
                    // Other types join only at state 1, and type 15 is stored but never listed. A
                    // type outside the switch, such as 6, can be listed without its state being
                    // stored.
                    if (model.GetState() == 1 && model.GetDiseaseType() != 15) {
                        disease_type_list.AddItem(model.GetDiseaseType());
                    }
                }
            } else if (model.GetDiseaseType() == 2) {
                diseaseType2State = model.GetState();
            }
        }

        return disease_type_list;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public int GetNumberOfDiseaseForAccount() {

        if (sleepApneaSelfAssessmentQuestionModel != null) {
            return accountDiseaseCount + 1;
        }
        return accountDiseaseCount;
    }

    public SelfAssessmentQuestionModel GetSleepApneaSelfAssessmentQuestionModel() {
        return sleepApneaSelfAssessmentQuestionModel;
    }

    public String GetLifeStyleDefaultTitle() {
        return lifeStyleDefaultTitle;
    }

    public void SetIsUserEligibledForPrediabetes(int isUserEligibleForPrediabetes) {
        this.isUserEligibleForPrediabetes = isUserEligibleForPrediabetes;
    }

    public RegistrationDiseaseCombinationModel FindDiseaseCombinationDetail() {
        return diseaseCombinationDetail;
    }

    public void SetmDiseaseCombinationDictonary(IIntWDObjectDictionary mDiseaseCombinationDictionary) {
        this.diseaseCombinationDictionary = mDiseaseCombinationDictionary;
    }

    // True when disease type 3, 4 or 5 has state 1, or disease type 1 has state 1 or 2
    private boolean isAnyDiseaseActive() {
        if (diseaseType5State == 1
                || diseaseType4State == 1
                || diseaseType3State == 1
                || diabetesState == 1
                || diabetesState == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keys 1, 2, 3, 4, 5 and 15 get their stored state only if an entry already exists; missing
     * keys are skipped, not created.
     */
    public void UpdateDictionaryIfAlreadySet(){
        SelfAssessmentQuestionModel diabetes_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(1);
        if(diabetes_model != null)
            diabetes_model.SetState(diabetesState);

        SelfAssessmentQuestionModel hypertension_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(3);
        if(hypertension_model != null)
            hypertension_model.SetState(diseaseType3State);

        SelfAssessmentQuestionModel obesity_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(4);
        if(obesity_model != null)
            obesity_model.SetState(diseaseType4State);

        SelfAssessmentQuestionModel prediabetes_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(5);
        if(prediabetes_model != null)
            prediabetes_model.SetState(diseaseType5State);

        SelfAssessmentQuestionModel hyper_lipidemia_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(2);
        if(hyper_lipidemia_model != null)
            hyper_lipidemia_model.SetState(diseaseType2State);

        SelfAssessmentQuestionModel tobbaco_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(15);
        if(tobbaco_model != null)
            tobbaco_model.SetState(diseaseType15State);

        // Key 17 is handled separately. Nothing happens unless isAnyDiseaseActive holds and a
        // sleep apnea model exists, and that model is added only when the key is free. With
        // diabetesState 2, the model is added if absent and given diseaseType17State; with every
        // checked state at 0, key 17 is left untouched.
        if (isAnyDiseaseActive() && sleepApneaSelfAssessmentQuestionModel != null) {
            SelfAssessmentQuestionModel sleep_model = (SelfAssessmentQuestionModel)diseaseCombinationDictionary.GetItem(17);
            if(sleep_model == null)
                diseaseCombinationDictionary.AddItem(17, sleepApneaSelfAssessmentQuestionModel);
            sleepApneaSelfAssessmentQuestionModel.SetState(diseaseType17State);
        }
    }
}
