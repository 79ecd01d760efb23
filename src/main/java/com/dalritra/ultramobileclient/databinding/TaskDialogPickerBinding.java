/*
 * Exposes the nine child views of the task_dialog_picker layout as final fields beside a
 * LinearLayout root, including two WheelPicker views and the hint row. Instances come only from
 * bind, which inflate calls after inflating the layout. bind resolves each ID in turn and builds
 * the object only when all nine are found, so callers can use every field without null checks.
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

import com.fendadex.common.view.WheelPicker;
import com.dalritra.ultramobileclient.R;

public final class TaskDialogPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * tvHintLeft and tvHintRight are looked up against the root, not against llHint, so binding
   * succeeds wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvHintLeft;

  @NonNull
  public final TextView tvHintRight;

  @NonNull
  public final TextView tvPickerConfirm;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public final TextView tvSeparator1;

  @NonNull
  public final WheelPicker wpLeft;

  @NonNull
  public final WheelPicker wpRight;

  private TaskDialogPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogClose,
      @NonNull LinearLayout llHint, @NonNull TextView tvHintLeft, @NonNull TextView tvHintRight,
      @NonNull TextView tvPickerConfirm, @NonNull TextView tvPickerTitle,
      @NonNull TextView tvSeparator1, @NonNull WheelPicker wpLeft, @NonNull WheelPicker wpRight) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llHint = llHint;
    this.tvHintLeft = tvHintLeft;
    this.tvHintRight = tvHintRight;
    this.tvPickerConfirm = tvPickerConfirm;
    this.tvPickerTitle = tvPickerTitle;
    this.tvSeparator1 = tvSeparator1;
    this.wpLeft = wpLeft;
    this.wpRight = wpRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_dialog_picker, parent, false);
    // Attaching through addView, not through the inflater's attach flag, keeps the inflated root
    // as the inflater's return value. With attach set, LayoutInflater.inflate would return the
    // parent instead, and bind would receive the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that just
      // failed. A new lookup added without its own assignment would report the previous view.
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_left;
      TextView tvHintLeft = rootView.findViewById(id);
      if (tvHintLeft == null) {
        break missingId;
      }

      id = R.id.tv_hint_right;
      TextView tvHintRight = rootView.findViewById(id);
      if (tvHintRight == null) {
        break missingId;
      }

      id = R.id.tv_picker_confirm;
      TextView tvPickerConfirm = rootView.findViewById(id);
      if (tvPickerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = rootView.findViewById(id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_separator_1;
      TextView tvSeparator1 = rootView.findViewById(id);
      if (tvSeparator1 == null) {
        break missingId;
      }

      id = R.id.wp_left;
      WheelPicker wpLeft = rootView.findViewById(id);
      if (wpLeft == null) {
        break missingId;
      }

      id = R.id.wp_right;
      WheelPicker wpRight = rootView.findViewById(id);
      if (wpRight == null) {
        break missingId;
      }

      return new TaskDialogPickerBinding((LinearLayout) rootView, ivDialogClose, llHint, tvHintLeft,
          tvHintRight, tvPickerConfirm, tvPickerTitle, tvSeparator1, wpLeft, wpRight);
    }
    // getResourceName throws Resources.NotFoundException for an ID that is not in the app's
    // resources, which would take the place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
