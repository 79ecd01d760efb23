/*
 * Exposes the register_activity_sms layout as five typed fields under a LinearLayout root: three
 * text views, a TitleBarView and a VerCodeView. inflate builds the tree and, if asked, attaches
 * it. bind then resolves the IDs in order and either returns the holder or throws, naming the
 * first absent ID.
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
import com.dalritra.ultramobileclient.view.VerCodeView;

public final class RegisterActivitySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSmsAgain;

  @NonNull
  public final TextView tvSmsHint;

  @NonNull
  public final TextView tvSmsNext;

  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Must be a VerCodeView or a subclass at vcv_sms_code. bind does nothing with it beyond storing
   * the reference.
   */
  @NonNull
  public final VerCodeView vcvSmsCode;

  private RegisterActivitySmsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSmsAgain,
      @NonNull TextView tvSmsHint, @NonNull TextView tvSmsNext, @NonNull TitleBarView tvTitleBar,
      @NonNull VerCodeView vcvSmsCode) {
    this.rootView = rootView;
    this.tvSmsAgain = tvSmsAgain;
    this.tvSmsHint = tvSmsHint;
    this.tvSmsNext = tvSmsNext;
    this.tvTitleBar = tvTitleBar;
    this.vcvSmsCode = vcvSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the LinearLayout root rather than parent.
    View view = inflater.inflate(R.layout.register_activity_sms, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RegisterActivitySmsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_sms_again;
      TextView tvSmsAgain = rootView.findViewById(id);
      if (tvSmsAgain == null) {
        break missingId;
      }

      id = R.id.tv_sms_hint;
      TextView tvSmsHint = rootView.findViewById(id);
      if (tvSmsHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_next;
      TextView tvSmsNext = rootView.findViewById(id);
      if (tvSmsNext == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The last lookup. It runs only after the three text views and the title bar were found.
      id = R.id.vcv_sms_code;
      VerCodeView vcvSmsCode = rootView.findViewById(id);
      if (vcvSmsCode == null) {
        break missingId;
      }

      // All five views were found. The cast still throws ClassCastException if the view passed to
      // bind is not a LinearLayout, even when it carries these IDs.
      return new RegisterActivitySmsBinding((LinearLayout) rootView, tvSmsAgain, tvSmsHint,
          tvSmsNext, tvTitleBar, vcvSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
