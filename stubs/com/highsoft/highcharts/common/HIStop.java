// Stand-in for Highcharts (not served by the registry): one colour stop of a gradient.
package com.highsoft.highcharts.common;

public class HIStop {
    private final float position;
    private final HIColor color;

    public HIStop(float position, HIColor color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return position;
    }

    public HIColor getColor() {
        return color;
    }
}
