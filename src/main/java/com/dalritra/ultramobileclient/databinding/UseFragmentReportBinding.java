/*
 * Gathers the views of a report screen under a root LinearLayout: a LineChart, a RecyclerView, a
 * SmartRefreshLayout, and TextViews for a device model and a record title. inflate produces the
 * tree and bind looks the five ids up in order, returning the binding only when all resolve and
 * otherwise throwing with the name of the first one not found. Each field is final and non-null
 * once bind returns.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

public final class UseFragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id chart1, so the field name and the layout id differ.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RecyclerView rlvReportRecord;

  @NonNull
  public final SmartRefreshLayout srlReportRecord;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvRecordTitle;

  private UseFragmentReportBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull RecyclerView rlvReportRecord, @NonNull SmartRefreshLayout srlReportRecord,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvRecordTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.rlvReportRecord = rlvReportRecord;
    this.srlReportRecord = srlReportRecord;
    this.tvDeviceModel = tvDeviceModel;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes get no params from a container at inflate
   * time.
   */
  @NonNull
  public static UseFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static UseFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.use_fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseFragmentReportBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the exception with id still on the failed lookup; e.g. a
    // layout lacking srl_report_record fails after chart1 and rlv_report_record succeed.
    missingId: {
      id = R.id.chart1;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rlv_report_record;
      RecyclerView rlvReportRecord = rootView.findViewById(id);
      if (rlvReportRecord == null) {
        break missingId;
      }

      id = R.id.srl_report_record;
      SmartRefreshLayout srlReportRecord = rootView.findViewById(id);
      if (srlReportRecord == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or a ClassCastException is
      // raised.
      return new UseFragmentReportBinding((LinearLayout) rootView, chart, rlvReportRecord,
          srlReportRecord, tvDeviceModel, tvRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
