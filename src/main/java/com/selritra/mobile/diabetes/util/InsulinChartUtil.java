/*
 * Produces sorted chart points for insulin administrations in a date range, following the same
 * steps as the exercise chart utility plus a type filter. Each MedEntryDTO from the DAO is
 * converted to a medication administration and kept only if its insulin type, lowercased, equals
 * "s". The daily variant also widens the query window and keeps entries whose local date matches
 * the start date's UTC date. Kept items become ChartPointModels with y moved to z and y pinned at
 * 1.5, then are sorted by x.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

public abstract class InsulinChartUtil
{
    /**
     * The original y is saved in z before y is set to 1.5, so every insulin point shares one row
     * while its value survives. Exercise points use 0.5 in the same way.
     */
    private static IWDObjectList toChartPointList(IWDObjectList medAdministrationList, boolean isDailyGraph)
    {
        IWDObjectList resultList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        
        for (int i = 0; i < medAdministrationList.Count(); i++)
        {
            // The cast relies on both fetches storing objects produced by
            // ConvertToMedicationAdministration, which the daily fetch assigns to
            // MedicationAdministration.
            ChartPointModel chartPoint = ChartPointFactory.createChartPointModel((MedicationAdministration)medAdministrationList.GetItem(i), isDailyGraph);
            chartPoint.z = chartPoint.y;
            chartPoint.y = 1.5;
            resultList.AddItem(chartPoint);
        }
        
        
        return resultList;
    }
    
    private static IWDObjectList fetchInsulins(IDateTime startDate, IDateTime endDate)
    {
        IWDObjectList insulinList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();        
        IWDObjectList medEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(startDate, endDate);
        
        // Null from the DAO gives an empty list.
        if(medEntryList != null)
        {            
            DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
            for( int i = 0 ; i < medEntryList.Count(); i++)
            {
                MedEntryDTO medEntryDto = (MedEntryDTO)medEntryList.GetItem(i);
                MedAdministration medAdministration = converter.ConvertToMedicationAdministration(medEntryDto);
                String insulinType = medAdministration.GetInsulinType();
                
                IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                // Null or empty types are skipped before lowercasing. The match ignores case, so
                // "S" and "s" both pass and any other value is dropped.
                if(!stringService.IsNullOrEmpty(insulinType) && stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType), "s"))
                {
                    insulinList.AddItem(medAdministration);
                }
            }
        }
        
        return insulinList;        
    }    
    
    private static IWDObjectList fetchInsulinsOnDay(IDateTime startDate, IDateTime endDate)
    { 
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList insulinList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();        
        
        // Same widening as the exercise daily fetch: 39,600,000 ms before the start and 46,800,000
        // ms after the end. This fetches entries whose local date is the chart day even though
        // their instant lies outside the UTC day.
        IDateTime startDateExtended = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - ChartUtil.MILLISECONDS_IN_13_HOURS);
        IDateTime endDateExtended = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + ChartUtil.MILLISECONDS_IN_11_HOURS);
               
        IWDObjectList medEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(startDateExtended, endDateExtended);
        
        if(medEntryList != null)
        {            
            DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
            IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
            for( int i = 0 ; i < medEntryList.Count(); i++)
            {
                MedEntryDTO medEntryDto = (MedEntryDTO)medEntryList.GetItem(i);
                MedicationAdministration medAdministration = converter.ConvertToMedicationAdministration(medEntryDto);
                String insulinType = medAdministration.GetInsulinType();
                IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                // The type filter runs first, so date strings are only formatted for matching
                // entries.
                if(!stringService.IsNullOrEmpty(insulinType) && stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType), "s"))
                { 
                    // An entry is kept only when its date in its stored zone and offset, as
                    // MM/dd/yyyy, equals the start date's UTC date; endDate bounds only the query.
                    // Example: with a start of 03/14 00:00 UTC, a dose at 03/14 22:00 UTC with
                    // offset +330 reads 03/15 locally and is dropped.
                    String dateStringInUTC = formatDataType.FormatDateTime(startDate, "MM/dd/yyyy", "UTC", 0);
                    String dateString = formatDataType.FormatDateTime(medAdministration.GetObservationDateTime(), "MM/dd/yyyy",medAdministration.GetTimeZoneId(), medAdministration.GetTimeZoneOffsetInMinutes());
                    
                    if(dateStringInUTC.equals(dateString))
                    {
                        insulinList.AddItem(medAdministration);
                    }
                }
            }
        }
        
        return insulinList;        
    } 
    
    /**
     * Returns points sorted by ascending x. An empty or null DAO result gives an empty list.
     */
    public static IWDObjectList getDataPoints(IDateTime startDate, IDateTime endDate, boolean isDailyGraph)
    {
        IWDObjectList medList;
        if(isDailyGraph)
        {
            medList = fetchInsulinsOnDay(startDate, endDate);   
        }
        else
        {
            medList = fetchInsulins(startDate, endDate);
        }
        IWDObjectList chartPointModelList = toChartPointList(medList, isDailyGraph);
        
        ChartUtil.sortChartPointModelList(chartPointModelList);
        
        return chartPointModelList;
    }    
}
