/*
 * Holds typed references to the six child views of the children_item_app layout under a
 * ConstraintLayout root. Only the three-argument inflate is offered, so every caller states a
 * parent, which may be null, and whether to attach. inflate creates the view unattached, adds it
 * when asked, then hands it to bind. bind checks each id in turn and either returns a filled
 * binding or throws for the first id not found.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class ChildrenItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final Switch swhOpenRestrict;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRestrictHint;

  @NonNull
  public final View vLine;

  private ChildrenItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull Switch swhOpenRestrict, @NonNull TextView tvAppName, @NonNull TextView tvOpen,
      @NonNull TextView tvRestrictHint, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.swhOpenRestrict = swhOpenRestrict;
    this.tvAppName = tvAppName;
    this.tvOpen = tvOpen;
    this.tvRestrictHint = tvRestrictHint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildrenItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.children_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildrenItemAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookup order fixes which id an error names. For example, if tv_open and v_line are both
      // absent, tv_open is reported and v_line is never checked.
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.swh_open_restrict;
      // The found view is cast to Switch on assignment, so another widget type under this id
      // throws ClassCastException.
      Switch swhOpenRestrict = rootView.findViewById(id);
      if (swhOpenRestrict == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_restrict_hint;
      TextView tvRestrictHint = rootView.findViewById(id);
      if (tvRestrictHint == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as a plain View, so any view type carrying v_line satisfies this lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a ConstraintLayout, or this
      // cast throws.
      return new ChildrenItemAppBinding((ConstraintLayout) rootView, ivAppLogo, swhOpenRestrict,
          tvAppName, tvOpen, tvRestrictHint, vLine);
    }
    // id holds the id of the failed lookup, which is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
