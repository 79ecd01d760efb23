/*
 * Holds references to every view of a control screen layout: three LinearLayout sections and
 * sixteen TextViews, all found once from the root. Either inflate overload inflates the layout and
 * hands its root to bind, which looks the nineteen child ids up in a fixed order. It builds the
 * binding only when all are present; otherwise it throws with the resource name of the first
 * absent id. The fields are final, so they keep pointing at the same views for as long as the
 * binding is held.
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

public final class UseActivityControlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root is always the LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the ll_ and tv_ prefixes of their ids, e.g. allDay comes from ll_all_day and
   * screenLock from tv_screen_lock.
   */
  @NonNull
  public final LinearLayout allDay;

  @NonNull
  public final LinearLayout onceTime;

  @NonNull
  public final LinearLayout timeDisable;

  @NonNull
  public final TextView childrenApp;

  @NonNull
  public final TextView childrenAppState;

  @NonNull
  public final TextView dayHint1;

  @NonNull
  public final TextView dayHint2;

  @NonNull
  public final TextView dayHint3;

  @NonNull
  public final TextView dayHint4;

  @NonNull
  public final TextView dayReset;

  @NonNull
  public final TextView disableAlert;

  @NonNull
  public final TextView disableHint;

  @NonNull
  public final TextView disableReset;

  @NonNull
  public final TextView lock;

  @NonNull
  public final TextView lockReset;

  @NonNull
  public final TextView onceAlert;

  @NonNull
  public final TextView onceHint;

  @NonNull
  public final TextView onceReset;

  @NonNull
  public final TextView screenLock;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private UseActivityControlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allDay,
      @NonNull LinearLayout onceTime, @NonNull LinearLayout timeDisable,
      @NonNull TextView childrenApp, @NonNull TextView childrenAppState,
      @NonNull TextView dayHint1, @NonNull TextView dayHint2, @NonNull TextView dayHint3,
      @NonNull TextView dayHint4, @NonNull TextView dayReset, @NonNull TextView disableAlert,
      @NonNull TextView disableHint, @NonNull TextView disableReset, @NonNull TextView lock,
      @NonNull TextView lockReset, @NonNull TextView onceAlert, @NonNull TextView onceHint,
      @NonNull TextView onceReset, @NonNull TextView screenLock) {
    this.rootView = rootView;
    this.allDay = allDay;
    this.onceTime = onceTime;
    this.timeDisable = timeDisable;
    this.childrenApp = childrenApp;
    this.childrenAppState = childrenAppState;
    this.dayHint1 = dayHint1;
    this.dayHint2 = dayHint2;
    this.dayHint3 = dayHint3;
    this.dayHint4 = dayHint4;
    this.dayReset = dayReset;
    this.disableAlert = disableAlert;
    this.disableHint = disableHint;
    this.disableReset = disableReset;
    this.lock = lock;
    this.lockReset = lockReset;
    this.onceAlert = onceAlert;
    this.onceHint = onceHint;
    this.onceReset = onceReset;
    this.screenLock = screenLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no container to build layout
   * params, the root's own layout attributes are not applied at this point.
   */
  @NonNull
  public static UseActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; passing
   * false to the inflater and adding afterwards means the parent still supplies layout params but
   * the view is attached only once.
   */
  @NonNull
  public static UseActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.use_activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseActivityControlBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was not
    // found.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception;
    // reaching its end means all nineteen lookups succeeded.
    missingId: {
      // Order matters only for reporting: if ll_all_day is present but both ll_once_time and
      // tv_lock are absent, id is ll_once_time when the block is left, so that name appears in the
      // message.
      id = R.id.ll_all_day;
      LinearLayout allDay = rootView.findViewById(id);
      if (allDay == null) {
        break missingId;
      }

      id = R.id.ll_once_time;
      LinearLayout onceTime = rootView.findViewById(id);
      if (onceTime == null) {
        break missingId;
      }

      id = R.id.ll_time_disable;
      LinearLayout timeDisable = rootView.findViewById(id);
      if (timeDisable == null) {
        break missingId;
      }

      id = R.id.tv_children_app;
      TextView childrenApp = rootView.findViewById(id);
      if (childrenApp == null) {
        break missingId;
      }

      id = R.id.tv_children_app_state;
      TextView childrenAppState = rootView.findViewById(id);
      if (childrenAppState == null) {
        break missingId;
      }

      id = R.id.tv_day_hint_1;
      TextView dayHint1 = rootView.findViewById(id);
      if (dayHint1 == null) {
        break missingId;
      }

      id = R.id.tv_day_hint_2;
      TextView dayHint2 = rootView.findViewById(id);
      if (dayHint2 == null) {
        break missingId;
      }

      id = R.id.tv_day_hint_3;
      TextView dayHint3 = rootView.findViewById(id);
      if (dayHint3 == null) {
        break missingId;
      }

      id = R.id.tv_day_hint_4;
      TextView dayHint4 = rootView.findViewById(id);
      if (dayHint4 == null) {
        break missingId;
      }

      id = R.id.tv_day_reset;
      TextView dayReset = rootView.findViewById(id);
      if (dayReset == null) {
        break missingId;
      }

      id = R.id.tv_disable_alert;
      TextView disableAlert = rootView.findViewById(id);
      if (disableAlert == null) {
        break missingId;
      }

      id = R.id.tv_disable_hint;
      TextView disableHint = rootView.findViewById(id);
      if (disableHint == null) {
        break missingId;
      }

      id = R.id.tv_disable_reset;
      TextView disableReset = rootView.findViewById(id);
      if (disableReset == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.tv_lock_reset;
      TextView lockReset = rootView.findViewById(id);
      if (lockReset == null) {
        break missingId;
      }

      id = R.id.tv_once_alert;
      TextView onceAlert = rootView.findViewById(id);
      if (onceAlert == null) {
        break missingId;
      }

      id = R.id.tv_once_hint;
      TextView onceHint = rootView.findViewById(id);
      if (onceHint == null) {
        break missingId;
      }

      id = R.id.tv_once_reset;
      TextView onceReset = rootView.findViewById(id);
      if (onceReset == null) {
        break missingId;
      }

      id = R.id.tv_screen_lock;
      TextView screenLock = rootView.findViewById(id);
      if (screenLock == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-id error.
      return new UseActivityControlBinding((LinearLayout) rootView, allDay, onceTime, timeDisable,
          childrenApp, childrenAppState, dayHint1, dayHint2, dayHint3, dayHint4, dayReset,
          disableAlert, disableHint, disableReset, lock, lockReset, onceAlert, onceHint, onceReset,
          screenLock);
    }
    // getResourceName turns the integer id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
