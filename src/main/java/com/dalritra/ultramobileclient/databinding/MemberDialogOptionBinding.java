/*
 * Binds R.layout.member_dialog_option, whose LinearLayout root contains two TextViews,
 * tv_option_del and tv_option_transfer. inflate creates the tree and calls bind. bind searches for
 * the two views in that order and constructs the binding only when both exist; otherwise it throws
 * naming the first one absent.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Fields are final and non-null, set once through bind.
 */
public final class MemberDialogOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionDel;

  @NonNull
  public final TextView tvOptionTransfer;

  /**
   * Takes the two TextViews in the same order bind finds them.
   */
  private MemberDialogOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOptionDel,
      @NonNull TextView tvOptionTransfer) {
    this.rootView = rootView;
    this.tvOptionDel = tvOptionDel;
    this.tvOptionTransfer = tvOptionTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MemberDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.member_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static MemberDialogOptionBinding bind(@NonNull View rootView) {
    int id;
    // If tv_option_del exists but tv_option_transfer does not, id is R.id.tv_option_transfer when
    // control reaches the throw.
    missingId: {
      id = R.id.tv_option_del;
      TextView tvOptionDel = rootView.findViewById(id);
      if (tvOptionDel == null) {
        break missingId;
      }

      id = R.id.tv_option_transfer;
      TextView tvOptionTransfer = rootView.findViewById(id);
      if (tvOptionTransfer == null) {
        break missingId;
      }

      // Runs only after both searches succeeded.
      return new MemberDialogOptionBinding((LinearLayout) rootView, tvOptionDel, tvOptionTransfer);
    }
    // The exception text names the missing id as package:id/entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
