/*
 * Abstract base for charts drawn on x and y axes. A subclass first assigns mDataPointsList, then
 * feeds readings through AddToDataPointsList, which groups the y values that share an x. One of
 * the two Convert methods then flattens those groups into plain double lists for the renderer. The
 * abstract Populate and Calculate methods fill the label and average-line fields. The getters hand
 * back whatever the subclass stored there, or null if it stored nothing.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ISortableEntityList;

public abstract class AxisChartModel extends ChartModel {
    protected ISortableEntityList mDataPointsList;
    protected ISortableEntityList mAverageLinePointsList;
    protected IDoubleList mDataPoints;
    protected IDoubleList mAverageLinePoints;
    protected IStringList mXAxisLabelsList;
    protected IStringList mXAxisDayLabelList;
    protected IDoubleList mYAxisInTargetLabelsList;
    protected IDoubleList mYAxisLabelsList;
    protected int mYAxisScale;

    public AxisChartModel(IDateTime startDate, IDateTime endDate, final IEntityList graphableEntities)
    {
        super(startDate, endDate, graphableEntities);
    }

    /**
     * Scans the list for a pair with exactly the same x, compared with ==, and appends the y value
     * and its entry type to that pair together, so both lists in a pair stay in step. When no pair
     * matches, a new pair is added at the end. Example: adding (10, 100, 1), (10, 120, 2) and (20,
     * 90, 1) leaves two pairs: x 10 with ys 100 and 120, and x 20 with y 90. Each call is linear
     * in the number of pairs.
     */
    protected void AddToDataPointsList(double xValue, double yValue, int entryType) {
        XAndYsPair pair;
        int listCount = mDataPointsList.Count();
        if (listCount > 0) {
            for (int i = 0; i < mDataPointsList.Count(); ++i) {
                pair = (XAndYsPair) mDataPointsList.GetItem(i);
                //add to existing list if it is not new x axis time
                if (pair.getX() == xValue) {
                    pair.addYValue(yValue);
                    pair.addEntryType(entryType);
                    return;
                }
            }

            pair = new XAndYsPair(xValue, yValue, entryType);
            mDataPointsList.AddItem(pair);
        } else {
            pair = new XAndYsPair(xValue, yValue, entryType);
            mDataPointsList.AddItem(pair);
        }
    }

    /**
     * Writes one x, y couple per y value, repeating x for every y, so the pair x 10 with ys 100
     * and 120 becomes 10, 100, 10, 120.
     */
    protected IDoubleList ConvertCoordinateObjectsToXYPairs(ISortableEntityList listOfXAndYsPairs) {
        IDoubleList doubleValList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        for (int i = 0; i < listOfXAndYsPairs.Count(); ++i) {
            XAndYsPair xAndYsPair = (XAndYsPair) listOfXAndYsPairs.GetItem(i);
            double x = xAndYsPair.getX();
            IDoubleList yDoubleList = xAndYsPair.getYs();

            for (int yIndex = 0; yIndex < yDoubleList.Count(); yIndex++) {
                double y = yDoubleList.GetItem(yIndex);

                doubleValList.AddItem(x);
                doubleValList.AddItem(y);
            }
        }

        return doubleValList;
    }

    /**
     * Writes x, y, entry type triples, for example 10, 100, 1, 10, 120, 2. Entry types are read at
     * the y index, which relies on AddToDataPointsList adding each y and its type together.
     */
    protected IDoubleList ConvertCoordinateObjectsToXYPairsWithMealType(ISortableEntityList listOfXAndYsPairs) {
        IDoubleList doubleValList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        for (int i = 0; i < listOfXAndYsPairs.Count(); ++i) {
            XAndYsPair xAndYsPair = (XAndYsPair) listOfXAndYsPairs.GetItem(i);
            double x = xAndYsPair.getX();
            IDoubleList yDoubleList = xAndYsPair.getYs();
            IDoubleList entryTypesIntList = xAndYsPair.getEntryTypes();

            for (int yIndex = 0; yIndex < yDoubleList.Count(); ++yIndex) {
                double y = yDoubleList.GetItem(yIndex);

                doubleValList.AddItem(x);
                doubleValList.AddItem(y);
                doubleValList.AddItem(entryTypesIntList.GetItem(yIndex));
            }
        }

        return doubleValList;
    }

    /**
     * Arithmetic mean; for example 100, 120 and 140 give 120. An empty list gives 0.0 / 0, which
     * is NaN in double arithmetic.
     */
    protected double GetAverage(IDoubleList values) {
        double sum;
        sum = 0.0;
        int count = values.Count();
        for (int i = 0; i < count; i++) {
            double d = values.GetItem(i);
            sum += d;
        }
        return sum / count;
    }

    protected abstract void CalculatePointsForAverageLine();
    
    protected abstract void PopulateXYPointsForGraphableEntries();

    protected abstract void PopulateXAxisDayLabelList();

    protected abstract void PopulateXAxisLabelsList();


    protected abstract void PopulateYAxisLabelsList();

   public IDoubleList GetAverageLinePoints() {                             
        return  mAverageLinePoints;
    }

    public IDoubleList GetDataPoints() {                           
        return mDataPoints;
    }

    public IStringList GetXAxisDayLabelList() {return mXAxisDayLabelList; }

    public IStringList GetXAxisLabelsList()
    {                        
        return mXAxisLabelsList;
    }

    public IDoubleList GetYAxisInTargetLabelsList() {return mYAxisInTargetLabelsList; }

    public IDoubleList GetYAxisLabelsList()
    {                        
        return mYAxisLabelsList;
    }

    public int GetYAxisScale()
    {                        
        return mYAxisScale;
    }

}
