/*
 * Wraps one inflated row layout, holding its root LinearLayout with a cover ImageView and a name
 * TextView so callers reach them without repeated lookups. inflate builds the view tree and passes
 * it to bind, which resolves both children by id and either returns a binding or throws naming the
 * first id not found.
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

import com.dalritra.ultramobileclient.R;

public final class TaskItemMemoFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFamilyCover;

  @NonNull
  public final TextView tvFamilyName;

  private TaskItemMemoFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFamilyCover, @NonNull TextView tvFamilyName) {
    this.rootView = rootView;
    this.ivFamilyCover = ivFamilyCover;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered. attachToParent true needs a non-null parent, since
   * addView is called on it, and inflating with false then adding lets the parent supply layout
   * params while attaching once.
   */
  @NonNull
  public static TaskItemMemoFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_item_memo_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemMemoFamilyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view,
    // for example tv_family_name when only the cover is present.
    missingId: {
      id = R.id.iv_family_cover;
      ImageView ivFamilyCover = rootView.findViewById(id);
      if (ivFamilyCover == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      return new TaskItemMemoFamilyBinding((LinearLayout) rootView, ivFamilyCover, tvFamilyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
