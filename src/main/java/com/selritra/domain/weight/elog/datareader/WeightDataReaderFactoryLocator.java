package com.selritra.domain.weight.elog.datareader;

public class WeightDataReaderFactoryLocator
{
	/**
	 * Null until SetWeightDataReaderFactory runs (DsmApplication sets it at start).
	 */
	private static IWeightDataReaderFactory factory;

	public static IWeightDataReaderFactory GetWeightDataReaderFactory()
	{
		return factory;
	}

	public static void SetWeightDataReaderFactory(IWeightDataReaderFactory value)
	{
		factory = value;
	}
}
