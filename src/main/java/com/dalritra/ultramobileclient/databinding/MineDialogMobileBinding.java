/*
 * Inflates R.layout.mine_dialog_mobile and wraps its RelativeLayout root. bind performs no child
 * lookups, so there is no path that reports a missing id.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the root RelativeLayout of R.layout.mine_dialog_mobile; the layout has no child views the
 * code looks up.
 */
public final class MineDialogMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MineDialogMobileBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the view unattached, so the root's layout_ attributes have no
    // container until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_dialog_mobile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogMobileBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a RelativeLayout.
    return new MineDialogMobileBinding((RelativeLayout) rootView);
  }
}
