/*
 * Gives typed access to the single image of the device_dialog_handover layout and to its
 * RelativeLayout root. Both inflate methods end in bind, which either returns the binding or
 * throws naming the missing image ID.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the views of R.layout.device_dialog_handover under its root RelativeLayout. Every public
 * field is non-null, because bind either finds all of them or throws.
 */
public final class DeviceDialogHandoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGotIt;

  private DeviceDialogHandoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGotIt) {
    this.rootView = rootView;
    this.ivGotIt = ivGotIt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root detached.
   */
  @NonNull
  public static DeviceDialogHandoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflating rather than by the inflater. A true
   * attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static DeviceDialogHandoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_handover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only iv_got_it to find, the error path can only ever name that one ID.
   */
  @NonNull
  public static DeviceDialogHandoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_got_it;
      ImageView ivGotIt = rootView.findViewById(id);
      if (ivGotIt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DeviceDialogHandoverBinding((RelativeLayout) rootView, ivGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
