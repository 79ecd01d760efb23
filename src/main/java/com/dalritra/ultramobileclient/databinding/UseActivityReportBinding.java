/*
 * Binds a screen holding a SlidingTabLayout and a ViewPager under a root LinearLayout. inflate
 * creates the layout and hands its root to bind, which finds tab_waybill, then vp_waybill, and
 * returns a binding only if both exist; otherwise it throws naming the first missing id. Nothing
 * here connects the tabs to the pager.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalritra.ultramobileclient.R;

public final class UseActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabWaybill;

  @NonNull
  public final ViewPager vpWaybill;

  private UseActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabWaybill, @NonNull ViewPager vpWaybill) {
    this.rootView = rootView;
    this.tabWaybill = tabWaybill;
    this.vpWaybill = vpWaybill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as addView is called on it directly after
   * inflating detached.
   */
  @NonNull
  public static UseActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.use_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when tab_waybill is found but vp_waybill is not, the
    // exception names vp_waybill.
    missingId: {
      id = R.id.tab_waybill;
      SlidingTabLayout tabWaybill = rootView.findViewById(id);
      if (tabWaybill == null) {
        break missingId;
      }

      id = R.id.vp_waybill;
      ViewPager vpWaybill = rootView.findViewById(id);
      if (vpWaybill == null) {
        break missingId;
      }

      return new UseActivityReportBinding((LinearLayout) rootView, tabWaybill, vpWaybill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
