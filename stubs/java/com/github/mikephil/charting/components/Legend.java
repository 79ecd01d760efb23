// Stand-in for MPAndroidChart (served by no registry here): the chart's legend (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
