/*
 * Produces sorted chart points for exercise entries in a date range. For a daily chart,
 * getDataPoints queries a widened window and keeps entries whose date in their own zone matches
 * the start date's UTC date. Otherwise it takes every entry the DAO returns for the range. Each
 * DTO is converted to an Exercise and then to a ChartPointModel, with its y moved to z and y
 * pinned at 0.5. The list is then sorted by x.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

public class ExerciseChartUtil
{
    /**
     * isDailyGraph is only forwarded to the point factory. The original y must be copied into z
     * before y is overwritten; with the two assignments swapped, z would hold 0.5 and the value
     * would be lost.
     */
    private static IWDObjectList toChartPointList(IWDObjectList exerciseEntryList, boolean isDailyGraph)
    {
        IWDObjectList resultList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        
        for (int i = 0; i < exerciseEntryList.Count(); i++)
        {
            ChartPointModel chartPoint = ChartPointFactory.createChartPointModel((Exercise)exerciseEntryList.GetItem(i), isDailyGraph);
            chartPoint.z = chartPoint.y;
            chartPoint.y = 0.5;
            resultList.AddItem(chartPoint);
        }
        
        return resultList;
    }
    
    private static IWDObjectList fetchExercises(IDateTime startDate, IDateTime endDate)
    {
        IWDObjectList exerciseList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList(); 
        IWDObjectList exerciseEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(startDate, endDate);
        
        // A null DAO result yields an empty list rather than null, so callers can always iterate.
        if(exerciseEntryList != null)
        {
            DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
            for( int i = 0 ; i < exerciseEntryList.Count(); i++)
            {
                ExerciseEntryDTO exerciseEntryDto = (ExerciseEntryDTO)exerciseEntryList.GetItem(i);
                Exercise exercise = converter.ConvertToExcercise(exerciseEntryDto);
                exerciseList.AddItem(exercise);
            }
        }
        
        return exerciseList;        
    }    
    
    private static IWDObjectList fetchExercisesOnDay(IDateTime startDate, IDateTime endDate)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList exerciseList = platformFactory.CreateWDObjectList(); 
        
         // The query window is widened by 39,600,000 ms before the start and 46,800,000 ms after
         // the end. This fetches entries recorded in far-off zones whose local date is still the
         // chart day; the date filter below then drops the extras.
         IDateTime startDateExtended = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - ChartUtil.MILLISECONDS_IN_13_HOURS);
         IDateTime endDateExtended = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + ChartUtil.MILLISECONDS_IN_11_HOURS);
                
         IWDObjectList exerciseEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(startDateExtended, endDateExtended);
         
         if(exerciseEntryList != null)
         {
             DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
             IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
             for( int i = 0 ; i < exerciseEntryList.Count(); i++)
             {
                 ExerciseEntryDTO exerciseEntryDto = (ExerciseEntryDTO)exerciseEntryList.GetItem(i);
                 Observation exercise = converter.ConvertToExcercise(exerciseEntryDto);
                 
                 // Both dates are compared as MM/dd/yyyy strings: the start date read in UTC, the
                 // entry read in its stored zone and offset. Example: with a start of 03/14 00:00
                 // UTC, an entry at 03/15 02:00 UTC with offset -300 reads 03/14 locally and is
                 // kept. endDate plays no part in this test.
                 String dateStringInUTC = formatDataType.FormatDateTime(startDate, "MM/dd/yyyy", "UTC", 0);
                 String dateString = formatDataType.FormatDateTime(exercise.GetObservationDateTime(), "MM/dd/yyyy",exercise.GetTimeZoneId(), exercise.GetTimeZoneOffsetInMinutes());
                 
                 if(dateStringInUTC.equals(dateString))
                 {
                     exerciseList.AddItem(exercise);
                 }
             }
         }
         
         return exerciseList;      
    }   
    
    /**
     * Points come back sorted by ascending x whichever fetch is used. Both fetches fill the list
     * with converter results that toChartPointList casts to Exercise.
     */
    public static IWDObjectList getDataPoints(IDateTime startDate, IDateTime endDate, boolean isDailyGraph)
    {
        IWDObjectList exerciseList;
        if(isDailyGraph)
        {
            exerciseList = fetchExercisesOnDay(startDate, endDate);   
        }
        else
        {
            exerciseList = fetchExercises(startDate, endDate);
        }
        IWDObjectList chartPointModelList = toChartPointList(exerciseList, isDailyGraph);
        
        ChartUtil.sortChartPointModelList(chartPointModelList);
        
        return chartPointModelList;
    }    

}
