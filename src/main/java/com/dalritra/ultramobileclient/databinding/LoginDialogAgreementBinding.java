/*
 * Binds R.layout.login_dialog_agreement, whose root is a RelativeLayout holding a NestedScrollView
 * and four TextViews. inflate builds the tree without attaching it unless asked, then calls bind.
 * bind finds the five children in order and throws on the first absent one. Only after every child
 * is found does the private constructor store them.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Fields are final and set once in the constructor; getRoot and the public fields just return
 * these stored references.
 */
public final class LoginDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView nslAgreement;

  @NonNull
  public final TextView tvAgreementAccept;

  @NonNull
  public final TextView tvAgreementColor;

  @NonNull
  public final TextView tvAgreementReject;

  @NonNull
  public final TextView tvAgreementTitle;

  private LoginDialogAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nslAgreement, @NonNull TextView tvAgreementAccept,
      @NonNull TextView tvAgreementColor, @NonNull TextView tvAgreementReject,
      @NonNull TextView tvAgreementTitle) {
    this.rootView = rootView;
    this.nslAgreement = nslAgreement;
    this.tvAgreementAccept = tvAgreementAccept;
    this.tvAgreementColor = tvAgreementColor;
    this.tvAgreementReject = tvAgreementReject;
    this.tvAgreementTitle = tvAgreementTitle;
  }

  /**
   * Returns the root cast to RelativeLayout in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent layout params.
   */
  @NonNull
  public static LoginDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static LoginDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, so bind searches under the correct view.
    View root = inflater.inflate(R.layout.login_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a RelativeLayout, and NullPointerException if any
   * of the five ids has no matching view in its subtree.
   */
  @NonNull
  public static LoginDialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id carries the last attempted lookup out of this block. If tv_agreement_reject is missing,
    // the accept and color views were already found and id points at tv_agreement_reject.
    missingId: {
      id = R.id.nsl_agreement;
      NestedScrollView nslAgreement = rootView.findViewById(id);
      if (nslAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_accept;
      TextView tvAgreementAccept = rootView.findViewById(id);
      if (tvAgreementAccept == null) {
        break missingId;
      }

      id = R.id.tv_agreement_color;
      TextView tvAgreementColor = rootView.findViewById(id);
      if (tvAgreementColor == null) {
        break missingId;
      }

      id = R.id.tv_agreement_reject;
      TextView tvAgreementReject = rootView.findViewById(id);
      if (tvAgreementReject == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      // Reached only when all five searches returned non-null.
      return new LoginDialogAgreementBinding((RelativeLayout) rootView, nslAgreement,
          tvAgreementAccept, tvAgreementColor, tvAgreementReject, tvAgreementTitle);
    }
    // Builds a readable name such as package:id/tv_agreement_reject for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
