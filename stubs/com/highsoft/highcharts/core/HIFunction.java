// Stand-in for Highcharts (not served by the registry): a JavaScript callback kept as its source.
package com.highsoft.highcharts.core;

public class HIFunction {
    private final String function;

    public HIFunction(String function) {
        this.function = function;
    }

    @Override
    public String toString() {
        return function;
    }
}
