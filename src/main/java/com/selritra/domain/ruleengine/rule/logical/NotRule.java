package com.selritra.domain.ruleengine.rule.logical;

import com.selritra.domain.ruleengine.rule.IRule;
import com.selritra.domain.ruleengine.rule.Rule;
import com.selritra.framework.IStringDictionary;

/**
 * The rule opposite to the standing rule.
 */
public class NotRule extends Rule {
	/**
	 * The IRule object refering to one instance standing.
	 */
	public IRule rule;

	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = "NotRule";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of type int
	 * @param rule
	 *            The Rule to be opposite to.
	 */
	public NotRule(int id, IRule rule) {
		// The id identifies this NotRule itself, not the wrapped rule.
		this.id = id;
		this.rule = rule;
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
	 * Returns true if fact does not satisfy the standing rule.
	 * 
	 * @param facts
	 *            dictionary
	 * @return true if fact does not satisfy the standing rule.
	 */
	@Override
	public boolean IsSatisfiedBy(IStringDictionary facts) {
		// A wrapped rule that returns false for a missing fact, such as EqualRule with an absent
		// attribute, makes this rule true.
		return !rule.IsSatisfiedBy(facts);
	}

}
