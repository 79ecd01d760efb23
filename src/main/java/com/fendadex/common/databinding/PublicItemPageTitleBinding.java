/*
 * Wraps the public_item_page_title layout, exposing only its LinearLayout root. inflate inflates
 * detached, adds the root to the parent on request, then binds by casting.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.public_item_page_title}
 */
public final class PublicItemPageTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PublicItemPageTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout attributes are ignored and layout params come from
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemPageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_item_page_title, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemPageTitleBinding bind(@NonNull View rootView) {
        // A null root is refused with a named message; any root other than a LinearLayout fails
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PublicItemPageTitleBinding((LinearLayout) rootView);
    }
}
