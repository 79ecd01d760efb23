/*
 * Connects the register_activity layout to seven typed fields under a LinearLayout root: an
 * EditText, an ImageView, a LinearLayout, three text views and a TitleBarView. inflate builds the
 * tree, and bind finds each view by ID in field order. The resulting instance cannot change.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same EditText instance that is in the view tree, so reading its text through this
   * field gives what the view currently shows.
   */
  @NonNull
  public final EditText etRegisterMobile;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRegisterNext;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TitleBarView tvTitleBar;

  private RegisterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRegisterMobile, @NonNull ImageView ivAgreement,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvRegisterNext, @NonNull TextView tvSelectCountry,
      @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.etRegisterMobile = etRegisterMobile;
    this.ivAgreement = ivAgreement;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvRegisterNext = tvRegisterNext;
    this.tvSelectCountry = tvSelectCountry;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind casts to LinearLayout.
    // parent still shapes the layout params.
    View view = inflater.inflate(R.layout.register_activity, parent, false);
    // addView needs a non-null parent here. The @Nullable on parent holds only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.et_register_mobile;
      EditText etRegisterMobile = rootView.findViewById(id);
      if (etRegisterMobile == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = rootView.findViewById(id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_register_next;
      TextView tvRegisterNext = rootView.findViewById(id);
      if (tvRegisterNext == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = rootView.findViewById(id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      // Other layouts also use R.id.tv_title_bar. findViewById searches only at and below this
      // root, so the match comes from this layout.
      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root must be a LinearLayout, or
      // the cast throws.
      return new RegisterActivityBinding((LinearLayout) rootView, etRegisterMobile, ivAgreement,
          llAgreement, tvAgreement, tvRegisterNext, tvSelectCountry, tvTitleBar);
    }
    // id holds the lookup that failed. Without tv_agreement, four lookups run and the message
    // names tv_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
