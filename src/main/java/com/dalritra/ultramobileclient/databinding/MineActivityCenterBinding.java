/*
 * Binds R.layout.mine_activity_center: a LinearLayout root with seventeen required children,
 * namely two ConstraintLayouts, a FrameLayout, a circular portrait image, two ImageViews, a
 * RecyclerView, a TitleBarView and nine TextViews. Both inflate overloads build the tree and pass
 * it to bind. bind checks each id in a fixed sequence and, at the first null, stops and throws
 * with that id's resource name. On success every field holds a non-null reference into the one
 * tree, fixed at construction.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineActivityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.cl_account_setting, so the field name and the id differ; renaming either one
   * needs a matching change in bind.
   */
  @NonNull
  public final ConstraintLayout accountSetting;

  /**
   * CircleImageView comes from the hdodenhof library; it is an ImageView subclass that draws its
   * content clipped to a circle.
   */
  @NonNull
  public final CircleImageView civMinePortrait;

  @NonNull
  public final ConstraintLayout clDeviceMember;

  @NonNull
  public final FrameLayout flMemberShow;

  @NonNull
  public final ImageView ivMemberInvite;

  /**
   * The binding only holds this reference; setting up an adapter and a layout manager is left to
   * the code that uses it.
   */
  @NonNull
  public final RecyclerView rlvMemberShow;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvButlerUs;

  @NonNull
  public final TextView tvMemberManage;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMineMobile;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvPwdParents;

  @NonNull
  public final TextView tvPwdParentsTitle;

  /**
   * Typed as TitleBarView from com.fendadex.common.view, even though its name starts like the
   * TextView fields. The layout must declare that class for tv_title_bar, or the assignment in
   * bind fails.
   */
  @NonNull
  public final TitleBarView tvTitleBar;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ImageView vTranEnd;

  /**
   * The parameter order puts civMinePortrait before accountSetting, unlike the field order, and
   * bind passes its arguments by position in this order. Swapping two TextView arguments would
   * still compile but would bind the wrong views.
   */
  private MineActivityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civMinePortrait, @NonNull ConstraintLayout accountSetting,
      @NonNull ConstraintLayout clDeviceMember, @NonNull FrameLayout flMemberShow,
      @NonNull ImageView ivMemberInvite, @NonNull RecyclerView rlvMemberShow,
      @NonNull TextView tvAboutUsTitle, @NonNull TextView tvButlerUs,
      @NonNull TextView tvMemberManage, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvMineMobile, @NonNull TextView tvMineName, @NonNull TextView tvPwdParents,
      @NonNull TextView tvPwdParentsTitle, @NonNull TitleBarView tvTitleBar,
      @NonNull TextView tvVersionName, @NonNull ImageView vTranEnd) {
    this.rootView = rootView;
    this.accountSetting = accountSetting;
    this.civMinePortrait = civMinePortrait;
    this.clDeviceMember = clDeviceMember;
    this.flMemberShow = flMemberShow;
    this.ivMemberInvite = ivMemberInvite;
    this.rlvMemberShow = rlvMemberShow;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvButlerUs = tvButlerUs;
    this.tvMemberManage = tvMemberManage;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMineMobile = tvMineMobile;
    this.tvMineName = tvMineName;
    this.tvPwdParents = tvPwdParents;
    this.tvPwdParentsTitle = tvPwdParentsTitle;
    this.tvTitleBar = tvTitleBar;
    this.tvVersionName = tvVersionName;
    this.vTranEnd = vTranEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes the returned view the LinearLayout root that bind expects. Attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_mine_portrait;
      // findViewById searches rootView and all of its descendants. Its generic result is assigned
      // straight to CircleImageView, so a view of another class under this id throws
      // ClassCastException here, before the null check is reached.
      CircleImageView civMinePortrait = rootView.findViewById(id);
      if (civMinePortrait == null) {
        break missingId;
      }

      id = R.id.cl_account_setting;
      ConstraintLayout accountSetting = rootView.findViewById(id);
      if (accountSetting == null) {
        break missingId;
      }

      id = R.id.cl_device_member;
      ConstraintLayout clDeviceMember = rootView.findViewById(id);
      if (clDeviceMember == null) {
        break missingId;
      }

      id = R.id.fl_member_show;
      FrameLayout flMemberShow = rootView.findViewById(id);
      if (flMemberShow == null) {
        break missingId;
      }

      id = R.id.iv_member_invite;
      ImageView ivMemberInvite = rootView.findViewById(id);
      if (ivMemberInvite == null) {
        break missingId;
      }

      id = R.id.rlv_member_show;
      RecyclerView rlvMemberShow = rootView.findViewById(id);
      if (rlvMemberShow == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      TextView tvAboutUsTitle = rootView.findViewById(id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_butler_us;
      TextView tvButlerUs = rootView.findViewById(id);
      if (tvButlerUs == null) {
        break missingId;
      }

      id = R.id.tv_member_manage;
      TextView tvMemberManage = rootView.findViewById(id);
      if (tvMemberManage == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = rootView.findViewById(id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_mobile;
      TextView tvMineMobile = rootView.findViewById(id);
      if (tvMineMobile == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_pwd_parents;
      TextView tvPwdParents = rootView.findViewById(id);
      if (tvPwdParents == null) {
        break missingId;
      }

      id = R.id.tv_pwd_parents_title;
      TextView tvPwdParentsTitle = rootView.findViewById(id);
      if (tvPwdParentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // This is the last lookup: reaching it means the sixteen ids before it all resolved, so a
      // null here makes the exception name v_tran_end.
      id = R.id.v_tran_end;
      ImageView vTranEnd = rootView.findViewById(id);
      if (vTranEnd == null) {
        break missingId;
      }

      return new MineActivityCenterBinding((LinearLayout) rootView, civMinePortrait,
          accountSetting, clDeviceMember, flMemberShow, ivMemberInvite, rlvMemberShow,
          tvAboutUsTitle, tvButlerUs, tvMemberManage, tvMemberTitle, tvMineMobile, tvMineName,
          tvPwdParents, tvPwdParentsTitle, tvTitleBar, tvVersionName, vTranEnd);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one view even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
