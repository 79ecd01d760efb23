/*
 * Holds the five id-bearing views of R.layout.task_activity_long under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which checks cl_toast, iv_task_add,
 * rlv_task, srl_task and tv_title_bar in that order. bind either returns a filled instance or
 * throws for the first id it cannot find, so every field is non-null once an instance exists.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.SlideRecyclerView;
import com.fendadex.common.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

public final class TaskActivityLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout clToast;

  @NonNull
  public final ImageView ivTaskAdd;

  @NonNull
  public final SlideRecyclerView rlvTask;

  @NonNull
  public final SmartRefreshLayout srlTask;

  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Private, so only bind creates instances, and the rule that every lookup must succeed cannot be
   * bypassed.
   */
  private TaskActivityLongBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout clToast, @NonNull ImageView ivTaskAdd,
      @NonNull SlideRecyclerView rlvTask, @NonNull SmartRefreshLayout srlTask,
      @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.clToast = clToast;
    this.ivTaskAdd = ivTaskAdd;
    this.rlvTask = rlvTask;
    this.srlTask = srlTask;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityLongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the root
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent; the
    // parent, if given, still supplies LayoutParams, and the attach happens in addView below.
    View root = inflater.inflate(R.layout.task_activity_long, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pair true only with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityLongBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup; for
    // example, a tree lacking srl_task reports srl_task even if tv_title_bar is also missing.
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

      id = R.id.srl_task;
      SmartRefreshLayout srlTask = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlTask == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = (TitleBarView) rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Casting the root enforces that the layout's top view is a LinearLayout, matching getRoot's
      // return type.
      return new TaskActivityLongBinding((LinearLayout) rootView, clToast, ivTaskAdd, rlvTask,
          srlTask, tvTitleBar);
    }
    // The message uses the resource name from the view's Resources, so it names the layout id
    // rather than the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
