/*
 * Binds the account_activity_manage layout to typed references under a LinearLayout root: one
 * CircleImageView and seven TextViews. The inflate overloads inflate the layout and hand its root
 * to bind. bind resolves each child by id in a fixed order and passes them to the private
 * constructor. If any lookup returns null, no binding is built and a NullPointerException names
 * that id. The finished object only exposes final fields, so holders can read the views but cannot
 * swap them.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountActivityManageBinding implements ViewBinding {
  /**
   * The inflated or supplied root, narrowed to LinearLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id civ_mine_portrait, not from an id called avatar, so searching the
   * layout for "avatar" will not find it.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNameTitle;

  @NonNull
  public final TextView bindingMobile;

  @NonNull
  public final TextView bindingMobileTitle;

  @NonNull
  public final TextView logoutAccount;

  @NonNull
  public final TextView minePortraitTitle;

  @NonNull
  public final TextView writeOffAccount;

  private AccountActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView accountName,
      @NonNull TextView accountNameTitle, @NonNull TextView bindingMobile,
      @NonNull TextView bindingMobileTitle, @NonNull TextView logoutAccount,
      @NonNull TextView minePortraitTitle, @NonNull TextView writeOffAccount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.accountName = accountName;
    this.accountNameTitle = accountNameTitle;
    this.bindingMobile = bindingMobile;
    this.bindingMobileTitle = bindingMobileTitle;
    this.logoutAccount = logoutAccount;
    this.minePortraitTitle = minePortraitTitle;
    this.writeOffAccount = writeOffAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes are dropped and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the addView below does the attaching, which would throw if attachToParent were true and
    // parent were null.
    View root = inflater.inflate(R.layout.account_activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityManageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run in the order below, and id is reassigned before each one. When several views are
    // missing, only the first in this order is reported: if tv_account_name and tv_logout_account
    // are both absent, the message names tv_account_name.
    missingId: {
      id = R.id.civ_mine_portrait;
      // findViewById searches rootView and its descendants, so the portrait may sit at any depth
      // in the layout.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_account_name_title;
      TextView accountNameTitle = rootView.findViewById(id);
      if (accountNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_binding_mobile;
      TextView bindingMobile = rootView.findViewById(id);
      if (bindingMobile == null) {
        break missingId;
      }

      id = R.id.tv_binding_mobile_title;
      TextView bindingMobileTitle = rootView.findViewById(id);
      if (bindingMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout_account;
      TextView logoutAccount = rootView.findViewById(id);
      if (logoutAccount == null) {
        break missingId;
      }

      id = R.id.tv_mine_portrait_title;
      TextView minePortraitTitle = rootView.findViewById(id);
      if (minePortraitTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_off_account;
      TextView writeOffAccount = rootView.findViewById(id);
      if (writeOffAccount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new AccountActivityManageBinding((LinearLayout) rootView, avatar, accountName,
          accountNameTitle, bindingMobile, bindingMobileTitle, logoutAccount, minePortraitTitle,
          writeOffAccount);
    }
    // Reached only through a break, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
