package com.selritra.domain.ruleengine.rule;

import com.selritra.domain.ruleengine.rule.logical.AndRule;
import com.selritra.domain.ruleengine.rule.logical.NotRule;
import com.selritra.domain.ruleengine.rule.logical.OrRule;
import com.selritra.framework.IStringDictionary;

/**
 * This is IRule implementation as an abstract Class. The specific rule can
 * inherits from it or have its own implementation. There is no constraint.
 */
public abstract class Rule implements IRule {

	/**
	 * The id of the rule. If there's more than one rule in a parent step,
	 * each one should have a distinct id.
	 */
	public int id;

	@Override
	public abstract boolean IsSatisfiedBy(IStringDictionary facts);

	/**
	 * This rule becomes the left operand, so it is evaluated first; the id argument belongs to the
	 * new composite rule.
	 */
	@Override
	public IRule And(int id, IRule rule) {
		return new AndRule(id, this, rule);
	}

	@Override
	public IRule Not(int id, IRule rule) {
		return new NotRule(id, rule);
	}

	@Override
	public IRule Or(int id, IRule rule) {
		return new OrRule(id, this, rule);
	}

}
