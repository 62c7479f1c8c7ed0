package com.selritra.domain.ruleengine.rule.logical;

import com.selritra.domain.ruleengine.rule.IRule;
import com.selritra.domain.ruleengine.rule.Rule;
import com.selritra.framework.IStringDictionary;

/**
 * The OR Rule.
 */
public class OrRule extends Rule {
	/**
	 * The left Rule.
	 */
	public IRule leftRule;
	/**
	 * The right Rule.
	 */
	public IRule rightRule;

	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = "OrRule";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id
	 * @param leftRule
	 *            The left Rule
	 * @param rightRule
	 *            The right Rule
	 */
	public OrRule(int id, IRule leftRule, IRule rightRule) {
		// Operands are stored without null checks; a null operand fails only when evaluation
		// reaches it.
		this.id = id;
		this.leftRule = leftRule;
		this.rightRule = rightRule;
	}

	/**
	 * (non-Javadoc).
	 * 
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Returns true if fact satisfies either leftRule or rightRule.
	 * 
	 * @param facts
	 *            dictionary
	 * @return true if fact satisfies either leftRule or rightRule.
	 */
	@Override
	public boolean IsSatisfiedBy(IStringDictionary facts) {
		// Short-circuits: rightRule is evaluated only when leftRule is false.
		return leftRule.IsSatisfiedBy(facts) || rightRule.IsSatisfiedBy(facts);
	}

}
