/*
 * Binds the about_activity_us layout to typed references: seven TextViews under a LinearLayout
 * root. Both inflate overloads inflate that layout and pass its root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first absent id; if all are found, it
 * passes them to the private constructor. Every field is final and set once, so a binding either
 * holds all seven views or is never created.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class AboutActivityUsBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, narrowed to LinearLayout, so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementChildren;

  @NonNull
  public final TextView agreementCustomer;

  @NonNull
  public final TextView agreementPrivacy;

  @NonNull
  public final TextView icpCode;

  @NonNull
  public final TextView versionCheck;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView versionNew;

  private AboutActivityUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementChildren, @NonNull TextView agreementCustomer,
      @NonNull TextView agreementPrivacy, @NonNull TextView icpCode,
      @NonNull TextView versionCheck, @NonNull TextView versionName, @NonNull TextView versionNew) {
    this.rootView = rootView;
    this.agreementChildren = agreementChildren;
    this.agreementCustomer = agreementCustomer;
    this.agreementPrivacy = agreementPrivacy;
    this.icpCode = icpCode;
    this.versionCheck = versionCheck;
    this.versionName = versionName;
    this.versionNew = versionNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the root
    // has no layout params from the XML until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. Attaching is done by the explicit addView below, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.about_activity_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityUsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. For example, if tv_icp_code is absent, the three agreement views are found
    // first, id equals tv_icp_code at the break, and the message names that entry.
    missingId: {
      id = R.id.tv_agreement_children;
      TextView agreementChildren = rootView.findViewById(id);
      if (agreementChildren == null) {
        break missingId;
      }

      id = R.id.tv_agreement_customer;
      TextView agreementCustomer = rootView.findViewById(id);
      if (agreementCustomer == null) {
        break missingId;
      }

      id = R.id.tv_agreement_privacy;
      TextView agreementPrivacy = rootView.findViewById(id);
      if (agreementPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_icp_code;
      TextView icpCode = rootView.findViewById(id);
      if (icpCode == null) {
        break missingId;
      }

      id = R.id.tv_version_check;
      TextView versionCheck = rootView.findViewById(id);
      if (versionCheck == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.tv_version_new;
      TextView versionNew = rootView.findViewById(id);
      if (versionNew == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new AboutActivityUsBinding((LinearLayout) rootView, agreementChildren,
          agreementCustomer, agreementPrivacy, icpCode, versionCheck, versionName, versionNew);
    }
    // getResourceName returns the package:type/entry form, so the message shows a readable id name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
