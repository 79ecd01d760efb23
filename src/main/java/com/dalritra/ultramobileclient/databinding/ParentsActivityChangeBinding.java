/*
 * Binds R.layout.parents_activity_change: a LinearLayout root holding a password EditText, two
 * TextViews and a TitleBarView. inflate creates the tree, and bind resolves each of the four
 * children in order. bind constructs the binding only when all four are present; otherwise it
 * throws a NullPointerException carrying the resource name of the first absent id. Each field is
 * final and set once, so a binding always refers to a single view tree.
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

public final class ParentsActivityChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvForgetParents;

  @NonNull
  public final TextView tvPwdConfirm;

  /**
   * TitleBarView from com.fendadex.common.view; a view of a different class under tv_title_bar
   * fails at the assignment in bind.
   */
  @NonNull
  public final TitleBarView tvTitleBar;

  private ParentsActivityChangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull TextView tvForgetParents, @NonNull TextView tvPwdConfirm,
      @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.tvForgetParents = tvForgetParents;
    this.tvPwdConfirm = tvPwdConfirm;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentsActivityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsActivityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching, when requested, is done
    // by the next line and requires parent to be non-null.
    View root = inflater.inflate(R.layout.parents_activity_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentsActivityChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_parents;
      TextView tvForgetParents = rootView.findViewById(id);
      if (tvForgetParents == null) {
        break missingId;
      }

      id = R.id.tv_pwd_confirm;
      TextView tvPwdConfirm = rootView.findViewById(id);
      if (tvPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two TextViews share a type, so
      // swapping them would compile but bind each to the wrong field.
      return new ParentsActivityChangeBinding((LinearLayout) rootView, etPwd, tvForgetParents,
          tvPwdConfirm, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
