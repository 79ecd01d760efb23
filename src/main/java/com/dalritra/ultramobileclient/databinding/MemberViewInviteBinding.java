/*
 * Inflates R.layout.member_view_invite and wraps the result. bind only casts the view, so there is
 * no missing-id path and no NullPointerException for an absent child.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the root LinearLayout of R.layout.member_view_invite; the layout has no child views the
 * code looks up.
 */
public final class MemberViewInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MemberViewInviteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberViewInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes have no container to resolve
    // against until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberViewInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_view_invite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberViewInviteBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the view passed in is not a LinearLayout.
    return new MemberViewInviteBinding((LinearLayout) rootView);
  }
}
