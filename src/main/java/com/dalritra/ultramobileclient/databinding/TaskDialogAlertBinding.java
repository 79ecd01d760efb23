/*
 * Wraps R.layout.task_dialog_alert, whose root is a RelativeLayout holding two TextViews with the
 * ids tv_cancel and tv_confirm. inflate creates the tree and passes its root to bind, the only
 * place instances are built.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the views of R.layout.task_dialog_alert under its root RelativeLayout. Every public field
 * is non-null, because bind either finds all of them or throws.
 */
public final class TaskDialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private TaskDialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to resolve its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root for bind, with
    // attaching left to addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.task_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // tv_cancel is checked before tv_confirm, so if both are missing the message names tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      // There is no explicit cast: findViewById is generic and infers TextView from the
      // assignment, so a view of another type under this id still throws ClassCastException here.
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed in is a RelativeLayout, as getRoot's
      // return type requires.
      return new TaskDialogAlertBinding((RelativeLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
