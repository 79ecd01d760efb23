/*
 * Binds the children_activity_app layout, whose root is a LinearLayout, to typed fields for its
 * RecyclerView, SmartRefreshLayout and Switch. inflate creates the layout unattached, adds it to
 * the parent when asked, and passes the root to bind. bind searches for the three children in turn
 * and either constructs the binding or throws naming the first missing id.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

public final class ChildrenActivityAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvAppControl;

  @NonNull
  public final SmartRefreshLayout srlApp;

  @NonNull
  public final Switch swhOpenInstall;

  private ChildrenActivityAppBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvAppControl, @NonNull SmartRefreshLayout srlApp,
      @NonNull Switch swhOpenInstall) {
    this.rootView = rootView;
    this.rlvAppControl = rlvAppControl;
    this.srlApp = srlApp;
    this.swhOpenInstall = swhOpenInstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildrenActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildrenActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root. With
    // true, the inflater would return the parent, and bind would look up and cast the wrong view.
    View root = inflater.inflate(R.layout.children_activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildrenActivityAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The order decides what is reported: if rlv_app_control is missing, srl_app and
      // swh_open_install are never searched, and rlv_app_control is named.
      id = R.id.rlv_app_control;
      RecyclerView rlvAppControl = rootView.findViewById(id);
      if (rlvAppControl == null) {
        break missingId;
      }

      id = R.id.srl_app;
      SmartRefreshLayout srlApp = rootView.findViewById(id);
      if (srlApp == null) {
        break missingId;
      }

      id = R.id.swh_open_install;
      // The assignment casts the found view to Switch, so a different widget type under
      // swh_open_install fails with ClassCastException rather than the missing-view error.
      Switch swhOpenInstall = rootView.findViewById(id);
      if (swhOpenInstall == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. A root that is not a LinearLayout fails this
      // cast.
      return new ChildrenActivityAppBinding((LinearLayout) rootView, rlvAppControl, srlApp,
          swhOpenInstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
