/*
 * Models an insulin-to-carb ratio, where medDose is the dose that covers carbValue of carbs, and
 * turns entered carbs into a dose and localized message text. GetCalculatedDose does the
 * arithmetic, with entered carbs capped at a fixed threshold. The message methods load templates
 * from the resource provider, keyed by the locale data in the shared Miscellaneous object, and
 * fill their $ placeholders through the string service. GetPrescribedDoseMessage passes the dose
 * through roundDose first. Cloning, comparison, the empty check and validation work only on the
 * two ratio fields.
 */
package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.medication.validation.InsulinToCarbRatioValidation;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class InsulinToCarbRatio
	extends CloneableEntity
{
	/**
	 * Dose part of the ratio; -1 marks it as unset, which IsModelEmpty depends on.
	 */
	private float medDose;

	private int carbValue;

	/**
	 * Entered carbs above this are capped before the dose is computed, and the messages then
	 * append caution text.
	 */
	public static final int Carbs_Threshold_Value = 150;

	private final IFormatDataType formatDataType;

	private final IResourceProvider resourceProvider;

	private final IStringService stringService;

	/**
	 * Supplies the account folder, product type, language and country for every template lookup;
	 * clones share this same reference.
	 */
	private final Miscellaneous miscellaneous;

	public InsulinToCarbRatio(Miscellaneous miscellaneous)
	{
		// Both fields start at -1 so that a model built this way reports IsModelEmpty true until
		// both setters have run.
		medDose = -1;
		carbValue = -1;
		formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		this.miscellaneous = miscellaneous;
	}

	public InsulinToCarbRatio(float medDose, int carbValue, Miscellaneous miscellaneous)
	{
		this.medDose = medDose;
		this.carbValue = carbValue;
		formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		this.miscellaneous = miscellaneous;
	}

	/**
	 * Doses above 5 are rounded to the nearest whole number; smaller doses are
	 * rounded up only when the fraction reaches a dose-dependent limit.
	 */
	private int roundDose(float value)
	{
		int result;
		// Example: 4.7 has fraction 0.7 against a limit of 1 - 0.47 = 0.53, so it becomes 5; 2.5
		// has fraction 0.5 against a limit of 0.75, so it becomes 2.
		if (value > 5)
			result = (int) formatDataType.RoundOffToNearestLong(value);
		else if ((value - formatDataType.GetFloor(value)) >= 1 - (10 * value / 100))
			result = (int) formatDataType.GetCeil(value);
		else
			result = (int) formatDataType.GetFloor(value);
		return result;
	}

	/**
	 * To compare the InsulinToCarbRatio Entity Object
	 */
	public boolean CompareEntity(Entity entity)
	{
		boolean isEqual = false;
		// The type is checked before the casts below, so another entity type returns false instead
		// of throwing; the float dose is compared exactly.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(entity, this))
		{
			if (((InsulinToCarbRatio) entity).carbValue == this.carbValue && ((InsulinToCarbRatio) entity).medDose == this.medDose)
				isEqual = true;
		}
		return isEqual;
	}

	/**
	 * To perform a deep clone on the InsulinToCarbRatio Entity Object
	 */
	public Entity DeepCloneEntity()
	{
		// The copy gets its own platform services from the constructor, but it shares the
		// miscellaneous reference, and only the dose and carb values are copied into it.
		InsulinToCarbRatio insulinToCarbRatio = new InsulinToCarbRatio(miscellaneous);
		this.DeepCopy(this, insulinToCarbRatio);
		return insulinToCarbRatio;
	}

	/**
	 * To Perform a cloning on the InsulinToCarbRatio Entity Object
	 */
	protected void DeepCopy(InsulinToCarbRatio source, InsulinToCarbRatio target)
	{
		target.SetMedDose(source.GetMedDose());
		target.SetCarbValue(source.GetCarbValue());
	}

	public float GetCalculatedDose(int enteredCarbs)
	{
		float calculatedDose;
		// Example: medDose 1, carbValue 10 and entered 200 are capped to 150, giving 15.0. The
		// division is done in float, so a carbValue of 0 gives Infinity, or NaN when the carbs are
		// also 0.
		if (enteredCarbs > Carbs_Threshold_Value)
			enteredCarbs = Carbs_Threshold_Value;
		calculatedDose = (((float) enteredCarbs) / carbValue) * medDose;
		return calculatedDose;
	}

	public String GetCalculationBreakUpMessage(int enteredCarb, String medDoseUnit)
	{
		String calculationMessage;
		calculationMessage = resourceProvider.GetString("ICR_CALCULATION_BREAKUP_MSG", GetMiscellaneous().GetAccountFolder(),
				GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		// The unrounded dose is shown to two decimals. Unlike GetCalculationMessage, zero carbs
		// still produce a message here.
		calculationMessage = stringService.ReplaceAll(calculationMessage, "$calculatedDose", formatDataType.FormatFloat(
				GetCalculatedDose(enteredCarb), "0.00"));
		calculationMessage = stringService.ReplaceAll(calculationMessage, "$doseUOM", medDoseUnit);
		// The caution text reports the carbs as entered along with the threshold, while the dose
		// above already used the capped value.
		if (enteredCarb > Carbs_Threshold_Value)
		{
			String cautionMessage = resourceProvider.GetString("CARBS_CAUTION_MESSAGE",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			cautionMessage = stringService.ReplaceAll(cautionMessage, "$enteredCarb", stringService
					.GetStringValueOfInt(enteredCarb));
			cautionMessage = stringService.ReplaceAll(cautionMessage, "$carbThreshold", stringService
					.GetStringValueOfInt(Carbs_Threshold_Value));
			calculationMessage += cautionMessage;
		}
		return calculationMessage;
	}

	public String GetCalculationMessage(int enteredCarb, String medDoseUnit)
	{
		String messageForDoseCalculation;
		// Zero carbs give an empty string and no template lookup.
		if (enteredCarb == 0)
		{
			messageForDoseCalculation = "";
		}
		else
		{
			messageForDoseCalculation = resourceProvider.GetString("ICR_CALCULATIONS_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$calculatedDose",
					formatDataType.FormatFloat(GetCalculatedDose(enteredCarb), "0.00"));
			messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$doseUOM", medDoseUnit);

			messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$medDose", formatDataType
					.FormatFloat(medDose, "0.00"));
			messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$carbValue",
					stringService.GetStringValueOfInt(carbValue));
			if (enteredCarb > Carbs_Threshold_Value)
			{
				// The main text shows the capped carbs that the dose was computed from. This
				// replacement must run before the caution is appended, or the caution's own
				// $enteredCarb would also be set to the threshold instead of the real entry.
				messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$enteredCarb",
						stringService.GetStringValueOfInt(Carbs_Threshold_Value));
				String cautionMessage = resourceProvider.GetString("CARBS_CAUTION_MESSAGE",
						GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
						GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
				cautionMessage = stringService.ReplaceAll(cautionMessage, "$enteredCarb", stringService
						.GetStringValueOfInt(enteredCarb));
				cautionMessage = stringService.ReplaceAll(cautionMessage, "$carbThreshold", stringService
						.GetStringValueOfInt(Carbs_Threshold_Value));
				messageForDoseCalculation += cautionMessage;
			}
			else
			{
				messageForDoseCalculation = stringService.ReplaceAll(messageForDoseCalculation, "$enteredCarb",
						stringService.GetStringValueOfInt(enteredCarb));
			}
		}
		return messageForDoseCalculation;
	}

	public int GetCarbValue()
	{
		return carbValue;
	}

	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public float GetMedDose()
	{
		return medDose;
	}

	public Miscellaneous GetMiscellaneous()
	{
		return miscellaneous;
	}

	public String GetPrescribedDoseMessage(int enteredCarb, String medDoseUnit)
	{
		String dosePrescriptionMessage;
		// The no-carbs template is returned with no placeholders filled.
		if (enteredCarb == 0)
		{
			dosePrescriptionMessage = resourceProvider.GetString("ICR_PRESCRIBED_DOSE_MSG_NO_CARBS",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		}
		else
		{
			dosePrescriptionMessage = resourceProvider.GetString("ICR_PRESCRIBED_DOSE_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			// Example: medDose 1, carbValue 15 and entered 70 give 4.667, which roundDose turns
			// into 5, shown as "5.00".
			dosePrescriptionMessage = stringService.ReplaceAll(dosePrescriptionMessage, "$calculatedDose", formatDataType
					.FormatFloat(roundDose(GetCalculatedDose(enteredCarb)), "0.00"));

			dosePrescriptionMessage = stringService.ReplaceAll(dosePrescriptionMessage, "$doseUOM", medDoseUnit);
		}

		return dosePrescriptionMessage;
	}

	public String GetPrescriptionMessage(int enteredCarb, String medDoseUnit)
	{
		String dosePrescriptionMessage;

		// Describes the ratio itself, medDose per carbValue, whatever carbs are entered.
		dosePrescriptionMessage = resourceProvider.GetString("ICR_PRESCRIPTION_MSG",
				GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
				GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		dosePrescriptionMessage = stringService.ReplaceAll(dosePrescriptionMessage, "$medDose", formatDataType
				.FormatFloat(medDose, "0.00"));
		dosePrescriptionMessage = stringService.ReplaceAll(dosePrescriptionMessage, "$doseUOM", medDoseUnit);

		dosePrescriptionMessage = stringService.ReplaceAll(dosePrescriptionMessage, "$carbValue", stringService
				.GetStringValueOfInt(carbValue));

		return dosePrescriptionMessage;
	}

	public boolean IsConfirmationRequiredForInsulinToCarbRatio()
	{
		boolean isConfirmationRequired = false;
		// A dose strictly larger than the carb amount, such as 12 against 10, asks for
		// confirmation; equal values do not.
		if (medDose > carbValue)
		{
			isConfirmationRequired = true;
		}
		return isConfirmationRequired;
	}

	public boolean IsModelEmpty()
	{
		boolean isModelEmpty = false;
		// Both fields must still be -1; a model with only one value set is not empty.
		if (medDose == -1 && carbValue == -1)
			isModelEmpty = true;
		return isModelEmpty;
	}

	public void SetCarbValue(int carbValue)
	{
		this.carbValue = carbValue;
	}

	public void SetMedDose(float medDose)
	{
		this.medDose = medDose;
	}

	public void Validate() throws DomainException
	{
		InsulinToCarbRatioValidation obj = new InsulinToCarbRatioValidation();
		// The dose is checked before the carbs, so a DomainException from the dose check stops the
		// carb check from running.
		obj.ValidateMedDose(GetMedDose(), GetMiscellaneous());
		obj.ValidateCarbValue(GetCarbValue(), GetMiscellaneous());
	}
	
	/**
	 * Returned by GetClassName as this entity's type name.
	 */
	public static final String CLASS_NAME = "InsulinToCarbRatio";
}
