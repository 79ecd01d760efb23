/*
 * Gives typed, direct references to the views of the butler_dialog layout, so callers need no
 * lookups of their own. Both inflate overloads inflate the layout unattached, add it to the parent
 * only on request, and hand the root to bind. bind finds each required child in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The root must be a RelativeLayout, since bind casts it to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ButlerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civButlerPortrait;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivButlerQr;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHintBottom;

  private ButlerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civButlerPortrait, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBg, @NonNull ImageView ivButlerQr, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvHintBottom) {
    this.rootView = rootView;
    this.civButlerPortrait = civButlerPortrait;
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.ivButlerQr = ivButlerQr;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHintBottom = tvHintBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButlerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root, so the layout_* attributes
    // on the layout's root element are ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButlerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated root rather than the
    // parent, which is what bind needs. The parent still supplies LayoutParams. attachToParent may
    // be true only when parent is non-null.
    View root = inflater.inflate(R.layout.butler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButlerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // both civ_butler_portrait and tv_hint_bottom are absent, the message names
      // civ_butler_portrait and the later ids are never searched.
      id = R.id.civ_butler_portrait;
      CircleImageView civButlerPortrait = rootView.findViewById(id);
      if (civButlerPortrait == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_butler_qr;
      ImageView ivButlerQr = rootView.findViewById(id);
      if (ivButlerQr == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint_bottom;
      TextView tvHintBottom = rootView.findViewById(id);
      if (tvHintBottom == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ButlerDialogBinding((RelativeLayout) rootView, civButlerPortrait, clTop, ivBg,
          ivButlerQr, ivDialogClose, tvDialogTitle, tvHintBottom);
    }
    // id still holds the value set just before the failing lookup, so this resolves the name of
    // the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
