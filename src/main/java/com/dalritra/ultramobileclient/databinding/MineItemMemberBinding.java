/*
 * Binds R.layout.mine_item_member: a LinearLayout root with a circular portrait image and a name
 * TextView. Only the three-argument inflate exists, so callers always supply a parent (or null)
 * and decide whether to attach. bind then looks up both children and throws, naming the first one
 * missing.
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

import com.dalritra.ultramobileclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineItemMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civMemberPortrait;

  @NonNull
  public final TextView tvMemberName;

  private MineItemMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civMemberPortrait, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.civMemberPortrait = civMemberPortrait;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own LinearLayout root, which bind casts; with a
    // non-null parent, the root still receives that parent's layout params.
    View root = inflater.inflate(R.layout.mine_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The portrait is checked first, so if both ids are absent the message names
      // civ_member_portrait.
      id = R.id.civ_member_portrait;
      CircleImageView civMemberPortrait = rootView.findViewById(id);
      if (civMemberPortrait == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new MineItemMemberBinding((LinearLayout) rootView, civMemberPortrait, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
