/*
 * Binds R.layout.parents_activity_pwd: a LinearLayout root with two EditTexts, two ImageViews, two
 * inner LinearLayouts, three TextViews and a TitleBarView. inflate builds the tree unattached,
 * optionally adds it to a parent, and calls bind. bind resolves the ten ids in a fixed sequence
 * and stops at the first null, so a layout missing several of them reports only the earliest. On
 * success, the binding's final fields all point into that one tree.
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

public final class ParentsActivityPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwdFirst;

  @NonNull
  public final EditText etPwdSecond;

  @NonNull
  public final ImageView ivAgainSee;

  @NonNull
  public final ImageView ivPwdSee;

  /**
   * llPwdFirst and llPwdSecond are LinearLayouts found by their own ids; bind looks up the
   * EditTexts separately and does not link them to these rows.
   */
  @NonNull
  public final LinearLayout llPwdFirst;

  @NonNull
  public final LinearLayout llPwdSecond;

  @NonNull
  public final TextView tvPwdConfirm;

  @NonNull
  public final TextView tvPwdError;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * The constructor takes pairs of same-typed views, so an argument swapped in bind would compile
   * and silently bind the wrong view. Keep the order of the call in bind matching this parameter
   * list.
   */
  private ParentsActivityPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwdFirst,
      @NonNull EditText etPwdSecond, @NonNull ImageView ivAgainSee, @NonNull ImageView ivPwdSee,
      @NonNull LinearLayout llPwdFirst, @NonNull LinearLayout llPwdSecond,
      @NonNull TextView tvPwdConfirm, @NonNull TextView tvPwdError, @NonNull TextView tvPwdTitle,
      @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.etPwdFirst = etPwdFirst;
    this.etPwdSecond = etPwdSecond;
    this.ivAgainSee = ivAgainSee;
    this.ivPwdSee = ivPwdSee;
    this.llPwdFirst = llPwdFirst;
    this.llPwdSecond = llPwdSecond;
    this.tvPwdConfirm = tvPwdConfirm;
    this.tvPwdError = tvPwdError;
    this.tvPwdTitle = tvPwdTitle;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentsActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's LinearLayout as the returned view, and parent, if given, only
    // supplies layout params here. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.parents_activity_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentsActivityPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_pwd_first;
      // Each findViewById searches the whole subtree under rootView. A view found under this id
      // but of another class fails with ClassCastException at this assignment.
      EditText etPwdFirst = rootView.findViewById(id);
      if (etPwdFirst == null) {
        break missingId;
      }

      id = R.id.et_pwd_second;
      EditText etPwdSecond = rootView.findViewById(id);
      if (etPwdSecond == null) {
        break missingId;
      }

      id = R.id.iv_again_see;
      ImageView ivAgainSee = rootView.findViewById(id);
      if (ivAgainSee == null) {
        break missingId;
      }

      id = R.id.iv_pwd_see;
      ImageView ivPwdSee = rootView.findViewById(id);
      if (ivPwdSee == null) {
        break missingId;
      }

      id = R.id.ll_pwd_first;
      LinearLayout llPwdFirst = rootView.findViewById(id);
      if (llPwdFirst == null) {
        break missingId;
      }

      id = R.id.ll_pwd_second;
      LinearLayout llPwdSecond = rootView.findViewById(id);
      if (llPwdSecond == null) {
        break missingId;
      }

      id = R.id.tv_pwd_confirm;
      TextView tvPwdConfirm = rootView.findViewById(id);
      if (tvPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pwd_error;
      TextView tvPwdError = rootView.findViewById(id);
      if (tvPwdError == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView tvPwdTitle = rootView.findViewById(id);
      if (tvPwdTitle == null) {
        break missingId;
      }

      // This is the last lookup: reaching it means the nine ids above all resolved, so a failure
      // here names tv_title_bar.
      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new ParentsActivityPwdBinding((LinearLayout) rootView, etPwdFirst, etPwdSecond,
          ivAgainSee, ivPwdSee, llPwdFirst, llPwdSecond, tvPwdConfirm, tvPwdError, tvPwdTitle,
          tvTitleBar);
    }
    // Example: if iv_again_see and tv_pwd_error are both absent, the block exits after the third
    // lookup with id set to R.id.iv_again_see, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
