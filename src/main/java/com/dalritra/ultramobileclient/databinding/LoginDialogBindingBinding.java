/*
 * Provides the two TextViews of R.layout.login_dialog_binding through a binding object. inflate
 * creates the tree, attaches it only on request, and passes its root to bind. bind searches for
 * tv_mobile_binding and then tv_logout_app, and throws for the first one that is absent.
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

/**
 * Holds the views of R.layout.login_dialog_binding under its root RelativeLayout. Every public
 * field is non-null, because bind either finds all of them or throws.
 */
public final class LoginDialogBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only in the constructor, from a successful findViewById.
   */
  @NonNull
  public final TextView tvMobileBinding;

  @NonNull
  public final TextView tvLogoutApp;

  private LoginDialogBindingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMobileBinding, @NonNull TextView tvLogoutApp) {
    this.rootView = rootView;
    this.tvMobileBinding = tvMobileBinding;
    this.tvLogoutApp = tvLogoutApp;
  }

  /**
   * Returns the RelativeLayout cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach.
   */
  @NonNull
  public static LoginDialogBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects.
    // Attaching with true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.login_dialog_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ClassCastException results if rootView is not a RelativeLayout.
   */
  @NonNull
  public static LoginDialogBindingBinding bind(@NonNull View rootView) {
    int id;
    // If tv_mobile_binding is found but tv_logout_app is not, id is R.id.tv_logout_app when the
    // break reaches the throw.
    missingId: {
      id = R.id.tv_mobile_binding;
      TextView tvMobileBinding = rootView.findViewById(id);
      if (tvMobileBinding == null) {
        break missingId;
      }

      id = R.id.tv_logout_app;
      TextView tvLogoutApp = rootView.findViewById(id);
      if (tvLogoutApp == null) {
        break missingId;
      }

      // Runs only after both searches returned non-null.
      return new LoginDialogBindingBinding((RelativeLayout) rootView, tvMobileBinding, tvLogoutApp);
    }
    // The message carries the resource name of the missing id, of the form package:id/entry,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
