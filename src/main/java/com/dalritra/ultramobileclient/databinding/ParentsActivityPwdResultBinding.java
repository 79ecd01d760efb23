/*
 * Binds R.layout.parents_activity_pwd_result: a LinearLayout root with a TextView and a
 * TitleBarView. inflate creates the tree, and bind looks up both children. bind either returns the
 * binding or throws with the resource name of the first child not found.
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

public final class ParentsActivityPwdResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSetOver;

  @NonNull
  public final TitleBarView tvTitleBar;

  private ParentsActivityPwdResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSetOver, @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.tvSetOver = tvSetOver;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentsActivityPwdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsActivityPwdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because of false, this returns the layout root itself; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.parents_activity_pwd_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentsActivityPwdResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tv_set_over is checked before tv_title_bar, so when both are absent the message names
      // tv_set_over.
      id = R.id.tv_set_over;
      TextView tvSetOver = rootView.findViewById(id);
      if (tvSetOver == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ParentsActivityPwdResultBinding((LinearLayout) rootView, tvSetOver, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
