/*
 * Shows usage for one mode (-1 all, 1 child, any other value normal, read from the fragment
 * arguments) as a per-day line chart above a paged list of records. onLoadStart sets up the views
 * and makes two DataRequester calls whose results come back through onEvent: id 1 carries
 * ChartInfo rows for updateChart, and id 2 carries a ReportHomeInfo page for the adapter.
 * screenMode holds the page number, which onRefresh resets to 1 and onLoadMore advances. onEvent
 * replaces the list on page 1 and appends to it on later pages. The chart switches from minutes to
 * hours once the largest daily value is over 60.
 */
package com.dalritra.ultramobileclient.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.DataRequester;
import app.session.SessionStore;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fendadex.common.view.EmptyView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.UseReportAdapter;
import com.dalritra.ultramobileclient.base.BaseFragment;
import com.dalritra.ultramobileclient.bean.ChartInfo;
import com.dalritra.ultramobileclient.bean.ReportHomeInfo;
import com.dalritra.ultramobileclient.bean.ReportRecordInfo;
import com.dalritra.ultramobileclient.databinding.UseFragmentReportBinding;
import com.dalritra.ultramobileclient.view.XYMarkerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UseReportFragment extends BaseFragment<UseFragmentReportBinding> implements OnRefreshLoadMoreListener {

    private LineChart chart;
    private UseReportAdapter adapter;
    private DataRequester presenter;
    /**
     * Set by handleArguments; every mode branch below compares it with -1 and 1 and treats any
     * other value as normal mode.
     */
    private Integer deviceModel;
    /**
     * Largest daily minute value seen by updateChart; it picks the units for the marker, the
     * entries and the y-axis labels.
     */
    private int maxUseTime = 0;

    /**
     * Minutes as hours rounded to two decimals. The format's symbols are fixed, so the dot that
     * parseFloat needs does not depend on the device's locale.
     */
    private static float toHours(float minutes) {
        // Example: 135 minutes gives 2.25, formatted as "2.25" and parsed back as 2.25f.
        return Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(minutes / 60f));
    }

    /**
     * Makes two passes over the rows: the first raises maxUseTime so the unit is known, and the
     * second builds one entry per row at x = i.
     */
    private void updateChart(List<ChartInfo> datas) {
        for (int i = 0; i < datas.size(); i++) {
            ChartInfo dataObject = datas.get(i);
            if (deviceModel == -1) {
                if (maxUseTime <= dataObject.getAll_day_total_use_time()) {
                    maxUseTime = dataObject.getAll_day_total_use_time();
                }
            } else if (deviceModel == 1) {
                if (maxUseTime <= dataObject.getTotal_use_time()) {
                    maxUseTime = dataObject.getTotal_use_time();
                }
            } else {
                // Normal-mode time is the all-day total minus the child-mode total; for example,
                // 120 and 45 give 75.
                int normalModeUseTime = dataObject.getAll_day_total_use_time() - dataObject.getTotal_use_time();
                if (maxUseTime <= normalModeUseTime) {
                    maxUseTime = normalModeUseTime;
                }
            }
        }
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraOffsets(0f, 15f, 5f, 15f);
        //设置标识
        MarkerView marker = new XYMarkerView(activity, maxUseTime > 60);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.getLegend().setEnabled(false);
        List<String> labelList = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            ChartInfo dataObject = datas.get(i);
            labelList.add(dataObject.getDay_of_the_week());
            if (deviceModel == -1) {
                // In hours, y is converted and the raw minutes ride along as entry data; for
                // example, 135 minutes plots at 2.25. In minutes, the entry carries no data.
                if (maxUseTime > 60) {
                    float valueTime = toHours(dataObject.getAll_day_total_use_time());
                    entries.add(new Entry(i, valueTime, dataObject.getAll_day_total_use_time()));
                } else {
                    entries.add(new Entry(i, dataObject.getAll_day_total_use_time()));
                }
            } else if (deviceModel == 1) {
                if (maxUseTime > 60) {
                    float valueTime = toHours(dataObject.getTotal_use_time());
                    entries.add(new Entry(i, valueTime, dataObject.getTotal_use_time()));
                } else {
                    entries.add(new Entry(i, dataObject.getTotal_use_time()));
                }
            } else {
                int normalModeUseTime = dataObject.getAll_day_total_use_time() - dataObject.getTotal_use_time();
                if (maxUseTime > 60) {
                    float valueTime = toHours(normalModeUseTime);
                    entries.add(new Entry(i, valueTime, normalModeUseTime));
                } else {
                    entries.add(new Entry(i, normalModeUseTime));
                }
            }
        }

        XAxis xAxis = chart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示图表的上下左右的边界线
        xAxis.enableGridDashedLine(0, 0, 0);
        //是否绘制坐标轴的线，即含有坐标的那条线 √
        xAxis.setDrawAxisLine(false);
        //设置网格线
        xAxis.setGridColor(Color.parseColor("#33000000"));
        //字体颜色
        xAxis.setTextColor(Color.parseColor("#515263"));
        //设置文字大小
        xAxis.setTextSize(11f);
        //设置刻度线是否显示
        xAxis.setAvoidFirstLastClipping(true);
        // Fixes the x range to indices 0 through 6, which leaves room for seven points at
        // positions i.
        xAxis.setAxisMaximum(6f);
        xAxis.setAxisMinimum(0f);
        //设置X轴刻度偏离点的距离
        xAxis.setYOffset(10f);
        // Label k of labelList names the entry at x = k, because both lists are filled in the same
        // loop.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labelList));
        YAxis yAxis = chart.getAxisRight();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(Color.parseColor("#515263"));
        //不显示图表的上下左右的边界线
        yAxis.enableGridDashedLine(0, 0, 0);
        // Asks for about three labels without forcing exact spacing.
        yAxis.setLabelCount(3, false);
        yAxis.setEnabled(true);
        //是否绘制坐标轴的线，即含有坐标的那条线 √
        yAxis.setDrawAxisLine(false);
        //设置网格线 √
        yAxis.setGridColor(Color.parseColor("#33000000"));
        //设置轴标签与轴之间的距离
        yAxis.setYOffset(-5f);
        // Zero prints bare. Other values keep Java's float text plus the unit (小时 for hours, 分 for
        // minutes), so 2.25 becomes "2.25小时" and 30.0 becomes "30.0分".
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "0";
                } else {
                    if (maxUseTime > 60) {
                        return value + "小时";
                    }
                    return value + "分";
                }
            }
        });
        yAxis.setTextSize(11f);
        yAxis.setAxisMinimum(0f);
        // All-zero data would give an empty y range, so 30 minutes is used instead. This runs
        // after the marker and entries are built, so it only changes the axis maximum and keeps
        // the formatter in minutes.
        if (maxUseTime == 0) {
            maxUseTime = 30;
        }
        if (maxUseTime > 60) {
            // The top of the axis equals the largest value in hours; for example, 135 minutes
            // gives 2.25.
            yAxis.setAxisMaximum(toHours(maxUseTime));
        } else {
            yAxis.setAxisMaximum(maxUseTime);
        }
        // The empty label is never shown because the legend is disabled above.
        LineDataSet vLineDataSet = new LineDataSet(entries, "");
        //折线是曲线
        vLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //折线颜色
        vLineDataSet.setColor(Color.parseColor("#D71DF7"));
        //线宽
        vLineDataSet.setLineWidth(2.5f);
        //点不显示
        vLineDataSet.setDrawCircles(false);
        //文字大小
        vLineDataSet.setValueTextSize(0f);
        //文字可绘制
        vLineDataSet.setDrawValues(true);
        //辅助线颜色
        vLineDataSet.setHighLightColor(Color.parseColor("#E8E8E8"));
        // 辅助线顺时针绘制
        vLineDataSet.enableDashedHighlightLine(0f, 0f, 0f);
        // 渲染在底下
        vLineDataSet.setHighlightLineWidth(1f);
        // 在右侧显示Y轴
        vLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        //折线图背景模糊显示
        vLineDataSet.setDrawFilled(true);
        //折线图背景颜色渐变
        vLineDataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.report_bg_chart));
        LineData lineData = new LineData(vLineDataSet);
        // Setting the data and then invalidating makes the chart redraw with the new entries.
        chart.setData(lineData);
        chart.invalidate();
    }

    public static UseReportFragment newInstance(int deviceModel) {
        Bundle args = new Bundle();
        // Stored under the key that handleArguments reads back.
        args.putInt("deviceModel", deviceModel);
        UseReportFragment fragment = new UseReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        super.onEvent(eventId, data);
        // 1: chart data, 2: usage records
        switch (eventId) {
            case 1:
                updateChart((List<ChartInfo>) data);
                break;
            case 2:
                ReportHomeInfo reportHomeInfo = (ReportHomeInfo) data;
                List<ReportRecordInfo> list = reportHomeInfo.getList();
                // Page 1 replaces the list. An empty first page clears it and shows the empty view
                // again, because setList on its own would leave the view blank.
                if (screenMode == 1) {
                    adapter.setList(list);
                    if (list.size() == 0) {
                        adapter.setList(null);
                        adapter.setEmptyView(new EmptyView(activity, R.mipmap.empty_ic_record, "暂无使用足迹～"));
                    }
                } else {
                    adapter.addData(list);
                }
                // Counts records across all groups, skipping null record lists. For example,
                // groups of 6 and 8 records give 14, which is below 15, so paging stops.
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRecord() != null) {
                        size += list.get(i).getRecord().size();
                    }
                }
                if (size < 15) {
                    binding.srlReportRecord.finishLoadMoreWithNoMoreData();
                }
                // Both indicators are closed, because the same event answers both a refresh and a
                // load-more.
                binding.srlReportRecord.finishRefresh();
                binding.srlReportRecord.finishLoadMore();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        screenMode = 1;
        // Every refresh starts again from page 1 for the current device and mode.
        presenter.loadReportHome(2, SessionStore.getNowDeviceId(), screenMode, 3, deviceModel);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the request asks for the next page.
        screenMode++;
        presenter.loadReportHome(2, SessionStore.getNowDeviceId(), screenMode, 3, deviceModel);
    }

    @Override
    public void onLoadStart() {
        // The chart and the adapter must exist before any onEvent result arrives. deviceModel must
        // already be set by handleArguments. The first page is then loaded by calling onRefresh
        // directly.
        chart = binding.chart;
        presenter = new DataRequester(this);
        presenter.loadChartList(1, SessionStore.getNowDeviceId(), deviceModel);
        adapter = new UseReportAdapter(null);
        adapter.setEmptyView(new EmptyView(activity, R.mipmap.empty_ic_record, "暂无使用足迹～"));
        binding.rlvReportRecord.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlvReportRecord.setAdapter(adapter);
        onRefresh(binding.srlReportRecord);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadFinish() {
        // Any value other than -1 or 1 gets the normal-mode titles.
        binding.tvDeviceModel.setText(deviceModel == -1 ? "全部模式屏幕使用时长" : (deviceModel == 1 ? "儿童模式屏幕使用时长" : "普通模式屏幕使用时长"));
        binding.tvRecordTitle.setText(deviceModel == -1 ? "全部模式使用记录" : (deviceModel == 1 ? "儿童模式使用记录" : "普通模式使用记录"));
        // Pull gestures reach onRefresh and onLoadMore only after this listener is set.
        binding.srlReportRecord.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            // If the key is missing, the value falls back to 0, which this class treats as normal
            // mode.
            deviceModel = arguments.getInt("deviceModel", 0);
        }
    }

    @Override
    protected UseFragmentReportBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UseFragmentReportBinding.inflate(getLayoutInflater());
    }
}
