package com.selritra.domain.ruleengine.rule.logical;

import com.selritra.domain.ruleengine.rule.IRule;
import com.selritra.domain.ruleengine.rule.Rule;
import com.selritra.framework.IStringDictionary;

/**
 * The logical AndRule.
 */
public class AndRule extends Rule {
	/**
	 * The leftRule.
	 */
	public IRule leftRule;
	/**
	 * The rightRule.
	 */
	public IRule rightRule;

	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = "AndRule";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of type int
	 * @param leftRule
	 *            The left rule
	 * @param rightRule
	 *            The right Rule
	 */
	public AndRule(int id, IRule leftRule, IRule rightRule) {
		// Operands are stored without null checks; a null operand raises NullPointerException only
		// when evaluation reaches it.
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
	 * Return true if fact satisfies both leftRule and rightRule.
	 * 
	 * @param facts
	 *            dictionary
	 * @return true if fact satisfies both leftRule and rightRule.
	 */
	@Override
	public boolean IsSatisfiedBy(IStringDictionary facts) {
		// Short-circuits: rightRule is not evaluated when leftRule is false, so place the cheaper
		// check on the left.
		return leftRule.IsSatisfiedBy(facts) && rightRule.IsSatisfiedBy(facts);
	}

}
