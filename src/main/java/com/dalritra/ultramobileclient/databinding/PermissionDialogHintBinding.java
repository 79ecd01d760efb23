/*
 * Wraps the permission_dialog_hint layout. inflate builds the view tree and passes its root to
 * bind. bind finds the two text views by ID and stores them together with the RelativeLayout root,
 * which getRoot returns.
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

public final class PermissionDialogHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvHintContent;

  private PermissionDialogHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAgreementTitle, @NonNull TextView tvHintContent) {
    this.rootView = rootView;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvHintContent = tvHintContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, and no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens on the next lines, so that the
    // inflated root, not parent, reaches bind.
    View view = inflater.inflate(R.layout.permission_dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PermissionDialogHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint_content;
      TextView tvHintContent = rootView.findViewById(id);
      if (tvHintContent == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. tv_agreement_title and
      // tv_hint_content may be found anywhere at or below it.
      return new PermissionDialogHintBinding((RelativeLayout) rootView, tvAgreementTitle,
          tvHintContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
