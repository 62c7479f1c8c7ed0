package com.selritra.domain.diabetes.titration.safetyrule;

/**
 * A safety check on a titration step; IsApplicable tells whether the alert it stands for is raised.
 */
public abstract class SafetyRule {

	public abstract boolean IsApplicable();
}
