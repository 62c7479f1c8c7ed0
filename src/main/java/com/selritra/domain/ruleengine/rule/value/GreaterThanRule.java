package com.selritra.domain.ruleengine.rule.value;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This Rule is to compare simple type int and double. For comparing
 * enumearation, use integer as attributeType.
 */
public class GreaterThanRule extends ValueRule {
	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = "GreaterThanRule";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            of type int
	 * @param attribute
	 *            of type String
	 * @param valueToCompare
	 *            of type String
	 * @param type
	 *            of type int
	 */
	public GreaterThanRule(int id, String attribute, String valueToCompare,
			int type) {
		this.id = id;
		this.value = valueToCompare;
		this.attribute = attribute;
		this.attributeType = type;
	}

	/**
	 * Returns the class name as string.
	 * 
	 * @return The class name as string
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Returns true if value is greater than the fact.
	 * 
	 * @param facts
	 *            facts to compare
	 * @return true if value is greater than the fact.
	 */
	@Override
	public boolean IsSatisfiedBy(IStringDictionary facts) {

		IStringService ss = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();

		String factValue = facts.GetItem(attribute);
		// Satisfied when the configured value exceeds the fact: value "70" with fact "65" is true.
		// The comparison is strict, and codes other than 1 and 2, including 3, never match.
		switch (attributeType) {
		case 1: // the attribute is type int
			return ss.ParseInt(value) > ss.ParseInt(factValue);
		case 2:
			return ss.ParseDouble(value) > ss.ParseDouble(factValue);
		}
		return false;
	}
}
