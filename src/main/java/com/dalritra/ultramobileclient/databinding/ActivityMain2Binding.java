/*
 * Binds the activity_main2 layout to typed fields for a tab strip and a ViewPager, with the
 * LinearLayout root doubling as forceOldPwdActionContent. As in the other bindings, both inflate
 * overloads end in bind, which throws NullPointerException naming the first required id it cannot
 * find.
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

import com.flyco.tablayout.CommonTabLayout;
import com.dalritra.ultramobileclient.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout forceOldPwdActionContent;

  @NonNull
  public final CommonTabLayout tabMain;

  @NonNull
  public final ViewPager vpMain;

  private ActivityMain2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forceOldPwdActionContent, @NonNull CommonTabLayout tabMain,
      @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.forceOldPwdActionContent = forceOldPwdActionContent;
    this.tabMain = tabMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and a null parent in that case
   * fails at addView.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so forceOldPwdActionContent and getRoot() are the
      // same view, and the root must be a LinearLayout.
      LinearLayout forceOldPwdActionContent = (LinearLayout) rootView;

      id = R.id.tab_main;
      CommonTabLayout tabMain = (CommonTabLayout) rootView.findViewById(id);
      if (tabMain == null) {
        break missingId;
      }

      // vp_main is checked after tab_main, so when both are absent the message names tab_main.
      id = R.id.vp_main;
      ViewPager vpMain = (ViewPager) rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      return new ActivityMain2Binding((LinearLayout) rootView, forceOldPwdActionContent, tabMain,
          vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
