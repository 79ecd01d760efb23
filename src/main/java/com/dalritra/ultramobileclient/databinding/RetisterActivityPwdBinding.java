/*
 * Holds typed references to the views of the retister_activity_pwd layout, which has a
 * LinearLayout root: a password EditText, an ImageView, three TextViews and a TitleBarView. Either
 * inflate overload expands the layout and hands the root to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when all six are present. Otherwise it stops at the
 * first gap and throws a NullPointerException naming that ID, so a caller never holds a partly
 * filled binding.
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

public final class RetisterActivityPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwdRegister;

  @NonNull
  public final ImageView ivPwdSee;

  @NonNull
  public final TextView tvPwdNext;

  @NonNull
  public final TextView tvStateHint;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Private, so instances come only from bind, which passes every view non-null; the public final
   * fields can then be read without null checks.
   */
  private RetisterActivityPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPwdRegister, @NonNull ImageView ivPwdSee, @NonNull TextView tvPwdNext,
      @NonNull TextView tvStateHint, @NonNull TitleBarView titleBar,
      @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.etPwdRegister = etPwdRegister;
    this.ivPwdSee = ivPwdSee;
    this.tvPwdNext = tvPwdNext;
    this.tvStateHint = tvStateHint;
    this.titleBar = titleBar;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetisterActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view gets no layout parameters from a parent, so layout_
    // attributes on the layout's root element are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetisterActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose, and attaching, when requested, is done by the addView call
    // below; a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.retister_activity_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetisterActivityPwdBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_pwd_register;
      // Each cast assumes the view under that ID has the declared type; a view of another type
      // throws ClassCastException instead of reaching the missing-ID report.
      EditText etPwdRegister = (EditText) rootView.findViewById(id);
      if (etPwdRegister == null) {
        break missingId;
      }

      id = R.id.iv_pwd_see;
      ImageView ivPwdSee = (ImageView) rootView.findViewById(id);
      if (ivPwdSee == null) {
        break missingId;
      }

      id = R.id.tv_pwd_next;
      TextView tvPwdNext = (TextView) rootView.findViewById(id);
      if (tvPwdNext == null) {
        break missingId;
      }

      id = R.id.tv_state_hint;
      TextView tvStateHint = (TextView) rootView.findViewById(id);
      if (tvStateHint == null) {
        break missingId;
      }

      // The titleBar field is filled from the view whose ID is tv_title_bar, so the layout must
      // give its TitleBarView that ID or bind throws here.
      id = R.id.tv_title_bar;
      TitleBarView titleBar = (TitleBarView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = (TextView) rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, matching the type getRoot
      // returns.
      return new RetisterActivityPwdBinding((LinearLayout) rootView, etPwdRegister, ivPwdSee,
          tvPwdNext, tvStateHint, titleBar, tvTitleHint);
    }
    // The labelled break leaves id set to the first lookup that failed. For example, the message
    // reads "Missing required view with ID: com.dalritra.ultramobileclient:id/iv_pwd_see", and
    // views later in the order go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
