package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.diabetes.elog.datareader.IDiabetesDataReaderFactory;

/**
 * The diabetes data reader factory as the app builds it: besides the domain's readers it hands out
 * the enricher behind them and the two DTO converters.
 */
public interface IDiabetesQueryEnricherFactory extends IDiabetesDataReaderFactory
{
	public DiabetesQueryEnricher GetDiabetesQueryEnricher();

	public DomainToDtoObjectConverter GetDomainToDtoObjectConverter();

	public DtoToDomainObjectConverter GetDtoToDomainObjectConverter();

	public String GetClassName();
}
