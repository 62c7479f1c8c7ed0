/*
 * Holds one static factory; the getter returns null until the setter runs, and each later set
 * replaces it.
 */
package com.selritra.mobile.weight.sync;

public class WeightQueuryEnricherFactoryLocator {

	private static WeightQueryEnricherFactory factory;

	public static WeightQueryEnricherFactory GetWeightQueryEnricherFactory() {
		return factory;
	}

	public static void SetWeightQueuryEnricherFactory(
			WeightQueryEnricherFactory factory) {
		WeightQueuryEnricherFactoryLocator.factory = factory;
	}
}
