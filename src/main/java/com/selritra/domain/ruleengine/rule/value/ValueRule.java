package com.selritra.domain.ruleengine.rule.value;

import com.selritra.domain.ruleengine.rule.Rule;

/**
 * A rule that compares the fact named attribute with a value. attributeType tells how both are
 * read: 1 int, 2 double, 3 string.
 */
public abstract class ValueRule extends Rule {

	/**
	 * The value to compare the fact with.
	 */
	protected String value;

	/**
	 * The name of the fact.
	 */
	protected String attribute;

	/**
	 * 1 int, 2 double, 3 string.
	 */
	protected int attributeType;
}
