/*
 * Binds the label image, background layout and two calendar TextViews of task_item_calendar, with
 * a LinearLayout root. inflate takes the parent explicitly (it may be null) and hands the inflated
 * view to bind. bind assembles the object only after every lookup succeeds.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class TaskItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCalendarDay;

  @NonNull
  public final TextView tvCalendarWeek;

  private TaskItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLabel,
      @NonNull LinearLayout llBg, @NonNull TextView tvCalendarDay,
      @NonNull TextView tvCalendarWeek) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.llBg = llBg;
    this.tvCalendarDay = tvCalendarDay;
    this.tvCalendarWeek = tvCalendarWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is attached to parent only when attachToParent is true. With false, the caller
   * decides when and where to add getRoot().
   */
  @NonNull
  public static TaskItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_label;
      ImageView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      // llBg is itself a LinearLayout. findViewById checks the view it is called on before its
      // children, so if the root carried the ll_bg ID, llBg and getRoot() would be the same
      // object.
      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_calendar_day;
      TextView tvCalendarDay = rootView.findViewById(id);
      if (tvCalendarDay == null) {
        break missingId;
      }

      id = R.id.tv_calendar_week;
      TextView tvCalendarWeek = rootView.findViewById(id);
      if (tvCalendarWeek == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new TaskItemCalendarBinding((LinearLayout) rootView, ivLabel, llBg, tvCalendarDay,
          tvCalendarWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
