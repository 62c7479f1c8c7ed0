/*
 * Holds one static DiabetesQueryEnricherFactory reference that the setter replaces and the getter
 * returns, null until SetDiabetesQueuryEnricherFactory is first called.
 */
package com.selritra.mobile.diabetes.sync;

public class DiabetesQueuryEnricherFactoryLocator {
	private static DiabetesQueryEnricherFactory diabetesQueryEnricherFactory;

	public static DiabetesQueryEnricherFactory GetDiabetesQueryEnricherFactory() {
		return diabetesQueryEnricherFactory;
	}

	public static void SetDiabetesQueuryEnricherFactory(DiabetesQueryEnricherFactory diabetesQueryEnricherFactory) {
		DiabetesQueuryEnricherFactoryLocator.diabetesQueryEnricherFactory = diabetesQueryEnricherFactory;
	}
}
