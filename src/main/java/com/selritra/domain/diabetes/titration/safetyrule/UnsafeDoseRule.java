package com.selritra.domain.diabetes.titration.safetyrule;

import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Safety rule to detect if the next dose is more than 40% below or more than
 * 20% above the previous dose, or above the maximum dose.
 */
public class UnsafeDoseRule extends SafetyRule {

	/** The newDose. */
	private final double newDose;

	/** The previousDose. */
	private final double previousDose;

	/** The maxDose. */
	private final double maxDose;

	/**
	 * Constructor. Checks if newDose is more than 40% below or more than 20%
	 * above previousDose, or above the maxDose.
	 * 
	 * @param newDose
	 *            of type double
	 * @param previousDose
	 *            of type double
	 * @param maxDose
	 *            of type double
	 */
	public UnsafeDoseRule(final double newDose, final double previousDose,
			final double maxDose) {
		this.newDose = newDose;
		this.previousDose = previousDose;
		this.maxDose = maxDose;
	}

	@Override
	public boolean IsApplicable() {
		IFormatDataType fd = PlatformFactoryLocator.GetPlatformFactory()
				.CreateFormatDataType();
		// The change is formatted to one decimal before dividing, and the percentage is formatted
		// again.
		double doseChange = fd.FormatDoubleToDouble(newDose - previousDose,
				"0.0");
		double doseChangePercent = fd.FormatDoubleToDouble(
				(doseChange / previousDose) * 100.0, "0.0");
		// Bounds are exclusive. With previousDose 10: newDose 12 gives 20.0%, not applicable; 12.5
		// gives 25.0%, applies; 6 gives -40.0%, not applicable. newDose equal to maxDose does not
		// apply.
		if (doseChangePercent < -40.0 || doseChangePercent > 20.0
				|| newDose > maxDose) {
			return true;
		}
		return false;
	}
}
