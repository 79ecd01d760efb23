/*
 * Ties the views of the parents_dialog_pwd layout to typed fields. inflate loads the layout and
 * hands its root to bind. bind looks up six child views by ID in a fixed order, and either builds
 * the holder or throws. Once built, the instance cannot change, so each field keeps the view found
 * at bind time.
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

public final class ParentsDialogPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tvDialogTitle;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvPwdCancel;

  @NonNull
  public final TextView tvPwdConfirm;

  private ParentsDialogPwdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tvDialogTitle,
      @NonNull TextView tvGotIt, @NonNull TextView tvHint, @NonNull TextView tvHintTitle,
      @NonNull TextView tvPwdCancel, @NonNull TextView tvPwdConfirm) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvGotIt = tvGotIt;
    this.tvHint = tvHint;
    this.tvHintTitle = tvHintTitle;
    this.tvPwdCancel = tvPwdCancel;
    this.tvPwdConfirm = tvPwdConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentsDialogPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsDialogPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller wants to attach. The inflater still
    // uses parent to build layout params, but it returns the inflated root instead of parent, and
    // bind needs that root.
    View view = inflater.inflate(R.layout.parents_dialog_pwd, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException,
    // after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ParentsDialogPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_dialog_title;
      ImageView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_pwd_cancel;
      TextView tvPwdCancel = rootView.findViewById(id);
      if (tvPwdCancel == null) {
        break missingId;
      }

      id = R.id.tv_pwd_confirm;
      TextView tvPwdConfirm = rootView.findViewById(id);
      if (tvPwdConfirm == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ParentsDialogPwdBinding((RelativeLayout) rootView, tvDialogTitle, tvGotIt, tvHint,
          tvHintTitle, tvPwdCancel, tvPwdConfirm);
    }
    // id still holds the lookup that failed. If tv_hint is absent, the first two lookups pass and
    // id is R.id.tv_hint, so the message ends with a name in package:id/name form, like
    // com.dalritra.ultramobileclient:id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
