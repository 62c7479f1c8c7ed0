// Stand-in for Highcharts (not served by the registry): a linear gradient's direction.
package com.highsoft.highcharts.common;

public class HIGradient {
    private final float[] direction;

    public HIGradient(float x1, float y1, float x2, float y2) {
        direction = new float[]{x1, y1, x2, y2};
    }

    public float[] getDirection() {
        return direction;
    }
}
