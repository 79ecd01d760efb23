/*
 * Binds a web screen: a root LinearLayout with a TitleBarView, a WebView, a ConstraintLayout, an
 * ImageView and three TextViews whose ids concern an agreement. inflate creates the tree and bind
 * finds the seven ids in order, building the binding only when every one resolves and otherwise
 * throwing with the first missing name.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMonitor;

  @NonNull
  public final ImageView ivAgreementRemind;

  @NonNull
  public final TextView tvAgreementAccept;

  @NonNull
  public final TextView tvAgreementRefuse;

  @NonNull
  public final TextView tvAgreementRemind;

  /**
   * Despite its tv prefix this field is a TitleBarView, found by id tv_title_bar.
   */
  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Only the reference is kept; nothing here configures the WebView or loads content.
   */
  @NonNull
  public final WebView wbHtml;

  private WebActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMonitor, @NonNull ImageView ivAgreementRemind,
      @NonNull TextView tvAgreementAccept, @NonNull TextView tvAgreementRefuse,
      @NonNull TextView tvAgreementRemind, @NonNull TitleBarView tvTitleBar,
      @NonNull WebView wbHtml) {
    this.rootView = rootView;
    this.clMonitor = clMonitor;
    this.ivAgreementRemind = ivAgreementRemind;
    this.tvAgreementAccept = tvAgreementAccept;
    this.tvAgreementRefuse = tvAgreementRefuse;
    this.tvAgreementRemind = tvAgreementRemind;
    this.tvTitleBar = tvTitleBar;
    this.wbHtml = wbHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes get no container
   * params yet.
   */
  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    // If cl_monitor and iv_agreement_remind exist but tv_agreement_accept does not, id still holds
    // tv_agreement_accept when the break lands, and the message names it.
    missingId: {
      id = R.id.cl_monitor;
      ConstraintLayout clMonitor = rootView.findViewById(id);
      if (clMonitor == null) {
        break missingId;
      }

      id = R.id.iv_agreement_remind;
      ImageView ivAgreementRemind = rootView.findViewById(id);
      if (ivAgreementRemind == null) {
        break missingId;
      }

      id = R.id.tv_agreement_accept;
      TextView tvAgreementAccept = rootView.findViewById(id);
      if (tvAgreementAccept == null) {
        break missingId;
      }

      id = R.id.tv_agreement_refuse;
      TextView tvAgreementRefuse = rootView.findViewById(id);
      if (tvAgreementRefuse == null) {
        break missingId;
      }

      id = R.id.tv_agreement_remind;
      TextView tvAgreementRemind = rootView.findViewById(id);
      if (tvAgreementRemind == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.wb_html;
      WebView wbHtml = rootView.findViewById(id);
      if (wbHtml == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new WebActivityBinding((LinearLayout) rootView, clMonitor, ivAgreementRemind,
          tvAgreementAccept, tvAgreementRefuse, tvAgreementRemind, tvTitleBar, wbHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
