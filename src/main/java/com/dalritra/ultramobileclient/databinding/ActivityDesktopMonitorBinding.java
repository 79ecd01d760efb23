/*
 * Holds typed references to the views of the activity_desktop_monitor layout, so callers reach
 * them as fields instead of repeating lookups. A caller either inflates the layout through an
 * inflate overload or passes an already-inflated root to bind. Both routes end in bind, which
 * finds each required view by id, stops at the first one it cannot find, and otherwise builds the
 * instance through the private constructor. Every field is final, so a binding keeps pointing at
 * the views that existed when it was built.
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
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.qiniu.qmedia.ui.QSurfacePlayerView;
import com.dalritra.ultramobileclient.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each public field points into the hierarchy returned by getRoot(). playerLayout is the root
 * itself, so playerLayout and getRoot() return the same object.
 */
public final class ActivityDesktopMonitorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoPlayer;

  @NonNull
  public final GifImageView gifDrivingLicenceExamined;

  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final ImageView ivMonDirection;

  @NonNull
  public final ImageView ivMonVolume;

  @NonNull
  public final LinearLayout llAppEnable;

  @NonNull
  public final LinearLayout llAppLock;

  @NonNull
  public final LinearLayout llFullTitle;

  @NonNull
  public final LinearLayout llMonitorAgain;

  @NonNull
  public final LinearLayout llMonitorLoading;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final QSurfacePlayerView playerView;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvInUse;

  @NonNull
  public final TextView tvMonitorLock;

  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Held as a plain View because bind looks it up without a cast, so a view of any class with this
   * id satisfies it.
   */
  @NonNull
  public final View vPlayerCover;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDesktopMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoPlayer, @NonNull GifImageView gifDrivingLicenceExamined,
      @NonNull ImageView ivFullBack, @NonNull ImageView ivMonDirection,
      @NonNull ImageView ivMonVolume, @NonNull LinearLayout llAppEnable,
      @NonNull LinearLayout llAppLock, @NonNull LinearLayout llFullTitle,
      @NonNull LinearLayout llMonitorAgain, @NonNull LinearLayout llMonitorLoading,
      @NonNull LinearLayout playerLayout, @NonNull QSurfacePlayerView playerView,
      @NonNull TextView tvBottomHint, @NonNull TextView tvFullTitle, @NonNull TextView tvInUse,
      @NonNull TextView tvMonitorLock, @NonNull TitleBarView tvTitleBar,
      @NonNull View vPlayerCover) {
    this.rootView = rootView;
    this.flVideoPlayer = flVideoPlayer;
    this.gifDrivingLicenceExamined = gifDrivingLicenceExamined;
    this.ivFullBack = ivFullBack;
    this.ivMonDirection = ivMonDirection;
    this.ivMonVolume = ivMonVolume;
    this.llAppEnable = llAppEnable;
    this.llAppLock = llAppLock;
    this.llFullTitle = llFullTitle;
    this.llMonitorAgain = llMonitorAgain;
    this.llMonitorLoading = llMonitorLoading;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.tvBottomHint = tvBottomHint;
    this.tvFullTitle = tvFullTitle;
    this.tvInUse = tvInUse;
    this.tvMonitorLock = tvMonitorLock;
    this.tvTitleBar = tvTitleBar;
    this.vPlayerCover = vPlayerCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params resolved against
   * a parent.
   */
  @NonNull
  public static ActivityDesktopMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout attributes are resolved against it, but
   * always with attach set to false. It then adds the root itself only when attachToParent is
   * true, so parent must be non-null in that case. bind runs either way.
   */
  @NonNull
  public static ActivityDesktopMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_desktop_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order inside the labeled block. Each lookup first
   * stores its id in id, so a null result breaks out with id naming the missing view. For example,
   * if iv_mon_volume and tv_in_use are both absent, the lookup stops at iv_mon_volume and the
   * exception names that one. A view found under the right id but of another class fails its cast
   * with ClassCastException instead.
   */
  @NonNull
  public static ActivityDesktopMonitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_video_player;
      FrameLayout flVideoPlayer = (FrameLayout) rootView.findViewById(id);
      if (flVideoPlayer == null) {
        break missingId;
      }

      id = R.id.gif_driving_licence_examined;
      GifImageView gifDrivingLicenceExamined = (GifImageView) rootView.findViewById(id);
      if (gifDrivingLicenceExamined == null) {
        break missingId;
      }

      id = R.id.iv_full_back;
      ImageView ivFullBack = (ImageView) rootView.findViewById(id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.iv_mon_direction;
      ImageView ivMonDirection = (ImageView) rootView.findViewById(id);
      if (ivMonDirection == null) {
        break missingId;
      }

      id = R.id.iv_mon_volume;
      ImageView ivMonVolume = (ImageView) rootView.findViewById(id);
      if (ivMonVolume == null) {
        break missingId;
      }

      id = R.id.ll_app_enable;
      LinearLayout llAppEnable = (LinearLayout) rootView.findViewById(id);
      if (llAppEnable == null) {
        break missingId;
      }

      id = R.id.ll_app_lock;
      LinearLayout llAppLock = (LinearLayout) rootView.findViewById(id);
      if (llAppLock == null) {
        break missingId;
      }

      id = R.id.ll_full_title;
      LinearLayout llFullTitle = (LinearLayout) rootView.findViewById(id);
      if (llFullTitle == null) {
        break missingId;
      }

      id = R.id.ll_monitor_again;
      LinearLayout llMonitorAgain = (LinearLayout) rootView.findViewById(id);
      if (llMonitorAgain == null) {
        break missingId;
      }

      id = R.id.ll_monitor_loading;
      LinearLayout llMonitorLoading = (LinearLayout) rootView.findViewById(id);
      if (llMonitorLoading == null) {
        break missingId;
      }

      // No lookup happens here. The root itself serves as playerLayout, so this cast and the one
      // passed to the constructor both require the root to be a LinearLayout.
      LinearLayout playerLayout = (LinearLayout) rootView;

      id = R.id.player_view;
      QSurfacePlayerView playerView = (QSurfacePlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = (TextView) rootView.findViewById(id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_full_title;
      TextView tvFullTitle = (TextView) rootView.findViewById(id);
      if (tvFullTitle == null) {
        break missingId;
      }

      id = R.id.tv_in_use;
      TextView tvInUse = (TextView) rootView.findViewById(id);
      if (tvInUse == null) {
        break missingId;
      }

      id = R.id.tv_monitor_lock;
      TextView tvMonitorLock = (TextView) rootView.findViewById(id);
      if (tvMonitorLock == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = (TitleBarView) rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.v_player_cover;
      View vPlayerCover = rootView.findViewById(id);
      if (vPlayerCover == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityDesktopMonitorBinding((LinearLayout) rootView, flVideoPlayer,
          gifDrivingLicenceExamined, ivFullBack, ivMonDirection, ivMonVolume, llAppEnable,
          llAppLock, llFullTitle, llMonitorAgain, llMonitorLoading, playerLayout, playerView,
          tvBottomHint, tvFullTitle, tvInUse, tvMonitorLock, tvTitleBar, vPlayerCover);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // missing view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
