// Stand-in for MPAndroidChart (served by no registry here): a line chart that draws its data, axes and grid on a Canvas and shows its marker at the touched value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/** Sizes given to the chart and its parts are in dp. There is no zooming or panning. */
public class LineChart extends View {
    /**
     * The description and legend only hold their settings: neither is drawn here, whereas
     * MPAndroidChart draws both when enabled, which they are by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final float[] extraOffsets = new float[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private LineData data;
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float xMin;
    private float xMax;
    private Entry highlightEntry;
    private LineDataSet highlightSet;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        highlightEntry = null;
        highlightSet = null;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** When on, dragging moves the highlight along the line. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Zooming is not offered here. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Zooming is not offered here. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Zooming is not offered here. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Room around the plot, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    private boolean hasData() {
        if (data == null) return false;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /** The y range of an axis: its own bounds, else those of the entries that depend on it. */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (axisOf(set) != axis) continue;
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) min = max = 0;
        min = axis.getAxisMinimum(min);
        max = axis.getAxisMaximum(max);
        // No extra room is added above or below the data, unlike MPAndroidChart, whose y axes add
        // 10% at each end by default; a flat range such as 5 to 5 becomes 5 to 6 here.
        return new float[]{min, max > min ? max : min + 1};
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private void useText(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
    }

    private void useGrid(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(axis.getGridColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0;
        useText(axis);
        float[] range = yRange(axis);
        float width = 0;
        for (float value : range) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return width + 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        xMin = xAxis.getAxisMinimum(xMin);
        xMax = Math.max(xAxis.getAxisMaximum(xMax), xMin + 1);
        content.set(extraOffsets[0] * density + labelWidth(axisLeft), extraOffsets[1] * density,
                getWidth() - extraOffsets[2] * density - labelWidth(axisRight), getHeight() - extraOffsets[3] * density);
        if (xAxis.isEnabled()) content.bottom -= (xAxis.getTextSize() + xAxis.getYOffset()) * density;
        drawYAxis(canvas, axisLeft, content.left);
        drawYAxis(canvas, axisRight, content.right);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            drawLine(canvas, set);
        }
        canvas.restore();
        drawHighlight(canvas);
    }

    /** Grid lines and labels at labelCount values spread evenly over the range. */
    private void drawYAxis(Canvas canvas, YAxis axis, float lineX) {
        if (!axis.isEnabled()) return;
        float[] range = yRange(axis);
        int count = Math.max(2, axis.getLabelCount());
        boolean right = axis == axisRight;
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = py(value, range);
            useGrid(axis);
            canvas.drawLine(content.left, y, content.right, y, paint);
            useText(axis);
            paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float textX = right ? lineX + 4 * density : lineX - 4 * density;
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX,
                    y + paint.getTextSize() / 3 + axis.getYOffset() * density, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            useGrid(axis);
            paint.setPathEffect(null);
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    /** Grid lines and labels at whole steps, about labelCount of them, from the minimum. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float step = Math.max(1, Math.round((xMax - xMin) / xAxis.getLabelCount()));
        for (float value = xMin; value <= xMax; value += step) {
            float x = px(value);
            useGrid(xAxis);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            useText(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            String label = xAxis.getValueFormatter().getFormattedValue(value);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(label, x, content.bottom + (xAxis.getYOffset() + xAxis.getTextSize()) * density, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            useGrid(xAxis);
            paint.setPathEffect(null);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        if (set.getEntries().isEmpty()) return;
        float[] range = yRange(axisOf(set));
        Path line = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float x = px(e.getX());
            float y = py(e.getY(), range);
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(px(set.getEntries().get(0).getX()), content.bottom);
            fill.close();
            if (set.getFillDrawable() != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getEntries()) {
            float x = px(e.getX());
            float y = py(e.getY(), range);
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, 4 * density, paint);
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                // Values are always printed with at most one decimal, e.g. 2.46 as 2.5, whereas
                // MPAndroidChart passes each drawn value through the data set's value formatter.
                canvas.drawText(new DecimalFormat("#.#").format(e.getY()), x, y - 6 * density, paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlightEntry == null) return;
        float x = px(highlightEntry.getX());
        float y = py(highlightEntry.getY(), yRange(axisOf(highlightSet)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highlightSet.getHighLightColor());
        paint.setStrokeWidth(highlightSet.getHighlightLineWidth() * density);
        paint.setPathEffect(highlightSet.getDashPathEffectHighlight());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (marker != null) {
            marker.refreshContent(highlightEntry, new Highlight(highlightEntry.getX(), highlightEntry.getY()));
            marker.draw(canvas, x, y);
        }
    }

    /** A touch, and with drag on a move, highlights the entry nearest along x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData() || content.width() <= 0) return false;
        int action = event.getActionMasked();
        // Touching the highlighted entry again keeps it highlighted, whereas MPAndroidChart clears
        // the highlight on a second tap of the same value.
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && dragEnabled)) {
            float x = xMin + (event.getX() - content.left) / content.width() * (xMax - xMin);
            float best = Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    if (Math.abs(e.getX() - x) < best) {
                        best = Math.abs(e.getX() - x);
                        highlightEntry = e;
                        highlightSet = set;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
