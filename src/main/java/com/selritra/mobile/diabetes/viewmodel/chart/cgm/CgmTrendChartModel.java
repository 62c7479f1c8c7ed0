/*
 * Builds the glucose chart model and loads its readings, then adds and loads the carbs, insulin
 * and exercise overlay only when the overlay flag is set.
 */
package com.selritra.mobile.diabetes.viewmodel.chart.cgm;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayBgChartModel;

public class CgmTrendChartModel {
    public LogbookDayBgChartModel logbookDayBgChartModel;
    public CarbsInsulinAndExerciseChartModel carbsInsulinAndExerciseChartModel;

    public CgmTrendChartModel(IDateTime startTime, IDateTime endTime,
                              boolean inUtc, boolean isDataPointsOverlayAllowed, boolean containsCgmData) {

        logbookDayBgChartModel = new LogbookDayBgChartModel(startTime, endTime,
                inUtc, containsCgmData);
        logbookDayBgChartModel.loadBgData();

        // Without the flag, carbsInsulinAndExerciseChartModel stays null, so readers must check
        // it.
        if (isDataPointsOverlayAllowed) {
            carbsInsulinAndExerciseChartModel = new CarbsInsulinAndExerciseChartModel(startTime, endTime, inUtc);
            carbsInsulinAndExerciseChartModel.loadDataPoints();
        }
    }
}
