/*
 * Holds the radius, border width and fill and border colours used to draw chart points.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

public class ChartPointStyleModel {
    public double radius;
    public double borderWidth;
    public String hexColor;
    public String borderHexColor;

    public ChartPointStyleModel(double radius, double borderWidth,String hexColor, String borderHexColor){
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.hexColor = hexColor;
        this.borderHexColor = borderHexColor;
    }
}
