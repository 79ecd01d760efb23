/*
 * Gives typed access to the nine views of R.layout.login_activity_new, with a LinearLayout as the
 * root. The inflate overloads create the tree and hand its root to bind. bind searches for each
 * view in turn and either constructs the binding with all of them or throws for the first one it
 * cannot find. After construction the object only holds these final references.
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

import com.dalritra.ultramobileclient.R;

/**
 * The private constructor is reached only through bind, so no instance can hold a null view.
 */
public final class LoginActivityNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginMobile;

  @NonNull
  public final ImageView ivLoginAgreement;

  @NonNull
  public final ImageView ivLoginDy;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final TextView tvLoginConfirm;

  /**
   * Typed as a plain View, so the search for v_top_bg2 succeeds whatever view class the layout
   * uses for that id.
   */
  @NonNull
  public final View vTopBg2;

  private LoginActivityNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLoginMobile, @NonNull ImageView ivLoginAgreement,
      @NonNull ImageView ivLoginDy, @NonNull ImageView ivLoginWx, @NonNull ImageView ivTopBg,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvLoginAgreement,
      @NonNull TextView tvLoginConfirm, @NonNull View vTopBg2) {
    this.rootView = rootView;
    this.etLoginMobile = etLoginMobile;
    this.ivLoginAgreement = ivLoginAgreement;
    this.ivLoginDy = ivLoginDy;
    this.ivLoginWx = ivLoginWx;
    this.ivTopBg = ivTopBg;
    this.llAgreement = llAgreement;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginConfirm = tvLoginConfirm;
    this.vTopBg2 = vTopBg2;
  }

  /**
   * Returns the root that bind cast to LinearLayout, the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static LoginActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so callers pass a parent
   * whenever they ask for attaching.
   */
  @NonNull
  public static LoginActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. Attaching happens on the next lines,
    // so bind never receives the parent.
    View root = inflater.inflate(R.layout.login_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of searches decides which id is reported when more than one view is absent; only the
   * first gap is named.
   */
  @NonNull
  public static LoginActivityNewBinding bind(@NonNull View rootView) {
    // Holds the most recent id searched, so the message after a break names exactly the view that
    // was not found.
    int id;
    // A break skips the return at the end of the block. If iv_login_wx is missing, for example, id
    // is R.id.iv_login_wx and control goes straight to the throw.
    missingId: {
      id = R.id.et_login_mobile;
      EditText etLoginMobile = rootView.findViewById(id);
      if (etLoginMobile == null) {
        break missingId;
      }

      id = R.id.iv_login_agreement;
      ImageView ivLoginAgreement = rootView.findViewById(id);
      if (ivLoginAgreement == null) {
        break missingId;
      }

      id = R.id.iv_login_dy;
      ImageView ivLoginDy = rootView.findViewById(id);
      if (ivLoginDy == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = rootView.findViewById(id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = rootView.findViewById(id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_confirm;
      TextView tvLoginConfirm = rootView.findViewById(id);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      id = R.id.v_top_bg2;
      View vTopBg2 = rootView.findViewById(id);
      if (vTopBg2 == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's order. Swapping two views of the
      // same type would compile but wire the wrong fields.
      return new LoginActivityNewBinding((LinearLayout) rootView, etLoginMobile, ivLoginAgreement,
          ivLoginDy, ivLoginWx, ivTopBg, llAgreement, tvLoginAgreement, tvLoginConfirm, vTopBg2);
    }
    // Converts the id to a name like package:id/iv_login_wx for the message. A
    // NullPointerException is thrown rather than returning null, so callers never handle a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
