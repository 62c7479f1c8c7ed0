package com.selritra.domain.ruleengine;

import com.selritra.domain.ruleengine.rule.IRule;
import com.selritra.domain.ruleengine.rule.Rule;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * The Step works as a rule folder: each rule it holds is mapped to a child
 * step, which is chosen when the rule is satisfied.
 */
public class Step implements IWDObject {
	/**
	 * Id of Step.
	 */
	public int id;

	/**
	 * The rulesById contains map of rule id and rule class.
	 */
	private IIntWDObjectDictionary rulesById;
	/**
	 * Whether this step may be skipped.
	 */
	public boolean isStepSkippable;

	/**
	 * Description of the step.
	 */
	public String description;
	/**
	 * This dictionary contains pair of Rule id and child step key.
	 */
	private IIntStringDictionary stepKeyByRuleId;
	/**
	 * Class name.
	 */
	public static final String CLASS_NAME = "Step";

	/**
	 * The stepsByKey contains map of step key and child step.
	 */
	private IStringWDObjectDictionary stepsByKey;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            of the Step
	 */
	public Step(int id) {
		// Only this constructor sets id; the default one leaves it at 0, which becomes the key "0"
		// if the step is mapped as a child.
		this.id = id;
		initDictionaries();
	}

	/**
	 * Default constructor.
	 */
	public Step() {
		initDictionaries();
	}

	/**
	 * Initializes the dictionaries.
	 */
	private void initDictionaries() {
		// All three dictionaries are created up front so AddRuleAndStepMapping and Execute never
		// work on null maps.
		rulesById = PlatformFactoryLocator.GetPlatformFactory()
				.CreateIntWDObjectDictionary();
		stepsByKey = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringWDObjectDictionary();
		stepKeyByRuleId = PlatformFactoryLocator.GetPlatformFactory()
				.CreateIntStringDictionary();
	}

	/**
	 * Add Rule to Step and create mapping to Step. In this implementation, we
	 * will only limit mapping to IsSatisfiedBy.
	 * 
	 * @param rule
	 *            to be added
	 * @param step
	 *            The child step
	 */
	public void AddRuleAndStepMapping(Rule rule, Step step) {
		// Rules are keyed by id, so rules in one step need distinct ids to keep separate entries.
		rulesById.AddItem(rule.id, rule);
		// The child key is the step id as text, e.g. id 12 gives "12"; two children with the same
		// id share one key.
		String key = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService().GetStringValueOfInt(step.id);
		stepsByKey.AddItem(key, step);
		// The same key goes here so the string Execute returns can be passed straight to
		// getStepByKey.
		stepKeyByRuleId.AddItem(rule.id, key);
	}

	/**
	 * Execute the rules based on fact values, and get the key of the child
	 * step mapped to the first satisfied rule. <strong> Note: </strong> For
	 * condition that involve date calculation, the programmer needs to put the
	 * computed data on facts dictionary.
	 * 
	 * @param facts
	 *            dictionary
	 * @return the key of the child step, or null if no rule is satisfied
	 */
	public String Execute(IStringDictionary facts) {
		String stepName = null;
		// Only rules with a child mapping are visited; the first satisfied one in key-list order
		// wins and later rules are not evaluated.
		IIntList lstRuleId = stepKeyByRuleId.GetKeys();
		for (int i = 0; i < lstRuleId.Count(); i++) {
			int key = lstRuleId.GetItem(i);
			IRule rule = (IRule) rulesById.GetItem(key);
			if (rule.IsSatisfiedBy(facts)) {
				stepName = stepKeyByRuleId.GetItem(key);
				break;
			}
		}
		return stepName;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Returns the step by key.
	 * 
	 * @param key
	 *            of type String
	 * @return the step by key
	 */
	Step getStepByKey(String key) {
		return (Step) stepsByKey.GetItem(key);
	}

}
