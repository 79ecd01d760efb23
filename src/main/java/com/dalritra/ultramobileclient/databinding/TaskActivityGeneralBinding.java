/*
 * Wraps the view tree inflated from R.layout.task_activity_general and keeps its eight id-bearing
 * views in final fields, so callers reach them without repeated lookups. Either inflate overload
 * builds the tree and hands its root to bind. bind looks up each id in a fixed order and builds an
 * instance only when every lookup succeeds; otherwise it throws naming the first missing id. The
 * root must be a LinearLayout because bind casts it. The instance holds only references, so it
 * stays valid as long as that tree does.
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
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.SlideRecyclerView;
import com.fendadex.common.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.SemicircleView;

public final class TaskActivityGeneralBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor is private, so every instance comes from bind with all
   * fields already checked non-null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout clToast;

  @NonNull
  public final ImageView ivProBg;

  @NonNull
  public final ImageView ivTaskAdd;

  @NonNull
  public final SlideRecyclerView rlvTask;

  @NonNull
  public final SmartRefreshLayout srlTask;

  @NonNull
  public final SemicircleView svTaskGeneral;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TitleBarView tvTitleBar;

  private TaskActivityGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout clToast, @NonNull ImageView ivProBg, @NonNull ImageView ivTaskAdd,
      @NonNull SlideRecyclerView rlvTask, @NonNull SmartRefreshLayout srlTask,
      @NonNull SemicircleView svTaskGeneral, @NonNull TextView tvSchedule,
      @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.clToast = clToast;
    this.ivProBg = ivProBg;
    this.ivTaskAdd = ivTaskAdd;
    this.rlvTask = rlvTask;
    this.srlTask = srlTask;
    this.svTaskGeneral = svTaskGeneral;
    this.tvSchedule = tvSchedule;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes have no parent to resolve against and
    // nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies the root's LayoutParams; attaching is done
    // separately by addView below.
    View root = inflater.inflate(R.layout.task_activity_general, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityGeneralBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and reaching the
    // return means all eight views were found. The lookup order decides which id is reported: with
    // iv_task_add and tv_schedule both absent, the message names iv_task_add and tv_schedule is
    // never checked.
    missingId: {
      id = R.id.cl_toast;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // a view with this id has another type.
      CoordinatorLayout clToast = (CoordinatorLayout) rootView.findViewById(id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.iv_pro_bg;
      ImageView ivProBg = (ImageView) rootView.findViewById(id);
      if (ivProBg == null) {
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

      id = R.id.srl_task;
      SmartRefreshLayout srlTask = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlTask == null) {
        break missingId;
      }

      id = R.id.sv_task_general;
      SemicircleView svTaskGeneral = (SemicircleView) rootView.findViewById(id);
      if (svTaskGeneral == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = (TextView) rootView.findViewById(id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = (TitleBarView) rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root itself is cast, so binding a view that is not a LinearLayout throws
      // ClassCastException even when all children are present.
      return new TaskActivityGeneralBinding((LinearLayout) rootView, clToast, ivProBg, ivTaskAdd,
          rlvTask, srlTask, svTaskGeneral, tvSchedule, tvTitleBar);
    }
    // getResourceName gives the full package:type/entry name, for example ending in id/cl_toast
    // when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
