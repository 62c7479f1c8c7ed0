package com.selritra.domain.diabetes.titration.safetyrule;

import com.selritra.framework.PlatformFactoryLocator;

/**
 * For now this rule only detects if the bg value is lower than 70.
 */
public class HypoglycemiaRule extends SafetyRule {

	/** 70 is the bg value alwas considered as Hypoglycemia. */
	public static final double HYPO_BG_VALUE = 70.0;

	public static final double HYPO_BG_NO_SUSPENSION_LOWER_LIMIT = 54.0;

	public static final double HYPO_BG_NO_SUSPENSION_UPPER_LIMIT = 69.0;

	/** current Bg value. */
	private final double bg;

	/**
	 * Constructor. Parameter bg is the BG which has to be smaller than 70 to
	 * trigger the rule.
	 * 
	 * @param bg
	 *            of type double
	 */
	public HypoglycemiaRule(final double bg) {
		this.bg = bg;
	}

	@Override
	public boolean IsApplicable() {
		// The bg is formatted with "0.0" before a strict comparison, so 69.9 applies and 70.0 does
		// not.
		if (PlatformFactoryLocator.GetPlatformFactory()
				.CreateFormatDataType()
				.FormatDoubleToDouble(bg, "0.0") < HYPO_BG_VALUE) {
			return true;
		}
		return false;
	}
}
