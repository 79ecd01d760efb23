/*
 * Binds the custom_marker_view layout, whose root is a FrameLayout, to two TextViews and two
 * ConstraintLayouts. inflate creates the view unattached, adds it to the parent on request, and
 * calls bind. bind finds the four children in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Holds the views of R.layout.custom_marker_view under its root FrameLayout. Every public field is
 * non-null, because bind either finds all of them or throws.
 */
public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentL;

  @NonNull
  public final ConstraintLayout clMarkerR;

  @NonNull
  public final ConstraintLayout clMarkerL;

  private CustomMarkerViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContentL, @NonNull ConstraintLayout clMarkerR,
      @NonNull ConstraintLayout clMarkerL) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentL = tvContentL;
    this.clMarkerR = clMarkerR;
    this.clMarkerL = clMarkerL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated FrameLayout. A true attachToParent
    // must come with a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view,
    // so the code after the block can name it.
    missingId: {
      // Checked in this order, so if both tvContent and cl_marker_l are absent, only tvContent is
      // reported.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContent_l;
      TextView tvContentL = rootView.findViewById(id);
      if (tvContentL == null) {
        break missingId;
      }

      id = R.id.cl_marker_r;
      ConstraintLayout clMarkerR = rootView.findViewById(id);
      if (clMarkerR == null) {
        break missingId;
      }

      id = R.id.cl_marker_l;
      ConstraintLayout clMarkerL = rootView.findViewById(id);
      if (clMarkerL == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new CustomMarkerViewBinding((FrameLayout) rootView, tvContent, tvContentL, clMarkerR, clMarkerL);
    }
    // The resource name of the last assigned id, the one that failed, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
