/*
 * Binds R.layout.task_dialog_cover: a LinearLayout root holding a RecyclerView (rlv_icon) and two
 * TextViews (tv_cancel and tv_confirm). inflate builds the tree and bind resolves the three ids in
 * that order. bind returns an instance only if all three are found, otherwise it throws naming the
 * first absent id.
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

public final class TaskDialogCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private TaskDialogCoverBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvIcon,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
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
  public static TaskDialogCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent; a given
    // parent only supplies LayoutParams until addView.
    View root = inflater.inflate(R.layout.task_dialog_cover, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogCoverBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a missing rlv_icon is reported even when the TextViews are
    // also absent.
    missingId: {
      id = R.id.rlv_icon;
      RecyclerView rlvIcon = (RecyclerView) rootView.findViewById(id);
      if (rlvIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new TaskDialogCoverBinding((LinearLayout) rootView, rlvIcon, tvCancel, tvConfirm);
    }
    // The message carries the full package:type/entry resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
