/*
 * Lazily creates and caches one BPQueryEnricher and one of each converter per factory instance,
 * and returns the same enricher for all three data-reader interfaces. The creating getters are
 * synchronized on the factory, so concurrent first calls build a single instance. The enricher's
 * constructor asks the locator for the DTO-to-domain converter, so this factory must be registered
 * with the locator before the first enricher is made.
 */
package com.selritra.mobile.bloodpressure.sync;

import com.selritra.domain.bloodpressure.elog.datareader.IBPElogDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPTargetDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPValidationRangeDataReader;

public class BPQueryEnricherFactory
    implements IBPQueryEnricherFactory
{
	private static final String className = "BPQueryEnricherFactory";
	private BPQueryEnricher queryEnricher;
	private BPDtoToDomainObjectConverter dtoToDomainConverter;
	private BPDomainToDtoObjectConverter domainToDtoConverter;

    @Override
    public IBPElogDataReader GetBPElogDataReader() 
    {
        return GetBPQueryEnricher();
    }

    @Override
    public synchronized BPQueryEnricher GetBPQueryEnricher() 
    {
        if(queryEnricher == null)
        {
        	queryEnricher = new BPQueryEnricher();
        }
        
        return queryEnricher;
    }

    @Override
    public IBPTargetDataReader GetBPTargetDataReader() 
    {
        return GetBPQueryEnricher();
    }

    @Override
    public IBPValidationRangeDataReader GetBPValidationRangeDataReader() 
    {
        return GetBPQueryEnricher();
    }
    
    @Override
    public synchronized BPDomainToDtoObjectConverter GetBpDomainToDtoObjectConverter()
    {
    	if(domainToDtoConverter == null)
        {
    		domainToDtoConverter = new BPDomainToDtoObjectConverter();
        }
        
        return domainToDtoConverter;
    }

    @Override
    public synchronized BPDtoToDomainObjectConverter GetBpDtoToDomainObjectConverter() 
    {
    	if(dtoToDomainConverter == null)
        {
    		dtoToDomainConverter = new BPDtoToDomainObjectConverter();
        }
        
        return dtoToDomainConverter;
    }

    @Override
    public String GetClassName()
    {
        return className;
    }
}
