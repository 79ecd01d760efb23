/*
 * Binds R.layout.member_dialog_invite, whose LinearLayout root contains sixteen looked-up views: a
 * ConstraintLayout, six ImageViews, a LinearLayout and eight TextViews. The inflate overloads
 * create the tree and pass its root to bind. bind searches for each id in a fixed order and stops
 * at the first view it cannot find, naming it in a NullPointerException. When all sixteen are
 * found, the private constructor stores them in final public fields. Nothing else is stored, and
 * no method changes the fields afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * Non-null fields are guaranteed because bind is the only path to the private constructor.
 */
public final class MemberDialogInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitePoster;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivInviteQr;

  @NonNull
  public final ImageView ivInviteQrBg;

  @NonNull
  public final ImageView ivMiddleBg;

  @NonNull
  public final LinearLayout llShare1;

  @NonNull
  public final TextView tvInviteHint;

  @NonNull
  public final TextView tvInviteMobile;

  @NonNull
  public final TextView tvQrHint;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvShareDyhy;

  @NonNull
  public final TextView tvShareFdy;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvShareWxq;

  /**
   * Declared as an ImageView even though its name starts with tv, so the view under tv_top_logo
   * must be an ImageView.
   */
  @NonNull
  public final ImageView tvTopLogo;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Takes sixteen views positionally plus the root. bind passes them in the same order as these
   * parameters, so swapping two of the same type, such as tvShareWx and tvShareWxq, compiles but
   * wires the wrong fields.
   */
  private MemberDialogInviteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitePoster, @NonNull ImageView ivDialogClose,
      @NonNull ImageView ivInviteQr, @NonNull ImageView ivInviteQrBg, @NonNull ImageView ivMiddleBg,
      @NonNull LinearLayout llShare1, @NonNull TextView tvInviteHint,
      @NonNull TextView tvInviteMobile, @NonNull TextView tvQrHint, @NonNull TextView tvSaveLocal,
      @NonNull TextView tvShareDyhy, @NonNull TextView tvShareFdy, @NonNull TextView tvShareWx,
      @NonNull TextView tvShareWxq, @NonNull ImageView tvTopLogo,
      @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.clInvitePoster = clInvitePoster;
    this.ivDialogClose = ivDialogClose;
    this.ivInviteQr = ivInviteQr;
    this.ivInviteQrBg = ivInviteQrBg;
    this.ivMiddleBg = ivMiddleBg;
    this.llShare1 = llShare1;
    this.tvInviteHint = tvInviteHint;
    this.tvInviteMobile = tvInviteMobile;
    this.tvQrHint = tvQrHint;
    this.tvSaveLocal = tvSaveLocal;
    this.tvShareDyhy = tvShareDyhy;
    this.tvShareFdy = tvShareFdy;
    this.tvShareWx = tvShareWx;
    this.tvShareWxq = tvShareWxq;
    this.tvTopLogo = tvTopLogo;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MemberDialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root. Attaching is done separately, so bind always
    // gets that root and not the parent.
    View root = inflater.inflate(R.layout.member_dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. Each lookup also fails with
   * ClassCastException if the view under that id has an incompatible type.
   */
  @NonNull
  public static MemberDialogInviteBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw after a break knows which id failed.
    int id;
    // findViewById searches the whole subtree under rootView, so it finds views nested at any
    // depth, not only direct children. The first null breaks out. For example, if tv_share_fdy is
    // missing, the first eleven lookups succeeded and id equals R.id.tv_share_fdy.
    missingId: {
      id = R.id.cl_invite_poster;
      ConstraintLayout clInvitePoster = rootView.findViewById(id);
      if (clInvitePoster == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_invite_qr;
      ImageView ivInviteQr = rootView.findViewById(id);
      if (ivInviteQr == null) {
        break missingId;
      }

      id = R.id.iv_invite_qr_bg;
      ImageView ivInviteQrBg = rootView.findViewById(id);
      if (ivInviteQrBg == null) {
        break missingId;
      }

      id = R.id.iv_middle_bg;
      ImageView ivMiddleBg = rootView.findViewById(id);
      if (ivMiddleBg == null) {
        break missingId;
      }

      // The id is ll_share_1 while the field is llShare1; the search uses the id as written here.
      id = R.id.ll_share_1;
      LinearLayout llShare1 = rootView.findViewById(id);
      if (llShare1 == null) {
        break missingId;
      }

      id = R.id.tv_invite_hint;
      TextView tvInviteHint = rootView.findViewById(id);
      if (tvInviteHint == null) {
        break missingId;
      }

      id = R.id.tv_invite_mobile;
      TextView tvInviteMobile = rootView.findViewById(id);
      if (tvInviteMobile == null) {
        break missingId;
      }

      id = R.id.tv_qr_hint;
      TextView tvQrHint = rootView.findViewById(id);
      if (tvQrHint == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView tvSaveLocal = rootView.findViewById(id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_share_dyhy;
      TextView tvShareDyhy = rootView.findViewById(id);
      if (tvShareDyhy == null) {
        break missingId;
      }

      id = R.id.tv_share_fdy;
      TextView tvShareFdy = rootView.findViewById(id);
      if (tvShareFdy == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      TextView tvShareWx = rootView.findViewById(id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tv_share_wxq;
      TextView tvShareWxq = rootView.findViewById(id);
      if (tvShareWxq == null) {
        break missingId;
      }

      // The variable is typed ImageView, so the view found under tv_top_logo is used as an
      // ImageView.
      id = R.id.tv_top_logo;
      ImageView tvTopLogo = rootView.findViewById(id);
      if (tvTopLogo == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = rootView.findViewById(id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen searches returned non-null.
      return new MemberDialogInviteBinding((LinearLayout) rootView, clInvitePoster, ivDialogClose,
          ivInviteQr, ivInviteQrBg, ivMiddleBg, llShare1, tvInviteHint, tvInviteMobile, tvQrHint,
          tvSaveLocal, tvShareDyhy, tvShareFdy, tvShareWx, tvShareWxq, tvTopLogo, tvVersionTitle);
    }
    // Converts the failing id into a name like package:id/tv_share_fdy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
