package com.selritra.foodgauge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selritra.foodgauge.components.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the gauges: a value (speed) between minSpeed and maxSpeed shown on an arc made of
 * coloured sections.
 */
public abstract class Gauge extends View {

	private final ArrayList<Section> sections = new ArrayList<Section>();
	private float minSpeed = 0f;
	private float maxSpeed = 100f;
	private float speed = 0f;

	public Gauge(Context context) {
		this(context, null);
	}

	public Gauge(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Section> getSections() {
		return sections;
	}

	public void clearSections() {
		sections.clear();
		invalidate();
	}

	public void addSections(List<Section> newSections) {
		sections.addAll(newSections);
		invalidate();
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Moves the indicator to speed, kept between minSpeed and maxSpeed.
	 */
	public void speedTo(float speed) {
		this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
		invalidate();
	}

	/**
	 * Where the speed lies between minSpeed and maxSpeed, 0..1.
	 */
	protected float getOffsetSpeed() {
		return (speed - minSpeed) / (maxSpeed - minSpeed);
	}
}
