/*
 * Binds the account_activity_pwd layout to typed references under a LinearLayout root: two
 * EditTexts, two ImageViews, three TextViews and a TitleBarView. Both inflate overloads inflate
 * the layout and delegate to bind. bind looks up the eight children by id in a fixed order, stops
 * at the first that is absent, and reports it through a NullPointerException; otherwise it passes
 * them all to the private constructor. This binding shares the id names tv_pwd_title and
 * tv_title_bar with AccountActivityMobileBinding, so both look up the same integer ids. Each
 * lookup is limited to its own root view, so the two layouts do not interfere.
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

public final class AccountActivityPwdBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a LinearLayout and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pwdFirst;

  @NonNull
  public final EditText pwdSecond;

  /**
   * Bound to iv_pwd_see_1; pwdSeeSecond below is bound to iv_pwd_see_2. The numeric suffix in the
   * id becomes First and Second in the field names.
   */
  @NonNull
  public final ImageView pwdSeeFirst;

  @NonNull
  public final ImageView pwdSeeSecond;

  @NonNull
  public final TextView pwdLoginConfirm;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final TextView stateHint;

  @NonNull
  public final TitleBarView titleBar;

  private AccountActivityPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText pwdFirst,
      @NonNull EditText pwdSecond, @NonNull ImageView pwdSeeFirst, @NonNull ImageView pwdSeeSecond,
      @NonNull TextView pwdLoginConfirm, @NonNull TextView pwdTitle, @NonNull TextView stateHint,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.pwdFirst = pwdFirst;
    this.pwdSecond = pwdSecond;
    this.pwdSeeFirst = pwdSeeFirst;
    this.pwdSeeSecond = pwdSeeSecond;
    this.pwdLoginConfirm = pwdLoginConfirm;
    this.pwdTitle = pwdTitle;
    this.stateHint = stateHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes are not applied until the
    // root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater never attaches; the addView below is the only
    // place the root joins parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_activity_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labeled block is the single exit for every failed lookup. id always holds the most
    // recent id tried, so if both EditTexts exist but iv_pwd_see_1 is absent, the break happens
    // with id equal to iv_pwd_see_1.
    missingId: {
      id = R.id.et_pwd_first;
      EditText pwdFirst = rootView.findViewById(id);
      if (pwdFirst == null) {
        break missingId;
      }

      id = R.id.et_pwd_second;
      EditText pwdSecond = rootView.findViewById(id);
      if (pwdSecond == null) {
        break missingId;
      }

      id = R.id.iv_pwd_see_1;
      ImageView pwdSeeFirst = rootView.findViewById(id);
      if (pwdSeeFirst == null) {
        break missingId;
      }

      id = R.id.iv_pwd_see_2;
      ImageView pwdSeeSecond = rootView.findViewById(id);
      if (pwdSeeSecond == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login_confirm;
      TextView pwdLoginConfirm = rootView.findViewById(id);
      if (pwdLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView pwdTitle = rootView.findViewById(id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_state_hint;
      TextView stateHint = rootView.findViewById(id);
      if (stateHint == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      // This is the last of the eight lookups, so the constructor below is reached only when all
      // eight returned non-null.
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root throws
      // ClassCastException here.
      return new AccountActivityPwdBinding((LinearLayout) rootView, pwdFirst, pwdSecond,
          pwdSeeFirst, pwdSeeSecond, pwdLoginConfirm, pwdTitle, stateHint, titleBar);
    }
    // Converts the failing int id to its resource entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
