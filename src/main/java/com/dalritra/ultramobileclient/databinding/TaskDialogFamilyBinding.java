/*
 * Binds the RecyclerView and two TextViews of the task_dialog_family layout to final fields on a
 * LinearLayout root. inflate creates the view hierarchy, optionally attaches it, and then
 * delegates to bind. bind is where every instance is built, and it fails fast with a
 * NullPointerException that names the first absent view.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class TaskDialogFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvFamily;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private TaskDialogFamilyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvFamily,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rlvFamily = rlvFamily;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_dialog_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogFamilyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if both rlv_family and tv_confirm were absent, only
      // rlv_family would be named.
      id = R.id.rlv_family;
      RecyclerView rlvFamily = rootView.findViewById(id);
      if (rlvFamily == null) {
        break missingId;
      }

      // The task_dialog_family_add binding also looks up tv_cancel and tv_confirm. R.id values are
      // app-wide, but findViewById searches only this root and its descendants, so the shared IDs
      // do not clash.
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

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new TaskDialogFamilyBinding((LinearLayout) rootView, rlvFamily, tvCancel, tvConfirm);
    }
    // The name has the package:type/entry form, so a missing rlv_family is reported as
    // com.dalritra.ultramobileclient:id/rlv_family.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
