/*
 * Wraps the device_view_empty layout, exposing only its ConstraintLayout root. bind performs no
 * lookups and cannot report a missing view. Its one possible failure is the cast of the root.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the root ConstraintLayout of R.layout.device_view_empty; the layout has no child views the
 * code looks up.
 */
public final class DeviceViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DeviceViewEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static DeviceViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root with addView only if attachToParent is true. In that
   * case parent must be non-null.
   */
  @NonNull
  public static DeviceViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never throws the missing-view error, but throws ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static DeviceViewEmptyBinding bind(@NonNull View rootView) {
    return new DeviceViewEmptyBinding((ConstraintLayout) rootView);
  }
}
