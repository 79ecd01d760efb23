/*
 * Binds the activity_main layout into 38 public view fields. These cover two ConstraintLayout
 * sections, two ConstraintLayout Group helpers, two RecyclerViews, a SmartRefreshLayout, a
 * ProgressBar, and many image, text and plain views. Both inflate overloads end in bind, which
 * looks up every field by id under the root. bind aborts with a NullPointerException naming the
 * first missing id, and otherwise hands all the views to the private constructor in declaration
 * order.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalritra.ultramobileclient.R;

/**
 * Unlike the other two bindings, no public field aliases the root, so the LinearLayout root is
 * reachable only through getRoot().
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHaveBinding;

  @NonNull
  public final ConstraintLayout clNeedBinding;

  /**
   * Group is a ConstraintLayout helper that drives the visibility of the widgets it references. It
   * holds no children, so showing or hiding it acts on those referenced views.
   */
  @NonNull
  public final Group groupEnable;

  @NonNull
  public final Group groupRecord;

  @NonNull
  public final ImageView ivBindingIcon;

  @NonNull
  public final ImageView ivButlerContact;

  @NonNull
  public final ImageView ivDeviceCover;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final ImageView ivEmptyMsg;

  @NonNull
  public final ImageView ivRecordToday;

  @NonNull
  public final ImageView ivRecordWeek;

  /**
   * The progress bar only exposes the widget here. Its range and current value are left to
   * callers.
   */
  @NonNull
  public final ProgressBar pbTaskSchedule;

  @NonNull
  public final RecyclerView rlvHomeModel;

  @NonNull
  public final RecyclerView rlvUseRecord;

  @NonNull
  public final SmartRefreshLayout srlPublic;

  @NonNull
  public final TextView tvAppEnable;

  @NonNull
  public final TextView tvBindingHint;

  @NonNull
  public final TextView tvDeviceDuration;

  @NonNull
  public final TextView tvDeviceDurationTitle;

  @NonNull
  public final TextView tvDeviceHandover;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvEmptyMsg2;

  @NonNull
  public final TextView tvInUse;

  @NonNull
  public final TextView tvInUseTitle;

  /**
   * Declared as ImageView, the same type bind casts tv_mine_center to, so callers use image
   * methods on it, not TextView ones.
   */
  @NonNull
  public final ImageView tvMineCenter;

  @NonNull
  public final TextView tvRecordMore;

  @NonNull
  public final TextView tvTaskSchedule;

  @NonNull
  public final TextView tvTaskScheduleTitle;

  @NonNull
  public final TextView tvTaskScheduleTotal;

  @NonNull
  public final TextView tvUseRecordTitle;

  /**
   * The five plain View fields are bound without a cast, so any view class carrying these ids
   * passes bind.
   */
  @NonNull
  public final View vBarStatus;

  @NonNull
  public final View vBindingGo;

  @NonNull
  public final View vModelIn;

  @NonNull
  public final View vNowUseBg;

  @NonNull
  public final View vUseRecordBg;

  /**
   * Many parameters share a type, for example the 17 TextViews. A reordering here or in the call
   * in bind would still compile but would store views in the wrong fields, so both lists must stay
   * in the same order.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHaveBinding, @NonNull ConstraintLayout clNeedBinding,
      @NonNull Group groupEnable, @NonNull Group groupRecord, @NonNull ImageView ivBindingIcon,
      @NonNull ImageView ivButlerContact, @NonNull ImageView ivDeviceCover,
      @NonNull ImageView ivDeviceState, @NonNull ImageView ivEmptyMsg,
      @NonNull ImageView ivRecordToday, @NonNull ImageView ivRecordWeek,
      @NonNull ProgressBar pbTaskSchedule, @NonNull RecyclerView rlvHomeModel,
      @NonNull RecyclerView rlvUseRecord, @NonNull SmartRefreshLayout srlPublic,
      @NonNull TextView tvAppEnable, @NonNull TextView tvBindingHint,
      @NonNull TextView tvDeviceDuration, @NonNull TextView tvDeviceDurationTitle,
      @NonNull TextView tvDeviceHandover, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState,
      @NonNull TextView tvEmptyMsg, @NonNull TextView tvEmptyMsg2, @NonNull TextView tvInUse,
      @NonNull TextView tvInUseTitle, @NonNull ImageView tvMineCenter,
      @NonNull TextView tvRecordMore,
      @NonNull TextView tvTaskSchedule, @NonNull TextView tvTaskScheduleTitle,
      @NonNull TextView tvTaskScheduleTotal, @NonNull TextView tvUseRecordTitle,
      @NonNull View vBarStatus, @NonNull View vBindingGo, @NonNull View vModelIn,
      @NonNull View vNowUseBg, @NonNull View vUseRecordBg) {
    this.rootView = rootView;
    this.clHaveBinding = clHaveBinding;
    this.clNeedBinding = clNeedBinding;
    this.groupEnable = groupEnable;
    this.groupRecord = groupRecord;
    this.ivBindingIcon = ivBindingIcon;
    this.ivButlerContact = ivButlerContact;
    this.ivDeviceCover = ivDeviceCover;
    this.ivDeviceState = ivDeviceState;
    this.ivEmptyMsg = ivEmptyMsg;
    this.ivRecordToday = ivRecordToday;
    this.ivRecordWeek = ivRecordWeek;
    this.pbTaskSchedule = pbTaskSchedule;
    this.rlvHomeModel = rlvHomeModel;
    this.rlvUseRecord = rlvUseRecord;
    this.srlPublic = srlPublic;
    this.tvAppEnable = tvAppEnable;
    this.tvBindingHint = tvBindingHint;
    this.tvDeviceDuration = tvDeviceDuration;
    this.tvDeviceDurationTitle = tvDeviceDurationTitle;
    this.tvDeviceHandover = tvDeviceHandover;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvEmptyMsg2 = tvEmptyMsg2;
    this.tvInUse = tvInUse;
    this.tvInUseTitle = tvInUseTitle;
    this.tvMineCenter = tvMineCenter;
    this.tvRecordMore = tvRecordMore;
    this.tvTaskSchedule = tvTaskSchedule;
    this.tvTaskScheduleTitle = tvTaskScheduleTitle;
    this.tvTaskScheduleTotal = tvTaskScheduleTotal;
    this.tvUseRecordTitle = tvUseRecordTitle;
    this.vBarStatus = vBarStatus;
    this.vBindingGo = vBindingGo;
    this.vModelIn = vModelIn;
    this.vNowUseBg = vNowUseBg;
    this.vUseRecordBg = vUseRecordBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for resolving layout attributes, with attach forced to false.
   * Attaching happens through addView when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before calling findViewById, which searches the root and its
   * descendants. A null result breaks to the throw below with that id still in id. The order
   * therefore decides which id is reported: if cl_need_binding and tv_in_use are both missing, the
   * message names cl_need_binding, since it is checked first.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_have_binding;
      ConstraintLayout clHaveBinding = (ConstraintLayout) rootView.findViewById(id);
      if (clHaveBinding == null) {
        break missingId;
      }

      id = R.id.cl_need_binding;
      ConstraintLayout clNeedBinding = (ConstraintLayout) rootView.findViewById(id);
      if (clNeedBinding == null) {
        break missingId;
      }

      // Group helpers are looked up like any other view, so each Group needs its own id in the
      // layout for bind to succeed.
      id = R.id.group_enable;
      Group groupEnable = (Group) rootView.findViewById(id);
      if (groupEnable == null) {
        break missingId;
      }

      id = R.id.group_record;
      Group groupRecord = (Group) rootView.findViewById(id);
      if (groupRecord == null) {
        break missingId;
      }

      id = R.id.iv_binding_icon;
      ImageView ivBindingIcon = (ImageView) rootView.findViewById(id);
      if (ivBindingIcon == null) {
        break missingId;
      }

      id = R.id.iv_butler_contact;
      ImageView ivButlerContact = (ImageView) rootView.findViewById(id);
      if (ivButlerContact == null) {
        break missingId;
      }

      id = R.id.iv_device_cover;
      ImageView ivDeviceCover = (ImageView) rootView.findViewById(id);
      if (ivDeviceCover == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = (ImageView) rootView.findViewById(id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.iv_empty_msg;
      ImageView ivEmptyMsg = (ImageView) rootView.findViewById(id);
      if (ivEmptyMsg == null) {
        break missingId;
      }

      id = R.id.iv_record_today;
      ImageView ivRecordToday = (ImageView) rootView.findViewById(id);
      if (ivRecordToday == null) {
        break missingId;
      }

      id = R.id.iv_record_week;
      ImageView ivRecordWeek = (ImageView) rootView.findViewById(id);
      if (ivRecordWeek == null) {
        break missingId;
      }

      id = R.id.pb_task_schedule;
      ProgressBar pbTaskSchedule = (ProgressBar) rootView.findViewById(id);
      if (pbTaskSchedule == null) {
        break missingId;
      }

      // Both RecyclerViews are bound bare. This binding sets no adapter or layout manager, so
      // callers must supply them before any items appear.
      id = R.id.rlv_home_model;
      RecyclerView rlvHomeModel = (RecyclerView) rootView.findViewById(id);
      if (rlvHomeModel == null) {
        break missingId;
      }

      id = R.id.rlv_use_record;
      RecyclerView rlvUseRecord = (RecyclerView) rootView.findViewById(id);
      if (rlvUseRecord == null) {
        break missingId;
      }

      // Only the reference is obtained here. Refresh listeners and refresh state are left to
      // callers.
      id = R.id.srl_public;
      SmartRefreshLayout srlPublic = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlPublic == null) {
        break missingId;
      }

      id = R.id.tv_app_enable;
      TextView tvAppEnable = (TextView) rootView.findViewById(id);
      if (tvAppEnable == null) {
        break missingId;
      }

      id = R.id.tv_binding_hint;
      TextView tvBindingHint = (TextView) rootView.findViewById(id);
      if (tvBindingHint == null) {
        break missingId;
      }

      id = R.id.tv_device_duration;
      TextView tvDeviceDuration = (TextView) rootView.findViewById(id);
      if (tvDeviceDuration == null) {
        break missingId;
      }

      id = R.id.tv_device_duration_title;
      TextView tvDeviceDurationTitle = (TextView) rootView.findViewById(id);
      if (tvDeviceDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_handover;
      TextView tvDeviceHandover = (TextView) rootView.findViewById(id);
      if (tvDeviceHandover == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = (TextView) rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = (TextView) rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = (TextView) rootView.findViewById(id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg2;
      TextView tvEmptyMsg2 = (TextView) rootView.findViewById(id);
      if (tvEmptyMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_in_use;
      TextView tvInUse = (TextView) rootView.findViewById(id);
      if (tvInUse == null) {
        break missingId;
      }

      id = R.id.tv_in_use_title;
      TextView tvInUseTitle = (TextView) rootView.findViewById(id);
      if (tvInUseTitle == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails here with ClassCastException rather
      // than the missing-view NullPointerException.
      id = R.id.tv_mine_center;
      ImageView tvMineCenter = (ImageView) rootView.findViewById(id);
      if (tvMineCenter == null) {
        break missingId;
      }

      id = R.id.tv_record_more;
      TextView tvRecordMore = (TextView) rootView.findViewById(id);
      if (tvRecordMore == null) {
        break missingId;
      }

      id = R.id.tv_task_schedule;
      TextView tvTaskSchedule = (TextView) rootView.findViewById(id);
      if (tvTaskSchedule == null) {
        break missingId;
      }

      id = R.id.tv_task_schedule_title;
      TextView tvTaskScheduleTitle = (TextView) rootView.findViewById(id);
      if (tvTaskScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_schedule_total;
      TextView tvTaskScheduleTotal = (TextView) rootView.findViewById(id);
      if (tvTaskScheduleTotal == null) {
        break missingId;
      }

      id = R.id.tv_use_record_title;
      TextView tvUseRecordTitle = (TextView) rootView.findViewById(id);
      if (tvUseRecordTitle == null) {
        break missingId;
      }

      // No cast follows these five lookups, so only absence of the id can make them fail.
      id = R.id.v_bar_status;
      View vBarStatus = rootView.findViewById(id);
      if (vBarStatus == null) {
        break missingId;
      }

      id = R.id.v_binding_go;
      View vBindingGo = rootView.findViewById(id);
      if (vBindingGo == null) {
        break missingId;
      }

      id = R.id.v_model_in;
      View vModelIn = rootView.findViewById(id);
      if (vModelIn == null) {
        break missingId;
      }

      id = R.id.v_now_use_bg;
      View vNowUseBg = rootView.findViewById(id);
      if (vNowUseBg == null) {
        break missingId;
      }

      id = R.id.v_use_record_bg;
      View vUseRecordBg = rootView.findViewById(id);
      if (vUseRecordBg == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The root is cast to LinearLayout here, so a
      // root of another class fails after all lookups have passed.
      return new ActivityMainBinding((LinearLayout) rootView, clHaveBinding, clNeedBinding,
          groupEnable, groupRecord, ivBindingIcon, ivButlerContact, ivDeviceCover, ivDeviceState,
          ivEmptyMsg, ivRecordToday, ivRecordWeek, pbTaskSchedule, rlvHomeModel, rlvUseRecord,
          srlPublic, tvAppEnable, tvBindingHint, tvDeviceDuration, tvDeviceDurationTitle,
          tvDeviceHandover, tvDeviceModel, tvDeviceName, tvDeviceState, tvEmptyMsg, tvEmptyMsg2,
          tvInUse, tvInUseTitle, tvMineCenter, tvRecordMore, tvTaskSchedule,
          tvTaskScheduleTitle, tvTaskScheduleTotal, tvUseRecordTitle, vBarStatus, vBindingGo,
          vModelIn, vNowUseBg, vUseRecordBg);
    }
    // The message carries the full resource name of the first missing id, so one failure reports
    // one view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
