package com.selritra.domain.ruleengine.rule;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IWDObject;

/**
 * A rule over a dictionary of facts (attribute name to value). Rules combine into And, Or and Not
 * rules; the id belongs to the new composite rule.
 */
public interface IRule extends IWDObject {

	boolean IsSatisfiedBy(IStringDictionary facts);

	IRule And(int id, IRule rule);

	IRule Or(int id, IRule rule);

	IRule Not(int id, IRule rule);
}
