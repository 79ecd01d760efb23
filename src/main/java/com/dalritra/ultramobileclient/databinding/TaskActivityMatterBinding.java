/*
 * Holds six views of R.layout.task_activity_matter under a LinearLayout root, among them two list
 * views. rlvTask is typed as SlideRecyclerView and rlvTaskCalendar as a plain RecyclerView.
 * inflate creates the tree, and bind looks up cl_toast, iv_task_add, rlv_task, rlv_task_calendar,
 * tv_title_bar and tv_today_title in that order. bind returns a filled instance or throws for the
 * first id it cannot find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.SlideRecyclerView;
import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class TaskActivityMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout clToast;

  @NonNull
  public final ImageView ivTaskAdd;

  /**
   * The rlv_task view in the layout must be a SlideRecyclerView or a subclass of it, or the cast
   * in bind fails.
   */
  @NonNull
  public final SlideRecyclerView rlvTask;

  /**
   * Declared as RecyclerView, so the layout may use RecyclerView or any subclass for
   * rlv_task_calendar and the cast in bind still succeeds.
   */
  @NonNull
  public final RecyclerView rlvTaskCalendar;

  @NonNull
  public final TitleBarView tvTitleBar;

  @NonNull
  public final TextView tvTodayTitle;

  private TaskActivityMatterBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout clToast, @NonNull ImageView ivTaskAdd,
      @NonNull SlideRecyclerView rlvTask, @NonNull RecyclerView rlvTaskCalendar,
      @NonNull TitleBarView tvTitleBar, @NonNull TextView tvTodayTitle) {
    this.rootView = rootView;
    this.clToast = clToast;
    this.ivTaskAdd = ivTaskAdd;
    this.rlvTask = rlvTask;
    this.rlvTaskCalendar = rlvTaskCalendar;
    this.tvTitleBar = tvTitleBar;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not applied, and the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root instead of the parent, so bind gets the
    // right view; the parent, when given, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.task_activity_matter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityMatterBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id still holding that lookup; with both
    // rlv_task_calendar and tv_today_title absent, only rlv_task_calendar is reported.
    missingId: {
      id = R.id.cl_toast;
      CoordinatorLayout clToast = (CoordinatorLayout) rootView.findViewById(id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.iv_task_add;
      ImageView ivTaskAdd = (ImageView) rootView.findViewById(id);
      if (ivTaskAdd == null) {
        break missingId;
      }

      id = R.id.rlv_task;
      SlideRecyclerView rlvTask = (SlideRecyclerView) rootView.findViewById(id);
      if (rlvTask == null) {
        break missingId;
      }

      id = R.id.rlv_task_calendar;
      RecyclerView rlvTaskCalendar = (RecyclerView) rootView.findViewById(id);
      if (rlvTaskCalendar == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = (TitleBarView) rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_today_title;
      TextView tvTodayTitle = (TextView) rootView.findViewById(id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new TaskActivityMatterBinding((LinearLayout) rootView, clToast, ivTaskAdd, rlvTask,
          rlvTaskCalendar, tvTitleBar, tvTodayTitle);
    }
    // Reports the full resource name, not the numeric id, so the message points at the layout
    // entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
