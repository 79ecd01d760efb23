/*
 * Binds the account_activity_mobile layout to typed references under a LinearLayout root: an
 * EditText, two TextViews and a TitleBarView. inflate builds the view tree and defers to bind.
 * bind finds the four children by id, fails on the first one it cannot find, and otherwise builds
 * the binding through the private constructor.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class AccountActivityMobileBinding implements ViewBinding {
  /**
   * The same root object given to bind, typed as LinearLayout so getRoot returns it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to et_binding_mobile; the field name and id name differ.
   */
  @NonNull
  public final EditText bindingMobileInput;

  @NonNull
  public final TextView accountSms;

  @NonNull
  public final TextView pwdTitle;

  /**
   * Bound to the id tv_title_bar, although the view is a TitleBarView and not a TextView.
   */
  @NonNull
  public final TitleBarView titleBar;

  private AccountActivityMobileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bindingMobileInput, @NonNull TextView accountSms,
      @NonNull TextView pwdTitle, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.bindingMobileInput = bindingMobileInput;
    this.accountSms = accountSms;
    this.pwdTitle = pwdTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityMobileBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in id for the
    // error message below.
    missingId: {
      id = R.id.et_binding_mobile;
      EditText bindingMobileInput = rootView.findViewById(id);
      if (bindingMobileInput == null) {
        break missingId;
      }

      id = R.id.tv_account_sms;
      TextView accountSms = rootView.findViewById(id);
      if (accountSms == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView pwdTitle = rootView.findViewById(id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new AccountActivityMobileBinding((LinearLayout) rootView, bindingMobileInput,
          accountSms, pwdTitle, titleBar);
    }
    // Turns the int id into its package:type/entry name so the exception text identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
