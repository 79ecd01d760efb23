/*
 * Binds R.layout.member_activity_invite, a LinearLayout root with an EditText, two TextViews and a
 * TitleBarView from com.fendadex.common.view. inflate builds the tree and hands its root to bind.
 * bind looks up the four views in order and builds the binding only if all are present; otherwise
 * it throws naming the first gap.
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

/**
 * Each public field is final and non-null, set once by the private constructor that only bind
 * calls.
 */
public final class MemberActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInviteMobile;

  @NonNull
  public final TextView tvInviteSend;

  /**
   * Declared as TitleBarView, so the id tv_title_bar must refer to a view of that class or a
   * subclass.
   */
  @NonNull
  public final TitleBarView tvTitleBar;

  @NonNull
  public final TextView tvTitleHint;

  private MemberActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInviteMobile, @NonNull TextView tvInviteSend,
      @NonNull TitleBarView tvTitleBar, @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.etInviteMobile = etInviteMobile;
    this.tvInviteSend = tvInviteSend;
    this.tvTitleBar = tvTitleBar;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value, so bind searches the right tree.
    View root = inflater.inflate(R.layout.member_activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static MemberActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. If tv_invite_send is absent, et_invite_mobile was
    // already found and id equals R.id.tv_invite_send.
    missingId: {
      id = R.id.et_invite_mobile;
      EditText etInviteMobile = rootView.findViewById(id);
      if (etInviteMobile == null) {
        break missingId;
      }

      id = R.id.tv_invite_send;
      TextView tvInviteSend = rootView.findViewById(id);
      if (tvInviteSend == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      // The assignment narrows to TitleBarView through findViewById's generic return type. A view
      // of another class under this id fails at runtime with ClassCastException instead of
      // reaching the null check.
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // Reached only when all four searches returned non-null.
      return new MemberActivityInviteBinding((LinearLayout) rootView, etInviteMobile, tvInviteSend,
          tvTitleBar, tvTitleHint);
    }
    // The message reports the missing id as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
