package com.selritra.mobile.bloodpressure.sync;

import com.selritra.domain.bloodpressure.elog.datareader.IBPDataReaderFactory;

/**
 * The blood pressure data reader factory as the app builds it: besides the domain's readers it
 * hands out the enricher behind them and the two DTO converters.
 */
public interface IBPQueryEnricherFactory extends IBPDataReaderFactory
{
	BPQueryEnricher GetBPQueryEnricher();

	BPDomainToDtoObjectConverter GetBpDomainToDtoObjectConverter();

	BPDtoToDomainObjectConverter GetBpDtoToDomainObjectConverter();

	String GetClassName();
}
