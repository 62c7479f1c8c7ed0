package com.selritra.domain.diabetes.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.exceptions.DomainException;

/**
 * The BG-based part of a diabetes dose: a correction factor (id 1) or a sliding scale (id 2). It
 * turns a blood glucose value into a dose and builds the texts that explain it.
 */
public abstract class BgDosingType extends CloneableEntity
{
	public BgDosingType()
	{
		super();
	}

	/**
	 * The unrounded dose for the blood glucose value.
	 */
	public abstract float GetCalculatedDose(double bgValue);

	public abstract String GetCalculationBreakUpMessage(double bgValue, String doseUOM);

	public abstract String GetCalculationMessage(double bgValue, String doseUOM, int bgUOM);

	/**
	 * 1 for a correction factor, 2 for a sliding scale.
	 */
	public abstract int GetId();

	/**
	 * The largest dose this part can give.
	 */
	public abstract float GetMaxDoseValue();

	public abstract String GetPrescribedDoseMessage(double bgValue, String doseUOM);

	public abstract String GetPrescriptionMessage(double bgValue, String doseUOM, int bgUOM);

	public abstract void Validate() throws DomainException;
}
