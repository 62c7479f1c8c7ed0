package com.selritra.domain.diabetes.titration.safetyrule;

import com.selritra.framework.PlatformFactoryLocator;

/**
 * Safety rule to detect BeAM alert.
 */
public class BeAMRule extends SafetyRule {

	/** The maximum allowed Bg change. */
	private static final double MAX_BG_CHANGE = 55.0;

	/** start Bg value. */
	private final double startBg;

	/** end Bg value. */
	private final double endBg;

	/**
	 * Constructor. The rule applies when endBg exceeds startBg by more than
	 * the maximum allowed change.
	 * 
	 * @param startBg
	 *            of type double
	 * @param endBg
	 *            of type double
	 */
	public BeAMRule(double startBg, double endBg) {
		this.startBg = startBg;
		this.endBg = endBg;
	}

	@Override
	public boolean IsApplicable() {
		// Only a rise counts, so a drop of any size never applies. Example: 100 to 155.0 gives
		// 55.0, not applicable; 100 to 155.2 gives 55.2, applies.
		double diff_Bg = endBg - startBg;
		if (PlatformFactoryLocator.GetPlatformFactory()
				.CreateFormatDataType()
				.FormatDoubleToDouble(diff_Bg, "0.0") > MAX_BG_CHANGE) {
			return true;
		}
		return false;
	}
}
