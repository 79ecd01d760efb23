/*
 * Holds typed references to the views of the sys_dialog_update layout under a LinearLayout root: a
 * ConstraintLayout Group, an ImageView, a ProgressBar and five TextViews. inflate expands the
 * layout and hands the root to bind, which resolves all eight children by ID in a fixed order. If
 * all are found, bind returns a binding whose public final fields give direct access to each view.
 * If one is absent, bind stops at it and throws a NullPointerException naming that ID.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class SysDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so changing this one field shows or hides a set of views together.
   */
  @NonNull
  public final Group groupDownload;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ProgressBar pbUpdateSchedule;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvUpdateSchedule;

  @NonNull
  public final TextView tvVersionHint;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Private, so instances come only from bind; each argument has already been checked non-null
   * there, and argument order must match the parameter list exactly.
   */
  private SysDialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull Group groupDownload,
      @NonNull ImageView ivTopBg, @NonNull ProgressBar pbUpdateSchedule,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvUpdateSchedule, @NonNull TextView tvVersionHint,
      @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.groupDownload = groupDownload;
    this.ivTopBg = ivTopBg;
    this.pbUpdateSchedule = pbUpdateSchedule;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvUpdateSchedule = tvUpdateSchedule;
    this.tvVersionHint = tvVersionHint;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the layout's root element then has no
    // parent to resolve its layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it instead; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.sys_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysDialogUpdateBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants by ID; the cast throws
      // ClassCastException if the view found has a different type.
      id = R.id.group_download;
      Group groupDownload = (Group) rootView.findViewById(id);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.pb_update_schedule;
      // pbUpdateSchedule must be a ProgressBar or a subclass for this cast to succeed.
      ProgressBar pbUpdateSchedule = (ProgressBar) rootView.findViewById(id);
      if (pbUpdateSchedule == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = (TextView) rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = (TextView) rootView.findViewById(id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_update_schedule;
      TextView tvUpdateSchedule = (TextView) rootView.findViewById(id);
      if (tvUpdateSchedule == null) {
        break missingId;
      }

      id = R.id.tv_version_hint;
      TextView tvVersionHint = (TextView) rootView.findViewById(id);
      if (tvVersionHint == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = (TextView) rootView.findViewById(id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast.
      return new SysDialogUpdateBinding((LinearLayout) rootView, groupDownload, ivTopBg,
          pbUpdateSchedule, tvDialogCancel, tvDialogConfirm, tvUpdateSchedule, tvVersionHint,
          tvVersionTitle);
    }
    // Worked example: if pb_update_schedule is missing, id still holds R.id.pb_update_schedule.
    // The message then reads "Missing required view with ID:
    // com.dalritra.ultramobileclient:id/pb_update_schedule", and the remaining lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means inflate and bind either return a complete
    // binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
