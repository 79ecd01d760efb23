// Stand-in for MPAndroidChart (served by no registry here): a vertical axis (left or right), with its labels outside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    /** Outside the chart is the one position this stand-in draws. */
    public void setPosition(YAxisLabelPosition position) {
    }
}
