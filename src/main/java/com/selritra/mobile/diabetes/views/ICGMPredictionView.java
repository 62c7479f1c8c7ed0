/*
 * Contract for the glucose prediction screen. It sets headings, a time slider and its position,
 * the displayed glucose values and the chart model. It also moves a marker line on the graph,
 * plays or pauses the graph animation, runs a timer and turns the refresh button on and off.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.graphs.GlucosePredictionChartModel;

public interface ICGMPredictionView extends IView
{
	void SetHeading(String head, String subHead);

	void SetTimeSliderPosition(int startingPosition, String displayTime);

	/**
	 * timeList and timeDisplayList are two separate lists. majorCount and minorCount are plain
	 * ints for the slider's tick groups.
	 */
	void ShowTimeSlider(IWDObjectList timeList, IStringList timeDisplayList, int majorCount, int minorCount);

	void OnCloseButtonClicked();

	void SetLastGlucosePredictionTime(String currentDate);

	void SetOnPauseGlucoseValue(String glucoseValue, String unit, String dateTime);

	/**
	 * SetBlueLineOnGraph places the marker at a bg time and position, UpdateBlueLineOnGraph moves
	 * it with the same arguments, and RemoveBlueLineOnGraph clears it.
	 */
	void SetBlueLineOnGraph(long bgTime, int position);

	void UpdateBlueLineOnGraph(long bgTime, int position);

	void SetGlucoseValue(String averageGlucoseValue, String glucoseUnit);

	void PrepareGraphView(GlucosePredictionChartModel cgmPredictionChartModel);

	/**
	 * A single boolean picks play when true and pause when false.
	 */
	void PlayPauseGraphAnimation(boolean play);

	/**
	 * Takes a double timeDelta and an int minutes. StopTimer is the matching stop call.
	 */
	void StartTimer(double timeDelta, int minutes);

	void StopTimer();

	void DisableRefreshButton();

	void EnableRefreshButton();

	void RemoveBlueLineOnGraph();

    void ShowInfoIconPopup(IDialogAttributes details);

}
