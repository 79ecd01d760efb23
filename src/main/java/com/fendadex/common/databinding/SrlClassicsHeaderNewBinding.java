/*
 * Binds the srl_classics_header_new layout, whose views are merged straight into a parent instead
 * of having a root of their own. The parent therefore serves as the binding's root, and bind finds
 * the title text, arrow image and progress image under it in that order. A missing id stops the
 * search and is named in a NullPointerException. Unlike detached layouts, there is no parentless
 * inflate, because the merged views need a container.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.srl_classics_header_new}
 */
public final class SrlClassicsHeaderNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView srlClassicsTitle;

    @NonNull
    public final ImageView srlClassicsArrow;

    @NonNull
    public final ImageView srlClassicsProgress;

    private SrlClassicsHeaderNewBinding(@NonNull View rootView, @NonNull TextView srlClassicsTitle, @NonNull ImageView srlClassicsArrow, @NonNull ImageView srlClassicsProgress) {
        this.rootView = rootView;
        this.srlClassicsTitle = srlClassicsTitle;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsProgress = srlClassicsProgress;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge: its views are added to the parent, which becomes the root.
     */
    @NonNull
    public static SrlClassicsHeaderNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating into a non-null parent attaches by default, which a merge layout requires; the
        // merged views become the parent's children.
        inflater.inflate(R.layout.srl_classics_header_new, parent);
        // Binding the parent means lookups search its whole subtree, so a view already there with
        // the same id could be found first.
        return bind(parent);
    }

    @NonNull
    public static SrlClassicsHeaderNewBinding bind(@NonNull View rootView) {
        // id is set before each lookup and, after a break, names the view that was not found.
        int id;
        missingId: {
            id = R.id.srl_classics_title;
            TextView srlClassicsTitle = rootView.findViewById(id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            id = R.id.srl_classics_arrow;
            ImageView srlClassicsArrow = rootView.findViewById(id);
            if (srlClassicsArrow == null) {
                break missingId;
            }

            id = R.id.srl_classics_progress;
            ImageView srlClassicsProgress = rootView.findViewById(id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            // The root is kept as a plain View with no cast, since any parent type can host the
            // merged views.
            return new SrlClassicsHeaderNewBinding(rootView, srlClassicsTitle, srlClassicsArrow, srlClassicsProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If only the progress image is absent, the message carries a resource name ending in
        // id/srl_classics_progress.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
