/*
 * Loads the dose choices for one medication and keeps them in three parallel structures tied by
 * display text: an ordered list of descriptions, a text-to-index map and a text-to-amount-and-form
 * map. Callers turn a stored dose into a list index with index, which rebuilds the text through
 * prepareDisplayDose. They turn an index back into an amount and form with getDoseModel. index
 * finds a dose only when a loaded description matches that built text exactly.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.IStringIntDictionary;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MedDoseDTO;

public class MedDosageModel
{
    private IStringList doseDisplayList;
    private IStringIntDictionary doseIndexDictionary;
    private IStringWDObjectDictionary doseModelDictionary;
    private final int medicationId;

    public MedDosageModel(int medicationId)
    {
        this.medicationId = medicationId;
        // Runs from the constructor, so the dose list is queried once per instance.
        initialize();
    }

    private void initialize()
    {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        doseDisplayList = mobilePlatformFactory.CreateStringList();
        doseModelDictionary = mobilePlatformFactory.CreateStringWDObjectDictionary();
        doseIndexDictionary = mobilePlatformFactory.CreateStringIntDictionary();

        loadDoseList(medicationId);
    }

    private void loadDoseList(int medicationId)
    {
        IWDObjectList doseList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetMedDoseList(medicationId);

        for (int i = 0; i < doseList.Count(); ++i)
        {
            MedDoseDTO doseDTO = (MedDoseDTO) doseList.GetItem(i);
            addDoseEntry(doseDTO);
        }
    }

    private void addDoseEntry(MedDoseDTO doseDTO)
    {
        // The index is read before the text is appended, so it equals the item's position; for
        // example, the third dose gets 2.
        doseIndexDictionary.AddItem(doseDTO.MedDoseDisplayDescription, doseDisplayList.Count());
        // The amount is narrowed to float to match DoseModel.
        doseModelDictionary.AddItem(doseDTO.MedDoseDisplayDescription, new DoseModel((float) doseDTO.MedDoseAmount, doseDTO.MedDosageFormId));
        doseDisplayList.AddItem(doseDTO.MedDoseDisplayDescription);
    }


    /**
     * Formats the amount with pattern 0.0 and picks pen for form 1 and vial for any other form id;
     * for example, 1.5 with form 1 gives text such as 1.5 mg pen.
     */
    public static String prepareDisplayDose(float doseAmount, int doseFormId)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        String doseAmountText = platformFactory.CreateFormatDataType().FormatFloat(doseAmount, "0.0");

        String unitText;

        if (doseFormId == 1)
            unitText = "pen";
        else
            unitText = "vial";

        IMutableString doseDisplayText = platformFactory.CreateMutableString();

        doseDisplayText.AppendString(doseAmountText).AppendString(" mg ").AppendString(unitText);

        return doseDisplayText.ReturnString();
    }

    public IStringList doseDisplayList()
    {
        return doseDisplayList;
    }

    public DoseModel getDoseModel(int selectedIndex)
    {
        String doseDisplay = doseDisplayList.GetItem(selectedIndex);
        return (DoseModel) doseModelDictionary.GetItem(doseDisplay);
    }

    public int index(float doseAmount, int doseFormId)
    {
        String doseDisplay = MedDosageModel.prepareDisplayDose(doseAmount, doseFormId);
        // The text must match a loaded MedDoseDisplayDescription exactly for the lookup to find
        // the dose.
        return doseIndexDictionary.GetItem(doseDisplay);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its MedDosageModel and needs
     * one to be created.
     */
    public class DoseModel implements IWDObject
    {
        public float doseAmount;
        public int dosageFormId;


        public DoseModel(float doseAmount, int dosageFormId)
        {
            this.dosageFormId = dosageFormId;
            this.doseAmount = doseAmount;
        }

        @Override
        public String GetClassName()
        {
            return "DoseModel";
        }
    }
}
