/*
 * Binds the report_item_detail layout, whose root is a ConstraintLayout, to three image views and
 * two text views. Its one inflate method takes a parent and an attach flag and passes the inflated
 * root to bind. bind looks up the five IDs in order and either returns a holder that cannot change
 * or throws on the first ID it cannot find.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class ReportItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineBottom;

  @NonNull
  public final ImageView ivLineTop;

  @NonNull
  public final ImageView ivRecordLabel;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordTime;

  private ReportItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLineBottom, @NonNull ImageView ivLineTop,
      @NonNull ImageView ivRecordLabel, @NonNull TextView tvRecordName,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivLineBottom = ivLineBottom;
    this.ivLineTop = ivLineTop;
    this.ivRecordLabel = ivRecordLabel;
    this.tvRecordName = tvRecordName;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers give the parent and the attach flag explicitly. For a view that a container attaches
   * later, pass that container with false, so layout params still come from it.
   */
  @NonNull
  public static ReportItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.report_item_detail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ReportItemDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. With both iv_line_top and tv_record_time
      // absent, iv_line_bottom is found first and the message names iv_line_top.
      id = R.id.iv_line_bottom;
      ImageView ivLineBottom = rootView.findViewById(id);
      if (ivLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_line_top;
      ImageView ivLineTop = rootView.findViewById(id);
      if (ivLineTop == null) {
        break missingId;
      }

      id = R.id.iv_record_label;
      ImageView ivRecordLabel = rootView.findViewById(id);
      if (ivRecordLabel == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other type throws ClassCastException, even
      // after all five lookups succeeded.
      return new ReportItemDetailBinding((ConstraintLayout) rootView, ivLineBottom, ivLineTop,
          ivRecordLabel, tvRecordName, tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
