/*
 * Binds the views of the device_activity_manage layout to typed fields so callers can reach them
 * without repeated lookups. An instance comes from one of the inflate methods, which build the
 * view tree and hand its root to bind, or from calling bind directly on a tree that already
 * exists. bind looks up fifteen child views by ID in a fixed order and constructs the object only
 * if every one is found. Otherwise it throws, naming the first absent ID. The fields never change
 * after construction, and getRoot returns the top LinearLayout for the caller to place on screen.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

/**
 * Every public field is non-null after construction, because the only constructor is private and
 * is reached only from bind, which rejects any missing view.
 */
public final class DeviceActivityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references in the layout.
   * Callers can therefore show or hide that set with one call on this field.
   */
  @NonNull
  public final Group groupBindingGo;

  /**
   * A Guideline draws nothing, yet bind still requires it to exist, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBindingIcon;

  @NonNull
  public final ImageView ivEmptyMsg;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final RecyclerView rlvDevice;

  @NonNull
  public final SmartRefreshLayout srlDevice;

  @NonNull
  public final TextView tvBindingHint;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvNetworkAgain;

  @NonNull
  public final TextView tvSelHint;

  @NonNull
  public final TitleBarView tvTitleBar;

  @NonNull
  public final View vBindingGo;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument passed here.
   */
  private DeviceActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clLoading,
      @NonNull Group groupBindingGo, @NonNull Guideline guideline,
      @NonNull ImageView ivBindingIcon, @NonNull ImageView ivEmptyMsg,
      @NonNull ProgressBar pgbLoading, @NonNull RecyclerView rlvDevice,
      @NonNull SmartRefreshLayout srlDevice, @NonNull TextView tvBindingHint,
      @NonNull TextView tvEmptyMsg, @NonNull TextView tvNetworkAgain,
      @NonNull TextView tvSelHint, @NonNull TitleBarView tvTitleBar, @NonNull View vBindingGo) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clLoading = clLoading;
    this.groupBindingGo = groupBindingGo;
    this.guideline = guideline;
    this.ivBindingIcon = ivBindingIcon;
    this.ivEmptyMsg = ivEmptyMsg;
    this.pgbLoading = pgbLoading;
    this.rlvDevice = rlvDevice;
    this.srlDevice = srlDevice;
    this.tvBindingHint = tvBindingHint;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvNetworkAgain = tvNetworkAgain;
    this.tvSelHint = tvSelHint;
    this.tvTitleBar = tvTitleBar;
    this.vBindingGo = vBindingGo;
  }

  /**
   * Returns the same view that bind received. The cast in bind is what guarantees it is a
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater creates no LayoutParams for the root. Its layout_width
   * and layout_height attributes take effect only once some container adds it.
   */
  @NonNull
  public static DeviceActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root afterwards. The parent still
   * supplies LayoutParams, and bind runs on the new root rather than on the parent, which
   * inflating with attach true would return. When attachToParent is true, parent must not be null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static DeviceActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks rootView itself and all of its descendants, so a required view may sit at
   * any depth. It does not have to be a direct child.
   */
  @NonNull
  public static DeviceActivityManageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      // Example: if cl_empty is found but cl_loading is not, the break here leaves id equal to
      // R.id.cl_loading, and the message names cl_loading. Views later in the order are never
      // looked up, so only the first gap is reported.
      id = R.id.cl_loading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.group_binding_go;
      Group groupBindingGo = rootView.findViewById(id);
      if (groupBindingGo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_binding_icon;
      ImageView ivBindingIcon = rootView.findViewById(id);
      if (ivBindingIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty_msg;
      ImageView ivEmptyMsg = rootView.findViewById(id);
      if (ivEmptyMsg == null) {
        break missingId;
      }

      id = R.id.pgb_loading;
      ProgressBar pgbLoading = rootView.findViewById(id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.rlv_device;
      RecyclerView rlvDevice = rootView.findViewById(id);
      if (rlvDevice == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout srlDevice = rootView.findViewById(id);
      if (srlDevice == null) {
        break missingId;
      }

      id = R.id.tv_binding_hint;
      TextView tvBindingHint = rootView.findViewById(id);
      if (tvBindingHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = rootView.findViewById(id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_network_again;
      TextView tvNetworkAgain = rootView.findViewById(id);
      if (tvNetworkAgain == null) {
        break missingId;
      }

      id = R.id.tv_sel_hint;
      TextView tvSelHint = rootView.findViewById(id);
      if (tvSelHint == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.v_binding_go;
      View vBindingGo = rootView.findViewById(id);
      if (vBindingGo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of a different layout.
      return new DeviceActivityManageBinding((LinearLayout) rootView, clEmpty, clLoading,
          groupBindingGo, guideline, ivBindingIcon, ivEmptyMsg, pgbLoading, rlvDevice, srlDevice,
          tvBindingHint, tvEmptyMsg, tvNetworkAgain, tvSelHint, tvTitleBar, vBindingGo);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full
    // resource name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so no caller ever holds a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
