/*
 * Binds the account_dialog_rename layout to typed references under a RelativeLayout root: an
 * EditText, a ConstraintLayout Group, an ImageView and six TextViews. Both inflate overloads
 * inflate the layout and pass its root to bind. bind checks the nine children by id in a fixed
 * order, throws a NullPointerException naming the first one absent, and otherwise hands them to
 * the private constructor. Unlike the other bindings here, the root is a RelativeLayout, so both
 * the stored field and the return type of getRoot use that type.
 */
package com.dalritra.ultramobileclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

public final class AccountDialogRenameBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to et_nickname_rename; the field name reorders the words of the id.
   */
  @NonNull
  public final EditText nicknameRename;

  /**
   * Bound to group_count. A Group is found by findViewById like any other view, so a missing group
   * fails bind the same way as a missing TextView.
   */
  @NonNull
  public final Group countGroup;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView nowCount;

  @NonNull
  public final TextView renameCancel;

  @NonNull
  public final TextView renameConfirm;

  @NonNull
  public final TextView renameHint;

  @NonNull
  public final TextView totalAll;

  private AccountDialogRenameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText nicknameRename, @NonNull Group countGroup, @NonNull ImageView dialogClose,
      @NonNull TextView dialogTitle, @NonNull TextView nowCount, @NonNull TextView renameCancel,
      @NonNull TextView renameConfirm, @NonNull TextView renameHint, @NonNull TextView totalAll) {
    this.rootView = rootView;
    this.nicknameRename = nicknameRename;
    this.countGroup = countGroup;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.nowCount = nowCount;
    this.renameCancel = renameCancel;
    this.renameConfirm = renameConfirm;
    this.renameHint = renameHint;
    this.totalAll = totalAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params; attachToRoot stays false,
    // and the addView below attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogRenameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried. For
    // example, if group_count is absent, et_nickname_rename has already been found, the break
    // happens at the second check, and the error names group_count.
    missingId: {
      id = R.id.et_nickname_rename;
      EditText nicknameRename = rootView.findViewById(id);
      if (nicknameRename == null) {
        break missingId;
      }

      id = R.id.group_count;
      Group countGroup = rootView.findViewById(id);
      if (countGroup == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_now_count;
      TextView nowCount = rootView.findViewById(id);
      if (nowCount == null) {
        break missingId;
      }

      id = R.id.tv_rename_cancel;
      TextView renameCancel = rootView.findViewById(id);
      if (renameCancel == null) {
        break missingId;
      }

      id = R.id.tv_rename_confirm;
      TextView renameConfirm = rootView.findViewById(id);
      if (renameConfirm == null) {
        break missingId;
      }

      id = R.id.tv_rename_hint;
      TextView renameHint = rootView.findViewById(id);
      if (renameHint == null) {
        break missingId;
      }

      id = R.id.tv_total_all;
      // This is the ninth and final check, so reaching the constructor means every lookup returned
      // a non-null view.
      TextView totalAll = rootView.findViewById(id);
      if (totalAll == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; a LinearLayout or any
      // other root throws ClassCastException here.
      return new AccountDialogRenameBinding((RelativeLayout) rootView, nicknameRename, countGroup,
          dialogClose, dialogTitle, nowCount, renameCancel, renameConfirm, renameHint, totalAll);
    }
    // Looks up the entry name of the failing id so the message names the view instead of giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
