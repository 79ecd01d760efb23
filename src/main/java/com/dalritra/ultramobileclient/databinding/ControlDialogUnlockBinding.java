/*
 * Binds the control_dialog_unlock layout, whose root is a RelativeLayout, to thirteen typed child
 * fields. These include three ConstraintLayout Groups, two ImageViews, seven TextViews and a
 * VerCodeView. inflate creates the layout unattached, adds it to the parent on request, and passes
 * the root to bind. bind looks each id up in a fixed order and either returns a complete binding
 * or throws a NullPointerException naming the first id not found, so no field is ever null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.VerCodeView;

public final class ControlDialogUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Groups are Views found by id like any child. Visibility set on a Group applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupAlert;

  @NonNull
  public final Group groupAlertBtn;

  @NonNull
  public final Group groupVcv;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvAgainCancel;

  @NonNull
  public final TextView tvAgainConfirm;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final VerCodeView vcvPwdParents;

  private ControlDialogUnlockBinding(@NonNull RelativeLayout rootView, @NonNull Group groupAlert,
      @NonNull Group groupAlertBtn, @NonNull Group groupVcv, @NonNull ImageView ivAlert,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvAgainCancel,
      @NonNull TextView tvAgainConfirm, @NonNull TextView tvAlert,
      @NonNull TextView tvAlertConfirm, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDialogTitle, @NonNull VerCodeView vcvPwdParents) {
    this.rootView = rootView;
    this.groupAlert = groupAlert;
    this.groupAlertBtn = groupAlertBtn;
    this.groupVcv = groupVcv;
    this.ivAlert = ivAlert;
    this.ivDialogClose = ivDialogClose;
    this.tvAgainCancel = tvAgainCancel;
    this.tvAgainConfirm = tvAgainConfirm;
    this.tvAlert = tvAlert;
    this.tvAlertConfirm = tvAlertConfirm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.vcvPwdParents = vcvPwdParents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, which bind needs. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.control_dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDialogUnlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Search order sets which id is reported. For example, with both group_alert and
      // vcv_pwd_parents missing, only group_alert appears in the message.
      id = R.id.group_alert;
      Group groupAlert = rootView.findViewById(id);
      if (groupAlert == null) {
        break missingId;
      }

      id = R.id.group_alert_btn;
      Group groupAlertBtn = rootView.findViewById(id);
      if (groupAlertBtn == null) {
        break missingId;
      }

      id = R.id.group_vcv;
      Group groupVcv = rootView.findViewById(id);
      if (groupVcv == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      // The same iv_dialog_close id name is used in the butler_dialog and control_dialog_picter
      // layouts. Here it is looked up only under this root.
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_again_cancel;
      TextView tvAgainCancel = rootView.findViewById(id);
      if (tvAgainCancel == null) {
        break missingId;
      }

      id = R.id.tv_again_confirm;
      TextView tvAgainConfirm = rootView.findViewById(id);
      if (tvAgainConfirm == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_confirm;
      TextView tvAlertConfirm = rootView.findViewById(id);
      if (tvAlertConfirm == null) {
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

      id = R.id.vcv_pwd_parents;
      // VerCodeView is the app's own view class. The implicit cast on assignment throws
      // ClassCastException if a view of another type carries vcv_pwd_parents.
      VerCodeView vcvPwdParents = rootView.findViewById(id);
      if (vcvPwdParents == null) {
        break missingId;
      }

      // Runs only when all thirteen views were found. The root must be a RelativeLayout, or this
      // cast fails.
      return new ControlDialogUnlockBinding((RelativeLayout) rootView, groupAlert, groupAlertBtn,
          groupVcv, ivAlert, ivDialogClose, tvAgainCancel, tvAgainConfirm, tvAlert, tvAlertConfirm,
          tvCancel, tvConfirm, tvDialogTitle, vcvPwdParents);
    }
    // id still holds the value of the lookup that returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
