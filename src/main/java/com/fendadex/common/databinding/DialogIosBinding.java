/*
 * Finds the six child views of the dialog_ios layout once and keeps them as final fields beside
 * its LinearLayout root. bind searches the root for each id in a fixed order; the first id that
 * finds nothing ends the search and is reported by resource name in a NullPointerException, so a
 * layout missing a view fails when bound, not on later use. The inflate overloads inflate
 * detached, optionally attach to the parent, then bind.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.dialog_ios}
 */
public final class DialogIosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvDialogMsg;

    @NonNull
    public final TextView tvDialogNegative;

    @NonNull
    public final View vDialogDivider;

    @NonNull
    public final TextView tvDialogPositive;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private DialogIosBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogClose, @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogNegative, @NonNull View vDialogDivider, @NonNull TextView tvDialogPositive) {
        this.rootView = rootView;
        this.ivDialogClose = ivDialogClose;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogNegative = tvDialogNegative;
        this.vDialogDivider = vDialogDivider;
        this.tvDialogPositive = tvDialogPositive;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the root's XML layout attributes, so the caller must
        // supply layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ios, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIosBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // The labeled block lets every failed lookup jump to the one error path below instead of
        // repeating the throw.
        missingId: {
            id = R.id.iv_dialog_close;
            ImageView ivDialogClose = rootView.findViewById(id);
            if (ivDialogClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_msg;
            TextView tvDialogMsg = rootView.findViewById(id);
            if (tvDialogMsg == null) {
                break missingId;
            }

            id = R.id.tv_dialog_negative;
            TextView tvDialogNegative = rootView.findViewById(id);
            if (tvDialogNegative == null) {
                break missingId;
            }

            id = R.id.v_dialog_divider;
            View vDialogDivider = rootView.findViewById(id);
            if (vDialogDivider == null) {
                break missingId;
            }

            id = R.id.tv_dialog_positive;
            TextView tvDialogPositive = rootView.findViewById(id);
            if (tvDialogPositive == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; another type throws
            // ClassCastException.
            return new DialogIosBinding((LinearLayout) rootView, ivDialogClose, tvDialogTitle, tvDialogMsg, tvDialogNegative, vDialogDivider, tvDialogPositive);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message; an id unknown to the resources throws NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
