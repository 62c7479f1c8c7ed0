// Stand-in for Highcharts' chart view (not served by the registry): a plain View that keeps the
// options and language given to it and draws no chart.
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

public class HIChartView extends View {
    public HILang lang;
    private HIOptions options;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HIOptions getOptions() {
        return options;
    }

    public void setOptions(HIOptions options) {
        this.options = options;
        invalidate();
    }

    public void update(HIOptions options) {
        setOptions(options);
    }

    public void reload() {
        invalidate();
    }
}
