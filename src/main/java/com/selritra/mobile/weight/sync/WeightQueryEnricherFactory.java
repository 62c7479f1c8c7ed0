/*
 * Supplies one shared weight query enricher and one of each weight converter, each built on first
 * request and reused afterwards. The three data-reader getters all return that same enricher, so
 * validation-range, elog and pre-pregnancy range reads go through a single object. The creating
 * getters are synchronized on the factory, so concurrent first calls still produce one instance
 * per field.
 */
package com.selritra.mobile.weight.sync;

import com.selritra.domain.weight.elog.datareader.IPrePregnancyWeightRangeDataReader;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.IWeightValidationRangeDataReader;

public class WeightQueryEnricherFactory implements
		IWeightQueryEnricherFactory {

	private static final String CLASS_NAME = "WeightQueryEnricherFactory";
	private WeightQueryEnricher weightQueryEnricher;
	private WeightDtoToDomainObjectConverter dtoToDomainConverter;
	private WeightDomainToDtoObjectConverter domainToDtoConverter;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public IWeightValidationRangeDataReader GetWeightValidationRangeDataReader() {
		// Delegates to the synchronized getter rather than reading the field, so the enricher is
		// created on demand here too.
		return GetWeightQueryEnricher();
	}

	@Override
	public IWeightElogDataReader GetWeightElogDataReader() {
		return GetWeightQueryEnricher();
	}

	@Override
	public IPrePregnancyWeightRangeDataReader GetPrePregnancyWeightRangeDataReader() {
		return GetWeightQueryEnricher();
	}
	
	@Override
	public synchronized WeightQueryEnricher GetWeightQueryEnricher() {
		if (weightQueryEnricher == null) {
			weightQueryEnricher = new WeightQueryEnricher();
		}
		return weightQueryEnricher;
	}
	
	@Override
	public synchronized WeightDtoToDomainObjectConverter GetWeightDtoToDomainObjectConverter() {
		if (dtoToDomainConverter == null) {
			dtoToDomainConverter = new WeightDtoToDomainObjectConverter();
		}
		return dtoToDomainConverter;
	}
	
	@Override
	public synchronized WeightDomainToDtoObjectConverter GetWeightDomainToDtoObjectConverter() {
		if (domainToDtoConverter == null) {
			domainToDtoConverter = new WeightDomainToDtoObjectConverter();
		}
		return domainToDtoConverter;
	}
}
