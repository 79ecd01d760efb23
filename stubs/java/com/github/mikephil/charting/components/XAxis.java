// Stand-in for MPAndroidChart (served by no registry here): the horizontal axis, with its labels below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private boolean avoidFirstLastClipping;

    /** Below the chart is the one position this stand-in draws. */
    public void setPosition(XAxisPosition position) {
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** When on, the first and last labels are kept inside the chart's view. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
