/*
 * Holds the two ImageViews and the name TextView of the task_item_family layout, under a
 * ConstraintLayout root. inflate inflates the layout against an optional parent, attaches it by
 * hand if asked, and passes the root to bind. bind finds each ID and throws before construction if
 * any is absent.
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

public final class TaskItemFamilyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the bound view to it, so getRoot returns this
   * narrower type rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivPeopleCover;

  @NonNull
  public final TextView tvPeopleName;

  private TaskItemFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOption,
      @NonNull ImageView ivPeopleCover, @NonNull TextView tvPeopleName) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.ivPeopleCover = ivPeopleCover;
    this.tvPeopleName = tvPeopleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. false is passed so inflate returns the
    // layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.task_item_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemFamilyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_people_cover;
      ImageView ivPeopleCover = rootView.findViewById(id);
      if (ivPeopleCover == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = rootView.findViewById(id);
      if (tvPeopleName == null) {
        break missingId;
      }

      // A view whose root is not a ConstraintLayout passes every lookup and then fails at this
      // cast with ClassCastException.
      return new TaskItemFamilyBinding((ConstraintLayout) rootView, ivOption, ivPeopleCover,
          tvPeopleName);
    }
    // getResourceName turns the numeric ID back into a readable name, such as
    // com.dalritra.ultramobileclient:id/iv_option, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
