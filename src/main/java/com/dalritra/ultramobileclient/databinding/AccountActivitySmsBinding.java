/*
 * Binds the account_activity_sms layout to typed references under a LinearLayout root: four
 * TextViews, a TitleBarView and a VerCodeView. inflate creates the view tree and calls bind. bind
 * resolves the six children by id, throws a NullPointerException naming the first id it cannot
 * find, and otherwise stores them through the private constructor. Every field is final and set
 * once, so the binding exposes a fixed set of views for its lifetime.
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

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.VerCodeView;

public final class AccountActivitySmsBinding implements ViewBinding {
  /**
   * The root handed to bind, kept typed as LinearLayout for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkHint;

  @NonNull
  public final TextView smsAgain;

  @NonNull
  public final TextView smsHint;

  @NonNull
  public final TextView smsTitle;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Bound to vcv_sms_code; it is the last view bind checks.
   */
  @NonNull
  public final VerCodeView smsCodeView;

  private AccountActivitySmsBinding(@NonNull LinearLayout rootView, @NonNull TextView checkHint,
      @NonNull TextView smsAgain, @NonNull TextView smsHint, @NonNull TextView smsTitle,
      @NonNull TitleBarView titleBar, @NonNull VerCodeView smsCodeView) {
    this.rootView = rootView;
    this.checkHint = checkHint;
    this.smsAgain = smsAgain;
    this.smsHint = smsHint;
    this.smsTitle = smsTitle;
    this.titleBar = titleBar;
    this.smsCodeView = smsCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes from the XML are ignored by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the addView below, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.account_activity_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivitySmsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is updated before every lookup, so when a break leaves this block, id names the failing
    // view. If tv_sms_again and vcv_sms_code are both missing, tv_sms_again is reported because it
    // is checked second and vcv_sms_code sixth.
    missingId: {
      id = R.id.tv_check_hint;
      TextView checkHint = rootView.findViewById(id);
      if (checkHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_again;
      TextView smsAgain = rootView.findViewById(id);
      if (smsAgain == null) {
        break missingId;
      }

      id = R.id.tv_sms_hint;
      TextView smsHint = rootView.findViewById(id);
      if (smsHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_title;
      TextView smsTitle = rootView.findViewById(id);
      if (smsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      // Uses the id tv_title_bar although the field type is TitleBarView; a view of another type
      // under that id would fail the implicit cast on this assignment.
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vcv_sms_code;
      VerCodeView smsCodeView = rootView.findViewById(id);
      if (smsCodeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AccountActivitySmsBinding((LinearLayout) rootView, checkHint, smsAgain, smsHint,
          smsTitle, titleBar, smsCodeView);
    }
    // Reached only through a break, and reports the id's entry name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
