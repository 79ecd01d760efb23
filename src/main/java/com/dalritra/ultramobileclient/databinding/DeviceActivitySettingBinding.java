/*
 * Maps the device_activity_setting layout onto sixteen typed, final fields: images, seek bars, a
 * switch, text views and a plain view. The inflate methods create the tree and pass its root to
 * bind. bind resolves each required view in declaration order and either returns a complete
 * binding or throws on the first ID it cannot find. The root must be a LinearLayout, and getRoot
 * exposes it unchanged. The class reads nothing from the views and sets no listeners; all behavior
 * is left to the code that holds the binding.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Instances exist only when all sixteen views were present under the root, so callers may use any
 * field without a null check.
 */
public final class DeviceActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceCover;

  @NonNull
  public final ImageView ivDeviceRename;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final SeekBar sbLight;

  @NonNull
  public final SeekBar sbVolumeAll;

  @NonNull
  public final SeekBar sbVolumeClock;

  /**
   * The type is the framework android.widget.Switch, not a compat switch. A layout that declares a
   * different switch class would make the lookup's implicit cast throw ClassCastException.
   */
  @NonNull
  public final Switch swScreenManage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePowerOff;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvDeviceUnbind;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvScreenManage;

  @NonNull
  public final TextView tvVolumeAll;

  @NonNull
  public final TextView tvVolumeClock;

  @NonNull
  public final View vScreenManage;

  /**
   * Takes the views already resolved by bind, in the same order as the field declarations, and
   * only stores them.
   */
  private DeviceActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceCover, @NonNull ImageView ivDeviceRename,
      @NonNull ImageView ivDeviceState, @NonNull SeekBar sbLight, @NonNull SeekBar sbVolumeAll,
      @NonNull SeekBar sbVolumeClock, @NonNull Switch swScreenManage,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDevicePowerOff,
      @NonNull TextView tvDeviceState, @NonNull TextView tvDeviceUnbind, @NonNull TextView tvLight,
      @NonNull TextView tvScreenManage, @NonNull TextView tvVolumeAll,
      @NonNull TextView tvVolumeClock, @NonNull View vScreenManage) {
    this.rootView = rootView;
    this.ivDeviceCover = ivDeviceCover;
    this.ivDeviceRename = ivDeviceRename;
    this.ivDeviceState = ivDeviceState;
    this.sbLight = sbLight;
    this.sbVolumeAll = sbVolumeAll;
    this.sbVolumeClock = sbVolumeClock;
    this.swScreenManage = swScreenManage;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePowerOff = tvDevicePowerOff;
    this.tvDeviceState = tvDeviceState;
    this.tvDeviceUnbind = tvDeviceUnbind;
    this.tvLight = tvLight;
    this.tvScreenManage = tvScreenManage;
    this.tvVolumeAll = tvVolumeAll;
    this.tvVolumeClock = tvVolumeClock;
    this.vScreenManage = vScreenManage;
  }

  /**
   * Gives back the LinearLayout root, for example for use as the content of a screen or dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The root is returned detached, and its
   * layout attributes have no LayoutParams until it is added somewhere.
   */
  @NonNull
  public static DeviceActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so bind always receives the new root itself. Attaching,
   * when requested, is done by addView, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static DeviceActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so when a search returns null and the block
   * is left early, id identifies exactly that view.
   */
  @NonNull
  public static DeviceActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_cover;
      ImageView ivDeviceCover = rootView.findViewById(id);
      if (ivDeviceCover == null) {
        break missingId;
      }

      id = R.id.iv_device_rename;
      ImageView ivDeviceRename = rootView.findViewById(id);
      if (ivDeviceRename == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = rootView.findViewById(id);
      if (ivDeviceState == null) {
        break missingId;
      }

      // Type mismatches are not caught here. If the view with this ID is not a SeekBar, the
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.sb_light;
      SeekBar sbLight = rootView.findViewById(id);
      if (sbLight == null) {
        break missingId;
      }

      id = R.id.sb_volume_all;
      SeekBar sbVolumeAll = rootView.findViewById(id);
      if (sbVolumeAll == null) {
        break missingId;
      }

      id = R.id.sb_volume_clock;
      SeekBar sbVolumeClock = rootView.findViewById(id);
      if (sbVolumeClock == null) {
        break missingId;
      }

      id = R.id.sw_screen_manage;
      Switch swScreenManage = rootView.findViewById(id);
      if (swScreenManage == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_power_off;
      TextView tvDevicePowerOff = rootView.findViewById(id);
      if (tvDevicePowerOff == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_device_unbind;
      TextView tvDeviceUnbind = rootView.findViewById(id);
      if (tvDeviceUnbind == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_screen_manage;
      TextView tvScreenManage = rootView.findViewById(id);
      if (tvScreenManage == null) {
        break missingId;
      }

      id = R.id.tv_volume_all;
      TextView tvVolumeAll = rootView.findViewById(id);
      if (tvVolumeAll == null) {
        break missingId;
      }

      id = R.id.tv_volume_clock;
      TextView tvVolumeClock = rootView.findViewById(id);
      if (tvVolumeClock == null) {
        break missingId;
      }

      id = R.id.v_screen_manage;
      View vScreenManage = rootView.findViewById(id);
      if (vScreenManage == null) {
        break missingId;
      }

      // All lookups succeeded. Casting the root to LinearLayout fails with ClassCastException if
      // the layout's top element is another type.
      return new DeviceActivitySettingBinding((LinearLayout) rootView, ivDeviceCover, ivDeviceRename,
          ivDeviceState, sbLight, sbVolumeAll, sbVolumeClock, swScreenManage, tvDeviceName,
          tvDevicePowerOff, tvDeviceState, tvDeviceUnbind, tvLight, tvScreenManage, tvVolumeAll,
          tvVolumeClock, vScreenManage);
    }
    // Only a break reaches this point. With two views missing, for example tv_light and
    // tv_volume_all, only tv_light is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
