package com.selritra.mobile.weight.sync;

import com.selritra.domain.weight.elog.datareader.IWeightDataReaderFactory;

/**
 * The weight data reader factory as the app builds it: besides the domain's readers it hands out
 * the enricher behind them and the two DTO converters.
 */
public interface IWeightQueryEnricherFactory extends IWeightDataReaderFactory
{
	WeightQueryEnricher GetWeightQueryEnricher();

	WeightDtoToDomainObjectConverter GetWeightDtoToDomainObjectConverter();

	WeightDomainToDtoObjectConverter GetWeightDomainToDtoObjectConverter();

	String GetClassName();
}
