/*
 * Turns blood glucose, carbs, medication and exercise records into ChartPointModel instances with
 * HTML tooltips. Each record's time is read in UTC or display time, as the caller asks, and stored
 * in milliseconds as x. y is the converted and capped glucose, the carb value, the dose or the
 * exercise duration. createMergedChartPointModel folds a group of already built points into one
 * marker. That marker's tooltip repeats some member tooltips, taken from the group's end
 * backwards, plus a logbook hint when the cap is reached.
 */
package com.selritra.mobile.diabetes.viewmodel.factories;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ChartUtil;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;

/***
 * View Model Factory to create {@link ChartPointModel} from Carbs, Insulin, Exercise, CGM BG or BG.
 *
 */
public abstract class ChartPointFactory {

    private static final int maxGlucoseMmolDl = 20; // 20 mmol/L.
    private static final int maxGlucoseMgDl = 400; // 400 mg/dL.
    private static final int mergedMarkerSize = 4;

    public static ChartPointModel createChartPointModel(BloodGlucose dataPoint, boolean inUtc) {

        // Only the time source depends on inUtc; the value is converted the same way in both
        // cases.
        IDateTime timeOfDataPoint =  inUtc ? ChartUtil.getDisplayDateTimeInUTC(dataPoint):
                ChartUtil.getDisplayDateTime(dataPoint);
        double bg = dataPoint.GetBloodGlucose();
        // The reading is converted to the user's unit before capping, so the cap compares like
        // with like.
        bg = getClampedBloodGlucose(bg);

        return new ChartPointModel(timeOfDataPoint.GetTimeInMilliseconds(), bg);
    }

    public static ChartPointModel createChartPointModel(Carbs dataPoint, boolean inUtc) {

        IDateTime timeOfDataPoint =
                inUtc ? ChartUtil.getDisplayDateTimeInUTC(dataPoint) : ChartUtil.getDisplayDateTime(dataPoint);
        double carbQty = dataPoint.GetCarbValue();

        String tooltipText = buildCarbsTooltip(dataPoint);
        return new ChartPointModel(timeOfDataPoint.GetTimeInMilliseconds(), carbQty, tooltipText);
    }

    public static ChartPointModel createChartPointModel(MedAdministration dataPoint, boolean inUtc) {

        IDateTime timeOfDataPoint =
                inUtc ? ChartUtil.getDisplayDateTimeInUTC(dataPoint) : ChartUtil.getDisplayDateTime(dataPoint);
        double medDose = dataPoint.GetValue();

        String tooltipText = buildMedicationTooltip(dataPoint);
        return new ChartPointModel(timeOfDataPoint.GetTimeInMilliseconds(), medDose, tooltipText);
    }

    public static ChartPointModel createChartPointModel(Exercise dataPoint, boolean inUtc) {

        IDateTime timeOfDataPoint =
                inUtc ? ChartUtil.getDisplayDateTimeInUTC(dataPoint) : ChartUtil.getDisplayDateTime(dataPoint);
        double exerciseDuration = dataPoint.GetExerciseDuration();

        String tooltipText = buildExerciseTooltip(dataPoint);
        return new ChartPointModel(timeOfDataPoint.GetTimeInMilliseconds(), exerciseDuration, tooltipText);
    }

