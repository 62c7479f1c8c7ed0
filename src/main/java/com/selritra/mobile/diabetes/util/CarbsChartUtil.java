/*
 * Loads logged carb entries and turns them into chart points on a single row of a chart. For a
 * time series, getDataPoints fetches a widened window and keeps only entries whose local date
 * matches the requested day. Otherwise it fetches every entry between the two dates. Both loaders
 * convert stored DTOs to domain Carbs objects and return a list that may be empty but is never
 * null. toChartPointModels moves each carb amount from y into z and sets y to the row centre, and
 * getDataPoints then sorts the points through ChartUtil.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

public abstract class CarbsChartUtil {
	
	/**
	 * The carb value is kept in z because y is reused as a row position: with yIndex 2, every
	 * point gets y = 2.5, the centre of row 2. Every item must be a Carbs, since each one is cast
	 * before conversion.
	 */
	private static IWDObjectList toChartPointModels(IWDObjectList observations, boolean timeSeries, int yIndex){
		
		int size = observations.Count();
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList chartPointModels = platformFactory.CreateWDObjectList();
		for(int i = 0; i < size; i++){
			final ChartPointModel chartPointModel = ChartPointFactory.createChartPointModel((Carbs)observations.GetItem(i),timeSeries);
			chartPointModel.z = chartPointModel.y;//Save carbs value
			chartPointModel.y = yIndex + 0.5;
			chartPointModels.AddItem(chartPointModel); 
		}
		
		return chartPointModels;
	}
	
	/*
	 * Get the observations between start date and end date. 
	 */
	private static IWDObjectList getCarbsBetweenDateTimes(IDateTime fromTime, IDateTime toTime){
		
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		
		IWDObjectList carbs = platformFactory.CreateWDObjectList();
		IWDObjectList carbsEntryDTOs = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(fromTime, toTime);
		
		// A null DAO result leaves the returned list empty instead of making it null.
		if(carbsEntryDTOs != null){
			final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
			final int size = carbsEntryDTOs.Count();
			for(int i = 0; i < size; i++){
				carbs.AddItem(dtoToDomainObjectConverter.ConvertToCarbs((CarbsEntryDTO)carbsEntryDTOs.GetItem(i)));
			}
		}
		
		return carbs;
	}
	
	/*
	 * Get the observations for a day. 
	 */
	private static IWDObjectList getCarbsObservationsForDay(IDateTime currentDateTime,IDateTime baseDate){
		
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IWDObjectList carbsObservations = platformFactory.CreateWDObjectList();
		// oneHour is 3,600,000 ms. The window starts 11 hours before currentDateTime and ends 13
		// hours after baseDate. If both are the same midnight, it runs from 13:00 on the previous
		// day to 13:00 on that day.
		final long oneHour = (((1000*60)*60));
		final long time_from = (currentDateTime.GetTimeInMilliseconds() - (oneHour*11));
		final long time_to = (baseDate.GetTimeInMilliseconds() + (oneHour*13));
		
		IDateTime fromTime = platformFactory.CreateDateTime(time_from);
		IDateTime toTime = platformFactory.CreateDateTime(time_to);
		IWDObjectList carbsEntryDTOs = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(fromTime, toTime);
		// A null DAO result yields an empty list, so getDataPoints always gets a list to convert.
		if(carbsEntryDTOs != null){
			int size = carbsEntryDTOs.Count();
			IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
			final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
			
			for(int i = 0; i < size; i++){
				Observation carbs = dtoToDomainObjectConverter.ConvertToCarbs((CarbsEntryDTO)carbsEntryDTOs.GetItem(i));
				// The target date is currentDateTime printed in UTC, while each entry's date is
				// printed in its own time zone and offset. An entry therefore counts for the day
				// on which it was logged locally, even when its UTC date differs, and the wider
				// window above fetches such entries first.
				String requiredTime = formatDataType.FormatDateTime(currentDateTime, "MM/dd/yyyy", "UTC", 0);
				String carbsTime = formatDataType.FormatDateTime(carbs.GetObservationDateTime(), "MM/dd/yyyy", carbs.GetTimeZoneId(), carbs.GetTimeZoneOffsetInMinutes());
				
				if(requiredTime.equals(carbsTime))
					carbsObservations.AddItem(carbs);
			}
		}
		
		return carbsObservations;
	}
	
	/**
	 * With timeSeries true, fromDate is the day to show and toDate sets the window's end.
	 * Otherwise the two dates bound a plain range query. Sorting runs after conversion, on the
	 * finished chart point models.
	 */
	public static IWDObjectList getDataPoints(IDateTime fromDate,IDateTime toDate,boolean timeSeries, int yIndex){
		
		final IWDObjectList observations = timeSeries ? getCarbsObservationsForDay(fromDate,toDate) : getCarbsBetweenDateTimes(fromDate, toDate);
		final IWDObjectList chartPointModels = toChartPointModels(observations, timeSeries,yIndex);
		ChartUtil.sortChartPointModelList(chartPointModels);
		return chartPointModels;
	}

}
