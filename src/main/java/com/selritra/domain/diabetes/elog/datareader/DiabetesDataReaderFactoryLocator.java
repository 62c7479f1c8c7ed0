package com.selritra.domain.diabetes.elog.datareader;

public class DiabetesDataReaderFactoryLocator
{
	/**
	 * Null until SetDiabetesDataReaderFactory runs (DsmApplication sets it at start).
	 */
	private static IDiabetesDataReaderFactory factory;

	public static IDiabetesDataReaderFactory GetDiabetesDataReaderFactory()
	{
		return factory;
	}

	public static void SetDiabetesDataReaderFactory(IDiabetesDataReaderFactory value)
	{
		factory = value;
	}
}
