// Stand-in for MPAndroidChart (served by no registry here): the chart's description, drawn only when it has text (this stand-in takes none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
