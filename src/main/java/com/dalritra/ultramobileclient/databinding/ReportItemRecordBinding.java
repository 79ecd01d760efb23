/*
 * Holds typed references to the views of the report_item_record layout: a LinearLayout root with
 * one RecyclerView and one TextView inside it. The inflate method expands the layout and passes
 * the root to bind. bind finds both children by ID and returns a binding whose fields stay fixed
 * from then on, or throws if either child is absent.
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

import com.dalritra.ultramobileclient.R;

public final class ReportItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvRecord;

  @NonNull
  public final TextView tvRecordDay;

  /**
   * Private, so bind is the only way to get an instance, and every field is set exactly once.
   */
  private ReportItemRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvRecord, @NonNull TextView tvRecordDay) {
    this.rootView = rootView;
    this.rlvRecord = rlvRecord;
    this.tvRecordDay = tvRecordDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. Attaching happens by hand below, so attachToParent set to true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.report_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rlv_record;
      RecyclerView rlvRecord = (RecyclerView) rootView.findViewById(id);
      if (rlvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_day;
      TextView tvRecordDay = (TextView) rootView.findViewById(id);
      if (tvRecordDay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ReportItemRecordBinding((LinearLayout) rootView, rlvRecord, tvRecordDay);
    }
    // If rlv_record is found but tv_record_day is not, id was last set to R.id.tv_record_day, so
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
