/*
 * Gathers graph entries one at a time in a single list and, on request, wraps that list and a date
 * range in a TrendChartModel that callers then read back. The list is created once and only grows.
 * GetTrendChartModel returns null until PrepareTrendChart has run.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This class serves as a container for graph items so we can plot them on the
 * chart.
 */

public class GraphableEntryCollection implements IWDObject {

	public final static String CLASS_NAME = "GraphableEntryCollection";

	private final IEntityList entityList;
	
	private TrendChartModel trendChartModel;

	public GraphableEntryCollection() {
		this.entityList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		
	}
	
	

	public void AddGraphItem(GraphableEntry item) {

		this.entityList.AddItem(item);
	}
		

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}



	
	public TrendChartModel GetTrendChartModel() {
		return trendChartModel;
	}



	/**
	 * Each call builds a new model over the current list and replaces any earlier one.
	 */
	public void PrepareTrendChart(IDateTime startDate ,IDateTime endDate) {
		this.trendChartModel = new TrendChartModel(startDate,endDate,entityList);
	}
	

	
	
}
