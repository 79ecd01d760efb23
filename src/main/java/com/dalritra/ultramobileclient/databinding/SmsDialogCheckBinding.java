/*
 * Holds typed references to the views of the sms_dialog_check layout: a PuzzleView, a SeekBar, an
 * ImageView and three TextViews under a LinearLayout root. inflate expands the layout and passes
 * the root to bind. bind resolves the six children by ID, top to bottom, and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.PuzzleView;

public final class SmsDialogCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PuzzleView puzzleView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final SeekBar dySeekBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so every instance comes from bind, and each field is a non-null view found under the
   * layout root.
   */
  private SmsDialogCheckBinding(@NonNull LinearLayout rootView, @NonNull PuzzleView puzzleView,
      @NonNull ImageView ivDialogClose, @NonNull TextView refreshText,
      @NonNull SeekBar dySeekBar, @NonNull TextView tvDialogTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.puzzleView = puzzleView;
    this.ivDialogClose = ivDialogClose;
    this.refreshText = refreshText;
    this.dySeekBar = dySeekBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsDialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsDialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView keeps attaching under the
    // caller's control and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.sms_dialog_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsDialogCheckBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Field names and IDs are not paired one to one: puzzleView comes from dy_v, refreshText
      // from iv_refresh and dySeekBar from sb_dy. Search by ID when tracing a field to the layout.
      id = R.id.dy_v;
      PuzzleView puzzleView = (PuzzleView) rootView.findViewById(id);
      if (puzzleView == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = (ImageView) rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      // refreshText is cast to TextView, so the view with ID iv_refresh must be a TextView or a
      // subclass, or this line throws ClassCastException.
      TextView refreshText = (TextView) rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.sb_dy;
      SeekBar dySeekBar = (SeekBar) rootView.findViewById(id);
      if (dySeekBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new SmsDialogCheckBinding((LinearLayout) rootView, puzzleView, ivDialogClose,
          refreshText, dySeekBar, tvDialogTitle, tvHint);
    }
    // If sb_dy is absent, the three views before it were found, the message ends in id/sb_dy, and
    // tv_dialog_title and tv_hint are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
