/*
 * Wraps the views of R.layout.login_activity in typed fields so callers need no lookups of their
 * own. Both inflate overloads inflate the layout and then pass its root to bind. bind can also
 * take a tree that was inflated some other way. bind searches for ten views by id in a fixed order
 * and builds the binding only when all ten are found. The first failed search stops the work and
 * throws, and the instance holds nothing besides final references.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Every public field is non-null after construction, because the only constructor is private and
 * bind either finds each view or throws.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRememberPwd;

  @NonNull
  public final EditText etLoginMobile;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final ImageView ivLoginAgreement;

  @NonNull
  public final ImageView ivPwdSee;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginConfirm;

  @NonNull
  public final TextView tvLoginRegister;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRememberPwd,
      @NonNull EditText etLoginMobile, @NonNull EditText etLoginPwd,
      @NonNull ImageView ivLoginAgreement, @NonNull ImageView ivPwdSee,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvLoginAgreement,
      @NonNull TextView tvLoginCode, @NonNull TextView tvLoginConfirm,
      @NonNull TextView tvLoginRegister) {
    this.rootView = rootView;
    this.cbRememberPwd = cbRememberPwd;
    this.etLoginMobile = etLoginMobile;
    this.etLoginPwd = etLoginPwd;
    this.ivLoginAgreement = ivLoginAgreement;
    this.ivPwdSee = ivPwdSee;
    this.llAgreement = llAgreement;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginConfirm = tvLoginConfirm;
    this.tvLoginRegister = tvLoginRegister;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, so it is the top of the whole
   * inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params. With true, inflate
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id it cannot find. A ClassCastException follows
   * if rootView is not a LinearLayout.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose search
    // returned null.
    int id;
    // Each break jumps past the return to the throw below, so only the path where all ten searches
    // succeed reaches the constructor. For example, if et_login_pwd is absent, then
    // cb_remember_pwd and et_login_mobile have already been found and id equals R.id.et_login_pwd
    // when the break runs.
    missingId: {
      id = R.id.cb_remember_pwd;
      CheckBox cbRememberPwd = rootView.findViewById(id);
      if (cbRememberPwd == null) {
        break missingId;
      }

      id = R.id.et_login_mobile;
      EditText etLoginMobile = rootView.findViewById(id);
      if (etLoginMobile == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.iv_login_agreement;
      ImageView ivLoginAgreement = rootView.findViewById(id);
      if (ivLoginAgreement == null) {
        break missingId;
      }

      id = R.id.iv_pwd_see;
      ImageView ivPwdSee = rootView.findViewById(id);
      if (ivPwdSee == null) {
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

      id = R.id.tv_login_code;
      TextView tvLoginCode = rootView.findViewById(id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_confirm;
      TextView tvLoginConfirm = rootView.findViewById(id);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = rootView.findViewById(id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      return new LoginActivityBinding((LinearLayout) rootView, cbRememberPwd, etLoginMobile,
          etLoginPwd, ivLoginAgreement, ivPwdSee, llAgreement, tvLoginAgreement, tvLoginCode,
          tvLoginConfirm, tvLoginRegister);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as ...:id/et_login_pwd. The local String may share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
