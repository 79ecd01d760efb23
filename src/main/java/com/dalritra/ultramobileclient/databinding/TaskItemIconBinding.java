/*
 * Binds the two ImageViews of task_item_icon, ivIcon and ivOption, on a ConstraintLayout root.
 * inflate inflates and optionally attaches the layout, and bind finds both IDs before building the
 * instance.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class TaskItemIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The general, long and memo item bindings also look up iv_icon; each searches only under its
   * own root.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOption;

  private TaskItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOption) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOption = ivOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_item_icon, parent, false);
    // parent must be non-null here. addView with no index appends, so the root becomes parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast demands a ConstraintLayout root.
      return new TaskItemIconBinding((ConstraintLayout) rootView, ivIcon, ivOption);
    }
    // Names the missing view in the message, e.g. com.dalritra.ultramobileclient:id/iv_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
