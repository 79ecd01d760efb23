/*
 * Binds four child views of the picture_item_filter layout, fiv, ivDel, tvDuration and
 * rivDurationBg, into final fields. Lookups run in field order, and the first absent ID ends the
 * search with an exception. A layout change that drops or renames any of the four IDs therefore
 * fails at bind time, not later when a field is used.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.view.RoundImageView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

/**
 * Holds the views of R.layout.picture_item_filter under its root SquareRelativeLayout. Every
 * public field is non-null, because bind either finds all of them or throws.
 */
public final class PictureItemFilterBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fiv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvDuration;

  /**
   * Must be a RoundImageView or a subclass. Any other widget at R.id.riv_duration_bg fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundImageView rivDurationBg;

  private PictureItemFilterBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView fiv,
      @NonNull ImageView ivDel, @NonNull TextView tvDuration,
      @NonNull RoundImageView rivDurationBg) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.tvDuration = tvDuration;
    this.rivDurationBg = rivDurationBg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null, because addView
    // is then called on it directly.
    View root = inflater.inflate(R.layout.picture_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemFilterBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id. A failed lookup breaks out of the missingId block,
    // leaving id on the view that was absent, and the code after the block turns that ID into the
    // message.
    int id;
    missingId: {
      id = R.id.fiv;
      ImageView fiv = rootView.findViewById(id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.riv_duration_bg;
      RoundImageView rivDurationBg = rootView.findViewById(id);
      if (rivDurationBg == null) {
        break missingId;
      }

      // Needs the root to be a SquareRelativeLayout. Any other root type throws ClassCastException
      // here.
      return new PictureItemFilterBinding((SquareRelativeLayout) rootView, fiv, ivDel, tvDuration, rivDurationBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
