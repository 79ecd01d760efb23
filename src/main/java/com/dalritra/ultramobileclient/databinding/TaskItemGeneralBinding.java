/*
 * Exposes seven child views of the task_item_general layout, four ImageViews and three TextViews,
 * plus a LinearLayout root. The static inflate builds the hierarchy, optionally adds it to the
 * parent, and calls bind. bind resolves the seven IDs in field order and constructs the object
 * only after all are found. The fields are final and set once in the private constructor, so a
 * binding always refers to the views it was built from.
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

public final class TaskItemGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTaskDel;

  @NonNull
  public final ImageView ivTaskEdit;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  private TaskItemGeneralBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLine, @NonNull ImageView ivTaskDel, @NonNull ImageView ivTaskEdit,
      @NonNull TextView tvTaskState, @NonNull TextView tvTaskTime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.ivTaskDel = ivTaskDel;
    this.ivTaskEdit = ivTaskEdit;
    this.tvTaskState = tvTaskState;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call creates a new view hierarchy; to reuse an existing one, call bind instead.
    View root = inflater.inflate(R.layout.task_item_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The first failing lookup ends the block, so a layout missing both iv_line and
      // tv_task_title reports only iv_line.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_task_del;
      ImageView ivTaskDel = rootView.findViewById(id);
      if (ivTaskDel == null) {
        break missingId;
      }

      id = R.id.iv_task_edit;
      ImageView ivTaskEdit = rootView.findViewById(id);
      if (ivTaskEdit == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      TextView tvTaskState = rootView.findViewById(id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new TaskItemGeneralBinding((LinearLayout) rootView, ivIcon, ivLine, ivTaskDel,
          ivTaskEdit, tvTaskState, tvTaskTime, tvTaskTitle);
    }
    // Only reached by a break, so id is one of the seven IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
