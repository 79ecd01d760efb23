/*
 * Holds the custom title bar layout's LinearLayout root together with six views found in it: a
 * status view, the ConstraintLayout bar, a back icon, back text, title text and a trailing text
 * view. bind resolves them once, in field order, so screens use the fields instead of repeated
 * lookups; the first absent id stops the search and is named in a NullPointerException. inflate
 * creates the tree detached, attaches it only on request, then binds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.layout_customer_title_bar}
 */
public final class LayoutCustomerTitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View titleBarStatus;

    @NonNull
    public final ConstraintLayout titleBarRoot;

    @NonNull
    public final ImageView ivTitleBack;

    @NonNull
    public final TextView tvTitleBack;

    @NonNull
    public final TextView tvTitleText;

    @NonNull
    public final TextView tvTitleMore;

    /**
     * Private so every instance comes from bind with all six views already checked.
     */
    private LayoutCustomerTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View titleBarStatus, @NonNull ConstraintLayout titleBarRoot, @NonNull ImageView ivTitleBack, @NonNull TextView tvTitleBack, @NonNull TextView tvTitleText, @NonNull TextView tvTitleMore) {
        this.rootView = rootView;
        this.titleBarStatus = titleBarStatus;
        this.titleBarRoot = titleBarRoot;
        this.ivTitleBack = ivTitleBack;
        this.tvTitleBack = tvTitleBack;
        this.tvTitleText = tvTitleText;
        this.tvTitleMore = tvTitleMore;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomerTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own XML layout attributes are dropped, so whoever adds it
        // must supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomerTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_customer_title_bar, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the add follows the detached inflate so params generated
            // from the parent are kept.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomerTitleBarBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a break happens it still holds the id that was
        // not found.
        int id;
        missingId: {
            id = R.id.title_bar_status;
            View titleBarStatus = rootView.findViewById(id);
            if (titleBarStatus == null) {
                break missingId;
            }

            id = R.id.title_bar_root;
            // findViewById is generic here, so a view with this id that is not a ConstraintLayout
            // fails with ClassCastException rather than the missing-view error.
            ConstraintLayout titleBarRoot = rootView.findViewById(id);
            if (titleBarRoot == null) {
                break missingId;
            }

            id = R.id.iv_title_back;
            ImageView ivTitleBack = rootView.findViewById(id);
            if (ivTitleBack == null) {
                break missingId;
            }

            id = R.id.tv_title_back;
            TextView tvTitleBack = rootView.findViewById(id);
            if (tvTitleBack == null) {
                break missingId;
            }

            id = R.id.tv_title_text;
            TextView tvTitleText = rootView.findViewById(id);
            if (tvTitleText == null) {
                break missingId;
            }

            id = R.id.tv_title_more;
            TextView tvTitleMore = rootView.findViewById(id);
            if (tvTitleMore == null) {
                break missingId;
            }

            return new LayoutCustomerTitleBarBinding((LinearLayout) rootView, titleBarStatus, titleBarRoot, ivTitleBack, tvTitleBack, tvTitleText, tvTitleMore);
        }
        // If only the trailing text view is absent, the message carries a resource name ending in
        // id/tv_title_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
