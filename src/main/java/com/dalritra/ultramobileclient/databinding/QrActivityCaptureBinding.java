/*
 * Holds the four views of the qr_activity_capture layout under a FrameLayout root: an ImageButton,
 * a SurfaceView, a TitleBarView and a ViewfinderView. inflate creates the tree. bind resolves the
 * IDs in order and fails on the first absent one. The resulting object keeps the references in
 * final fields.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.qrcode.ViewfinderView;

public final class QrActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final TitleBarView tvTitleBar;

  @NonNull
  public final ViewfinderView viewfinderContent;

  private QrActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull SurfaceView scannerView, @NonNull TitleBarView tvTitleBar,
      @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.scannerView = scannerView;
    this.tvTitleBar = tvTitleBar;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The FrameLayout root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated FrameLayout root. With true it would
    // return parent, and bind would search and cast the wrong view.
    View view = inflater.inflate(R.layout.qr_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static QrActivityCaptureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_flash;
      ImageButton btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // tv_title_bar must be a TitleBarView. Another widget type here fails the assignment with
      // ClassCastException, rather than taking the missing-view path.
      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      ViewfinderView viewfinderContent = rootView.findViewById(id);
      if (viewfinderContent == null) {
        break missingId;
      }

      return new QrActivityCaptureBinding((FrameLayout) rootView, btnFlash, scannerView, tvTitleBar,
          viewfinderContent);
    }
    // Only reached through a break, with id naming the failed lookup. A layout without
    // viewfinder_content passes three lookups and reports viewfinder_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
