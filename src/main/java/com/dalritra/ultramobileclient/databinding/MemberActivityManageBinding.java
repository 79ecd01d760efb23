/*
 * Binds R.layout.member_activity_manage, whose LinearLayout root holds a single RecyclerView.
 * inflate creates the tree and calls bind. bind checks for that one view and throws if it is
 * absent.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class MemberActivityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvMemberManage;

  private MemberActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvMemberManage) {
    this.rootView = rootView;
    this.rlvMemberManage = rlvMemberManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup there is no labeled block; the id is used directly both for the search and in
   * the message.
   */
  @NonNull
  public static MemberActivityManageBinding bind(@NonNull View rootView) {
    RecyclerView rlvMemberManage = rootView.findViewById(R.id.rlv_member_manage);
    // Without this check, a null RecyclerView would be stored in a field marked non-null.
    if (rlvMemberManage == null) {
      // getResourceName gives a name such as package:id/rlv_member_manage for the exception text.
      String missingId = rootView.getResources().getResourceName(R.id.rlv_member_manage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
    return new MemberActivityManageBinding((LinearLayout) rootView, rlvMemberManage);
  }
}
