/*
 * Maps the qr_activity_result layout to fifteen typed fields under a LinearLayout root. They range
 * from a ConstraintLayout and a constraint Group to image views, two LinearLayout rows, text views
 * and a TitleBarView. inflate produces the view tree and forwards its root to bind. bind resolves
 * every ID in field order and either returns a fully populated instance or throws for the first ID
 * it could not find. No field can be reassigned afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class QrActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBindAlert;

  /**
   * A ConstraintLayout Group is a helper that draws nothing, but it still has an ID in the tree,
   * so findViewById finds it like the others. Setting its visibility applies to the views it
   * references.
   */
  @NonNull
  public final Group groupPass;

  @NonNull
  public final ImageView ivAlertCover;

  @NonNull
  public final ImageView ivBindingIcon;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final LinearLayout llBindAgain;

  @NonNull
  public final LinearLayout llScanAgain;

  @NonNull
  public final TextView tvAlertCancel;

  @NonNull
  public final TextView tvAlertConfirm;

  @NonNull
  public final TextView tvAlertHint;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPassHint;

  @NonNull
  public final TextView tvScanAgain;

  @NonNull
  public final TextView tvStateHint;

  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Private, so instances come only from bind, which passes all sixteen arguments only after
   * checking each one for null.
   */
  private QrActivityResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBindAlert, @NonNull Group groupPass,
      @NonNull ImageView ivAlertCover, @NonNull ImageView ivBindingIcon,
      @NonNull ImageView ivStateIcon, @NonNull LinearLayout llBindAgain,
      @NonNull LinearLayout llScanAgain, @NonNull TextView tvAlertCancel,
      @NonNull TextView tvAlertConfirm, @NonNull TextView tvAlertHint,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPassHint, @NonNull TextView tvScanAgain,
      @NonNull TextView tvStateHint, @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.clBindAlert = clBindAlert;
    this.groupPass = groupPass;
    this.ivAlertCover = ivAlertCover;
    this.ivBindingIcon = ivBindingIcon;
    this.ivStateIcon = ivStateIcon;
    this.llBindAgain = llBindAgain;
    this.llScanAgain = llScanAgain;
    this.tvAlertCancel = tvAlertCancel;
    this.tvAlertConfirm = tvAlertConfirm;
    this.tvAlertHint = tvAlertHint;
    this.tvDeviceName = tvDeviceName;
    this.tvPassHint = tvPassHint;
    this.tvScanAgain = tvScanAgain;
    this.tvStateHint = tvStateHint;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand, so that bind receives the
    // inflated LinearLayout root.
    View view = inflater.inflate(R.layout.qr_activity_result, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static QrActivityResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The first check. A layout missing cl_bind_alert fails here, before any other view is
      // searched.
      id = R.id.cl_bind_alert;
      ConstraintLayout clBindAlert = rootView.findViewById(id);
      if (clBindAlert == null) {
        break missingId;
      }

      id = R.id.group_pass;
      Group groupPass = rootView.findViewById(id);
      if (groupPass == null) {
        break missingId;
      }

      id = R.id.iv_alert_cover;
      ImageView ivAlertCover = rootView.findViewById(id);
      if (ivAlertCover == null) {
        break missingId;
      }

      id = R.id.iv_binding_icon;
      ImageView ivBindingIcon = rootView.findViewById(id);
      if (ivBindingIcon == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = rootView.findViewById(id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.ll_bind_again;
      LinearLayout llBindAgain = rootView.findViewById(id);
      if (llBindAgain == null) {
        break missingId;
      }

      id = R.id.ll_scan_again;
      LinearLayout llScanAgain = rootView.findViewById(id);
      if (llScanAgain == null) {
        break missingId;
      }

      id = R.id.tv_alert_cancel;
      TextView tvAlertCancel = rootView.findViewById(id);
      if (tvAlertCancel == null) {
        break missingId;
      }

      id = R.id.tv_alert_confirm;
      TextView tvAlertConfirm = rootView.findViewById(id);
      if (tvAlertConfirm == null) {
        break missingId;
      }

      id = R.id.tv_alert_hint;
      TextView tvAlertHint = rootView.findViewById(id);
      if (tvAlertHint == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_pass_hint;
      TextView tvPassHint = rootView.findViewById(id);
      if (tvPassHint == null) {
        break missingId;
      }

      id = R.id.tv_scan_again;
      TextView tvScanAgain = rootView.findViewById(id);
      if (tvScanAgain == null) {
        break missingId;
      }

      id = R.id.tv_state_hint;
      TextView tvStateHint = rootView.findViewById(id);
      if (tvStateHint == null) {
        break missingId;
      }

      // tv_title_bar is the last lookup, so it is reported only when all fourteen earlier views
      // are present. If both ll_scan_again and tv_title_bar are absent, the message names
      // ll_scan_again.
      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // All fifteen lookups passed. The cast requires a LinearLayout root, which getRoot then
      // returns unchanged.
      return new QrActivityResultBinding((LinearLayout) rootView, clBindAlert, groupPass,
          ivAlertCover, ivBindingIcon, ivStateIcon, llBindAgain, llScanAgain, tvAlertCancel,
          tvAlertConfirm, tvAlertHint, tvDeviceName, tvPassHint, tvScanAgain, tvStateHint,
          tvTitleBar);
    }
    // getResourceName turns the int ID back into package:id/name form, so the message names the
    // layout ID, for example ending in id/tv_alert_hint, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
