/*
 * Binds the device_item_manage layout, a ConstraintLayout holding three images and a name text.
 * bind looks the four views up in order and throws on the first absent one. Unlike most bindings
 * here, it offers only the three-argument inflate, so every caller states a parent, possibly null,
 * and whether to attach.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the row views; each field is non-null whenever an instance exists.
 */
public final class DeviceItemManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceChoice;

  @NonNull
  public final ImageView ivDeviceCover;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Stores the views bind resolved, in field order, without further checks.
   */
  private DeviceItemManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceChoice, @NonNull ImageView ivDeviceCover,
      @NonNull ImageView ivDeviceState, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceChoice = ivDeviceChoice;
    this.ivDeviceCover = ivDeviceCover;
    this.ivDeviceState = ivDeviceState;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The sole inflate method. It inflates with attach false so that bind receives the item's own
   * root, then adds that root to parent only when asked. A null parent with attachToParent true
   * throws NullPointerException from addView.
   */
  @NonNull
  public static DeviceItemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches iv_device_choice, iv_device_cover, iv_device_state and tv_device_name in turn. A null
   * result leaves the block with id naming that view.
   */
  @NonNull
  public static DeviceItemManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_choice;
      ImageView ivDeviceChoice = rootView.findViewById(id);
      if (ivDeviceChoice == null) {
        break missingId;
      }

      id = R.id.iv_device_cover;
      ImageView ivDeviceCover = rootView.findViewById(id);
      if (ivDeviceCover == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = rootView.findViewById(id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DeviceItemManageBinding((ConstraintLayout) rootView, ivDeviceChoice, ivDeviceCover,
          ivDeviceState, tvDeviceName);
    }
    // The message carries the full resource name of the first view not found, for example
    // tv_device_name when only the name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
