/*
 * Abstract base that stores a chart's start and end times and the entity list it draws, keeping
 * the references passed in and exposing the times through getters.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IWDObject;

public abstract class ChartModel implements IWDObject {
	protected IDateTime mStartDate;
	protected IDateTime mEndDate;
	protected IEntityList mGraphableEntities;
	public ChartModel(IDateTime startDate, IDateTime endDate, final IEntityList graphableEntities) {
	    mStartDate = startDate;
	    mEndDate = endDate;
	    mGraphableEntities = graphableEntities;
	}
	
	public IDateTime GetStartDateTime() {
		return  mStartDate;
	}
	
	public IDateTime GetEndDateTime() {
		return  mEndDate;
	}

}
