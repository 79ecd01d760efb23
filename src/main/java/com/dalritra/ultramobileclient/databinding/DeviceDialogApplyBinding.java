/*
 * Wraps the device_dialog_apply layout, whose root is a RelativeLayout holding one image and four
 * text views. Instances are made only by bind, directly or through either inflate method, and bind
 * requires every one of the five views to be present. The first missing one ends the lookup and is
 * reported by resource name in a NullPointerException.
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

public final class DeviceDialogApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvApplyConfirm;

  @NonNull
  public final TextView tvApplyHint;

  @NonNull
  public final TextView tvApplyRefuse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores what bind found. No view is read or changed here.
   */
  private DeviceDialogApplyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvApplyConfirm, @NonNull TextView tvApplyHint,
      @NonNull TextView tvApplyRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvApplyConfirm = tvApplyConfirm;
    this.tvApplyHint = tvApplyHint;
    this.tvApplyRefuse = tvApplyRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller decides where the root goes.
   */
  @NonNull
  public static DeviceDialogApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate itself never attaches. When attachToParent is true the root is added with addView, so
   * parent must be non-null in that case or a NullPointerException is thrown.
   */
  @NonNull
  public static DeviceDialogApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_top, tv_apply_confirm, tv_apply_hint, tv_apply_refuse and tv_title in that order.
   * Each failed lookup leaves the block with id set to the absent view's ID.
   */
  @NonNull
  public static DeviceDialogApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_apply_confirm;
      TextView tvApplyConfirm = rootView.findViewById(id);
      if (tvApplyConfirm == null) {
        break missingId;
      }

      id = R.id.tv_apply_hint;
      TextView tvApplyHint = rootView.findViewById(id);
      if (tvApplyHint == null) {
        break missingId;
      }

      id = R.id.tv_apply_refuse;
      TextView tvApplyRefuse = rootView.findViewById(id);
      if (tvApplyRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new DeviceDialogApplyBinding((RelativeLayout) rootView, ivTop, tvApplyConfirm,
          tvApplyHint, tvApplyRefuse, tvTitle);
    }
    // Converts the failing numeric ID to its resource name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
