/*
 * Records one CGM glucose reading as a measured observation and adds the reading's trend rate;
 * CGMGlucoseAlgo reads both the value and the trend rate to build message ids.
 */
package com.selritra.domain.diabetes.elog.cgm;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.IDateTime;

public class Glucose extends MeasuredObservation {
	private final double glucoseTrendRate;

	/**
	 * Constructor
	 */
	public Glucose(final long patientId, final IDateTime observationDateTime,
			final String source, final int cgmDeviceId, final int status,
			final String eventMessage, final double value,
			final double glucoseTrendRate) {
		super(patientId, observationDateTime, source, cgmDeviceId, status,
				eventMessage, 1);
		// value is an inherited field, so it is assigned after the super call instead of being
		// passed to it.
		this.value = value;
		this.glucoseTrendRate = glucoseTrendRate;
	}

	public double GetGlucoseTrendRate() {
		return glucoseTrendRate;
	}
}
