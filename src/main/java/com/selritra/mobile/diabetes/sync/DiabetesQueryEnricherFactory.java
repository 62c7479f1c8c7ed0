/*
 * Hands out single, lazily created instances of DiabetesQueryEnricher and of the two DTO
 * converters, one of each per factory. Every data-reader getter returns the one enricher cast to
 * the requested reader interface, so all readers share the same object and its state. Each cast
 * succeeds only if DiabetesQueryEnricher implements that interface; otherwise the caller gets a
 * ClassCastException.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;

public class DiabetesQueryEnricherFactory implements IDiabetesQueryEnricherFactory 
{

	@Override
	public synchronized IBgTargetDataReader GetBGTargetDataReader() 
	{
		return (IBgTargetDataReader)this.GetDiabetesQueryEnricher();
	}

	@Override
	public synchronized IBGValidationRangeDataReader GetBGValidationRangeDataReader() 
	{
		return (IBGValidationRangeDataReader)this.GetDiabetesQueryEnricher();
	}

	/**
	 * Unlike the getters above it is not synchronized, but it still goes through the synchronized
	 * GetDiabetesQueryEnricher, so the enricher is created only once.
	 */
	@Override
	public IBolusTitrationDataReader GetBolusTitrationDataReader() 
	{
		return (IBolusTitrationDataReader)this.GetDiabetesQueryEnricher();
	}

	@Override
	public synchronized ICarbTipDataReader GetCarbTipDataReader() 
	{
		return (ICarbTipDataReader)this.GetDiabetesQueryEnricher();
	}

	/** The class name returned from  GetClassName(). */
	private static final String className = "DiabetesQueryEnricherFactory";
	
	@Override
	public String GetClassName() 
	{
		return DiabetesQueryEnricherFactory.className;
	}

	@Override
	public synchronized IDiabetesElogDataReader GetDiabetesElogDataReader() 
	{
		return (IDiabetesElogDataReader)this.GetDiabetesQueryEnricher();
	}

	/**
	 * Synchronized so that concurrent first calls create a single enricher, which every reader
	 * getter relies on.
	 */
	@Override
	public synchronized DiabetesQueryEnricher GetDiabetesQueryEnricher() 
	{
		if (this.diabetesQueryEnricher == null)
		{
			this.diabetesQueryEnricher = new DiabetesQueryEnricher();
		}
		return this.diabetesQueryEnricher;
	}

	/**
	 * Each converter is created on first request and then reused, independently of the enricher
	 * and of the other converter.
	 */
	@Override
	public synchronized DomainToDtoObjectConverter GetDomainToDtoObjectConverter() 
	{
		if (this.domainToDtoConverter == null)
		{
			this.domainToDtoConverter = new DomainToDtoObjectConverter();
		}
		return this.domainToDtoConverter;
	}

	@Override
	public synchronized DtoToDomainObjectConverter GetDtoToDomainObjectConverter() 
	{
		if (this.dtoToDomainConverter == null)
		{
			this.dtoToDomainConverter = new DtoToDomainObjectConverter();
		}
		return this.dtoToDomainConverter;
	}

	/**
	 * The glucose, medication, patient info and rewards readers below are also the shared
	 * enricher, not separate objects.
	 */
	@Override
	public IGlucoseDataReader GetGlucoseDataReader() 
	{
		return (IGlucoseDataReader)this.GetDiabetesQueryEnricher();
	}

	@Override
	public IMedicationDataReader GetMedicationDataReader() 
	{
		return (IMedicationDataReader)this.GetDiabetesQueryEnricher();
	}

	@Override
	public IPatientInfoDataReader GetPatientInfoDataReader() 
	{
		return (IPatientInfoDataReader)this.GetDiabetesQueryEnricher();
	}

	@Override
	public IRewardsDataReader GetRewardsDataReader() 
	{
		return (IRewardsDataReader)this.GetDiabetesQueryEnricher();
	}
	
	/**
	 * Instance variables
	 */
	private DiabetesQueryEnricher diabetesQueryEnricher;
	
	/**
	 * Stays null until GetDomainToDtoObjectConverter is first called; the field below behaves the
	 * same way for GetDtoToDomainObjectConverter.
	 */
	private DomainToDtoObjectConverter domainToDtoConverter;
	
	private DtoToDomainObjectConverter dtoToDomainConverter;
}
