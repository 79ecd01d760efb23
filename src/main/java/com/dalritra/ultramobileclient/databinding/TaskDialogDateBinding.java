/*
 * Binds R.layout.task_dialog_date: a LinearLayout root with an ImageView, a nested LinearLayout,
 * two TextViews and a WheelDatePicker. bind looks them up in field order and throws
 * NullPointerException for the first absent id; otherwise every field is set.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.widgets.WheelDatePicker;
import com.dalritra.ultramobileclient.R;

public final class TaskDialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvPickerConfirm;

  @NonNull
  public final TextView tvPickerTitle;

  /**
   * The wdp_picker view in the layout must be a WheelDatePicker or a subclass of it, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WheelDatePicker wdpPicker;

  /**
   * The three parameters of type LinearLayout and TextView come in pairs, so their order must
   * match both the fields and the call in bind.
   */
  private TaskDialogDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogClose,
      @NonNull LinearLayout llHint, @NonNull TextView tvPickerConfirm,
      @NonNull TextView tvPickerTitle, @NonNull WheelDatePicker wdpPicker) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llHint = llHint;
    this.tvPickerConfirm = tvPickerConfirm;
    this.tvPickerTitle = tvPickerTitle;
    this.wdpPicker = wdpPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root because attachToRoot is false; the optional parent only
    // lends LayoutParams before addView attaches the root.
    View root = inflater.inflate(R.layout.task_dialog_date, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_dialog_close, ll_hint, tv_picker_confirm, tv_picker_title, wdp_picker. If
    // ll_hint and wdp_picker are both missing, the message names ll_hint.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = (ImageView) rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      // findViewById also tests rootView's own id, so this returns a descendant unless the root
      // itself carries ll_hint.
      LinearLayout llHint = (LinearLayout) rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_picker_confirm;
      TextView tvPickerConfirm = (TextView) rootView.findViewById(id);
      if (tvPickerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = (TextView) rootView.findViewById(id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.wdp_picker;
      WheelDatePicker wdpPicker = (WheelDatePicker) rootView.findViewById(id);
      if (wdpPicker == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a LinearLayout, the type getRoot
      // returns.
      return new TaskDialogDateBinding((LinearLayout) rootView, ivDialogClose, llHint,
          tvPickerConfirm, tvPickerTitle, wdpPicker);
    }
    // Converts the failed int id into its resource name so the exception identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
