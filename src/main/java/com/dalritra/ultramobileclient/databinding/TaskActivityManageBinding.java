/*
 * Binds R.layout.task_activity_manage, a LinearLayout root holding twenty id-bearing views: four
 * ConstraintLayouts, four ImageViews, eleven TextViews and a TitleBarView, each kept in a public
 * final field. The names form four parallel sets, general, long, matter and memo, each with a
 * ConstraintLayout, an ImageView, a text and a title text, plus three bless texts and the title
 * bar. inflate produces the tree and bind resolves every id in turn. A single missing id stops
 * construction with a NullPointerException that names it, so no instance ever has a null field.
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

import com.fendadex.common.view.TitleBarView;
import com.dalritra.ultramobileclient.R;

public final class TaskActivityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ConstraintLayout field is found by its own id anywhere under the root. Nothing here ties
   * it to the ImageView or TextViews of the same group, so any nesting is decided by the layout
   * alone.
   */
  @NonNull
  public final ConstraintLayout clTaskGeneral;

  @NonNull
  public final ConstraintLayout clTaskLong;

  @NonNull
  public final ConstraintLayout clTaskMatter;

  @NonNull
  public final ConstraintLayout clTaskMemo;

  @NonNull
  public final ImageView ivTaskGeneral;

  @NonNull
  public final ImageView ivTaskLong;

  @NonNull
  public final ImageView ivTaskMatter;

  @NonNull
  public final ImageView ivTaskMemo;

  /**
   * The three bless TextViews are looked up after the four images and before the task texts, which
   * sets where they fall in the reporting order of bind.
   */
  @NonNull
  public final TextView tvBlessEdit;

  @NonNull
  public final TextView tvBlessParents;

  @NonNull
  public final TextView tvBlessTitle;

  @NonNull
  public final TextView tvTaskGeneral;

  @NonNull
  public final TextView tvTaskGeneralTitle;

  @NonNull
  public final TextView tvTaskLong;

  @NonNull
  public final TextView tvTaskLongTitle;

  @NonNull
  public final TextView tvTaskMatter;

  @NonNull
  public final TextView tvTaskMatterTitle;

  @NonNull
  public final TextView tvTaskMemo;

  @NonNull
  public final TextView tvTaskMemoTitle;

  /**
   * Looked up last in bind, so it is reported missing only when all nineteen earlier views were
   * found.
   */
  @NonNull
  public final TitleBarView tvTitleBar;

  /**
   * Parameter order matches the field declarations and the argument order in bind. Since the
   * twenty parameters share only four types, swapping two of the same type still compiles but
   * crosses the fields, so edits must keep all three orders aligned.
   */
  private TaskActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTaskGeneral, @NonNull ConstraintLayout clTaskLong,
      @NonNull ConstraintLayout clTaskMatter, @NonNull ConstraintLayout clTaskMemo,
      @NonNull ImageView ivTaskGeneral, @NonNull ImageView ivTaskLong,
      @NonNull ImageView ivTaskMatter, @NonNull ImageView ivTaskMemo,
      @NonNull TextView tvBlessEdit, @NonNull TextView tvBlessParents,
      @NonNull TextView tvBlessTitle, @NonNull TextView tvTaskGeneral,
      @NonNull TextView tvTaskGeneralTitle, @NonNull TextView tvTaskLong,
      @NonNull TextView tvTaskLongTitle, @NonNull TextView tvTaskMatter,
      @NonNull TextView tvTaskMatterTitle, @NonNull TextView tvTaskMemo,
      @NonNull TextView tvTaskMemoTitle, @NonNull TitleBarView tvTitleBar) {
    this.rootView = rootView;
    this.clTaskGeneral = clTaskGeneral;
    this.clTaskLong = clTaskLong;
    this.clTaskMatter = clTaskMatter;
    this.clTaskMemo = clTaskMemo;
    this.ivTaskGeneral = ivTaskGeneral;
    this.ivTaskLong = ivTaskLong;
    this.ivTaskMatter = ivTaskMatter;
    this.ivTaskMemo = ivTaskMemo;
    this.tvBlessEdit = tvBlessEdit;
    this.tvBlessParents = tvBlessParents;
    this.tvBlessTitle = tvBlessTitle;
    this.tvTaskGeneral = tvTaskGeneral;
    this.tvTaskGeneralTitle = tvTaskGeneralTitle;
    this.tvTaskLong = tvTaskLong;
    this.tvTaskLongTitle = tvTaskLongTitle;
    this.tvTaskMatter = tvTaskMatter;
    this.tvTaskMatterTitle = tvTaskMatterTitle;
    this.tvTaskMemo = tvTaskMemo;
    this.tvTaskMemoTitle = tvTaskMemoTitle;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the caller adds getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root for bind; a supplied parent
    // only contributes LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.task_activity_manage, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityManageBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the throw below can name whichever one
    // failed.
    int id;
    // Lookups run as containers, images, bless texts, task texts, then the title bar. For example,
    // if a layout edit dropped iv_task_memo and tv_title_bar, the exception names iv_task_memo,
    // the eighth lookup, and tv_title_bar is never reached.
    missingId: {
      id = R.id.cl_task_general;
      // findViewById searches the root and its descendants; a view with this id but of another
      // type makes the cast throw ClassCastException rather than break.
      ConstraintLayout clTaskGeneral = (ConstraintLayout) rootView.findViewById(id);
      if (clTaskGeneral == null) {
        break missingId;
      }

      id = R.id.cl_task_long;
      ConstraintLayout clTaskLong = (ConstraintLayout) rootView.findViewById(id);
      if (clTaskLong == null) {
        break missingId;
      }

      id = R.id.cl_task_matter;
      ConstraintLayout clTaskMatter = (ConstraintLayout) rootView.findViewById(id);
      if (clTaskMatter == null) {
        break missingId;
      }

      id = R.id.cl_task_memo;
      ConstraintLayout clTaskMemo = (ConstraintLayout) rootView.findViewById(id);
      if (clTaskMemo == null) {
        break missingId;
      }

      id = R.id.iv_task_general;
      ImageView ivTaskGeneral = (ImageView) rootView.findViewById(id);
      if (ivTaskGeneral == null) {
        break missingId;
      }

      id = R.id.iv_task_long;
      ImageView ivTaskLong = (ImageView) rootView.findViewById(id);
      if (ivTaskLong == null) {
        break missingId;
      }

      id = R.id.iv_task_matter;
      ImageView ivTaskMatter = (ImageView) rootView.findViewById(id);
      if (ivTaskMatter == null) {
        break missingId;
      }

      id = R.id.iv_task_memo;
      ImageView ivTaskMemo = (ImageView) rootView.findViewById(id);
      if (ivTaskMemo == null) {
        break missingId;
      }

      id = R.id.tv_bless_edit;
      TextView tvBlessEdit = (TextView) rootView.findViewById(id);
      if (tvBlessEdit == null) {
        break missingId;
      }

      id = R.id.tv_bless_parents;
      TextView tvBlessParents = (TextView) rootView.findViewById(id);
      if (tvBlessParents == null) {
        break missingId;
      }

      id = R.id.tv_bless_title;
      TextView tvBlessTitle = (TextView) rootView.findViewById(id);
      if (tvBlessTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_general;
      TextView tvTaskGeneral = (TextView) rootView.findViewById(id);
      if (tvTaskGeneral == null) {
        break missingId;
      }

      id = R.id.tv_task_general_title;
      TextView tvTaskGeneralTitle = (TextView) rootView.findViewById(id);
      if (tvTaskGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_long;
      TextView tvTaskLong = (TextView) rootView.findViewById(id);
      if (tvTaskLong == null) {
        break missingId;
      }

      id = R.id.tv_task_long_title;
      TextView tvTaskLongTitle = (TextView) rootView.findViewById(id);
      if (tvTaskLongTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_matter;
      TextView tvTaskMatter = (TextView) rootView.findViewById(id);
      if (tvTaskMatter == null) {
        break missingId;
      }

      id = R.id.tv_task_matter_title;
      TextView tvTaskMatterTitle = (TextView) rootView.findViewById(id);
      if (tvTaskMatterTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_memo;
      TextView tvTaskMemo = (TextView) rootView.findViewById(id);
      if (tvTaskMemo == null) {
        break missingId;
      }

      id = R.id.tv_task_memo_title;
      TextView tvTaskMemoTitle = (TextView) rootView.findViewById(id);
      if (tvTaskMemoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TitleBarView tvTitleBar = (TitleBarView) rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root is cast here, so a top view that is not a LinearLayout throws ClassCastException
      // after all twenty lookups have succeeded.
      return new TaskActivityManageBinding((LinearLayout) rootView, clTaskGeneral, clTaskLong,
          clTaskMatter, clTaskMemo, ivTaskGeneral, ivTaskLong, ivTaskMatter, ivTaskMemo, tvBlessEdit,
          tvBlessParents, tvBlessTitle, tvTaskGeneral, tvTaskGeneralTitle, tvTaskLong,
          tvTaskLongTitle, tvTaskMatter, tvTaskMatterTitle, tvTaskMemo, tvTaskMemoTitle, tvTitleBar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
