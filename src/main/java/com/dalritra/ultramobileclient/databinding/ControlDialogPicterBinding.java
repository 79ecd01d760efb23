/*
 * Gives typed access to the fourteen child views of the control_dialog_picter layout, whose root
 * is a LinearLayout. These include four WheelPicker views, a CheckBox, a ConstraintLayout Group
 * and several TextViews. The inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and delegate to bind. bind looks up each id in a fixed order and either builds the
 * binding with every view present or throws a NullPointerException naming the first missing id.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.WheelPicker;
import com.dalritra.ultramobileclient.R;

public final class ControlDialogPicterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRepeat;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like the other children. Its
   * visibility and elevation settings apply to the views it references in the layout.
   */
  @NonNull
  public final Group groupMinute;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvHintLeft;

  @NonNull
  public final TextView tvHintRight;

  @NonNull
  public final TextView tvOnceUnselect;

  @NonNull
  public final TextView tvPickerConfirm;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public final TextView tvSeparator1;

  @NonNull
  public final TextView tvSeparator2;

  @NonNull
  public final WheelPicker wpLeft;

  @NonNull
  public final WheelPicker wpLeftMinute;

  @NonNull
  public final WheelPicker wpRight;

  @NonNull
  public final WheelPicker wpRightMinute;

  private ControlDialogPicterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRepeat,
      @NonNull Group groupMinute, @NonNull ImageView ivDialogClose, @NonNull TextView tvHintLeft,
      @NonNull TextView tvHintRight, @NonNull TextView tvOnceUnselect,
      @NonNull TextView tvPickerConfirm, @NonNull TextView tvPickerTitle,
      @NonNull TextView tvSeparator1, @NonNull TextView tvSeparator2, @NonNull WheelPicker wpLeft,
      @NonNull WheelPicker wpLeftMinute, @NonNull WheelPicker wpRight,
      @NonNull WheelPicker wpRightMinute) {
    this.rootView = rootView;
    this.cbRepeat = cbRepeat;
    this.groupMinute = groupMinute;
    this.ivDialogClose = ivDialogClose;
    this.tvHintLeft = tvHintLeft;
    this.tvHintRight = tvHintRight;
    this.tvOnceUnselect = tvOnceUnselect;
    this.tvPickerConfirm = tvPickerConfirm;
    this.tvPickerTitle = tvPickerTitle;
    this.tvSeparator1 = tvSeparator1;
    this.tvSeparator2 = tvSeparator2;
    this.wpLeft = wpLeft;
    this.wpLeftMinute = wpLeftMinute;
    this.wpRight = wpRight;
    this.wpRightMinute = wpRightMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDialogPicterBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor supplies a parent, so the root's layout_* attributes are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDialogPicterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated LinearLayout and not
    // the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.control_dialog_picter, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDialogPicterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookup order is the order of the checks below. If wp_left_minute is missing, the error
      // names it, and wp_right and wp_right_minute are never searched.
      id = R.id.cb_repeat;
      CheckBox cbRepeat = rootView.findViewById(id);
      if (cbRepeat == null) {
        break missingId;
      }

      id = R.id.group_minute;
      // The result is cast to Group on assignment, so a view of another type under group_minute
      // throws ClassCastException instead of the missing-view error.
      Group groupMinute = rootView.findViewById(id);
      if (groupMinute == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_hint_left;
      TextView tvHintLeft = rootView.findViewById(id);
      if (tvHintLeft == null) {
        break missingId;
      }

      id = R.id.tv_hint_right;
      TextView tvHintRight = rootView.findViewById(id);
      if (tvHintRight == null) {
        break missingId;
      }

      id = R.id.tv_once_unselect;
      TextView tvOnceUnselect = rootView.findViewById(id);
      if (tvOnceUnselect == null) {
        break missingId;
      }

      id = R.id.tv_picker_confirm;
      TextView tvPickerConfirm = rootView.findViewById(id);
      if (tvPickerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = rootView.findViewById(id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_separator_1;
      TextView tvSeparator1 = rootView.findViewById(id);
      if (tvSeparator1 == null) {
        break missingId;
      }

      id = R.id.tv_separator_2;
      TextView tvSeparator2 = rootView.findViewById(id);
      if (tvSeparator2 == null) {
        break missingId;
      }

      id = R.id.wp_left;
      // WheelPicker comes from com.fendadex.common.view. As with every lookup here, the view under
      // wp_left must be of that type for the implicit cast to succeed.
      WheelPicker wpLeft = rootView.findViewById(id);
      if (wpLeft == null) {
        break missingId;
      }

      id = R.id.wp_left_minute;
      WheelPicker wpLeftMinute = rootView.findViewById(id);
      if (wpLeftMinute == null) {
        break missingId;
      }

      id = R.id.wp_right;
      WheelPicker wpRight = rootView.findViewById(id);
      if (wpRight == null) {
        break missingId;
      }

      id = R.id.wp_right_minute;
      WheelPicker wpRightMinute = rootView.findViewById(id);
      if (wpRightMinute == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ControlDialogPicterBinding((LinearLayout) rootView, cbRepeat, groupMinute,
          ivDialogClose, tvHintLeft, tvHintRight, tvOnceUnselect, tvPickerConfirm, tvPickerTitle,
          tvSeparator1, tvSeparator2, wpLeft, wpLeftMinute, wpRight, wpRightMinute);
    }
    // id was last set right before the failed lookup, so the resolved name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
