package com.selritra.domain.bloodpressure.elog.datareader;

public class BPDataReaderFactoryLocator
{
	/**
	 * Null until SetBPDataReaderFactory runs (DsmApplication sets it at start).
	 */
	private static IBPDataReaderFactory factory;

	public static IBPDataReaderFactory GetBPDataReaderFactory()
	{
		return factory;
	}

	public static void SetBPDataReaderFactory(IBPDataReaderFactory value)
	{
		factory = value;
	}
}
