// Stand-in for Highcharts (not served by the registry): a colour kept as the value it was made from.
package com.highsoft.highcharts.common;

import com.highsoft.highcharts.core.HIFoundation;

import java.util.LinkedList;

public class HIColor extends HIFoundation {
    private Object color;

    public static HIColor initWithHexValue(String hex) {
        return of("#" + hex);
    }

    public static HIColor initWithName(String name) {
        return of(name);
    }

    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return of("rgba(" + red + "," + green + "," + blue + "," + alpha + ")");
    }

    /**
     * getData then gives this two-element array, not the map of gradient and stops that Highcharts
     * builds.
     */
    public static HIColor initWithLinearGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        HIColor hiColor = new HIColor();
        hiColor.color = new Object[]{gradient, stops};
        return hiColor;
    }

    private static HIColor of(String value) {
        HIColor hiColor = new HIColor();
        hiColor.color = value;
        return hiColor;
    }

    public Object getData() {
        return color;
    }
}
