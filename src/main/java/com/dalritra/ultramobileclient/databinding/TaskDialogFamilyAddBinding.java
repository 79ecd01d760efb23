/*
 * Holds direct references to the five views of the task_dialog_family_add layout, under a
 * LinearLayout root. Callers get an instance through inflate, which inflates the layout and hands
 * its root to bind, or by calling bind on a view they already have. bind looks up every required
 * view by ID and only then calls the private constructor, so a returned object never carries a
 * null field.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class TaskDialogFamilyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RecyclerView rlvIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private TaskDialogFamilyAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivDialogClose, @NonNull RecyclerView rlvIcon, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivDialogClose = ivDialogClose;
    this.rlvIcon = rlvIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogFamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the layout's root layout_* attributes with no parent to resolve
    // against, so whoever adds getRoot() to a container supplies the layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root gets layout parameters built for it, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.task_dialog_family_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogFamilyAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.rlv_icon;
      RecyclerView rlvIcon = rootView.findViewById(id);
      if (rlvIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new TaskDialogFamilyAddBinding((LinearLayout) rootView, etName, ivDialogClose, rlvIcon,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
