/*
 * Binds the icon, delete and edit images, a RecyclerView and a MarqueeTextView title of the
 * task_item_memo layout, with a LinearLayout root. The item view is inflated with an optional
 * parent and attached only when asked. bind then resolves all five IDs and constructs the binding
 * only if each is found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.MarqueeTextView;

public final class TaskItemMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTaskDel;

  @NonNull
  public final ImageView ivTaskEdit;

  @NonNull
  public final RecyclerView rlvTaskFamily;

  /**
   * findViewById infers MarqueeTextView from this type in bind. A layout that puts a plain
   * TextView at tv_task_title would therefore fail with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MarqueeTextView tvTaskTitle;

  private TaskItemMemoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTaskDel, @NonNull ImageView ivTaskEdit,
      @NonNull RecyclerView rlvTaskFamily, @NonNull MarqueeTextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTaskDel = ivTaskDel;
    this.ivTaskEdit = ivTaskEdit;
    this.rlvTaskFamily = rlvTaskFamily;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned binding's root is the inflated layout, never parent, because the inflater is
    // never asked to attach.
    View root = inflater.inflate(R.layout.task_item_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemMemoBinding bind(@NonNull View rootView) {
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

      // rlvTaskFamily is looked up under the root like any other view; the items shown inside it
      // are not bound here.
      id = R.id.rlv_task_family;
      RecyclerView rlvTaskFamily = rootView.findViewById(id);
      if (rlvTaskFamily == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      MarqueeTextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new TaskItemMemoBinding((LinearLayout) rootView, ivIcon, ivTaskDel, ivTaskEdit,
          rlvTaskFamily, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