    private static String getMealLabel(Carbs carbsDataPoint) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        // Only activity types 1, 3, 5 and 12 get a meal label; any other id yields null, and
        // buildTooltipWithNote then leaves the note off.
        switch (carbsDataPoint.GetActivityTypeId()) {
            case 1:
                return resourceProvider.GetString("LBL_BREAKFAST");
            case 3:
                return resourceProvider.GetString("LBL_LUNCH");
            case 5:
                return resourceProvider.GetString("LBL_DINNER");
            case 12:
                return resourceProvider.GetString("LBL_RT_SNACK");
        }
        return null;
    }

    private static double getClampedBloodGlucose(double bloodGlucose) {
        bloodGlucose = AppSupportResource.GetConvertedBloodGlucose(bloodGlucose);
        int maxBloodGlucose = getMaxBloodGlucoseForUnit();
        // For example, with the 400 cap a converted reading of 450 is plotted as 400, while 380 is
        // kept.
        if (bloodGlucose > maxBloodGlucose)
            return maxBloodGlucose;
        return bloodGlucose;
    }

    private static int getMaxBloodGlucoseForUnit() {
        // When the unit id equals 17 the cap is maxGlucoseMmolDl; every other unit id gets
        // maxGlucoseMgDl.
        return AppSupportResource.GetBgUnitId() == 17 ? maxGlucoseMmolDl : maxGlucoseMgDl;
    }

    public static ChartPointModel createChartPointModelWithTooltip(BloodGlucose dataPoint, boolean inUtc) {

        // This reuses the plain glucose point and only adds a tooltip, so x and the clamped y
        // match createChartPointModel.
        ChartPointModel dataPointModel = ChartPointFactory.createChartPointModel(dataPoint, inUtc);
        dataPointModel.tooltipDescription = buildBloodGlucoseTooltip(dataPoint);

        return dataPointModel;
    }

    /**
     * The list must hold at least one ChartPointModel, because item 0 is read before any size
     * check.
     */
    public static ChartPointModel createMergedChartPointModel(IWDObjectList mergedChartPointModelList, int lastSuccesivelyInvalidIndex) {
        ChartPointModel firstChartPointModel = (ChartPointModel) mergedChartPointModelList.GetItem(0);

        if (mergedChartPointModelList.Count() == 1)
            return firstChartPointModel;

        ChartPointModel lastChartPointModel = (ChartPointModel) mergedChartPointModelList.GetItem(mergedChartPointModelList.Count() - 1);
        // x is the midpoint of the first and last items. For points at 0 and 1,800,000 ms, the
        // merged marker sits at 900,000 ms.
        double x = (firstChartPointModel.x + lastChartPointModel.x) / 2.0;
        String tooltipDescription = buildMergedTooltip(mergedChartPointModelList, lastSuccesivelyInvalidIndex);

        // y is taken from the first item alone, and mergedMarkerSize is passed as the third
        // constructor value.
        ChartPointModel mergedChartPointModel = new ChartPointModel(x, firstChartPointModel.y, (double) mergedMarkerSize, tooltipDescription);
        // The member count is stored as text, so a group of 3 gets "3".
        mergedChartPointModel.valueDescription = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(mergedChartPointModelList.Count());
        mergedChartPointModel.isMergedEntry = true;

        return mergedChartPointModel;
    }

    private static String formatBloodGlucoseTooltip(double bloodGlucoseReading, int bgReadingCodeId, DateTimeInfoDTO dateTimeInfo) {

        // This gives the same "date, <b>value</b> unit" form as buildBloodGlucoseTooltip, built
        // from a raw reading, a code cast to short and a DateTimeInfoDTO.
        return buildTooltip(ChartUtil.prepareDisplayTime(dateTimeInfo), AppSupportResource.GetBloodGlucose(bloodGlucoseReading, (short) bgReadingCodeId),
                AppSupportResource.GetBgUnit());
    }

    private static String buildBloodGlucoseTooltip(BloodGlucose dataPoint) {
        return buildTooltip(ChartUtil.prepareDisplayTime(dataPoint), AppSupportResource.GetBloodGlucose(dataPoint.GetBloodGlucose(), dataPoint.GetBgCode()),
                AppSupportResource.GetBgUnit());
    }

    private static String buildCarbsTooltip(Carbs dataPoint) {
        String mealLabel = getMealLabel(dataPoint);

        return buildTooltipWithNote(
                ChartUtil.prepareDisplayTime(dataPoint),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(dataPoint.GetCarbValue()),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("FoodDiaryView_GRAM_PER_CARBS_UNIT"),
                mealLabel);
    }

    private static String buildExerciseTooltip(Exercise dataPoint) {

        return buildTooltipWithNote(
                ChartUtil.prepareDisplayTime(dataPoint),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(dataPoint.GetExerciseDuration()),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("global_label_MINS_SHORT"),
                dataPoint.GetExerciseTypeLabel());
    }

    private static String buildMedicationTooltip(MedAdministration dataPoint) {
        return buildTooltip(
                ChartUtil.prepareDisplayTime(dataPoint),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().FormatFloat(dataPoint.GetValue(), "0.00"),
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("LBL_UNITS"));
    }

    private static String buildMergedTooltip(IWDObjectList mergedChartPointModelList, int lastSuccesivelyInvalidIndex) {

        IMutableString tooltipStringBuilder = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateMutableString();

        // The cap is breached when the count exceeds the limit minus one. With limit 3, a group of
        // 2 lists both entries, while a group of 4 lists 2 entries plus the logbook line. With
        // limit 2, every merged group, having at least 2 members, lists 1 entry plus that line.
        boolean hasLimitBeenBreached = mergedChartPointModelList.Count() > lastSuccesivelyInvalidIndex - 1;

        int limit = hasLimitBeenBreached ? lastSuccesivelyInvalidIndex - 1 : mergedChartPointModelList.Count();

        for (int index = 0; index < limit; index++) {
            if (index != 0)
                tooltipStringBuilder.AppendString("<br>");
            // Entries are read from the end of the group backwards, so the last member's tooltip
            // comes first.
            tooltipStringBuilder.AppendString(((ChartPointModel)mergedChartPointModelList.GetItem(mergedChartPointModelList.Count() - 1 - index)).tooltipDescription);
        }

        if (hasLimitBeenBreached) {
            // The logbook hint is added only when some entries were left out of the list above.
            tooltipStringBuilder.AppendString("<br>");
            tooltipStringBuilder.AppendString(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("CgmTrendChart_TOOLTIP_DESCRIPTION_VIEW_LOGBOOK"));
        }
        return tooltipStringBuilder.ReturnString();
    }

    /**
     * The value is wrapped in bold tags, giving "date, <b>value</b> unit".
     */
    private static String buildTooltip(String date, String value, String unit) {
        IMutableString tooltipBuilder = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

        tooltipBuilder.AppendString(date);
        tooltipBuilder.AppendString(", ");
        tooltipBuilder.AppendString("<b>");
        tooltipBuilder.AppendString(value);
        tooltipBuilder.AppendString("</b>");
        tooltipBuilder.AppendString(" ");
        tooltipBuilder.AppendString(unit);

        return tooltipBuilder.ReturnString();
    }

    /**
     * When a note is given, this appends ", note" to the basic form, giving "date, <b>value</b> unit, note".
     */
    private static String buildTooltipWithNote(String date, String value, String unit, String note) {
        IMutableString tooltipBuilder =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

        tooltipBuilder.AppendString(
                buildTooltip(date, value, unit));

        if (note != null) {
            tooltipBuilder.AppendString(", ");
            tooltipBuilder.AppendString(note);
        }

        return tooltipBuilder.ReturnString();
    }
}
