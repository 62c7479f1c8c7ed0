/*
 * Plain mutable holder for one coloured band of the gauge arc: its start and end offsets, colour,
 * stroke width and Style. No check keeps the start before the end or inside 0..1.
 */
package com.selritra.foodgauge.components;

/**
 * A coloured band of the gauge's arc, from startOffset to endOffset (fractions 0..1 of the arc).
 */
public class Section {

	private float startOffset;
	private float endOffset;
	private int color;
	private float width;
	private Style style;

	/**
	 * Stores the values exactly as given; every field can still be changed later through its
	 * setter.
	 */
	public Section(float startOffset, float endOffset, int color, float width, Style style) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.color = color;
		this.width = width;
		this.style = style;
	}

	public float getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(float startOffset) {
		this.startOffset = startOffset;
	}

	public float getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(float endOffset) {
		this.endOffset = endOffset;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}
}
