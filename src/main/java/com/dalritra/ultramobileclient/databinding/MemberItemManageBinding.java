/*
 * Wraps the view tree inflated from R.layout.member_item_manage in one object, with a
 * ConstraintLayout root and a typed final field for each of two ImageViews and three TextViews.
 * inflate builds the tree from the layout and hands it to bind. bind looks up each child by id and
 * either returns the binding or throws, naming the first id it could not find. The private
 * constructor sets every field once, so the references stay tied to the single tree passed to
 * bind.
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

public final class MemberItemManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabelManager;

  @NonNull
  public final ImageView ivMemberOption;

  @NonNull
  public final TextView tvLabelMine;

  @NonNull
  public final TextView tvMemberMobile;

  @NonNull
  public final TextView tvMemberName;

  private MemberItemManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabelManager, @NonNull ImageView ivMemberOption,
      @NonNull TextView tvLabelMine, @NonNull TextView tvMemberMobile,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivLabelManager = ivLabelManager;
    this.ivMemberOption = ivMemberOption;
    this.tvLabelMine = tvLabelMine;
    this.tvMemberMobile = tvMemberMobile;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind receives the ConstraintLayout, while parent still supplies its layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.member_item_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_label_manager;
      ImageView ivLabelManager = rootView.findViewById(id);
      if (ivLabelManager == null) {
        break missingId;
      }

      id = R.id.iv_member_option;
      ImageView ivMemberOption = rootView.findViewById(id);
      if (ivMemberOption == null) {
        break missingId;
      }

      id = R.id.tv_label_mine;
      TextView tvLabelMine = rootView.findViewById(id);
      if (tvLabelMine == null) {
        break missingId;
      }

      id = R.id.tv_member_mobile;
      TextView tvMemberMobile = rootView.findViewById(id);
      if (tvMemberMobile == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all five children were found.
      return new MemberItemManageBinding((ConstraintLayout) rootView, ivLabelManager,
          ivMemberOption, tvLabelMine, tvMemberMobile, tvMemberName);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only the
    // iv_member_option lookup returned null, id still holds R.id.iv_member_option here, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
