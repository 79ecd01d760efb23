/*
 * Holds the icon, delete and edit images and the hint and title texts of the task_item_long
 * layout, rooted in a LinearLayout. inflate inflates against an optional parent, attaches it only
 * on request, and passes the result to bind. bind looks up the five IDs in order and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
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

public final class TaskItemLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTaskDel;

  @NonNull
  public final ImageView ivTaskEdit;

  @NonNull
  public final TextView tvTaskHint;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * bind has already null-checked every argument; the constructor only stores them.
   */
  private TaskItemLongBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTaskDel, @NonNull ImageView ivTaskEdit, @NonNull TextView tvTaskHint,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTaskDel = ivTaskDel;
    this.ivTaskEdit = ivTaskEdit;
    this.tvTaskHint = tvTaskHint;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater a parent while passing false still lets it build the root's layout
    // parameters from that parent without adding the view.
    View root = inflater.inflate(R.layout.task_item_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      // tv_task_hint is checked after the two action images, so a layout lacking both tv_task_hint
      // and iv_task_edit reports iv_task_edit.
      id = R.id.tv_task_hint;
      TextView tvTaskHint = rootView.findViewById(id);
      if (tvTaskHint == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new TaskItemLongBinding((LinearLayout) rootView, ivIcon, ivTaskDel, ivTaskEdit,
          tvTaskHint, tvTaskTitle);
    }
    // Converts the failing int ID to its resource name, so the message identifies the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
