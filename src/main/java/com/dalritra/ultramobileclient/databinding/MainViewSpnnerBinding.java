/*
 * Exposes R.layout.main_view_spnner as a binding whose only view is its root TextView. inflate
 * builds the view and passes it to bind, which just casts it.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the root TextView of R.layout.main_view_spnner; the layout has no child views the code
 * looks up.
 */
public final class MainViewSpnnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MainViewSpnnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Creates the view with no parent and leaves it detached.
   */
  @NonNull
  public static MainViewSpnnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static MainViewSpnnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the TextView itself as the returned view.
    View root = inflater.inflate(R.layout.main_view_spnner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No search happens, so no missing-view exception is possible. The only failure is a
   * ClassCastException when rootView is not a TextView.
   */
  @NonNull
  public static MainViewSpnnerBinding bind(@NonNull View rootView) {
    return new MainViewSpnnerBinding((TextView) rootView);
  }
}
