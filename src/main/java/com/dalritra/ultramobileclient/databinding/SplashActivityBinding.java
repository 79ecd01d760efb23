/*
 * Holds typed references to the views of the splash_activity layout: a ConstraintLayout root with
 * an ImageView and a TextView inside it. inflate expands the layout and passes the root to bind.
 * bind looks up both children by ID, then builds the binding or throws naming the first missing
 * ID.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashBg;

  @NonNull
  public final TextView tvSplashCountdown;

  /**
   * Private, so bind is the only source of instances, and both view fields are non-null after it
   * returns.
   */
  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplashBg,
      @NonNull TextView tvSplashCountdown) {
    this.rootView = rootView;
    this.ivSplashBg = ivSplashBg;
    this.tvSplashCountdown = tvSplashCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root element's layout_ attributes get no
    // parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so with both views absent only iv_splash_bg is reported.
      id = R.id.iv_splash_bg;
      ImageView ivSplashBg = (ImageView) rootView.findViewById(id);
      if (ivSplashBg == null) {
        break missingId;
      }

      id = R.id.tv_splash_countdown;
      TextView tvSplashCountdown = (TextView) rootView.findViewById(id);
      if (tvSplashCountdown == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike the LinearLayout roots elsewhere in this
      // package, or the cast throws ClassCastException.
      return new SplashActivityBinding((ConstraintLayout) rootView, ivSplashBg, tvSplashCountdown);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
