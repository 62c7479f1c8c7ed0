package com.selritra.domain.ruleengine.rule.value;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This Rule is to compare simple type string, int and double. For comparing
 * enumearation, use integer as attributeType.
 */
public class EqualRule extends ValueRule {
	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = "EqualRule";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            of type int
	 * @param attribute
	 *            of type String
	 * @param valueToCompare
	 *            The value to compare
	 * @param type
	 *            The type of variable to compare
	 */
	public EqualRule(int id, String attribute, String valueToCompare, int type) {
		this.id = id;
		this.value = valueToCompare;
		this.attribute = attribute;
		this.attributeType = type;
	}

	/**
	 * 
	 * @return The class name as string
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Returns true if fact equals to value.
	 * 
	 * @param facts
	 *            dictionary
	 * @return true if fact equals to value.
	 */
	@Override
	public boolean IsSatisfiedBy(IStringDictionary facts) {
		IStringService ss = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();

		String factValue = facts.GetItem(attribute);
		// attributeType codes: 1 compares as int, 2 as double, 3 as string; any other code never
		// matches.
		switch (attributeType) {
		case 1:
			// a missing fact never matches
			if (factValue != null) {
				return ss.ParseInt(value) == ss.ParseInt(factValue);
			} else {
				return false;
			}
		case 2:
			if (factValue != null) {
				// Exact double equality after parsing, so "5.0" and "5.00" match but values
				// differing only by rounding error do not.
				return ss.ParseDouble(value) == ss.ParseDouble(factValue);
			} else {
				return false;
			}
		case 3:
			return ss.IsEqual(factValue, value);
		}
		return false;
	}
}
