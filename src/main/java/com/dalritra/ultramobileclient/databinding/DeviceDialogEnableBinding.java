/*
 * Holds the five views of the device_dialog_enable layout: a close image and four text views under
 * a RelativeLayout root. Either inflate method builds the tree and calls bind, and bind is also
 * usable on an existing tree. bind returns a binding only if all views are found; otherwise it
 * throws, naming the first absent ID.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class DeviceDialogEnableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHint;

  /**
   * Private and reached only from bind, so every stored view has already been checked for null.
   */
  private DeviceDialogEnableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent. The returned root is not attached anywhere.
   */
  @NonNull
  public static DeviceDialogEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree with attach false so that bind always sees the layout's own root. The optional
   * addView afterwards needs a non-null parent.
   */
  @NonNull
  public static DeviceDialogEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookup is iv_dialog_close, tv_cancel, tv_confirm, tv_dialog_title, tv_hint. If the
   * close image is absent, none of the text views is searched and the error names iv_dialog_close.
   */
  @NonNull
  public static DeviceDialogEnableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new DeviceDialogEnableBinding((RelativeLayout) rootView, ivDialogClose, tvCancel,
          tvConfirm, tvDialogTitle, tvHint);
    }
    // Runs only after a break, when id holds the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
