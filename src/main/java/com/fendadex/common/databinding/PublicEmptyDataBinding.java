/*
 * Holds the public_empty_data layout's LinearLayout root with its image and text views, found once
 * in bind so callers set the empty-state picture and message directly. Lookups run image first,
 * then text; the first missing id is named in a NullPointerException. inflate creates the tree
 * detached, attaches only on request, then binds.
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
 * ViewBinding impl for {@code R.layout.public_empty_data}
 */
public final class PublicEmptyDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    private PublicEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout attributes are dropped, so the caller supplies
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicEmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_empty_data, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicEmptyDataBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Both views are found anywhere under the root; the cast assumes the top element is a
            // LinearLayout.
            return new PublicEmptyDataBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If only the text view is absent, the message carries a resource name ending in
        // id/tv_empty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
