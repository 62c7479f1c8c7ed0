package com.selritra.domain.ruleengine;

import com.selritra.framework.IStringDictionary;

/**
 * Walks a graph of steps: the current step's rules, run on the facts, name the key of the next
 * step, and setNextStep moves to that child step.
 */
public class NavigationFlow {

	/**
	 * The step the flow stands on.
	 */
	public Step currentStep;

	public NavigationFlow(Step currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * The key of the child step whose rule the facts satisfy first, or null when none is.
	 */
	public String getNextStep(IStringDictionary facts) {
		return currentStep.Execute(facts);
	}

	/**
	 * Moves to the current step's child with the given key. A null key, or a key that is not a
	 * child, leaves the flow where it is.
	 */
	public void setNextStep(String stepKey) {
		if (stepKey == null) {
			return;
		}
		Step nextStep = currentStep.getStepByKey(stepKey);
		if (nextStep != null) {
			currentStep = nextStep;
		}
	}
}
