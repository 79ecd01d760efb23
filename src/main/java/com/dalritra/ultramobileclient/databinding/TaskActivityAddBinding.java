/*
 * Holds typed references to the views of the task_activity_add layout under a LinearLayout root.
 * The layout has 24 children in all: two ConstraintLayouts, three EditTexts, a FrameLayout, two
 * Groups, two ImageViews, a nested LinearLayout, two RecyclerViews, nine TextViews, a TitleBarView
 * and a plain View. inflate expands the layout and passes the root to bind. bind resolves each
 * child by ID in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first missing ID. Adding or removing a view means keeping the field, the constructor
 * parameter, the lookup and the constructor call in step.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class TaskActivityAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this field and clMemoPeople are typed as ConstraintLayout, so only these two expose its
   * container methods without a cast.
   */
  @NonNull
  public final ConstraintLayout clLabelContent;

  @NonNull
  public final ConstraintLayout clMemoPeople;

  @NonNull
  public final EditText etTaskDetail;

  @NonNull
  public final EditText etTaskLabel;

  @NonNull
  public final EditText etTaskTitle;

  @NonNull
  public final FrameLayout flTaskCover;

  /**
   * groupRepeat and groupTime are ConstraintLayout Groups, whose visibility is applied to the
   * views each one references, so one call shows or hides a set of views at once.
   */
  @NonNull
  public final Group groupRepeat;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final ImageView ivTaskCover;

  @NonNull
  public final ImageView ivTaskCoverAdd;

  /**
   * Typed as LinearLayout like the root, but this is a separate child view found under its own ID.
   */
  @NonNull
  public final LinearLayout llPeopleHint;

  /**
   * rlvClean and rlvFamily are distinct RecyclerViews, each needing its own adapter and layout
   * manager before it shows anything.
   */
  @NonNull
  public final RecyclerView rlvClean;

  @NonNull
  public final RecyclerView rlvFamily;

  @NonNull
  public final TextView tvFamilyEdit;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvNumberNow;

  @NonNull
  public final TextView tvNumberTotal;

  @NonNull
  public final TextView tvTaskConfirm;

  @NonNull
  public final TextView tvTaskRepeat;

  @NonNull
  public final TextView tvTaskRepeatTitle;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTimeTitle;

  /**
   * Filled from the view with ID tv_title_bar, not title_bar, so the layout must use that ID for
   * its TitleBarView.
   */
  @NonNull
  public final TitleBarView titleBar;

  /**
   * Declared as a plain View, so bind needs no cast and any view type under ID v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, with 25 positional parameters (the root and 24 children); callers in bind must pass
   * them in exactly this order, because neighbouring parameters share types and a swap would still
   * compile.
   */
  private TaskActivityAddBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLabelContent, @NonNull ConstraintLayout clMemoPeople,
      @NonNull EditText etTaskDetail, @NonNull EditText etTaskLabel, @NonNull EditText etTaskTitle,
      @NonNull FrameLayout flTaskCover, @NonNull Group groupRepeat, @NonNull Group groupTime,
      @NonNull ImageView ivTaskCover, @NonNull ImageView ivTaskCoverAdd,
      @NonNull LinearLayout llPeopleHint, @NonNull RecyclerView rlvClean,
      @NonNull RecyclerView rlvFamily, @NonNull TextView tvFamilyEdit, @NonNull TextView tvHint3,
      @NonNull TextView tvNumberNow, @NonNull TextView tvNumberTotal,
      @NonNull TextView tvTaskConfirm, @NonNull TextView tvTaskRepeat,
      @NonNull TextView tvTaskRepeatTitle, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTimeTitle, @NonNull TitleBarView titleBar, @NonNull View vLine) {
    this.rootView = rootView;
    this.clLabelContent = clLabelContent;
    this.clMemoPeople = clMemoPeople;
    this.etTaskDetail = etTaskDetail;
    this.etTaskLabel = etTaskLabel;
    this.etTaskTitle = etTaskTitle;
    this.flTaskCover = flTaskCover;
    this.groupRepeat = groupRepeat;
    this.groupTime = groupTime;
    this.ivTaskCover = ivTaskCover;
    this.ivTaskCoverAdd = ivTaskCoverAdd;
    this.llPeopleHint = llPeopleHint;
    this.rlvClean = rlvClean;
    this.rlvFamily = rlvFamily;
    this.tvFamilyEdit = tvFamilyEdit;
    this.tvHint3 = tvHint3;
    this.tvNumberNow = tvNumberNow;
    this.tvNumberTotal = tvNumberTotal;
    this.tvTaskConfirm = tvTaskConfirm;
    this.tvTaskRepeat = tvTaskRepeat;
    this.tvTaskRepeatTitle = tvTaskRepeatTitle;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTimeTitle = tvTaskTimeTitle;
    this.titleBar = titleBar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root element's layout_ attributes have no
    // parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the addView call below; attachToParent set to true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.task_activity_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityAddBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The 24 lookups run top to bottom and stop at the first null, so if several views are
      // absent only the earliest in this order is reported; fixing it and running again shows the
      // next one.
      id = R.id.cl_label_content;
      // Each typed lookup also throws ClassCastException, not the missing-ID error, if the view
      // under that ID is of another type.
      ConstraintLayout clLabelContent = (ConstraintLayout) rootView.findViewById(id);
      if (clLabelContent == null) {
        break missingId;
      }

      id = R.id.cl_memo_people;
      ConstraintLayout clMemoPeople = (ConstraintLayout) rootView.findViewById(id);
      if (clMemoPeople == null) {
        break missingId;
      }

      id = R.id.et_task_detail;
      EditText etTaskDetail = (EditText) rootView.findViewById(id);
      if (etTaskDetail == null) {
        break missingId;
      }

      id = R.id.et_task_label;
      EditText etTaskLabel = (EditText) rootView.findViewById(id);
      if (etTaskLabel == null) {
        break missingId;
      }

      id = R.id.et_task_title;
      EditText etTaskTitle = (EditText) rootView.findViewById(id);
      if (etTaskTitle == null) {
        break missingId;
      }

      id = R.id.fl_task_cover;
      FrameLayout flTaskCover = (FrameLayout) rootView.findViewById(id);
      if (flTaskCover == null) {
        break missingId;
      }

      id = R.id.group_repeat;
      Group groupRepeat = (Group) rootView.findViewById(id);
      if (groupRepeat == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = (Group) rootView.findViewById(id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.iv_task_cover;
      ImageView ivTaskCover = (ImageView) rootView.findViewById(id);
      if (ivTaskCover == null) {
        break missingId;
      }

      id = R.id.iv_task_cover_add;
      // ivTaskCover and ivTaskCoverAdd are separate IDs; both must exist even if one is hidden at
      // run time, because lookup does not depend on visibility.
      ImageView ivTaskCoverAdd = (ImageView) rootView.findViewById(id);
      if (ivTaskCoverAdd == null) {
        break missingId;
      }

      id = R.id.ll_people_hint;
      LinearLayout llPeopleHint = (LinearLayout) rootView.findViewById(id);
      if (llPeopleHint == null) {
        break missingId;
      }

      id = R.id.rlv_clean;
      RecyclerView rlvClean = (RecyclerView) rootView.findViewById(id);
      if (rlvClean == null) {
        break missingId;
      }

      id = R.id.rlv_family;
      RecyclerView rlvFamily = (RecyclerView) rootView.findViewById(id);
      if (rlvFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_edit;
      TextView tvFamilyEdit = (TextView) rootView.findViewById(id);
      if (tvFamilyEdit == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = (TextView) rootView.findViewById(id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_number_now;
      TextView tvNumberNow = (TextView) rootView.findViewById(id);
      if (tvNumberNow == null) {
        break missingId;
      }

      id = R.id.tv_number_total;
      TextView tvNumberTotal = (TextView) rootView.findViewById(id);
      if (tvNumberTotal == null) {
        break missingId;
      }

      id = R.id.tv_task_confirm;
      TextView tvTaskConfirm = (TextView) rootView.findViewById(id);
      if (tvTaskConfirm == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat;
      TextView tvTaskRepeat = (TextView) rootView.findViewById(id);
      if (tvTaskRepeat == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat_title;
      TextView tvTaskRepeatTitle = (TextView) rootView.findViewById(id);
      if (tvTaskRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = (TextView) rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_time_title;
      TextView tvTaskTimeTitle = (TextView) rootView.findViewById(id);
      if (tvTaskTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView titleBar = (TitleBarView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast here, since the field is a plain View.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed; argument order follows
      // the constructor, where rootView comes first.
      return new TaskActivityAddBinding((LinearLayout) rootView, clLabelContent, clMemoPeople,
          etTaskDetail, etTaskLabel, etTaskTitle, flTaskCover, groupRepeat, groupTime, ivTaskCover,
          ivTaskCoverAdd, llPeopleHint, rlvClean, rlvFamily, tvFamilyEdit, tvHint3, tvNumberNow,
          tvNumberTotal, tvTaskConfirm, tvTaskRepeat, tvTaskRepeatTitle, tvTaskTime,
          tvTaskTimeTitle, titleBar, vLine);
    }
    // Worked example: if tv_hint3 is absent, id still holds R.id.tv_hint3. The message reads
    // "Missing required view with ID: com.dalritra.ultramobileclient:id/tv_hint3", and the
    // fourteen lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name rather than the numeric ID, so the
    // failing view can be matched to the layout file directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
